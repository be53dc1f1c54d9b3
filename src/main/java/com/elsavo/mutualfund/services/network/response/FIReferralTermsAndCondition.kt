/*
 * Referral terms text, kept as a parcelable list of strings that defaults to empty.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class FIReferralTermsAndCondition(
    val content: List<String> = emptyList()
) : Parcelable
