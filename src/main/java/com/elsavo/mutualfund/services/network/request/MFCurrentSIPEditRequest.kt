/*
 * Builds the body for editing a current SIP and declares the request class with its two
 * serializable subclasses. Three changeSIPRequest overloads fill the same base class from
 * different sets of arguments and differ in the default for portfolio. Any field an overload does
 * not take keeps the class default of null or false, so none of them sets pause, stop, extend,
 * changeDate or OTP values.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.MFCurrentSIPChangeScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every edit argument is nullable here, so callers can forward whatever change values they hold. A
 * call with non-null folio, scheme code and change scheme also fits the last overload, and Kotlin
 * picks that one as more specific; both build the same request.
 */
fun changeSIPRequest(
    sipType: MFSIPType,
    holdingProfileId: String,
    referenceID: String,
    portfolio: Boolean = false,
    changeAmount: Double?,
    folio: String?,
    fromSchemeCode: String?,
    changeEndDate: String?,
    changeScheme: MFCurrentSIPChangeScheme?
): MFCurrentSIPEditRequest {
    // Returns the base class, never MFSIPEditRequest or MFSIPEditDailyRequest; referenceID lands
    // in referenceId and fromSchemeCode in schemeCode.
    return MFCurrentSIPEditRequest(
        sipType = sipType,
        holdingProfileId = holdingProfileId,
        referenceId = referenceID,
        schemeCode = fromSchemeCode,
        folio = folio,
        changeEndDate = changeEndDate,
        changeAmount = changeAmount,
        changeScheme = changeScheme,
        isPortfolio = portfolio,
    )
}
/**
 * Carries only the amount and scheme code, leaving folio, end date and change scheme null;
 * portfolio defaults to true here, unlike in the other two overloads.
 */
fun changeSIPRequest(
    sipType: MFSIPType,
    holdingProfileId: String,
    referenceID: String,
    portfolio: Boolean = true,
    changeAmount: Double?,
    fromSchemeCode: String
): MFCurrentSIPEditRequest {
    return MFCurrentSIPEditRequest(
        sipType = sipType,
        holdingProfileId = holdingProfileId,
        referenceId = referenceID,
        schemeCode = fromSchemeCode,
        changeAmount = changeAmount,
        isPortfolio = portfolio,
    )
}

/**
 * Folio, scheme code and change scheme must be non-null here, while amount and end date may still
 * be null.
 */
fun changeSIPRequest(
    sipType: MFSIPType,
    holdingProfileId: String,
    referenceID: String,
    portfolio: Boolean = false,
    folio: String,
    changeAmount: Double?,
    fromSchemeCode: String,
    changeScheme: MFCurrentSIPChangeScheme,
    changeEndDate: String?
): MFCurrentSIPEditRequest {
    return MFCurrentSIPEditRequest(
        sipType = sipType,
        holdingProfileId = holdingProfileId,
        referenceId = referenceID,
        schemeCode = fromSchemeCode,
        folio = folio,
        changeEndDate = changeEndDate,
        changeAmount = changeAmount,
        changeScheme = changeScheme,
        isPortfolio = portfolio,
    )
}

/**
 * One edit of a current SIP: change the amount, end date or scheme, skip (pauseMonths), stop
 * (isStop with remarks) or extend (remainingMonths). Fields an edit does not use stay null and
 * are not sent.
 */
@Serializable
open class MFCurrentSIPEditRequest(
    @Serializable(with = MFSIPTypeKotlinXSerializer::class)
    val sipType: MFSIPType? = null,
    val holdingProfileId: String? = null,
    val referenceId: String? = null,
    var schemeCode: String? = null,
    var folio: String? = null,
    var changeAmount: Double? = null,
    var changeEndDate: String? = null,
    var changeDate: String? = null,
    var changeScheme: MFCurrentSIPChangeScheme? = null,
    val isPortfolio: Boolean = false,
    val pauseMonths: Int? = null,
    val remarks: String? = null,
    val isStop: Boolean? = null,
    var otpReferenceId: String? = null,
    val remainingMonths: Int? = null,
    val remainingMonthsType: String? = null
)

/**
 * The edit of a monthly SIP, as registered for polymorphic encoding of MFCurrentSIPEditRequest.
 */
@Serializable
class MFSIPEditRequest : MFCurrentSIPEditRequest()

/**
 * The edit of a daily SIP, as registered for polymorphic encoding of MFCurrentSIPEditRequest.
 */
@Serializable
class MFSIPEditDailyRequest : MFCurrentSIPEditRequest()
