/*
 * Runs the email-first sign-in screen. WelcomeScreen gets the view models, logs the screen, starts
 * the health and email-domain requests, and prefills the stored email once. It then hands
 * everything to WelcomeScreenUI. WelcomeScreenUI owns the screen's state holders and starts one
 * collector per view-model flow. The collectors change those holders, which decide which field,
 * sheet, error or loader is shown. The same button first checks whether the email exists, and once
 * a collector turns on the password step it signs in instead. Email builds domain suggestions from
 * the text after "@", and Password limits input and can send a forgot-password mail.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.onboarding.mf.bottomsheet.ForgotPasswordBottomSheet
import kotlinx.coroutines.delay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fiadvisor.R
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.greyDark
import com.elsavo.theme.light_Grey
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.outlineText13SpStyle
import com.elsavo.theme.outlineTextStyle
import com.elsavo.theme.popupSpanStyle
import com.elsavo.theme.trueBlue
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.elsavo.extensions.noRippleDebouncedClickable
import com.elsavo.theme.welcomeTextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.theme.forgetPasswordTextStyle
import com.elsavo.theme.mobileNumberHint15spTextStyle
import com.elsavo.utils.Utils
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextRange
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.state.PasswordState
import com.elsavo.onboarding.state.EmailStateSaverNew
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.bottomsheet.EnvironmentSelectionDialog
import com.elsavo.commonComponents.AppRedirectionBottomSheet
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.rememberKeyboardHeight
import com.elsavo.customComponent.redirectFundIndiaPartner
import com.elsavo.customComponent.redirectFundIndiaUser
import com.elsavo.customComponent.redirectToPartnerPortal
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FocusRequesterFactory
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.request.getHeadersForIsExist
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.UserExists
import com.elsavo.onboarding.signin.Branding
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.utils.Preferences
import androidx.compose.runtime.MutableState

/**
 * Wraps ForgotPasswordBottomSheet for the given email in a modal sheet. A dismiss request from the
 * sheet and the content's own close callback both go to onDismiss. The sheet therefore disappears
 * only when the caller clears the flag that composes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetForgotPassword(onDismiss:()->Unit,email:String) {
    // The transparent container and the empty drag handle mean that only the content's own
    // background and shape are drawn.
    ModalBottomSheet(
        onDismissRequest = {
           onDismiss()
        },
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {
        // The content's trailing callback goes to onDismiss too, so closing from inside the
        // content also resets the caller's visibility flag.
        ForgotPasswordBottomSheet(email){
            onDismiss()
        }
    }
}

// Clears focus and hides the keyboard shortly after entering composition, then notifies the caller.
@Composable
fun ClearFocus(updateClearFocus: () -> Unit){
    // These are read from the composition locals where ClearFocus is placed. The keyboard
    // controller can be null, which is why the hide call below uses a safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so it runs once each time ClearFocus enters composition. Email removes
    // ClearFocus again by resetting its flag in the callback, so setting the flag later runs this
    // once more.
    LaunchedEffect(Unit) {
        // If the caller drops ClearFocus from composition within these 50 ms, the coroutine is
        // cancelled. In that case neither the clear nor the callback happens.
        delay(50)
        focusManager.clearFocus()
        keyboardController?.hide()
        // The callback comes last, so the caller's flag is reset only after focus is cleared and
        // the keyboard is hidden. In Email the callback also closes the dropdown.
        updateClearFocus()
    }
}

/**
 * Email text field with a domain-suggestion dropdown under it. On each recomposition it splits the
 * text at "@" to build suggestions. The caller owns the open flag, so this composable only reads
 * isDropdownExpanded and reports changes through updateDropDownStatus. Several of those calls
 * happen during composition, so they write the caller's state and trigger another pass.
 * selectedValue stops a just-picked address from being offered again. The clearFocus flag mounts
 * ClearFocus to drop focus after a pick or Done.
 */
@Composable
fun Email(
    emailState: TextFieldStateNew,
    isEnabled: Boolean = true,
    imeAction: ImeAction = ImeAction.Next,
    focusRequester: FocusRequester,
    onImeAction: () -> Unit = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    domainState: List<String>,
    isDropdownExpanded: Boolean,
    updateDropDownStatus: (status: Boolean) -> Unit,
    padding: Dp = 0.dp
) {

    // height of the text field in dp
    var textFieldHeight by remember { mutableStateOf(0.dp) }
    // Set to true by a suggestion click and by the Done action. While it is true, ClearFocus is
    // composed, and its callback resets the flag and closes the dropdown.
    var clearFocus by remember { mutableStateOf(false) }
    val localDensity = LocalDensity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Assigned again below on every pass. The suggestion rows read parts[0] as the local part.
    var parts: List<String> = emptyList()
    var selectedValue by remember { mutableStateOf("") }

    if (clearFocus) {
        ClearFocus(
            { clearFocus = false; updateDropDownStatus(false) }
        )
    }

    // suggestions are built from the part typed after "@"
    parts = emailState.textFieldValue.text.split("@")
    // Suggestions exist only when the text has exactly one "@". For example, "ann@g" gives ["ann",
    // "g"] and then "@gmail.com". With no "@" there is one part, and with "a@b@c" there are three,
    // so both give an empty list.
    val emailIds = if (parts.size == 2) {
        val afterDomainString = parts[1]
        (
            if (afterDomainString.isBlank() ||
                afterDomainString.equals("g", true) ||
                afterDomainString.equals("m", true)
            ) {
                // A blank domain part, or a lone "g" or "m" in either case, offers only gmail.com,
                // whatever domainState holds.
                listOf("gmail.com")
            } else {
                // startsWith here is case-sensitive, unlike the checks above. For example,
                // "ann@Ya" matches no entry starting with "ya". Each match is then prefixed with
                // "@" for display.
                domainState.filter {
                    it.startsWith(afterDomainString)
                }
            }
            )
            .map {
                "@${it}"
            }
    } else {
        emptyList()
    }

    // Runs during composition and closes the dropdown when nothing matches. Text without "@" also
    // yields no suggestions, so it closes too, except when the field is empty.
    if (emailIds.isEmpty() && emailState.textFieldValue.text.isNotEmpty()) {
        updateDropDownStatus(false)
    }

    // After a suggestion is picked the text equals selectedValue, so this keeps the dropdown
    // closed. Retyping the same address by hand also keeps it closed.
    if (emailState.textFieldValue.text == selectedValue) {
        updateDropDownStatus(false)
    }

    var dropdownBounds by remember {
        mutableStateOf<Rect?>(null)
    }

    Column {
        // The field gets zIndex(1f) and a white background. The dropdown is offset upward under
        // it, so its top half is hidden behind the field.
        OutlinedTextField(
            value = emailState.textFieldValue,
            shape = RoundedCornerShape(26.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = fi_primary_button_light_color,
                unfocusedBorderColor = light_Grey,
                focusedLabelColor = fi_primary_button_light_color
            ),
            enabled = isEnabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .onFocusChanged {
                    // Forwards every focus change. Errors are turned on only when focus leaves the
                    // field, and typing turns them off again in onValueChange.
                    emailState.onFocusChange(it.isFocused)
                    if (!it.isFocused) {
                        emailState.enableShowErrors()
                    }
                }
                .onGloballyPositioned {
                    // Stores the measured height in dp. The dropdown uses it to move up by half
                    // that height, so it starts from behind the field.
                    textFieldHeight = with(localDensity) {
                        it.size.height.toDp()
                    }
                }
                .focusRequester(focusRequester)
                .zIndex(1f)
                .background(color = Color.White),
            textStyle = if (isEnabled) {
                // In the password step the field is disabled. This style then forces fi_dark_black
                // so the locked address stays readable instead of taking the disabled text color.
                outlineTextStyle.copy(
                    fontWeight = FontWeight.Medium
                )
            } else {
                // disabled case
                outlineTextStyle.copy(
                    color = fi_dark_black,
                    fontWeight = FontWeight.Medium,
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = imeAction,
                keyboardType = KeyboardType.Email
            ),
            onValueChange = { newText ->
                emailState.disableShowErrors()
                when {
                    // Text containing two spaces in a row is rejected, and the field keeps its
                    // previous value. Error display is turned off first in every case. The
                    // dropdown flag after this block is still taken from the rejected text.
                    newText.text.contains("  ") -> {}
                    else -> {
                        // Stores the whole TextFieldValue, so the cursor and selection stay where
                        // the keyboard put them. After this, the dropdown opens whenever the new
                        // text contains "@".
                        emailState.textFieldValue = newText.copy(
                            text = newText.text
                        )
                    }
                }
                updateDropDownStatus(newText.text.contains("@"))
            },
            label = {
                Text(
                    text = stringResource(R.string.onboarding_email),
                    style = if (isEnabled) {
                        // The label is trueBlue while the field is editable.
                        outlineText13SpStyle.copy(
                            color = trueBlue
                        )
                    } else {
                        // The label takes the divider color when the field is locked in the
                        // password step.
                        outlineText13SpStyle.copy(
                            color = fi_text_dividerColor
                        )
                    },
                    modifier = Modifier.padding(top = 6.dp)
                )
            },
            trailingIcon = trailingIcon,
            keyboardActions = KeyboardActions(
                onDone = {
                    focusRequester.requestFocus()
                    onImeAction.invoke()
                    updateDropDownStatus(false)
                    clearFocus = true
                    if (isEnabled) {
                        // Part of onDone, which runs in this order. It requests focus for this
                        // same field, runs onImeAction (isExistAction in WelcomeScreenUI), closes
                        // the dropdown, and sets clearFocus so focus is dropped 50 ms later.
                        // onNext only requests focus for this same field.
                        keyboardController?.hide()
                    }
                },
                onNext = {
                    focusRequester.requestFocus()
                }
            ),
            singleLine = true,
            maxLines = 1
        )
        // Three guards apply: the caller's open flag, at least one suggestion, and text that
        // differs from the last picked address. All three are needed because each can change on
        // its own.
        if (isDropdownExpanded && emailIds.isNotEmpty() && emailState.textFieldValue.text != selectedValue) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = -textFieldHeight / 2)
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(8.dp, 8.dp, 20.dp, 20.dp)
                    )
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .onGloballyPositioned { coordinates ->
                        dropdownBounds = Rect(
                            coordinates.positionInRoot().x,
                            coordinates.positionInRoot().y,
                            coordinates.positionInRoot().x + coordinates.size.width,
                            coordinates.positionInRoot().y + coordinates.size.height
                        )
                    }
                    .padding(vertical = 4.dp)
            ) {
                // Pads the top of the popup, part of which lies behind the field after the
                // negative offset. This keeps the first suggestion below the field's edge.
                Spacer(modifier = Modifier.height(25.dp))
                if (emailIds.isNotEmpty()) {
                    // Each row shows the typed local part in greyDark, followed by the suggested
                    // "@domain" in mirageBlack. A click writes parts[0] plus the suggestion as a
                    // new TextFieldValue, with the default cursor at position 0. It then records
                    // the address in selectedValue, schedules ClearFocus and closes the dropdown.
                    emailIds.forEach { suggestion ->
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = popupSpanStyle.copy(color = greyDark),
                                    block = {
                                        append(parts[0])
                                    }
                                )
                                withStyle(
                                    style = popupSpanStyle.copy(color = mirageBlack),
                                    block = {
                                        append(suggestion)
                                    }
                                )
                            },
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                                .clickable(
                                    onClick = {
                                        val newText = parts[0] + suggestion
                                        emailState.textFieldValue = TextFieldValue(newText)
                                        selectedValue = newText
                                        clearFocus = true
                                        updateDropDownStatus(false)
                                    }
                                )
                                .padding(vertical = 8.dp)
                        )
                    }
                }
            }
        }
        // A validation error closes the dropdown during composition, so the list and the error
        // text never show together.
        if (!emailState.error.isNullOrEmpty()) {
            updateDropDownStatus(false)
            Text(
                text = emailState.error ?: "",
                textAlign = TextAlign.Start,
                style = errorTextStyle,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
            )
        }
        // Keyed on isEnabled, so it runs on first composition and again each time the field
        // becomes editable. For example, it runs after the Edit icon returns to the email step,
        // and focus comes back to the email.
        LaunchedEffect(isEnabled) {
            if (isEnabled) {
                focusRequester.requestFocus()
            }
        }
    }
}

// Email verification title, optionally preceded by a back icon that forwards to the back dispatcher.
@Composable
private fun HeaderView(isBackIconVisible: Boolean = true) {
    // WelcomeScreenUI passes backUiState from the view model, so that flow decides whether the
    // back icon is drawn.
    if (isBackIconVisible) {
        // Null when no dispatcher owner is in composition. The click then does nothing.
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Image(
            modifier = Modifier.height(45.dp).wrapContentWidth().noRippleDebouncedClickable {
                // The debounced click forwards to the dispatcher, which runs the registered back
                // callbacks or the activity's default back handling.
                onBackPressedDispatcher?.onBackPressed()
            },
            painter = painterResource(id = R.drawable.ic_ob_back),
            contentDescription = null
        )
        // This 15 dp gap exists only when the icon is shown, so without the icon the title starts
        // at the top.
        ComponentDispatcher.spacerHeight(15, Modifier)
    }
    // The title uses welcomeTextStyle enlarged to 25 sp and is always shown.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.fi_onboarding_email_verification),
        style = welcomeTextStyle.copy(
            fontSize = 25.sp
        ),
        textAlign = TextAlign.Start,
    )
}

/**
 * Password field with a show/hide toggle, an error line and a forgot-password link on the right.
 * The link first checks that the email in emailState is valid and that the device is online. It
 * then calls the view-model trigger that matches the app flavor. Errors from those checks use this
 * composable's own error sheet. The request's result comes back through the view-model flows that
 * WelcomeScreenUI collects.
 */
@Composable
fun Password(
    emailState: TextFieldStateNew,
    welcomeViewModel: WelcomeViewModel,
    passwordState: TextFieldStateNew,
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: () -> Unit = {},
    focusRequester: FocusRequester
) {
    // Saved across recreation, so the chosen visibility is kept. The password text itself lives in
    // passwordState.
    val showPassword = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This message and the sheet flag below belong to this composable and are separate from
    // WelcomeScreenUI's error sheet.
    val errorMessage = remember { mutableStateOf("") }
    val isBottomErrorSheetVisible = remember {
        mutableStateOf(false) // Initially not visible
    }

    val mobileCharacterTextFiedStyle =
        mobileNumberHint15spTextStyle.copy(color = Color.Black)
    val shape = RoundedCornerShape(26.dp)
    val fieldColors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = fi_primary_button_light_color,
        focusedLabelColor = fi_primary_button_light_color,
    )
    // While showPassword is true the text is shown plain; otherwise it is masked. The value goes
    // to visualTransformation below.
    val passwordCharacterTransformationIcon =
        if (showPassword.value)
            VisualTransformation.None
        else
            PasswordVisualTransformation()
    Column(verticalArrangement = Arrangement.Top) {
        // Bound to the plain String in passwordState.text, not to a TextFieldValue like the email
        // field.
        OutlinedTextField(
            value = passwordState.text,
            onValueChange = {
                if (it.length <= 16 && !it.contains(" ")) { // Enforce 16-character limit and no space
                    // A rejected change leaves the old text in place. For example, pasting 17
                    // characters into an empty field ignores the whole paste rather than cutting
                    // it to 16.
                    passwordState.text = it
                }
            },
            label = {
                Text(
                    stringResource(id = R.string.onboarding_enter_your_password)
                )
            },
            textStyle = mobileCharacterTextFiedStyle,
            trailingIcon = {
                if (showPassword.value) {
                    // While the text is plain, the visible-eye icon is shown, and tapping it masks
                    // the text again.
                    IconButton(onClick = { showPassword.value = false }) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_remove_red_eye_24_visible),
                            contentDescription = null
                        )
                    }
                } else {
                    // While the text is masked, the hidden-eye icon is shown, and tapping it
                    // reveals the text.
                    IconButton(onClick = { showPassword.value = true }) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_remove_red_eye_24_invisible),
                            contentDescription = null
                        )
                    }
                }
            },
            visualTransformation = passwordCharacterTransformationIcon,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    passwordState.enableShowErrors()
                    keyboardController?.hide()
                    onImeAction()
                }
            ),
            colors = fieldColors,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .onFocusChanged {
                    // Unlike Email, this also turns errors off on gaining focus. The message
                    // therefore shows only while the field is not focused, or after Done.
                    passwordState.onFocusChange(it.isFocused)
                    if (it.isFocused.not()) {
                        passwordState.enableShowErrors()
                    } else {
                        passwordState.disableShowErrors()
                    }
                }
                .focusRequester(focusRequester),
            shape = shape

        )

        Row {
            // The error text sits on the left. The weighted spacer below pushes the
            // forgot-password link to the right edge.
            if (passwordState.error.isNullOrEmpty()
                    .not()
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .wrapContentWidth(),
                    text = passwordState.error ?: "",
                    textAlign = TextAlign.Start,
                    style = errorTextStyle
                )
            }

            // Takes all the free width in the Row, so the link stays right-aligned whether or not
            // an error is shown.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 15.dp)
                    .clickable {
                        // The email is checked first. If it is not valid, no request is sent and
                        // the not-valid message is shown instead.
                        if (emailState.validation.isValid) {
                            // Offline is checked before any request, and produces the network
                            // message.
                            if (FIConnectivityService.getInstance().isOnline()) {
                                // The flavor picks the endpoint. Both calls send the same request
                                // built from the current email text.
                                if (Utils.isFIAFlavor()) {
                                    welcomeViewModel.triggerForgotPasswordFIPEmail(
                                        FIForgotPasswordMailTriggerRequest(emailState.textFieldValue.text)
                                    )
                                } else {
                                    welcomeViewModel.triggerForgotPasswordMail(
                                        FIForgotPasswordMailTriggerRequest(emailState.textFieldValue.text)
                                    )
                                }
                            } else {
                                // The text is read from resources at click time, then the local
                                // error sheet is opened.
                                errorMessage.value =
                                    context.getString(R.string.onboarding_check_network_connection)
                                isBottomErrorSheetVisible.value = true
                            }
                        } else {
                            errorMessage.value =
                                context.getString(R.string.onboarding_not_valid_email)
                            isBottomErrorSheetVisible.value = true
                        }
                    },
                textAlign = TextAlign.Center,
                text = stringResource(R.string.onboarding_forgot_password),
                style = forgetPasswordTextStyle
            )

        }

    }

    // The sheet is composed only while the flag is true, so the toggle in onDismiss always sets it
    // back to false.
    if (isBottomErrorSheetVisible.value) {
        ShowErrorBottomSheet(
            errorMessage = errorMessage.value,
            onDismiss = {
                // Toggle error sheet visibility
                isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
            }
        )
    }


}

/**
 * Entry composable for the route. It gets the view models, runs the one-time start work, and
 * prefills the email once. It then calls WelcomeScreenUI without branding. The redirection
 * callback is passed through for the OTP collector.
 */
@Composable
fun WelcomeScreen(
    redirection: (String, isTorvenorIDCreated: Boolean, mobileNumber: String, name: String, dob: String)-> Unit,
    navHostController: NavHostController) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, such as the
    // navigation back-stack entry.
    val welcomeViewModel = hiltViewModel<WelcomeViewModel>()
    val context = LocalContext.current
    // Keyed on true, so it runs once each time the screen enters composition. It records the
    // screen view, logs the page view and starts the health request.
    LaunchedEffect(true) {
        MFAnalytics.trackScreen(context.findActivity(), "Registration : Email Id")
        ComponentDispatcher.logPageView("email_landing_manual", CleverTapEventType.CommonPayloadForCleverTap())
        welcomeViewModel.getHealthAPI()
    }
    // Its domain list feeds the Email suggestions, and its FAQ state feeds the help sheets.
    val faqViewModel = hiltViewModel<FaqViewModel>()
    LaunchedEffect(key1 = true) {
        // Starts loading the email domains used for suggestions. Until they arrive, only the
        // blank, "g" and "m" cases offer anything.
        faqViewModel.fetchEmailDomains()
    }

    // Saved with EmailStateSaverNew, so the typed email survives activity recreation.
    val emailState = rememberSaveable(stateSaver = EmailStateSaverNew) { mutableStateOf(TextFieldStateNew()) }
    // Kept with plain remember, so unlike the email it is lost when the activity is recreated.
    val passwordValue = remember { mutableStateOf(PasswordState()) }

    // Prefill the email field once with the stored user id, cursor at the end
    val isEmailPrefilled = rememberSaveable { mutableStateOf(false) }
    // The flag is saveable, so after recreation the restored email is not replaced by the stored
    // one.
    LaunchedEffect(key1 = true) {
        if (!isEmailPrefilled.value) {
            emailState.value.textFieldValue =
                    TextFieldValue(OBDataStore.getEmailUserID(), TextRange(OBDataStore.getEmailUserID().length))
            isEmailPrefilled.value = true
        }
    }

    // Passes the latest domain list on every recomposition.
    val domains by rememberUpdatedState(faqViewModel.domainState)
    // The positional false is showBranding, so HeaderView is shown instead of Branding.
    WelcomeScreenUI(
        false,
        emailState.value,
        passwordValue.value,
        welcomeViewModel,
        faqViewModel,
        redirection,
        navHostController,
        domains,
        {
            // Given to the features collector to move to the forced credential-change route.
            navHostController.navigate("changecredentials")
        }
    )
}

/**
 * Screen body. It holds the screen's state, mostly as a MutableState holder plus a delegated local
 * for the same value. The holders are passed to the collector objects started in the
 * LaunchedEffects below, and the locals are used in the UI. A write by a collector therefore
 * recomposes this screen. isSignInEnabled splits the flow into an email step and a password step.
 * The loader, sheets and errors are driven by flags that the collectors and the button action set.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WelcomeScreenUI(
    showBranding: Boolean = false,
    emailState: TextFieldStateNew,
    passwordState: TextFieldStateNew,
    welcomeViewModel: WelcomeViewModel,
    faqViewModel: FaqViewModel,
    redirection: (String, Boolean, String, String, String) -> Unit,
    navHostController: NavHostController,
    domainState: List<String>,
    redirectToEnforceChangeCredentials: () -> Unit
) {
    val context = LocalContext.current
    // The preferences instance is handed to the feature, profile, login and user-exists
    // collectors.
    val sharedPreference = Preferences.getInstance(context)
    // Collected as Compose state, so a change re-renders the header with or without the back icon.
    val backUiState by welcomeViewModel.backUiStateFlow.collectAsState()

    // The holder is what the collectors receive. The delegated isLoading below reads and writes
    // the same state locally.
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    // Written by the OTP collector. While it is true, the main button ignores taps, which blocks a
    // second request during navigation.
    val isNavigation = remember { mutableStateOf(false) }
    // Two demo-account addresses from resources, handed to the login collector.
    var ignoreEmailData = listOf(
        stringResource(R.string.demo_account_fi),
        stringResource(R.string.demo_account_fip)
    )
    val focusManager = LocalFocusManager.current
    // False means the email step (field editable, button "continue", exist-check). True means the
    // password step (email locked, Password shown, button "login", sign-in). Collectors and the
    // Edit icon change it.
    val isSignInEnabledState = remember { mutableStateOf(false) }
    var isSignInEnabled by isSignInEnabledState
    // Shown above the button when not empty. It is cleared at the start of every button action and
    // by the Edit icon.
    val centralizedError = remember { mutableStateOf("") }
    val showPartnerPortalBottomSheetState = remember { mutableStateOf(false) }
    var showPartnerPortalBottomSheet by showPartnerPortalBottomSheetState
    var showEnvironmentSelectionDialog by remember { mutableStateOf(false) }
    val isFIPBottomSheetState = remember { mutableStateOf(false) }
    var isFIPBottomSheet by isFIPBottomSheetState
    val isFIBottomSheetState = remember { mutableStateOf(false) }
    var isFIBottomSheet by isFIBottomSheetState

    val errorMessageState = remember { mutableStateOf("") }
    var errorMessage by errorMessageState
    // These response holders start as null and are filled by the collectors that receive them.
    val isUserExists = remember { mutableStateOf<UserExists?>(null) }
    val otpResponse = remember { mutableStateOf<MFOtp?>(null) }
    val mfAuthLoginResponse = remember { mutableStateOf<MFAuthLogin?>(null) }
    val forgotPasswordMailResponse = remember { mutableStateOf<ForgotCredentialDataRes?>(null) }
    val profileResponse = remember { mutableStateOf<MFUserProfile?>(null) }
    val featuresResponse = remember { mutableStateOf<Features?>(null) }
    // Set by the user-exists collector for error 1051; nothing on this screen reads them yet.
    val errorAction = remember { mutableStateOf<() -> Unit>({}) }
    val errorActionLabel = remember { mutableStateOf<String?>(null) }

    val isBottomErrorSheetVisibleState = remember { mutableStateOf(false) }
    var isBottomErrorSheetVisible by isBottomErrorSheetVisibleState
    // Gives one requester for the email field and one for the password field. Both are used below
    // to move focus between steps.
    val focusRequester = remember { FocusRequesterFactory() }
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }

    val faqResponse = faqViewModel.faqResponse
    // Handles a Success FAQ response by switching from the Need Help sheet to the FAQ sheet. The
    // response is then set to null, so this branch is not taken again.
    faqResponse.value?.let {
        if (it is FIDataState.Success) {
            LaunchedEffect(true) {
                showNeedHelp = false
                showFaq = true
            }
            faqResponse.value = null
        }
    }

    // The forgot-password sheet is shown while this is true. The loader and forgot-password
    // collectors receive the holder.
    val showSheetState = remember { mutableStateOf(false) }
    var showSheet by showSheetState

    if (showSheet) {
        BottomSheetForgotPassword(
            onDismiss = {
                showSheet = false
            },
            email = emailState.textFieldValue.text
        )
    }

    // Each collector below runs in its own LaunchedEffect(true). It lives as long as the screen
    // stays in composition and is cancelled when the screen leaves. The collectors get state
    // holders rather than values, so their writes reach this composable.
    LaunchedEffect(key1 = true) {
        welcomeViewModel.featureResponses.collect(
            WelcomeUiEventCollector(
                isLoadingState, featuresResponse, welcomeViewModel, redirectToEnforceChangeCredentials,
                sharedPreference, context, errorMessageState, isBottomErrorSheetVisibleState
            )
        )
    }

    // The shared flow drives the loader and can open the forgot-password sheet.
    LaunchedEffect(key1 = true) {
        // Loader events and the forgot-password confirmation of the shared flow.
        welcomeViewModel.sharedFlow.collect(WelcomeLoaderCollector(isLoadingState, showSheetState))
    }

    // Profile results are collected here. The collector can set the loader and open the error
    // sheet through the holders it gets.
    LaunchedEffect(key1 = true) {
        welcomeViewModel.profileResponse.collect(
            WelcomeProfileCollector(
                isLoadingState, profileResponse, sharedPreference, context, welcomeViewModel,
                errorMessageState, isBottomErrorSheetVisibleState
            )
        )
    }

    // Forgot-password mail results can open the forgot-password sheet or the error sheet.
    LaunchedEffect(key1 = true) {
        welcomeViewModel.triggerForgotPasswordMail.collect(
            WelcomeForgotPasswordCollector(
                isLoadingState, forgotPasswordMailResponse, showSheetState, errorMessageState,
                isBottomErrorSheetVisibleState
            )
        )
    }

    // The lambda adapts the OTP collector's callback to redirection and turns a null fifth
    // argument into an empty string.
    LaunchedEffect(key1 = true) {
        welcomeViewModel.triggerOTP.collect(
            WelcomeOtpCollector(
                isNavigation, centralizedError, isLoadingState, otpResponse, isUserExists,
                { screenName, isEditable, otpId, otpMsg, otpType -> redirection(screenName, isEditable, otpId, otpMsg, otpType.orEmpty()) },
                emailState, isSignInEnabledState
            )
        )
    }

    // Sign-in results are collected with the entered email, the password state and the
    // demo-address list.
    LaunchedEffect(key1 = true) {
        welcomeViewModel.userSign.collect(
            WelcomeLoginCollector(
                centralizedError, isLoadingState, mfAuthLoginResponse, emailState, ignoreEmailData,
                context, welcomeViewModel, sharedPreference, passwordState
            )
        )
    }

    // This collector gets the most holders. These include the sign-in step flag, both
    // app-redirection sheet flags and the partner-portal flag, so the exist-check result decides
    // the next step.
    LaunchedEffect(key1 = true) {
        welcomeViewModel.userExists.collect(
            WelcomeScreenEventCollector(
                navHostController, errorAction, errorActionLabel, isLoadingState, isUserExists,
                faqViewModel, sharedPreference, emailState, welcomeViewModel, context,
                isSignInEnabledState, errorMessageState, isFIBottomSheetState, isFIPBottomSheetState,
                isBottomErrorSheetVisibleState, showPartnerPortalBottomSheetState
            )
        )
    }

    // Shown only while true, so the toggle in onDismiss sets the flag back to false.
    if (isBottomErrorSheetVisible) {
        ShowErrorBottomSheet(errorMessage = errorMessage, onDismiss = {
            isBottomErrorSheetVisible = !isBottomErrorSheetVisible
        })
    }

    // The partner-app sheet is opened by a collector. Its action starts the partner app
    // redirection.
    if (isFIPBottomSheet) {
        AppRedirectionBottomSheet(
            painterResource(R.drawable.ic_fi_partner_logo),
            stringResource(R.string.app_redirecting_content),
            redirectionAction = { redirectFundIndiaPartner(context) },
            onDismissAction = {
                isFIPBottomSheet = !isFIPBottomSheet
            },
            titleText = stringResource(R.string.app_redirecting),
            ctaButtonText = stringResource(R.string.download)
        )
    }

    // The user-app sheet works the same way with the user app's logo, text and redirection.
    if (isFIBottomSheet) {
        AppRedirectionBottomSheet(
            painterResource(R.drawable.ic_fi_logo_login),
            stringResource(R.string.user_app_redirecting_content),
            redirectionAction = { redirectFundIndiaUser(context) },
            onDismissAction = {
                isFIBottomSheet = !isFIBottomSheet
            },
            titleText = stringResource(R.string.app_redirecting),
            ctaButtonText = stringResource(R.string.download)
        )
    }

    // Passed by position with an empty content text. Dismissing only clears the flag, and the
    // action opens the partner portal.
    if (showPartnerPortalBottomSheet) {
        AppRedirectionBottomSheet(
            painterResource(R.drawable.ic_fi_logo_login),
            "",
            {
                redirectToPartnerPortal(context)
            },
            {
                showPartnerPortalBottomSheet = false
            },
            20,
            20,
            stringResource(R.string.partner_portal_login),
            false,
            stringResource(R.string.go_to_partner_portal),
            350
        )
    }

    // Checks whether the entered e-mail exists, or signs in once the password step is shown.
    val isExistAction = {
        emailState.enableShowErrorsWithoutFocus()
        centralizedError.value = ""

        if (emailState.validation.isValid) {
            // Connectivity is checked before either request, and offline shows the internet
            // message in the error sheet.
            if (FIConnectivityService.getInstance()
                    .isOnline()
            ) {
                // The token is cleared before both the sign-in and the exist-check request.
                welcomeViewModel.clearToken()

                // In the password step the same button signs in. In the email step it asks whether
                // the email exists.
                if (isSignInEnabled) {
                    // An invalid password sends no request. Instead the field is marked dirty and
                    // its errors are shown.
                    if (passwordState.validation.isValid) {
                        welcomeViewModel.userSignIn(
                            getHeadersForIsExist(),
                            OBLoginRequest(
                                emailState.textFieldValue.text,
                                passwordState.text
                            )
                        )
                    } else {
                        passwordState.setFocusDirty(true)
                        passwordState.enableShowErrors()
                    }
                } else {
                    // Sends the trimmed email and the CleverTap id, which is null when
                    // AnalyticsManager gives no instance. The result arrives through the
                    // userExists flow collected above.
                    welcomeViewModel.isUserExist(
                        getHeadersForIsExist(),
                        FIEMailExistReq(emailState.textFieldValue.text.trim()),
                        AnalyticsManager.getInstance(context)?.cleverTapID
                    )
                }
            } else {
                // Reached only with a valid email. An invalid one shows just the field's own
                // error, made visible by enableShowErrorsWithoutFocus.
                errorMessage =
                    context.getString(R.string.onboarding_check_internet_connection)
                isBottomErrorSheetVisible = true
            }
        }
    }

    var keyboardHeight by remember { mutableStateOf(0.dp) }
    // Overwritten on every pass from rememberKeyboardHeight. Only Branding reads it.
    keyboardHeight = rememberKeyboardHeight()

    // The dropdown flag lives here and is passed into Email. Taps on the background close it.
    var isDropdownExpanded by remember { mutableStateOf(false) }

    // imePadding lifts the content above the keyboard. The tap detector closes the dropdown on any
    // tap that reaches the root.
    Box(modifier = Modifier
        .fillMaxSize()
        .imePadding()
        .pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    isDropdownExpanded = false
                }
            )
        }
        .combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onLongClick = {
                // Environment switching is only offered in QA test builds.
                if ("release".equals("qa_test_release", ignoreCase = true)) {
                    showEnvironmentSelectionDialog = true
                }
            },
            onClick = {}
        )
        .background(color = Color.White)
        .padding(top = 20.dp)
    ) {
        // Repeats the tap-to-close and long-press handling for the padded column, so taps on the
        // column also close the dropdown.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            isDropdownExpanded = false
                        }
                    )
                }
                .padding(start = 25.dp, end = 25.dp)
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = {
                        if ("release".equals("qa_test_release", ignoreCase = true)) {
                            showEnvironmentSelectionDialog = true
                        }
                    },
                    onClick = {}
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // WelcomeScreen passes false, so this path shows HeaderView with the back icon
            // controlled by backUiState.
            if (showBranding) {
                Branding(keyboardHeight = keyboardHeight)
            } else HeaderView(backUiState)

            // Edit icon for the locked email. It goes back to the email step, clears the central
            // error and focus, and focuses the email field.
            val trailValue = @Composable {
                IconButton(
                    onClick = {
                        isSignInEnabled = false
                        centralizedError.value = ""
                        focusManager.clearFocus()
                        focusRequester.usernameFocusRequester.requestFocus()
                    }
                ) {
                    Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                }
            }

            // The field is editable only in the email step. There Done runs isExistAction through
            // onDone. In the password step the action is Next and the Edit icon is added.
            Email(
                emailState,
                !isSignInEnabled,
                if (isSignInEnabled) ImeAction.Next else ImeAction.Done,
                focusRequester.usernameFocusRequester,
                isExistAction,
                if (isSignInEnabled) trailValue else null,
                domainState,
                isDropdownExpanded,
                { isDropdownExpanded = it }
            )

            // The Password block is shown only in the password step and is animated in and out.
            AnimatedVisibility(isSignInEnabled) {
                // Written during composition each time this content composes, which keeps the
                // dropdown closed in the password step.
                isDropdownExpanded = false
                focusRequester.usernameFocusRequester.freeFocus()
                Password(
                    emailState,
                    welcomeViewModel = welcomeViewModel,
                    passwordState,
                    focusRequester = focusRequester.passwordFocusRequester
                )
                // Runs when the block enters composition, moving focus to the password field.
                LaunchedEffect(key1 = focusRequester) {
                    focusRequester.passwordFocusRequester.requestFocus()
                }
            }

            // The weighted box takes the remaining height. Its bottom-arranged column keeps the
            // error and the button near the bottom of the screen.
            Box(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // The central error sits in a weighted box above the button and is centered
                    // there.
                    if (centralizedError.value.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(2f)
                        ) {
                            Text(
                                centralizedError.value,
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = errorTextStyle
                            )
                        }
                    }

                    // The label follows the step: "login" in the password step, "continue" in the
                    // email step.
                    val buttonText = if (isSignInEnabled) {
                        stringResource(R.string.onboarding_login)
                    } else {
                        stringResource(R.string.onboarding_continue)
                    }

                    // Taps are ignored while loading or while the OTP collector has marked
                    // navigation. The button is also shown disabled while loading.
                    PrimaryCTABtn(
                        onClick = {
                            if (!isLoading && !isNavigation.value) {
                                isExistAction()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 30.dp),
                        text = buttonText,
                        enabled = !isLoading
                    )

                    // The help link appears only outside the FIA flavor. Otherwise a 15 dp spacer
                    // keeps the bottom gap.
                    if (!Utils.isFIAFlavor()) {
                        Text(
                            stringResource(id = R.string.onboarding_tail_help_text),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp)
                                .noRippleClickable {
                                    showNeedHelp = true
                                },
                            textAlign = TextAlign.Center,
                            style = needHelpTextStyle
                        )
                    } else {
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
            }
        }

        // The FAQ category follows the step: EmailPassword in the password step, Email otherwise.
        // With no items yet it fetches them; otherwise it resets to that category. Both cases then
        // swap Need Help for the FAQ sheet.
        if (showNeedHelp) {
            NeedHelpBottomSheet(
                onDismiss = {
                    showNeedHelp = false
                },
                onFAQClicked = {
                    if (faqViewModel.itemsState.isEmpty()) {
                        // A fetch that succeeds also reaches the faqResponse branch above, which
                        // keeps the FAQ sheet showing.
                        if (isSignInEnabled) {
                            faqViewModel.fetchFAQ(FAQCategory.EmailPassword)
                        } else faqViewModel.fetchFAQ(FAQCategory.Email)
                    } else if (isSignInEnabled) {
                        faqViewModel.resetFaq(FAQCategory.EmailPassword)
                    } else faqViewModel.resetFaq(FAQCategory.Email)
                    showNeedHelp = false
                    showFaq = true
                },
                onFAQEmpty = {
                    if (isSignInEnabled) {
                        faqViewModel.fetchFAQ(FAQCategory.EmailPassword)
                    } else faqViewModel.fetchFAQ(FAQCategory.Email)
                }
            )
        }

        // Closing the FAQ sheet also collapses any expanded items, so it opens collapsed next
        // time.
        if (showFaq) {
            ShowFAQBottomSheet(
                onDismiss = {
                    showFaq = false
                    faqViewModel.clearExpandedItems()
                },
                itemsState = faqViewModel.itemsState,
                onItemClicked = { item ->
                    faqViewModel.onItemClicked(item)
                }
            )
        }

        // The loader is drawn last in the Box, centered over the content, while any collector
        // holds isLoading true.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }

    if (showEnvironmentSelectionDialog) {
        // Composed outside the Box. Its close callback only clears the flag.
        EnvironmentSelectionDialog {
            showEnvironmentSelectionDialog = false
        }
    }
}

// Read and write accessors for the state holders remembered by the welcome screen.
private fun MutableState<Boolean>.readBoolean10(): Boolean = value
/**
 * The internal writers can be called from anywhere in the module, while the private readers only
 * from this file. Each writer assigns value directly, so it recomposes any composable that reads
 * the same state.
 */
internal fun MutableState<Boolean>.writeBoolean11(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean14(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean15(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean17(): Boolean = value
private fun MutableState<Boolean>.writeBoolean18(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean20(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean21(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean23(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean24(value: Boolean) { this.value = value }
private fun MutableState<String>.readString26(): String = value
internal fun MutableState<String>.writeString27(value: String) { this.value = value }
internal fun MutableState<UserExists>.readUserExists29(): UserExists = value
internal fun MutableState<UserExists>.writeUserExists30(value: UserExists) { this.value = value }
internal fun MutableState<MFOtp>.readMFOtp32(): MFOtp = value
internal fun MutableState<MFOtp>.writeMFOtp33(value: MFOtp) { this.value = value }
internal fun MutableState<MFAuthLogin>.readMFAuthLogin35(): MFAuthLogin = value
internal fun MutableState<MFAuthLogin>.writeMFAuthLogin36(value: MFAuthLogin) { this.value = value }
internal fun MutableState<ForgotCredentialDataRes>.readForgotCredentialDataRes38(): ForgotCredentialDataRes = value
internal fun MutableState<ForgotCredentialDataRes>.writeForgotCredentialDataRes39(value: ForgotCredentialDataRes) { this.value = value }
internal fun MutableState<MFUserProfile>.readMFUserProfile41(): MFUserProfile = value
internal fun MutableState<MFUserProfile>.writeMFUserProfile42(value: MFUserProfile) { this.value = value }
internal fun MutableState<Features>.readFeatures44(): Features = value
internal fun MutableState<Features>.writeFeatures45(value: Features) { this.value = value }
private fun MutableState<Boolean>.readBoolean47(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean48(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean51(): Boolean = value
private fun MutableState<Boolean>.writeBoolean52(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean54(): Boolean = value
private fun MutableState<Boolean>.writeBoolean55(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean59(): Boolean = value
/**
 * Reads value directly. Called during composition, this subscribes the caller to later writes,
 * like the delegated locals above.
 */
private fun MutableState<Boolean>.readBoolean6(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean60(value: Boolean) { this.value = value }
private fun MutableState<Dp>.readDp67(): Dp = value
private fun MutableState<Dp>.writeDp68(value: Dp) { this.value = value }
internal fun MutableState<Boolean>.writeBoolean7(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.readBoolean70(): Boolean = value
internal fun MutableState<Boolean>.writeBoolean71(value: Boolean) { this.value = value }
