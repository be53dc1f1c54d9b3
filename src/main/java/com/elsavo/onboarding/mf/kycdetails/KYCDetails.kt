/*
 * Renders the onboarding KYC details form and the small composables it is built from. KYCDetails
 * gets the Hilt view models, logs the screen once and fetches KYC data and lookups, then hands
 * everything to KYCDetailScreen. KYCDetailScreen looks up the validators in viewModel.formState by
 * field name and binds them to inputs, choice buttons and picker sheets, keeping only one picker
 * open at a time. It reacts to events on viewModel.sharedFlow (progress, snackbar, redirect). On
 * Continue it validates and scrolls toward the failing field; on Back it compares the edited
 * values with the loaded KYC record to decide which sheet to request.
 */
package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.extensions.noRippleClickable
import com.elsavo.onboarding.mf.viewmodel.KYCViewModel
import com.elsavo.theme.needHelpTextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.textFieldContentStyle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsavo.commonComponents.AnnualIncomeBottomSheet
import com.elsavo.commonComponents.CountryBottomSheet
import com.elsavo.commonComponents.DropDownField
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.response.OccupationTypes
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.util.convertDateToISOFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.rememberModalBottomSheetState
import com.elsavo.formvalidation.BaseState
import com.elsavo.onboarding.mf.bottomsheet.OccupationSelectionBottomSheetContent
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_light_grey_color
import com.elsavo.theme.light_Blue
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.unit.Dp
import com.elsavo.theme.disbled_Button_color
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.greyLight
import com.elsavo.theme.pantoneGreen
import com.elsavo.theme.pastelGrey

/**
 * Bottom action block with a primary button and a "need help" link. The button clears focus before
 * calling buttonClicked, so focus-loss handlers on the fields (such as the trailing-space trim in
 * InputField) get their turn before the caller validates. delayCounter defaults to 3000 and is
 * passed to PrimaryCTABtn unchanged.
 */
@Composable
fun ContinueButton(
    paperBoatVisibilityControl: Boolean = false,
    buttonText: String = "",
    focusManager: FocusManager,
    buttonClicked: () -> Unit,
    needHelpClicked: () -> Unit,
    delayCounter: Long = 3000
) {
    // The column gets an empty noRippleClickable handler, so a tap on its own area runs no action
    // of its own.
    Column(modifier = Modifier.noRippleClickable{}.fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {
        // clearFocus must come before buttonClicked. If the order were reversed, validation could
        // see a field value whose trailing spaces have not yet been trimmed.
        PrimaryCTABtn(
            onClick = {
                focusManager.clearFocus()
                buttonClicked()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding( top = 15.dp, bottom = 10.dp)
                .align(Alignment.CenterHorizontally),
            text = buttonText,
            delayCounter = delayCounter
        )
        // Need Help
        Text(
            text = stringResource(R.string.onboarding_tail_help_text),
            style = needHelpTextStyle,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .padding(10.dp)
                .clickable(
                    remember {
                        // The interaction source is remembered so the same instance survives
                        // recomposition. With indication = null, the link shows no press feedback.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { needHelpClicked() }
                ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The effect is keyed on the constant true, so it runs once when this enters composition, not on
 * each recomposition. The form is reset before fetchKYCInfo so that the reset cannot clear values
 * the fetch writes into the same formState.
 */
@Composable
fun FetchKYCData(viewModel: KYCViewModel) {
    LaunchedEffect(true) {
        viewModel.formState.reset()
        viewModel.fetchKYCInfo()
    }
}

/**
 * Outlined text input bound to [textState] that accepts only letters and whitespace,
 * with an inline error message shown below it when the state has an error.
 */
@Composable
fun InputField(
    textState: FormTextValidators,
    content: String,
    imeAction: ImeAction,
    isSingleLine: Boolean = true,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit,
    isTextInput: Boolean = true,
    isCapitalizationRequired: Boolean = false,
    enabled: Boolean = true
) {
    // The controller can be null when no software keyboard is available, so onDone calls hide()
    // through a safe call.
    val keyBoardController = LocalSoftwareKeyboardController.current
    // Local focus flag used only to choose the label style: blue while focused, silver when
    // unfocused but filled, plain hint otherwise.
    val isFocused = remember { mutableStateOf(false) }

    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 0.dp)
            .onFocusChanged {
                // The handler runs on both focus gain and focus loss. A value ending in a space is
                // trimmed on either event, for example "abc def " becomes "abc def". Leading
                // spaces are already blocked in onValueChange, so trim() here only removes
                // trailing ones.
                isFocused.value = it.isFocused
                if (textState.value.isNotEmpty() && textState.value.last() == ' ') {
                    textState.change(textState.value.trim())
                }
            },
        textStyle = textFieldContentStyle,
        enabled = enabled,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = fi_text_dividerColor,
        ),
        value = textState.value,
        onValueChange = {
            // restrict the user input to 50 characters
            if (it.length <= 50) {
                // restrict user from start input from empty space
                if (it.isEmpty() || it.first() != ' ') {
                    // An edit is accepted only if the raw new text is at most 50 characters and
                    // does not begin with a space; otherwise the state keeps its old value. Empty
                    // text is accepted, so the field can be cleared. Accepted text keeps letters
                    // and whitespace only and is trimStart-ed, for example "Ab1 c" becomes "Ab c".
                    val filteredText = it.filter { char ->
                        char.isLetter() || char.isWhitespace()
                    }.trimStart()
                    textState.change(filteredText)
                }
            }
        },
        keyboardOptions = if (isTextInput) {
            // Three keyboard setups: text with word capitalization, plain text, or a number
            // keyboard when isTextInput is false. All three pass the caller's imeAction through.
            if (isCapitalizationRequired) KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ) else KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            )
        } else KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        shape = RoundedCornerShape(32.dp),
        label = {
            Text(text = content, style = if (isFocused.value) labelHintColorBlueFocused
                else if (textState.value.isNotEmpty()) labelHintColorSilverFocused
                else labelHintColor)
        },
        singleLine = isSingleLine,
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            onFocusChanged()
            keyBoardController?.hide()

        }, onNext = {
            onFocusChanged()
            focusManager.moveFocus(FocusDirection.Next)
        })
    )
    // The error line is read from the validator on each composition, so it appears or disappears
    // as soon as the validator's hasError changes.
    if (textState.hasError) {
        ShowInlineErrorMessage(textState.errorMessage)
    }
}

/**
 * Main form body for the KYC step. Every field's state lives in viewModel.formState and is found
 * by its name string, so these names must match the field names the view model registers. Sheet
 * visibility, the progress overlay and the navigation latch are local remembered flags. Business
 * rules come from the view model: validation, editability, lookups and results.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KYCDetailScreen(
    showBackBottomSheet: (isShow: Boolean) -> Unit,
    showLogOutConfirmBottomSheet: (isShow: Boolean) -> Unit,
    viewModel: KYCViewModel,
    formViewModel: FormViewModel,
    eqUserFlowViewModel: EQOBUserFlowViewModel,
    selectedFIProduct: FIProductNew,
    profileStatusRefresh: () -> Unit,
    onNextPressed: () -> Unit
) {
    // Shared with the Continue handler, which scrolls this column toward the first invalid field.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // These sheet flags are made mutually exclusive by each dropdown's click handler, which sets
    // its own flag and clears the other four.
    val showDataOfBirthBottomSheet = remember {
        mutableStateOf(false)
    }
    val showAnnualIncomePopup = remember {
        mutableStateOf(false)
    }
    val showOccupationSelectionPopup = remember {
        mutableStateOf(false)
    }
    val showCountryPopup = remember { mutableStateOf(false) }
    val showNationalityPopup = remember { mutableStateOf(false) }
    // Driven by ShowProgressLoader and ShowSnackBar events. While true, Continue taps are ignored
    // and the spinner is drawn.
    val showProgress = remember { mutableStateOf(false) }
    // Set once a redirect event arrives and never cleared here. This stops further Continue taps
    // from validating again while navigation is under way.
    val isNavigation = remember {
        mutableStateOf(false)
    }

    val focusManager = LocalFocusManager.current
    // remember keeps the formState instance read on first composition; a later replacement inside
    // the view model would not be picked up here.
    val formState = remember { viewModel.formState }
    // Each lookup is a non-null cast. It throws if no field has this name or if the field has a
    // different state type, so the view model must register all nine fields before this composes.
    val dateOfBirthFormValidator =
        formState.fields.find { it.name == "dob" } as FormTextValidators
    val fatherNameValidators =
        formState.fields.find { it.name == "fathersname" } as FormTextValidators
    val motherNameValidators =
        formState.fields.find { it.name == "mothersname" } as FormTextValidators
    val genderSelectionState =
        formState.fields.find { it.name == "gender" } as SelectOptionLookupState
    val maritalStatusLookupState =
        formState.fields.find { it.name == "maritalstatus" } as SelectOptionLookupState
    val countrySelectionState =
        formState.fields.find { it.name == "country" } as SelectOptionLookupState
    val occupationSelectionState =
        formState.fields.find { it.name == "occupation" } as SelectOptionLookupState
    val annualIncomeSelectionState =
        formState.fields.find { it.name == "annualincome" } as SelectOptionLookupState
    val nationalitySelectionState =
        formState.fields.find { it.name == "nationality" } as SelectOptionLookupState
    val showNeedHelp = remember {
        mutableStateOf(false)
    }
    val showFaq = remember {
        mutableStateOf(false)
    }
    val controller = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val snackBarHostState = remember { SnackbarHostState() }
    // Scoped by hiltViewModel to the current navigation owner; it supplies both the fetch result
    // below and the FAQ item list.
    val faqViewModel: FaqViewModel = hiltViewModel()

    val faqResponse = faqViewModel.faqResponse

    // A successful FAQ fetch swaps the need-help sheet for the FAQ sheet. faqResponse is then set
    // to null to consume the result, so later recompositions do not enter this branch again.
    when (faqResponse.value) {
        is FIDataState.Success -> {
            LaunchedEffect(key1 = true) {
                showNeedHelp.value = false
                showFaq.value = true
            }
            faqResponse.value = null
        }

        null -> {

        }

        else -> {}
    }
    // Back press handling. If either the form view model or the equity flow view model reports
    // that the survey came from the confirmation screen, the logout confirmation is requested
    // instead of the back sheet. Otherwise the back sheet is requested with a flag that says
    // whether anything was edited.
    BackHandler {
        val formData = formViewModel.getSurveyScreenData()
        if (formData?.isFromConfrimationScreen == true) {
            showLogOutConfirmBottomSheet(true)
        } else {
            // A second, independent check against the equity onboarding view model; either source
            // returning true is enough to show the logout sheet.
            val formData = eqUserFlowViewModel.getSurveyScreenData()
            if (formData?.isFromConfrimationScreen == true) {
                showLogOutConfirmBottomSheet(true)
            } else {
                // Builds a record with the same identity fields as the loaded one and the current
                // form values. Blank selections and names become null via ifEmpty, and the date is
                // converted to ISO format, so that the equality check below compares like with
                // like. Country and nationality names are passed as they are.
                val investorData = viewModel.kycInformation.value
                investorData?.let {
                    val newData = OBInvestorInfo(
                        it.investorName,
                        it.pan,
                        it.investorId,
                        it.firstName,
                        it.lastName,
                        it.middleName,
                        convertDateToISOFormat(dateOfBirthFormValidator.value),
                        genderSelectionState.value.name.ifEmpty { null },
                        maritalStatusLookupState.value.name.ifEmpty { null },
                        annualIncomeSelectionState.value.name.ifEmpty { null },
                        fatherNameValidators.value.ifEmpty { null },
                        motherNameValidators.value.ifEmpty { null },
                        occupationSelectionState.value.name.ifEmpty { null },
                        countrySelectionState.value.name,
                        nationalitySelectionState.value.name,
                        it.registrationType
                    )
                    // Passes true only when the rebuilt record is not equal (by equals) to the
                    // loaded one. When kycInformation is still null, the code falls through and
                    // passes false.
                    showBackBottomSheet(investorData != newData)
                    return@BackHandler
                }
                showBackBottomSheet(false)
            }
        }
    }
    // Collects view model events for as long as this screen is composed; the effect is started
    // once because of its constant key.
    LaunchedEffect(key1 = true) {
        viewModel.sharedFlow.collect {
            when (it) {
                is FatcaApiResultEvents.RedirectToAnotherScreen -> {
                    // The latch is set before profileStatusRefresh so that a Continue tap arriving
                    // during the refresh is already blocked.
                    isNavigation.value = true
                    profileStatusRefresh()
                }

                is FatcaApiResultEvents.ShowProgressLoader -> {
                    showProgress.value = it.isLoading
                }

                is FatcaApiResultEvents.ShowSnackBar -> {
                    showProgress.value = false
                    // showSnackbar suspends until the snackbar is dismissed, so events that follow
                    // are not handled until then. The progress flag is cleared first so the
                    // spinner does not stay over the message.
                    snackBarHostState.showSnackbar(it.message)
                }

                else -> {}
            }
        }
    }

    LaunchedEffect(Unit) {
        // For the Ind resident type, nationality is preselected to the lookup entry whose value
        // equals the localized India string. The same value is passed to
        // updateNationalityInInitialData. If the lookup is null or has no match, nothing is
        // selected.
        if (viewModel.investorType == OBResidentType.Ind) {
            viewModel.nationalityLookup?.firstOrNull { it.value == context.getString(R.string.ob_nationality_india) }
                ?.let {
                    nationalitySelectionState.select(it)
                    viewModel.updateNationalityInInitialData(it.value)
                }
        }
    }
    // The same preselection for country of birth, using its own lookup and string resource, and
    // reporting through updateCountryInInitialData.
    LaunchedEffect(Unit) {
        if (viewModel.investorType == OBResidentType.Ind) {
            viewModel.countryOfBirthLookup?.firstOrNull { it.value == context.getString(R.string.ob_resident_country_india) }
                ?.let {
                    countrySelectionState.select(it)
                    viewModel.updateCountryInInitialData(it.value)
                }
        }
    }
    val source = remember {
        MutableInteractionSource()
    }
    // A tap anywhere on the screen that no child consumes clears focus. This hides the caret and
    // triggers the trim in InputField; with no indication, the tap shows no ripple.
    Box(modifier = Modifier
        .clickable(
            interactionSource = source, indication = null
        ) {
            focusManager.clearFocus()
        }
    ) {
        // The form column scrolls independently of the Continue block, which sits over its bottom
        // in the same Box. The 130dp spacer at the end lets the last field scroll clear of that
        // block.
        Column(
            modifier = Modifier
                .blurEffect()
                .verticalScroll(scrollState)
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Tapping the date field opens the date sheet and closes every other picker, so at
            // most one sheet is open at a time.
            DropDownField(
                dateOfBirthFormValidator,
                stringResource(R.string.onboarding_dob),
                {
                    focusManager.clearFocus()
                    showDataOfBirthBottomSheet.value = true
                    showCountryPopup.value = false
                    showNationalityPopup.value = false
                    showOccupationSelectionPopup.value = false
                    showAnnualIncomePopup.value = false
                },
                {},
                icon = painterResource(R.drawable.icon_nom_calendar)
            )

            // The sheet is shown only while date-of-birth editing is allowed. When it is not, the
            // tap still sets the flag but nothing appears.
            if (showDataOfBirthBottomSheet.value && viewModel.isDateOfBirthEditAllowed.value) {
                ShowDobBottomSheet(stringResource(R.string.ob_nominee_dob),
                    110,
                    dateOfBirthFormValidator.value,
                    stringResource(R.string.onboarding_select_dob),
                    stringResource(R.string.onboarding_select_cta),
                    18,
                    {
                        // The picked value is written straight into the date validator; the
                        // BackHandler later converts that same value with convertDateToISOFormat.
                        focusManager.clearFocus()
                        showDataOfBirthBottomSheet.value = false
                        dateOfBirthFormValidator.change(it)
                    }, onDismiss = {
                        focusManager.clearFocus()
                        showDataOfBirthBottomSheet.value = false
                    })
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Father's name is shown but disabled here, so the input filter and IME callbacks only
            // matter if enabled is changed. Its focus callback validates the father's name and
            // receives the mother's name value.
            InputField(fatherNameValidators,
                content = stringResource(R.string.onboarding_father_name),
                imeAction = ImeAction.Next,
                focusManager = focusManager,
                onFocusChanged = { viewModel.validateFathersName(motherNameValidators.value) },
                enabled = false, isCapitalizationRequired = true
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Mother's name uses ImeAction.Done, so its keyboard action clears focus and hides the
            // keyboard instead of moving on. It is also disabled.
            InputField(motherNameValidators,
                content = stringResource(R.string.onboarding_mother_name),
                imeAction = ImeAction.Done,
                focusManager = focusManager,
                onFocusChanged = { viewModel.validateMothersName(fatherNameValidators.value) },
                enabled = false, isCapitalizationRequired = true
            )

            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(R.string.onboarding_gender),
                style = mobileNumberTextStyle.copy(color = darkSilver, fontWeight = FontWeight.SemiBold)
            )

            // Gender choices come from the Gender lookup sorted by order; if the lookup is null,
            // no buttons are drawn. FlowRow wraps the buttons onto new lines when they do not fit.
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                val itemList = viewModel.getLookupByByKey(FILookupType.Gender.value)?.sortedBy { it.order }
                itemList?.forEach { genderResource ->
                    val buttonText = genderResource.value
                    OutlinedBackgroundGenderButton(
                        buttonText, Modifier.wrapContentSize(),
                        genderSelectionState,
                        onButtonClick = {
                            if (viewModel.isGenderEditable.value) {
                                focusManager.clearFocus()
                                genderSelectionState.select(genderResource)
                                val occupation = occupationSelectionState.value
                                // Picking "Male" while the occupation is "Housewife" resets the
                                // occupation to a blank lookup entry. The value is assigned
                                // directly instead of through select().
                                if (buttonText == "Male" && occupation.value == "Housewife") occupationSelectionState.value =
                                    FICommonLookupValue("", "", 0)
                            }
                        },
                        isEnabled = viewModel.isGenderEditable.value
                    )
                }

            }

            // The error comes from the gender state itself, so it reflects the last validation run
            // on that state.
            if (genderSelectionState.hasError) {
                ShowInlineErrorMessage(genderSelectionState.errorMessage);
            }
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(R.string.onboarding_marital_status),
                style = mobileNumberTextStyle.copy(color = darkSilver, fontWeight = FontWeight.SemiBold)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Marital status buttons are laid out in a single Row, not a FlowRow, so all
                // entries share one line.
                val itemList =
                    viewModel.getLookupByByKey(FILookupType.MaritalStatus.value)
                        ?.sortedBy { it.order }
                // Picking "Single" while the occupation is "Housewife" resets the occupation the
                // same way the gender rule does. Either rule can clear a housewife occupation.
                itemList?.forEach { maritalStatusValue ->
                    OutlinedBackgroundButton(
                        maritalStatusValue.value, maritalStatusLookupState,
                        onButtonClick = {
                            focusManager.clearFocus()
                            maritalStatusLookupState.select(maritalStatusValue)
                            val occupation = occupationSelectionState.value

                            if (maritalStatusValue.value == "Single" && occupation.value == "Housewife") occupationSelectionState.value =
                                FICommonLookupValue("", "", 0)

                        }
                    )
                }

            }
            if (maritalStatusLookupState.hasError) {
                ShowInlineErrorMessage(errorMessageText = maritalStatusLookupState.errorMessage);
            }
            Spacer(modifier = Modifier.height(10.dp))

            // Country of birth picker trigger. It opens only its own sheet and clears the other
            // four flags.
            DropDownField(
                countrySelectionState,
                stringResource(R.string.onboarding_country_of_birth),
                {
                    focusManager.clearFocus()
                    showCountryPopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showNationalityPopup.value = false
                    showOccupationSelectionPopup.value = false
                    showAnnualIncomePopup.value = false
                },
                {}
            )

            Spacer(modifier = Modifier.height(10.dp))
            // Nationality picker trigger, following the same one-sheet-at-a-time rule.
            DropDownField(
                nationalitySelectionState,
                stringResource(R.string.onboarding_nationality),
                {
                    focusManager.clearFocus()
                    showNationalityPopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showCountryPopup.value = false
                    showOccupationSelectionPopup.value = false
                    showAnnualIncomePopup.value = false
                },
                {}
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Occupation picker trigger. Unlike the three above, it passes no trailing lambda to
            // DropDownField.
            DropDownField(
                occupationSelectionState,
                stringResource(R.string.onboarding_occupation),
                {
                    focusManager.clearFocus()
                    showOccupationSelectionPopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showCountryPopup.value = false
                    showAnnualIncomePopup.value = false
                    showNationalityPopup.value = false
                })


            Spacer(modifier = Modifier.height(10.dp))
            // Annual income picker trigger.
            DropDownField(
                annualIncomeSelectionState,
                stringResource(R.string.onboarding_annual_income),
                {
                    focusManager.clearFocus()
                    showAnnualIncomePopup.value = true
                    showDataOfBirthBottomSheet.value = false
                    showCountryPopup.value = false
                    showNationalityPopup.value = false
                    showOccupationSelectionPopup.value = false
                })
            Spacer(modifier = Modifier.height(20.dp))




            // The income sheet is drawn only when the AnnualIncome lookup is available, sorted by
            // order. The current value is passed in so the sheet can mark it, and a selection
            // closes the sheet.
            if (showAnnualIncomePopup.value) {
                val items = viewModel.getLookupByByKey(FILookupType.AnnualIncome.value)?.sortedBy { it.order }
                items?.let {
                    AnnualIncomeBottomSheet(stringResource(R.string.onboarding_select_annual_income), {
                        showAnnualIncomePopup.value = false
                    }, it,
                        annualIncomeSelectionState.value.value,
                        {
                            annualIncomeSelectionState.select(it);
                            showAnnualIncomePopup.value = false
                        })
                }
            }
            // The nationality sheet reuses CountryBottomSheet with the Nationality lookup. On
            // dismiss the keyboard is hidden from a coroutine launched on GlobalScope.
            if (showNationalityPopup.value) {
                viewModel.getLookupByByKey(FILookupType.Nationality.value)?.let {
                    CountryBottomSheet(
                        {
                            showNationalityPopup.value = false
                            GlobalScope.launch {
                                controller?.hide()
                            }
                        },
                        it,
                        nationalitySelectionState.value.value,
                        {
                            nationalitySelectionState.select(it)
                            showNationalityPopup.value = false
                        }
                    )
                }
            }
            // The country sheet uses the CountryOfBirth lookup and the same dismiss handling as
            // nationality.
            if (showCountryPopup.value) {
                viewModel.getLookupByByKey(FILookupType.CountryOfBirth.value)?.let {
                    CountryBottomSheet(
                        {
                            showCountryPopup.value = false
                            GlobalScope.launch {
                                controller?.hide()
                            }
                        },
                        it,
                        countrySelectionState.value.value,
                        {
                            countrySelectionState.select(it)
                            showCountryPopup.value = false
                        }
                    )
                }
            }
            // The two OccupationTypes entries name the same lookup keys that are passed below
            // ("BSEnewOccupation" and "Occupation_Others"). The sheet receives the gender from
            // viewModel.selectedGender and the current marital status, so it can filter what it
            // offers.
            if (showOccupationSelectionPopup.value) {
                val listOtherOccupationTypes: List<OccupationTypes> = listOf(
                    OccupationTypes(1, "BSEnewOccupation", false, false),
                    OccupationTypes(2, "Occupation_Others", true, true)
                )
                OccupationSelectionBottomSheet(
                    {
                        showOccupationSelectionPopup.value = false
                    },
                    {
                        occupationSelectionState.select(it)
                        showOccupationSelectionPopup.value = false
                    },
                    viewModel.getLookupByByKey("BSEnewOccupation"),
                    viewModel.getLookupByByKey("Occupation_Others"),
                    selectedOccupation = occupationSelectionState.value,
                    listOtherOccupationTypes,
                    viewModel.selectedGender.value,
                    maritalStatusLookupState.value
                )
            }
            Spacer(modifier = Modifier.height(130.dp))


        }
        // The spinner gets a no-indication clickable, so taps on its 30dp area do nothing.
        if (showProgress.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {},
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
        // Overlay aligned to the bottom of the Box with a transparent background, so the form
        // scrolls underneath it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
        ) {
            ContinueButton(
                buttonText = stringResource(R.string.onboarding_continue),
                focusManager = focusManager,
                buttonClicked = {
                    if (!showProgress.value && !isNavigation.value) {
                        // validateScreen returns the index of the first invalid field, or a
                        // negative number when the form is valid. Example: maxValue 900 and 9
                        // fields give 100 px per field, so error index 3 scrolls to 300. This
                        // assumes the fields take roughly equal height.
                        val error = viewModel.validateScreen()
                        if (error >= 0) {
                            val maxScrollValue =
                                scrollState.maxValue / formState.fields.size.toInt()
                            val scrollTo = (maxScrollValue) * (error)
                            scope.launch {
                                scrollState.animateScrollTo(scrollTo)
                            }
                        }
                    }
                },
                needHelpClicked = {
                    showNeedHelp.value = true
                }
            )
        }
        // Snackbars are drawn at the bottom of the Box, above the Continue block, because the host
        // is declared after it.
        SnackbarHost(
            hostState = snackBarHostState, modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            snackbar = { Snackbar(it) }
        )
    }

    // Need-help sheet callbacks, in order: close; open the FAQ sheet; fetch the FAQ. The open path
    // fetches only when no items are loaded, otherwise it resets to the KYC category, then shows
    // the FAQ sheet right away. A fetch that later succeeds also switches sheets through the
    // faqResponse branch above.
    if (showNeedHelp.value) {
        NeedHelpBottomSheet(
            {
                showNeedHelp.value = false
            }, {
                if (faqViewModel.itemsState.isEmpty()) {
                    faqViewModel.fetchFAQ(item = FAQCategory.Kyc)
                } else {
                    faqViewModel.resetFaq(category = FAQCategory.Kyc)
                }
                showNeedHelp.value = false
                showFaq.value = true
            }, { faqViewModel.fetchFAQ(item = FAQCategory.Kyc) })

    }

    // The FAQ sheet reads items from faqViewModel.itemsState on each composition, so a fetch that
    // completes after opening fills it in place. Item taps go to onItemClicked.
    if (showFaq.value) {
        ShowFAQBottomSheet(
            {
                showFaq.value = false
            },
            faqViewModel.itemsState,
            {
                faqViewModel.onItemClicked(it)
            },
        )
    }

}

/**
 * Entry point for the KYC step. It wires the three Hilt view models into KYCDetailScreen, starts
 * the one-time analytics and data loading, and decides what "next" means for the chosen product.
 */
@Composable
fun KYCDetails(
    selectedFIProduct: FIProductNew,
    showBackBottomSheet: (value: Boolean) -> Unit,
    profileStatusRefresh: () -> Unit,
    showLogOutConfirmBottomSheet: (value: Boolean) -> Unit,
) {

    // The apply block runs on every recomposition of KYCDetails, so updateCurrentProductType is
    // called again each time with the current product, on the same view model instance.
    val kycViewModel: KYCViewModel = hiltViewModel<KYCViewModel>().apply {
        updateCurrentProductType(selectedFIProduct)
    }

    val formViewModel: FormViewModel = hiltViewModel<FormViewModel>()

    val eqUserFlowViewModel: EQOBUserFlowViewModel = hiltViewModel<EQOBUserFlowViewModel>()

    val context = LocalContext.current

    // Runs once. Equity logs only its screen name. Any other product logs the KYC page, sends a
    // page view event and fetches lookup data through formViewModel.
    LaunchedEffect(key1 = Unit) {
        if (selectedFIProduct == FIProductNew.Equity) {
            MFAnalytics.trackScreen(context.findActivity(),
                context.getString(R.string.onboarding_equity_kyc))
        } else {
            MFAnalytics.trackScreen(context.findActivity(),
                context.getString(R.string.onboarding_kyc_details_page))
            ComponentDispatcher.logPageView("kyc_submit_landing", CleverTapEventType.CommonPayloadForCleverTap())

            formViewModel.fetchLookupData()
        }
    }

    // Resets the form and fetches KYC info once, independently of the analytics effect above.
    FetchKYCData(kycViewModel)

    // onNextPressed routes by product: Equity advances its own flow view model, any other product
    // requests profile status for mutual funds with a ProfileStatusHandler.
    KYCDetailScreen(
        showBackBottomSheet = showBackBottomSheet,
        showLogOutConfirmBottomSheet = showLogOutConfirmBottomSheet,
        viewModel = kycViewModel,
        formViewModel = formViewModel,
        eqUserFlowViewModel = eqUserFlowViewModel,
        selectedFIProduct = selectedFIProduct,
        profileStatusRefresh = profileStatusRefresh,
        onNextPressed = {
            if (selectedFIProduct == FIProductNew.Equity) {
                eqUserFlowViewModel.onNextPressed()
            } else {
                formViewModel.fetchProfileStatusAPI(
                    formViewModel.fiAccessToken(), formViewModel.getInvestorId(),
                    FIProductNew.MutualFund.value, action = ProfileStatusHandler(formViewModel)
                )
            }
        })
}

/**
 * Displays a bottom sheet for selecting an occupation.
 *
 * @param onDismiss Callback invoked when the bottom sheet is dismissed.
 * @param onSelected Callback invoked with the selected occupation.
 * @param contentOccupation List of selectable occupations.
 * @param contentOtherOccupation List of other selectable occupations.
 * @param selectedOccupation The currently selected occupation.
 * @param occupationTypes List of available occupation types.
 * @param selectedGender The user's selected gender.
 * @param maritalStatus The user's marital status.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OccupationSelectionBottomSheet(
    onDismiss: () -> Unit,
    onSelected: (FICommonLookupValue) -> Unit,
    contentOccupation: List<FICommonLookupValue>?,
    contentOtherOccupation: List<FICommonLookupValue>?,
    selectedOccupation: FICommonLookupValue,
    occupationTypes: List<OccupationTypes>,
    selectedGender: FICommonLookupValue,
    maritalStatus: FICommonLookupValue
) {
    // skipPartiallyExpanded opens the sheet straight to full expansion, and the height modifier
    // caps it at 65% of the available height.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxHeight(0.65f),
        sheetState = bottomSheetState,
        containerColor = Color.White,
        // No drag handle is shown
        dragHandle = {},
    ) {
        // The content is drawn only when both lookup lists are present; otherwise the sheet opens
        // empty and can only be dismissed.
        if (contentOccupation != null && contentOtherOccupation != null) {
            OccupationSelectionBottomSheetContent(
                { onSelected(it) },
                contentOccupation,
                contentOtherOccupation,
                selectedOccupation,
                occupationTypes,
                selectedGender,
                maritalStatus
            )
        }
    }
}

/**
 * Renders an outlined button with dynamic background and text colors based on selection state.
 * @param T state value of button
 * @param btnTxt The text label to display on the button.
 * @param buttonState State of button
 * @param modifier The modifier to be applied to the button.
 * @param onButtonClick Callback invoked when the button is clicked, passing the button text.
 * @param isEnabled Whether the button is enabled (default: true).
 */
@Composable
internal fun<T> OutlinedBackgroundButton(
    btnTxt: String,
    buttonState: BaseState<T>,
    modifier: Modifier = Modifier,
    onButtonClick: (String) -> Unit,
    isEnabled : Boolean = true
) {
    // For a lookup state, the lookup value is compared case-insensitively with the lowercased
    // label, so "Single" matches "single" or "Single". For any other state type, the comparison is
    // strict equality with the lowercased label, so that state must hold lowercase text, for
    // example "single".
    val isSelected = when (buttonState) {
        is SelectOptionLookupState -> buttonState.value.value.equals(btnTxt.lowercase(), true)
        else -> buttonState.value == btnTxt.lowercase()
    }
    // brandeisBlue goes to the border and light_Blue fills the container when selected; unselected
    // buttons use fi_light_grey_color for both.
    val backgroundColor = if (isSelected) brandeisBlue else fi_light_grey_color
    val borderColor = if (isSelected) light_Blue else fi_light_grey_color
    val textColor = if (isSelected)  brandeisBlue else fi_dark_black

    OutlinedButton(
        onClick = { onButtonClick(btnTxt) },
        modifier = modifier.wrapContentSize(),
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = borderColor
        ),
        border = BorderStroke(1.dp, backgroundColor)
    ) {
        Text(
            text = btnTxt,
            maxLines = 1,
            style = if (isSelected) mobileNumberTextStyle.copy(
                color = textColor,
                fontWeight = FontWeight.SemiBold
            ) else mobileNumberTextStyle.copy(color = textColor)
        )
    }
}

/**
 * Choice button whose selection is decided by the caller through isSelectedUserType, not read from
 * a form state. A disabled, unselected button gets disbled_Button_color for border and container
 * and greyLight text.
 */
@Composable
fun OutlinedBackgroundButtonForPAN(
    btnTxt: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onButtonClick: (String) -> Unit,
    isSelectedUserType: Boolean
) {
    val borderColor = if (isSelectedUserType) brandeisBlue else (if (isEnabled) fi_light_grey_color else disbled_Button_color)
    val backGroundColor = if (isSelectedUserType) light_Blue else fi_light_grey_color
    val textColor = if (isSelectedUserType) brandeisBlue else fi_dark_black
    OutlinedButton(
        onClick = {
            if (isEnabled) {
                // The click is also guarded here, so onButtonClick only ever runs while isEnabled
                // is true.
                onButtonClick(btnTxt)
            }
        },
        modifier = modifier.wrapContentHeight(),
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp),

        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = backGroundColor,
            disabledContainerColor = disbled_Button_color
        ),
        border = BorderStroke(1.dp, borderColor)
    ) {
        Text(
            text = btnTxt,
            style = mobileNumberTextStyle.copy(color = if (isEnabled) textColor else greyLight)
        )
    }
}


/**
 * Gender choice button using the same selection match as OutlinedBackgroundButton. Unselected text
 * turns pastelGrey when disabled, and the horizontal content padding is fixed at 15dp with no
 * vertical padding.
 */
@Composable
fun <T> OutlinedBackgroundGenderButton(
    btnTxt: String,
    modifier: Modifier,
    buttonState: BaseState<T>,
    onButtonClick: (String) -> Unit,
    isEnabled: Boolean = true,
) {

    // A lookup state is compared case-insensitively; any other state must hold exactly the
    // lowercased label.
    val isSelected = if (buttonState is SelectOptionLookupState)
        buttonState.value.value.equals(btnTxt.lowercase(), ignoreCase = true)
    else
        buttonState.value == btnTxt.lowercase() // For other datatypes T

    val borderColor = if (isSelected) brandeisBlue else fi_light_grey_color
    val backGroundColor = if (isSelected) light_Blue else fi_light_grey_color
    val textColor = if (isSelected) brandeisBlue else if (isEnabled) fi_dark_black else pastelGrey
    OutlinedButton(
        onClick = {
            onButtonClick(btnTxt)
        },
        modifier = modifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = backGroundColor
        ),
        border = BorderStroke(1.dp, borderColor),
        contentPadding = PaddingValues(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
    ) {

        Text(
            text = btnTxt,
            maxLines = 1,
            style = if (isSelected)
                mobileNumberTextStyle.copy(color = textColor, fontWeight = FontWeight.SemiBold)
            else
                mobileNumberTextStyle.copy(color = textColor)
        )
    }
}

/**
 * Full-width message line below a field. Errors use errorTextStyle; passing isErrorMessage = false
 * keeps that style but switches the colour to pantoneGreen for non-error messages.
 */
@Composable
fun ShowInlineErrorMessage(
    errorMessageText: String,
    isErrorMessage: Boolean = true,
    topPadding: Dp = 12.dp,
    bottomPadding: Dp = 0.dp
) {
    Text(
        text = errorMessageText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding, bottom = bottomPadding),
        style = if (isErrorMessage) errorTextStyle else errorTextStyle.copy(color = pantoneGreen)
    )
}
