/*
 * Wraps referral terms for serialization and for passing between Android components as a
 * Parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class FIReferralTermsResponse(
    val referralTerms: FIReferralTermsAndCondition,
) : Parcelable
