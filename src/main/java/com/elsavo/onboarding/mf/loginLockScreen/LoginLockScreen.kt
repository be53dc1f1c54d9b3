/*
 * Shows a lock screen for a returning user and signs them back in once the device screen lock is
 * passed. Tapping the lock icon or its caption starts the system lock prompt through an
 * activity-result launcher. On success, Google users go through Google sign-in again, and other
 * users have their stored email checked. The top-level helpers then chain view-model calls whose
 * callbacks send the user to the dashboard, an onboarding step or quick registration. The view
 * model's UI state drives the loader and the bottom sheets, while two flows collected in launched
 * effects deliver API results and navigation events.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.commonComponents.AppRedirectionBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.customComponent.redirectFundIndiaPartner
import com.elsavo.customComponent.redirectFundIndiaUser
import com.elsavo.customComponent.redirectToPartnerPortal
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.AuthProvider
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.IdentityProviderGrantType
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.request.getHeadersForIsExist
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.getIncompleteProfileStatus
import com.elsavo.onboarding.signin.SocialSignInViewModel
import com.elsavo.onboarding.signin.redirectNonAddressFlow
import com.elsavo.onboarding.signin.redirectQuickRegFlow
import com.elsavo.onboarding.signin.redirectToUserJourneyAddress
import com.elsavo.theme.changeUSerTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.loginRegisterTextStyle
import com.elsavo.theme.loginUserTextStyle
import com.elsavo.theme.tvSignInWithLockStyle
import com.elsavo.util.GoogleSignInUtil
import com.elsavo.util.SignInType
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.nio.charset.StandardCharsets
import kotlin.text.Charsets

@Composable
fun LoginLockScreen(
    navController: NavController,
    navigateToEnforceChangeCredentials: () -> Unit,
    navigateToWelcomeScreen: (fromSmartSignIn: Boolean) -> Unit,
) {
    // The Hilt view model is scoped to the current navigation entry, so the UI below shares one
    // instance with every helper it passes the model to.
    val loginLockScreenVM: LoginLockScreenViewModel = hiltViewModel()
    // The first lambda drops the dashboardFlow argument it is given, and the second always passes
    // true whatever value the UI supplies.
    LoginLockScreenUI(
        navController,
        loginLockScreenVM,
        { navigateToEnforceChangeCredentials() },
        { navigateToWelcomeScreen(true) }
    )
}

@Composable
fun LoginLockScreenUI(
    navController: NavController,
    viewModel: LoginLockScreenViewModel,
    navigateToEnforceChangeCredentials: (dashboardFlow: Boolean) -> Unit,
    navigateToWelcomeScreen: (fromSmartSignIn: Boolean) -> Unit
) {
    val context = LocalContext.current
    // ApiResultCollector writes these two states when a suspended account is reported, and that
    // makes the dialog further down appear.
    val showSuspendedUserDialog = remember { mutableStateOf(false) }
    val suspendedUserMessage = remember { mutableStateOf("") }
    val isErrorBottomSheetVisible = remember { mutableStateOf(false) }

    val uiState = viewModel.lockScreenUIState.collectAsState()
    // The greeting reads the saved header name, and the suspended-user dialog clears the
    // phone-lock flag on this same preferences instance.
    val sharedPref = Preferences.getInstance(MyApplication.getInstance())
    val userHeader = sharedPref?.userHeadername

    // The key never changes, so this runs once when the screen enters composition. For Google
    // users the initial data load starts before collection begins. collect then suspends for the
    // life of the effect, so the result collector stays attached until the screen leaves.
    LaunchedEffect(true) {
        if (viewModel.getUserSignInType() == SignInType.GoogleSignIn) {
            viewModel.initializeData(
                *viewModel.getInitialDataRequest(),
                action = GoogleSignInDisabledListener(navController)
            )
        }
        viewModel.sharedFlow.collect(
            ApiResultCollector(
                context = context,
                navigateToEnforceChangeCredentials = navigateToEnforceChangeCredentials,
                navController = navController,
                errorMessage = suspendedUserMessage,
                isBottomErrorSheetVisible = showSuspendedUserDialog
            )
        )
    }

    // Runs in its own effect because the sharedFlow collection above never returns, and this
    // collection would never be reached if it came after it.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(
            LockScreenEventCollector(navController = navController)
        )
    }
    // The result comes back from the device-lock prompt started by openFingerPrint. Any result
    // code other than RESULT_OK, such as a cancelled prompt, is ignored, so the user stays on this
    // screen.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Google users get a fresh Google credential. Other users have the email
                    // decoded from the stored Basic credential checked for existence.
                    if (viewModel.getUserSignInType() == SignInType.GoogleSignIn) {
                        launchAuthorizedAccountGoogleSignIn(
                            viewModel = viewModel,
                            context = context,
                            navController = navController
                        )
                    } else {
                        viewModel.isUserEmailExist(
                            headers = getHeadersForIsExist(),
                            fiEMailExistReq = FIEMailExistReq(email = getDecryptedEmail()),
                            clevertapID = AnalyticsManager.getInstance(context)?.cleverTapID,
                        )
                    }
                }
            })
    if (showSuspendedUserDialog.value) {
        ShowErrorBottomSheet(suspendedUserMessage.value) {
            // The toggle hides the sheet. Phone lock is then turned off so the suspended user is
            // not brought back to this lock screen, and the welcome screen opens.
            showSuspendedUserDialog.value = !showSuspendedUserDialog.value
            sharedPref.setPhoneLockEnabled(false)
            navigateToWelcomeScreen(true)
        }
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Yellow)
    ) {
        if (isErrorBottomSheetVisible.value) {
            ShowErrorBottomSheet(errorMessage = suspendedUserMessage.value) {
                isErrorBottomSheetVisible.value = false
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(top = 100.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The build flavor decides which logo is drawn above the greeting.
            if (Utils.isFIAFlavor()) {
                Image(painter = painterResource(R.drawable.ic_fip_logo_login), "")

            } else {
                Image(painter = painterResource(R.drawable.ic_fi_logo_login), "")

            }
            Text(
                text = "Hello $userHeader",
                modifier = Modifier.padding(top = 170.dp),
                style = loginUserTextStyle,
                textAlign = TextAlign.Center
            )
            // The lock image and the caption below it start the same device-lock prompt, so either
            // one can be tapped.
            Image(
                painter = painterResource(id = R.drawable.ic_lock_modern),
                "",
                modifier = Modifier
                    .padding(top = 32.dp)
                    .clickable {
                        launcher.openFingerPrint(
                            context
                        )
                    })
            Text(text = "Login with Device Screen Lock",
                modifier = Modifier
                    .padding(top = 25.dp)
                    .clickable { launcher.openFingerPrint(context) },
                style = tvSignInWithLockStyle,
                textAlign = TextAlign.Center)
        }
        // Clears the saved session email before going to the sign-in screen, so the next user does
        // not inherit it. The navigation options come from LoginLockPopUpNavigation.
        LoginFooter(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter), action = {
            viewModel.clearSessionEmailId()
            navController.navigate("SignInScreen", LoginLockPopUpNavigation)
        })
        // It is drawn last inside the Box, so the spinner sits above the content in the centre
        // while the view model reports loading.
        if (uiState.value.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }
    // Each redirection sheet shows only while its flag in the view-model state is true. Dismissing
    // it calls the matching update function with false, so the sheet closes on the next
    // recomposition.
    if (uiState.value.fipBottomSheet) {
        AppRedirectionBottomSheet(
            image = painterResource(R.drawable.ic_fi_partner_logo),
            contentDescription = stringResource(R.string.app_redirecting_content),
            redirectionAction = {
                redirectFundIndiaPartner(context = context)
            },
            onDismissAction = {
                viewModel.updateFIPBottomSheet(false)
            },
            titleText = stringResource(R.string.app_redirecting),
            ctaButtonText = stringResource(R.string.download)
                )
    }
    if (uiState.value.fiBottomSheet) {
        AppRedirectionBottomSheet(
            image = painterResource(R.drawable.ic_fi_logo_login),
            contentDescription = stringResource(R.string.user_app_redirecting_content),
            redirectionAction = {
                redirectFundIndiaUser(context = context)
            },
            onDismissAction = {
                viewModel.updateFIBottomSheet(false)
            },
            titleText = stringResource(R.string.app_redirecting),
            ctaButtonText = stringResource(R.string.download)
        )
    }
    // Unlike the two sheets above, this one sets isAppRedirection to false and has its own title
    // size, padding and button width, and its action opens the partner portal.
    if (uiState.value.partnerPortalBottomSheet) {
        AppRedirectionBottomSheet(
            image = painterResource(R.drawable.ic_fi_logo_login),
            contentDescription = "",
            redirectionAction = {
                redirectToPartnerPortal(context = context)
            },
            onDismissAction = {
                viewModel.updatePartnerPortalBottomSheet(false)
            },
            titleTextFontSize = 20,
            titleTextPadding = 20,
            titleText = stringResource(R.string.partner_portal_login),
            isAppRedirection = false,
            ctaButtonText = stringResource(R.string.go_to_partner_portal),
            ctaButtonWidth = 350

        )
    }

    // The view model owns this error's visibility and text, and hideErrorBottomSheet clears it
    // when the sheet is dismissed.
    if (uiState.value.errorMessage.show) {
        ShowErrorBottomSheet(errorMessage = uiState.value.errorMessage.message) {
            viewModel.hideErrorBottomSheet()
        }
    }
}

/** Decodes the stored Basic credential and returns the part before the first ':'. */
fun getDecryptedEmail(): String {
    val preferences = Preferences.getInstance(MyApplication.getInstance())
    // A missing preferences instance or stored value becomes an empty string, and the decode is
    // then skipped so an empty string is returned.
    val textToDecode = preferences?.keyValue ?: ""
    var decodedString = ""
    try {
        if (textToDecode.isNotEmpty()) {
            val encodedText = textToDecode.replace("Basic ", "")
            // From API 26 (O) java.util.Base64 is used, and older devices fall back to
            // android.util.Base64 with NO_WRAP. Both branches keep the text before the first ':'.
            decodedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String(
                    java.util.Base64.getDecoder().decode(encodedText.toByteArray(StandardCharsets.UTF_8)),
                    Charsets.UTF_8
                ).substring(0, String(
                    java.util.Base64.getDecoder().decode(encodedText.toByteArray(StandardCharsets.UTF_8)),
                    Charsets.UTF_8
                ).indexOf(":"))
            } else {
                String(Base64.decode(encodedText, Base64.NO_WRAP), Charsets.UTF_8).substring(
                    0,
                    String(Base64.decode(encodedText, Base64.NO_WRAP), Charsets.UTF_8).indexOf(":")
                )
            }
        }
    } catch (e: Exception) {
        // If the decoded text has no ':', indexOf returns -1 and substring(0, -1) throws. Invalid
        // Base64 also throws. In both cases the exception is logged and the empty default is
        // returned.
        CrashlyticsUtils.logHandledException(e)
    }
    return decodedString
}

/** Decodes the stored Basic credential and returns the part after the first ':'. */
fun getDecryptedPassword(): String {
    val preferences = Preferences.getInstance(MyApplication.getInstance())
    val textToDecode = preferences?.keyValue ?: ""
    var decodedString = ""
    try {
        // The stored value goes through the same Base64 decoding as the email, so the two
        // functions always read the same credential.
        if (textToDecode.isNotEmpty()) {
            val encodedText = textToDecode.replace("Basic ", "")
            decodedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String(
                    java.util.Base64.getDecoder().decode(encodedText.toByteArray(StandardCharsets.UTF_8)),
                    Charsets.UTF_8
                ).substring(String(
                    java.util.Base64.getDecoder().decode(encodedText.toByteArray(StandardCharsets.UTF_8)),
                    Charsets.UTF_8
                ).indexOf(":") + 1)
            } else {
                String(Base64.decode(encodedText, Base64.NO_WRAP), Charsets.UTF_8)
                    .substring(String(Base64.decode(encodedText, Base64.NO_WRAP), Charsets.UTF_8).indexOf(":") + 1)
            }
        }
    } catch (e: Exception) {
        // Only invalid Base64 or a missing value leaves the result empty here, because the
        // substring start can never be negative.
        CrashlyticsUtils.logHandledException(e)
    }

    return decodedString
}

private fun handleAddressNavigation(
    incompleteProfileStatus: OBProfileStatus,
    viewModel: LoginLockScreenViewModel,
    profileStatusRes: ProfileStatusData,
    navController: NavController
) {
    // The selected address mode is stored only when the status carries one. The redirect below
    // receives "-" in its place.
    val selectedAddressMode = incompleteProfileStatus.data?.selected
    selectedAddressMode?.let { viewModel.updateSelectedAddressMode(it) }

    // Address navigation waits for the PAN KYC status, because redirectToUserJourneyAddress needs
    // it together with the resident type and both handlers.
    viewModel.fetchPanKYCStatus(
        investorID = profileStatusRes.investorId,
        productType = FIProductNew.MutualFund
    ) { panKYCStatus ->
        redirectToUserJourneyAddress(
            panKycStatus = panKYCStatus,
            selectedData = selectedAddressMode ?: "-",
            residentType = viewModel.getResidentType(),
            doEventsTrackingAPICall = AddressScreenSelectedHandler(viewModel, profileStatusRes, navController),
            navigateToAddressScreen = AddressSelectionNavigator(navController)
        )
    }
}

fun handleGoogleSignInFollowUp(
    viewModel: LoginLockScreenViewModel,
    credential: GoogleIdTokenCredential, context: Context, navController: NavController
) {
    // The Google credential's id is used as the email for the existence check. Social sign-in
    // starts only inside that check's callback, so the two calls always run in this order.
    val headersForIsExist = getHeadersForIsExist()
    val req = FIEMailExistReq(email = credential.id)
    val clevertapId: String? = AnalyticsManager.getInstance(context)?.cleverTapID
    viewModel.isEmailExist(
        headersForIsExist,
        req,
        clevertapId
    ) { emailExistsData ->
        val CAMPAIGN_ID = MfPrefWrapper.getOBCampaignFromSharedPreferences()
        // The Google ID token is sent as a JWT-bearer grant together with the fixed funds tag and
        // the campaign saved in preferences. GoogleSignInFollowUpHandler then receives the result
        // along with the earlier email-exists data.
        viewModel.doSocialSignIn(
            FIOAuthAuthorizeRequest(
                provider = AuthProvider.Google,
                grantType = IdentityProviderGrantType.JwtBearer,
                grant = credential.idToken,
                fundsTag = "M01",
                campaign = CAMPAIGN_ID
            ),
            GoogleSignInFollowUpHandler(
                viewModel = viewModel,
                navController = navController,
                emailExistsData = emailExistsData,
                context = context
            )
        )
    }
}

private fun handleNewOnboardingFlow(
    incompleteProfileStatus: OBProfileStatus,
    viewModel: LoginLockScreenViewModel,
    profileStatusRes: ProfileStatusData,
    navController: NavController
) {
    // Only the Address block needs the address-specific path with its KYC lookup, and every other
    // incomplete block goes through redirectNonAddressFlow.
    if (incompleteProfileStatus.blockName == OBBlockName.Address) {
        handleAddressNavigation(
            incompleteProfileStatus = incompleteProfileStatus,
            viewModel = viewModel,
            profileStatusRes = profileStatusRes,
            navController = navController
        )
    } else {
        redirectNonAddressFlow(
            incompleteProfileStatus = incompleteProfileStatus,
            navController = navController
        )
    }
}

private fun launchAuthorizedAccountGoogleSignIn(
    viewModel: LoginLockScreenViewModel,
    context: Context,
    navController: NavController
) {
    // The stored token is cleared before a new Google credential is requested, so the sign-in that
    // follows starts without the old session token.
    viewModel.clearToken()
    viewModel.doGoogleSignIn(
        context = context,
        request = GoogleSignInUtil.getGoogleLockCredentialRequest(isGoogleIDOption = !viewModel.isNoCredentialAvailableState())
    ) { credential ->
        handleGoogleSignInFollowUp(
            viewModel = viewModel,
            credential = credential,
            context = context,
            navController = navController
        )
    }
}

fun ManagedActivityResultLauncher<Intent, ActivityResult>.openFingerPrint(context: Context) {
    // On a device without a secure keyguard nothing is launched, so tapping the lock does nothing.
    if (Utils.isKeyGuardSecure(context)) {
        val deviceLockIntent =
            Utils.getDeviceLockIntent(context, context.getString(R.string.unlock_elsaVo_title),
                context.getString(R.string.fi_phone_lock_message))
        launch(deviceLockIntent!!)
    }
}

internal fun signInFlowHandling(viewModel: LoginLockScreenViewModel, redirectDashBoard: () -> Unit) {
    // All sign-in requests run in parallel, and the callback runs once with the whole result list.
    viewModel.parallelNetworkRequests(*viewModel.getSignInRelatedCodeAPIRequest().toTypedArray()){
            results ->
        viewModel.updateLoading(false)
        // Results are matched by apiName. Navigation to the dashboard happens only when
        // "profile_api" succeeded with an MFUserProfile, and that profile is stored first.
        val signInResponse = results.find { it.apiName == "profile_api" }
        val response = signInResponse?.data
        val profileResponse = (response as? FIDataState.Success<*>)?.data as? MFUserProfile
        profileResponse?.run {
            viewModel.storeProfileData(this)
            redirectDashBoard()
        }

    }
}

internal fun signUpFlowHandling(
    viewModel: LoginLockScreenViewModel,
    navController: NavController,
    context: Context
) {
    // User preference data is cleared before the sign-up requests start, so their results are not
    // mixed with data from a previous user.
    viewModel.clearUserPreferenceData()
    viewModel.parallelNetworkRequests(*viewModel.getSignUpRelatedCodeAPIRequest().toTypedArray()){ results ->
        viewModel.updateLoading(false)
        signUpRequestHandling(results, viewModel, navController, context)
    }
}

private fun signUpRequestHandling(
    results: List<SocialSignInViewModel.ApiResult<Any?>>,
    viewModel: LoginLockScreenViewModel,
    navController: NavController,
    context: Context
) {
    // Only the "profile_status_api" result is checked. If it is missing, failed or not
    // ProfileStatusData, nothing happens beyond switching off the loader in the caller.
    val signUpResponse = results.find { it.apiName == "profile_status_api" }
    val responseUI = signUpResponse?.data
    val profileStatusRes = (responseUI as? FIDataState.Success<*>)?.data as? ProfileStatusData
    profileStatusRes?.run {
        // The incomplete status picks the onboarding block where the user should resume.
        val incompleteProfileStatus = profileStatusRes.status.getIncompleteProfileStatus()
        // MobileVerification always goes through the new onboarding flow, even when that flow is
        // disabled. Every other block uses it only when the flag is on.
        if (viewModel.isNewOnboardingFlowEnabled() ||
            incompleteProfileStatus.blockName == OBBlockName.MobileVerification
        ) {
             handleNewOnboardingFlow(
                incompleteProfileStatus = incompleteProfileStatus,
                viewModel = viewModel,
                profileStatusRes = this,
                navController = navController
            )
        } else {
            // A null access token is passed on as an empty string.
            redirectQuickRegFlow(context = context, accessToken = viewModel.getAccessToken().orEmpty())
        }
    }
}

@Composable
fun LoginFooter(modifier: Modifier = Modifier, action: () -> Unit) {
    // The caller's modifier places the footer, such as at the bottom centre of the lock screen's
    // Box.
    Column(modifier = modifier.fillMaxWidth()) {
        // Tapping "Change User" calls the supplied action. On the lock screen that action clears
        // the session email and opens sign-in.
        Text(
            text = "Change User",
            Modifier
                .fillMaxWidth()
                .clickable {
                    action()
                },
            textAlign = TextAlign.Center,
            style = changeUSerTextStyle
        )
        // A fixed regulatory disclosure text is shown under the link with 60 dp of space above it.
        Text(
            text = "Example Capital Co. is AMFI-Registered Mutual Fund Distributor: ARN-00000 | SEBI Registration No: NSE/BSE - INZ000000000 | CDSL: IN-DP-000-0000 | Research Analyst - INH000000000 I Investment Advisor - INA000000000 I NPS - POP000000000 | IRDA - CA0000",
            modifier = Modifier.fillMaxWidth()
                .padding(top = 60.dp, start = 20.dp, bottom = 20.dp, end = 20.dp),
            style = loginRegisterTextStyle
        )
    }
}
