/*
 * Connects a Hilt view model to a scrollable form. On each composition it copies the route's
 * nominee index and guardian flag into the view model, then renders the view model's form fields:
 * the lookup field as a country drop-down, and text fields with inline errors. Loading, error and
 * redirect events from the view model's shared flow drive the spinner, the error line and
 * navigation back. The country sheet edits the same lookup field the drop-down shows, so a
 * selection appears in the form at once.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.commonComponents.DropDownField
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.TopBar
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.textFieldContentStyle
import com.fiadvisor.R

/**
 * Edits the communication address of a nominee, or of the nominee's guardian (the route's
 * nomineeindex and isfromguardianflow arguments). The form starts with the country and the pin
 * code; a pin code search (keyboard Done on the pin code) fills state and city and adds the
 * address line. Save validates every field; a valid address is stored on the nominee and the
 * screen returns to the nominee form.
 */
@Composable
fun EquityAddressChangeScreen(navController: NavController) {
    val context = LocalContext.current
    val viewModel: EquityNomineeChangeAddressViewModel = hiltViewModel()
    // Missing arguments fall back to nominee 0 and the non-guardian flow. Both values are written
    // on every recomposition, so they are in place before the effects below call the view model.
    val arguments = navController.currentBackStackEntry?.arguments
    viewModel.selectedNomineeIndex = arguments?.getInt("nomineeindex") ?: 0
    viewModel.isFromGuardianFlow = arguments?.getBoolean("isfromguardianflow") ?: false

    // isLoading mirrors the loader events and also disables the Save button while true.
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var showCountrySheet by remember { mutableStateOf(false) }
    // Read so the form is drawn again when the pin code search adds or clears fields.
    viewModel.formStateSize.value

    // Keyed on Unit, so screen tracking and the country fetch run once when the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        trackEquityAddressScreen(context)
        viewModel.getCountry()
    }
    // Keyed on the view model, so the collector restarts only if a different view model instance
    // is supplied.
    LaunchedEffect(viewModel) {
        viewModel.sharedFlow.collect { event ->
            when (event) {
                is ApiResultEvents.ShowProgressLoader -> isLoading = event.isLoading
                is ApiResultEvents.ShowError -> {
                    // An error also clears the loader, so a failed request never leaves Save
                    // disabled.
                    isLoading = false
                    errorMessage = event.message
                }
                is ApiResultEvents.RedirectToAnotherScreen -> {
                    isLoading = false
                    // The redirect event ends the screen by popping back to the nominee form that
                    // opened it.
                    navController.popBackStack()
                }
                else -> {}
            }
        }
    }
    // System back pops the screen without saving, the same as the top bar's back arrow.
    BackHandler { navController.popBackStack() }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TopBar(
                title = stringResource(R.string.onboarding_equity_manual_address),
                showBack = true,
                onBackClick = { navController.popBackStack() }
            )
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp)) {
                // Fields are drawn in the form's current order. The pin code search can add or
                // remove fields, which is why formStateSize is read above.
                viewModel.formState.fields.forEach { field ->
                    when {
                        // The when has no else branch, so a field that is neither a lookup nor a
                        // text validator is not drawn.
                        field is SelectOptionLookupState -> DropDownField(
                            fieldState = field,
                            hint = "Country",
                            onClick = { showCountrySheet = true }
                        )
                        field is FormTextValidators -> {
                            // The label is the field name with its first letter upper-cased. Done
                            // runs the view model check matching the field name; fields other than
                            // pinCode, city and address do nothing on Done.
                            OutlinedTextField(
                                value = field.value,
                                onValueChange = { field.change(it) },
                                label = { Text(field.name.replaceFirstChar { it.uppercase() }) },
                                isError = field.hasError,
                                singleLine = true,
                                textStyle = textFieldContentStyle,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = {
                                    when (field.name) {
                                        "pinCode" -> viewModel.validatePinCode(field.value)
                                        "city" -> viewModel.validateCity(field.value)
                                        "address" -> viewModel.validateAddress(field.value)
                                    }
                                }),
                                modifier = Modifier.fillMaxWidth().padding(top = 10.dp)
                            )
                            // The field's own error text shows only while its hasError flag is
                            // set, under that field.
                            if (field.hasError) {
                                Text(field.errorMessage, style = errorTextStyle, modifier = Modifier.padding(top = 5.dp))
                            }
                        }
                    }
                }
                errorMessage?.let { Text(it, style = errorTextStyle, modifier = Modifier.padding(top = 10.dp)) }
                // Save calls whole-screen validation; the button stays disabled while isLoading is
                // true, so a second tap cannot start another save mid-request.
                PrimaryCTABtn(
                    isButtonDisable = isLoading,
                    onClick = { viewModel.validateScreen() },
                    modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 20.dp),
                    text = stringResource(R.string.save)
                )
            }
        }
        // Drawn last in the same Box, so the spinner overlays the form at its centre.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = fi_theme_light_primary)
        }
    }

    if (showCountrySheet) {
        // The sheet edits the first lookup field in the form; if there is none, picking a country
        // only closes the sheet.
        val countryState = viewModel.formState.fields.firstOrNull { it is SelectOptionLookupState } as SelectOptionLookupState?
        CountryBottomSheet(
            onDismiss = { showCountrySheet = false },
            countryList = viewModel.defaultCountry,
            selectedCountry = countryState?.value?.value,
            onCountrySelected = { country ->
                countryState?.select(country)
                showCountrySheet = false
            }
        )
    }
}
