/*
 * Checks a user's edits to a systematic transfer plan (STP), which moves money from a source
 * scheme to a target scheme, and keeps the edit request consistent with what both schemes allow.
 * The source's stpOut entries and the target's stpIn entries are paired by frequency name, and
 * each pair's rules are merged into availableFrequencyInfoList. One entry is then picked as
 * selectedFrequencyInfo. initializeSTPValidator must run first, and the update methods write
 * straight into the shared stpEditRequest. validate() reads that request and the selected entry
 * and returns a list of errors, which is empty when the edit passes.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.model

import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFSTPEditRequest
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.StpIn
import com.elsavo.mutualfund.services.model.StpOut
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.utils.MFUtils

/**
 * Every field is mutable state shared by the update and validation methods. maximumAmount stays
 * 0.0 until initializeSTPValidator or updateSourceScheme sets it, and maximumInstallments is a
 * fixed 9999 cap unless a caller changes it.
 */
data class MFSTPDetailValidator(
    var holdingProfileId: String = "",
    var sourceSchemeDetails: MFScheme? = null,
    var targetSchemeDetails: MFScheme? = null,
    var maximumInstallments: Int = 9999,
    var maximumAmount: Double = 0.0,
    var stpEditRequest: MFSTPEditRequest? = null,
    val availableFrequencyInfoList: MutableList<MFSTPFrequencyInfo> = mutableListOf(),
    var selectedFrequencyInfo: MFSTPFrequencyInfo? = null,
    var selectedSourceInvestedScheme: MFInvestedScheme? = null
) {

    /**
     * Merges one matched stpOut/stpIn pair into a single MFSTPFrequencyInfo that both schemes
     * accept, and appends it to availableFrequencyInfoList.
     */
    private fun assignForRespectiveFrequency(
        frequency: MFSTPFrequency,
        targetFrequencyInfo: StpOut,
        sourceFrequencyInfo: StpIn
    ) {
        // The offered dates or days are those that appear in both entries' day lists, as returned
        // by MFUtils.findCommonValues.
        val datesOrDays =
            MFUtils.findCommonValues(targetFrequencyInfo.days, sourceFrequencyInfo.days)
        val minimumInstallments = getMinimumInstallments(sourceFrequencyInfo, targetFrequencyInfo)
        val minimumAmount = getMinimumAmount(sourceFrequencyInfo, targetFrequencyInfo)
        val amountMultiples = getAmountMultiples(sourceFrequencyInfo, targetFrequencyInfo)

        val frequencyInfo = MFSTPFrequencyInfo(
            frequency = frequency,
            availableDatesOrDays = datesOrDays,
            minimumInstallments = minimumInstallments,
            amountMultiples = amountMultiples.toDouble(),
            minimumAmount = minimumAmount
        )
        availableFrequencyInfoList.add(frequencyInfo)
    }

    /**
     * Combines both sides' multiples through MFUtils.findLcmMutiples, so a single amount step
     * serves both schemes.
     */
    private fun getAmountMultiples(stpIn: StpIn, stpOut: StpOut): Int {
        return MFUtils.findLcmMutiples(stpIn.amounts.multiples, stpOut.amounts.multiples)
    }

    /**
     * Both minimums must hold, so the larger one wins: 1000 against 500 gives 1000. On a tie the
     * stpOut value is returned, which is equal anyway.
     */
    private fun getMinimumAmount(stpIn: StpIn, stpOut: StpOut): Double {
        return if (stpIn.amounts.minimumAmount > stpOut.amounts.minimumAmount) {
            stpIn.amounts.minimumAmount
        } else {
            stpOut.amounts.minimumAmount
        }
    }

    /**
     * Both schemes' minimum installments must be met, so the larger minimum wins, as for the
     * amount.
     */
    private fun getMinimumInstallments(stpIn: StpIn, stpOut: StpOut): Int {
        return if (stpIn.minimum > stpOut.minimum) {
            stpIn.minimum
        } else {
            stpOut.minimum
        }
    }

    /**
     * The list is rebuilt only when both schemes carry STP frequency lists. Otherwise the previous
     * list and selection stay unchanged.
     */
    private fun updateAvailabilityBasedOnScheme() {
        val sourceScheme = sourceSchemeDetails
        val sourceSchemeFrequencies = sourceScheme
            ?.stpFrequencies?.stpOut
        val targetSchemeFrequencies = targetSchemeDetails
            ?.stpFrequencies?.stpIn

        if (sourceSchemeFrequencies != null && targetSchemeFrequencies != null) {
            updateAvailableFrequency(sourceSchemeFrequencies, targetSchemeFrequencies)
        }
    }

    /**
     * Clears the list and checks every stpOut entry against every stpIn entry. Only pairs whose
     * frequency strings match exactly and read "daily", "weekly" or "monthly" add an entry.
     * Duplicate matches add duplicate entries.
     */
    private fun updateAvailableFrequency(sourceSchemeFrequencies: List<StpOut>?, targetSchemeFrequencies: List<StpIn>?) {
        availableFrequencyInfoList.clear()
        sourceSchemeFrequencies?.forEach { sourceFrequency ->
            targetSchemeFrequencies?.forEach { targetFrequency ->
                if (targetFrequency.frequency == sourceFrequency.frequency) {
                    when (targetFrequency.frequency) {
                        "daily" -> {
                            assignForRespectiveFrequency(
                                MFSTPFrequency.Daily,
                                sourceFrequency,
                                targetFrequency
                            )
                        }

                        "weekly" -> {
                            assignForRespectiveFrequency(
                                MFSTPFrequency.Weekly,
                                sourceFrequency,
                                targetFrequency
                            )
                        }

                        "monthly" -> {
                            assignForRespectiveFrequency(
                                MFSTPFrequency.Monthly,
                                sourceFrequency,
                                targetFrequency
                            )
                        }
                    }
                }
            }
        }
        // Runs after every rebuild, so the selection always points into the current list.
        updateBasicDetail()
    }

    /**
     * Keeps the request's current frequency if it is still offered. Otherwise it falls back to the
     * first entry, or to null when no frequency is shared.
     */
    private fun updateBasicDetail() {
        selectedFrequencyInfo = availableFrequencyInfoList.firstOrNull { frequencyInfo ->
            frequencyInfo.frequency == stpEditRequest?.frequency
        } ?: availableFrequencyInfoList.firstOrNull()
    }

    /**
     * Checks run in order and only the first failure is reported. Example: amount 1250 with
     * minimum 1000 and multiples 500 passes the minimum, but 1250 % 500 = 250, so a multiples
     * error is returned. A missing request counts as valid.
     */
    private fun validateAmount(): MFSTPValidationStatus {
        stpEditRequest?.let { editRequest ->
            val amountEntered = editRequest.amount
            val minimumSTPAmount = selectedFrequencyInfo?.minimumAmount ?: 0.0
            // Without a selected frequency the minimum falls back to 0.0 and the step falls back
            // to 500.0.
            val amountMultiples = selectedFrequencyInfo?.amountMultiples?.toDouble() ?: 500.0
            if (amountEntered < minimumSTPAmount) {
                return MFSTPValidationStatus.AmountMinimumError(minimumSTPAmount)
            }
            if (amountEntered % amountMultiples != 0.0) {
                return MFSTPValidationStatus.AmountMultiplesError(amountMultiples)
            }
            // Checked after the step test, against the source holding's current value or the
            // scheme's maximum investment.
            if (amountEntered > maximumAmount) {
                return MFSTPValidationStatus.AmountMaximumError(maximumAmount)
            }
        }
        return MFSTPValidationStatus.Valid
    }

    /**
     * Daily plans need no date. A monthly plan matches its numeric date against the string list,
     * so 5 matches "5" but not "05". A weekly plan matches its day string as is. With no selected
     * frequency, monthly and weekly both fail.
     */
    private fun validateDateOrDay(): MFSTPValidationStatus {
        stpEditRequest?.let { editRequest ->
            val frequency = editRequest.frequency
            when (frequency) {
                is MFSTPFrequency.Daily -> {}
                is MFSTPFrequency.Monthly -> {
                    val dateOrDayEntered = editRequest.stpDate
                    val stpDateIndex =
                        selectedFrequencyInfo?.availableDatesOrDays?.indexOfFirst { it == "$dateOrDayEntered" }
                    if (stpDateIndex == null || stpDateIndex < 0) {
                        return MFSTPValidationStatus.DateDayError
                    }
                }

                is MFSTPFrequency.Weekly -> {
                    val dateOrDayEntered = editRequest.stpDay
                    val stpDateIndex =
                        selectedFrequencyInfo?.availableDatesOrDays?.indexOfFirst { it == dateOrDayEntered }
                    if (stpDateIndex == null || stpDateIndex < 0) {
                        return MFSTPValidationStatus.DateDayError
                    }
                }

                else -> {}
            }
        }
        return MFSTPValidationStatus.Valid
    }

    /**
     * Besides checking, this may rewrite the request's dividendType. A missing option is filled
     * with the target's first option. When the target lists no options, the option is cleared. An
     * option the target does not list is the only case that gives DividendError.
     */
    private fun validateDividend(): MFSTPValidationStatus {
        stpEditRequest?.let { editRequest ->
            val dividend = editRequest.dividendType
            val avaialbleDividendOptions = targetSchemeDetails?.dividendOptions
            if (dividend != null) {
                if (avaialbleDividendOptions.isNullOrEmpty().not()) {
                    if (avaialbleDividendOptions?.contains(dividend) == false) {
                        return MFSTPValidationStatus.DividendError
                    }
                } else {
                    stpEditRequest?.dividendType = null
                }
            } else {
                if (avaialbleDividendOptions.isNullOrEmpty().not()) {
                    stpEditRequest?.dividendType = avaialbleDividendOptions?.first()
                } else {
                    stpEditRequest?.dividendType = null
                }
            }
        }
        return MFSTPValidationStatus.Valid
    }

    /**
     * A target scheme error stops everything else and is returned alone. Otherwise the frequency
     * and field errors are returned, followed by any dividend error.
     */
    private fun validateForSourceSchemeChanges(): List<MFSTPValidationStatus> {
        val targetSchemeError = validateTargetScheme()
        return if (targetSchemeError != MFSTPValidationStatus.Valid) {
            listOf(targetSchemeError)
        } else {
            mutableListOf<MFSTPValidationStatus>().apply {
                addAll(validateFrequency())
                val dividendError = validateDividend()
                if (dividendError != MFSTPValidationStatus.Valid) {
                    add(dividendError)
                }
            }
        }
    }

    /**
     * If the requested frequency is not among the merged entries, only FrequencyError is returned
     * and the amount, installment and date checks are skipped.
     */
    private fun validateFrequency(): List<MFSTPValidationStatus> {
        availableFrequencyInfoList.forEach { frequencyInfo ->
            if (frequencyInfo.frequency == stpEditRequest?.frequency) {
                return validateMultipleFields()
            }
        }
        return listOf(MFSTPValidationStatus.FrequencyError)
    }

    /**
     * Needs both a selection and a request. Otherwise it returns Valid. With a minimum of 6, a
     * request for 4 fails before the 9999 cap is checked.
     */
    private fun validateInstallments(): MFSTPValidationStatus {
        selectedFrequencyInfo?.let { frequencyInfo ->
            stpEditRequest?.let { editRequest ->
                val minimumInstallments = frequencyInfo.minimumInstallments
                if ((editRequest.installment) < minimumInstallments) {
                    return MFSTPValidationStatus.InstallmentMinimumError(minimumInstallments)
                }
                if (editRequest.installment > maximumInstallments) {
                    return MFSTPValidationStatus.InstallmentMaximumError
                }
            }
        }

        return MFSTPValidationStatus.Valid
    }

    /**
     * Gathers up to three errors in the order amount, installments, date or day, so the UI can
     * show them together.
     */
    private fun validateMultipleFields(): List<MFSTPValidationStatus> {
        val validationResults = mutableListOf<MFSTPValidationStatus>()

        val amountError = validateAmount()
        if (amountError != MFSTPValidationStatus.Valid) {
            validationResults.add(amountError)
        }

        val installmentError = validateInstallments()
        if (installmentError != MFSTPValidationStatus.Valid) {
            validationResults.add(installmentError)
        }

        val dateError = validateDateOrDay()
        if (dateError != MFSTPValidationStatus.Valid) {
            validationResults.add(dateError)
        }

        return validationResults
    }

    private fun validateTargetScheme(): MFSTPValidationStatus {
        val availableFrequenciesForTarget = targetSchemeDetails?.stpFrequencies?.stpIn
        val availableFrequenciesForSource = sourceSchemeDetails?.stpFrequencies?.stpOut

        // Checked first. Two null codes compare equal, so this error also comes back when neither
        // scheme is set.
        if (targetSchemeDetails?.schemeCode == sourceSchemeDetails?.schemeCode) {
            return MFSTPValidationStatus.SameSchemeError
        }
        // The target is accepted when both schemes list at least one frequency name in common,
        // compared as raw strings.
        return if (availableFrequenciesForTarget != null && availableFrequenciesForSource != null) {
            val targetFrequencies = availableFrequenciesForTarget.map { it.frequency }.toSet()
            val sourceFrequencies = availableFrequenciesForSource.map { it.frequency }.toSet()

            val commonFrequencies = targetFrequencies.intersect(sourceFrequencies)
            if (commonFrequencies.isNotEmpty()) {
                MFSTPValidationStatus.Valid
            } else {
                MFSTPValidationStatus.TargetSchemeError
            }
        } else {
            MFSTPValidationStatus.TargetSchemeError
        }
    }


    /**
     * Must be called before anything else. It sets the schemes, the request and the amount
     * ceiling, then builds the frequency options and the selection.
     */
    fun initializeSTPValidator(
        sourceScheme: MFScheme,
        targetScheme: MFScheme,
        mfSTPEditRequest: MFSTPEditRequest,
        sourceSchemeInvestedScheme: MFInvestedScheme
    ) {
        this.holdingProfileId = mfSTPEditRequest.holdingProfileId
        this.sourceSchemeDetails = sourceScheme
        this.targetSchemeDetails = targetScheme
        this.stpEditRequest = mfSTPEditRequest

        // The ceiling is the holding's current amount when known, else the source scheme's maximum
        // investment.
        this.maximumAmount =
            sourceSchemeInvestedScheme.currentAmount?.toDouble() ?: sourceScheme.maximumInvestment

        selectedSourceInvestedScheme = sourceSchemeInvestedScheme
        updateAvailabilityBasedOnScheme()
    }

    fun isNewTransaction() = stpEditRequest?.isNewTransaction ?: false

    fun updateAmount(amountEntered: Double) {
        stpEditRequest?.amount = amountEntered
    }

    fun updateAsNewTransaction() {
        stpEditRequest?.isNewTransaction = true
    }

    /**
     * Monthly input is parsed to a number, and non-numeric text is stored as 0. Weekly input is
     * stored as given. Daily input is ignored.
     */
    fun updateDateOrDay(dateOrDay: String) {
        stpEditRequest?.let { editRequest ->
            when (editRequest.frequency) {
                is MFSTPFrequency.Daily -> println("No action")
                is MFSTPFrequency.Monthly -> stpEditRequest?.stpDate = dateOrDay.toIntOrNull() ?: 0
                is MFSTPFrequency.Weekly -> stpEditRequest?.stpDay = dateOrDay
                else -> {}
            }
        }
    }

    fun updateDividend(selectedDividendOption: MFDividendOption) {
        stpEditRequest?.dividendType = selectedDividendOption
    }

    /**
     * The selection is looked up by frequency value, and it becomes null if the new frequency is
     * not offered.
     */
    fun updateFrequency(selectedFrequency: MFSTPFrequency) {
        stpEditRequest?.let { editRequest ->
            editRequest.frequency = selectedFrequency
        }

        selectedFrequencyInfo = availableFrequencyInfoList.find { frequencyInfo ->
            frequencyInfo.frequency.value == stpEditRequest?.frequency?.value
        }


        // A blank monthly date or weekly day is filled with the first shared option, so a
        // frequency switch leaves a usable default. For monthly, a non-numeric first option
        // becomes 0.
        if (selectedFrequency == MFSTPFrequency.Monthly) {
            if (stpEditRequest?.stpDate == null || "${stpEditRequest?.stpDate}".isEmpty()) {
                val day = selectedFrequencyInfo?.availableDatesOrDays
                if (day.isNullOrEmpty().not()) {
                    stpEditRequest?.stpDate = day?.first()?.toIntOrNull() ?: 0
                }
            }
        } else if (selectedFrequency == MFSTPFrequency.Weekly) {
            if (stpEditRequest?.stpDay == null || stpEditRequest?.stpDay.isNullOrEmpty()) {
                val day = selectedFrequencyInfo?.availableDatesOrDays

                if (day.isNullOrEmpty().not()) {
                    stpEditRequest?.stpDay = day?.first()
                }

            }
        }
    }

    fun updateInstallment(installment: Int) {
        stpEditRequest?.installment = installment
    }

    /**
     * Rewrites the request's source code, folio and portfolio, resets the amount ceiling as in
     * initializeSTPValidator, and rebuilds the options. updateBasicDetail then keeps the current
     * frequency only if it is still shared.
     */
    fun updateSourceScheme(scheme: MFScheme, investedScheme: MFInvestedScheme) {
        sourceSchemeDetails = scheme
        stpEditRequest?.sourceSchemeCode = scheme.schemeCode
        stpEditRequest?.sourceSchemeFolio = investedScheme.folio
        stpEditRequest?.sourceSchemePortfolio = investedScheme.goalId
        this.maximumAmount = investedScheme.currentAmount?.toDouble() ?: scheme.maximumInvestment
        selectedSourceInvestedScheme = investedScheme
        updateAvailabilityBasedOnScheme()
    }

    /**
     * Only the scheme code is copied into the request. The options are rebuilt against the current
     * source.
     */
    fun updateTargetScheme(scheme: MFScheme) {
        targetSchemeDetails = scheme
        stpEditRequest?.targetSchemeCode = scheme.schemeCode
        updateAvailabilityBasedOnScheme()
    }

    /**
     * The single public entry point. An empty list means the edit is valid.
     */
    fun validate(): List<MFSTPValidationStatus> {
        return validateForSourceSchemeChanges()
    }
}
