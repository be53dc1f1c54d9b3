/*
 * Builds the PAN step of onboarding in Jetpack Compose, where the user enters a PAN, gets it
 * verified, falls back to typing the name on the card when the viewmodel asks for it, and then
 * picks an investor type. PanEntryScreen gets the viewmodels, and PanVerificationContent collects
 * PanEntryViewmodel's state, shows whichever bottom sheets the state flags ask for, and turns
 * every user action into a viewmodel call. PanVerificationUI and PanVerificationView lay out the
 * form, and EditFields draws both the PAN and the name inputs. Data moves one way: state objects
 * go down as parameters, and user events come back up as lambdas that end in the viewmodel. The
 * private helpers at the end map error codes and resident labels, mask a PAN, open external pages,
 * and hand off to QuickRegActivity.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import org.json.JSONObject
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtnPan
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.darkSilver
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.panDisclaimerTextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import com.elsavo.onboarding.mf.panscreen.panstates.DataEditCompleteState
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCommonPersistentStates
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.textFieldContentStyle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.PANFocusRequesterFactory
import com.elsavo.onboarding.mf.bottomsheet.MobilePanExistBottomSheet
import com.elsavo.onboarding.mf.bottomsheet.MobilePanExistData
import com.elsavo.onboarding.mf.bottomsheet.PartnerAppDescription
import com.elsavo.onboarding.mf.panscreen.panstates.PanAlreadyExistError
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.util.isAppInstalled
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elsavo.MyApplication
import com.elsavo.onboarding.commoncomponent.ClickableSpanComponent
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.onboarding.mf.panscreen.panstates.NameUIPersistentStates
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.utils.Preferences
import com.elsavo.util.openApp
import com.elsavo.util.redirectToPlayStore
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState
import com.elsavo.theme.fi_theme_light_primary
import androidx.compose.foundation.layout.Spacer
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.theme.tsOsloGreyMedium14
import kotlinx.coroutines.delay
import com.elsavo.onboarding.mf.panscreen.panstates.ResidentTypePersistentUIState
import com.elsavo.theme.mobileNumberHintTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import com.airbnb.lottie.compose.LottieConstants
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.theme.outlineTextStyle
import android.content.Intent
import android.net.Uri
import android.org.apache.commons.codec.binary.Base64
import com.elsavo.OnboardActivity
import com.elsavo.http.URLS
import com.elsavo.registration.QuickRegActivity

/**
 * Bottom action area shared by the PAN screen: the main call-to-action button and a centred help
 * link under it. paperBoatVisibilityControl is accepted but never read in this body. enabled goes
 * straight to the button, and PanVerificationUI passes !loading, so the button can't be pressed
 * again while a request is running.
 */
@Composable
fun ContinueButtonPan(
    paperBoatVisibilityControl: Boolean = false,
    buttonText: String = "",
    focusManager: FocusManager,
    buttonClicked: () -> Unit,
    needHelpClicked: () -> Unit,
    enabled: Boolean = true
) {
    // Arrangement.Bottom keeps the button and help link at the bottom edge when the column gets
    // more height than it needs.
    Column(
        modifier = Modifier
            // Swallows taps on the empty area around the button without a ripple
            .noRippleClickable {}
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom
    ) {
            // Focus is cleared before the callback runs. That closes the on-screen keyboard and
            // ends editing in any text field before validation or submission starts.
            PrimaryCTABtnPan(
                onClick = {
                    focusManager.clearFocus()
                    buttonClicked.invoke()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp, bottom = 10.dp)
                    .align(Alignment.CenterHorizontally),
                styleText = buttonText,
                enabled = enabled
            )
        // The help link uses indication = null with its own remembered interaction source, so a
        // tap shows no ripple. The tap only calls needHelpClicked, which in this file opens the
        // need-help sheet through the viewmodel.
        Text(
            text = stringResource(id = R.string.onboarding_tail_help_text),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .padding(10.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { needHelpClicked.invoke() }
                )
        )

    }

}

/**
 * One row with a small info icon and the given text under it, 20dp below the element above. The
 * icon's content description is an empty string, so accessibility services do not read it out.
 */
@Composable
fun DisclaimerText(
    disclaimerText: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start
    ) {

        Icon(
            painterResource(id = R.drawable.ic_small_info),
            "",
            modifier = Modifier.padding(end = 5.dp),
            tint = darkSilver
        )

        Text(
            text = disclaimerText,
            style = panDisclaimerTextStyle
        )
    }
}

/**
 * One outlined text field that serves as either the name input or the PAN input, chosen by isName.
 * The flag picks the value, the error flag, the label, the capitalisation, the trailing icon and
 * the enabled flag from DataEditCompleteState. Every change goes back through
 * onValueChanged(isName, text), so the caller can send it to the right viewmodel method. Pressing
 * Done hides the keyboard and then calls validateAndSubmitData.
 */
@Composable
fun EditFields(
    editDataStates: DataEditCompleteState,
    commonPersistentStates: PanUiCommonPersistentStates,
    isName: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (Boolean, String) -> Unit,
) {
    // Local focus flag, kept only to pick the label style in LabelText. It is set from
    // onFocusChanged, so it follows real focus changes, including ones caused by focusRequester.
    var isLabelFocused by remember { mutableStateOf(false) }

    // Names are capitalised word by word, and the PAN is typed in all capitals. For example,
    // typing "ab" in the PAN field shows "AB" on keyboards that honour the hint. The Done action
    // sets off the keyboardActions below.
    val keyboardOptions =
        KeyboardOptions(
            capitalization =
                if (isName) {
                    KeyboardCapitalization.Words
                } else {
                    KeyboardCapitalization.Characters
                },
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        )

    // The error cursor and error border use the same colour as the focused border. An invalid
    // field is therefore marked by the error state and the trailing icon, not by a different
    // border colour.
    val textFieldColors =
        OutlinedTextFieldDefaults.colors(
            errorCursorColor = fi_primary_button_light_color,
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            errorBorderColor = fi_primary_button_light_color,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = darkSilver,
        )

    // Only one of the two state strings is shown. The other stays untouched in
    // DataEditCompleteState while this field is drawn.
    val value = if (isName) editDataStates.name else editDataStates.pan

    // The error state is the inverse of the matching validity flag. A field whose isPanValid or
    // isNameValid is false shows as an error even before the user has typed.
    val isError = if (isName) !editDataStates.isNameValid else !editDataStates.isPanValid
    val shape = RoundedCornerShape(32.dp)
    // The keyboard is hidden before validation runs, so any sheet or message that validation
    // brings up is not covered by it.
    val keyboardActions =
        KeyboardActions(
            onDone = {
                keyboardController?.hide()
                validateAndSubmitData()
            },
        )
    // The text field is enabled or disabled by isEditEnabled. A verified PAN therefore stays
    // locked until onEditEnabled changes isEditEnabledForPAN in the viewmodel state.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChanged(isName, it) },
        modifier =
            Modifier
                .fillMaxWidth()
                .onFocusChanged { isLabelFocused = it.isFocused }
                .focusRequester(focusRequester),
        textStyle = textFieldContentStyle,
        singleLine = true,
        label = {
            LabelText(
                content =
                    if (isName) {
                        stringResource(id = R.string.onboarding_pan_name)
                    } else {
                        stringResource(id = R.string.onboarding_pan_number)
                    },
                isLabelFocused = isLabelFocused,
                value,
            )
        },
        trailingIcon = {
            if (isName) {
                // The name field shows the green tick only after PAN verification has finished,
                // and has no trailing icon before that.
                if (commonPersistentStates.panVerificationCompleted) TrailingIconName()
            } else {
                // The first argument turns on the edit-pencil state in TrailingIconPan. It is true
                // once the PAN is verified or the name fallback is enabled, so the user can reopen
                // the PAN for editing in either case. The spinner follows the shared loading flag,
                // and a warning needs an invalid PAN plus a non-empty error message.
                TrailingIconPan(
                    commonPersistentStates.panVerificationCompleted || editDataStates.isDigiTapEnabled,
                    focusRequester,
                    commonPersistentStates.loading,
                    editDataStates.isPanValid,
                    editDataStates.panErrorMessage.isNotEmpty(),
                    { onEditEnabled() },
                )
            }
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        shape = shape,
        colors = textFieldColors,
        enabled =
            isEditEnabled(isName, editDataStates),
    )
}

/**
 * Label text for EditFields. Its style depends on focus first and on whether the field already
 * holds text second.
 */
@Composable
fun LabelText(
    content: String,
    isLabelFocused: Boolean,
    textState: String,
) {
    Text(
        text = content,
        style =
            when {
                // Order matters here: a focused field always gets the blue style, even when it has
                // text. The silver style applies only to an unfocused field that has text. An
                // empty unfocused field uses the hint style with the size set to 15sp.
                isLabelFocused -> labelHintColorBlueFocused
                textState.isNotEmpty() -> labelHintColorSilverFocused
                else -> labelHintColor.copy(fontSize = 15.sp)
            },
    )
}

// PAN entry screen and the two PAN-already-exists bottom sheets, one for FI users and one for partners.
@Composable
fun PanEntryScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (show: Boolean) -> Unit,
    formViewModel: FormViewModel,
    onLogout: () -> Unit
) {
    // The factory is remembered so the same PAN and name FocusRequester objects survive
    // recomposition. Focus requests made in effects depend on this, because they must point at the
    // requesters attached to the fields.
    val focusRequesterFactory = remember { PANFocusRequesterFactory() }
    val focusManager = LocalFocusManager.current
    // Both viewmodels come from Hilt and are scoped to the current ViewModelStoreOwner, so their
    // state survives recomposition and configuration changes while this screen stays on the back
    // stack.
    val panEntryViewmodel = hiltViewModel<PanEntryViewmodel>()
    val faqViewModel = hiltViewModel<FaqViewModel>()
    // Back press asks for logout confirmation instead of leaving the screen
    BackHandler {
        showLogOutConfirmBottomSheet(true)
    }

    // All state handling and layout are in PanVerificationContent. This function only wires
    // dependencies, the back-press handler and the landing analytics event.
    PanVerificationContent(
        navController, formViewModel, panEntryViewmodel, focusRequesterFactory, focusManager, faqViewModel, onLogout
    )

    // Keyed on Unit, so the landing page-view event is sent once each time the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent(
                "pan_verify_landing"
            )
        )
    }
}

/**
 * Sheet for a PAN already registered to a regular user. The message is formatted with the email
 * and mobile from the error. The primary button offers to log in with that account, and the
 * secondary one offers to go back and edit the PAN.
 */
@Composable
fun PanExistBottomSheetFIUser(
    panAlreadyExistError: PanAlreadyExistError,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // The second constructor argument is an empty string. All the text this sheet needs is in the
    // first argument's formatted message and the two button labels.
    val mobilePanExistData = MobilePanExistData(
        stringResource(
            R.string.pan_exist_message,
            panAlreadyExistError.email,
            panAlreadyExistError.mobile
        ), "", stringResource(R.string.button_login_using_this_email),
        stringResource(R.string.button_go_back_edit_pan)
    )

    MobilePanExistBottomSheet(
        infoBottomSheetData = mobilePanExistData,
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        dismissAction = dismissAction
    )
}

/**
 * Sheet for a PAN already registered through the partner app. The primary button label depends on
 * whether that app's package is installed on the device, and the description is supplied as custom
 * content instead of the plain message string.
 */
@Composable
fun PanExistBottomSheetPartner(
    panAlreadyExistError: PanAlreadyExistError,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    dismissAction: () -> Unit
) {
    val context = LocalContext.current
    // The label is worked out during composition, so it reflects the install state when the sheet
    // is shown. The primary action in PanVerificationContent checks the install state again when
    // tapped.
    val DownloadOption =
        if (context.isAppInstalled("com.fiadvisor")) stringResource(R.string.button_open) else stringResource(
            R.string.button_download
        )
    // The message fields are left empty because customDescription draws PartnerAppDescription,
    // with the email and mobile filled into the second paragraph.
    val mobilePanExistData = MobilePanExistData(
        "", "", DownloadOption,
        stringResource(R.string.button_go_back_edit_pan)
    )

    MobilePanExistBottomSheet(
        infoBottomSheetData = mobilePanExistData,
        customDescription = {
            PartnerAppDescription(
                description1 = stringResource(R.string.fip_pan_exist_message_desc1),
                description2 = stringResource(
                    R.string.fip_pan_exist_message_desc2,
                    panAlreadyExistError.email,
                    panAlreadyExistError.mobile
                )
            )
        },
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        dismissAction = dismissAction
    )
}

/**
 * Loads the info animation's composition and tracks its playback progress. The tap area comes from
 * SetupInfoIconClick. The animation itself is not drawn here; only its progress is read.
 */
@Composable
fun NameLottieAnimation(
    infoIconClicked: () -> Unit,
    animationCompleted: () -> Unit,
    visibility: Boolean
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.digitapinfo)
    )
    val progress by animateLottieCompositionAsState(
        composition)
    val source = remember { MutableInteractionSource() }


    SetupInfoIconClick(infoIconClicked,visibility)
    // This check runs during composition, so animationCompleted can be called on every
    // recomposition once progress reaches 0.9, not just once. For example, progress values 0.92
    // and then 1.0 give two calls.
    if (progress >= 0.9f) {
        animationCompleted()
    }
}

/**
 * A full-size, ripple-free tap target that reports taps to infoIconClicked only while visibility
 * is true. The clickable's enabled flag and the check inside onClick both test the same visibility
 * value.
 */
@Composable
fun SetupInfoIconClick(
    infoIconClicked: () -> Unit,
    visibility: Boolean
){

    val source = remember { MutableInteractionSource() }
    // The Box has no children. It works only as an invisible tap layer that fills the space its
    // parent gives it.
    Box(
        modifier = Modifier.fillMaxSize()
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = visibility,
                role = null,
                onClick = {
                    if (visibility)
                        infoIconClicked()
                }

            ),
            contentAlignment = Alignment.TopStart
    ) {

    }

}
/**
 * Fallback name input shown when the viewmodel turns on the name path. It contains the shared text
 * field in name mode, an optional inline error, help links that appear when errorViewVisibility is
 * set, and a tappable animation that opens the locate-your-name sheet until verification finishes.
 */
@Composable
fun PanNameEnterField(
    editDataStates: DataEditCompleteState,
    commonPersistentStates: PanUiCommonPersistentStates,
    nameUIPersistentStates: NameUIPersistentStates,
    focusRequester: FocusRequester,
    onFaqClicked:(String)->Unit,
    controller: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    infoIconClicked: () -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (Boolean, String) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The third argument sets name mode. The value-change lambda passes the flag through
        // unchanged, so name edits reach onNameChange in the viewmodel.
        EditFields(
            editDataStates,
            commonPersistentStates,
            true,
            focusRequester,
            controller?:null,
            validateAndSubmitData,
            onEditEnabled,
            { isName, newValue -> onValueChanged(isName, newValue) })

        // The inline error needs both an invalid name and a non-empty message code.
        // getErrorMessage turns a known code into a string resource and shows any other message as
        // it is.
        if (!editDataStates.isNameValid && nameUIPersistentStates.nameErrorMessage.isNotEmpty()) {
            ShowInlineErrorMessage(getErrorMessage(nameUIPersistentStates.nameErrorMessage, context = context))
        }
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.digitapinfo)
        )
        // The cast assumes the application class is MyApplication. With any other application
        // class it throws ClassCastException.
        val application: MyApplication = context.applicationContext as MyApplication
        // Spans are built as pairs of display text and click tag. The first pair always leads to
        // the internal FAQ tag, and PanVerificationContent compares the tag with the same resource
        // string to route the click.
        if (nameUIPersistentStates.errorViewVisibility) {
            val spanList = mutableListOf(
                Pair(stringResource(id = R.string.span1), stringResource(id = R.string.internal_faq_clicked)),
            )
            val middleString = arrayListOf<String>()
            // When the chat check on the application object returns true, a second span carrying
            // the support tag is added. A joining phrase goes between the two spans and closing
            // text goes after them. When it returns false, only the FAQ span is shown and the end
            // text is empty.
            if (application.isZohoChatEnabled()) {
                spanList.add(
                    Pair(
                        stringResource(id = R.string.span2),
                        stringResource(id = R.string.support_clicked)
                    )
                )
                middleString.add(stringResource(id = R.string.middleString))
            }

            // The string templates wrap a single resource lookup, so the result is just that
            // resource's text.
            val initialString = "${stringResource(id = R.string.initialString)}"
            val endvalue = if (application.isZohoChatEnabled()) "${stringResource(id = R.string.endvalue)}" else ""
            ClickableSpanComponent(
                initialString = initialString,
                clickableSpans = spanList,
                betweenSpansText = middleString,
                endString = endvalue,
                onSpanClick = { tag -> onFaqClicked(tag) },
                modifier = Modifier.padding(top = 18.dp)
            )
        }

        // The animation plays once and works as the tap target for the name-info sheet. It is only
        // composed while the PAN is unverified, so it disappears when verification completes.
        if (!commonPersistentStates.panVerificationCompleted) {
            val source = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = { infoIconClicked() }
                ),
                contentAlignment = Alignment.TopStart
            ) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxWidth(0.6f),
                    iterations = 1
                )
            }
        }
    }
}

// PAN number input field with its inline messages and animation.
@Composable
fun PanNumberField(
    editDataStatusStates:DataEditCompleteState,
    panUiCommonPersistentStates: PanUiCommonPersistentStates,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    panNumInfoClicked:(Boolean) -> Unit,
    controller: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (isName: Boolean, text: String) -> Unit,


    ) {
    // PAN input built on EditFields, followed by one of two inline messages: an error while the
    // PAN is invalid, or a success note once it is verified. Below that is a tappable
    // locate-your-PAN animation while editing is allowed, and the field takes focus when editing
    // is turned back on.
    val context = LocalContext.current
    // Wrapping the callback in remember keyed on onValueChanged keeps the same lambda instance
    // until the parent passes a new callback, so the value change handed to EditFields stays
    // stable across recompositions.
    val updatedOnValueChanged =
        remember(onValueChanged) { { isName: Boolean, text: String -> onValueChanged(isName, text) } }
    EditFields(
        editDataStatusStates,
        panUiCommonPersistentStates,
        false,
        focusRequester,
        controller,
        validateAndSubmitData,
        onEditEnabled,
        updatedOnValueChanged
    )
    // The composition result is kept as a state object and read through .value when drawn, so the
    // animation starts once loading finishes.
    val compositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.locate_your_name)
    )
    val errorMessage = editDataStatusStates.panErrorMessage
    // A message is shown only when all three conditions hold. For example, isPanValid = false with
    // isDigiTapEnabled = true hides the PAN error even when errorMessage is set.
    val inlineMessage =
        if (!editDataStatusStates.isPanValid && !editDataStatusStates.isDigiTapEnabled 
            && errorMessage.isNotEmpty()) errorMessage else null
    // Show the PAN error message while the PAN is invalid and DigiTap is not enabled
    inlineMessage?.let { message ->
        Box(modifier = Modifier.padding(horizontal = 15.dp)) {
            ShowInlineErrorMessage(errorMessageText = getErrorMessage(message, context))
        }
    }

    // Show success message once PAN verification is completed
    if (panUiCommonPersistentStates.panVerificationCompleted && !editDataStatusStates.isDigiTapEnabled) {
        Box(modifier = Modifier.padding(horizontal = 15.dp)) {
            ShowInlineErrorMessage(
                errorMessageText = stringResource(id = R.string.pan_success_message),
                false,
                topPadding = 10.dp,
                bottomPadding = 10.dp
            )
        }
        // Clearing focus during composition runs again on each recomposition while the PAN is
        // verified. This keeps the keyboard closed while the success message is showing.
        focusManager.clearFocus()
    }

    // The animation needs an unverified PAN and PAN editing turned on. Both nested ifs must pass
    // for it to be composed.
    if (!panUiCommonPersistentStates.panVerificationCompleted) if (isEditEnabled(
            false,
            editDataStatusStates
        )
    ){
        val interactionSource = remember { MutableInteractionSource() }
        Box(modifier = Modifier.clickable(interactionSource = interactionSource, indication = null){
            // A tap while the PAN-number sheet is already showing is ignored, so repeated taps
            // don't send the open request again.
            if (panUiCommonPersistentStates.isPanNumInfoShown) {
                return@clickable
            }
            panNumInfoClicked(true)
        }) {
            LottieAnimation(
                composition = compositionResult.value,
                modifier = Modifier
                    .fillMaxWidth(0.6f),
                iterations = 1
            )
        }

    }
    // Request focus on the PAN field when editing becomes enabled
    LaunchedEffect(key1 = editDataStatusStates.isEditEnabledForPAN) {
        if (editDataStatusStates.isEditEnabledForPAN) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Screen coordinator. It collects PanEntryViewmodel's state, decides which bottom sheets to show,
 * collects one-off events into snackbars and navigation through PanVerificationEventCollector, and
 * builds every callback that PanVerificationUI receives. The sheets are separate if blocks, so
 * more than one can be composed when several flags are set at once.
 */
@Composable
fun PanVerificationContent(
    navController: NavController,
    formViewModel: FormViewModel,
    panValidationViewmodel: PanEntryViewmodel,
    focusRequester: PANFocusRequesterFactory,
    focusManager: FocusManager,
    faqViewModel: FaqViewModel,
    logout: () -> Unit
) {
    // collectAsState recomposes this function on every new state. All sheet flags and the form
    // below are read from this single snapshot.
    val formState by panValidationViewmodel.panUiState.collectAsState()
    val context = LocalContext.current
    // The tag strings are resolved once and kept. The span-click callback later compares incoming
    // tags with these values to tell FAQ clicks from support clicks.
    val internalFaqTag = remember { context.getString(R.string.internal_faq_clicked) }
    val supportTag = remember { context.getString(R.string.support_clicked) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val snackBarHostState = remember { SnackbarHostState() }

    // The banner type request is made once per entry into composition. The result arrives through
    // panUiState as bannerType and picks the image in PanVerificationUI.
    LaunchedEffect(Unit) {
        panValidationViewmodel.getBannerType()
    }
    Preferences.getInstance(context)

    // Once the FAQ list has loaded, switch from the need-help sheet to the common FAQ sheet
    val faqResponse = faqViewModel.faqResponse
    // When an FAQ fetch succeeds, the effect calls onNeedHelpClicked (also used as the need-help
    // sheet's dismiss action) and then onCommonFaqClicked, which moves the user from the need-help
    // sheet to the FAQ list.
    faqResponse.value?.let {
        if (it is FIDataState.Success) {
            LaunchedEffect(true) {
                panValidationViewmodel.onNeedHelpClicked()
                panValidationViewmodel.onCommonFaqClicked()
            }
            // Setting the response back to null uses up the success, so the next recomposition
            // doesn't switch sheets again. A later fetch has to produce a new Success to trigger
            // the switch.
            faqResponse.value = null
        }
    }

    // The common FAQ sheet gets the FAQ viewmodel's items and item-click handler. Its dismiss
    // lambda calls onCommonFaqClicked again, which clears the same flag that opened it.
    if (formState.needHelpData.showCommonFaq) {
        ShowFAQBottomSheet(
            { panValidationViewmodel.onCommonFaqClicked() },
            faqViewModel.itemsState,
            { faqViewModel.onItemClicked(it) }
        )
    }

    // The locate-your-name sheet uses a demo image and two boolean flags. Closing it calls
    // nameInfoButtonClicked, the same call that opened it through the animation tap.
    if (formState.panCommonUiState.isNameInfoBottomSheetClicked) {
        DigitapInfoBottomSheet(
            DigiTapInfo(
                stringResource(R.string.text_locate_pan),
                stringResource(R.string.text_locate_pan_desc),
                R.drawable.ic_pan_demo,
                false,
                true
            )
        ) {
            // This closing call runs inside the sheet's trailing lambda. The viewmodel flips
            // isNameInfoBottomSheetClicked, and the next state removes the sheet.
            panValidationViewmodel.nameInfoButtonClicked()
        }
        // This runs once each time the sheet is shown, not on every recomposition.
        LaunchedEffect(Unit) {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.ButtonClickedEvent(
                    "locate_your_name_on_pan",
                    "locate_pan_name",
                    "",
                    "pan_verify_landing"
                )
            )
        }
    }

    // The PAN-number help sheet has two callbacks: the first opens an external page for getting a
    // new e-PAN, and the second hides the sheet by calling panNumInfoVisibility(false).
    if (formState.panCommonUiState.isPanNumInfoShown) {
        DigitapInfoBottomSheet(
            DigiTapInfo(
                stringResource(R.string.text_locate_pan_number),
                stringResource(R.string.text_locate_pan_number_desc),
                R.drawable.image_locate_pan_num,
                true,
                false
            ),
            {
                // The button-click event is logged before the browser is launched, so it is sent
                // even when no activity can handle the link.
                MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.ButtonClickedEvent(
                        "get_ePAN_in_10_mins",
                        "get_ePAN",
                        "",
                        "pan_verify_landing"
                    )
                )
                // The sheet stays open while the browser runs. Only the second callback closes it.
                redirectToIncomeTaxWebsite(
                    context,
                    "https://eportal.incometax.gov.in/iec/foservices/#/pre-login/instant-e-pan/getNewEpan"
                )
            },
            { panValidationViewmodel.panNumInfoVisibility(false) }
        )
        // Like the name-info event, this is logged once each time the sheet is shown.
        LaunchedEffect(Unit) {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.ButtonClickedEvent(
                    "how_to_find_my_pan_number",
                    "locate_pan_number",
                    "",
                    "pan_verify_landing"
                )
            )
        }
    }

    // The internal FAQ sheet reports whether the user chose to go to the external page.
    // onInternalFaqClicked runs first either way, so the sheet closes before any redirect.
    if (formState.panCommonUiState.isPanFaqClicked) {
        ShowDigitapFaqBottomSheet { redirect ->
            panValidationViewmodel.onInternalFaqClicked()
            // A redirect is made only when the sheet reports true. Otherwise the tap just closes
            // the sheet.
            if (redirect) {
                redirectToIncomeTaxWebsite(
                    context,
                    "https://eportal.incometax.gov.in/iec/foservices/#/pre-login/knowYourAO"
                )
            }
        }
    }

    // The need-help sheet starts an FAQ fetch through FaqViewModel. The switch to the FAQ list
    // happens in the Success handling above, once that fetch finishes.
    if (formState.needHelpData.showNeedHelpBottomSheet) {
        ShowNeedHelp(
            needHelpDismissed = { panValidationViewmodel.onNeedHelpClicked() },
            fetchFaqClicked = { faqViewModel.fetchFAQ(FAQCategory.Pan) }
        )
    }

    // The already-exists error carries the email, the mobile and a partner flag. The flag picks
    // one of the two sheet styles below, and every action on either sheet ends by calling
    // resetPanExistState.
    if (formState.panCommonUiState.showPanAlreadyExistError.showError) {
        val showPanAlreadyExistError = formState.panCommonUiState.showPanAlreadyExistError
        // Partner-registered PANs get the sheet that offers the partner app. Regular users get the
        // log-in-instead sheet.
        if (showPanAlreadyExistError.isFIPUser) {
            PanExistBottomSheetPartner(
                panAlreadyExistError = showPanAlreadyExistError,
                primaryAction = {
                    if (context.isAppInstalled("com.fiadvisor")) {
                        // An installed app is opened directly, and otherwise the store listing is
                        // opened. Either way the error state is reset afterwards, so the sheet
                        // doesn't reappear on return.
                        context.openApp("com.fiadvisor")
                    } else {
                        context.redirectToPlayStore("https://play.google.com/store/apps/details?id=com.fiadvisor")
                    }
                    panValidationViewmodel.resetPanExistState()
                },
                secondaryAction = {
                    panValidationViewmodel.onEditEnabled()
                    panValidationViewmodel.resetPanExistState()
                },
                dismissAction = { panValidationViewmodel.resetPanExistState() }
            )
        } else {
            // For a regular user, the primary action resets the sheet state, logs out through
            // FormViewModel, clears the stored session email and then calls the logout callback,
            // in that order, so the sheet is gone before navigation leaves the screen.
            PanExistBottomSheetFIUser(
                panAlreadyExistError = showPanAlreadyExistError,
                primaryAction = {
                    panValidationViewmodel.resetPanExistState()
                    formViewModel.userLogout()
                    formViewModel.clearSessionEmailId()
                    logout.invoke()
                },
                secondaryAction = {
                    panValidationViewmodel.onEditEnabled()
                    panValidationViewmodel.resetPanExistState()
                },
                dismissAction = { panValidationViewmodel.resetPanExistState() }
            )
        }
    }

    // This collector lives as long as the composable. Because showSnackbar suspends until the
    // snackbar is dismissed, queued messages appear one at a time.
    val currentFormState = rememberUpdatedState(formState)
    LaunchedEffect(Unit) {
        // The collector receives the State holder from rememberUpdatedState instead of a copied
        // value. Reading it later gives the latest form state without restarting this Unit-keyed
        // effect on every recomposition.
        panValidationViewmodel.eventFlow.collect(
            PanVerificationEventCollector(formViewModel, panValidationViewmodel, snackBarHostState, context, currentFormState)
        )
    }

    // This scope is tied to this composable. Coroutines started from the info callbacks below are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Callbacks are passed by position in the order PanVerificationUI declares them. The
    // local-validation call is passed twice, once for the keyboard Done action and once for the
    // bottom button.
    PanVerificationUI(
        formState,
        focusRequester,
        focusManager,
        keyboardController,
        { tag ->
            if (tag == internalFaqTag) {
                // Tags that match neither the FAQ resource nor the support resource are ignored.
                panValidationViewmodel.onInternalFaqClicked()
            } else if (tag == supportTag) {
                panValidationViewmodel.onSupportClickedClicked()
            }
        },
        snackBarHostState,
        { panValidationViewmodel.doLocalValidation() },
        {
            // The keyboard is hidden before the info sheet opens, so it doesn't cover the sheet.
            coroutineScope.launch {
                keyboardController?.hide()
                panValidationViewmodel.nameInfoButtonClicked()
            }
        },
        { isFocused ->
            coroutineScope.launch {
                // The keyboard is hidden before the PAN number info sheet is shown.
                keyboardController?.hide()
                panValidationViewmodel.panNumInfoVisibility(isFocused)
            }
        },
        { panValidationViewmodel.onEditEnabled() },
        { isName, newValue ->
            if (isName) {
                // Name edits go to onNameChange and PAN edits go to onPanChange. The viewmodel's
                // resulting state flows back into EditFields as the displayed value.
                panValidationViewmodel.onNameChange(newValue)
            } else {
                panValidationViewmodel.onPanChange(newValue)
            }
        },
        { residentType -> panValidationViewmodel.onResidentTypeSelected(residentType) },
        { panValidationViewmodel.doLocalValidation() },
        { panValidationViewmodel.onNeedHelpClicked() }
    )
}

// PAN verification screen: the scrollable form, with the banner, the disclaimer and the
// continue button pinned to the bottom.
@Composable
fun PanVerificationUI(
    formState: PanUiCompleteState.PanUiState,
    focusRequester: PANFocusRequesterFactory,
    focusManager: FocusManager,
    controller: SoftwareKeyboardController?,
    onInternalFaqClicked: (String) -> Unit,
    snackBarHostState: SnackbarHostState,
    validateAndSubmitData: () -> Unit,
    infoIconClicked: () -> Unit,
    panNumInfoClicked: (Boolean) -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (Boolean, String) -> Unit,
    onResidentTypeSelected: (OBResidentType) -> Unit,
    onProceedToSubmit: () -> Unit,
    onNeedHelpClicked: () -> Unit
) {

    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // Measured height, in pixels, of the pinned bottom section. It starts at 0, so on the
        // first frame the form has no bottom padding until onSizeChanged reports a size and
        // recomposes the screen.
        var bottomBoxHeight by remember { mutableStateOf(0) }

        // Bottom padding matches the pinned bottom section so the form is not hidden behind it.
        Column(
            modifier = Modifier
                .padding(
                    bottom = LocalDensity.current.run {
                        // Pixels are converted to dp with the current density. For example, 300 px
                        // at density 2.0 gives 150.dp of bottom padding, so the scrollable form
                        // ends where the pinned section begins.
                        bottomBoxHeight.toDp()
                    }
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // Tags from the span component can be null. orEmpty turns null into an empty string,
            // which matches neither routing tag and so does nothing.
            PanVerificationView(
                formState,
                focusRequester,
                focusManager,
                { tag -> onInternalFaqClicked(tag.orEmpty()) },
                controller,
                validateAndSubmitData,
                infoIconClicked,
                panNumInfoClicked,
                onEditEnabled,
                { isName, newValue -> onValueChanged(isName, newValue) }
            )

            // The resident-type picker comes after the PAN fields in the same scroll column and
            // draws nothing until verification completes.
            ResidentTypeSelectionView(
                formState.residentType,
                formState.panCommonUiState.panVerificationCompleted,
                { residentType -> onResidentTypeSelected(residentType) }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    // This updates the padding state whenever the bottom section changes size, for
                    // example when the disclaimer disappears after verification and the column
                    // gets shorter.
                    bottomBoxHeight = it.height
                }
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top
        ) {
            // Surrounding whitespace is trimmed, so a value of " B " from the server still picks
            // the B banner.
            val bannerType = formState.panCommonUiState.bannerType.trim()

            // Only "B" selects the B artwork. Any other value, including an empty string, selects
            // the A artwork. Keying remember on bannerType rebuilds the derived state when the
            // type changes.
            val primaryUrl by remember(bannerType) {
                derivedStateOf {
                    when (bannerType) {
                        "B" ->
                            "https://cdn.company.example/prelogin/images/pan/banner_b.svg"

                        else ->
                            "https://cdn.company.example/prelogin/images/pan/banner_a.svg"
                    }
                }
            }

            // The fallback is chosen by the same rule as the primary address, but it points to PNG
            // files while the primary points to SVG. It reads bannerType from formState again,
            // which gives the same trimmed value as the key.
            val fallbackUrl by remember(bannerType) {
                derivedStateOf {
                    when (formState.panCommonUiState.bannerType.trim()) {
                        "B" ->
                            "https://cdn.company.example/prelogin/images/pan/banner_b.png"

                        else ->
                            "https://cdn.company.example/prelogin/images/pan/banner_a.png"
                    }
                }
            }

            // The primary address and the PNG fallback are passed to AsyncSvgImage together with a
            // fixed content description and full width.
            if (primaryUrl.isNotEmpty()) {
                AsyncSvgImage(
                    primaryUrl,
                    fallbackUrl,
                    "Sample SVG Image",
                    Modifier.fillMaxWidth()
                )
            }

            // The consent disclaimer is shown only before verification. The bottom section then
            // gets shorter, and the form padding follows through onSizeChanged.
            if (!formState.panCommonUiState.panVerificationCompleted) {
                DisclaimerText(stringResource(R.string.kyc_consent_fetch_message))
            }

            // The button label is taken from the verification flag on each recomposition, so the
            // same button reads as Verify first and Continue afterwards.
            val buttonText =
                if (formState.panCommonUiState.panVerificationCompleted) {
                    stringResource(R.string.onboarding_continue)
                } else {
                    stringResource(R.string.onboarding_verify)
                }

            ContinueButtonPan(
                true,
                buttonText,
                focusManager,
                {
                    // The keyboard is hidden before submission so any sheet or snackbar that
                    // follows isn't covered. The verify event is logged only while verification is
                    // still pending, so presses of Continue are not logged here.
                    controller?.hide()
                    onProceedToSubmit()
                    if (!formState.panCommonUiState.panVerificationCompleted) {
                        MFAnalytics.logEventsForCleverTapAnalytics(
                            CleverTapEventType.ButtonClickedEvent(
                                buttonText = "verify",
                                buttonName = "pan_verify",
                                pageName = "pan_verify_landing"
                            )
                        )
                    }
                },
                { onNeedHelpClicked() },
                !formState.panCommonUiState.loading
            )
        }

        // The snackbar host is drawn after the bottom section in the same Box, so snackbars appear
        // on top of the button area at the bottom edge.
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            snackbar = { data ->
                Snackbar(snackbarData = data)
            }
        )

        // The centred spinner is drawn last and so sits above the form. It shows for the whole
        // time loading is true, in addition to any field-level indicator.
        if (formState.panCommonUiState.loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(size = 30.dp)
                    .align(
                        Alignment.Center
                    ),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * Form body: the requirement text, the PAN field, the name fallback field when the viewmodel
 * enables it, and the verification animation while a check is running. The focus requesters come
 * from the shared factory, so effects here can move focus between the two fields.
 */
@Composable
fun PanVerificationView(
    formState: PanUiCompleteState.PanUiState,
    focusRequester: PANFocusRequesterFactory,
    focusManager: FocusManager,
    onFaqClicked: (String?) -> Unit,
    controller: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    infoIconClicked: () -> Unit,
    panNumInfoClicked: (Boolean) -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (isName: Boolean, text: String) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding on an empty Spacer only adds a 15dp gap above the requirement text.
        Spacer(modifier = Modifier.padding(top = 15.dp))
        Text(
            text = stringResource(com.fiadvisor.R.string.sebi_pan_requirement_message),
            modifier = Modifier.padding(bottom = 24.dp),
            style = tsOsloGreyMedium14,
        )

        // Pan Card Number Field
        PanNumberField(
            formState.editDataStatusStates,
            formState.panCommonUiState,
            focusRequester.panFocusRequester,
            focusManager, panNumInfoClicked,
            controller, validateAndSubmitData, onEditEnabled,
            { isName, newValue -> onValueChanged(isName, newValue) }
        )

        // Name Field
        if (formState.editDataStatusStates.isDigiTapEnabled) {
            Spacer(modifier = Modifier.padding(top = 30.dp))
            // The name field gets an empty onEditEnabled lambda. The name field's trailing icon is
            // a plain tick with no tap action, so the callback is not needed.
            PanNameEnterField(
                formState.editDataStatusStates,
                formState.panCommonUiState,
                formState.nameUiState,
                focusRequester.nameFocusRequester,
                { tag: String -> onFaqClicked(tag) },
                controller, validateAndSubmitData, infoIconClicked, {},
                { isName, newValue -> onValueChanged(isName, newValue) }
            )

            // Move focus to the name field and open the keyboard once the fallback is shown
            LaunchedEffect(Unit) {
                // Keyed on Unit inside the conditional, so this runs once each time the fallback
                // field enters composition. Clearing focus first takes focus off the PAN field.
                focusManager.clearFocus()
                // The 100 ms wait gives the newly composed name field a moment before focus is
                // requested. The keyboard is then shown and the fallback page view is logged.
                delay(100)
                focusRequester.nameFocusRequester.requestFocus()
                controller?.show()
                ComponentDispatcher.logPageView("pan_verify_landing_digitapfallback", CleverTapEventType.CommonPayloadForCleverTap())
            }
        }

        //Loading stage/state
        if (formState.panCommonUiState.loading
            && !formState.panCommonUiState.panVerificationCompleted
            && !formState.editDataStatusStates.isDigiTapEnabled
        ) {
            // The progress animation is shown only on the PAN-only path. It is hidden as soon as
            // the name fallback is on, verification is done, or loading stops.
            ShowPanVerificationAnimation()
        }
    }
}

/**
 * Shows the investor-type picker once PAN verification completes, and logs the verification
 * analytics at that moment. A null state defaults both the allowed and the selected type to Ind.
 */
@Composable
fun ResidentTypeSelectionView(
    formState: ResidentTypePersistentUIState?,
    isPanVerificationCompleted: Boolean,
    onResidentTypeSelected: (OBResidentType) -> Unit,
) {
    // Keyed on the completion flag, so the two events are sent once each time the flag becomes
    // true, not on each recomposition while it stays true.
    LaunchedEffect(key1 = isPanVerificationCompleted) {
        if (isPanVerificationCompleted) {
            ComponentDispatcher.logPageView("pan_submit_landing", CleverTapEventType.CommonPayloadForCleverTap())
            MFAnalytics.logEventsForSingularEventAnalytics(
                "reguser_pan_verified", JSONObject()
            )
        }
    }
    // The selected type can differ from residentType. residentType controls which buttons exist,
    // and the selected type controls which one is highlighted and which tooltip is shown.
    val selectedInvestorType = formState?.selectedResidentType
    if (isPanVerificationCompleted) {
        ResidentTypeView(
            formState?.residentType ?: OBResidentType.Ind,
            selectedInvestorType ?: OBResidentType.Ind
        ) { selectedInvestorType ->
            onResidentTypeSelected(selectedInvestorType)
        }
    }

}

/**
 * Grid of investor-type buttons. currentInvestorType decides which buttons are shown, and
 * selectedInvestorType decides the highlight and the tooltip text. A tap turns the button label
 * back into an OBResidentType through getResidentType and reports it.
 */
@Composable
fun ResidentTypeView(
    currentInvestorType: OBResidentType,
    selectedInvestorType: OBResidentType,
    onSelectedInvestorType: (OBResidentType) -> Unit,
) {
    val context = LocalContext.current
    // The tooltip depends only on the selected type and is rebuilt when that type changes. Huf and
    // any other value not listed take the HUF tooltip.
    val toolTipInfo = remember(selectedInvestorType) {
        derivedStateOf {
            when (selectedInvestorType) {
                OBResidentType.Ind -> context.getString(R.string.tooltip_resident)
                OBResidentType.Nri -> context.getString(R.string.tooltip_nri)
                OBResidentType.Corporate -> context.getString(R.string.tooltip_cooperate)
                else -> context.getString(R.string.tooltip_huf)
            }
        }
    }

    // Only enabled buttons are kept, then split into rows of two. For a current type of Ind,
    // Resident and NRI pass, which gives one row of two buttons. For Nri, only NRI passes, and for
    // Corporate or Huf only that single button passes. NRI is allowed for both Ind and Nri.
    val buttons = listOf(
        ResidentTypeButtonData(
            labelName = R.string.resident_type_resident,
            investorType = OBResidentType.Ind,
            isEnabled = isButtonEnabled(currentInvestorType, OBResidentType.Ind),
        ),
        ResidentTypeButtonData(
            labelName = R.string.resident_type_nri,
            investorType = OBResidentType.Nri,
            isEnabled = currentInvestorType == OBResidentType.Ind || currentInvestorType == OBResidentType.Nri
        ),
        ResidentTypeButtonData(
            labelName = R.string.resident_type_corporate,
            investorType = OBResidentType.Corporate,
            isEnabled = isButtonEnabled(currentInvestorType, OBResidentType.Corporate)
        ),
        ResidentTypeButtonData(
            labelName = R.string.resident_type_huf,
            investorType = OBResidentType.Huf,
            isEnabled = isButtonEnabled(currentInvestorType, OBResidentType.Huf)
        ),
    ).filter { it.isEnabled }.chunked(2)

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id =R.string.onboarding_investor_type),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            style = mobileNumberHintTextStyle,
            textAlign = TextAlign.Start,
        )
        // Each chunk becomes a row with 10dp between buttons and 10dp above it. A row holding one
        // button leaves its second place empty.
        buttons.forEach { item ->
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .background(color = Color.Transparent),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item.forEach {
                    // The selected button is found by comparing enum values ignoring case. The
                    // click gives back the tapped label text, which getResidentType matches
                    // against the same resource strings.
                    ButtonWithToolTip(
                        stringResource(it.labelName),
                        toolTipInfo.value,
                        isEnabled = it.isEnabled,
                        isSelectedUserType = it.investorType.value.equals(
                            selectedInvestorType.value, true
                        )
                    ) { selectedType ->
                        onSelectedInvestorType(getResidentType(context, selectedType))
                    }
                }
            }
        }

    }

}

// Composables of the PAN entry screen: the need-help sheet, the PAN
// verification animation and the trailing tick icon.

@Composable
fun ShowNeedHelp(
    needHelpDismissed: () -> Unit,
    fetchFaqClicked: () -> Unit,
) {
    // Gets FaqViewModel from Hilt inside the sheet. Choosing FAQ starts the fetch and then closes
    // the need-help sheet, and the switch to the FAQ list happens when the fetch result arrives.
    val faqViewModel: FaqViewModel = hiltViewModel()
    NeedHelpBottomSheet(
        onDismiss = { needHelpDismissed() },
        onFAQClicked = {
            if (faqViewModel.itemsState.isEmpty()) {
                fetchFaqClicked()
            } else {
                fetchFaqClicked()
            }
            needHelpDismissed()
        },
        onFAQEmpty = {
            fetchFaqClicked()
        }
    )
}

/**
 * Full-width progress section for the PAN check: a looping animation with a message under it. It
 * stays until PanVerificationView stops composing it.
 */
@Composable
fun ShowPanVerificationAnimation() {
    Spacer(modifier = Modifier.padding(20.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress animation, looped until the PAN check finishes
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pan_validation_progress))
        // IterateForever keeps the animation looping for as long as it is composed, however long
        // the check takes.
        LottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            composition = composition.value,
            iterations = LottieConstants.IterateForever
        )
        Text(
            text = stringResource(id = R.string.validation_pan_message),
            style = outlineTextStyle,
            color = Color.Black,
            modifier = Modifier.padding(top = 70.dp, bottom = 30.dp)
        )
    }
}

/**
 * Green tick drawn in the name field once the PAN is verified, 21dp square. Its content
 * description text is reused from the PAN icon.
 */
@Composable
fun TrailingIconName() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_tick_green_circle),
            contentDescription = "Invalid error content",
            modifier = Modifier
                .padding(start = 5.dp, end = 10.dp)
                .height(21.dp)
                .width(21.dp)
        )
    }
}

/**
 * Trailing area of the PAN field, with at most two visuals: a spinner while loading before
 * validation, and otherwise an edit pencil or a warning icon. Only the pencil reacts to taps, and
 * a tap reopens the PAN for editing.
 */
@Composable
fun TrailingIconPan(isValidated: Boolean, focusRequester: FocusRequester, showProgress: Boolean, isPanValid: Boolean, isCommonError: Boolean, onEditEnabled: () -> Unit) {

    Row(verticalAlignment = Alignment.CenterVertically) {
        // With showProgress true and isValidated also true, neither the spinner nor any image is
        // drawn, because the image branch needs showProgress to be false.
        if (showProgress && !isValidated)
            CircularProgressIndicator(
                modifier = Modifier.size(25.dp),
                color = fi_theme_light_primary,
                strokeWidth = 4.dp
            )

        if (!showProgress) {
            val imageHeight = remember { mutableStateOf(21.dp) }
            // The branches are checked in order: validated gives the 17dp pencil, an invalid PAN
            // with an error message gives the 21dp warning, and anything else draws nothing. The
            // size is kept in a remembered state, so the size of the last branch taken is stored.
            val image = when {
                isValidated -> {
                    imageHeight.value = 17.dp
                    painterResource(id = R.drawable.ic_ob_edit)
                }

                (!isPanValid && isCommonError) -> {
                    imageHeight.value = 21.dp
                    painterResource(id = R.drawable.ic_error_warning)
                }

                else -> null
            }

            image?.let {
                Image(
                    painter = it,
                    contentDescription = "Invalid error content",
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .height(imageHeight.value)
                        .width(imageHeight.value)
                        .noRippleClickable {
                            // Taps on the warning icon do nothing. A tap on the pencil captures
                            // focus on the PAN field, asks the viewmodel to enable editing, and
                            // logs the landing page view again.
                            if (isValidated) {
                                focusRequester.captureFocus()
                                onEditEnabled()
                                MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("pan_verify_landing"))
                            }

                        }
                )
            }
        }

        // The fixed 20dp spacer keeps the same gap at the field's end whether or not an icon is
        // shown.
        Spacer(modifier = Modifier.width(20.dp))
    }
}

/**
 * Suspends for the given time and then runs the action in the same coroutine. Cancelling the
 * coroutine during the wait stops it before the action runs, because delay can be cancelled.
 */
suspend fun executeWithDelay(delayMillis: Long, action: suspend () -> Unit) {
    delay(delayMillis)
    action()
}

/**
 * Maps the four known validation codes to localised strings. Any other text, including a server
 * message, is returned unchanged and shown as it is.
 */
private fun getErrorMessage(errorMessage: String, context: Context):String {
    return when(errorMessage) {
        "INVALIDPAN" -> context.getString(R.string.invalid_pan)
        "INVALIDNAME" -> context.getString(R.string.invalid_name)
        "EMPTYNAME" -> context.getString(R.string.empty_name)
        "EMPTYPAN" -> context.getString(R.string.empty_pan)
        else -> errorMessage
    }
}

/**
 * Turns a button label back into an enum by comparing it with the same resource strings that label
 * the buttons. Any label that matches none of the first three, including the HUF label, becomes
 * Huf.
 */
private fun getResidentType(context: Context, selectedInvestorType: String): OBResidentType {
    return when {
        selectedInvestorType == context.getString(R.string.resident_type_resident) -> {
            OBResidentType.Ind
        }
        selectedInvestorType == context.getString(R.string.resident_type_nri) -> {
            OBResidentType.Nri
        }
        selectedInvestorType == context.getString(R.string.resident_type_corporate) -> {
            OBResidentType.Corporate
        }
        else -> {
            OBResidentType.Huf
        }
    }
}

/**
 * Returns true only when the two types are equal. ResidentTypeView uses it to show a button only
 * for the current type.
 */
private fun isButtonEnabled(
    selectedInvestorType: OBResidentType,
    currentButtonType: OBResidentType
): Boolean {
    return selectedInvestorType == currentButtonType
}

/**
 * Picks the PAN edit flag when isName is false and the name edit flag otherwise, matching the
 * field that EditFields is drawing.
 */
private fun isEditEnabled(isName: Boolean, dataState: DataEditCompleteState): Boolean {
    return if(!isName) dataState.isEditEnabledForPAN
    else dataState.isEditEnabledForName
}

/**
 * Keeps the first two and last two characters and replaces everything between them with asterisks.
 * For example, a 10-character PAN gives 2 + 6 asterisks + 2, as in "AB******4F" for "ABCDE1234F".
 */
fun maskPan(pan: String): String {
    val maskLength = pan.length - 4
    val asterisks = "*".repeat(maskLength)
    return pan.take(2) + asterisks + pan.takeLast(2)
}

/**
 * Opens the URL with an ACTION_VIEW intent. If no app on the device can handle it, startActivity
 * throws ActivityNotFoundException.
 */
private fun redirectToIncomeTaxWebsite(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    // Start the activity
    context.startActivity(intent)
}

fun redirectToQuickReg(token: String, pan: String, investorType: OBResidentType, context: Context) {
    // The parameters are joined with single backslash characters, since "\\" in a Kotlin string is
    // one backslash. The result has the form
    // token=…\pan=…\investorType=…\Platform=android\DigilockerSDK=true.
    val api = "token=$token\\"  +
            "pan=${pan}\\" +
            "investorType=${investorType.value}" +
            "\\Platform=android\\" +
            "DigilockerSDK=true"

    // The joined string is encoded as URL-safe Base64, which uses '-' and '_' and has no '='
    // padding, so it can be appended to the sign-in address without further escaping.
    val encodedUrl = Base64.encodeBase64URLSafeString(api.toByteArray())

    // The encoded parameters are appended directly to the quick-registration address and passed to
    // QuickRegActivity as the "params" extra.
    val fullUrl = URLS.QUICK_REG_SIGNIN + encodedUrl
    val intent = Intent(context, QuickRegActivity::class.java)
    intent.putExtra("params", fullUrl)

    // After starting QuickRegActivity, the onboarding activity finishes, so back does not return
    // to this screen. The context must be an OnboardActivity, because the cast throws
    // ClassCastException for any other context.
    context.startActivity(intent)

    (context as OnboardActivity).finish()
}
