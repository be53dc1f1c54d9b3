package com.elsavo.onboarding.mf.welcome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

@Composable
fun EmailVerificationScreen(
    navController: NavController,
    viewModel: OTPVerificationViewModel,
    designViewModel: DesignViewModel,
    fromEmailScreen: Boolean,
    fromInitKyc: Boolean,
    isRestartJourneyFlow: Boolean=false,
    onOrderBlockRedirect: () -> Unit
) {
    val context = LocalContext.current
    val otpSilent by viewModel.otpSilent.collectAsState()

    // Broadcast Receiver for Mobile Verification SMS
    val otpReceiver = remember {
        object : BroadcastReceiver() {
            override fun onReceive(context: android.content.Context?, intent: Intent?) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
                    val extras = intent.extras
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
                    when (status?.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            val otpCode = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                            Log.d("Mobile_OTP", "SMS received")
                            // Progress is shown while a message is being parsed and cleared once
                            // parsing ends.
                            otpCode?.let { viewModel.setProgress(true) }
                            if (extras != null) {
                                if (extras.containsKey(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                                    val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                                    // Takes the first run of six digits anywhere in the message. A
                                    // null message becomes "", so nothing matches and null is
                                    // passed.
                                    val otpSetter= """[0-9]{6}""".toRegex().find(message.orEmpty())
                                    viewModel.setOtpSilent(otpSetter?.value)
                                    // Splits the raw SMS on spaces and takes the fourth word with
                                    // dots removed. For a message whose fourth word is "123456."
                                    // this passes "123456". It runs only when the message has at
                                    // least four words.
                                    otpCode?.split(" ")?.toTypedArray()?.getOrNull(3)?.replace(".", "")
                                        ?.let { viewModel.setOTP(it) }
                                    viewModel.setProgress(false)
                                }
                            }
                        }
                        CommonStatusCodes.TIMEOUT -> {
                            // Timeout event handle
                        }
                    }
                }
            }
        }
    }

    // Register the receiver
    DisposableEffect(Unit) {
        // The retriever is started before the receiver is registered.
        initSmsRetriever(context)

        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        LocalBroadcastManager.getInstance(context).registerReceiver(otpReceiver, filter)
        onDispose {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(otpReceiver)

        }
    }

    val clearStoredData by viewModel.clearStoredData.observeAsState(false)


    val customTimeOutAnimation = remember { mutableStateOf(false) }
    val timerExpired = remember { mutableStateOf(false) }
    val otpMaxNumStatus =
        viewModel.otpMaxNumReachedData.observeAsState()
    val countDownTimer = remember {
        // 1,000,000 ms is 16 min 40 s. onTick is empty, so only onFinish matters; it sets
        // timerExpired.
        object : CountDownTimer(1000000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                timerExpired.value = true
            }
        }
    }

    Log.d(TAG, "EmailVerificationScreen: ")
    var mobileOtpDigits = 6

    val mobileOtp = remember {
        mutableStateListOf<String>().apply {
            for (i in 0 until mobileOtpDigits) {
                add("")
            }
        }
    }

    // Keyed on otpSilent, so this reruns each time a new code arrives. Each box gets the character
    // at its own index, and any missing position becomes "". Resetting to null at the end lets the
    // same code trigger verification again later. The rerun caused by null does nothing.
    LaunchedEffect(otpSilent) {
        otpSilent?.let { code ->
            mobileOtp.indices.forEach { index ->
                mobileOtp[index] = code.getOrNull(index)?.toString().orEmpty()
            }
            viewModel.setDisableResend(true)
            viewModel.setProgress(true)
            viewModel.verifyElectronicKYCMobile(trackingCallFor(viewModel))
            viewModel.setOtpSilent(null)
        }
    }

    val (loadMobileOTPView, setLoadMobileOTPView) = remember {
        mutableStateOf(false)
    }

    val (loadPanOTPView, setLoadPanOTPView) = remember {
        mutableStateOf(false)
    }




    // Keeps exactly six entries, one per digit box. Extra entries are dropped from the end and
    // missing ones are padded with "".
    if (mobileOtp.size > 6) {
        while(mobileOtp.size > mobileOtpDigits){
            mobileOtp.removeLast()
        }
    } else if (mobileOtp.size < 6) {
        while (mobileOtp.size < mobileOtpDigits){
            mobileOtp.add("")
        }
    }

    var startMobileTimer by remember { mutableStateOf(false) }
    var mobileVerifyEnable by remember { mutableStateOf(false) }

    val mobileFocus = remember { mutableStateListOf<FocusRequester>() }
    if (mobileFocus.size > 6) {
        for (i in 0..6) {
            mobileFocus.add(FocusRequester())
        }
    }

    var isEnabled by remember { mutableStateOf(false) }



    val profileStatusData = viewModel.profileStatusData.observeAsState()
    fun startJourney(reKYC: Boolean?) {
        // Acts only once the profile status has loaded. A non-empty homepageRedirect wins and
        // returns before any onboarding stage is set. context must be a MainActivity here.
        if (profileStatusData.value != null) {
            val profileStatus = profileStatusData.value!!
            if (!profileStatus.homepageRedirect.isNullOrEmpty()) {
                OBJourneyConfig.UserJourney = JourneyType.HomePage
                (context as MainActivity).startWebBrowser(profileStatus.homepageRedirect)
                return
            }
            OBJourneyConfig.UserJourney = JourneyType.Onboarding
            OBJourneyConfig.CurrentOnboardingStageName = profileStatus.blockName
            handleMobileVerificationBlock(profileStatus,viewModel,navController,reKYC)
            viewModel.dynamicHeaderStageListState.value = null
            // UserJourney was just set to Onboarding, so the cast succeeds and its progress is
            // passed on.
            viewModel.setUserOBProgress((OBJourneyConfig.UserJourney as? JourneyType.Onboarding)?.progress)

        }
    }


    // Read once from the current LiveData value at composition, not observed. It is 0 when any
    // link in the chain is null.
    val tncCount: Int = viewModel.panKycStatusData.value?.panKycDetails?.tncCount?: 0
    fun doesTermsNeedsAgreement(): Boolean {

        return tncCount > 0
    }


    // The stored app status tracks mobileVerifyEnable on every change.
    LaunchedEffect(mobileVerifyEnable) {
        FDataStore.setAppStatus(if (mobileVerifyEnable) AppStatus.OTP_VERIFY_SCREEN_ON else AppStatus.OTP_VERIFY_SCREEN_OFF)
    }

    // This runs during composition, so start() is called on every recomposition while the flag
    // stays true.
    if (otpMaxNumStatus.value == true) {
        SetMaximumNumberOfRequestReachedDialog(
            viewModel,
            viewModel.otpMaxNumReachedData,
            setTimerExpired = { timerExpired.value = it },
            designViewModel = designViewModel
        )
        countDownTimer.start()
    }
    // This also runs on every recomposition while timerExpired stays true.
    if (timerExpired.value) {
        OtpResendSuccess(viewModel)
        NewNavGraphHandler().moveForwardInGraph(navController)
    }
    if (startMobileTimer) {
        startTimer(
            viewModel,
            { customTimeOutAnimation.value = it },
            { startMobileTimer = it }, false
        ) {
            Log.d("OTP", "setresenddisable: ")
        }
        // Cleared in the same pass, so each true value of startMobileTimer calls startTimer once.
        startMobileTimer = false
    }
    // A logged-in user checks terms first and resumes with reKYC true. Otherwise an email-screen
    // entry resumes with reKYC false, and any other entry checks terms before the email KYC call.
    if (FDataStore.isLoggedIn()) {
        if (doesTermsNeedsAgreement()) {
            doTermsAndConditionAgreeConfirmation()
        } else {
            startJourney(true)
        }
    } else {
        if (fromEmailScreen) {
            startJourney(false)
        } else {
            if (doesTermsNeedsAgreement())
                doTermsAndConditionAgreeConfirmation()
            else doElectronicKYCEmailVerificationRelatedCall(false)
        }
    }
    ConstraintLayout {
        Log.d(TAG,"</EmailVerificationScreen>")
    }
}

/**
 * Integer division drops leftover milliseconds. 125000 gives "2:05" and 59999 gives "0:59".
 */
fun formatMilliseconds(milliseconds: Long): String {
    val seconds = milliseconds / 1000
    return "${seconds / 60}:${String.format("%02d", seconds % 60)}"
}

fun handleMobileVerificationBlock(profileStatus: OBProfileStatus,
                                  viewModel: OTPVerificationViewModel,
                                  navController: NavController,
                                  reKYC: Boolean?){

    // Every branch clears profileStatusData. startJourney runs during composition whenever that
    // value is non-null, so a leftover value would route again on the next recomposition.
    when (val blockName = profileStatus.blockName) {
        is OBBlockName.MobileVerification -> {
            // A reKYC entry pushes a new destination. Otherwise launchSingleTop reuses the
            // verification screen if it is already on top.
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
            viewModel.profileStatusData.value = null
            // Popping first removes this screen, so Back from the next block does not return here.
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
            // The selected value is read from the parameter before the fetch. The route is chosen
            // only when the KYC details arrive in the callback. This branch does not pop the back
            // stack.
            val selectedData = profileStatus.data?.selected ?: "_"
            viewModel.fetchPanKycDetail { kycStatus ->
                startUserJourneyWithAddress(navController, kycStatus, selectedData) { route ->
                    trackingCallFor(viewModel)(route)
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
    }

}
fun initSmsRetriever(context: Context) {
    // Starts the SMS retriever and listens for success/failure of the start Task.
    val task = SmsRetriever.getClient(context).startSmsRetriever()
    task.addOnSuccessListener {
        // Successfully started listening for SMS
    }.addOnFailureListener { it.localizedMessage }
}

@Composable
fun Float.pxToDp(): Dp {
    // This needs composition because it reads LocalDensity. At density 2.0, 100f becomes 50.dp.
    return with(LocalDensity.current){this@pxToDp.toDp()}
}

fun startUserJourneyWithAddress(
    navController: NavController,
    panKycStatus: PanKycStatus,
    selectedData: String,
    doEventsTrackingAPICall: (String)-> Unit
) {
    val route = when {
        // A "manual" selection always picks the screen by resident type. Nri goes to the NRI
        // screen and every other type to the RI screen.
        selectedData == "manual" -> {
            when (OBDataStore.investorResidentType){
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
                when (OBDataStore.investorResidentType){
                    OBResidentType.Nri -> "nriAddressScreen"
                    else -> "riAddressScreen"
                }
            }
        }
    }

    // Only "addressVerification" is navigated to here. Both resident-type address routes are
    // handed to the tracking callback instead.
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

fun doNavigationToAddressScreen(
    selectedData: String,
    isFromRestartAbilityAddressFlow: Boolean,
    navController: NavController
) {
    // launchSingleTop avoids stacking a second copy when the address route is already on top.
    navController.navigate(
        Destinations.getUserTypeJourneyRoute("address", selectedData, isFromRestartAbilityAddressFlow)
    ) {
        launchSingleTop = true
    }
}
