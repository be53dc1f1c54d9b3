/*
 * Function object that maps a holding profile to its holdingProfileName as a CharSequence.
 */
package com.elsavo.mutualfund.scenes

import com.elsavo.mutualfund.services.model.MFHoldingProfile

object KycRejectedUserName : (MFHoldingProfile) -> CharSequence {
    override fun invoke(kycRejectedUser: MFHoldingProfile) = kycRejectedUser.holdingProfileName
}
