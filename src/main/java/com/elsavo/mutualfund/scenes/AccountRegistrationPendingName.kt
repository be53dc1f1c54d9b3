/*
 * Function object that maps an MFHoldingProfile to its holdingProfileName, returned as a
 * CharSequence.
 */
package com.elsavo.mutualfund.scenes

import com.elsavo.mutualfund.services.model.MFHoldingProfile

object AccountRegistrationPendingName : (MFHoldingProfile) -> CharSequence {
    override fun invoke(registrationPendingUser: MFHoldingProfile) =
        registrationPendingUser.holdingProfileName
}
