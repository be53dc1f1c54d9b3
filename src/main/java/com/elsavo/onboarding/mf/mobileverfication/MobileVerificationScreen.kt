/*
 * Runs the mobile verification step by wiring remembered state holders to collector objects, which
 * fill them as the view model's flows emit, and to MobileVerificationActionDone, which starts the
 * checks. Five effects keyed on the view model each collect one flow: the country list, the
 * user-exists check, NRI verification, the OTP request and the profile status. A sixth effect then
 * requests the feature flags and the country list. The layout only reads this shared state: it
 * disables Continue and shows a spinner while loading, shows the field and country-list errors,
 * and opens the country picker and the two error sheets from their flags.
 */
package com.elsavo.onboarding.mf.mobileverfication

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.response.OBVerifyUserMobileNRIResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.UserExists
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.textFieldContentStyle
import com.elsavo.theme.toolBarTextStyle
import com.fiadvisor.R

/**
 * The onboarding step that verifies the investor's mobile number: the dialling code (picked from
 * the country list) and the number. Continue (or the keyboard's Done) checks the number
 * (MobileVerificationActionDone): an Indian number is checked for an existing account, or in the
 * re-KYC flow gets its OTP at once; any other code goes through NRI verification. When the OTP is
 * sent, the mobile OTP screen opens (verifyOtpMobile). A number that belongs to an account with a
 * PAN already registered offers the sign-in screen instead. Errors show in the error sheet.
 */
@Composable
fun MobileVerificationScreen(navController: NavController, rekyc: Boolean) {
    val context = LocalContext.current
    // Both view models come from hiltViewModel, so they are scoped to the current navigation
    // destination; formViewModel is only handed to ProfileStatusCollector.
    val viewModel: MobileVerificationViewModel = hiltViewModel()
    val formViewModel: FormViewModel = hiltViewModel()

    // This uses remember, not rememberSaveable, so the typed number and the chosen code survive
    // recomposition but are rebuilt from the initializers when the activity is recreated.
    val mobileState = remember(calculation = MobileStateInitializer)
    // Holds the "<country>_<code>" key; the button and the picker read only the code after "_".
    val countryCodeState = remember(calculation = CountryCodeStateInitializer)
    // Set by the collectors and the done action; while true, Continue is disabled and the spinner
    // covers the form.
    val isLoading = remember { mutableStateOf(false) }
    // Inline error under the field; any edit clears it, which also turns off the field's error
    // colour.
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // The sheet's message and its visibility are separate states; the sheet shows whenever the
    // flag is true, with whatever message is current at that moment.
    val bottomSheetErrorMessage = remember { mutableStateOf<String?>(null) }
    val isBottomSheetVisible = remember { mutableStateOf(false) }
    // A non-null value shows a second sheet that leads to sign-in; it can appear together with the
    // general error sheet.
    val panExistError = remember { mutableStateOf<ApiResultEvents.PanExistError?>(null) }
    val isUserExistResponse = remember { mutableStateOf<UserExists?>(null) }
    val verifyUserNRIResponse = remember { mutableStateOf<OBVerifyUserMobileNRIResponse?>(null) }
    val otpResponse = remember { mutableStateOf<MFOtp?>(null) }
    val profileStatusResponse = remember { mutableStateOf<ProfileStatusData?>(null) }
    // availableCountries is a snapshot list, so filling it recomposes the screen and lets the code
    // button open the picker; availableCountry is a plain list whose changes trigger no
    // recomposition.
    val availableCountries = remember { mutableStateListOf<FICommonLookupValue>() }
    val availableCountry = remember { mutableListOf<FICommonLookupValue>() }
    val countryList = remember { mutableStateOf<List<FILookup>?>(null) }
    // An empty string means no error; only non-blank text is shown under the field.
    val countryListError = remember { mutableStateOf("") }
    val showCountryPicker = remember { mutableStateOf(false) }
    // The State itself, not its value, goes to the done action, so each tap reads the flag as it
    // is then.
    val isSurepassEnabled = viewModel.isSurepassEnabled.collectAsState()

    // The OTP screen's route separates its arguments with "?", as it is registered.
    val redirectionToOTPFlow: (String, Boolean, String, String, String) -> Unit =
        { mobile, changeAllowed, referenceId, message, screenTitle ->
            navController.navigate(
                "verifyOtpMobile?mobile=${Uri.encode(mobile)}?changeAllowed=$changeAllowed" +
                    "?referenceId=${Uri.encode(referenceId)}?message=${Uri.encode(message)}" +
                    "?screenTitle=${Uri.encode(screenTitle)}"
            )
        }

    // The view model's flows drop events nobody collects, so collection starts before the
    // requests below are made.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so collection restarts only if a different instance is
        // supplied, not on recomposition.
        viewModel.countryCodeResponse.collect(
            CountryListCollector(availableCountries, availableCountry, isLoading, countryList, context, countryListError)
        )
    }
    // Each flow gets its own effect because collect suspends until cancelled; a second collect in
    // the same effect would never start.
    LaunchedEffect(viewModel) {
        viewModel.userExists.collect(
            UserExistsCollector(
                isLoading, isUserExistResponse, viewModel, rekyc, context, countryCodeState, mobileState,
                errorMessage, bottomSheetErrorMessage, isBottomSheetVisible, panExistError
            )
        )
    }
    LaunchedEffect(viewModel) {
        viewModel.verifyUserNRI_.collect(
            VerifyUserNriCollector(
                isLoading, verifyUserNRIResponse, viewModel, countryCodeState, mobileState, isUserExistResponse,
                errorMessage, bottomSheetErrorMessage, isBottomSheetVisible, panExistError
            )
        )
    }
    // The OTP collector gets redirectionToOTPFlow, so navigation to the OTP screen follows from
    // its emissions, not from the layout.
    LaunchedEffect(viewModel) {
        viewModel.triggerOTP.collect(
            MobileVerificationOtpCollector(
                isLoading, otpResponse, redirectionToOTPFlow, rekyc, countryCodeState, mobileState,
                isUserExistResponse, viewModel, bottomSheetErrorMessage, isBottomSheetVisible
            )
        )
    }
    LaunchedEffect(viewModel) {
        viewModel.profileStatus.collect(
            ProfileStatusCollector(
                isLoading, profileStatusResponse, formViewModel, viewModel, context, navController,
                bottomSheetErrorMessage, isBottomSheetVisible
            )
        )
    }
    // Keyed on Unit, so both requests run once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getFeatureResponse()
        viewModel.countryListResponses()
    }

    // Rebuilt on every composition; it takes the number as an argument, read from mobileState at
    // the moment of the tap.
    val onDone = MobileVerificationActionDone(
        rekyc, viewModel, context, mobileState, isLoading, countryCodeState, isSurepassEnabled,
        bottomSheetErrorMessage, isBottomSheetVisible
    )

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxWidth().padding(25.dp)) {
            Text(text = stringResource(R.string.onboarding_verify_contact_details), style = toolBarTextStyle)
            Row(modifier = Modifier.fillMaxWidth().padding(top = 25.dp), verticalAlignment = Alignment.CenterVertically) {
                // The dialling code is the part of the country key after "_", e.g. "ind_91".
                OutlinedButton(
                    onClick = { if (availableCountries.isNotEmpty()) showCountryPicker.value = true },
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // For "ind_91" this shows "+91"; a key with no "_" would show in full, since
                    // substringAfter then returns the original string.
                    Text(text = "+" + countryCodeState.value.text.substringAfter("_"), style = textFieldContentStyle)
                }
                Spacer(Modifier.width(10.dp))
                // Each edit stores both the TextFieldValue, which keeps the cursor and selection,
                // and its plain text, which is what onDone receives.
                OutlinedTextField(
                    value = mobileState.value.textFieldValue,
                    onValueChange = { value ->
                        mobileState.value.textFieldValue = value
                        mobileState.value.text = value.text
                        errorMessage.value = null
                    },
                    singleLine = true,
                    isError = errorMessage.value != null,
                    textStyle = textFieldContentStyle,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onDone(mobileState.value.text) }),
                    modifier = Modifier.weight(1f)
                )
            }
            // The field error and the country-list error are separate states, so both can show at
            // once.
            errorMessage.value?.let { Text(text = it, style = errorTextStyle, modifier = Modifier.padding(top = 5.dp)) }
            if (countryListError.value.isNotBlank()) {
                Text(text = countryListError.value, style = errorTextStyle, modifier = Modifier.padding(top = 5.dp))
            }
            // Continue calls enableShowErrors before onDone; the keyboard's Done runs onDone
            // without it.
            PrimaryCTABtn(
                isButtonDisable = isLoading.value,
                onClick = { mobileState.value.enableShowErrors(); onDone(mobileState.value.text) },
                modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
                text = stringResource(R.string.onboarding_continue)
            )
        }
        // Drawn after the Column inside the Box, so the spinner sits on top of the form.
        if (isLoading.value) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = fi_theme_light_primary)
        }
    }

    if (showCountryPicker.value) {
        // selectedCountry receives only the dialling code. Picking a country with value "India"
        // and name "91" stores "ind_91"; spaces are removed before taking three letters, so
        // "United States" gives "uni".
        CountryBottomSheet(
            onDismiss = { showCountryPicker.value = false },
            countryList = availableCountries,
            selectedCountry = countryCodeState.value.text.substringAfter("_"),
            onCountrySelected = { country ->
                // The key keeps the "<country>_<code>" form the requests split on.
                countryCodeState.value.text = country.value.replace(" ", "").lowercase().take(3) + "_" + country.name
                showCountryPicker.value = false
            },
            hideCountryFlag = false
        )
    }
    // The close callback only clears the flag, so the old message stays until a collector replaces
    // it.
    if (isBottomSheetVisible.value) {
        ShowErrorBottomSheet(bottomSheetErrorMessage.value) { isBottomSheetVisible.value = false }
    }
    panExistError.value?.let {
        ShowErrorBottomSheet(it.message, NavigateToSignInAction(viewModel, navController, panExistError))
    }
}
