/*
 * Holds the editable state of an IPO bid form (investor, depository, bid quantity and price, UPI
 * ID, terms acceptance) together with values derived from the IPO type. validateAll checks the
 * required fields and writes a single combined message into errors as a side effect, so errors is
 * only current after that call. isEqualTo compares only the user-editable bid fields.
 */
package com.elsavo.equity.scenes.ipo

import com.elsavo.equity.service.model.CMRFile
import com.elsavo.equity.service.model.enumeration.IPOType
import com.elsavo.mutualfund.utils.MFUtils

data class IPOUIModel(
    val ipoName: String,
    var selectedInvestorName: IPOInvestorModel? = null,
    val availableInvestorsList: List<IPOInvestorModel>,
    val availableEquityInvestorList: List<IPOInvestorModel>,
    var depositoryName: String,
    var dpId: String? = null,
    var depositoryParticipantName: String = "",
    val maximumBidLotSize: Int? = null,
    var bidLotSize: Int? = null,
    var price: Double? = null,
    val startingPrice: Double? = null,
    val endingPrice: Double? = null,
    var value: Double? = null,
    val lotSize: Double? = null,
    var upiID: String? = null,
    val ipoType: IPOType? = null,
    val availableCash: Double? = null,
    var termsAndConditionChecked: Boolean? = null,
    var errors: String = "",
    var isNotActivatedClient: Boolean = false,
    val ipoId: String,
    var isUpiValidated: Boolean = false,
    var cmrFile: CMRFile? = null,
    val discountPrice: Double? = null,
    var inSufficientAmount: Boolean = false
) {
    val availableDepositoryList = listOf(
        "Central Depository Service(India) Limited",
        "National Securities Depository Limited"
    )
    /**
     * Fixed at construction from ipoType: gold gives "grams per lot", while stocks, any other type
     * and null all fall back to the share wording.
     */
    val lotSizeMessage =
        when (ipoType) {
            is IPOType.stocks -> "Equity Shares per Lot"
            is IPOType.gold -> "grams per lot"
            else -> "Equity Shares per Lot"
        }

    /**
     * ipoType is a val, so this flag cannot drift from it after construction.
     */
    val isSGB = ipoType == IPOType.gold

    /**
     * Recomputed on every read, and yields an empty string while value is null.
     */
    val formattedValue
        get() = value?.let {
            MFUtils.getFormattedDecimalNumber(it.toDouble())
        } ?: ""

    /**
     * Unlike the data-class equals, this compares only these seven fields, so changes to investor,
     * depository, terms or error state do not count as a difference.
     */
    infix fun isEqualTo(changedValue: IPOUIModel): Boolean {
        return depositoryParticipantName == changedValue.depositoryParticipantName
                && price == changedValue.price
                && value == changedValue.value
                && upiID == changedValue.upiID
                && bidLotSize == changedValue.bidLotSize
                && lotSize == changedValue.lotSize
                && ipoId == changedValue.ipoId
    }

    fun validateAll(): Boolean {
        val errorsList = ArrayList<String>()
        errorsList.clear()
        errors = ""
        var termsError = ""

        if (ipoName.isEmpty()) {
            errorsList.add("IPO name")
        }

        if (selectedInvestorName?.investorName.isNullOrEmpty()) {
            errorsList.add("Investor name")
        }

        // UPI is skipped for gold issues; for others it needs both a non-empty ID and a completed
        // validation.
        if (!isSGB && (upiID.isNullOrEmpty() || !isUpiValidated)) {
            errorsList.add("UPI ID")
        }

        if (termsAndConditionChecked == false || termsAndConditionChecked == null) {
            termsError = "Please accept the terms and conditions"
        }

        // Only a balance of exactly 0.0 blocks the order, so a null availableCash passes this
        // check.
        if (!isNotActivatedClient && isSGB && availableCash == 0.0) {
            errorsList.add(
                "You don't have sufficient balance to buy SGB. Please add funds and try again"
            )
        }


        if (errorsList.isNotEmpty()) {
            // For example, a missing investor and UPI produce "Investor name, UPI ID cannot be
            // empty."
            errors = "${errorsList.joinToString(", ")} cannot be empty."
        }
        if (termsError.isNotEmpty()) {
            // The terms message is appended after a space, or stands alone when no field errors
            // exist.
            errors = if (errors.isEmpty()) termsError else "$errors $termsError"
        }

        // Returns true only when no field error and no terms error was found.
        return errorsList.isEmpty() && termsError.isEmpty()
    }
}
