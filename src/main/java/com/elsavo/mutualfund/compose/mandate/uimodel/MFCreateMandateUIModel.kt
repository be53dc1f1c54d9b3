/*
 * Holds the create-mandate screen state and derives display and server strings from the selected
 * bank and validity. The bank helpers read selectedBank on every call, so reassigning it changes
 * all later results. The validity helpers convert the selected lookup's value to a day count and
 * let MFUtils format a date that many days ahead.
 */
package com.elsavo.mutualfund.compose.mandate.uimodel

import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.utils.MFUtils

data class MFCreateMandateUIModel(
	var selectedBank: MFBank,
	val availableBanksList: List<MFBank> = emptyList(),
	var selectedValidity: MFLookUpValues?,
	var availableValidityList: List<MFLookUpValues>? = emptyList(),
	var mandateAmount: Double = 100000.00,
	val recommendedUPIAppsList: List<RecommendedUPIApp> = emptyList(),
	val installedUPIAppsList: List<RecommendedUPIApp> = emptyList(),
	val eligibleUPIApps: List<RecommendedUPIApp> = emptyList(),
	var selectedUPIApp: RecommendedUPIApp? = null,
	var availableMandateOptionsFromPlatform: MFAvailableMandateOptionList? = null,
	var isEditClicked: Boolean = false,
	val investorID: String,
	var selectedUPIMode: FIUPIFlow? = null,
	var upiFieldStatus: MFVpaFieldStatus? = null,
	var timerExpiresTime: Int = 90000,
	var consumerCode: String = "",
	var isBackPressedFromIntentFlow: Boolean = false,
	var showIntentAPPBackError: Boolean = false,
	var upiAppName: String? = null
) {
	/**
	 * First is the raw bank name; second is the account number after MFUtils masking.
	 */
	fun getBankAccountNameWithMaskedAccountNumber(): Pair<String, String> {

		return Pair(
			selectedBank.bankName,
			MFUtils.getBankAccountNumberMask(selectedBank.accountNo)
		)
	}

	fun getBankAccountId(): String? {
		return selectedBank.bankLookUpId
	}

	/**
	 * Unlike the pair above, this returns one combined string built by MFUtils.getBankName.
	 */
	fun getBankDisplayFormattedValue(): String {
		return MFUtils.getBankName(selectedBank.bankName, selectedBank.accountNo)
	}

	fun getMfUpiMandate() = selectedBank.upi

	fun getValidityDisplayValue(): String {
		// A null selection or null value falls back to 0 days; a value of 30 extends the current
		// date by 30 days.
		val noOfDays = selectedValidity?.value?.toInt() ?: 0
		return MFUtils.getCurrentDateWithExtendedValidity(noOfDays)
	}

	fun getValidityServerValue(): String {
		// Uses the same day count as the display value and differs only in the MFUtils formatter,
		// so change both together.
		val noOfDays = selectedValidity?.value?.toInt() ?: 0
		return MFUtils.getCurrentDateWithExtendedValidityForServer(noOfDays)
	}
}
