/*
 * Holds one regular SIP's amount, frequency, tenure, optional expiry and consumer code as
 * kotlinx-serializable, Parcelable request data.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequencyKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFRegularSIP(
    var amount: Double,
    @Serializable(with = MFSIPFrequencyKotlinXSerializer::class)
    val frequency: MFSIPFrequency,
    var tenure: Int,
    var expiresOn: String? = null,
    var consumerCode: String
) : Parcelable
