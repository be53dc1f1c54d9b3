/*
 * Holds the state of a bottom sheet that lists nominees and lets the user edit each one's mobile,
 * email and guardian name. One StateFlow of UI state is seeded by setData and then replaced
 * immutably through update calls that map over the nominee list and change only the entry whose
 * NomineeName matches. validateNominees walks the list in order and writes guardian-name errors
 * back into that state. The visibility helpers return View constants for binding. Edit clicks
 * record the chosen nominee in state and also send a one-shot event on a SharedFlow.
 */
package com.elsavo.onboarding.mf.nominee

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.nominee.NomineeDeatailsBottomSheetState.NomineeDeatailsBottomSheetEvent
import com.elsavo.onboarding.mf.nominee.NomineeDeatailsBottomSheetState.NomineeDeatailsBottomSheetUiState
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianNameErrorType
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeGuardianName
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeName
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import com.elsavo.util.isEmailID
import com.elsavo.util.isValidMobile
import com.elsavo.util.isValidName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository is used only to read the investor's name, which a guardian name must not equal.
 */
class NomineeDetailsBottomsheetViewmodel(private val repo: FIOnBoardingRepository) : ViewModel() {

    /**
     * Only this class writes the mutable flow; observers get the read-only StateFlow below.
     */
    private val _nomineeDetailsBottomsheetUiState =
        MutableStateFlow(NomineeDeatailsBottomSheetUiState())
    val nomineeDetailsBottomsheetUiState: StateFlow<NomineeDeatailsBottomSheetUiState> =
        _nomineeDetailsBottomsheetUiState

    /**
     * Built with the defaults of no replay and no buffer, so an event sent while nothing collects
     * is dropped, and emit suspends until active collectors take it.
     */
    private val _eventFlow = MutableSharedFlow<NomineeDeatailsBottomSheetEvent>()
    val eventFlow: SharedFlow<NomineeDeatailsBottomSheetEvent> = _eventFlow

    /**----------NOMINEE ANDVALIDATION----------------*/
    private fun isValidGuardianName(nominee: NomineeData): Boolean {
        // Checks run in a fixed order: name format, then sameness with the investor, then sameness
        // with the nominee. The first failure records its error type and returns false, so at most
        // one error is stored; a guardian equal to the investor gets SAME_AS_INVESTOR and is never
        // compared with the nominee.
        val guardianName = nominee.nomineeDetail.guardianName.guardianName
        val nomineeName = nominee.name.name
        // Read from the repository on each call, not cached.
        val investorName = repo.getInvestorName()
        return if (!guardianName.isValidName()) {
            updateGuardianErrorFields(
                newValue = nominee,
                GuardianNameErrorType.INVALID_NAME
            )
            false
        } else if (guardianName == investorName) {
            updateGuardianErrorFields(
                newValue = nominee,
                GuardianNameErrorType.SAME_AS_INVESTOR
            )
            false
        } else if (guardianName == nomineeName) {
            updateGuardianErrorFields(
                newValue = nominee,
                GuardianNameErrorType.SAME_AS_NOMINEE
            )
            false
        } else {
            true
        }
    }

    /**
     * Copies the passed nominee's whole detail into the matching entry, keeping the guardian text
     * and setting the given error; validateNominees passes entries read from current state, so the
     * other detail fields stay the same.
     */
    private fun updateGuardianErrorFields(
        newValue: NomineeData,
        error: GuardianNameErrorType
    ) {
        _nomineeDetailsBottomsheetUiState.update { value ->
            value.copy(
                nomineeData = value.nomineeData.map {
                    // Matching is by name equality, so nominees sharing a name are all updated.
                    if (it.name == newValue.name) {
                        it.copy(
                            nomineeDetail = newValue.nomineeDetail.copy(
                                guardianName = NomineeGuardianName(
                                    newValue.nomineeDetail.guardianName.guardianName,
                                    error
                                )
                            )
                        )
                    } else it
                }
            )
        }
    }

    /**
     * Replaces the list and flags outright. The other mutators only map over existing entries, so
     * before this runs they change nothing, and validateNominees returns null.
     */
    fun setData(
        data: List<NomineeData>,
        isGuardianMandatory: Boolean,
        isGuardianAdditionalFieldNeededForEquity: Boolean,
        addressInfoData: AddressInfoData?
    ) {
        _nomineeDetailsBottomsheetUiState.update {
            it.copy(
                nomineeData = data,
                isGuardianMandatory = isGuardianMandatory,
                isGuardianAdditionalFieldNeededForEquity = isGuardianAdditionalFieldNeededForEquity,
                addressAddressInfoData = addressInfoData
            )
        }
    }


    /**
     * Only nomineeDetail is taken from the argument; other fields of the stored entry, such as
     * isMinor, keep their current values.
     */
    fun updateNomineeDetailSelected(newValue: NomineeData) {
        newValue.toString()
        _nomineeDetailsBottomsheetUiState.update { value ->
            value.copy(nomineeData = value.nomineeData.map {
                if (it.name == newValue.name) {
                    it.copy(nomineeDetail = newValue.nomineeDetail)
                } else it
            })
        }
    }


    /**
     * Returns the index of the first nominee that fails, or null when every nominee passes or the
     * list is empty. With three nominees where the second has a bad email, it returns 1 and the
     * third is never checked. Only guardian errors are written to state; mobile and email failures
     * show up only in the returned index.
     */
    fun validateNominees(): Int? {
        _nomineeDetailsBottomsheetUiState.value.nomineeData.forEachIndexed { index, nominee ->
            val mobile = nominee.nomineeDetail.mobile.text
            val email = nominee.nomineeDetail.email.text
            val isMobileValid = mobile.isValidMobile()
            val isEmailValid = email.isEmailID()
            // A guardian name is checked only when guardians are mandatory and this nominee is a
            // minor; otherwise it counts as valid.
            val isGuardianValid =
                if (_nomineeDetailsBottomsheetUiState.value.isGuardianMandatory && nominee.isMinor) {
                    isValidGuardianName(nominee)
                } else true
            // All three checks have already run, so a guardian error is recorded even when the
            // mobile number also failed.
            if (!isMobileValid || !isEmailValid || !isGuardianValid) {
                return index
            }
        }
        return null
    }

    fun getAddressVisibility(detail: NomineeDetail): Boolean {
        // Shown only for a nominee with its own address, meaning non-empty text that is not marked
        // as shared with the investor.
        return detail.address.text.isNotEmpty() && !detail.sameInvestorAndNomineeAddress
    }

    fun setGuardianChanged(newValue: String, nomineeName: NomineeName) {

        _nomineeDetailsBottomsheetUiState.update { it ->
            it.copy(
                nomineeData = it.nomineeData.map {
                    // Cases in order: other nominees are untouched; empty text always gets
                    // INVALID_NAME; changed text gets EMPTY when isValidName passes and
                    // INVALID_NAME when it fails; unchanged text leaves the entry as it is,
                    // keeping any earlier error such as SAME_AS_INVESTOR.
                    when {
                        it.name != nomineeName -> it

                        newValue.isEmpty() -> {
                            it.copy(
                                nomineeDetail = it.nomineeDetail.copy(
                                    guardianName = it.nomineeDetail.guardianName.copy(
                                        guardianName = newValue,
                                        guardianNameError = GuardianNameErrorType.INVALID_NAME
                                    )
                                )
                            )
                        }

                        it.nomineeDetail.guardianName.guardianName != newValue -> {
                            val error = if (newValue.isValidName()) {
                                GuardianNameErrorType.EMPTY
                            } else {
                                GuardianNameErrorType.INVALID_NAME
                            }
                            it.copy(
                                nomineeDetail = it.nomineeDetail.copy(
                                    guardianName = it.nomineeDetail.guardianName.copy(
                                        guardianName = newValue,
                                        guardianNameError = error
                                    )
                                )
                            )
                        }

                        else -> {
                            it
                        }
                    }
                }
            )
        }
    }

    fun setEmailChanged(newValue: String, nomineeName: NomineeName) {
        _nomineeDetailsBottomsheetUiState.update { it ->
            it.copy(
                nomineeData = it.nomineeData.map {
                    when {
                        it.name == nomineeName -> {
                            // The field is rebuilt from the new text alone, replacing the previous
                            // TextFieldState.
                            it.copy(
                                nomineeDetail = it.nomineeDetail.copy(
                                    email = TextFieldState(newValue)
                                )
                            )
                        }

                        else -> {
                            it
                        }
                    }
                }
            )

        }
    }

    fun setMobileNumberChanged(newValue: String, nomineeName: NomineeName) {
        _nomineeDetailsBottomsheetUiState.update { it ->
            it.copy(
                nomineeData = it.nomineeData.map {

                    when {
                        it.name == nomineeName -> {
                            // Same rebuild as for email: a new TextFieldState from the text only.
                            it.copy(
                                nomineeDetail = it.nomineeDetail.copy(
                                    mobile = TextFieldState(newValue)
                                )
                            )
                        }

                        else -> {
                            it
                        }
                    }
                }
            )
        }
    }

    /**
     *  -----------NOMINEE BOTTOMSHEET---------------
     */
    fun showGuardianError(
        isGuardianMandatory: Boolean,
        isGuardianAdditionalFieldRequired: Boolean,
        isMinor: Boolean
    ): Int {
        // VISIBLE only when guardians are mandatory, the extra equity field is not required and
        // the nominee is a minor; every other combination gives GONE.
        return if (isGuardianMandatory && !isGuardianAdditionalFieldRequired) {
            if (isMinor) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    fun showGuardianViewVisibility(
        isMinor: Boolean,
        isGuardianAdditionalFieldNeededForEquity: Boolean
    ): Int {
        val data = _nomineeDetailsBottomsheetUiState.value.nomineeData
        // A minor's row gets VISIBLE. An adult's row gets INVISIBLE, which keeps its layout space,
        // when any nominee in the list is a minor. Otherwise, or whenever the extra equity field
        // is needed, it gets GONE.
        val showGuardianSection = when {
            isMinor && !isGuardianAdditionalFieldNeededForEquity -> View.VISIBLE
            data.any { it.isMinor } && !isGuardianAdditionalFieldNeededForEquity -> View.INVISIBLE
            else -> View.GONE
        }
        return showGuardianSection
    }

    fun getCombinedAddress(nomineeDetail: NomineeDetail): String {
        // Only a blank address line yields an empty string. Blank city, state or pin code are
        // still joined, so "A St", "", "", "123456" gives "A St, , , 123456".
        return if (nomineeDetail.address.text.isNotBlank())
            listOf(
                nomineeDetail.address.text,
                nomineeDetail.city.text,
                nomineeDetail.state.text,
                nomineeDetail.pinCode.text
            ).joinToString(", ")
        else ""
    }

    fun getCombinedGuardianAddress(nomineeDetail: NomineeDetail): String {
        // Same rule as getCombinedAddress, applied to the guardian's address fields.
        return if (nomineeDetail.guardianAddress.address.text.isNotBlank()) {
            listOf(
                nomineeDetail.guardianAddress.address.text,
                nomineeDetail.guardianAddress.city.text,
                nomineeDetail.guardianAddress.state.text,
                nomineeDetail.guardianAddress.pinCode.text
            ).joinToString(", ")
        } else ""
    }

    fun onEditClicked(nominee: NomineeData, isGuardian: Boolean): View.OnClickListener {
        // The nominee and flag are captured when the listener is made, but the state update and
        // the event happen only when it is clicked, the state first.
        return View.OnClickListener {
            _nomineeDetailsBottomsheetUiState.update { value ->
                value.copy(nomineeDataForEdit = nominee, isGuardianForEdit = isGuardian)
            }
            emitEvent(NomineeDeatailsBottomSheetEvent.OnEditClicked(nominee, isGuardian))
        }
    }

    private fun emitEvent(event: NomineeDeatailsBottomSheetEvent) {
        // Runs in viewModelScope because emit can suspend; the launch is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }
}
