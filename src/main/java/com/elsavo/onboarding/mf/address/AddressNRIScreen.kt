/*
 * Renders the NRI address step of onboarding as Compose UI backed by AddressNRIFlowViewModel.
 * AddressNRI wires back handling and a data-change confirmation, AddressNRIContent starts the
 * one-time loads and collects the PAN/KYC status flow, and AddressNRIContentWithState draws the
 * communication address form with its country, help and FAQ bottom sheets. The form grows in
 * stages: country and pin code come first, and state, city and address appear only once the view
 * model's field count passes two. Unticking the same-address toggle adds PermanentAddress, which
 * repeats that form against a second form state. sameAddress compares both forms with the
 * addresses already on record.
 */
package com.elsavo.onboarding.mf.address

import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fiadvisor.R
import com.elsavo.commonComponents.AddressTextField
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.commonComponents.DropDownField
import com.elsavo.commonComponents.InputTextField
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.OBBackConfirmationBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.AddressNRIFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_black_shade
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.toolBarTextStyle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Entry composable for the NRI address step. It resolves the view model from
 * LocalViewModelStoreOwner, renders AddressNRIContent, and holds the back decision logic and the
 * data-change confirmation sheet. isFromEdit picks where backAction leads and seeds
 * isBckButtonVisible.
 */
@Composable
fun AddressNRI(
    selectedFIProduct: FIProductNew,
    showBackBottomSheet: (Boolean) -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    redirectionAction: (AddressRedirectionAction) -> Unit,
    isFromEdit: Boolean,
    onNextPressed: () -> Unit
) {
    // error() throws IllegalStateException when no ViewModelStoreOwner is in scope, so this
    // composable must sit under an activity, fragment or navigation entry that provides one.
    val viewModel: AddressNRIFlowViewModel = hiltViewModel(
        LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))

    // Only read by the back logic and never written here, so it keeps the isFromEdit value it was
    // created with.
    val isBckButtonVisible = remember { mutableStateOf(isFromEdit) }
    val showDataChangeBottomSheet = remember { mutableStateOf(false) }

    // From edit mode, back returns to the address verification screen; otherwise the caller gets a
    // generic OnBackPressed redirection.
    val backAction = action@ {
        if (isFromEdit) {
            redirectionAction(AddressRedirectionAction.AddressVerificationScreen)
        } else {
            redirectionAction(AddressRedirectionAction.OnBackPressed)
        }
    }

    // The pan string the content passes in is ignored; each call only forwards to onNextPressed.
    val onNext = action@{pan: String ->
        onNextPressed()
    }

    // showBackBottomSheet is passed in the slot AddressNRIContent names isBackButtonVisible, so
    // that content reports through the caller's back-sheet callback.
    AddressNRIContent(viewModel, selectedFIProduct,showBackBottomSheet, onNext)

    // Decision logic: checkUnsavedAddress is true only for MutualFund or Equity when sameAddress
    // finds no change. For MutualFund with the back button visible, an unchanged address goes
    // straight back, and a changed one opens the data-change sheet. Otherwise the log-out sheet
    // (MutualFund) or back sheet (other products) gets true when there are edits, or when the
    // product is neither MutualFund nor Equity. Example: Equity with no edits calls
    // showBackBottomSheet(false).
    BackHandler(enabled = false, onBack = {
        val sameAddress = sameAddress(viewModel)

        val checkUnsavedAddress = (selectedFIProduct == FIProductNew.MutualFund || selectedFIProduct == FIProductNew.Equity) && sameAddress

        if (selectedFIProduct == FIProductNew.MutualFund) {
            if(isBckButtonVisible.value) {
                if (sameAddress) {
                    backAction()
                } else {
                    showDataChangeBottomSheet.value = true
                }
            } else {
                if (checkUnsavedAddress) {
                    showLogOutConfirmBottomSheet(false)
                } else {
                    showLogOutConfirmBottomSheet(true)
                }
            }
        } else {
            if(checkUnsavedAddress) {
                showBackBottomSheet(false)
            } else {
                showBackBottomSheet(true)
            }
        }
    })
    // The sheet takes three callbacks; the first and third only dismiss it, while the second runs
    // backAction before dismissing.
    if (showDataChangeBottomSheet.value) {
        OBBackConfirmationBottomSheet(
            { showDataChangeBottomSheet.value = false },
            {
                backAction()
                showDataChangeBottomSheet.value = false
            },
            {
                showDataChangeBottomSheet.value = false
            }
        )
    }
}

/**
 * Starts the one-off work for the screen and delegates drawing to AddressNRIContentWithState. Each
 * LaunchedEffect has a constant key, so its block runs once while this composable stays in
 * composition.
 */
@Composable
fun AddressNRIContent(
    viewModel: AddressNRIFlowViewModel,
    selectedFIProduct: FIProductNew,
    isBackButtonVisible: (Boolean) -> Unit,
    onNavigateToOther: (String) -> Unit
) {
    // Loads the stored address for the product and logs a page view under the nri_physical_address
    // name.
    LaunchedEffect(true) {
        viewModel.fetchAddress(selectedFIProduct)
        ComponentDispatcher.logPageView("nri_physical_address", CleverTapEventType.CommonPayloadForCleverTap())
    }
    LaunchedEffect(Unit) {
        // PAN/KYC details are requested only for MutualFund, using the product's value string.
        if (selectedFIProduct == FIProductNew.MutualFund) {
            viewModel.fetchPanKycDetail(selectedFIProduct.value)
        }
    }
    // Collection lasts for as long as this composable is composed; the collector gets the product
    // and the callback so it can react to each status emission.
    LaunchedEffect(true) {
        viewModel.panKycStatusFlow.collect(AddressNRIContentActionCollector(selectedFIProduct, isBackButtonVisible))
    }
    AddressNRIContentWithState(
        viewModel = viewModel,
        selectedFIProduct = selectedFIProduct,
        onNavigateToOther = { onNavigateToOther(it) }
    )
}

/**
 * Draws the communication address form, Continue button, progress spinner and the country,
 * need-help and FAQ bottom sheets. Sheet visibility lives in local remembered flags, while field
 * values, field counts and toggle state live in the view model. Lookup and FAQ results are
 * inspected during composition to open the matching sheet.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun AddressNRIContentWithState(
    viewModel: AddressNRIFlowViewModel,
    selectedFIProduct: FIProductNew,
    onNavigateToOther: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    // remember keeps the formState reference read on first composition; later recompositions reuse
    // it even if the view model swaps the property.
    val formState = remember{viewModel.formState}
    val formStateSize = viewModel.communicationStateSize
    val permanentFormStateSize = viewModel.permanentStateSize
    // find returns null when no field has this name, and the cast to a non-null type then throws,
    // so the form state must already contain the nriPincode and nriCountry fields.
    val pinCodeState = formState.fields.find { it.name == "nriPincode" } as FormTextValidators
    val countryStatusState = formState.fields.find { it.name == "nriCountry" } as SelectOptionLookupState
    val showCountryPopup = remember { mutableStateOf(false) }
    val showProgress = remember { mutableStateOf(false) }
    val isNavigation = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val isPermanentToggleClicked = remember {viewModel.isPermanentToggleClicked}
    val isFetchData = remember{viewModel.isFetchData}
    // Shared with PermanentAddress, which inspects the same lookup response.
    val lookUpResponse = viewModel.lookupResponse
    val showNeedHelp = remember {mutableStateOf(false)}
    val showFaq = remember {mutableStateOf(false)}
    val faqViewModel: FaqViewModel = hiltViewModel()
    val faqResponse = faqViewModel.faqResponse
    val keyboardController = LocalSoftwareKeyboardController.current

    // A successful lookup (requested by getCountry below) stores every key's values in
    // OBDataStore, opens the country sheet, and resets the response to null so the same result is
    // not processed again on the next recomposition.
    val lookupResponseVal = lookUpResponse.value
    when (val lookupData = lookupResponseVal) {
        is FIDataState.Success -> {
            showCountryPopup.value = true
            lookupData.data.forEach { lookup ->
                OBDataStore.addNLookupValuesByKey(lookup.key, lookup.values)
            }
            viewModel.lookupResponse.value = null
        }
        else ->{}
    }

    // When an FAQ load succeeds, the effect closes the need-help sheet and opens the FAQ sheet.
    // Its constant key means it runs once each time this Success branch enters composition.
    when (faqResponse.value) {
        is FIDataState.Success -> {
            LaunchedEffect(true) {
                showNeedHelp.value = false
                showFaq.value = true
            }
        }
        else -> {}
    }
    // The collector is handed isNavigation and showProgress, the same flags that gate the Continue
    // button and the spinner, plus the navigation callback.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect(
            AddressNRIContentWithStateEventCollector(
                isNavigation = isNavigation,
                onNavigateToOther = onNavigateToOther,
                showProgress = showProgress
            )
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // main view
        Column(
            modifier = Modifier
                .blurEffect()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(id = R.string.onboarding_address_nri_msg),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .align(Alignment.Start),
                color = fi_black_shade,
                style = mobileNumberTextStyle
            )
            Spacer(modifier = Modifier.height(10.dp))

            // country picker.
            DropDownField(
                countryStatusState,
                stringResource(id = R.string.onboarding_address_country),
                {
                    focusManager.clearFocus()
                    showCountryPopup.value = true
                },
                {}
            )

            // The pin code field keeps only what the filter below accepts; anything else leaves
            // the stored value unchanged.
            Spacer(modifier = Modifier.height(10.dp))

            // pin code input.
            InputTextField(
                pinCodeState,
                stringResource(id = R.string.onboarding_address_pincode),
                focusManager = focusManager,
                onValidate = {
                    viewModel.validateNRIPinCode(pinCodeState.value, false)
                },
                onValueChange = { value ->
                    val regex = Regex("[^a-zA-Z0-9]")
                    if (value.isNotEmpty() && value.first() == ' ') {
                        // Input starting with a space is trimmed and stored. Example: " 12345"
                        // becomes "12345".
                        pinCodeState.change(value.trim())
                    } else if (value.length <= 10 && !value.contains(" ") && !regex.containsMatchIn(value)) {
                        // Otherwise the value is accepted only when it has at most 10 characters
                        // and consists solely of ASCII letters and digits. Example: "SW1A1AA" is
                        // accepted, "SW1A 1AA" is rejected.
                        pinCodeState.change(value)
                    }
                },
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
                singleLine = true,
                onDone = {
                    viewModel.validateSearch(false)
                },
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Country and pin code are the first two fields; once the view model reports more than
            // two, the state, city and address fields are looked up by name, and the same throwing
            // cast applies if any is missing.
            if(formStateSize.value > 2) {
                val selectedState =
                    formState.fields.find { it.name == "nriState" } as FormTextValidators
                val cityState =
                    formState.fields.find { it.name == "nriCity" } as FormTextValidators
                val addressState =
                    formState.fields.find { it.name == "nriAddress" } as FormTextValidators

                // State, city and address share one filter: whitespace runs collapse to a single
                // space, an empty result is stored, a leading space is trimmed, and other text is
                // kept only within the length cap (25, 40 and 200 characters). Example for state:
                // "New   South Wales" becomes "New South Wales", 15 characters, so it is accepted.
                InputTextField(
                    selectedState,
                    stringResource(id = R.string.onboarding_address_state),
                    focusManager = focusManager,
                    onValidate = {
                        viewModel.validateNRIState(selectedState.value, false)
                    },
                    onValueChange = { value ->
                        val text = Regex("\\s+").replace(value, " ")
                        if (text.isEmpty()) {
                            // Lets the user clear the field completely.
                            selectedState.change(text)
                        } else if (text.isNotEmpty() && text.first() == ' ') {
                            selectedState.change(text.trim())
                        } else if (text.length <= 25) {
                            // Text longer than 25 characters is dropped, so the field keeps its
                            // previous value.
                            selectedState.change(text)
                        }
                    },
                    onDone = {},
                )
                Spacer(modifier = Modifier.height(10.dp))

                InputTextField(
                    cityState,
                    stringResource(id = R.string.onboarding_address_city),
                    focusManager = focusManager,
                    onValidate = {
                        viewModel.validateNRICity(cityState.value, false)
                    },
                    onValueChange = { value ->
                        val text = Regex("\\s+").replace(value, " ")
                        if (text.isEmpty()) {
                            cityState.change(text)
                        } else if (text.isNotEmpty() && text.first() == ' ') {
                            cityState.change(text.trim())
                        } else if (text.length <= 40) {
                            // The city cap is 40 characters.
                            cityState.change(text)
                        }
                    },
                    onDone = {},
                )
                Spacer(modifier = Modifier.height(10.dp))

                AddressTextField(
                    addressState,
                    stringResource(id = R.string.onboarding_address_form),
                    false,
                    focusManager,
                    {
                        // The false flag marks the communication form; PermanentAddress passes
                        // true for the same validators.
                        viewModel.validateNRIAddress(addressState.value, false)
                    },
                    { value ->
                        val text = Regex("\\s+").replace(value, " ")
                        if (text.isEmpty()) {
                            addressState.change(text)
                        } else if (text.isNotEmpty() && text.first() == ' ') {
                            addressState.change(text.trim())
                        } else if (text.length <= 200) {
                            // The address cap is 200 characters.
                            addressState.change(text)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(15.dp))
                // toggle: permanent address is the same as the communication address
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Image(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Flips the toggle; a null value becomes true because null != true.
                            viewModel.isPermanentToggleClicked.value = viewModel.isPermanentToggleClicked.value != true
                            // isPermanentToggleClicked was remembered from the same view model
                            // property, so it already reflects the flip above. Ticking the box
                            // clears field data.
                            if (isPermanentToggleClicked.value == true)
                                viewModel.clearFieldData()
                            // Unticking always calls removeFields; isFetchData is reset to false
                            // only when it was true at that point.
                            if (isFetchData.value == true) {
                                if (viewModel.isPermanentToggleClicked.value == false) {
                                    viewModel.removeFields()
                                    isFetchData.value = false
                                }
                            } else {
                                if (viewModel.isPermanentToggleClicked.value == false)
                                    viewModel.removeFields()
                            }
                        },
                        painter = if (isPermanentToggleClicked.value == true) painterResource(id = R.drawable.ic_onboarding_round_blue_checkbox) else painterResource(id = R.drawable.ic_onboarding_blue_outline_unselected),
                        contentDescription = null,
                    )
                    Text(
                        text = stringResource(id = R.string.onboarding_address_same_msg),
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .align(Alignment.CenterVertically),
                        color = fi_black_shade,
                        style = mobileNumberTextStyle
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The permanent form shows only when the toggle is explicitly false; both true and
                // null keep it hidden.
                if (isPermanentToggleClicked.value == false)
                    PermanentAddress(
                        viewModel = viewModel,
                        formStateSize = permanentFormStateSize
                    )
            }

            // Bottom padding so the last fields can scroll clear of the Continue button and help
            // text overlaid at the bottom of the Box.
            Spacer(modifier = Modifier.height(200.dp))
        }

        // The spinner is drawn over the form; the same flag makes the Continue button ignore taps.
        if (showProgress.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // The scope survives recompositions and is cancelled when this column leaves
            // composition, so the scroll animation below is tied to the screen.
            val coroutineScope = rememberCoroutineScope()
            // main button section
            PrimaryCTABtn(
                onClick = {
                    if (!showProgress.value && !isNavigation.value) {
                        // With only country and pin code shown, Continue validates the
                        // communication search, which is the same call the pin code's Done action
                        // makes.
                        if (formStateSize.value <= 2) {
                            focusManager.clearFocus()
                            viewModel.validateSearch(false)
                        } else if (isPermanentToggleClicked.value == false && permanentFormStateSize.value <= 2) {
                            focusManager.clearFocus()
                            viewModel.validateSearch(true)
                        } else {
                            focusManager.clearFocus()
                            // Full validation returns an error index and a field count; a negative
                            // index means nothing failed, so no scroll happens.
                            val errorPosition = viewModel.validateScreen(selectedFIProduct)
                            if (errorPosition.first >= 0) {
                                // Assumes evenly sized fields and scrolls to the failing one.
                                // Example: maxValue 1200 with 6 fields gives a fieldHeight of 200,
                                // and index 3 scrolls to 601.
                                val fieldHeight = scrollState.maxValue / errorPosition.second
                                val scrollPosition = errorPosition.first * fieldHeight + 1
                                coroutineScope.launch {
                                    scrollState.animateScrollTo(scrollPosition)
                                }
                            }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.onboarding_continue)
            )

            // need help text
            Text(stringResource(id = R.string.onboarding_tail_help_text),
                textAlign = TextAlign.Center,
                style = needHelpTextStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        showNeedHelp.value = true
                    })

            if (showCountryPopup.value) {
                // Country options come from the lookup cache. When they are missing, getCountry
                // starts a fetch, and the lookup handling near the top of this composable stores
                // the result and reopens the sheet.
                val lookUpCalls = viewModel.getLookupByByKey(FILookupType.CountryOfBirth.value)
                if (lookUpCalls != null) {
                    // The currently selected country is passed in so the sheet can mark it.
                    val selectedValue = countryStatusState.value.value
                    CountryBottomSheet(
                        {
                            // Dismissing closes the sheet and hides the soft keyboard.
                            showCountryPopup.value = false
                            GlobalScope.launch {
                                keyboardController?.hide()
                            }
                        },
                        lookUpCalls,
                        selectedValue,
                        { lookupValue ->
                            countryStatusState.select(lookupValue)
                            showCountryPopup.value = false
                        }
                    )
                } else {
                    viewModel.getCountry()
                }
            }
            if (showNeedHelp.value) {
                NeedHelpBottomSheet(
                    {
                        showNeedHelp.value = false
                    },
                    {
                        // The first tap on the address help loads Address FAQs; later taps reset
                        // the cached list to that category. Either way, the FAQ sheet opens at
                        // once.
                        if (faqViewModel.itemsState.isEmpty()) {
                            faqViewModel.fetchFAQ(FAQCategory.Address)
                        } else {
                            faqViewModel.resetFaq(FAQCategory.Address)
                        }
                        showNeedHelp.value = false
                        showFaq.value = true
                    },
                    {
                        // The KYC option only starts a fetch. The sheets switch when the FAQ
                        // response succeeds, through the Success handling above.
                        faqViewModel.fetchFAQ(FAQCategory.Kyc)
                    },
                )
            }

            // Item taps go to the FAQ view model, which owns the items shown in this sheet.
            if (showFaq.value) {
                ShowFAQBottomSheet(
                    { showFaq.value = false },
                    faqViewModel.itemsState,
                    { faq ->
                        faqViewModel.onItemClicked(faq)
                    },
                )
            }
        }
    }
}


/**
 * Permanent address form, drawn when the same-address toggle is unticked. It mirrors the
 * communication form's country, pin code, state, city and address fields against
 * formStatePermanentAddress and passes true to the shared validators. It grows past country and
 * pin code once the permanent field count, passed in as formStateSize, exceeds two. Its own
 * country sheet opens only when the lookup cache already holds the options.
 */
@Composable
fun PermanentAddress(
    viewModel: AddressNRIFlowViewModel,
    formStateSize : MutableState<Int>
) {
    val formState = remember {viewModel.formStatePermanentAddress}
    // These casts throw if the permanent form state lacks fields with these names.
    val permanentAddressPinCodeState = formState.fields.find { it.name == "nriPincode" } as FormTextValidators
    val showCountryPopup = remember { mutableStateOf(false) }
    val permanentAddressCountryStatusState = formState.fields.find { it.name == "nriCountry" } as SelectOptionLookupState
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lookUpResponse = viewModel.lookupResponse
    // Reads the same lookupResponse as the parent. A Success here stores the lookups, opens this
    // form's country sheet, and resets the shared response to null.
    val lookupResponseVal = lookUpResponse.value
    when (val lookupData = lookupResponseVal) {
        is FIDataState.Success -> {
            showCountryPopup.value = true
            lookupData.data.forEach { lookup ->
                OBDataStore.addNLookupValuesByKey(lookup.key, lookup.values)
            }
            viewModel.lookupResponse.value = null
        }
        else ->{}
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(id = R.string.onboarding_address_permanent),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                textAlign = TextAlign.Start,
                style = toolBarTextStyle
            )

            Spacer(modifier = Modifier.height(10.dp))

            DropDownField(
                permanentAddressCountryStatusState,
                stringResource(id = R.string.onboarding_address_country),
                {
                    focusManager.clearFocus()
                    showCountryPopup.value = true
                },
                {}
            )

            Spacer(modifier = Modifier.height(10.dp))

            // pin code input.
            InputTextField(
                permanentAddressPinCodeState,
                stringResource(id = R.string.onboarding_address_pincode),
                focusManager = focusManager,
                onValidate = {
                    viewModel.validateNRIPinCode(permanentAddressPinCodeState.value, true)
                },
                onValueChange = { value ->
                    val regex = Regex("[^a-zA-Z0-9]")
                    if (value.isNotEmpty() && value.first() == ' ') {
                        permanentAddressPinCodeState.change(value.trim())
                    } else if (value.length <= 10 && !value.contains(" ") && !regex.containsMatchIn(value)) {
                        permanentAddressPinCodeState.change(value)
                    }
                },
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
                singleLine = true,
                onDone = {
                    viewModel.validateSearch(true)
                },
            )
            Spacer(modifier = Modifier.height(10.dp))
            // State, city and address use the same whitespace and length filter as the
            // communication form, with the same 25, 40 and 200 caps.
            if(formStateSize.value > 2) {
                val permanentAddressSelectedState =
                    formState.fields.find { it.name == "nriState" } as FormTextValidators
                val permanentAddressCityState =
                    formState.fields.find { it.name == "nriCity" } as FormTextValidators
                val permanentAddressState =
                    formState.fields.find { it.name == "nriAddress" } as FormTextValidators
                // city and state.
                InputTextField(
                    permanentAddressSelectedState,
                    stringResource(id = R.string.onboarding_address_state),
                    focusManager = focusManager,
                    onValidate = {
                        viewModel.validateNRIState(permanentAddressSelectedState.value, true)
                    },
                    onValueChange = { value ->
                        val text = Regex("\\s+").replace(value, " ")
                        if (text.isEmpty()) {
                            permanentAddressSelectedState.change(text)
                        } else if (text.isNotEmpty() && text.first() == ' ') {
                            permanentAddressSelectedState.change(text.trim())
                        } else if (text.length <= 25) {
                            permanentAddressSelectedState.change(text)
                        }
                    },
                    onDone = {},
                )
                Spacer(modifier = Modifier.height(10.dp))
                InputTextField(
                    permanentAddressCityState,
                    stringResource(id = R.string.onboarding_address_city),
                    focusManager = focusManager,
                    onValidate = {
                        viewModel.validateNRICity(permanentAddressCityState.value, true)
                    },
                    onValueChange = { value ->
                        val text = Regex("\\s+").replace(value, " ")
                        if (text.isEmpty()) {
                            permanentAddressCityState.change(text)
                        } else if (text.isNotEmpty() && text.first() == ' ') {
                            permanentAddressCityState.change(text.trim())
                        } else if (text.length <= 40) {
                            permanentAddressCityState.change(text)
                        }
                    },
                    onDone = {},
                )
                Spacer(modifier = Modifier.height(10.dp))

                AddressTextField(
                    permanentAddressState,
                    stringResource(id = R.string.onboarding_address_form),
                    false,
                    focusManager,
                    {
                        viewModel.validateNRIAddress(permanentAddressState.value, true)
                    },
                    { value ->
                        val text = Regex("\\s+").replace(value, " ")
                        if (text.isEmpty()) {
                            permanentAddressState.change(text)
                        } else if (text.isNotEmpty() && text.first() == ' ') {
                            permanentAddressState.change(text.trim())
                        } else if (text.length <= 200) {
                            permanentAddressState.change(text)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(25.dp))
            }
        }
        // If the country lookup is not cached, nothing is shown, and unlike the communication
        // form, this composable does not start a fetch.
        if (showCountryPopup.value) {
            val lookUpCalls = viewModel.getLookupByByKey(FILookupType.CountryOfBirth.value)
            if (lookUpCalls != null) {
                val selectedValue = permanentAddressCountryStatusState.value.value
                CountryBottomSheet(
                    {
                        showCountryPopup.value = false
                        GlobalScope.launch {
                            keyboardController?.hide()
                        }
                    },
                    lookUpCalls,
                    selectedValue,
                    { lookupValue ->
                        permanentAddressCountryStatusState.select(lookupValue)
                        showCountryPopup.value = false
                    }
                )
            }
        }
    }
}

/**
 * Reports whether the entered addresses still match what is on record. With no stored
 * communication or permanent address, it is true only when both forms are empty. Otherwise the
 * permanent form's pin code, country name, state, city and address are compared with the stored
 * communication address, and the communication form's fields with the stored permanent address;
 * all ten comparisons must hold. A null stored address makes each of its comparisons succeed only
 * when the form field is null or blank.
 */
fun sameAddress(viewModel: AddressNRIFlowViewModel): Boolean {
    val nriAddressData = viewModel.getPermanentAddressData()
    val nriCommunicateData = viewModel.getCommunicationAddressData()
    val exitingNriCommunicationAddress = viewModel.existingCommunicationNRIAddress
    val exitingNriPermanentAddress = viewModel.existingPermanentNRIAddress

    if (exitingNriCommunicationAddress == null && exitingNriPermanentAddress == null) {
        return nriAddressData.isEmpty && nriCommunicateData.isEmpty
    }

    val perPinedToCommPin = stringFieldEqual(nriAddressData.nriPincode, exitingNriCommunicationAddress?.pinCode)
    val perCountryToCommCountry = stringFieldEqual(nriAddressData.nriCountry?.name, exitingNriCommunicationAddress?.country)
    val perStateToCommState = stringFieldEqual(nriAddressData.nriState, exitingNriCommunicationAddress?.state)
    val perCityToCommCity = stringFieldEqual(nriAddressData.nriCity, exitingNriCommunicationAddress?.city)
    val perAddressToCommAdd1 = stringFieldEqual(nriAddressData.nriAddress, exitingNriCommunicationAddress?.addressLine1)
    val commPinedToPerPin = stringFieldEqual(nriCommunicateData.nriPincode, exitingNriPermanentAddress?.pinCode)
    val commCountryToPerCountry = stringFieldEqual(nriCommunicateData.nriCountry?.name, exitingNriPermanentAddress?.country)
    val commStateToPerState = stringFieldEqual(nriCommunicateData.nriState, exitingNriPermanentAddress?.state)
    val commCityToPerCity = stringFieldEqual(nriCommunicateData.nriCity, exitingNriPermanentAddress?.city)
    val commAddressToPerAdd1 = stringFieldEqual(nriCommunicateData.nriAddress, exitingNriPermanentAddress?.addressLine1)


    return perPinedToCommPin &&
            perCountryToCommCountry &&
            perStateToCommState &&
            perCityToCommCity &&
            perAddressToCommAdd1 &&
            commPinedToPerPin &&
            commCountryToPerCountry &&
            commStateToPerState &&
            commCityToPerCity &&
            commAddressToPerAdd1
}

/**
 * Treats null and blank strings as equal, and compares everything else exactly, including case and
 * spacing. Example: "" vs null is true, "  " vs "" is true, "Goa" vs "goa" is false.
 */
private fun stringFieldEqual(value1: String?, value2: String?): Boolean {
    return (value1 == value2) || ((value1 == null || value1.isBlank()) && (value2 == null || value2.isBlank()))
}
