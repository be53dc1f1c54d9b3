/*
 * Shows a nominee or guardian address form as a full-height modal sheet, with the form itself
 * built from an inflated data-binding layout hosted in Compose. The view model's UI state is the
 * single source of truth: field watchers push typed text into the model, and the AndroidView
 * update block and the statements after it write model state back into the views. On first
 * composition the model is seeded from the passed NomineeDetail, and events from the model's event
 * flow drive dismissal and saving. Saving builds a new NomineeDetail from the current UI state and
 * hands it to onSaveClick; the form itself never holds the result.
 */
package com.elsavo.dashboard.nominee.view

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.databinding.FragmentNomineeAddressPostLoginBottomSheetBinding
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianAddress
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NomineeAddressBottomSheetPostLogin(
    onDismiss: () -> Unit,
    onBackClicked: () -> Unit,
    nomineeDetail: NomineeDetail,
    onSaveClick: (NomineeDetail) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded opens the sheet straight to full height, and confirmValueChange
    // returning true accepts every state change, including swipe-to-hide.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            true
        }
    )
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                modalBottomSheetState.hide()
                onDismiss()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        sheetState = modalBottomSheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        dragHandle = null,
    ) {
        // The sheet's colours are transparent and there is no drag handle, so all visible styling
        // comes from the inflated layout.
        NomineeAddressView(onBackClicked, nomineeDetail, onSaveClick, onDismiss = onDismiss)
    }
}

@Composable
fun NomineeAddressView(
  onBackClicked: () -> Unit, nomineeDetail: NomineeDetail, onSaveClick: (NomineeDetail) -> Unit,
  isGuardianAddress:Boolean = false, onDismiss: () -> Unit
) {
    // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so the instance and its
    // state outlive recompositions of this sheet.
    val model = hiltViewModel<NomineeAddressPostLoginViewModel>()
    val uiState by model.addressBottomSheetUiState.collectAsState()
    // The binding and view references are remembered state because the AndroidView factory runs
    // only once; later code and the effects below reach the views through these refs, and setting
    // them in the factory triggers recomposition.
    val bindingRef = remember { mutableStateOf<FragmentNomineeAddressPostLoginBottomSheetBinding?>(null) }
    val context = LocalContext.current
    val pinCodeEditTextRef = remember { mutableStateOf<TextInputEditText?>(null) }
    val cityEditTextRef = remember { mutableStateOf<TextInputEditText?>(null) }
    val stateEditTextRef = remember { mutableStateOf<TextInputEditText?>(null) }
    val pinCodeErrorTextRef = remember { mutableStateOf<TextView?>(null) }
    val addressErrorTextRef = remember { mutableStateOf<TextView?>(null) }
    val cityErrorTextRef = remember { mutableStateOf<TextView?>(null) }
    // Keyed on Unit, so the collector runs once for as long as this composable stays in
    // composition.
    LaunchedEffect(key1 = Unit) {
            // uiState is a delegated local, so each read inside this lambda gets the latest state
            // at event time, not the value from when collection started.
            model.eventFlow.collect {
                when (it) {
                    is PostLoginAddressBottomSheetState.PostLoginAddressBottomSheetEvent.OnDismiss -> onDismiss()
                    PostLoginAddressBottomSheetState.PostLoginAddressBottomSheetEvent.PincodeError ->{
                            cityEditTextRef.value?.visibility=View.VISIBLE
                    }
                    PostLoginAddressBottomSheetState.PostLoginAddressBottomSheetEvent.SaveData -> {
                        // For a guardian the whole guardianAddress is replaced; otherwise the
                        // nominee's own address fields are overwritten. Every other field is kept
                        // by copy().
                        val updatedNominee = if (isGuardianAddress) {
                            nomineeDetail.copy(
                                guardianAddress = GuardianAddress(
                                    address = TextFieldState(uiState.address),
                                    city = TextFieldState(uiState.city),
                                    state = TextFieldState(uiState.state),
                                    country = TextFieldState(uiState.country),
                                    countryID = TextFieldState(uiState.countryCode),
                                    pinCode = TextFieldState(uiState.pinCode)
                                )
                            )
                        } else {
                            nomineeDetail.copy(

                                city = TextFieldState(uiState.city),
                                address = TextFieldState(uiState.address),
                                state = TextFieldState(uiState.state),
                                country =TextFieldState ( uiState.country),
                                countryID = TextFieldState(uiState.countryCode),
                                pinCode = TextFieldState(uiState.pinCode)
                            )
                        }
                        onSaveClick(updatedNominee)
                    }

                    else -> {}
                }
            }
        }
    // Seeds the model once from the incoming detail, choosing guardian or nominee fields to match
    // the save path above.
    LaunchedEffect(key1 = Unit) {
        if (isGuardianAddress){
            model.updateCountry(nomineeDetail.guardianAddress.country.text)
            model.updatePinCodeFromGet(nomineeDetail.guardianAddress.pinCode.text)
            model.updateAddress(nomineeDetail.guardianAddress.address.text)
            model.updateCity(nomineeDetail.guardianAddress.city.text)
            model.updateState(nomineeDetail.guardianAddress.state.text)
            // An empty country ID is stored as "1"; any non-empty ID passes through unchanged.
            model.updateCountryCode(nomineeDetail.guardianAddress.countryID.text.ifEmpty { "1" })
        }
        else {
            model.updateCountry(nomineeDetail.country.text)
            model.updatePinCodeFromGet( nomineeDetail.pinCode.text)
            model.updateAddress(nomineeDetail.address.text)
            model.updateCity(nomineeDetail.city.text)
            model.updateState(nomineeDetail.state.text)
            model.updateCountryCode(nomineeDetail.countryID.text.ifEmpty { "1" })
        }
       // The lookup request is made only after every field has been seeded.
       model.getLookup()

    }


    if (uiState.showCountryBottomSheet) {
        // The current country is matched by value, but the sheet's selection is given by name; a
        // country missing from the list gives null.
        val selectedCountryData =
            uiState.countryList.find { it.value == uiState.country }?.name
        // Picking a country stores its value as the country and its name as the country code, then
        // clears address, pin code, city and state so that no fields from the previous country
        // remain.
        CountryBottomSheet(
            onDismiss = { model.showCountryBottomSheet(false) },
            countryList = uiState.countryList,
            selectedCountry = selectedCountryData,
            onCountrySelected = {
                model.showCountryBottomSheet(false)
                model.updateCountry(it.value)
                model.updateCountryCode(it.name)
                model.updateAddress("")
                model.updatePinCode("")
                model.updateCity("")
                model.updateState("")
            }
        )
    }
    // The factory inflates the layout once and wires the click and text listeners; update re-runs
    // when the uiState it reads changes.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth(),
        factory = { context ->
            val binding: FragmentNomineeAddressPostLoginBottomSheetBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.fragment_nominee_address_post_login_bottom_sheet,
                    null,
                    false,
                )
            val countryEditText = binding.etCountry
            cityEditTextRef.value = binding.etcity
            val stateEditText = binding.etstate
            pinCodeEditTextRef.value = binding.etPinCode
            pinCodeErrorTextRef.value = binding.tvPincodeError
            cityErrorTextRef.value = binding.tvCityError
            addressErrorTextRef.value = binding.tvAddressError
            stateEditTextRef.value = stateEditText
            countryEditText.setOnClickListener { model.showCountryBottomSheet(true) }
            binding.btnSave.setOnClickListener { model.saveData() }
            binding.btnBack.setOnClickListener { onBackClicked() }
            binding.etAddress.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The equality check stops a loop: when the update block writes the model's
                    // address back into the field, this watcher sees equal text and does not call
                    // the model again.
                    if (s.toString() != uiState.address) {
                        model.updateAddress(s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            bindingRef.value = binding
            binding.root
        }, update = {

            bindingRef.value?.etCountry?.let {
                // Country and pin code are rewritten on every update without comparing, which
                // moves the cursor to the end each time.
                it.setText(uiState.country)
                it.setSelection(uiState.country.length)
            }
            bindingRef.value?.etPinCode?.let {
                it.setText(uiState.pinCode)
                it.setSelection(uiState.pinCode.length)
                // isBlank already covers empty text; a blank pin code hides the tick and shows the
                // search prompt.
                if (uiState.pinCode.isEmpty() || uiState.pinCode.isBlank())
                    {
                        bindingRef.value?.btnTick?.visibility = View.GONE
                        bindingRef.value?.tvSearchPincode?.visibility = View.VISIBLE
                    }
            }
            bindingRef.value?.etstate?.let {
                // State, city and address are written only when they differ, so the cursor is left
                // alone while the user types.
                if (it.text.toString() != uiState.state) {
                    it.setText(uiState.state)
                    it.setSelection(uiState.state.length)
                }
            }
            bindingRef.value?.etcity?.let {
                if (it.text.toString() != uiState.city) {
                    it.setText(uiState.city)
                    it.setSelection(uiState.city.length)
                }

            }
            bindingRef.value?.etAddress?.let {
                if (it.text.toString() != uiState.address) {
                    it.setText(uiState.address)
                    it.setSelection(uiState.address.length)
                }
            }
        }
    )

    if (uiState.isPinCodeValid) bindingRef.value?.tvSearchPincode?.visibility = View.GONE
    else bindingRef.value?.tvSearchPincode?.visibility = View.VISIBLE

    // With the tick shown, the search prompt is hidden and Save is relabelled; the else branch
    // reverses visibility but leaves the button text unchanged.
    if (uiState.showTickIcon){
        bindingRef.value?.btnTick?.visibility = View.VISIBLE
        bindingRef.value?.tvSearchPincode?.visibility = View.GONE
        bindingRef.value?.btnSave?.text = context.getString(R.string.save)}
    else {
        bindingRef.value?.btnTick?.visibility = View.GONE
        bindingRef.value?.tvSearchPincode?.visibility = View.VISIBLE}
    // Each error flag shows its message view with a fixed string or hides it; these run during
    // composition and do nothing until the binding exists.
    if (uiState.cityError) {
        cityErrorTextRef.value?.visibility = View.VISIBLE
        cityErrorTextRef.value?.text = context.getString(R.string.ob_city_error)
    } else {
        cityErrorTextRef.value?.visibility = View.GONE
    }
    if (uiState.pinCodeError) {
        bindingRef.value?.tvPincodeError?.visibility = View.VISIBLE
        bindingRef.value?.tvPincodeError?.text =
            context.getString(R.string.ob_pinCode_error)
    } else bindingRef.value?.tvPincodeError?.visibility = View.GONE
    if (uiState.stateError) {
        bindingRef.value?.tvStateError?.visibility = View.VISIBLE
        bindingRef.value?.tvStateError?.text = context.getString(R.string.ob_state_error)
    } else bindingRef.value?.tvStateError?.visibility = View.GONE
    if (uiState.addressError) {
        bindingRef.value?.tvAddressError?.visibility = View.VISIBLE
        bindingRef.value?.tvAddressError?.text = context.getString(R.string.ob_address_error)
    } else bindingRef.value?.tvAddressError?.visibility = View.GONE
    if (uiState.isLoading) {
        bindingRef.value?.pincodeProgress?.visibility = View.VISIBLE
    } else bindingRef.value?.pincodeProgress?.visibility = View.GONE
    // A new click listener is set on every recomposition, replacing the earlier one.
    bindingRef.value?.tvSearchPincode?.setOnClickListener {
        model.validatePinCodeAndCallApi()
    }
    // The key is null on the first composition, so nothing is attached until the factory sets the
    // pin-code ref and recomposition restarts this effect with the view as key.
    DisposableEffect(pinCodeEditTextRef.value) {
        var statusListener: TextWatcher? = null
        bindingRef.value?.etPinCode?.let { et ->
            statusListener = et.addTextChangedListener(afterTextChanged = { s ->
                if (s.toString() != uiState.pinCode) {
                    // The pin-code watcher uses the same compare-before-update guard as the
                    // address watcher, because the update block calls setText on every pass.
                    model.updatePinCode(s.toString())
                }
            })
        }

        pinCodeEditTextRef.value?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // On the keyboard search action all values are synced into the model before the
                // pin code is validated and looked up; consuming the action returns true.
                model.updateAllValues()
                model.validatePinCodeAndCallApi()
                true
            } else {
                false
            }
        }

        // Leaving the pin-code field also triggers validation and the lookup call.
        pinCodeEditTextRef.value?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                model.validatePinCodeAndCallApi()
            }
        }


        // Only the text watcher is removed on dispose; the editor-action and focus listeners stay
        // on the view until they are replaced.
        onDispose {
            statusListener?.let {
                pinCodeEditTextRef.value?.removeTextChangedListener(it)
            }
        }
    }

    // The city watcher follows the same lifecycle as the pin-code one: it attaches once the view
    // ref is set and is removed when the key changes or the composable leaves.
    DisposableEffect(cityEditTextRef.value) {
        var cityListener: TextWatcher? = null
        cityEditTextRef.value?.let { et ->
            cityListener = et.addTextChangedListener(afterTextChanged = { s ->
                if (s.toString() != uiState.city) model.updateCity(
                    s.toString()
                )
            })
        }

        onDispose {
            cityListener?.let {
                cityEditTextRef.value?.removeTextChangedListener(it)
            }
        }
    }
    // The state field is handled like the city field, forwarding edits only when they differ from
    // the model's state value.
    DisposableEffect(stateEditTextRef.value) {
        var stateListener: TextWatcher? = null
        stateEditTextRef.value?.let { et ->
            stateListener = et.addTextChangedListener(afterTextChanged = { s ->
                if (s.toString() != uiState.state) model.updateState(
                    s.toString()
                )
            })

        }
        onDispose {
            stateListener?.let {
                stateEditTextRef.value?.removeTextChangedListener(it)
            }
        }
    }

}
