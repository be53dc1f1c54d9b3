/*
 * Holds the serializable fields of an OTP generation request. The ID type, OTP type and workflow
 * are each encoded through the custom serializer named in their annotations rather than by default
 * encoding.
 */
package com.elsavo.mutualfund.mfCentral.request

import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpTypeKotlinXSerializer
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlowKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Callers may omit financialYear and resend. By kotlinx default, fields still equal to their
 * defaults are left out of encoded output unless encodeDefaults is enabled.
 */
@Serializable
data class MFCentralGenerateOTPRequest(
    var referenceId: String,
    @Serializable(with = FIOtpIDTypeKotlinXSerializer::class)
    val idType: FIOtpIDType,
    @Serializable(with = FIOtpTypeKotlinXSerializer::class)
    val type: FIOtpType,
    val financialYear: String? = null,
    val resend: Boolean = false,
    @Serializable(with = MFCapitalGainOTPGenerateWorkFlowKotlinXSerializer::class)
    val workflow: MFCapitalGainOTPGenerateWorkFlow,
)
