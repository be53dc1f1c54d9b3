/*
 * Builds the password reset screen in Compose. It binds a new-password field and a
 * confirm-password field to the "newPassword" and "confirmPassword" validators held in
 * PasswordViewModel's form state. Keystrokes go into those validators through change(). Losing
 * focus or pressing the keyboard action runs view-model validation and turns on error display, and
 * a floating checklist shows which of five rules the new password still misses. Events from the
 * view model's sharedFlow drive the snackbar, spinner and success sheet. The success sheet hides
 * after two seconds and leads back to the welcome route, while help and FAQ sheets come from a
 * separate FaqViewModel.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.*
import com.elsavo.customComponent.TickOrientation
import com.elsavo.customComponent.ToolTipShape
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.PasswordViewModel
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.fifteenSpTextStyle
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.outlineTextStyle
import com.elsavo.theme.pantoneGreen
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.textFieldContentStyle
import com.elsavo.utils.Preferences
import com.fiadvisor.R
import kotlinx.coroutines.delay

@Composable
fun ResetPasswordPage(screenName: String, navController: NavController, query: String) {
    // The Hilt view model is scoped to the current navigation entry, so the form keeps its typed
    // values across recomposition; the form state is remembered once from it.
    val viewModel = hiltViewModel<PasswordViewModel>()
    val formState = remember { viewModel.formState }
    val context = LocalContext.current

    // Keyed on Unit, so the screen view is reported once when the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit){
        MFAnalytics.trackScreen(context.findActivity(),"Onboarding : Reset Password")
    }
    DisplayResetPassword(viewModel, formState, screenName,query, navController)
}

@Composable
fun DisplayResetPassword(
    viewModel: PasswordViewModel,
    formState: FormState<BaseState<*>>,
    screenName: String,
    query: String,
    navController: NavController
) {
    // Both lookups require the form to contain fields with exactly these names; if either is
    // absent, find returns null and the cast to the non-null type throws.
    val formPasswordState =
        formState.fields.find { it.name == "newPassword" } as FormTextValidators
    val formConfirmPasswordState =
        formState.fields.find { it.name == "confirmPassword" } as FormTextValidators

    // Passed down to the new-password field only; PasswordInputFields requests focus on it shortly
    // after first composition.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Opens the need-help sheet; it is separate from the flag of the same name inside
    // PasswordInputFields, which drives the rules popup.
    val showSheet = remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }
    // Nothing in this composable sets this flag or isDataLoading to true; both are handed to the
    // event collector below, and the sheet and spinner further down only read them.
    val successBottomSheet = remember { mutableStateOf(false) }
    val faqBottomSheet = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val preferences = Preferences.getInstance(context)
    val isDataLoading = remember {
        mutableStateOf(false)
    }

    val faqViewModel = hiltViewModel<FaqViewModel>()
    val faqState = faqViewModel.faqResponse.value
    // When the FAQ request succeeds, the help sheet is closed and the FAQ sheet opened in its
    // place, so only one bottom sheet shows at a time.
    faqState?.let {
        if (it is FIDataState.Success) {
            LaunchedEffect(true) {
                showSheet.value = false
                faqBottomSheet.value = true
            }
        }
    }

    // Collects view-model events for as long as the screen is composed; the collector receives the
    // confirm-password validator, snackbar host, preferences and the two flags so it can report
    // results back into this UI.
    LaunchedEffect(true){
        viewModel.sharedFlow.collect(
            ResetPasswordEventCollector(formConfirmPasswordState, snackBarHostState, preferences, successBottomSheet, isDataLoading)
        )
    }

    // Registered with enabled set to false, so the system back press is not intercepted here and
    // the lambda does not run.
    BackHandler(
        enabled = false
    ) {
        backNavigation(
            "welcome",
            navController
        )
    }
    // The bottom padding of 10dp leaves space under the whole scaffold, including the help text at
    // the foot.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 10.dp),
        topBar = {
            TopBar(
                screenName,
                false
            )
        },
        containerColor = Color.White,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(start = 25.dp, end = 25.dp)
            ) {

                // This column and the one below both fill the box's height and overlap; this one
                // stacks content from the top while the other pushes the button and help text to
                // the bottom edge.
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {

                    PasswordSecureMessage()
                    // PasswordInputFields Composable
                    PasswordInputFields(
                        viewModel,
                        formPasswordState,
                        focusRequester,
                        formConfirmPasswordState,
                        focusManager
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // ClearFocusAndValidate returns a function that is called at once; it receives
                    // only the new-password validator and the query string from navigation.
                    PrimaryCTABtn(
                        onClick = {
                            ClearFocusAndValidate(
                                focusManager,
                                query,
                                viewModel,
                                formPasswordState
                            )()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 30.dp, bottom = 10.dp)
                            .align(
                                Alignment.CenterHorizontally
                            ),
                        text = stringResource(R.string.onboarding_continue)
                    )

                    // The help link uses a fresh interaction source and no indication, so a tap
                    // shows no ripple.
                    Text(
                        text = stringResource(R.string.onboarding_tail_help_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                showSheet.value = true
                            },
                        textAlign = TextAlign.Center,
                        style = needHelpTextStyle
                    )
                    if (showSheet.value) {
                        // The FAQ callbacks are built from the FAQ view model; a successful FAQ
                        // response then swaps this sheet for the FAQ sheet through the effect
                        // above.
                        NeedHelpBottomSheet(
                            onDismiss = { showSheet.value = false },
                            onFAQClicked = OpenFaq(faqViewModel, showSheet, faqBottomSheet),
                            onFAQEmpty = FetchFaq(faqViewModel)
                        )
                    }
                    if (faqBottomSheet.value) {
                        ShowFAQBottomSheet(
                            { faqBottomSheet.value = false },
                            faqViewModel.itemsState,
                            FaqItemClick(faqViewModel)
                        )
                    }
                    // The message passed here replaces the sheet's default title; once the sheet
                    // dismisses itself, the callback navigates to the welcome route.
                    if (successBottomSheet.value) {
                        SuccessBottomSheet(
                            "Your password has been set successfully",
                        ) {
                            NavigateToWelcome(navController)()
                        }
                    }

                }
                // Drawn inside the padded box, aligned to its bottom and overlaid on the columns
                // rather than placed in the scaffold's snackbar slot.
                SnackbarHost(
                    hostState = snackBarHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                )

                // The spinner is centred over the form while the loading flag is set; the fields
                // stay composed underneath it.
                if (isDataLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center),
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )
                }
            }
        },
    )
}

/**
 * Lays out the two password fields and overlays the rules checklist for the new password. The
 * local showSheet flag controls the checklist. It turns on when the new-password field gains
 * focus, is edited, or reports an error. It turns off on a tap in the area, when either field
 * loses focus, when the confirm field gains focus or is edited, or once all five rules pass.
 */
@Composable
fun PasswordInputFields(
    viewModel: PasswordViewModel,
    formPasswordState: FormTextValidators,
    focusRequester: FocusRequester,
    formConfirmPasswordState: FormTextValidators,
    focusManager: FocusManager
) {
    val showSheet = remember {
        mutableStateOf(true)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                // A tap anywhere inside this box hides the checklist; taps on the text fields
                // themselves go to the fields first.
                detectTapGestures(onTap = { showSheet.value = false })
            },
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Every call to onValueChanged or validationPopUpState here sets the flag to true,
            // whatever Boolean is passed, so editing or focusing this field reopens the checklist.
            PasswordInputField(
                content = stringResource(id = R.string.new_password),
                textState = formPasswordState,
                focusRequester = focusRequester,
                imeAction = ImeAction.Next,
                initialFocus = true,
                onFocusChanged = {
                    viewModel.validatePasswordScreen()
                    showSheet.value = false
                },
                focusManager = focusManager,
                onValueChanged = { showSheet.value = true },
                validationPopUpState = { showSheet.value = true }
            )
            // Waits 500 ms before requesting focus, presumably so the field and its focus
            // requester are attached when the request runs.
            LaunchedEffect(true) {
                delay(500)
                focusRequester.requestFocus()
            }

            // The confirm field passes no focus requester, so the conditional modifier leaves it
            // without one; its callbacks only ever hide the checklist.
            PasswordInputField(
                content = stringResource(id = R.string.confirm_password),
                textState = formConfirmPasswordState,
                focusRequester = null,
                imeAction = ImeAction.Done,
                initialFocus = false,
                onFocusChanged = {
                    viewModel.validateConfirmPassword()
                    showSheet.value = false
                },
                focusManager = focusManager,
                onValueChanged = { showSheet.value = false },
                validationPopUpState = { showSheet.value = false }
            )
        }
        // The checklist box is offset 70dp from the top, so it floats just below the first field
        // and covers the fields beneath it instead of pushing them down.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 70.dp, end = 20.dp)
        ) {
            if (showSheet.value) {
                // The checklist shows only while the new password fails at least one rule; for
                // example "Abcdef1!" has 8 characters, an upper-case A, lower-case letters, the
                // digit 1 and "!", so all five checks pass and the else branch runs.
                if (!(isContainsUpperCase(formPasswordState.value) && isContainsLowerCase(
                        formPasswordState.value
                    )
                            && isContainsDigit(formPasswordState.value) && isMinLength(
                        formPasswordState.value
                    )
                            && isContainsSpecialCharacter(formPasswordState.value))
                ) {
                    PasswordValidationPopup(
                        formPasswordState.value
                    )
                } else {
                    // Writing state during composition schedules another recomposition, in which
                    // the flag is false and nothing is drawn here.
                    showSheet.value = false
                }
            }
        }
    }
}

@Composable
fun PasswordSecureMessage() {

    // Fills the width with start-aligned black text and sits above the two fields.
    Text(
        text = stringResource(R.string.onboarding_set_reset_password_content),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 20.dp),
        color = Color.Black,
        textAlign = TextAlign.Start,
        style = outlineTextStyle
    )
}


/**
 * Draws one password field bound to a FormTextValidators value. It has a show/hide eye toggle and
 * label colours that follow focus and content. On focus loss it runs validation and turns on
 * errors. The text filter drops spaces and caps typed input at 16 characters. Errors show inline
 * only for the confirm field, which is recognised by comparing its label to the confirm_password
 * string; any other field raises the rules popup through validationPopUpState instead.
 */
@Composable
fun PasswordInputField(
    content: String,
    textState: FormTextValidators,
    focusRequester: FocusRequester? = null,
    imeAction: ImeAction,
    initialFocus: Boolean,
    onFocusChanged: () -> Unit,
    focusManager: FocusManager,
    onValueChanged: (Boolean) -> Unit,
    validationPopUpState: () -> Unit
) {
    // Starts hidden, so the password is masked until the eye button is tapped; the state is held
    // separately in each field.
    val visibility = remember { mutableStateOf(false) }
    val isLabelFocused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Text field
    OutlinedTextField(
        value = textState.value,
        onValueChange = { value ->
            if (value.isNotEmpty() && value.first() == ' ') {
                // Input starting with a space is trimmed and stored as is, without the length and
                // inner-space checks of the branch below; for example " abc" is stored as "abc".
                textState.change(value.trim())
            } else if (value.length <= 16 && !value.contains(" ")) {
                textState.change(value)
                // Only the field marked for initial focus reports edits, so only the new-password
                // field reopens the checklist while typing.
                if (initialFocus) {
                    onValueChanged(true)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth().padding(top = 10.dp)
            .onFocusChanged { focus ->
                textState.onFocusChange(focus.isFocused)
                // Gaining focus calls onValueChanged with false; the callers ignore the argument,
                // so this opens the checklist for the new-password field and hides it for the
                // confirm field.
                if (focus.isFocused) {
                    onValueChanged(false)
                } else {
                    // Losing focus runs the caller's validation first and then turns on error
                    // display, so the error shown reflects the latest validation.
                    onFocusChanged()
                    textState.enableShowErrors()
                }
                isLabelFocused.value = focus.isFocused
            }.conditional(focusRequester != null) { this.focusRequester(focusRequester!!)
            },
        textStyle = textFieldContentStyle,
        label = {
            Text(
                text = content, style = when {
                    // Focus takes priority: a focused field uses the blue label style even when it
                    // has text, a filled but unfocused field uses the silver style, and an empty
                    // unfocused field uses the plain hint style.
                    isLabelFocused.value -> {
                        labelHintColorBlueFocused
                    }

                    textState.value.isNotEmpty() -> {
                        labelHintColorSilverFocused
                    }

                    else -> {
                        labelHintColor
                    }
                }
            )
        },
        trailingIcon = {
            val iconImage = if (visibility.value) {
                // The open-eye icon and the "hide" description go with visible text, so both
                // describe what a tap on the button will do.
                painterResource(id = R.drawable.ic_pwd_eye)
            } else {
                painterResource(id = R.drawable.ic_pwd_eye_off)
            }
            val description = if (visibility.value) {
                stringResource(R.string.onboarding_hide_password)
            } else {
                stringResource(R.string.onboarding_show_password)
            }
            IconButton(onClick = { visibility.value = !visibility.value }) {
                // PasswordVisibilityIcon returns a composable lambda that is invoked here inside
                // the button.
                PasswordVisibilityIcon(iconImage, description)()
            }
        },
        visualTransformation = if (visibility.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Password,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                onFocusChanged()
            },
            onNext = {
                onFocusChanged()
                focusManager.moveFocus(FocusDirection.Next)
                textState.enableShowErrors()
            }
        ),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = fi_text_dividerColor
        ),
        shape = RoundedCornerShape(32.dp)
    )

    // With no error, a 20dp spacer stands in for the message row so the layout keeps a fixed gap
    // between fields.
    if (textState.hasError) {
        if (content == stringResource(R.string.confirm_password)) {
            ShowInlineErrorMessage(textState.errorMessage)
            // Keyed on the message, so the analytics event is logged once per distinct error text,
            // not on every recomposition.
            LaunchedEffect(textState.errorMessage) {
                MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.FrontEndError(
                        "input_validation_error",
                        errorMessage = textState.errorMessage,
                        pageName = "set_password"
                    )
                )
            }
        } else {
            // Called during composition; for the new-password field this sets the checklist flag,
            // so a failing new password reopens the rules popup on the next frame.
            validationPopUpState()
        }
    } else {
        Spacer(modifier = Modifier.height(20.dp))
    }

}


/**
 * Shows the five password rules as a card of tick rows, each green when the given text meets that
 * rule and grey otherwise. The card is in the TooltipBox content slot, which is drawn in place and
 * right-aligned, while the rich tooltip itself has empty text. An empty password greys out every
 * row because each colour first checks isNotEmpty. The tick orientation is passed to ToolTipShape
 * with a 10dp value and a 15dp tick offset.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordValidationPopup(content: String, tickOrientation: TickOrientation = TickOrientation.TOP) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        tooltip = {
            RichTooltip(
                shape = TooltipDefaults.richTooltipContainerShape,
                colors = RichTooltipColors(
                    titleContentColor = Color.Black,
                    actionContentColor = Color.Gray,
                    contentColor = pantoneGreen,
                    containerColor = blazeOrange
                ),
                text = {}
            )
        },
        state = rememberTooltipState(),
        modifier = Modifier.fillMaxWidth(),
        content = {
            val shape = ToolTipShape(
                10.dp, tickOffset = 15.dp, ticketOrientation = tickOrientation
            )
            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End
            ) {
                // The shadow uses the same ToolTipShape as the card, so the drop shadow follows
                // the tick outline.
                Card(
                    modifier = Modifier.shadow(
                        8.dp, shape, spotColor = Color.Black
                    ),
                    shape = shape,
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    ),
                ) {
                    // The rule labels are fixed English strings rather than resources, so they are
                    // not localised like the rest of the screen.
                    val minCharacters = "Minimum 8 characters"
                    val lowercaseCharacter = "1 Lowercase character"
                    val uppercaseCharacter = "1 Uppercase character"
                    val numberCharacter = "1 Number"
                    val specialCharacter = "1 Special character"
                    Column {
                        ValidationPopupIndividualContent(
                            minCharacters, if (content.isNotEmpty() && isMinLength(content)) {
                                pantoneGreen
                            } else Color.Gray
                        )
                        ValidationPopupIndividualContent(
                            uppercaseCharacter,
                            contentColor = if (content.isNotEmpty() && isContainsUpperCase(content)) pantoneGreen
                            else Color.Gray
                        )
                        ValidationPopupIndividualContent(
                            lowercaseCharacter,
                            contentColor = if (content.isNotEmpty() && isContainsLowerCase(content)) {
                                pantoneGreen
                            } else Color.Gray
                        )
                        ValidationPopupIndividualContent(
                            numberCharacter,
                            contentColor = if (content.isNotEmpty() && isContainsDigit(content)) {
                                pantoneGreen
                            } else Color.Gray
                        )
                        ValidationPopupIndividualContent(
                            specialCharacter,
                            contentColor = if (content.isNotEmpty() && isContainsSpecialCharacter(content)) {
                                pantoneGreen
                            } else Color.Gray
                        )
                    }
                }
            }
        }
    )
}

/**
 * Draws one checklist row, with the tick icon and the label tinted the same colour so the pair
 * turns green or grey together. The icon has an empty content description, leaving the label text
 * to describe the row. The 8dp spacer plus the text's 4dp start padding give a 12dp gap between
 * tick and label.
 */
@Composable
fun ValidationPopupIndividualContent(content: String, contentColor: Color) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp
            ), verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_tick_icon),
            contentDescription = "", tint = contentColor
        )
        Spacer(modifier = Modifier.padding(end = 8.dp))
        Text(
            text = content,
            modifier = Modifier.padding(start = 4.dp),
            color = contentColor,
            style = termsConditionTextStyle
        )
    }
}


/**
 * Shows a green, handle-less bottom sheet with a tick and a title, then hides it after two seconds
 * and calls onDismiss. A swipe or outside tap also calls onDismiss through onDismissRequest, so
 * the callback can be reached either way. Tapping the row itself calls EmptySheetAction with no
 * ripple and does not dismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SuccessBottomSheet(
    title: String = "Password Set Successfully", onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = pantoneGreen,
        dragHandle = {},
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { EmptySheetAction() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_onboarding_green_tick),
                    contentDescription = null
                )
                Text(
                    text = title, modifier = Modifier
                        .padding(start = 15.dp),
                    style = fifteenSpTextStyle.copy(
                        color = Color.White,
                        fontSize = 17.sp
                    )
                )
            }
        },
    )
    // Show the sheet for 2 seconds
    LaunchedEffect(Unit) {
        // hide() suspends until the slide-out animation ends, so onDismiss, and the navigation it
        // triggers on this screen, runs only after the sheet is gone.
        delay(2000L) // Delay for 2 seconds
        sheetState.hide() // Hide the sheet
        onDismiss()
    }
}

/**
 * Navigates to screenName after popping the back stack down to the "onboarding" route, keeping
 * that entry because inclusive is false. For example, a stack of onboarding, reset password
 * becomes onboarding, welcome. The route "onboarding" must already be on the stack for the pop to
 * take effect.
 */
fun backNavigation(
    screenName: String,
    navController: NavController,
) {
    navController.navigate(screenName) {
        popUpTo(
            "onboarding"
        ) {
            inclusive = false
        }
    }
}


/**
 * Uses Character.isDigit, which also accepts non-ASCII Unicode digits; returns false for an empty
 * string.
 */
fun isContainsDigit(text: String): Boolean {
    return text.any { char ->
        Character.isDigit(char)
    }
}

/**
 * Unicode-aware: accented upper-case letters count too; "abc1!" gives false and "aBc" gives true.
 */
fun isContainsUpperCase(text: String): Boolean {
    return text.any {
        Character.isUpperCase(it)
    }
}

/**
 * Same check for lower case; a password of only digits and symbols gives false.
 */
fun isContainsLowerCase(text: String): Boolean {
    return text.any {
        Character.isLowerCase(it)
    }
}

/**
 * Counts UTF-16 chars; together with the 16-character input cap, typed passwords pass only at 8 to
 * 16 characters, so "Abc1!xy" with 7 fails.
 */
fun isMinLength(text: String): Boolean {
    return text.length >= 8
}

fun isContainsSpecialCharacter(text: String): Boolean {
    // The class is rebuilt on each call, and matches needs the whole input to match, so it is
    // tested on one character at a time; for example "abc!" passes on "!", while "abc" and "ab c"
    // fail.
    val specialCharactersRegex =
        "[!@#\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?\\u20B9]".toRegex()
    return text.any { char ->
        specialCharactersRegex.matches(char.toString())
    }
}

/**
 * Applies modifier only when condition holds, otherwise orElse, or leaves the receiver unchanged
 * when orElse is null. Wrapping in composed lets both lambdas call composable functions. It also
 * means the choice is made again at each composition where the modifier is used. In this file it
 * attaches a focus requester only to the field that has one, which is what keeps the non-null
 * assertion there from failing.
 */
fun Modifier.conditional(
    condition: Boolean,
    orElse: (@Composable Modifier.() -> Modifier)? = null,
    modifier: @Composable Modifier.() -> Modifier
): Modifier {
    return composed {
        if (condition) {
            modifier()
        } else {
            // With no orElse, this returns the receiver itself, so the chain continues unchanged.
            orElse?.invoke(this) ?: this
        }
    }
}
