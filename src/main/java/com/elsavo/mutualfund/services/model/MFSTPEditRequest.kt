/*
 * Holds the data for a request to change an existing STP, which is identified by its holding
 * profile and STP id, and kotlinx serialization turns it into JSON using the listed field names.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last two properties have no SerialName, so they are written under their Kotlin names.
 * kotlinx Json leaves out properties that still hold their default values unless encodeDefaults is
 * turned on, so null optional fields and a false isNewTransaction are usually not sent.
 */
@Serializable
data class MFSTPEditRequest(
    @SerialName(value = "holdingProfileId")val holdingProfileId: String,
    @SerialName(value = "stpId")val stpId : String,
    @SerialName("change_source_scheme")
    var sourceSchemeCode : String ,
    @SerialName("change_destination_scheme")
    var targetSchemeCode : String ,
    @SerialName("change_amount")
    var amount : Double,
    @SerialName("change_installments")
    var installment : Int,
    @SerialName("change_dividend_option")
    var dividendType: MFDividendOption ?,
    @SerialName("change_frequency")
    var frequency : MFSTPFrequency ,
    @SerialName("change_date")
    var stpDate : Int ?=null,
    @SerialName("change_day")
    var stpDay: String ? =null,
    @SerialName("source_folio")
    var sourceSchemeFolio: String?=null,
    @SerialName("source_portfolio")
    var sourceSchemePortfolio : String?= null,
    var otpReferenceId: String? = null,
    var isNewTransaction: Boolean = false
)
