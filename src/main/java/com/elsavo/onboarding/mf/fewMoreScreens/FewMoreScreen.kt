/*
 * Runs the onboarding step that collects FATCA tax answers, drawn with Jetpack Compose.
 * FewMoreScreen gets three Hilt view models, logs the screen, starts the tax-identification lookup
 * and the FATCA fetch, and then hands everything to FewMoreScreenUI. FewMoreScreenUI finds the
 * form fields in FewMoreViewModel.formState by name and copies fetched answers into them. Two
 * callbacks keep the tax-residence rows in line with the citizen and tax-paying answers, and
 * Continue validates the form and posts it. The fetch and post results live in view-model state
 * and are set back to null once handled, so each result is acted on once. FewMoreQuestionView,
 * ResidenceType and BirthPlaceInputField draw single Yes/No questions, tax-residence rows and a
 * text field.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.textFieldContentStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.FewMoreQuestion
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.onboarding.mf.kycdetails.OutlinedBackgroundButton
import com.elsavo.theme.questionTextStyle
import java.util.Locale
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.elsavo.commonComponents.BottomSheetWithStringOptions
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.elsavo.commonComponents.DropDownField
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.fi_dark_black

// Bordered text field that tracks label focus, rejects leading/double spaces,
// trims trailing spaces on focus change and shows an inline error.
@Composable
fun BirthPlaceInputField(
    textState: FormTextValidators,
    content: String,
    imeAction: ImeAction,
    isSingleLine: Boolean = true,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit,
    isTextInput: Boolean = true,
    isCapitalizationRequired: Boolean = false,
) {
    // May be null when no software keyboard controller is present, which is why onDone calls hide
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Drives only the label style below; the onFocusChanged modifier keeps it in step with real
    // focus.
    var isLabelFocused by remember { mutableStateOf(false) }

    OutlinedTextField(
        value = textState.value,
        onValueChange = {
            if(it.isNotEmpty() && it.first() == ' ') {
                // Text that starts with a space goes to ComponentDispatcher.changeTrimmed rather
                // than to textState.change. This check runs before the length and double-space
                // check.
                ComponentDispatcher.changeTrimmed(it, textState)
            }
            else if (it.length > 60 || it.contains("  ")){
                // Returning here drops the edit, so the field keeps its previous value. Example:
                // typing a 61st character leaves the 60-character value unchanged, and typing a
                // second space after "New " leaves "New " in place.
                return@OutlinedTextField
            }
            else{
                // Only edits that pass both checks reach the validator, and that is where hasError
                // and errorMessage come from.
                textState.change(it)
            }
        },
        label = {
            Text(
                text = content,
                style = when {
                    // Focus wins over content. A focused field always gets the blue hint style, an
                    // unfocused field with text gets the silver style, and an empty unfocused
                    // field gets the plain hint.
                    isLabelFocused -> {
                        labelHintColorBlueFocused
                    }

                    textState.value.isNotEmpty() -> labelHintColorSilverFocused
                    else -> labelHintColor // Set label style based on focus and content
                }
            )
        },
        textStyle = textFieldContentStyle, // Set text style from theme
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .onFocusChanged {
                // Runs both when focus is gained and when it is lost, including the clearFocus
                // call made by onDone and the screen-wide tap handler.
                isLabelFocused = it.isFocused
                // Any change of focus strips trailing spaces, so "Pune " becomes "Pune". The
                // double-space rule above stops longer runs from being typed, but this trim
                // removes them all in any case.
                if (textState.value.isNotEmpty() && textState.value.last()==' '){
                    val trimmedText = textState.value.trimEnd()
                    textState.change(trimmedText)
                }
            },
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            unfocusedLabelColor = fi_text_dividerColor,
            focusedLabelColor = fi_primary_button_light_color,
        ),
        keyboardOptions = if (isTextInput) {
            // There are three keyboard setups: text with word capitalization, plain text, or a
            // numeric keypad when isTextInput is false. All of them carry the caller's imeAction,
            // so onDone and onNext below fire only for the matching action.
            if (isCapitalizationRequired) {
                KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = imeAction
                )
            } else {
                KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = imeAction
                )
            }
        } else {
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = imeAction
            )
        },
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onFocusChanged()
                keyboardController?.hide()
            }, onNext = {
                onFocusChanged()
                focusManager.moveFocus(FocusDirection.Next)
            }
        ),
        singleLine = isSingleLine,
        shape = RoundedCornerShape(32.dp)
    )
    // The inline error sits directly under the field and appears only while the validator reports
    // an error.
    if (textState.hasError) {
        ShowInlineErrorMessage(textState.errorMessage)
    }
}

// Shows a question with Yes and No choices; the chosen answer is stored in lower case
// and passed on to the citizen and tax-paying state callbacks.
@Composable
fun FewMoreQuestionView(
    fewMoreQuestion: FewMoreQuestion,
    citizenStateChange: (Boolean) -> Unit,
    taxPayingStateChange: (Boolean) -> Unit,
) {
    // Both buttons share this one answer state, so tapping either one overwrites the other's
    // choice, and the last tap decides what is stored.
    var ans = fewMoreQuestion.ans
    val questionString: String = fewMoreQuestion.questions

    Text(
        text = questionString,
        modifier = Modifier.padding(top = 20.dp),
        style = questionTextStyle
    )

    Row(
        modifier = Modifier.padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The label is the capitalized Yes value. The tapped text is lowercased with the default
        // locale before it is stored. Then the field name and stored value are passed with both
        // callbacks to updateCitizenTaxState.
        OutlinedBackgroundButton(
            btnTxt = MFUtils.capitalizeWord(OBInvestorAffrimation.Yes.value),
            buttonState = ans,
            modifier = Modifier.padding(end = 20.dp),
            onButtonClick = {
                ans.change(it.lowercase(Locale.getDefault()))
                updateCitizenTaxState(
                    ans.name,
                    ans.value,
                    citizenStateChange,
                    taxPayingStateChange
                )
            }
        )

        // Mirrors the Yes button with the No label. It has no end padding because it is the last
        // item in the row.
        OutlinedBackgroundButton(
            btnTxt = MFUtils.capitalizeWord(OBInvestorAffrimation.No.value),
            buttonState = ans,
            onButtonClick = {
                ans.change(it.lowercase(Locale.getDefault()))
                updateCitizenTaxState(
                    ans.name,
                    ans.value,
                    citizenStateChange,
                    taxPayingStateChange
                )
            }
        )
    }

    // The 7dp spacer separates the error text from the button row; without an error, nothing is
    // added under the buttons.
    if (ans.hasError) {
        Spacer(modifier = Modifier.height(7.dp))
        ShowInlineErrorMessage(ans.errorMessage)
    }
}

enum class FewMoreScreens{
    None,CitizenCheck,TaxPayingOutside,BirthPlace,CountryOfBirth,
    TaxTINNumber,IdentificationNumber,CountryOfTaxPayment,
    ConfirmationPopup
}

// FATCA / tax details onboarding step. Resolves the view models, tracks the screen,
// loads the lookup and FATCA data, and hands rendering to FewMoreScreenUI.
@Composable
fun FewMoreScreen(
    selectedFIProduct: FIProductNew,
    showBackBottomSheet: (Boolean) -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    updateProgressBarPercent: (percent: Float) -> Unit
) {
    // Used for screen-name strings and to find the hosting activity for analytics.
    val context = LocalContext.current

    // All three view models come from hiltViewModel, so they belong to the current
    // ViewModelStoreOwner and survive recomposition. Passing them down means FewMoreScreenUI works
    // on these same instances.
    val fewMoreViewModel = hiltViewModel<FewMoreViewModel>()
    val mfFormViewModel = hiltViewModel<FormViewModel>()
    val eqOBUserFlowViewModel = hiltViewModel<EQOBUserFlowViewModel>()

    // Routes "next" to the flow of the selected product.
    val onNextPressed: () -> Unit = {
        if (selectedFIProduct == FIProductNew.Equity) {
            // Equity goes through the equity user-flow view model. Every other product value goes
            // to the form view model.
            eqOBUserFlowViewModel.onNextPressed()
        } else {
            mfFormViewModel.onNextPressed()
        }
    }

    // Screen tracking, once per composition entry.
    LaunchedEffect(Unit) {
        // The Unit key makes this run once each time the screen enters composition. Equity only
        // records its own screen name; every other product records the few-more-screens name and
        // also logs the "fatca_submit_landing" page view.
        if (selectedFIProduct == FIProductNew.Equity) {
            MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_equity_fatca))
        } else {
            MFAnalytics.trackScreen(
                context.findActivity(),
                context.getString(R.string.onboarding_few_more_screens_page)
            )
            ComponentDispatcher.logPageView("fatca_submit_landing", CleverTapEventType.CommonPayloadForCleverTap())
        }
    }

    // Initial data load: tax identification lookup and existing FATCA info.
    LaunchedEffect(true) {
        // This is a separate one-time effect keyed on a constant. It asks only for
        // "TaxIdentificationType" entries, which feed the identification types offered per
        // country.
        fewMoreViewModel.fetchCountryLookup(
            lookupTypes = listOf(
                "TaxIdentificationType"
            )
        )
        // 1.0f marks the onboarding progress bar as full for this step.
        updateProgressBarPercent(1.0f)
        // The fetched result arrives through fewMoreViewModel.fatcaInfo, which FewMoreScreenUI
        // watches and resets to null after handling.
        fewMoreViewModel.getFatcaInfo(fewMoreViewModel.getInvestorID(), selectedFIProduct)
    }

    FewMoreScreenUI(
        selectedFIProduct = selectedFIProduct,
        showBackBottomSheet = showBackBottomSheet,
        showLogOutConfirmBottomSheet = showLogOutConfirmBottomSheet,
        viewModel = fewMoreViewModel,
        formViewModel = mfFormViewModel,
        eqUserFlowViewModel = eqOBUserFlowViewModel,
        onNextPressed = onNextPressed
    )
}

/**
 * Reads and writes the shared form fields, applies fetch and post results during composition, and
 * draws the question list, tax-residence rows, bottom sheets, spinner, Continue button, help link
 * and snackbars. It also reconciles the tax-residence rows with the US citizen and tax-paying
 * answers.
 */
@Composable
fun FewMoreScreenUI(
    selectedFIProduct: FIProductNew,
    showBackBottomSheet: (Boolean) -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    viewModel: FewMoreViewModel,
    formViewModel: FormViewModel,
    eqUserFlowViewModel: EQOBUserFlowViewModel,
    onNextPressed: () -> Unit,
) {

    // Remembered once, so a later replacement of viewModel.formState is not picked up here.
    // Changes to field values inside the same object are still seen.
    val formState = remember { viewModel.formState }
    // -1 means no tax-residence row is chosen for the country picker. The picker code checks both
    // -1 and the upper bound before indexing formStates.
    val selectedIndexTaxResidence = remember { mutableIntStateOf(-1) }
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // Filled from nationalitySelectedAsUsa in the fetched data: Yes, No, or null when the server
    // sent no value. The citizen and tax callbacks and Continue compare against it.
    val isUSATaxResidence = remember { mutableStateOf<OBInvestorAffrimation?>(null) }
    // isNeedHelpAction shows the help sheet, and isBottomSheetOpen shows the FAQ sheet. The flow
    // moves the user from the first to the second.
    var isNeedHelpAction by remember { mutableStateOf(false) }
    var isBottomSheetOpen by remember { mutableStateOf(false) }
    val faqViewModel: FaqViewModel = hiltViewModel()
    val faqState = faqViewModel.faqResponse
    val faqResponse = faqState.value
    // When an FAQ fetch succeeds, an effect closes the help sheet and opens the FAQ sheet.
    // faqState is then set back to null so the same success is not handled again.
    if (faqResponse != null) {
        if (faqResponse is FIDataState.Success) {
            LaunchedEffect(key1 = true, block = {
                isNeedHelpAction = false
                isBottomSheetOpen = true
            })
            faqState.value = null
        }
    }
    // Remembered so that queued snackbar messages survive recomposition. The SnackbarHost at the
    // bottom of the Box shows them.
    val snackbarHostState = remember { SnackbarHostState() }

    // All four fields must exist under these names as FormTextValidators. If one is missing, find
    // returns null and the cast throws.
    val fatcaPEP = formState.fields.find { it.name == "politicallyExposed" } as FormTextValidators
    val tax = formState.fields.find { it.name == "payingTax" } as FormTextValidators
    val citizenship = formState.fields.find { it.name == "citizenType" } as FormTextValidators
    val placeOfBirth = formState.fields.find { it.name == "placeOfBirth" } as FormTextValidators

    val context = LocalContext.current

    // Kept both as a State object and as a delegated var. The object is handed to each
    // FewMoreScreenItem, and the var is read and written here, so both places share one flag.
    val isShowCountryCodePickerState = remember { mutableStateOf(false) }
    var isShowCountryCodePicker by isShowCountryCodePickerState
    var isShowIdentificationScreen by remember { mutableStateOf(false) }

    // The first value says whether the info popup is visible, and the second holds its content.
    // (false, null) means hidden.
    var showMultipleErrorMessagePopUp by remember {
        mutableStateOf<Pair<Boolean, InfoData?>>(
            Pair(
                false,
                null
            )
        )
    }

    // Remembered so that one lambda instance is reused across recompositions. Each call replaces
    // the pair, so only the most recent popup request is shown.
    val errorMessagePopup: (Boolean, InfoData?) -> Unit = remember {
        { boolean: Boolean, infoData: InfoData? ->
            showMultipleErrorMessagePopUp =
                Pair(boolean, infoData)
        }
    }

    // Called with true for a requested US-citizen Yes and false otherwise. If Yes is requested and
    // no US tax residence exists, a US row is added when there is room. If Yes is requested while
    // a US row already exists, nothing happens.
    val citizenStateChange: (Boolean) -> Unit = { citizenStateRequested ->
        val tempForPopUpTaxResidenceStateList = viewModel.taxResidenceStateList.value.formStates
        if (citizenStateRequested && !viewModel.isUSATaxResidenceThere()) {
            // Rows are limited to three. For example, with two rows, addUSATaxResidence makes a
            // third. With three rows, the popup below both actions set the citizen answer back to
            // No.
            if (tempForPopUpTaxResidenceStateList.size < 3) {
                viewModel.addUSATaxResidence()
            } else {
                // All three tax residences are already taken, so one of them has to be changed to US
                errorMessagePopup(
                    true, InfoData(
                        title = context.getString(R.string.change_tax_residence_as_us),
                        desc = "Please change one of the selected tax residences to the United States to proceed.",
                        positiveAction = {
                            errorMessagePopup(false, null)
                            viewModel.updateCitizenState(OBInvestorAffrimation.No)
                        },
                        negativeAction = null,
                        dismissAction = {
                            errorMessagePopup(false, null)
                            viewModel.updateCitizenState(OBInvestorAffrimation.No)
                        }
                    )
                )
            }
        } else {
            // If No is requested while the fetched nationality flag is Yes, the answer is forced
            // back to Yes at once and again on either popup action, so No never sticks in this
            // case.
            if (!citizenStateRequested && isUSATaxResidence.value?.value == OBInvestorAffrimation.Yes.value) {
                viewModel.updateCitizenState(OBInvestorAffrimation.Yes)
                errorMessagePopup(
                    true, InfoData(
                        title = context.getString(R.string.country_of_birth_us),
                        desc = context.getString(R.string.us_nationality_auto_chose_yes),
                        positiveAction = {
                            viewModel.updateCitizenState(OBInvestorAffrimation.Yes)
                            errorMessagePopup(false, null)
                        },
                        dismissAction = {
                            viewModel.updateCitizenState(OBInvestorAffrimation.Yes)
                            errorMessagePopup(false, null)
                        }
                    )
                )
            } else if (!citizenStateRequested && isUSATaxResidence.value?.value != OBInvestorAffrimation.Yes.value && viewModel.isUSATaxResidenceThere()) {
                // If No is requested and the nationality flag is not Yes but a US row exists, the
                // answer is first kept as Yes. Only the positive action removes the US row and
                // sets No; the negative action and dismiss leave Yes and the row in place.
                viewModel.updateCitizenState(OBInvestorAffrimation.Yes)
                errorMessagePopup(
                    true,
                    InfoData(
                        title = context.getString(R.string.do_you_want_to_remove),
                        desc = "You are indicated as US Citizen/Resident as you have selected US as tax residence. Would you like to remove US as tax residence?",
                        positiveAction = {
                            viewModel.removeUSATaxResidence()
                            viewModel.updateCitizenState(OBInvestorAffrimation.No)
                            errorMessagePopup(false, null)
                        },
                        negativeAction = {
                            errorMessagePopup(false, null)
                        },
                        dismissAction = {
                            errorMessagePopup(false, null)
                        }
                    )
                )
            }
        }
    }

    // Only a No answer to tax-paying is handled; true changes nothing here.
    val taxPayingStateChange: (Boolean) -> Unit = { changeToResidenceRequested ->
        if (!changeToResidenceRequested) {
            // For Ind investors, the citizen answer is reset to No and the US row is removed
            // unless the nationality flag is Yes. All rows are then cleared.
            if (viewModel.investorType == OBResidentType.Ind) {
                viewModel.updateCitizenState(OBInvestorAffrimation.No)
                if (isUSATaxResidence.value != OBInvestorAffrimation.Yes) {
                    viewModel.removeUSATaxResidence()
                }
                viewModel.clearTaxResidentsStatesList()
            }
            // Place of birth is cleared for every investor type as soon as tax-paying turns No.
            placeOfBirth.value = ""
            var shouldUSATaxResidenceNationalityPresent = false
            // NRI keeps a US row when either the citizen answer or the nationality flag is Yes.
            // Ind keeps one only when the nationality flag is Yes.
            if (viewModel.investorType == OBResidentType.Nri) {
                shouldUSATaxResidenceNationalityPresent =
                    citizenship.value == OBInvestorAffrimation.Yes.value.lowercase(Locale.ROOT) || isUSATaxResidence.value?.value == OBInvestorAffrimation.Yes.value
            }//for NRI
            else if (viewModel.investorType == OBResidentType.Ind) {//for RI
                shouldUSATaxResidenceNationalityPresent =
                    isUSATaxResidence.value?.value == OBInvestorAffrimation.Yes.value
            }

            //removing tax residence based on shouldUSATaxResidenceNationalityPresent status
            if (viewModel.isUSATaxResidenceThere() && shouldUSATaxResidenceNationalityPresent) {
                // Trace: NRI with citizen Yes and an existing US row loses only its non-US rows.
                // Ind with nationality Yes finds the list already cleared above, so it goes to the
                // else branch and ends with a single new US row.
                viewModel.removeNonUSATaxResidence()
            } else {
                viewModel.clearTaxResidentsStatesList()
                if (shouldUSATaxResidenceNationalityPresent) {
                    viewModel.addUSATaxResidence()
                }
            }
        }
    }
    // Shared by the screen-wide tap handler and the place-of-birth item for clearing and moving
    // focus.
    val focusManager = LocalFocusManager.current

    // While true, the spinner is shown and Continue taps are ignored. Both the fetch and post
    // results set it.
    val isFetchingData = remember { mutableStateOf(false) }

    // Set to true on a successful post and back to false one second later, so Continue ignores
    // taps in that window.
    val updateComplete = remember { mutableStateOf(false) }

    // handle back press
    BackHandler {
        // True when either flow's survey data says the user came from the confirmation screen. In
        // that case back asks for logout confirmation instead of checking for unsaved changes.
        var persistFromBiometric: Boolean = if (formViewModel.getSurveyScreenData()?.isFromConfrimationScreen == true) {
            true
        } else if (eqUserFlowViewModel.getSurveyScreenData()?.isFromConfrimationScreen == true) {
            true
        } else {
            false
        }
        if (persistFromBiometric) {
            showLogOutConfirmBottomSheet(true)
        } else {
            // Builds a snapshot from the current fields in the same shape as the post. Comparing
            // it with fatcaInitialValue tells whether the user changed anything, such as flipping
            // politically-exposed from No to Yes.
            val currentState = OBInvestorFatcaInfo(
                investorId = viewModel.investorID,
                politicallyExposed = OBInvestorAffrimation.invoke(fatcaPEP.value),
                citizenOfUSA = OBInvestorAffrimation.invoke(citizenship.value),
                payingTaxOutsideIndia = OBInvestorAffrimation.invoke(tax.value),
                placeOfBirth = placeOfBirth.value,
                fatcaTaxCountries = viewModel.fromFormTaxResidenceToDataList()
            )
            val dataChanged =
                !viewModel.equalOBInvestorFatcaInfo(viewModel.fatcaInitialValue, currentState)
            // showBackBottomSheet receives true only when the snapshot differs from the baseline,
            // and false otherwise.
            showBackBottomSheet(dataChanged)
        }
    }

    LaunchedEffect(key1 = Unit) {
        // Runs once on entry to set default answers. Ind gets No for politically-exposed,
        // tax-paying and citizen; NRI gets only politically-exposed as No. Any other investor
        // type, including null, gets no defaults.
        if (viewModel.investorType == OBResidentType.Ind) {

            fatcaPEP.value = OBInvestorAffrimation.No.value.lowercase(Locale.ROOT)
            tax.value = OBInvestorAffrimation.No.value.lowercase(Locale.ROOT)
            citizenship.value = OBInvestorAffrimation.No.value.lowercase(Locale.ROOT)
            // The baseline gets the same defaults, so the defaults alone do not make the back
            // press report a change.
            viewModel.fatcaInitialValue =
                viewModel.fatcaInitialValue.copy(
                    politicallyExposed = OBInvestorAffrimation.No,
                    payingTaxOutsideIndia = OBInvestorAffrimation.No,
                    citizenOfUSA = OBInvestorAffrimation.No
                )

        } else if (viewModel.investorType == OBResidentType.Nri) {

            fatcaPEP.value = OBInvestorAffrimation.No.value.lowercase(Locale.ROOT)
            viewModel.fatcaInitialValue =
                viewModel.fatcaInitialValue.copy(politicallyExposed = OBInvestorAffrimation.No)

        }
    }


    // Delegated reads subscribe this composable to both result states, so a new fetch or post
    // result recomposes the screen.
    val fatcaInfoResponse by viewModel.fatcaInfo
    val postFatcaInfoResponse by viewModel.postFatcaInfo

    // Read here so that adding or removing rows recomposes the list below.
    val taxResidenceStatesListData = viewModel.taxResidenceStateList.value

    // The fetch result is handled during composition. The Success and Error branches set fatcaInfo
    // back to null so their side effects happen once, and the resulting null branch then hides the
    // spinner.
    when (val state = fatcaInfoResponse) {
        is FIDataState.Success -> {
            isFetchingData.value = false

            // Maps the nullable Boolean to Yes, No or null. For example, a missing value leaves
            // the nationality flag null, which matches neither Yes nor No in later checks.
            val nationality: OBInvestorAffrimation? = when (state.data.nationalitySelectedAsUsa) {
                true -> OBInvestorAffrimation.Yes
                false -> OBInvestorAffrimation.No
                else -> null
            }
            isUSATaxResidence.value = nationality
            // Each non-null fetched answer is written to its field and to the baseline, so an
            // unchanged form compares equal on back press. Null answers leave the defaults in
            // place.
            state.data.politicallyExposed?.let {
                fatcaPEP.value = it.value
                viewModel.fatcaInitialValue =
                    viewModel.fatcaInitialValue.copy(politicallyExposed = it)
            }
            state.data.payingTaxOutsideIndia?.let {
                tax.value = it.value
                viewModel.fatcaInitialValue =
                    viewModel.fatcaInitialValue.copy(payingTaxOutsideIndia = it)
            }
            // When the nationality flag is Yes, the citizen field shows Yes whatever citizenOfUSA
            // holds, while the baseline keeps the stored citizenOfUSA value.
            state.data.citizenOfUSA?.let {
                citizenship.value =
                    (if (nationality != null && nationality.value == OBInvestorAffrimation.Yes.value) {
                        nationality
                    } else {
                        it
                    }).value
                viewModel.fatcaInitialValue =
                    viewModel.fatcaInitialValue.copy(citizenOfUSA = it)
            }

            state.data.placeOfBirth?.let {
                placeOfBirth.value = it
                viewModel.fatcaInitialValue =
                    viewModel.fatcaInitialValue.copy(placeOfBirth = it)
            }

            viewModel.fatcaInfo.value = null //reset the get call after success
        }

        is FIDataState.Error -> {
            isFetchingData.value = false
            // Composition cannot suspend, so the snackbar is launched in a new Main-thread scope
            // with the error's own message.
            CoroutineScope(Dispatchers.Main).launch {
                snackbarHostState.showSnackbar(
                    message = state.error.errorMessage(),
                    duration = SnackbarDuration.Short
                )
            }
            viewModel.fatcaInfo.value = null
        }

        is FIDataState.Loading -> {
            isFetchingData.value = true
        }

        null -> {
            isFetchingData.value = false
        }
    }

    // The post result is handled the same way: terminal states are consumed by setting
    // postFatcaInfo back to null.
    when (val state = postFatcaInfoResponse) {
        is FIDataState.Success<*> -> {
            // Success<*> is matched with a star projection because the response data is not used.
            // The state is reset before moving on so the success is not handled again.
            isFetchingData.value = false
            viewModel.postFatcaInfo.value = null
            updateComplete.value = true
            // The Fatca block is marked complete before moving to the next step. The finally block
            // schedules updateComplete to reset after 1000 ms even if either call throws.
            try {
                formViewModel.updateProfileBlockComplete(OBBlockName.Fatca)
                onNextPressed()
            } finally {
                coroutineScope.launch {
                    delay(1000)
                    updateComplete.value = false
                }
            }
        }

        is FIDataState.Error -> {
            // Only a ClientError with a non-empty error list is read entry by entry. Every other
            // error falls back to its generic message.
            isFetchingData.value = false
            val error = state.error
            var errorMessage: String? = null
            var errorDetail: InfoData?
            if (error is MFNetworkError.ClientError) {
                if (error.errorList.isNotEmpty()) {
                    for (eachError in error.errorList) {
                        val field: String? = eachError.field
                        val description: String? = eachError.desc
                        val code: String? = eachError.code
                        // Reset for each entry so that a popup comes only from the entry being
                        // read.
                        errorDetail = null
                        // For code "1160", the view model marks the tax reference error and
                        // returns the row index. The list then scrolls to index + 3 over 300 ms,
                        // the same offset Continue uses for validation errors.
                        if (code == "1160" && field != null && description != null) {
                            val index =
                                viewModel.showTaxReferenceFieldError(field, description)

                            coroutineScope.launch {
                                // Bring the tax residence field with the error into view
                                lazyListState.animateScrollToItem(
                                    index + 3,
                                    300
                                )
                            }
                        } else if (code == "1161" && field != null && description != null) {
                            // Codes "1161", "1162" and "1074" each open a popup with its own title
                            // string and the server's description. Every action just closes the
                            // popup.
                            errorDetail = InfoData(
                                title = context.getString(R.string.change_tax_residence_as_us),
                                desc = description,
                                positiveAction = {
                                    errorMessagePopup(
                                        false, null
                                    )
                                },
                                negativeAction = null,
                                dismissAction = {
                                    errorMessagePopup(
                                        false, null
                                    )
                                }
                            )

                        } else if (code == "1162" && field != null && description != null) {
                            errorDetail = InfoData(
                                title = context.getString(R.string.change_citizen_us_as_yes),
                                desc = description,
                                positiveAction = {
                                    errorMessagePopup(
                                        false, null
                                    )
                                },
                                negativeAction = null,
                                dismissAction = {
                                    errorMessagePopup(
                                        false, null
                                    )
                                }
                            )

                        } else if (code == "1074" && field != null && description != null) {
                            errorDetail = InfoData(
                                title = context.getString(R.string.country_of_birth_us),
                                desc = description,
                                positiveAction = {
                                    errorMessagePopup(
                                        false, null
                                    )
                                },
                                negativeAction = null,
                                dismissAction = {
                                    errorMessagePopup(
                                        false, null
                                    )
                                }
                            )
                        } else {
                            // Any other code, or an entry missing its field or description, falls
                            // back to the error's overall message. The message is only recorded
                            // here and shown once after the loop.
                            errorMessage = error.errorMessage()
                        }

                        // Each popup request replaces the previous one, so when several entries
                        // produce popups, only the last is shown.
                        errorDetail?.let {
                            errorMessagePopup(
                                true, it
                            )

                        }
                    }
                } else {
                    errorMessage = error.errorMessage()
                }
            } else {
                errorMessage = error.errorMessage()
            }

            // An empty message produces no snackbar.
            errorMessage?.let {
                if (it.isNotEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        snackbarHostState.showSnackbar(
                            message = it,
                            duration = SnackbarDuration.Short
                        )
                    }
                }
            }
            // Cleared so the same error is not handled on the next recomposition.
            viewModel.postFatcaInfo.value = null
        }

        is FIDataState.Loading -> {
            isFetchingData.value = true
        }

        null -> {
            // The post branch runs after the fetch branch. Reading the fetch state here keeps the
            // spinner on while the fetch is still loading, instead of letting an idle post state
            // hide it.
            isFetchingData.value = fatcaInfoResponse is FIDataState.Loading
        }

        else -> {}
    }

    // Read so that changes to the pending action recompose this screen
    val selectedCountry = viewModel.fewMoreActions.value

    // Pop Ups
    if (showMultipleErrorMessagePopUp.first) {
        // The popup appears only when the flag is set and content is present. A copy of the stored
        // InfoData is passed on.
        showMultipleErrorMessagePopUp.second?.let { data ->
            InfoConfirmationBottomSheet(
                InfoData(
                    title = data.title,
                    desc = data.desc,
                    positiveAction = data.positiveAction,
                    negativeAction = data.negativeAction,
                    dismissAction = data.dismissAction
                )
            )
        }
    }

    // A tap that no child consumes clears focus anywhere on the screen, which also triggers the
    // trailing-space trim in BirthPlaceInputField.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }) {
        val localContext = LocalContext.current
        Column(
        ) {
            // The bottom padding and imePadding keep the last rows above the Continue area and the
            // soft keyboard.
            LazyColumn(
                modifier = Modifier
                    .blurEffect()
                    .padding(bottom = 50.dp)
                    .imePadding(),
                state = lazyListState
            ) {
                // Rebuilt on every composition of the list. The flag is true for every investor
                // type except Ind, including a null type, because null compares unequal.
                val fewMoreQuestions = getFewMoreQuestions(
                    localContext,
                    viewModel.formState,
                    viewModel.investorType?.value != OBResidentType.Ind.value
                )
                itemsIndexed(fewMoreQuestions) { _, fewMoreQuestion ->
                    FewMoreQuestionView(
                        fewMoreQuestion = fewMoreQuestion,
                        citizenStateChange = citizenStateChange,
                        taxPayingStateChange = taxPayingStateChange
                    )
                }

                //specifically for tax paying outside state code displays
                val placeOfBirthField =
                    formState.fields.find { it.name == "placeOfBirth" } as FormTextValidators
                // The place-of-birth item appears only when the tax-paying answer equals the Yes
                // value. Its IME action is Next when viewModel.isFocusable() allows focus to move
                // on, and Done otherwise.
                if (tax.value == OBInvestorAffrimation.Yes.value) {//for Yes case
                    val imeAction = if (viewModel.isFocusable()) ImeAction.Next else ImeAction.Done
                    item { PlaceOfBirthItem(placeOfBirthField, imeAction, focusManager)(this) }
                }
                // One FewMoreScreenItem per row. Each gets the shared selection index and
                // picker-visibility state, the same two states read below to open the country
                // sheet.
                val formStates = taxResidenceStatesListData.formStates
                itemsIndexed(formStates) { indexTaxResidence, _ ->
                    FewMoreScreenItem(
                        index = indexTaxResidence,
                        formStates = formStates,
                        citizenState = citizenship,
                        isUsPersonState = isUSATaxResidence,
                        payingTaxState = tax,
                        lazyColumnScope = this@Column,
                        viewModel = viewModel,
                        popupSelectionIndex = selectedIndexTaxResidence,
                        showCountryPopupState = isShowCountryCodePickerState
                    )
                }
            }
        }

        // The sheet opens only when the picker flag is set and the index is within range. For
        // example, index 2 with two rows is ignored.
        if (isShowCountryCodePicker && selectedIndexTaxResidence.intValue != -1 && selectedIndexTaxResidence.intValue < taxResidenceStatesListData.formStates.size) {
            val selectedTaxResidence =
                taxResidenceStatesListData.formStates[selectedIndexTaxResidence.intValue]
            // All three field names must exist in the selected row, or the cast throws.
            val country =
                selectedTaxResidence.fields.find {
                    it.name == "countryOfTaxResidence"
                } as FormTextValidators
            val identificationType =
                selectedTaxResidence.fields.find {
                    it.name == "identificationType"
                } as FormTextValidators
            val taxNumberValidator =
                selectedTaxResidence.fields.find {
                    it.name == "taxReferenceNumber"
                } as FormTextValidators

            // Sorted by name and copied into a mutable list so countries can be removed from it.
            val list = viewModel.countries.sortedBy {
                it.name
            }.toMutableList()
            val currentTaxDetails = viewModel.fromFormTaxResidenceToDataList()
            // Countries already chosen as tax residence, and India, are not offered again
            list.removeIf {
                currentTaxDetails.find { taxResidence ->
                    taxResidence.country.lowercase(Locale.ROOT).trim() == it.name.lowercase(Locale.ROOT)
                        .trim()
                } != null || it.name.lowercase(Locale.ROOT).trim() == "india"
            }
            val softwareController = LocalSoftwareKeyboardController.current

            // When every country has been removed, no sheet is drawn even though the picker flag
            // stays set.
            if (list.isNotEmpty())
                // Dismissing closes the picker and hides the keyboard. Picking the country already
                // set only closes it, leaving the identification type and number untouched.
                CountryBottomSheet(
                    onDismiss = {
                        isShowCountryCodePicker = false
                        GlobalScope.launch {
                            softwareController?.hide()
                        }
                    },
                    countryList = list,
                    selectedCountry = country.value,
                    onCountrySelected = { countryClicked ->
                        isShowCountryCodePicker = false
                        if (country.value != countryClicked.name) {
                            country.value = countryClicked.name
                            // A single lookup entry becomes the identification type; zero or
                            // several entries fall back to "Tax Identification Number (TIN)". A
                            // "Not Applicable" type, in any case, also fills the tax number with
                            // "Not Applicable"; any other type clears it, and the new country is
                            // then validated.
                            val taxIdentificationNumberNew = viewModel.getTaxIdentificationList(country.value)
                            identificationType.value = if (taxIdentificationNumberNew.size == 1) taxIdentificationNumberNew[0] else "Tax Identification Number (TIN)"
                            if (identificationType.value.lowercase(Locale.ROOT) == "Not Applicable".lowercase(Locale.ROOT)) {
                                taxNumberValidator.value = "Not Applicable"
                            } else {
                                taxNumberValidator.value = ""
                            }
                            country.validate()
                        }

                    },
                    isIncludeIndia = true
                )
        }

        if (isShowIdentificationScreen) {
            val taxIdentificationNumber =
                viewModel.getTaxIdentificationList((taxResidenceStatesListData.formStates[selectedIndexTaxResidence.intValue].fields.find {
                    it.name == "countryOfTaxResidence"
                } as FormTextValidators).value)

            if (taxIdentificationNumber.isNotEmpty())
                BottomSheetWithStringOptions(
                    title = stringResource(R.string.onboarding_country_of_tax_residence),
                    onDismiss = {
                        isShowIdentificationScreen = false
                    },
                    optionArray = taxIdentificationNumber,
                    selectedCountryCode = tax.value,
                    onCountrySelectedChanged = { string ->
                        isShowIdentificationScreen = false
                        isShowCountryCodePicker = false
                        if (selectedIndexTaxResidence.intValue != -1 && selectedIndexTaxResidence.intValue < taxResidenceStatesListData.formStates.size) {
                            val identificationType =
                                taxResidenceStatesListData.formStates[selectedIndexTaxResidence.intValue].fields.find {
                                    it.name == "identificationType"
                                } as FormTextValidators
                            identificationType.value = string
                        }
                    },
                )
        }

        // Centered over the Box while either network call is loading.
        if (isFetchingData.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Taps are ignored while a call is loading or during the one-second window after a
            // successful post.
            PrimaryCTABtn(
                enabled = true,
                onClick = {
                    if (!isFetchingData.value && !updateComplete.value) {
                        // For Ind investors, an existing US row forces the citizen answer to Yes
                        // before validation.
                        if (viewModel.investorType == OBResidentType.Ind) {
                            if (viewModel.isUSATaxResidenceThere() == true) {
                                citizenship.value = OBInvestorAffrimation.Yes.value.lowercase(Locale.ROOT)
                            }
                        }

                        // -1 means every field passed; any other value is an index used to scroll
                        // to the first failing item.
                        val validateCode = viewModel.validate()
                        if (validateCode == -1) {
                            // Place of birth is sent only when it is non-empty and tax-paying is
                            // Yes. Tax countries are sent only when tax-paying or citizen is Yes;
                            // for example, No and No sends null.
                            val payingTaxAffirmation = OBInvestorAffrimation.invoke(tax.value)
                            val citizenAffirmation = OBInvestorAffrimation.invoke(citizenship.value)
                            val postFatcaInfo = OBInvestorFatcaInfo(
                                investorId = viewModel.investorID,
                                politicallyExposed = OBInvestorAffrimation.invoke(fatcaPEP.value),
                                citizenOfUSA = citizenAffirmation,
                                payingTaxOutsideIndia = OBInvestorAffrimation.invoke(tax.value),
                                placeOfBirth = if (placeOfBirth.value.isNotEmpty() && tax.value == OBInvestorAffrimation.Yes.value) placeOfBirth.value else null,
                                fatcaTaxCountries = if (payingTaxAffirmation == OBInvestorAffrimation.Yes || citizenAffirmation == OBInvestorAffrimation.Yes
                                ) viewModel.fromFormTaxResidenceToDataList() else null
                            )
                            val investorType = viewModel.investorType
                            val usaTaxResidenceThere = viewModel.isUSATaxResidenceThere()
                            // For Ind investors, a nationality flag of Yes without a US row opens
                            // a popup and posts nothing. Otherwise the answers are posted.
                            if (investorType == OBResidentType.Ind) {
                                if (isUSATaxResidence.value == OBInvestorAffrimation.Yes && !usaTaxResidenceThere) {
                                    //bottom sheet required saying that add US as tax residence
                                    errorMessagePopup(true, InfoData(
                                        title = localContext.getString(R.string.change_tax_residence_as_us),
                                        desc = localContext.getString(R.string.us_tax_residence_ssn_required),
                                        positiveAction = {
                                            errorMessagePopup(false, null)
                                        },
                                        negativeAction = null,
                                        dismissAction = {
                                            errorMessagePopup(false, null)
                                        }
                                    ))

                                } else {
                                    viewModel.postInvestorFatcaDetail(postFatcaInfo, selectedFIProduct)
                                }
                            } else if (investorType == OBResidentType.Nri) {
                                // For NRI investors, a citizen answer of Yes without a US row
                                // blocks the post. A popup appears when the nationality flag is
                                // Yes, and a snackbar with the same text appears otherwise.
                                // Investor types other than Ind and NRI post nothing.
                                if (citizenship.value == OBInvestorAffrimation.Yes.value && !usaTaxResidenceThere) {
                                    if (isUSATaxResidence.value?.value == OBInvestorAffrimation.Yes.value) {
                                        //bottom sheet required saying that add US as tax residence
                                        errorMessagePopup(true, InfoData(
                                            title = localContext.getString(R.string.change_tax_residence_as_us),
                                            desc = localContext.getString(R.string.us_tax_residence_ssn_required),
                                            positiveAction = {
                                                errorMessagePopup(false, null)
                                            },
                                            negativeAction = null,
                                            dismissAction = {
                                                errorMessagePopup(false, null)
                                            }
                                        ))

                                    } else {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            snackbarHostState.showSnackbar(
                                                message = localContext.getString(R.string.us_tax_residence_ssn_required),
                                                duration = SnackbarDuration.Short
                                            )
                                        }
                                    }
                                } else {
                                    viewModel.postInvestorFatcaDetail(
                                        postFatcaInfo,
                                        selectedFIProduct
                                    )
                                }
                            }
                        } else {

                            // Position to scroll to
                            coroutineScope.launch {
                                // Uses the same offset of 3 as the server-error scroll, applied to
                                // the index returned by validate.
                                lazyListState.animateScrollToItem(
                                    validateCode + 3,
                                    300
                                )
                            }
                        }
                    }

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                text = stringResource(R.string.onboarding_continue),
                delayCounter = 700L
            )

            // Need help tail
            val helpInteractionSource = remember { MutableInteractionSource() }

            // Clicking shows no ripple and opens the help sheet.
            Text(
                text = stringResource(R.string.onboarding_tail_help_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .clickable(
                        interactionSource = helpInteractionSource,
                        indication = null
                    ) {
                        isNeedHelpAction = true
                    },
                textAlign = TextAlign.Center,
                style = needHelpTextStyle
            )

            if (isNeedHelpAction) {
                // The first action closes the sheet. The second fetches the FAQ for the Facta
                // category when no items are loaded, or resets it otherwise, and swaps to the FAQ
                // sheet. The third only fetches.
                NeedHelpBottomSheet(
                    {
                        isNeedHelpAction = false
                    },
                    {
                        if (faqViewModel.itemsState.isEmpty()) {
                            faqViewModel.fetchFAQ(FAQCategory.Facta)
                        } else {
                            faqViewModel.resetFaq(FAQCategory.Facta)
                        }
                        //need help - close bottom sheet
                        isNeedHelpAction = false
                        isBottomSheetOpen = true
                    },
                    {
                        faqViewModel.fetchFAQ(FAQCategory.Facta)
                    }
                )
            }

            if (isBottomSheetOpen) {
                // Shows the view model's current FAQ items and forwards item clicks to it.
                ShowFAQBottomSheet(onDismiss = {
                    // close the FAQ bottom sheet
                    isBottomSheetOpen = false
                }, faqViewModel.itemsState, onItemClicked = {
                    faqViewModel.onItemClicked(it)

                })
            }
        }

        // Drawn last in the Box, so snackbars appear above the list and the Continue area.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            snackbar = { Snackbar(snackbarData = it) }
        )
    }

    // When the screen leaves composition, the view model's tax-residence rows are cleared.
    DisposableEffect(
        key1 = Unit,
        effect = {

            onDispose {
                viewModel.clearTaxResidentsStatesList()
            }
        }
    )

}

enum class DialogType() {
    CountryCode, CountryBottomSheet, TaxResidentListCountryBottomSheet, IdentificationNumberBottomSheet
}

// Residence-type form row: tax residence dropdown, tax identification fields and the add control.
@Composable
fun ResidenceType(
    index: Int,
    formState: FormState<BaseState<*>>,
    sequenceNumber: Int,
    isAddVisible: Boolean,
    isCloseVisible: Boolean,
    isCountrySelectionEnable: Boolean,
    closeAction: () -> Unit,
    addAction: () -> Unit,
    viewModel: FewMoreViewModel,
    showCountryPopup: (Boolean, Int) -> Unit,
    formPayingTaxState: FormTextValidators,
) {
    //focus
    val localFocusManager = LocalFocusManager.current
    // Used only to pick the label style of the tax reference field.
    var hasTaxRefFocus by remember { mutableStateOf(false) }

    //variables
    val countryId = (formState.fields.find { it.name == "countryOfTaxResidence" } as FormTextValidators)
    // The row's form must hold all three named fields as FormTextValidators, or the cast throws.
    val identificationTypeId = (formState.fields.find { it.name == "identificationType" } as FormTextValidators)
    val taxReferenceNumberId = (formState.fields.find { it.name == "taxReferenceNumber" } as FormTextValidators)

    //textField required variables
    val nextActionForPanField = if (index == 2) ImeAction.Done else {
        // The third row (index 2) always ends with Done. Other rows use Next only when
        // viewModel.isFocusable reports that the following row can take focus.
        if (viewModel.isFocusable(index + 1)) ImeAction.Next else ImeAction.Done
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    //view
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(top = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(
                    top = 15.dp,
                    bottom = 5.dp
                ),
            horizontalArrangement = Arrangement.Center
        ) {
            // The heading shows sequenceNumber + 1, so sequence 0 is shown as residence 1.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.ob_tax_residence_count, (sequenceNumber + 1)),
                style = questionTextStyle.copy(color = fi_dark_black)
            )
            // The close icon shows only when the caller allows it and has no ripple; tapping it
            // runs closeAction.
            if (isCloseVisible) {
                Image(modifier = Modifier.noRippleClickable {
                    closeAction()
                },
                    painter = painterResource(id = R.drawable.ic_rounded_close),
                    contentDescription = null
                )
            }

        }

        // The dropdown opens the picker for this row only when countries are loaded and selection
        // is enabled. isClickable follows the same enable flag.
        DropDownField(
            fieldState = countryId,
            hint = stringResource(id = R.string.onboarding_country_of_tax_residence),
            onClick = {
                if (viewModel.countries.isNotEmpty() && isCountrySelectionEnable)
                    showCountryPopup(true, index)
            },
            isClickable = isCountrySelectionEnable,
        )

        // Lookup uses the trimmed country. When exactly one identification type exists and it is
        // "Not Applicable" in any case, a read-only dropdown shows it.
        if (viewModel.getTaxIdentificationList(countryId.value.trim()).size == 1){
            if (viewModel.getTaxIdentificationList(countryId.value.trim())[0].trim().lowercase() == "Not Applicable".lowercase().trim()) {
                DropDownField(
                    fieldState = identificationTypeId,
                    hint = stringResource(id = R.string.onboarding_identification_type),
                    onClick = { },
                    isClickable = false,
                    showArrowDropDown = true,
                )
            }
        }

        // The tax reference field shows for every identification type except "Not Applicable",
        // compared without case.
        if (identificationTypeId.value.lowercase() != "Not Applicable".lowercase()) {

            //modifier
            val imePaddingModifier = Modifier
                .fillMaxWidth()
                .imePadding()
            // The focus listener comes before the top padding, so focus is tracked on the padded
            // field while imePadding keeps it above the keyboard.
            val topPaddingModifier = imePaddingModifier
                .onFocusChanged {
                    hasTaxRefFocus = it.isFocused
                }
                .padding(top = 15.dp)
            val shape = RoundedCornerShape(32.dp)
            val keyBoardOption =
                KeyboardOptions(imeAction = nextActionForPanField)
            // Only onDone is handled here, hiding the keyboard and clearing focus. A Next action
            // falls back to the default IME handling.
            val keyBoardAction = KeyboardActions(onDone = {
                keyboardController?.hide()
                localFocusManager.clearFocus()
            })
            // Inside this block the type is already not "Not Applicable", so the field is disabled
            // only while the identification type is still empty.
            val enabledField = identificationTypeId.value.lowercase() != "Not Applicable".lowercase() && identificationTypeId.value.lowercase() != ""
            val fontStyle = textFieldContentStyle

            OutlinedTextField(
                modifier = topPaddingModifier,
                value = taxReferenceNumberId.value,
                onValueChange = remember(taxReferenceNumberId) {
                    {
                        // Remembered per validator so the same lambda is reused. Text with a
                        // leading space goes to ComponentDispatcher.changeTrimmed, and all other
                        // input goes straight to the validator, with no length or double-space
                        // limit here.
                        if (it.isNotEmpty() && it.first() == ' ') {
                            ComponentDispatcher.changeTrimmed(
                                it,
                                taxReferenceNumberId
                            )
                        } else {
                            taxReferenceNumberId.change(it)
                        }
                    }
                },
                enabled = enabledField,
                textStyle = fontStyle,
                label = {
                    Text(
                        stringResource(id = R.string.onboarding_tax_ref_no),
                        modifier = Modifier,
                        style = if (hasTaxRefFocus) {
                            // Focus wins over content, the same priority BirthPlaceInputField
                            // uses.
                            labelHintColorBlueFocused
                        } else {
                            if (taxReferenceNumberId.value.isNotEmpty()) labelHintColorSilverFocused
                            else labelHintColor
                        }
                    )
                },
                keyboardOptions = keyBoardOption,
                keyboardActions = keyBoardAction,
                singleLine = true,
                maxLines = 1,
                shape = shape,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = fi_primary_button_light_color,
                    unfocusedBorderColor = greyColor,
                    focusedLabelColor = fi_primary_button_light_color
                )
            )

            // The error comes from the validator and can also be set by the server error path for
            // code "1160".
            if (taxReferenceNumberId.hasError) {
                ShowInlineErrorMessage(errorMessageText = taxReferenceNumberId.errorMessage)
            }
        }

        // The third row gets a 140 spacer underneath so it can scroll clear of the Continue area.
        if (index == 2) {
            ComponentDispatcher.spacerHeight(140, Modifier)
        }

        // The add control shows only when the caller allows it and the tax-paying answer equals
        // the Yes value. Its 140dp bottom padding plays the same role as the third row's spacer.
        if (isAddVisible && formPayingTaxState.value == OBInvestorAffrimation.Yes.value) {
            Row(
                modifier = Modifier
                    .padding(
                        top = 25.dp,
                        bottom = 140.dp
                    )
                    .imePadding()
                    .noRippleClickable {
                        addAction()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The plus icon and label form one tappable row with no ripple, and the tap runs
                // addAction.
                Image(
                    painter = painterResource(id = R.drawable.plus),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = 12.dp,
                        ),
                    text = stringResource(id = R.string.onboarding_add_tax_residence),
                    style = needHelpTextStyle
                        .copy(fontSize = 17.sp),
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
