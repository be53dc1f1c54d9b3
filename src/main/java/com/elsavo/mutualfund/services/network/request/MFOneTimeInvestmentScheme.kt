/*
 * Holds one scheme entry of a one-time mutual fund investment request, which kotlinx.serialization
 * can encode and Android can pass as a Parcelable.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both mechanisms read this one class, so a field added here is carried by both. option and
 * dividendOption go through their own enum serializers, and properties with default values may be
 * missing from decoded input.
 */
@Parcelize
@Serializable
data class MFOneTimeInvestmentScheme(
    var id: String,
    var payment: Boolean,
    var otpReferenceId: String? = null,
    var folioGroupId: String? = null,
    var schemeName: String? = null,
    var schemeCode: String,
    var folio: String?,
    var bankId: String?,
    var amount: Double,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    var option :MFSchemeOption,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    var dividendOption: MFDividendOption? = null,
    var goalId: Int,
    var goalType: String?,
    var amcCode: String? = null,
    var investmentSubType: String? = null,
    val source: String? = null,
): Parcelable
