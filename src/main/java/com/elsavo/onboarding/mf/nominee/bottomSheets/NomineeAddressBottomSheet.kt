/*
 * Shows an address form for a nominee or a guardian as an inflated View layout inside Compose, and
 * keeps it in step with AddressBottomsheetViewmodel's UI state. On entry it fills the view model
 * from NomineeDetail, or clears it, and then requests the lookup data. The AndroidView update
 * block writes state into the EditTexts. Text watchers send the user's edits back, skipping values
 * that already match state. The pin-code Next key, search and save all call
 * validatePinCodeAndCallApi, while NomineeAddressEventCollector reacts to view-model events. Two
 * helpers check the entered address against the first actual-or-KYC address record.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.addTextChangedListener
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.databinding.FragmentNomineeAddressBottomSheetBinding
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.scenes.gone
import com.google.android.material.textfield.TextInputEditText

/**
 * Renders the form and returns nothing. Results leave only through onSaveClick and onBackClicked,
 * both passed to the event collector together with nomineeDetail and isGuardianAddress.
 */
@Composable
fun NomineeAddressView(
    onBackClicked: () -> Unit,
    nomineeDetail: NomineeDetail,
    onSaveClick: (NomineeDetail) -> Unit,
    addressAddressInfoData: AddressInfoData? = null,
    isGuardianAddress: Boolean = false
) {
    // Registered but disabled, so system back is not intercepted
    BackHandler(enabled = false) {}

    val viewModel = hiltViewModel<AddressBottomsheetViewmodel>()
    // The State holder itself is kept, not just its value, so the event collector can read the
    // latest UI state when an event arrives rather than a value captured at launch.
    val uiStateHolder = viewModel.addressBottomSheetUiState.collectAsState()
    val uiState by uiStateHolder

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Holds null until the AndroidView factory runs. Every binding?. access below therefore does
    // nothing on the first composition and takes effect only on later recompositions.
    val bindingState = remember { mutableStateOf<FragmentNomineeAddressBottomSheetBinding?>(null) }
    var binding by bindingState
    val context = LocalContext.current
    // EditText references are held as Compose state so the DisposableEffects keyed on them run
    // again once the factory assigns them. That second run is the one that attaches the text
    // watchers.
    var pinCodeEditText by remember { mutableStateOf<TextInputEditText?>(null) }

    // EditText references
    var cityEditText by remember { mutableStateOf<TextInputEditText?>(null) }
    var stateEditText by remember { mutableStateOf<TextInputEditText?>(null) }
    var addressEditText by remember { mutableStateOf<TextInputEditText?>(null) }
    var countryEditText by remember { mutableStateOf<TextInputEditText?>(null) }

    // TextView references for error messages
    var tvStateError by remember { mutableStateOf<TextView?>(null) }
    var tvCityError by remember { mutableStateOf<TextView?>(null) }
    var tvAddressError by remember { mutableStateOf<TextView?>(null) }

    // Keyed on Unit, so collection starts once when the composable enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(
            NomineeAddressEventCollector(
                bindingState, context, isGuardianAddress, addressAddressInfoData, nomineeDetail,
                keyboardController, focusManager, onSaveClick, uiStateHolder, onBackClicked
            )
        )
    }

    // Seeding order matters. hideViews runs first, the fields are filled from the guardian or
    // nominee address, and getLookup runs last. An empty stored country falls back to the literal
    // "1".
    LaunchedEffect(Unit) {
        viewModel.hideViews()
        if (isGuardianAddress) {
            viewModel.updateCountry(if(nomineeDetail.guardianAddress.country.text.isNotEmpty()) nomineeDetail.guardianAddress.country.text else "1")
            viewModel.updatePinCodeFromGet(nomineeDetail.guardianAddress.pinCode.text)
            viewModel.updateAddress(nomineeDetail.guardianAddress.address.text)
            viewModel.updateCity(nomineeDetail.guardianAddress.city.text)
            viewModel.updateState(nomineeDetail.guardianAddress.state.text)
        } else {
            // When the nominee shares the investor's address, nothing is copied and every field is
            // cleared instead.
            if (!nomineeDetail.sameInvestorAndNomineeAddress) {
                viewModel.updateCountry(if(nomineeDetail.country.text.isNotEmpty()) nomineeDetail.country.text else "1")
                viewModel.updatePinCodeFromGet(nomineeDetail.pinCode.text)
                viewModel.updateAddress(nomineeDetail.address.text)
                viewModel.updateCity(nomineeDetail.city.text)
                viewModel.updateState(nomineeDetail.state.text)
            } else {
                viewModel.clearAll()
            }
        }
        viewModel.getLookup()
    }


    if (uiState.showCountryBottomSheet) {

        // The preselected entry is found by matching country names against
        // nomineeDetail.country.text, including in guardian mode. If nothing matches,
        // selectedCountry is null.
        val selectedCountryCountry =
            uiState.countryList.firstOrNull { it.name == nomineeDetail.country.text }
        CountryBottomSheet(
            onDismiss = { viewModel.showCountryBottomSheet(false) },
            countryList = uiState.countryList,
            selectedCountry = selectedCountryCountry?.name,
            onCountrySelected = { country ->
                viewModel.showCountryBottomSheet(
                    false
                )
                viewModel.updateCountryName(country.value)
                viewModel.updateCountry(country.name)
                viewModel.updateAddress("")
                viewModel.updatePinCode("")
                viewModel.updateCity("")
                viewModel.updateState("")

                binding?.cityInputLayout?.gone()
                binding?.stateInputLayout?.gone()
                binding?.addressInputLayout?.gone()
            }
        )
    }


    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory runs once per view instance. It inflates and binds the layout, publishes the
        // EditText and error-view references, and wires the pin-code actions to validation.
        AndroidView(
            factory = { ctx ->
                val inflater = LayoutInflater.from(ctx)
                val view = inflater.inflate(
                    R.layout.fragment_nominee_address_bottom_sheet,
                    null,
                    false
                )
                binding = FragmentNomineeAddressBottomSheetBinding.bind(view)

                // Initialize references
                binding?.etcity?.let { cityEditText = it }
                binding?.etPinCode?.let { pinCodeEditText = it }
                binding?.etCountry?.let { countryEditText = it }
                binding?.tvCityError?.let { tvCityError = it }
                binding?.tvAddressError?.let { tvAddressError = it }
                binding?.tvStateError?.let { tvStateError = it }
                binding?.etstate?.let { stateEditText = it }
                binding?.etAddress?.let { addressEditText = it }

                binding?.etPinCode?.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        viewModel.validatePinCodeAndCallApi()
                        true
                    } else {
                        false
                    }
                }

                binding?.tvSearchPincode?.setOnClickListener {
                    viewModel.validatePinCodeAndCallApi()
                }



                binding?.btnSave?.setOnClickListener {
                    viewModel.validatePinCodeAndCallApi()
                }

                view
            },
            modifier = Modifier.fillMaxWidth(),
            update = {
                binding?.etCountry?.setText(uiState.countryName)
                binding?.etCountry?.setSelection(uiState.countryName.length)

                binding?.etPinCode?.setText(uiState.pinCode)
                binding?.etPinCode?.setSelection(uiState.pinCode.length)

                binding?.etstate?.setText(uiState.state)
                binding?.etstate?.setSelection(uiState.state.length)

                binding?.etcity?.setText(uiState.city)
                binding?.etcity?.setSelection(uiState.city.length)

                binding?.etAddress?.setText(uiState.address)
                binding?.etAddress?.setSelection(uiState.address.length)
            }
        )
    }


    // Update save button based on pin code validity
    if (uiState.isPinCodeValid) {
        binding?.tvSearchPincode?.visibility = View.GONE
        binding?.btnSave?.text = context.getString(R.string.save)
    } else {
        binding?.tvSearchPincode?.visibility = View.VISIBLE
        binding?.btnSave?.text = context.getString(R.string.onboarding_search)
    }

    // Keyed on countryName, so the country text is written again each time the name changes, in
    // addition to the write in the update block.
    LaunchedEffect(uiState.countryName) {
        binding?.etCountry?.setText(uiState.countryName)
        binding?.etCountry?.setSelection(uiState.countryName.length)
    }



    // Handle tick icon state
    if (uiState.showTickIcon) {
        binding?.btnTick?.visibility = View.VISIBLE
    } else {
        binding?.btnTick?.visibility = View.GONE
    }



    // Handle pin code error
    if (uiState.pinCodeError) {
        binding?.tvPincodeError?.visibility = View.VISIBLE
        binding?.tvPincodeError?.text = context.getString(R.string.ob_pinCode_error)
    } else {
        binding?.tvPincodeError?.visibility = View.GONE
    }

    // City errors use the stored tvCityError reference, while the other error views are reached
    // through binding. Both point at views from the same binding.
    if (uiState.cityError) {
        tvCityError?.visibility = View.VISIBLE
        tvCityError?.text = context.getString(R.string.ob_city_error)
    } else {
        tvCityError?.visibility = View.GONE
    }

    if (uiState.stateError) {
        binding?.tvStateError?.visibility = View.VISIBLE
        binding?.tvStateError?.text = context.getString(R.string.ob_state_error)
    } else {
        binding?.tvStateError?.visibility = View.GONE
    }

    if (uiState.addressError) {
        binding?.tvAddressError?.visibility = View.VISIBLE
        binding?.tvAddressError?.text = context.getString(R.string.ob_address_error)
    } else {
        binding?.tvAddressError?.visibility = View.GONE
    }

    if (uiState.isLoading) {
        binding?.pincodeProgress?.visibility = View.VISIBLE
    } else {
        binding?.pincodeProgress?.visibility = View.GONE
    }

    // The listener is reassigned on every recomposition. It performs the same action as the one
    // set in the factory.
    binding?.tvSearchPincode?.setOnClickListener {
        viewModel.validatePinCodeAndCallApi()
    }

    // The first run sees a null reference and attaches nothing. When the factory sets the
    // reference the key changes, the effect runs again and adds the watcher. onDispose removes
    // that watcher before any re-keyed run.
    DisposableEffect(pinCodeEditText) {
        val textWatcherPinCode = pinCodeEditText?.addTextChangedListener(
            afterTextChanged = { s ->
                if (s.toString() != uiState.pinCode) {
                    viewModel.updatePinCode(s.toString())
                    // The pin-code error is hidden as soon as the user changes the text. It may
                    // reappear through state on a later validation.
                    binding?.tvPincodeError?.visibility = View.GONE
                }
            }
        )

        // Remove listener to avoid memory leaks
        onDispose { pinCodeEditText?.removeTextChangedListener(textWatcherPinCode) }
    }



    DisposableEffect(cityEditText) {
        val textWatcherCity = cityEditText?.addTextChangedListener(
            afterTextChanged = { s ->
                if (s.toString() != uiState.city) {
                    viewModel.updateCity(s.toString())
                }
            }
        )

        onDispose { cityEditText?.removeTextChangedListener(textWatcherCity) }
    }

    DisposableEffect(stateEditText) {
        val textWatcherState = stateEditText?.addTextChangedListener(
            afterTextChanged = { s ->
                if (s.toString() != uiState.state) {
                    viewModel.updateState(s.toString())
                }
            }
        )

        onDispose { stateEditText?.removeTextChangedListener(textWatcherState) }
    }

    DisposableEffect(addressEditText) {
        val textWatcherAddress = addressEditText?.addTextChangedListener(
            afterTextChanged = { s ->
                if (s.toString() != uiState.address) {
                    viewModel.updateAddress(s.toString())
                }
            }
        )

        onDispose { addressEditText?.removeTextChangedListener(textWatcherAddress) }
    }

}

fun compareGuardianAddressWithAddressInfo(
    addressAddressInfoData: AddressInfoData?,
    nomineeDetail: NomineeDetail
): Boolean {
    var addressInfo =
        addressAddressInfoData?.actual?.firstOrNull() ?: addressAddressInfoData?.kyc?.firstOrNull()

    if (addressInfo == null) {
        return true
    } else {
        return !(nomineeDetail.guardianAddress.address.text != addressInfo.addressLine1
                || nomineeDetail.guardianAddress.city.text != addressInfo.city
                || nomineeDetail.guardianAddress.state.text != addressInfo.state
                || nomineeDetail.guardianAddress.pinCode.text != addressInfo.pinCode)
    }
}

/**
 * Uses the same record selection and four-field exact match as the guardian check, but on the
 * nominee's own fields. Unlike the guardian version, it returns false when no address record
 * exists.
 */
fun compareNomineeAddressWithAddressInfo(
    addressAddressInfoData: AddressInfoData?,
    nomineeDetail: NomineeDetail
): Boolean {
    var addressInfo =
        addressAddressInfoData?.actual?.firstOrNull() ?: addressAddressInfoData?.kyc?.firstOrNull()

    if (addressInfo == null) {
        return false
    } else {
        return !(nomineeDetail.address.text != addressInfo.addressLine1
                || nomineeDetail.city.text != addressInfo.city
                || nomineeDetail.state.text != addressInfo.state
                || nomineeDetail.pinCode.text != addressInfo.pinCode)
    }
}
