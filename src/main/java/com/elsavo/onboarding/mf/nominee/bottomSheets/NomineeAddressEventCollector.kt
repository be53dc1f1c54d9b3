/*
 * Turns each event from the address bottom sheet's flow into a view change on the inflated layout
 * or into a saved NomineeDetail. The binding is read through bindingRef at every event, so an
 * event that arrives while the ref is null changes nothing. SaveData reads uiState.value at that
 * moment and builds the updated detail for either the guardian or the nominee address, depending
 * on isGuardianAddress. It then hands that detail to onSaveClick, while the other events only
 * toggle field visibility or reset the save button label.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentNomineeAddressBottomSheetBinding
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianAddress
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import kotlinx.coroutines.flow.FlowCollector

/**
 * addressInfoData may be null and is passed unchanged to the comparison made during SaveData.
 */
class NomineeAddressEventCollector(
    private val bindingRef: MutableState<FragmentNomineeAddressBottomSheetBinding?>,
    private val context: Context,
    private val isGuardianAddress: Boolean,
    private val addressInfoData: AddressInfoData?,
    private val nomineeDetail: NomineeDetail,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onSaveClick: (NomineeDetail) -> Unit,
    private val uiState: State<AddressBottomSheetState.AddressBottomSheetUiState>,
    private val onDismiss: () -> Unit
) : FlowCollector<AddressBottomSheetState.AddressBottomSheetEvent> {

    override suspend fun emit(event: AddressBottomSheetState.AddressBottomSheetEvent) {
        when (event) {
            is AddressBottomSheetState.AddressBottomSheetEvent.OnDismiss -> onDismiss()
            AddressBottomSheetState.AddressBottomSheetEvent.PincodeError -> {
                // Resets the save button label to the plain save string after a pin code error.
                bindingRef.value?.btnSave?.text = context.getString(R.string.save)
            }
            AddressBottomSheetState.AddressBottomSheetEvent.SaveData -> {
                // The isSame flag lands in a different field per branch:
                // isGuardianAddressSameAsInvestorAddress for the guardian,
                // sameInvestorAndNomineeAddress for the nominee.
                val updatedNomineeDetail = if (isGuardianAddress) {
                    val guardianAddress = GuardianAddress(
                        address = TextFieldState(uiState.value.address),
                        city = TextFieldState(uiState.value.city),
                        state = TextFieldState(uiState.value.state),
                        pinCode = TextFieldState(uiState.value.pinCode),
                        country = TextFieldState(uiState.value.country)
                    )

                    // The comparison gets a copy carrying the guardian address built here, so
                    // it sees the detail as this save leaves it.
                    val isSame = compareGuardianAddressWithAddressInfo(addressInfoData, nomineeDetail.copy(guardianAddress = guardianAddress))

                    nomineeDetail.copy(
                        guardianAddress = guardianAddress,
                        isGuardianAddressSameAsInvestorAddress = isSame
                    )
                } else {
                    // The form values overwrite the nominee's own address fields here, and this
                    // copy is both what the comparison sees and what the flag is set on.
                    val addressDetail = nomineeDetail.copy(
                        address = TextFieldState(uiState.value.address),
                        city = TextFieldState(uiState.value.city),
                        state = TextFieldState(uiState.value.state),
                        country = TextFieldState(uiState.value.country),
                        pinCode = TextFieldState(uiState.value.pinCode)
                    )
                    val isSame = compareNomineeAddressWithAddressInfo(addressInfoData, addressDetail)

                    addressDetail.copy(sameInvestorAndNomineeAddress = isSame)
                }

                // Keyboard and focus are released before onSaveClick takes over; with a null
                // keyboardController only focus is cleared.
                keyboardController?.hide()
                focusManager.clearFocus()
                onSaveClick(updatedNomineeDetail)
            }
            AddressBottomSheetState.AddressBottomSheetEvent.ShowAddressFields -> {
                bindingRef.value?.cityInputLayout?.visible()
                bindingRef.value?.stateInputLayout?.visible()
                bindingRef.value?.addressInputLayout?.visible()
            }
            AddressBottomSheetState.AddressBottomSheetEvent.HideAddressFields -> {
                bindingRef.value?.cityInputLayout?.gone()
                bindingRef.value?.stateInputLayout?.gone()
                bindingRef.value?.addressInputLayout?.gone()
            }
            // Only the address field is shown for a valid pin code; city and state keep whatever
            // visibility the last Show or Hide event gave them.
            AddressBottomSheetState.AddressBottomSheetEvent.PincodeValid -> {
                bindingRef.value?.addressInputLayout?.visible()
            }
        }
    }
}
