/*
 * Wraps an MFHoldingProfile in one of two subtypes, All or Individual, so callers can branch by
 * type.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.elsavo.mutualfund.services.model.MFHoldingProfile

sealed class MFHoldingProfileType {
    class All(val mfHoldingProfile: MFHoldingProfile) : MFHoldingProfileType()
    class Individual(val mfHoldingProfile: MFHoldingProfile) : MFHoldingProfileType()
}
