/*
 * Builds the onboarding address form in Compose: a country picker, a pin code field and, once the
 * view model's form holds more than two fields, state, city and address-line fields.
 * AddressRIScreen handles back-button visibility and back routing around NewAddressContent.
 * NewAddressContent starts the view model's loads and flow collection once, then hands the layout
 * to NewAddressContentWithState. Field values live in the view model's formState and are looked up
 * by name, with each keystroke filtered before it reaches a field. sameAddress and
 * stringFieldEqual decide whether the entered address still matches the one the view model already
 * holds.
 */
package com.elsavo.onboarding.mf.address

import com.elsavo.analytics.clevertap.CleverTapEventType
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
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
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.RiAddressData
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.AddressRIViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.text.Regex

/**
 * Entry composable for the address step. It keeps the local back-button and confirmation-sheet
 * flags, builds the back routing used by the confirmation sheet, and passes a visibility callback
 * and a next callback down to NewAddressContent.
 */
@Composable
fun AddressRIScreen(
    selectedFIProduct: FIProductNew,
    showBackBottomSheet: (Boolean) -> Unit,
    navController: NavController? = null,
    showBackButton: (Boolean) -> Unit,
    isFromEdit: Boolean,
    showDataChangeConfirmBottomSheet: (Boolean) -> Unit,
    showLogOutConfirmBottomSheet : () -> Unit,
    redirectionAction : (AddressRedirectionAction) -> Unit,
    onNextPressed: () -> Unit
) {
    val viewModel: AddressRIViewModel = hiltViewModel()
    val backPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current
    // Starts visible when the screen is opened from edit. onBackButtonVisibleChanged is the only
    // code that changes it afterwards.
    val isBckButtonVisible = remember {
        mutableStateOf(isFromEdit)
    }
    val showDataChangeBottomSheet = remember {
        mutableStateOf(false)
    }

    // Visibility rules: in the MF REKYC flow the back button is always hidden. When opened from
    // edit it is always shown. Otherwise the requested value is mirrored both locally and to the
    // host.
    val onBackButtonVisibleChanged = fun(visible: Boolean) {
        if (viewModel.isMFREKYCFlow()) {
            showBackButton.invoke(false)
        } else {
            if (!isFromEdit) {
                isBckButtonVisible.value = visible
                showBackButton.invoke(visible)
            } else {
                isBckButtonVisible.value = true
                showBackButton.invoke(true)
            }
    }
    }

    // Routes a back action. From edit, the REKYC flow asks to log out and other flows go to
    // address verification. Outside edit, MutualFund pops the nav stack when a controller was
    // passed (a null controller does nothing), and other products hand off to the host.
    val backAction = fun(): Unit {
        if (isFromEdit) {
            if (viewModel.isMFREKYCFlow()) {
                showLogOutConfirmBottomSheet.invoke()
            } else {
                redirectionAction.invoke(AddressRedirectionAction.AddressVerificationScreen)
            }
        } else {
            if (selectedFIProduct == FIProductNew.MutualFund){
                navController?.popBackStack()
            }else{
                redirectionAction.invoke(AddressRedirectionAction.OnBackPressed)
            }
        }
    }

    // Adapts the (String) -> Unit callback that NewAddressContent expects to the parameterless
    // onNextPressed. The string argument is ignored.
    val onNextPressedState = { _: String ->
        onNextPressed.invoke()
    }

    NewAddressContent(
        viewModel,
        selectedFIProduct = selectedFIProduct,
        onBackButtonVisibleChanged,
        onNextPressedState
    )

    // Confirmation sheet shown when leaving would discard changes. Confirming runs backAction and
    // then closes the sheet, and both other callbacks only close it.
    if (showDataChangeBottomSheet.value) {

        OBBackConfirmationBottomSheet(
            { showDataChangeBottomSheet.value = false },
            dismissAction = {
                backAction.invoke()
                showDataChangeBottomSheet.value = false
            },
            negativeAction = {
                showDataChangeBottomSheet.value = false
            }
        )
    }

    BackHandler(enabled = false) {
        val isSameAddress = sameAddress(viewModel)
        // Holds the sameAddress result only for MutualFund and Equity, and false for any other
        // product.
        val isMFOrEquityAndSameAddress =
            if (selectedFIProduct == FIProductNew.MutualFund || selectedFIProduct == FIProductNew.Equity) isSameAddress else false
        // The body branches by product. For MutualFund with the back button visible, it goes back
        // directly when the address is unchanged and otherwise asks for confirmation. With the
        // back button hidden it asks to log out. For Equity it passes the unchanged flag to the
        // host.
        if(selectedFIProduct == FIProductNew.MutualFund){
            if (isBckButtonVisible.value) {
                if(isSameAddress){
                    backAction.invoke()
                }else{
                    showDataChangeBottomSheet.value = true
                }
            } else {
                showLogOutConfirmBottomSheet.invoke()
            }
        }else if (selectedFIProduct == FIProductNew.Equity){
            showBackBottomSheet.invoke(isMFOrEquityAndSameAddress)
        }
    }

}

/**
 * True only when the country value equals "india" ignoring case and otherValuesEmpty reports the
 * rest blank. For example, country "India" with every other field empty gives true, and a null
 * country gives false.
 */
fun hasDefaultValueOnly(currentStateAddress: RiAddressData): Boolean {
    val isCountry = (currentStateAddress.country != null &&
            currentStateAddress.country?.value?.lowercase() == "india".lowercase())
    return isCountry && currentStateAddress.otherValuesEmpty()
}


/**
 * Decides whether the form still matches the stored address. With a non-empty existingRIAddress,
 * all five fields must match through stringFieldEqual, and the country is compared by the form's
 * country name against the stored country string. Without a stored address, an empty form or one
 * holding only the India default counts as unchanged.
 */
fun sameAddress(viewModel: AddressRIViewModel): Boolean {
    return with(viewModel) {
        val addressData = viewModel.getAddressData()
        val existingAddress = viewModel.existingRIAddress
        if (existingAddress != null && !existingAddress.isEmpty()) {
            stringFieldEqual(addressData.pinCode, existingAddress.pinCode)
                    && stringFieldEqual(addressData.country?.name, existingAddress.country)
                    && stringFieldEqual(addressData.city, existingAddress.city)
                    && stringFieldEqual(addressData.state, existingAddress.state)
                    && stringFieldEqual(addressData.address, existingAddress.addressLine1)
        } else {
            addressData.isEmpty() || hasDefaultValueOnly(addressData)
        }
    }
}

/**
 * Treats two values as equal when they are identical or both are null or blank. For example, null
 * and "  " give true, and "" and "A" give false.
 */
private fun stringFieldEqual(value1: String?, value2: String?): Boolean =
    value1 == value2 || ((value1?.isBlank() ?: true) && (value2?.isBlank() ?: true))

/**
 * Runs its three effects once per entry into composition, because their keys never change.
 */
@Composable
fun NewAddressContent(viewModel: AddressRIViewModel, selectedFIProduct: FIProductNew, isBackButtonVisible: (Boolean) -> Unit, onNavigateToOther: (String) -> Unit) {
    // Loads the saved address for the selected product and logs the page view.
    LaunchedEffect(key1 = true) {
        viewModel.fetchAddressInfo(selectedFIProduct.value)
        ComponentDispatcher.logPageView("physical_address", CleverTapEventType.CommonPayloadForCleverTap())
    }

    LaunchedEffect(key1 = Unit) {
        // The PAN KYC detail is fetched only for MutualFund, but panKycStatusFlow is collected for
        // every product.
        if (selectedFIProduct == FIProductNew.MutualFund) {
            viewModel.fetchPanKycDetail(selectedFIProduct.value)
        }
    }

    LaunchedEffect(key1 = true) {
        // collect suspends for as long as this composable stays in composition.
        // DigiLockerActionCollector receives the back-visibility callback from AddressRIScreen.
        viewModel.panKycStatusFlow.collect(DigiLockerActionCollector(selectedFIProduct, viewModel,isBackButtonVisible))
    }

    NewAddressContentWithState(viewModel, selectedFIProduct, onNavigateToOther)
}

/**
 * Draws the form, the progress spinner, the Continue button and the help, FAQ and country sheets.
 * Sheet visibility is held in remembered flags. Lookup and FAQ responses are consumed here and
 * then reset to null so each is handled once.
 */
@Composable
fun NewAddressContentWithState(
    viewModel: AddressRIViewModel,
    selectedFIProduct: FIProductNew,
    onNavigateToOther: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    val formState = remember { viewModel.formState }
    val formStateSize = viewModel.formStateSize
    // The cast fails if formState has no field named "pinCode" or that field is of another type.
    // The same applies to "country" and, further down, to "state", "city" and "address".
    val pinCodeState = formState.fields.firstOrNull { it.name == "pinCode" } as FormTextValidators
    val countryStatusState =
        formState.fields.firstOrNull { it.name == "country" } as SelectOptionLookupState
    val showCountryPopup = remember { mutableStateOf(false) }
    val focusManager: FocusManager = LocalFocusManager.current
    val showProgress = remember { mutableStateOf(false) }
    val isNavigation = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val response = viewModel.lookupResponse
    val showNeedHelp = remember { mutableStateOf(false) }
    val showFaq = remember { mutableStateOf(false) }

    val faqViewModel = hiltViewModel<FaqViewModel>()
    val faqResponse = faqViewModel.faqResponse
    val context = LocalContext.current


    // A successful lookup response opens the country sheet and copies every key and value list
    // into OBDataStore. The response is then set to null so the next recomposition does not handle
    // it again.
    if (response.value is FIDataState.Success<*>) {
        showCountryPopup.value = true
        (response.value as? FIDataState.Success)?.data?.forEach { lookup ->
            OBDataStore.addNLookupValuesByKey(lookup.key, lookup.values)
        }
        viewModel.lookupResponse.value = null

    }

    // A successful FAQ response switches from the help sheet to the FAQ sheet. The response is
    // then cleared.
    if (faqResponse.value != null) {
        if (faqResponse.value is FIDataState.Success<*>) {
            LaunchedEffect(key1 = true) {
                showNeedHelp.value = false
                showFaq.value = true
            }
            faqResponse.value = null
        }

    }

    LaunchedEffect(key1 = Unit) {
        // Preselect India as the country for resident Indians
        if (viewModel.getResidentType() == OBResidentType.Ind) {
            // Matches the country entry whose value equals the localized India string. If no entry
            // matches, nothing is preselected.
            if (viewModel.getCountry()?.find { it.value == context.getString(R.string.ob_resident_country_india) } != null) {
                viewModel.getCountry()?.find { it.value == context.getString(R.string.ob_resident_country_india) }
                    ?.let {
                        countryStatusState.select(it)
                    }
            }
        }
    }

    LaunchedEffect(key1 = true) {
        // ApiResultEventCollector gets the navigation and progress flags that the Continue button
        // checks, plus the navigate callback.
        viewModel.sharedFlow.collect(ApiResultEventCollector(isNavigation, onNavigateToOther, showProgress))
    }

    // The form scrolls inside a Column with 200dp of bottom padding, so its last fields can scroll
    // clear of the button column overlaid at the bottom of the Box.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .blurEffect()
                .verticalScroll(scrollState)
                .padding(bottom = 200.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tapping the country field clears focus before opening the sheet, so the keyboard is
            // not left over the sheet.
            DropDownField(
                fieldState = countryStatusState,
                hint = stringResource(id = R.string.onboarding_address_country),
                onClick = {
                    focusManager.clearFocus()
                    showCountryPopup.value = true
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            val pinCodeHint = stringResource(id = R.string.onboarding_address_pincode)
            // Pressing Done and the field's own validation both send the current pin code to
            // validatePinCode.
            InputTextField(
                fieldState = pinCodeState,
                fieldName = pinCodeHint,
                focusManager = focusManager,
                onDone = { viewModel.validatePinCode(pinCodeState.value) },
                onValueChange = { text ->
                    val regex = Regex("[^0-9]")
                    if (text.isNotEmpty() && text.first() == ' ') {
                        // Input starting with a space goes to changeTrimmed instead of being
                        // stored as typed.
                        ComponentDispatcher.changeTrimmed(text, pinCodeState)
                    } else if (text.length <= 6 && !text.contains(" ") && !regex.containsMatchIn(text)) {
                        // Only up to six digits with no spaces are accepted. Any other input is
                        // dropped and the field keeps its previous value, so "56003a" leaves
                        // "56003" in place.
                        pinCodeState.change(text)
                    }
                },
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
                onValidate = {
                    viewModel.validatePinCode(pinCodeState.value)
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            // State, city and address fields appear only once the form holds more than two fields.
            // The Continue button uses the same threshold to choose between pin code and full
            // validation.
            if (formStateSize.value > 2) {
                val selectedState = formState.fields.firstOrNull { it.name == "state" } as FormTextValidators
                val cityState = formState.fields.firstOrNull { it.name == "city" } as FormTextValidators
                val addressState = formState.fields.firstOrNull { it.name == "address" } as FormTextValidators

                val stateHint = stringResource(id = R.string.onboarding_address_state)

                // Runs of whitespace are first collapsed to one space, so "New  York" becomes "New
                // York". The result is accepted only when it is empty, starts with a space
                // (trimmed) or is 25 characters or fewer of letters and spaces. Anything else is
                // ignored.
                InputTextField(
                    fieldState = selectedState,
                    fieldName = stateHint,
                    focusManager = focusManager,
                    onValueChange = { text ->
                        var updatedText = text.replace("\\s+".toRegex(), " ")
                        val testRegex = "[a-zA-Z ]+"
                        when {
                            updatedText.isEmpty() -> {
                                selectedState.change(updatedText)
                            }

                            updatedText.isNotEmpty() && updatedText.first() == ' ' -> {
                                ComponentDispatcher.changeTrimmed(updatedText, selectedState)
                            }

                            updatedText.length <= 25 && updatedText.matches(Regex(testRegex)) -> {
                                selectedState.change(updatedText)
                            }
                        }
                    }
                )

                Spacer(modifier = Modifier.height(10.dp))

                val cityHint = stringResource(id = R.string.onboarding_address_city)
                // Uses the same filtering as the state field, but allows up to 40 characters.
                InputTextField(
                    fieldState = cityState,
                    fieldName = cityHint,
                    focusManager = focusManager,
                    onValueChange = { text ->
                        var updatedText = text.replace("\\s+".toRegex(), " ")
                        val testRegex = "[a-zA-Z ]+"
                        when {
                            updatedText.isEmpty() -> {
                                cityState.change(updatedText)
                            }

                            updatedText.isNotEmpty() && updatedText.first() == ' ' -> {
                                ComponentDispatcher.changeTrimmed(updatedText, cityState)
                            }

                            updatedText.length <= 40 && updatedText.matches(Regex(testRegex)) -> {
                                cityState.change(updatedText)
                            }
                        }
                    }
                )

                Spacer(modifier = Modifier.height(10.dp))

                val addressHint = stringResource(id = R.string.onboarding_address_form)
                // Whitespace runs are collapsed to one space, but any characters are allowed. Text
                // of up to 200 characters is kept, leading-space input is trimmed, and longer text
                // is ignored.
                AddressTextField(
                    fieldState = addressState,
                    fieldName = addressHint,
                    false,
                    focusManager = focusManager,
                    onValueChange = { text ->
                        when {
                            text.replace("\\s+".toRegex(), " ").isEmpty() -> {
                                addressState.change(
                                    text.replace(
                                        "\\s+".toRegex(),
                                        " "
                                    )
                                )
                            }

                            text.replace(
                                "\\s+".toRegex(),
                                " "
                            ).isNotEmpty() && text.replace(
                                "\\s+".toRegex(), " "
                            ).first() == ' ' -> {
                                ComponentDispatcher.changeTrimmed(
                                    text.replace(
                                        "\\s+".toRegex(),
                                        " "
                                    ), addressState
                                )
                            }

                            text.replace(
                                "\\s+".toRegex(),
                                " "
                            ).length <= 200 -> {
                                addressState.change(
                                    text.replace(
                                        "\\s+".toRegex(),
                                        " "
                                    )
                                )
                            }
                        }
                    },
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
        }

        // The spinner is drawn over the form, centered in the Box, while showProgress is set.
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
                .background(Color.Transparent)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {
            val coroutineScope = rememberCoroutineScope()

            // Clicks do nothing while a request is in progress or a navigation is pending. This
            // keeps repeated taps from starting another validation.
            PrimaryCTABtn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(Color.Transparent),
                text = stringResource(R.string.onboarding_continue),
                onClick = {
                    when {
                        showProgress.value -> {

                        }

                        isNavigation.value -> {

                        }

                        // With only country and pin code present, Continue validates the pin code
                        // alone.
                        formStateSize.value <= 2 -> {
                            focusManager.clearFocus()
                            viewModel.validatePinCode(pinCodeState.value)
                        }

                        else -> {
                            focusManager.clearFocus()
                            // A non-negative result is used as the index of a field, and the form
                            // scrolls to an evenly spaced slice. For example, maxValue 1000 with 5
                            // fields and index 2 gives 1000 / 5 * 2 = 400, and the scroll goes to
                            // 401. A negative result leaves the scroll where it is.
                            viewModel.validateScreen(selectedFIProduct).let {
                                if (it >= 0) {
                                    val scrollTo = scrollState.maxValue / formState.fields.size * it
                                    coroutineScope.launch {
                                        scrollToPosition(scrollState, scrollTo + 1)
                                    }
                                }
                            }
                        }
                    }
                }
            )

            Text(
                text = stringResource(id = R.string.onboarding_tail_help_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The help text opens the Need Help sheet without a ripple, because
                        // indication is null.
                        showNeedHelp.value = true
                    },
                textAlign = TextAlign.Center,
                style = needHelpTextStyle
            )

            if (showCountryPopup.value) {
                // If no CountryOfBirth lookup is available yet, a fetch is requested and no sheet
                // is drawn in this pass.
                val lookup = viewModel.getLookupByByKey(FILookupType.CountryOfBirth.value)

                if (lookup == null) {
                    viewModel.getCountryOfBirth()
                } else {
                    // Dismissing closes the sheet and then hides the keyboard after a delay from a
                    // coroutine in GlobalScope. Selecting a country writes it to the country field
                    // and closes the sheet without that delay step.
                    CountryBottomSheet(
                        onDismiss = {
                            showCountryPopup.value = false
                            GlobalScope.launch { hideKeyboardAfterDelay(keyboardController) }
                        },
                        countryList = lookup,
                        selectedCountry = countryStatusState.value.value,
                        onCountrySelected = {
                            countryStatusState.select(it)
                            showCountryPopup.value = false
                        }
                    )
                }
            }
            if (showNeedHelp.value) {
                NeedHelpBottomSheet(
                    onDismiss = {
                        showNeedHelp.value = false
                    },
                    onFAQClicked = {
                        if (faqViewModel.itemsState.isEmpty()) {
                            // The FAQ is fetched only when no items are loaded yet; otherwise the
                            // loaded list is reset for the Address category. Either way the help
                            // sheet is swapped for the FAQ sheet at once.
                            faqViewModel.fetchFAQ(
                                FAQCategory.Address
                            )
                        } else {
                            faqViewModel.resetFaq(FAQCategory.Address)
                        }
                        showNeedHelp.value = false
                        showFaq.value = true
                    },
                    onFAQEmpty = {
                        faqViewModel.fetchFAQ(
                            FAQCategory.Address
                        )
                    },
                )
            }

            if (showFaq.value) {
                // Tapping an item is forwarded to faqViewModel.onItemClicked, which works on the
                // same itemsState this sheet shows.
                ShowFAQBottomSheet(
                    onDismiss = {
                        showFaq.value = false
                    },
                    itemsState = faqViewModel.itemsState,
                    onItemClicked = { faqViewModel.onItemClicked(it) }
                )
            }
        }
    }
}


/**
 * Shows errorMessage across the full width, with 10dp of top padding, in errorTextStyle.
 */
@Composable
fun ShowFieldError(errorMessage: String) {
    Text(
        text = errorMessage,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        style = errorTextStyle
    )
}
