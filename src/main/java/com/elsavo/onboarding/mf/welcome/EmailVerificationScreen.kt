/*
 * Runs the onboarding OTP step for email, mobile and two-factor verification, and routes the user
 * to the next onboarding step once the code is accepted. EmailVerificationScreen sets the
 * reference id on the view model and starts its timer. OTPVerificationUI then draws the six-cell
 * OTPView, the countdown and the resend control, and reacts to view-model states for verify,
 * resend, profile status, PAN KYC and events tracking. Most of these states are handled during
 * composition and then set back to null, so each result is acted on once. A successful verify
 * stores tokens and fetches profile status; the first incomplete block then picks a route through
 * handleMobileVerificationBlock or startUserJourneyWithAddress. SMS codes are filled in
 * automatically through the SMS Retriever and a broadcast receiver that stays registered while the
 * screen is shown.
 */
package com.elsavo.onboarding.mf.welcome

import com.elsavo.network.model.request.FIResendOTPReq
import com.elsavo.theme.deepResolve
import com.elsavo.theme.validationError
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.network.model.enumeration.CountDownModel
import com.elsavo.network.model.enumeration.TimerViewState
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.errorTextStyle2
import com.elsavo.theme.otpExpireTextStyle
import com.elsavo.theme.pantoneGreen
import com.fiadvisor.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.content.ContextCompat
import com.elsavo.OnboardActivity
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.bottomsheet.ShowEXitAndGoBottomSheet
import com.elsavo.bottomsheet.ShowLogoutConfirmationPopup
import com.elsavo.commonComponents.AnnualIncomeBottomSheet
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.ShowLogoutBottomSheet
import com.elsavo.commonComponents.TopBar
import com.elsavo.commonComponents.findActivity
import com.elsavo.customComponent.TermsConditionSpanRedirection
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIOtp
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.network.model.pagingLoadingState
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FIOTPVerifyRequest
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.receiver.SmsBroadcastReceiver
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.loginLockScreen.openFingerPrint
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.mobileNumberHintTextStyle
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.outlineTextStyle
import com.elsavo.theme.ProximaNovaExtraBold27Px
import com.elsavo.theme.regularTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.singular.sdk.Singular
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import android.content.BroadcastReceiver
import android.os.CountDownTimer
import android.util.Log
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.OBResidentType
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Shows the OTP expiry line from a CountDownModel: nothing while IDLE, an "expires in m:ss mins"
 * line while RUNNING, and the OTP error message in any other timer state. durationRemaining is
 * treated as seconds, because it is multiplied by 1000 before formatMilliseconds divides it back.
 */
@Composable
fun CountdownTimerWithPause(
    countDownModel: CountDownModel
) {
    // Ratio of the full duration to the seconds left, using whole-number division; it reaches 10
    // once a tenth or less of the time remains. With timerDuration 120, 30 seconds left gives 4,
    // 13 left gives 9, and 12 left gives 10. When nothing remains, 10 is used directly, so the
    // division by zero never happens.
    val progress = if (countDownModel.durationRemaining > 0) {
        countDownModel.timerDuration / countDownModel.durationRemaining
    } else {
        10L
    }
    // Orange marks the last tenth of the countdown (progress 10 or more), and green marks anything
    // earlier.
    val backgroundColor = if (progress >= 10) blazeOrange else pantoneGreen
    // Example: 125 seconds left becomes 125000 ms and is formatted as "2:05".
    val timerText = formatMilliseconds(countDownModel.durationRemaining * 1000)

    val timerString = buildAnnotatedString {
        // With no time left the annotated string stays empty, so a RUNNING timer at zero renders a
        // blank Text.
        if (countDownModel.durationRemaining > 0) {
            append(stringResource(R.string.onboarding_expires_in))
            withStyle(
                style = SpanStyle(color = backgroundColor)
            ) {
                append(" $timerText")
            }
            append(" ${stringResource(R.string.onboarding_mins)}")
        }

    }

    // IDLE hides the row entirely; only RUNNING shows the countdown.
    if (countDownModel.timerViewState != TimerViewState.IDLE) {
        if (countDownModel.timerViewState == TimerViewState.RUNNING) {
            Text(
                text = timerString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                textAlign = TextAlign.Center,
                style = otpExpireTextStyle
            )
        } else {
            // Reached for every state other than IDLE and RUNNING, so a finished or stopped timer
            // shows the OTP error text instead of the countdown.
            Text(
                text = stringResource(R.string.onboarding_otp_errorMessage),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                textAlign = TextAlign.Center,
                style = errorTextStyle2,
                fontSize = 20.sp,
            )
        }
    }
}

/**
 * Entry point for email OTP verification. It gets its view models from Hilt and hands all UI and
 * flow to OTPVerificationUI with the combined mobile-and-email OTP type, so the verify request
 * sends the code in the email field.
 */
@Composable
fun EmailVerificationScreen(
    isChangeAllowed: Boolean,
    referenceId: String,
    message: String,
    screenTitle: String,
    navController: NavController,
    reKycStatus: Boolean
) {

    val otpVerificationViewModel: OTPVerificationViewModel = hiltViewModel()
    val formViewModel: FormViewModel = hiltViewModel()

    // Runs once when the screen enters composition. The reference id must be set before the timer
    // starts and before any verify or resend, because both requests read viewModel.referenceId.
    LaunchedEffect(Unit) {
        otpVerificationViewModel.referenceId = referenceId
        otpVerificationViewModel.startTimer()
    }

    OTPVerificationUI(
        isEmail = true,
        topBarTitle = screenTitle,
        viewModel = otpVerificationViewModel,
        formViewModel = formViewModel,
        fiOtpType = FIOtpType.MobileAndEmail,
        isChangeAllowed = isChangeAllowed,
        message = message,
        navController = navController,
        reKyc=reKycStatus
    )
}

/**
 * Draws the OTP screen and acts as the state machine for the whole verification step. Remembered
 * local flags control the sheets, loading, error text, timer and resend visibility. View-model
 * states are read in the body and consumed by setting them back to null. The screen title selects
 * the analytics events, the back and logout behaviour, and whether the two-factor path is taken
 * after a successful verify.
 */
@Composable
fun OTPVerificationUI(
    isEmail: Boolean,
    topBarTitle: String,
    viewModel: OTPVerificationViewModel,
    formViewModel: FormViewModel,
    fiOtpType: FIOtpType,
    isChangeAllowed: Boolean,
    message: String,
    navController: NavController,
    reKyc: Boolean
) {
    // Logout confirmation popup for the back press; its last argument tells it whether this is the
    // two-factor screen, and dismissing it only clears the flag.
    var isLogoutBottomSheet by remember { mutableStateOf(false) }
    if (isLogoutBottomSheet) {
        ShowLogoutConfirmationPopup(
            navController,
            { isLogoutBottomSheet = false },
            false,
            topBarTitle == OTPScreenName.TwoFactorAuthVerification.value
        )
    }
    val context = LocalContext.current
    // May be null; every use below goes through a null check or a safe call, so phone-lock
    // handling is skipped when there are no preferences.
    val sharedPreference = Preferences.getInstance(context)
    val otpValue = remember { mutableStateOf("") }
    // Tracks whether the entered code is empty, partial or a full six characters; verification is
    // sent only in the FILLED state.
    var otpFilled by remember { mutableStateOf(OTPState.EMPTY) }

    // System back leaves the screen only when changes are allowed and this is not two-factor
    // verification; otherwise it asks for logout confirmation, so a two-factor user cannot back
    // out past the check.
    BackHandler {
        if (topBarTitle != OTPScreenName.TwoFactorAuthVerification.value && isChangeAllowed) {
            navController.popBackStack()
        } else {
            isLogoutBottomSheet = true
        }
    }

    // Logs the page view once, choosing the event name by screen title. A title that matches none
    // of the four screen names logs nothing, and only the OTP and email screens also record a
    // tracked screen.
    LaunchedEffect(true) {
        when (topBarTitle) {
            OTPScreenName.OTPVerification.value -> {
                MFAnalytics.trackScreen(context.findActivity(), "Registration : Mobile OTP")
                ComponentDispatcher.logPageView("restart_onboarding", CleverTapEventType.CommonPayloadForCleverTap())
            }
            OTPScreenName.EmailVerification.value -> {
                MFAnalytics.trackScreen(context.findActivity(), "Registration : Email OTP")
                ComponentDispatcher.logPageView("email_verify_landing", CleverTapEventType.CommonPayloadForCleverTap())
            }
            OTPScreenName.MobileVerification.value -> {
                ComponentDispatcher.logPageView("mobile_verify_landing", CleverTapEventType.CommonPayloadForCleverTap())
            }
            OTPScreenName.TwoFactorAuthVerification.value -> {
                ComponentDispatcher.logPageView("two_factor_verification", CleverTapEventType.CommonPayloadForCleverTap())
            }
        }
    }

    // Starts the SMS Retriever when the screen first appears, so an incoming code can be read
    // without the SMS permission.
    LaunchedEffect(Unit) {
        initSmsRetriever(context)
    }

    // Registers a receiver for the SMS Retriever broadcast for as long as this effect lives and
    // unregisters it on dispose. Because the effect is keyed on viewModel, a new view model
    // instance registers it again.
    DisposableEffect(viewModel) {
        val smsBroadcastReceiver = SmsBroadcastReceiver()
        smsBroadcastReceiver.setSmsBroadcastReceiverListener(object :
            SmsBroadcastReceiver.SmsBroadcastReceiverListener {
            override fun onSuccess(message: String) {
                // Takes the first run of six digits in the message. Example: "Your code is 482913,
                // valid 5 min" yields 482913. A message without six consecutive digits leaves the
                // field untouched.
                val otp = message?.let { Regex("\\d{6}").find(it)?.value }
                if (otp != null) {
                    otpValue.value = otp
                    // Marking the code FILLED here lets the verify button submit the auto-filled
                    // code without the user typing.
                    otpFilled = OTPState.FILLED
                }
            }

            override fun onFailure() {
            }
        })
        // The receiver is exported and guarded by the SEND permission. The broadcast comes from
        // Google Play services, which runs in another process, and only senders holding that
        // permission can deliver it. API 33 and later use the platform call with the exported
        // flag; older versions go through ContextCompat with its matching flag.
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                context,
                smsBroadcastReceiver,
                intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        onDispose {
            context.unregisterReceiver(smsBroadcastReceiver)
        }
    }

    // Handles the result of the device lock prompt opened after two-factor verification. RESULT_OK
    // turns the phone-lock preference on and any other result turns it off. In both cases, an
    // OnboardActivity host then continues with its deep-link sign-in.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            sharedPreference?.isPhoneLockEnabled = true
        } else {
            sharedPreference?.isPhoneLockEnabled = false
        }
        if (context is OnboardActivity) {
            context.checkDeepLinkSignIn(context)
        }
    }

    // isLoading disables the verify button and shows the spinner. It is set by the paging loading
    // callbacks, by profile-status loading, and during the 3-second delay before leaving the
    // screen.
    var isLoading by remember { mutableStateOf(false) }
    var otpError by remember { mutableStateOf("") }
    val isOTPError = remember { mutableStateOf(false) }
    // showTimer hides the countdown after certain verify errors; resendOTPShow hides both resend
    // images once resend is no longer offered.
    val showTimer = remember { mutableStateOf(true) }
    val resendOTPShow = remember { mutableStateOf(true) }
    var showRelationShipPopup by remember { mutableStateOf(false) }
    // Relationship of the OTP owner, chosen in the picker; it is sent in the verify request only
    // when changes are allowed.
    var emailMobileRelationship by remember { mutableStateOf<FICommonLookupValue?>(null) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // One remembered handler used by OTPView and by the resend click. Any edit clears the error
    // flag. A full code also clears the error text, while a partial or empty code keeps the text
    // until the next verify attempt. Example: typing a fourth digit gives PARTIAL, and clearing
    // the field gives EMPTY.
    val onOtpTextChange: (String, Boolean) -> Unit = remember {
        { value: String, isOtpFilled: Boolean ->
            otpValue.value = value
            isOTPError.value = false
            otpFilled = if (isOtpFilled) {
                OTPState.FILLED
            } else if (otpValue.value.isEmpty()) {
                OTPState.EMPTY
            } else {
                OTPState.PARTIAL
            }
            if (otpFilled == OTPState.FILLED) {
                otpError = ""
            }
        }
    }
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }

    // FAQ data is loaded on request. A Success switches from the help sheet to the FAQ sheet, and
    // the state is cleared straight after so the sheet does not reopen on every recomposition.
    val faqViewModel: FaqViewModel = hiltViewModel()
    val faqResponse = faqViewModel.faqResponse
    faqResponse.value?.let { state ->
        if (state is FIDataState.Success) {
            LaunchedEffect(true) {
                showNeedHelp = false
                showFaq = true
            }
            faqResponse.value = null
        }
    }

    // Snackbar host shared by all the error branches below.
    val snackBarHostState = remember { SnackbarHostState() }
    val verifyCommonOTP = viewModel.verifyCommonOTP
    val profileStatusData = viewModel.profileStatusData
    val panKycData = viewModel.panKycData
    val resendCommonOTP = viewModel.resendCommonOTP
    val eventsTrackingData = viewModel.eventsTrackingData
    val timerState = viewModel.timerState
    var showExitToDashboardBottomSheet by remember { mutableStateOf(false) }

    // Events-tracking result. Success navigates to the address step using the view model's
    // selected mode with the restart flag set; an error shows a snackbar. Every branch, including
    // loading and null, sets the state back to null, so each result is acted on in one composition
    // only.
    when (val state = eventsTrackingData.value) {
        is FIDataState.Success -> {
            doNavigationToAddressScreen(viewModel.getSelectedMode() ?: "", true, navController)
            viewModel.eventsTrackingData.value = null
        }
        is FIDataState.Error -> {
            // showSnackbar suspends until the snackbar is dismissed, so it is launched in a
            // coroutine instead of being run during composition.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                snackBarHostState.showSnackbar(
                    state.error.errorMessage(),
                    "",
                    false,
                    SnackbarDuration.Short
                )
            }
            viewModel.eventsTrackingData.value = null
        }
        else -> {
            viewModel.eventsTrackingData.value = null
        }
    }

    // Resend result. Success adopts the new reference id, restarts and shows the timer, and
    // restarts the SMS Retriever so the new message can be read; the state is then cleared so
    // these steps run once.
    when (val state = resendCommonOTP.value) {
        is FIDataState.Success -> {
            otpError = ""
            // Later verify and resend requests read this id, so it must be updated before the user
            // enters the new code.
            viewModel.referenceId = state.data.otpReferenceId
            viewModel.stopTimer()
            viewModel.startTimer()
            showTimer.value = true
            resendCommonOTP.value = null
            // The retriever listens only for a limited time after each start, so it is started
            // again for the resent message.
            initSmsRetriever(context)
        }
        is FIDataState.Error -> {
            // A client error whose first error code is "1070" shows the message inline, hides
            // resend, shows the spinner and pops the screen after 3000 ms. Other client codes,
            // client errors with an empty list, and non-client errors go to a snackbar. A client
            // error whose first code is null shows nothing.
            val error = state.error
            var snackBarError = ""
            if (error is MFNetworkError.ClientError) {
                if (error.errorList.isNotEmpty()) {
                    val code = error.errorList.first().code
                    if (code != null) {
                        if (code.trim() == "1070") {
                            otpError = error.errorMessage()
                            resendOTPShow.value = false
                            isLoading = true
                            // The delay keeps the inline message visible for three seconds before
                            // leaving; meanwhile the spinner keeps the verify button disabled.
                            Handler(Looper.getMainLooper()).postDelayed({
                                isLoading = false
                                navController.popBackStack()
                            }, 3000L)
                        } else {
                            snackBarError = state.error.errorMessage()
                        }
                    }
                } else {
                    snackBarError = state.error.errorMessage()
                }
            } else {
                otpError = ""
                snackBarError = state.error.errorMessage()
            }
            if (snackBarError.isNotBlank()) {
                CoroutineScope(Dispatchers.IO).launch {
                    snackBarHostState.showSnackbar(snackBarError, null, false, SnackbarDuration.Short)
                }
            }
            resendCommonOTP.value = null
        }
        else -> {}
    }

    // Verify result, handled once per value and then set to null in both the success and error
    // branches.
    verifyCommonOTP.value?.let { state ->
        when (state) {
            is FIDataState.Success -> {
                // Once per success, sends the user login, the profile email and, when a resident
                // mobile number is stored, the mobile number to analytics, and sets the
                // attribution user id.
                LaunchedEffect(Unit) {
                    MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.OnUserLogin(viewModel.getUUID()))
                    MFAnalytics.logEventsForCleverTapAnalytics(
                        CleverTapEventType.ProfileUpdate(email = viewModel.emailID)
                    )
                    if (OBDataStore.getUserRIMobileNumber().isNotBlank()) {
                        MFAnalytics.logEventsForCleverTapAnalytics(
                            CleverTapEventType.ProfileUpdate(mobileNumber = viewModel.getRIMobileNumber())
                        )
                    }
                    Singular.setCustomUserId(viewModel.getUUID())
                }
                // Signup attribution events fire only when changes are allowed and only for the
                // email or mobile verification titles; the email event also records the sign-up
                // method.
                LaunchedEffect(true) {
                    if (isChangeAllowed) {
                        if (topBarTitle == OTPScreenName.EmailVerification.value) {
                            val jsonObject = JSONObject()
                            jsonObject.put("Method", "traditional")
                            jsonObject.put("User ID", viewModel.getUUID())
                            MFAnalytics.logEventsForSingularEventAnalytics("new_signup_email_otp_verified", jsonObject)
                        } else if (topBarTitle == OTPScreenName.MobileVerification.value) {
                            val jsonObject = JSONObject()
                            jsonObject.put("User ID", viewModel.getUUID())
                            MFAnalytics.logEventsForSingularEventAnalytics("new_signup_mobile_otp_verified", jsonObject)
                        }
                    }
                }
                // Next step after a successful verify, checked in order. An enforced credential
                // change comes first. Next, two-factor verification with phone lock off opens the
                // device lock prompt if the keyguard is secure, or else continues deep-link
                // sign-in. Otherwise tokens are saved and the profile status is fetched, which
                // drives the rest of onboarding below.
                if (OBDataStore.isEnforceChangeCredentials()) {
                    navController.navigate("changecredentials")
                } else if (topBarTitle == OTPScreenName.TwoFactorAuthVerification.value
                    && sharedPreference != null && !sharedPreference.isPhoneLockEnabled
                ) {
                    if (Utils.isKeyGuardSecure(context)) {
                        launcher.openFingerPrint(context)
                    } else if (context is OnboardActivity) {
                        context.checkDeepLinkSignIn(context)
                    }
                } else {
                    otpError = ""
                    isOTPError.value = false
                    // Tokens may be absent; a missing individual value is stored as an empty
                    // string, so the datastores always hold non-null strings.
                    val tokens = state.data.tokens
                    if (tokens != null) {
                        MFDatastore.accessToken = tokens.accessToken ?: ""
                        MFDatastore.refreshToken = tokens.refreshToken ?: ""
                        OBDataStore.updateAccessToken(tokens.accessToken ?: "")
                        OBDataStore.updateJTIToken(tokens.jti ?: "")
                    }
                    viewModel.fetchLookup()
                    // Uses the access token stored just above, so the token update must stay
                    // before this call.
                    viewModel.fetchProfileStatus(MFDatastore.accessToken, OBDataStore.getInvestorID(), "MF")
                }
                // Stopping the timer and clearing the state happen on every success branch,
                // including the navigation ones.
                viewModel.stopTimer()
                viewModel.verifyCommonOTP.value = null
            }
            is FIDataState.Error -> {
                // Verify errors. Client codes "1070", "1090" and "1091" show the message inline
                // and turn the OTP underlines red; "1091" also hides the timer. "1070"
                // additionally hides resend and the timer and pops the screen after 3000 ms. Other
                // codes and non-client errors go to a snackbar. Loading is switched off first in
                // every case.
                val error = state.error
                var snackBarError = ""
                isLoading = false
                if (error is MFNetworkError.ClientError) {
                    if (error.errorList.isNotEmpty()) {
                        val code = error.errorList.first().code
                        if (code != null) {
                            when (code.trim()) {
                                "1070", "1090", "1091" -> {
                                    otpError = error.errorMessage()
                                    isOTPError.value = true
                                    if (code.trim() == "1091") {
                                        showTimer.value = false
                                    }
                                    if (code.trim() == "1070") {
                                        resendOTPShow.value = false
                                        showTimer.value = false
                                        isLoading = true
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            isLoading = false
                                            navController.popBackStack()
                                        }, 3000L)
                                    }
                                }
                                else -> {
                                    snackBarError = state.error.errorMessage()
                                }
                            }
                        }
                    } else {
                        otpError = ""
                        snackBarError = state.error.errorMessage()
                    }
                } else {
                    otpError = ""
                    snackBarError = state.error.errorMessage()
                }
                if (snackBarError.isNotBlank()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        snackBarHostState.showSnackbar(snackBarError, null, false, SnackbarDuration.Short)
                    }
                }
                viewModel.verifyCommonOTP.value = null
            }
            else -> {}
        }
    }

    // Profile-status result. The first block marked incomplete, ordered by sequenceId, decides the
    // next route; when none is incomplete, a RegistrationCompletion block is used instead.
    // Example: an incomplete Bank block at sequence 3 and an incomplete Kyc block at sequence 2
    // resolve to Kyc.
    profileStatusData.value?.let { state ->
        when (state) {
            is FIDataState.Success -> {
                if (topBarTitle == OTPScreenName.EmailVerification.value) {
                    MFAnalytics.logEventsForAnalytics("EVENT_NAME_SIGN_UP")
                }
                formViewModel.setProfileBlocks()
                state.data.isPanRetrievableViaMobileNo
                val incompleteStatus = state.data.status
                    .sortedBy { it.sequenceId }
                    .firstOrNull { it.status == OBStatusType.InComplete }
                    ?: OBProfileStatus(blockName = OBBlockName.RegistrationCompletion)
                val addressStatus = state.data.status.firstOrNull { it.blockName == OBBlockName.Address }
                // The selected address mode is stored before routing so later address screens can
                // read it; when there is no Address block, null is stored.
                OBDataStore.updateSelectedAddressMode(addressStatus?.data?.selected)
                // Comparing with false sends a null flag down the new-flow branch, which always
                // routes by the first incomplete block.
                if (viewModel.isNewOnboardingFlowEnabled == false) {
                    // Old flow. When an incomplete mobile-verification block exists among the
                    // named blocks, routing follows the first incomplete block. Otherwise PAN KYC
                    // details are fetched and the panKycData handler below takes over. With no
                    // named blocks, nothing happens.
                    val blocks = state.data.status.filter { it.blockName != null }
                    if (blocks.isNotEmpty()) {
                        val mobileVerificationBlocks = blocks.filter {
                            it.status == OBStatusType.InComplete && it.blockName == OBBlockName.MobileVerification
                        }
                        if (mobileVerificationBlocks.isNotEmpty()) {
                            handleMobileVerificationBlock(incompleteStatus, viewModel, navController, state.data.rekyc)
                        } else {
                            ProcessStatus(viewModel)
                        }
                    }
                } else {
                    handleMobileVerificationBlock(incompleteStatus, viewModel, navController, state.data.rekyc)
                }
            }
            is FIDataState.Error -> {
                // Profile-status errors only show a snackbar; this state is not reset here.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    snackBarHostState.showSnackbar(
                        state.error.errorMessage(),
                        "",
                        false,
                        SnackbarDuration.Short
                    )
                }
            }
            is FIDataState.Loading -> {
                isLoading = true
            }
            else -> {}
        }
    }

    // PAN KYC result from the old flow. Success picks the address route with no selected mode, so
    // torvenor availability and the KYC flag decide it. For the resident-type screens, the mode is
    // saved and the events API called, and that call's success, handled above, performs the
    // navigation. The state is cleared here in every case.
    panKycData.value?.let { state ->
        if (state is FIDataState.Success) {
            startUserJourneyWithAddress(navController, state.data, "") {
                viewModel.updateMode(it)
                viewModel.doRegisterEventsAPI()
            }
            viewModel.panKycData.value = null
        } else {
            viewModel.panKycData.value = null
        }
    }

    // Verify and profile-status requests both feed the same loading flag, so the verify button
    // stays disabled while either one reports loading.
    profileStatusData.pagingLoadingState { isLoading = it }
    verifyCommonOTP.pagingLoadingState { isLoading = it }

    // Verify action shared by the button and the keyboard Go key. A full code is sent as an SMS
    // OTP for the Mobile type and as an email OTP for every other type, with the relationship name
    // attached only when changes are allowed. An empty or partial code instead turns the
    // underlines red and shows the matching error text.
    val otpVerifyAction: () -> Unit = {
        if (otpFilled == OTPState.FILLED) {
            val otpCode = otpValue.value
            val otp: FIOtp
            val isEmailOtp: Boolean
            if (fiOtpType == FIOtpType.Mobile) {
                otp = FIOtp(
                    sms = otpCode,
                    relationship = if (isChangeAllowed) emailMobileRelationship?.name else null
                )
                isEmailOtp = false
            } else {
                otp = FIOtp(
                    email = otpCode,
                    relationship = if (isChangeAllowed) emailMobileRelationship?.name else null
                )
                isEmailOtp = true
            }
            val obCampaign = MfPrefWrapper.getOBCampaignFromSharedPreferences()
            // The reference id is set on entry and replaced after each successful resend; the
            // stored onboarding campaign is attached as well.
            val request = FIOTPVerifyRequest(otp, "M01", viewModel.referenceId, obCampaign)
            viewModel.verifyCommonOTP(
                isEmailOtp,
                request,
                AnalyticsManager.getInstance(context)?.cleverTapID
            )
        } else {
            isOTPError.value = true
            otpError = if (otpFilled == OTPState.EMPTY) {
                context.getString(R.string.onboarding_enter_otp_errorMessage)
            } else {
                context.getString(R.string.onboarding_otp_full_errorMessage)
            }
        }
    }

    // Preselect the "Self" relationship for the OTP owner
    LaunchedEffect(Unit) {
        // Guardian is dropped case-insensitively and the list is sorted by order; the picker below
        // uses the same list. If the lookup is missing or has no "Self" entry, the relationship
        // stays null and the request sends no relationship.
        val relationships = viewModel.getLookupByByKey(FILookupType.FamilyCode.value)
            ?.sortedBy { it.order }
            ?.filter { !it.value.equals("Guardian", true) }
        emailMobileRelationship = relationships?.firstOrNull { it.value == "Self" }
    }

    // Relationship picker, opened from the "belongs to" row and skipped when the lookup is
    // unavailable. Dismissing it also hides the keyboard and clears focus; a selection replaces
    // the current relationship.
    if (showRelationShipPopup) {
        val relationships = viewModel.getLookupByByKey(FILookupType.FamilyCode.value)
            ?.sortedBy { it.order }
            ?.filter { !it.value.equals("Guardian", true) }
        if (relationships != null) {
            AnnualIncomeBottomSheet(
                stringResource(
                    if (topBarTitle == OTPScreenName.EmailVerification.value) R.string.onboarding_email_belongs_to
                    else R.string.onboarding_mobile_belongs_to
                ),
                {
                    showRelationShipPopup = false
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
                relationships,
                emailMobileRelationship?.value
            ) { mfLookupValues ->
                emailMobileRelationship = mfLookupValues
                showRelationShipPopup = false
            }
        }
    }

    // Separate logout sheet opened from the top-bar alert icon, distinct from the back-press popup
    // above.
    var isLogoutBottomSheetVisible by remember { mutableStateOf(false) }
    if (isLogoutBottomSheetVisible) {
        ShowLogoutBottomSheet(
            navController,
            { isLogoutBottomSheetVisible = false },
            isTwoFactorAuth = topBarTitle == OTPScreenName.TwoFactorAuthVerification.value,
            isFromDashboard = false
        )
    }

    // Back-arrow rule: since && binds tighter than ||, the arrow shows when changes are not
    // allowed for the combined type, for the Mobile type, on two-factor verification, or in
    // re-KYC. Example: MobileAndEmail with changes allowed and no re-KYC hides it. The alert icon
    // appears when changes are allowed; it opens the exit sheet in re-KYC and the logout sheet
    // otherwise.
    Scaffold(
        topBar = {
            val showBack = !isChangeAllowed && fiOtpType == FIOtpType.MobileAndEmail
                    || fiOtpType == FIOtpType.Mobile
                    || topBarTitle == OTPScreenName.TwoFactorAuthVerification.value
                    || reKyc
            TopBar(
                topBarTitle,
                showAlertIcon = isChangeAllowed,
                showBack = showBack,
                alertIconClick = {
                    if (reKyc) {
                        showExitToDashboardBottomSheet = true
                    } else {
                        isLogoutBottomSheetVisible = true
                    }
                },
                onBackClick = { navController.popBackStack() }
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White)
                .padding(top = padding.calculateTopPadding())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 25.dp, end = 25.dp)
                    .align(Alignment.TopStart)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The message is followed by an inline placeholder. The 12sp slot is always
                    // reserved, but the edit icon inside it is drawn, and can be tapped, only when
                    // changes are allowed; tapping it returns to the previous screen.
                    val text = buildAnnotatedString {
                        append("$message ")
                        appendInlineContent("inlineContent", "[icon]")
                    }
                    val inlineContent = mapOf(
                        "inlineContent" to InlineTextContent(
                            Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.AboveBaseline)
                        ) {
                            if (isChangeAllowed) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_edit),
                                    contentDescription = "",
                                    modifier = Modifier.clickable { navController.popBackStack() }
                                )
                            }
                        }
                    )
                    Text(
                        text = text,
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(2f, false)
                            .wrapContentHeight(),
                        color = Color.Black,
                        textAlign = TextAlign.Start,
                        inlineContent = inlineContent,
                        style = outlineTextStyle
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                OTPView(isOTPError, otpValue, onOtpTextChange, otpVerifyAction)
                // Resend control made of two stacked images. The disabled image supplies the
                // measured width, and the enabled image on top is drawn with an animated width
                // that grows from 0 towards it. Clicking resets the entry, clears the error,
                // requests a new OTP and snaps the enabled width back to zero.
                Box {
                    // Read inside this Box so the clickable's enabled check follows the timer on
                    // each recomposition.
                    val timerValue = viewModel.timerState.value
                    var resendWidth by remember { mutableFloatStateOf(0f) }
                    val animatable = remember { Animatable(resendWidth) }
                    LaunchedEffect(resendWidth) {
                        animatable.animateTo(resendWidth)
                    }
                    val coroutineScope = rememberCoroutineScope()
                    if (resendOTPShow.value) {
                        Image(
                            painter = painterResource(R.drawable.ic_resend_disable),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 5.dp, top = 12.dp)
                                .height(12.dp)
                                .onGloballyPositioned { coordinates ->
                                    resendWidth = coordinates.size.width.toFloat()
                                },
                            alignment = Alignment.CenterStart,
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Resend becomes clickable once more than 60 seconds of the countdown have
                    // passed, or whenever the timer is not running. Example: with timerDuration
                    // 180, 119 seconds left gives 120 > 119 and enables it, while 121 left does
                    // not.
                    if (resendOTPShow.value) {
                        Image(
                            painter = painterResource(R.drawable.ic_resend_enable),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 5.dp, top = 12.dp)
                                .width(animatable.value.pxToDp())
                                .height(12.dp)
                                .clickable(
                                    enabled = timerValue.timerDuration - 60 > timerValue.durationRemaining
                                            || timerValue.timerViewState != TimerViewState.RUNNING
                                ) {
                                    onOtpTextChange("", false)
                                    otpError = ""
                                    // The first argument is true for every type other than Mobile,
                                    // matching the email or SMS choice made when verifying.
                                    viewModel.resendCommonOTP(
                                        fiOtpType != FIOtpType.Mobile,
                                        FIResendOTPReq(viewModel.referenceId),
                                        AnalyticsManager.getInstance(context)?.cleverTapID
                                    )
                                    coroutineScope.launch { animatable.snapTo(0f) }
                                },
                            alignment = Alignment.CenterStart,
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Always laid out, so an empty error still takes its space and the timer keeps a
                // fixed position.
                Text(
                    text = otpError,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 70.dp),
                    textAlign = TextAlign.Center,
                    style = errorTextStyle2.copy(fontSize = 13.sp)
                )
                if (showTimer.value) {
                    CountdownTimerWithPause(timerState.value)
                }
            }
            // Bottom section: the relationship row and the terms appear only in changeable,
            // non-re-KYC flows, and the terms also need the combined type. Then come the verify
            // button, disabled while loading, and a help link except in the FIA flavor.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 20.dp, end = 20.dp)
            ) {
                if (isChangeAllowed && !reKyc) {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 75.dp)
                            .fillMaxWidth()
                            .noRippleClickable { showRelationShipPopup = true },
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The label says email or mobile depending on the title, followed by the
                        // chosen relationship in blue, or only the dropdown icon when none is
                        // chosen.
                        Text(
                            text = stringResource(
                                if (topBarTitle == OTPScreenName.EmailVerification.value) R.string.onboarding_email_belongs_to
                                else R.string.onboarding_mobile_belongs_to
                            ),
                            modifier = Modifier,
                            style = mobileNumberHintTextStyle
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            emailMobileRelationship?.value?.let { relation ->
                                Text(
                                    text = relation,
                                    modifier = Modifier.padding(start = 5.dp),
                                    style = regularTextStyle.copy(color = trueBlue)
                                )
                            }
                            Icon(
                                painter = painterResource(R.drawable.icon_drop_down),
                                contentDescription = "",
                                modifier = Modifier.padding(start = 5.dp),
                                tint = brandeisBlue
                            )
                        }
                    }
                }
                if (fiOtpType == FIOtpType.MobileAndEmail && isChangeAllowed && !reKyc) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_onboarding_info),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 1.dp)
                                .clickable { },
                            tint = darkSilver
                        )
                        TermsConditionSpanRedirection(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 7.dp)
                        )
                    }
                }
                PrimaryCTABtn(
                    onClick = otpVerifyAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 17.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.onboarding_verify),
                    enabled = !isLoading
                )
                if (!Utils.isFIAFlavor()) {
                    Text(
                        text = stringResource(R.string.onboarding_tail_help_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { showNeedHelp = true },
                        textAlign = TextAlign.Center,
                        style = needHelpTextStyle
                    )
                } else {
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
            // The help sheet can open the FAQ sheet directly; the FAQ sheet reads its items from
            // the FAQ view model.
            if (showNeedHelp) {
                NeedHelpBottomSheet(
                    { showNeedHelp = false },
                    {
                        showNeedHelp = false
                        showFaq = true
                    },
                    { }
                )
            }
            if (showFaq) {
                ShowFAQBottomSheet(
                    { showFaq = false },
                    faqViewModel.itemsState,
                    { }
                )
            }
            // Spinner drawn at the centre, over the content, while loading.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }
            SnackbarHost(
                snackBarHostState,
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            ) { data ->
                Snackbar(snackbarData = data)
            }
        }
        // Exit sheet for re-KYC: confirming finishes the hosting activity, and cancelling only
        // hides the sheet.
        if (showExitToDashboardBottomSheet) {
            ShowEXitAndGoBottomSheet(
                { context.findActivity()?.finish() },
                { showExitToDashboardBottomSheet = false },
                stringResource(R.string.mf_exit_to_dashboard)
            )
        }
    }
}

/**
 * Six-cell OTP input. A BasicTextField holds the value, but its decoration box never calls the
 * inner text field, so the field's own text and cursor are not drawn. Instead, each cell shows the
 * character at its index above an underline that turns red when isError is set. Pressing Go on the
 * numeric keyboard calls onDone.
 */
@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun OTPView(
    isError: MutableState<Boolean>,
    otpValue: MutableState<String>,
    onChange: (value: String, isOtpFilled : Boolean) -> Unit,
    onDone: () -> Unit
) {
    val focusRequester: FocusRequester = FocusRequester()
    val keyboardController = LocalSoftwareKeyboardController.current
    val lineColor = if (isError.value) {
        validationError
    } else {
        darkSilver
    }
    BasicTextField(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        value = otpValue.value,
        onValueChange = {
            if (!it.contains("â€¢")) {
                var isOtpFilled = false
                // A value longer than six is not stored, but onChange still runs with the previous
                // value. Example: pasting seven digits into an empty field leaves it empty and
                // reports an empty, unfilled value.
                if (it.length <= 6) {
                    otpValue.value = it
                }
                // Six characters count as filled and hide the keyboard. The check counts
                // characters, not digits; only the keyboard type steers input towards numbers.
                if (otpValue.value.toString().length == 6) {
                    isOtpFilled = true
                    keyboardController?.hide()
                }
                onChange(otpValue.value, isOtpFilled)
            }
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Go,
            autoCorrect = false,
            keyboardType = KeyboardType.Number
        ),
        keyboardActions =
            KeyboardActions(
                onGo = {
                    onDone()
                }
            ),
        decorationBox = {
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth(), contentAlignment = Alignment.CenterStart
            ) {
                // Exactly six cells, matching the six-character limit above.
                repeat(6) {
                    Column(
                        modifier =
                        Modifier.padding(end = 3.dp, start = 3.dp).width(40.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // An index past the current length shows an empty cell, so a partial code
                        // fills the cells from the left.
                        Text(
                            text = if (it < otpValue.value.toString().length)
                                otpValue.value.toString()[it].toString() else "",
                            style = ProximaNovaExtraBold27Px,
                            color = deepResolve,
                            modifier =
                            Modifier.padding(start = 2.dp, end = 2.dp, bottom = 2.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                        Divider(
                            thickness = 1.dp,
                            color = lineColor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 1.dp,
                                    bottom = 2.dp,
                                    start = 2.dp,
                                    end = 2.dp
                                )
                        )
                    }
                }

                //remove cursor
                Text(
                    text = otpValue.value,
                    style = ProximaNovaExtraBold27Px,
                    modifier = Modifier.padding(end = 10.dp).alpha(0f)
                )
            }
        }
    )
}

/**
 * Requests PAN KYC details only when no events-tracking result is pending, so no new request is
 * sent while that result waits to be handled.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProcessStatus(
    viewModel: OTPVerificationViewModel
) {
    if(viewModel.eventsTrackingData.value == null)
        viewModel.fetchPanKycDetail()
}

/**
 * Converts milliseconds to m:ss using whole seconds, with no cap on minutes. Example: 65000 gives
 * "1:05", 600000 gives "10:00", and 999 gives "0:00".
 */
fun formatMilliseconds(milliseconds: Long): String {
    val seconds = milliseconds / 1000
    return "${seconds / 60}:${String.format("%02d", seconds % 60)}"
}

/**
 * Routes to the screen for an onboarding block. Every handled branch clears profileStatusData, so
 * the calling composable does not route again on recomposition. Most branches pop the OTP screen
 * and open the user-type journey route for the block. Blocks not listed fall through without
 * navigating or clearing the state.
 */
fun handleMobileVerificationBlock(profileStatus: OBProfileStatus,
                                  viewModel: OTPVerificationViewModel,
                                  navController: NavController,
                                  reKYC: Boolean?){

    when (val blockName = profileStatus.blockName) {
        is OBBlockName.MobileVerification -> {
            // Only an explicit true counts as re-KYC; null takes the other branch. Neither branch
            // pops the OTP screen, and only the non-re-KYC route uses launchSingleTop.
            if (reKYC == true) {
                viewModel.profileStatusData.value = null
                navController.navigate(
                    Destinations.getMobileVerificationRoute(true)
                )
            } else {
                viewModel.profileStatusData.value = null
                navController.navigate(
                    Destinations.getMobileVerificationRoute(false)
                ) {
                    launchSingleTop = true
                }
            }
        }

        is OBBlockName.PanSearch -> {
            // Popping before navigating removes the OTP screen from the back stack, so going back
            // from the next step does not return here.
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.DocumentUpload -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.Kyc -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.Fatca -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.Nominee -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.Bank -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.BankConfirmation -> {
            // Passes the block's selected value as an extra route argument, or "_" when none is
            // stored; Torvenor and TorvenorSelection do the same.
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(
                    blockName.value,
                    profileStatus.data?.selected ?: "_",
                )
            )
        }

        is OBBlockName.Review -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.SetCredential -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.Esign -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.Torvenor -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(
                    blockName.value,
                    profileStatus.data?.selected ?: "_",
                )
            )
        }

        is OBBlockName.TorvenorSelection -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(
                    blockName.value,
                    profileStatus.data?.selected ?: "_",
                )
            )
        }

        is OBBlockName.Address -> {
            // Address is the only branch that depends on a request. PAN KYC details are fetched,
            // and the callback picks the address route using the stored selection, handing
            // resident-type routes to a MobileModeHandler built from the view model. The state is
            // cleared right after the fetch is requested, not in the callback.
            val selectedData = profileStatus.data?.selected ?: "_"
            viewModel.fetchPanKycDetail { kycStatus ->
                startUserJourneyWithAddress(navController, kycStatus, selectedData) { route ->
                    MobileModeHandler(viewModel)(route)
                }
            }
            viewModel.profileStatusData.value = null
        }

        is OBBlockName.RegistrationCompletion -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.EQRegistration -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }

        is OBBlockName.EQRegistrationCompletion -> {
            viewModel.profileStatusData.value = null
            navController.popBackStack()
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(blockName.value)
            )
        }
        else -> {}
    }

}
/**
 * Asks Google Play services to start the SMS Retriever. A matching message arrives as the
 * SMS_RETRIEVED broadcast handled by the receiver registered in OTPVerificationUI. Neither
 * listener changes any state, so a failed start only means the code is not filled in
 * automatically.
 */
fun initSmsRetriever(context: Context) {
    // Starts the SMS retriever and listens for success/failure of the start Task.
    val task = SmsRetriever.getClient(context).startSmsRetriever()
    task.addOnSuccessListener {
        // Successfully started listening for SMS
    }.addOnFailureListener { it.localizedMessage }
}

/**
 * Converts a pixel value to Dp using the current composition's density, which is why it must be
 * called from a composable.
 */
@Composable
fun Float.pxToDp(): Dp {
    return with(LocalDensity.current){this@pxToDp.toDp()}
}

/**
 * Picks the address screen for the onboarding journey. Resident-type routes are handed to
 * doEventsTrackingAPICall, and only the address-verification route navigates directly.
 */
fun startUserJourneyWithAddress(
    navController: NavController,
    panKycStatus: PanKycStatus,
    selectedData: String,
    doEventsTrackingAPICall: (String)-> Unit
) {
    val route = when {
        // A manual selection skips the KYC checks and goes by resident type: NRI investors get the
        // NRI screen, and every other resident type gets the RI screen. Example: "manual" with an
        // NRI investor yields nriAddressScreen.
        selectedData == "manual" -> {
            when (OBDataStore.getInvestorResidentType()){
                OBResidentType.Nri -> "nriAddressScreen"
                else -> "riAddressScreen"
            }
        }
        else -> kotlin.run {
            // A null kycRequired counts as required. Only an explicit false, or torvenorAvailability
            // not being true, falls back to the resident-type screen.
            if (panKycStatus.torvenorAvailability == true && panKycStatus.kycRequired != false){
                "addressVerification"
            } else{
                when (OBDataStore.getInvestorResidentType()){
                    OBResidentType.Nri -> "nriAddressScreen"
                    else -> "riAddressScreen"
                }
            }
        }
    }

    // Resident-type screens go through the callback; only addressVerification navigates here, with
    // the restart flag false. Example: an empty selection with torvenorAvailability true and
    // kycRequired null gives addressVerification and navigates at once.
    when (route){
        "nriAddressScreen", "riAddressScreen" -> {
            doEventsTrackingAPICall.invoke(route)
        } else -> {
            doNavigationToAddressScreen(
                route,
                isFromRestartAbilityAddressFlow = false,
                navController = navController
            )
        }
    }

}

/**
 * Opens the user-type journey route for "address" with the given mode and restart flag;
 * launchSingleTop stops a second call from stacking another copy when that route is already on
 * top.
 */
fun doNavigationToAddressScreen(
    selectedData: String,
    isFromRestartAbilityAddressFlow: Boolean,
    navController: NavController
) {
    navController.navigate(
        Destinations.getUserTypeJourneyRoute("address", selectedData, isFromRestartAbilityAddressFlow)
    ) {
        launchSingleTop = true
    }
}
