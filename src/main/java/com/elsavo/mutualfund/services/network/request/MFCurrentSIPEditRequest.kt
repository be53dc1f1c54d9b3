package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.MFCurrentSIPChangeScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

/**
 * Passes every field through unchanged, including nulls; portfolio defaults to false.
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
    return MFCurrentSIPEditRequest(
        sipType = sipType,
        holdingProfileId = holdingProfileId,
        referenceID = referenceID,
        fromSchemeCode = fromSchemeCode,
        folio = folio,
        changeEndDate = changeEndDate,
        changeAmount = changeAmount,
        changeScheme = changeScheme,
        isPortfolioTransfer = portfolio,
    )
}
/**
 * Here portfolio defaults to true, unlike the other overloads, so leaving it out marks the edit as
 * a portfolio transfer. Folio, end date and scheme are never set.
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
        referenceID = referenceID,
        fromSchemeCode = fromSchemeCode,
        changeAmount = changeAmount,
        isPortfolioTransfer = portfolio,
    )
}

/**
 * Same fields as the nullable overload, but folio, fromSchemeCode and changeScheme must be
 * non-null; portfolio still defaults to false.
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
        referenceID = referenceID,
        fromSchemeCode = fromSchemeCode,
        folio = folio,
        changeEndDate = changeEndDate,
        changeAmount = changeAmount,
        changeScheme = changeScheme,
        isPortfolioTransfer = portfolio,
    )
}
