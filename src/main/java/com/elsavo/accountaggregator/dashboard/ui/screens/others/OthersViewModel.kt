/*
 * Backs an investment entry form. The input handlers store the raw text with a ValidationState in
 * formState. Changes to units, per-unit amount or date also recompute the total as units times
 * per-unit amount. updateModelWithData replaces the whole form from a loaded InvestmentDetail.
 * validateFields re-runs the checks and, if the form passes, doMakePostAPICall sends a request
 * built from the latest form and the repository's selected investor ID, reflecting progress in
 * uiState. The two StateFlows are the only shared state; both are written only here and exposed
 * read-only.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.clevertap.android.sdk.isNotNullAndBlank
import com.elsavo.accountaggregator.dashboard.data.network.model.request.AccountAggregatorOthersDataRequest
import com.elsavo.accountaggregator.dashboard.data.network.model.response.InvestmentDetail
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class OthersViewModel(
    private val repository: AccountAggregatorRepository
) : ViewModel() {

    /**
     * Holds the form's raw text and per-field validation.
     */
    private val _formState = MutableStateFlow(InvestmentFormState())
    val formState: StateFlow<InvestmentFormState> = _formState.asStateFlow()

    /**
     * Starts at Initial and changes only when a save is attempted.
     */
    private val _uiState = MutableStateFlow<OthersUiState>(OthersUiState.Initial)
    val uiState: StateFlow<OthersUiState> = _uiState.asStateFlow()

    /**
     * Returns null, so nothing is sent, when the form fails isFormValid or no non-blank investor
     * ID is selected.
     */
    private fun constructPostAPIRequest(): AccountAggregatorOthersDataRequest? {
        val formState = formState.value
        val selectedInvestorID = repository.getSelectedInvestorID()
        if(formState.isFormValid() == false || selectedInvestorID == null || selectedInvestorID.isBlank()){
            return null
        }else{
            // An id of 0 is sent as null.
            val ID = if(formState.id == 0) null else formState.id
            val investmentName = formState.investmentName
            val units = formState.units!!
            val investedValuePerUnit = formState.investedAmountPerUnits!!
            // Converts the stored date into the request's date format.
            val dateOfInvestment = getParseData(formState.dateOfInvestment)
            val investedValue = formState.totalInvestment
            return AccountAggregatorOthersDataRequest(
                ID, selectedInvestorID, investmentName, units, investedValuePerUnit, dateOfInvestment, investedValue, "OT")
        }
    }
    private fun doMakePostAPICall() {
        // A null request ends the call silently, leaving uiState unchanged.
        val requestModel = constructPostAPIRequest() ?: return
        viewModelScope.launch {
            repository.saveAccountAggregatorOthersData(requestModel)
                .onStart {
                    // Set before the first emission, so the screen shows Loading for the whole
                    // save.
                    _uiState.value = OthersUiState.Loading
                }
                .catch {
                    // Exceptions thrown by the flow become an Error state instead of propagating.
                    _uiState.value = OthersUiState.Error(it.message ?: "Something went wrong")
                }
                .collect {
                    if (it is FIDataState.Success) {
                        _uiState.value = OthersUiState.Success
                    } else if (it is FIDataState.Error) {
                        _uiState.value = OthersUiState.Error(it.error.message ?: "Something went wrong")
                    }
                }
        }
    }

    // Dates already in the API format are passed through unchanged
    private fun getParseData(date: String) =
        if (date.contains('T') && date.endsWith('Z')) {
            date
        } else {
            // A picker date such as "25/03/2021" is parsed as dd/MM/yyyy and reformatted to the
            // ISO-style pattern.
            MFUtils.parseDate(
                "dd/MM/yyyy",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                date
            )
        }

    private fun updateTotalInvestment() {
        val state = _formState.value
        // Unparsable or missing units count as zero, so the total becomes 0.00 instead of failing.
        val units = state.units?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Stripping everything but digits and dots drops the rupee sign and any Cr, L or K suffix,
        // so "₹1.5K" is read as 1.5.
        val nettAssetValue = state.investedAmountPerUnits
            ?.replace(Regex("[^\\d.]"), "") // Remove non-numeric characters
            ?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // HALF_UP to two places: 3 units at 0.335 gives 1.005, stored as 1.01; 2.5 at 100.50 gives
        // 251.25.
        val inAmount = units.multiply(nettAssetValue).setScale(2, RoundingMode.HALF_UP)
        val validatedState = validateTotalInvestment(inAmount)

        _formState.update {
            it.copy(
                totalInvestment = inAmount.toPlainString(),
                totalInvestmentValidation = validatedState
            )
        }
    }

    private fun validateTotalInvestment(input: BigDecimal): ValidationState {
        return try {
            // The limit is inclusive: exactly 10,000,000,000.00 is VALID, anything above is ERROR.
            if (input > BigDecimal("10000000000.00")) {
                ValidationState.ERROR
            } else {
                ValidationState.VALID
            }
        } catch (e: Exception) {
            ValidationState.ERROR
        }
    }


    fun onInvestedAmountPerUnitsChanged(investedUnits: String) {
        val state = when {
            // Checked before the VALID pattern because "0" and "0.00" would match it too. Zero
            // values such as "0" or "0." give ZERO_ERROR.
            investedUnits.matches(Regex("^0(\\.0*)?$")) -> ValidationState.ZERO_ERROR
            // Accepts an optional rupee sign, 1 to 10 digits, up to 2 decimals and an optional Cr,
            // L or K suffix. An empty string falls to ERROR.
            investedUnits.matches(Regex("^\u20b9?[0-9]{1,10}(\\.[0-9]{1,2})?(Cr|L|K)?$")) -> ValidationState.VALID
            else -> ValidationState.ERROR
        }
        _formState.update {
            it.copy(
                investedAmountPerUnits = investedUnits,
                investedUnitsValidation = state
            )
        }
        updateTotalInvestment()
    }

    fun onInvestmentNameChanged(name: String) {
        val state =
            if (name.matches(Regex("^[a-zA-Z0-9 ]{2,120}$"))) ValidationState.VALID
            else ValidationState.ERROR
        _formState.update { it.copy(investmentName = name, nameValidation = state) }
    }

    fun onUnitsChanged(units: String) {
        val state =
            when {
                // An empty field is NOT_UPDATED rather than ERROR.
                units.isEmpty() -> ValidationState.NOT_UPDATED
                units == "." -> ValidationState.ERROR
                units.matches(Regex("^0(\\.0*)?$")) -> ValidationState.ZERO_ERROR
                // The integer part may be empty, so ".5" is VALID. Up to 10 integer digits and 8
                // decimals are allowed.
                units.matches(Regex("^\\d{0,10}(\\.\\d{1,8})?$")) -> ValidationState.VALID
                else -> ValidationState.ERROR
            }
        _formState.update { it.copy(units = units, unitsValidation = state) }
        updateTotalInvestment()
    }

    /**
     * The date is marked VALID without inspecting the string.
     */
    fun updateDateOfInvestment(formattedDate: String) {
        _formState.update {
            it.copy(
                dateOfInvestment = formattedDate,
                dateOfInvestmentValidation = ValidationState.VALID
            )
        }
        updateTotalInvestment()
    }


    fun updateModelWithData(investmentDetail: InvestmentDetail) {
        // Replaces the whole state, and present values get VALID or NOT_UPDATED through validation
        // rather than the input patterns. totalInvestmentValidation takes whatever default
        // InvestmentFormState has.
        _formState.value = InvestmentFormState(
            id = investmentDetail.id,
            investmentName = investmentDetail.investmentName ?: "",
            nameValidation = validation(investmentDetail.investmentName?.toString() ?: ""),
            units = investmentDetail.units?.toString() ?: "",
            unitsValidation = validation(investmentDetail.units?.toString() ?: ""),
            investedAmountPerUnits = investmentDetail.investedValuePerUnit?.toString() ?: "",
            investedUnitsValidation = validation(investmentDetail.investedValuePerUnit?.toString() ?: ""),
            totalInvestment = investmentDetail.investedAmount?.toString() ?: "",
            dateOfInvestment = investmentDetail.dateOfInvestment?.toString() ?: "",
            dateOfInvestmentValidation = validation(investmentDetail.dateOfInvestment?.toString() ?: ""),
        )
    }

    fun validateFields() {
        // The state captured here is a snapshot; the handlers called below write newer state to
        // _formState.
        formState.value.let { state ->

            if (state.investmentName.isBlank()) {
                _formState.update {
                    it.copy(
                        nameValidation = ValidationState.ERROR
                    )
                }
            } else {
                // The handler stores the trimmed name, so leading and trailing spaces are removed
                // from the form.
                onInvestmentNameChanged(state.investmentName.trim())
            }

            if (state.units.isNullOrBlank() || state.units.toDoubleOrNull() == null) {
                _formState.update {
                    it.copy(
                        unitsValidation = ValidationState.ERROR
                    )
                }
            } else {
                onUnitsChanged(state.units)
            }

            if (state.investedAmountPerUnits.isNullOrBlank() || state.investedAmountPerUnits.toDoubleOrNull() == null) {
                _formState.update {
                    it.copy(
                        investedUnitsValidation = ValidationState.ERROR
                    )
                }
            } else {
                onInvestedAmountPerUnitsChanged(state.investedAmountPerUnits)
            }

            // Only blankness is checked here; the format is left to getParseData.
            if (state.dateOfInvestment.isBlank()) {
                _formState.update {
                    it.copy(
                        dateOfInvestmentValidation = ValidationState.ERROR
                    )
                }
            }

            if (state.totalInvestment.isBlank() || state.totalInvestment.toDoubleOrNull() == null) {
                _formState.update {
                    it.copy(
                        totalInvestmentValidation = ValidationState.ERROR
                    )
                }
            }

            // doMakePostAPICall re-reads the latest form and checks isFormValid again before
            // sending.
            if (state.isFormValid()) {
                doMakePostAPICall()
            }
        }
    }

    /**
     * Returns VALID when the isNotNullAndBlank check passes and NOT_UPDATED otherwise, so loaded
     * data is never marked ERROR here.
     */
    fun validation(value: String): ValidationState {
        return if (value.isNotNullAndBlank()) {
            ValidationState.VALID
        } else {
            ValidationState.NOT_UPDATED
        }
    }
}
