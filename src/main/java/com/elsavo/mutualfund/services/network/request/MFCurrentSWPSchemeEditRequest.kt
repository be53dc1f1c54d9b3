/*
 * Holds the values for editing a current SWP scheme; it is serializable with kotlinx.serialization
 * and Parcelable, so it can be passed in Android Bundles and Intents.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Callers must supply the first four values; the other five default to null and can be left out.
 */
@Serializable
@Parcelize
data class MFCurrentSWPSchemeEditRequest(
    val holdingProfileId : String ,
    val swpId : String ,
    val change_amount : Int ,
    val change_installments : Int ,
    val change_swp_date : Int? = null ,
    val change_day : String? = null ,
    val otpReferenceId: String? = null,
    val changeStartDate : String? =null ,
    val changeEndDate: String? = null
): Parcelable
