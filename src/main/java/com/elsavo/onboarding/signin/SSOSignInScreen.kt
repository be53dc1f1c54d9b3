/*
 * Builds the single-sign-on landing screen and runs the work that follows a Google credential.
 * SSOSignInScreen gets SocialSignInViewModel from Hilt and logs a page view. It then asks the view
 * model for initial data, whose auth items decide between showing the Google button and leaving
 * for brand_welcome, and it forwards eventFlow to SignInPageEventHandler. SocialSignInScreen draws
 * everything from signInUiState, and every bottom sheet is a flag whose dismiss callback resets it
 * through the view model. After a credential arrives, handleGoogleSignInFollowUp checks the email,
 * then performs the social sign-in, and the follow-up branches into signInFlowHandling (profile,
 * then 2FA or lock screen) or signUpFlowHandling (profile status, then quick registration or
 * onboarding navigation).
 */
package com.elsavo.onboarding.signin

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.bottomsheet.EnvironmentSelectionDialog
import com.elsavo.commonComponents.AppRedirectionBottomSheet
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.customComponent.redirectFundIndiaPartner
import com.elsavo.customComponent.redirectFundIndiaUser
import com.elsavo.customComponent.redirectToPartnerPortal
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.AuthProvider
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.IdentityProviderGrantType
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.request.getHeadersForIsExist
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.getIncompleteProfileStatus
import com.elsavo.network.model.response.isGoogleSignInDisabled
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.welcomeScreeGreenColor
import com.elsavo.theme.welcomeScreeGreyColor
import com.elsavo.theme.welcomeTextStyle
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.singular.sdk.Singular
import com.fiadvisor.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the brand logo and greeting, choosing FIPLogo when Utils.isFIAFlavor() is true and FILogo
 * otherwise; keyboardHeight defaults to 0.dp, so callers that ignore the keyboard always get the
 * logo.
 */
@Composable
fun Branding(keyboardHeight: Dp = 0.dp) {
    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        if (Utils.isFIAFlavor()) {
            FIPLogo(keyboardHeight)
        } else {
            FILogo(keyboardHeight)
        }
    }
}

@Composable
private fun FILogo(keyboardHeight: Dp) {
    // The logo and its 45.dp spacer are drawn only while keyboardHeight is under 50.dp; with a
    // 300.dp keyboard both drop out and only the greeting remains, freeing 90.dp of height.
    if (keyboardHeight < 50.dp) {
        Image(
            painter = painterResource(R.drawable.ic_fi_logo_login),
            contentDescription = null,
            modifier = Modifier.height(45.dp).wrapContentWidth()
        )
        // The spacer sits inside the same check as the image, so the gap disappears together with
        // the logo.
        Spacer(modifier = Modifier.height(45.dp))
    }
    Text(
        text = stringResource(R.string.fi_onboarding_greetings),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        style = welcomeTextStyle
    )
}

@Composable
private fun FIPLogo(keyboardHeight: Dp) {
    // Unlike FILogo, this variant has no spacer; the greeting keeps its 45.dp top padding whether
    // or not the logo is hidden.
    if (keyboardHeight < 50.dp) {
        Image(
            painter = painterResource(R.drawable.ic_fip_logo_login),
            contentDescription = null,
            modifier = Modifier.height(45.dp).wrapContentWidth()
        )
    }
    Text(
        text = stringResource(R.string.fip_onboarding_greetings),
        modifier = Modifier.padding(top = 45.dp).fillMaxWidth(),
        textAlign = TextAlign.Start,
        style = welcomeTextStyle
    )
}

/**
 * Entry composable for the sign-in route; it wires the view model, back handling, one-time initial
 * loading and event collection, then delegates all drawing to SocialSignInScreen.
 */
@Composable
fun SSOSignInScreen(navController: NavController) {
    val viewModel: SocialSignInViewModel = hiltViewModel()
    // The lambda given here calls viewModel.enableLockScreen(true); the launcher it returns is
    // handed to SocialSignInScreen as authFlowLauncher.
    val launchLockScreen = rememberLockScreenLauncher { viewModel.enableLockScreen(true) }

    val context = LocalContext.current
    // A safe cast: when the context is not an Activity, activity is null and back press only pops
    // the stack without finishing anything.
    val activity = context as? Activity

    // handle back press
    BackHandler {
        // Pops up to and including the graph's start destination, emptying the back stack, and
        // then finishes the activity so back leaves the app instead of returning to an earlier
        // onboarding screen.
        navController.popBackStack(navController.graph.startDestinationId, true)
        activity?.finish()
    }

    // The constant key runs this block once while the screen stays in composition. collectLatest
    // suspends until the effect is cancelled, so anything placed after it in this block would
    // never run; the initial data request therefore has to come before it.
    LaunchedEffect(true) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent("email_landing")
        )
        // The spread passes the request array from getInitialDataRequest as varargs. Its callback
        // receives the auth items that decide whether the Google button appears.
        viewModel.initializeData(*viewModel.getInitialDataRequest()) { authItems ->
            handleGoogleAutoSignIn(authItems, navController, viewModel)
        }
        val pageEventHandler = SignInPageEventHandler(navController)
        // Each event goes to a single SignInPageEventHandler created for this effect;
        // collectLatest drops unfinished work for an event when a newer one arrives.
        viewModel.eventFlow.collectLatest { event -> pageEventHandler(event) }
    }
    SocialSignInScreen(
        viewModel = viewModel,
        onEmailSignIn = {
            viewModel.clearSessionEmailId()
            navigateToEmail(navController)
        },
        navController = navController,
        authFlowLauncher = launchLockScreen
    )
}

/**
 * A green full-width button with a white highlight sweeping across it. While isLoading is true,
 * the label is hidden, a spinner is drawn over the button instead of the sweep, and clicks are
 * ignored so repeated taps cannot start a second sign-in.
 */
@Composable
fun ShimmerEffectGoogleButton(
    isLoading: Boolean,
    onClick: () -> Unit,
    btnText: String = stringResource(R.string.button_text_google_sso)
) {
    // The alpha values rise from 0 to 0.5 and fall back to 0, giving a soft band with transparent
    // edges.
    val gradientColors = listOf(
        Color.White.copy(alpha = 0f),
        Color.White.copy(alpha = 0.2f),
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 0.2f),
        Color.White.copy(alpha = 0f)
    )

    val infiniteTransition = rememberInfiniteTransition()
    // Moves the band's x offset from -300 to 1000 pixels in 1500 ms, after a 1000 ms delay that
    // the tween repeats on every cycle. One full sweep therefore starts every 2.5 seconds,
    // beginning off the left edge.
    val translateAnim = infiniteTransition.animateFloat(
        initialValue = -300f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, delayMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Box(
        modifier = Modifier
            .padding(start = 5.dp, end = 5.dp, bottom = 10.dp)
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth()
        ) {
            // maxWidth comes from BoxWithConstraints, so the button takes the full width left
            // after the outer 5.dp side padding.
            Button(
                onClick = {
                    if (!isLoading) onClick()
                },
                modifier = Modifier
                    .width(maxWidth)
                    .align(Alignment.Center),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(20),
                colors = ButtonDefaults.buttonColors(backgroundColor = welcomeScreeGreenColor)
            ) {
                if (!isLoading) {
                    Text(text = btnText, color = Color.White)
                }
            }
        }

        // matchParentSize lets the spinner or the shimmer cover the Box exactly without changing
        // the size that the button gives it.
        if (isLoading) {
            // Loading indicator over the button
            Row(
                modifier = Modifier.matchParentSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    color = Color.White,
                    strokeWidth = 3.dp
                )
            }
        } else {
            // Shimmer sweep over the button
            Canvas(modifier = Modifier.matchParentSize()) {
                // At an offset of 200 the gradient runs from (200, -50) to (300, 80), a diagonal
                // band about 100 px wide; the default clamp tiling extends the fully transparent
                // end colours, so the rest of the button stays untouched.
                drawRect(
                    brush = Brush.linearGradient(
                        colors = gradientColors,
                        start = Offset(translateAnim.value, -50f),
                        end = Offset(translateAnim.value + 100f, 80f)
                    )
                )
            }
        }
    }
}

/**
 * Footer below the animation: the Google button, a skip-to-email link and, on non-FIA flavors, a
 * need-help link. All actions are reported through the callbacks rather than handled here.
 */
@Composable
private fun SignInPageFooter(
    isLoading: Boolean,
    doGoogleSignIn: () -> Unit,
    onEmailSignIn: () -> Unit,
    onNeedHelpClicked: (Boolean) -> Unit, showError: (String) -> Unit
) {
    val context = LocalContext.current
    AnimatedVisibility(
        visible = true,
        enter = fadeIn() + expandVertically()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight().padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ShimmerEffectGoogleButton(
                isLoading = isLoading,
                onClick = {
                    if (context is Activity) {
                        doGoogleSignIn()
                    } else {
                        showError("Context is not an Activity in Social sign-in screen")
                    }
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The fully qualified name selects the Material 2 Text, because the plain Text
                // import in this file resolves to the Material 3 one.
                androidx.compose.material.Text(
                    text = stringResource(R.string.google_sso_skip_google_sign_in_text),
                    modifier = Modifier.noRippleClickable {
                        // The label and the arrow icon both call onEmailSignIn, so either one
                        // opens the email path.
                        onEmailSignIn()
                    },
                    style = needHelpTextStyle.copy(color = welcomeScreeGreyColor),
                )
                Spacer(modifier = Modifier.width(7.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_back_grey),
                    contentDescription = "Type email and enter",
                    modifier = Modifier
                        .size(13.dp)
                        .noRippleClickable {
                            onEmailSignIn()
                        },
                    tint = welcomeScreeGreyColor
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Only non-FIA flavors get the need-help link. The FIA flavor gets a 15.dp spacer in
            // its place to keep some bottom spacing.
            if (!Utils.isFIAFlavor()) {
                Text(
                    text = stringResource(R.string.onboarding_tail_help_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 10.dp)
                        .noRippleClickable {
                            onNeedHelpClicked(true)
                        },
                    style = needHelpTextStyle.copy(color = welcomeScreeGreenColor),
                    textAlign = TextAlign.Center
                )
            } else {
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}


/**
 * Stateless apart from the environment dialog flag: every visible element and sheet is read from
 * signInUiState, and every action is sent back to the view model or to the given callbacks.
 */
@Composable
fun SocialSignInScreen(
    viewModel: SocialSignInViewModel,
    onEmailSignIn: () -> Unit,
    navController: NavController, authFlowLauncher: (SSOAuthFlow) -> Unit,
) {
    val signInState by viewModel.signInUiState.collectAsState()
    val context = LocalContext.current
    // Kept in remember rather than in the view model, so it survives recomposition but not the
    // screen leaving composition.
    var showEnvironmentSelectionDialog by remember { mutableStateOf(false) }

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.welcomescreen))
    // Plays the welcome animation once; the local progress value is only a source for the
    // view-model copy below.
    val progress by animateLottieCompositionAsState(composition = composition, iterations = 1)
    // Copies each progress frame into the view model until the stored value is 1f. Because
    // LottieAnimation reads the stored value, a screen that has already finished keeps showing the
    // last frame even when this composable restarts with local progress at 0.
    LaunchedEffect(progress) {
        if (signInState.animationProgressState != 1f) {
            viewModel.updateAnimationUpdateState(progress)
        }
    }
    Box {
        val interactionSource = remember { MutableInteractionSource() }
        // combinedClickable with no indication and an empty onClick exists only to catch a long
        // press anywhere on the column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {},
                    onLongClick = {
                        // The environment switch is only offered on qa_test_release builds
                        if ("release".equals("qa_test_release", ignoreCase = true)) {
                            showEnvironmentSelectionDialog = true
                        }
                    }
                )
                .animateContentSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives the animation all the height not used by the footer and the sheets.
            LottieAnimation(
                composition = composition,
                progress = { signInState.animationProgressState },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 30.dp, top = 20.dp, end = 30.dp, bottom = 30.dp)
            )
            // The footer stays hidden until handleGoogleAutoSignIn sets the visibility flag after
            // the initial data loads.
            AnimatedVisibility(visible = signInState.isGoogleSignInVisible) {
                SignInPageFooter(isLoading = signInState.isSSOAPILoading,
                    doGoogleSignIn = GoogleSignInStart(viewModel, context, navController, authFlowLauncher),
                    onNeedHelpClicked = { show -> viewModel.updateNeedHelpUIState(show) },
                    onEmailSignIn = { onEmailSignIn() },
                    showError = { message -> viewModel.updateErrorUIState(ErrorMessage(showError = true, message = message)) }
                )
            }
            if (signInState.showNeededHelp) {
                // Both the FAQ tap and the empty-FAQ case fetch the Email category and then open
                // the FAQ sheet in the fetch callback.
                NeedHelpBottomSheet(
                    onDismiss = { viewModel.updateNeedHelpUIState(false) },
                    onFAQClicked = {
                        viewModel.getFAQ(listOf(FAQCategory.Email)) { viewModel.updateFAQUIState(true) }
                    },
                    onFAQEmpty = {
                        viewModel.getFAQ(listOf(FAQCategory.Email)) { viewModel.updateFAQUIState(true) }
                    }
                )
            }
            // Navigates straight from composition while the flag is set; launchSingleTop in
            // navigateToBrandWelcome keeps repeated calls from stacking duplicate brand_welcome
            // entries.
            if (signInState.navigateToOldScreen)
                navigateToBrandWelcome(navController)
            if (signInState.faq.showFAQ) {
                // Dismissing resets the FAQ flag, the need-help flag and the expanded items
                // together, so the next opening starts collapsed with neither sheet showing.
                ShowFAQBottomSheet(
                    onDismiss = {
                        viewModel.updateFAQUIState(false)
                        viewModel.updateNeedHelpUIState(false)
                        viewModel.resetExpandState()
                    },
                    itemsState = signInState.faq.faqList,
                    onItemClicked = { idx ->
                        viewModel.updateExpandList(idx)
                    }
                )
            }
        }

        // Declared after the Column inside the same Box, so the dialog, spinner and sheets below
        // are drawn on top of the main content.
        if (showEnvironmentSelectionDialog) {
            EnvironmentSelectionDialog(onDismiss = { showEnvironmentSelectionDialog = false })
        }
        // This spinner follows the general isLoading flag; the Google button shows its own spinner
        // for isSSOAPILoading.
        if (signInState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
        // Dismissal clears both the flag and the message text.
        if (signInState.errorMessage.showError) {
            ShowErrorBottomSheet(
                errorMessage = signInState.errorMessage.message,
                onDismiss = { viewModel.updateErrorUIState(ErrorMessage(showError = false, message = "")) })
        }
        // The three redirection sheets each have their own flag, and nothing here stops more than
        // one of them from showing at once.
        if (signInState.fipBottomSheet)
            AppRedirectionBottomSheet(
                image = painterResource(R.drawable.ic_fi_partner_logo),
                contentDescription = stringResource(R.string.app_redirecting_content),
                redirectionAction = { redirectFundIndiaPartner(context) },
                onDismissAction = {
                    viewModel.updateFIPBottomSheet(false)
                },
                titleText = stringResource(R.string.app_redirecting),
                ctaButtonText = stringResource(R.string.download)
            )
        if (signInState.fiBottomSheet)
            AppRedirectionBottomSheet(
                image = painterResource(R.drawable.ic_fi_logo_login),
                contentDescription = stringResource(R.string.user_app_redirecting_content),
                redirectionAction = { redirectFundIndiaUser(context) },
                onDismissAction = { viewModel.updateFIBottomSheet(false) },
                titleText = stringResource(R.string.app_redirecting),
                ctaButtonText = stringResource(R.string.download)
            )
        // The partner-portal sheet uses the same component with isAppRedirection = false, a larger
        // title and a fixed-width button, and it has an empty content description.
        if (signInState.partnerPortalBottomSheet)
            AppRedirectionBottomSheet(
                image = painterResource(R.drawable.ic_fi_logo_login),
                contentDescription = "",
                redirectionAction = { redirectToPartnerPortal(context) },
                onDismissAction = { viewModel.updatePartnerPortalBottomSheet(false) },
                titleTextFontSize = 20,
                titleTextPadding = 20,
                titleText = stringResource(R.string.partner_portal_login),
                isAppRedirection = false,
                ctaButtonText = stringResource(R.string.go_to_partner_portal),
                ctaButtonWidth = 350
            )
    }
}

/**
 * Handles an incomplete Address block: it stores the selected address mode, fetches PAN KYC status
 * for the investor, and lets redirectToUserJourneyAddress choose the address screen.
 */
private fun handleAddressNavigation(
    incompleteProfileStatus: OBProfileStatus,
    viewModel: SocialSignInViewModel,
    profileStatusRes: ProfileStatusData,
    navController: NavController
) {
    // When no mode is selected, the view model is not updated and "-" is passed on as the selected
    // data.
    val selectedMode = incompleteProfileStatus.data?.selected
    selectedMode?.let {
        viewModel.updateSelectedAddressMode(it)
    }

    // Both handlers clear the SSO loading before navigating. The resident and NRI address
    // screens first register the manual address choice; the other address screens are opened
    // directly.
    viewModel.fetchPanKYCStatus(profileStatusRes.investorId, FIProductNew.MutualFund) { pan ->
        redirectToUserJourneyAddress(
            panKycStatus = pan,
            selectedData = selectedMode ?: "-",
            residentType = viewModel.residentType,
            doEventsTrackingAPICall = ManualAddressSelectionHandler(viewModel, profileStatusRes, navController),
            navigateToAddressScreen = AddressNavigationHandler(viewModel, navController)
        )
    }
}

/**
 * Disabled Google sign-in sends the user to brand_welcome, so the footer never appears; otherwise
 * the footer is revealed.
 */
fun handleGoogleAutoSignIn(authItems: List<FIOAuthItem>, navController: NavController, viewModel: SocialSignInViewModel) {
    if(authItems.isGoogleSignInDisabled())
        navigateToBrandWelcome(navController)
    else viewModel.updateGoogleSigninButtonVisibility(true)
}

/**
 * Runs in a fixed order: clear the stored token, check whether the credential's email exists, then
 * request the social sign-in with the Google ID token as a JWT bearer grant. The sign-in starts
 * only inside the exist-check callback, so its result is always available to GoogleSignInFollowUp.
 */
fun handleGoogleSignInFollowUp(viewModel: SocialSignInViewModel, credential: GoogleIdTokenCredential,
                               context: Context, navController: NavController, openLockScreen: () -> Unit ) {
    viewModel.clearToken()
    // credential.id is the account email from the Google ID credential; the analytics ID may be
    // null when AnalyticsManager returns no instance.
    viewModel.isEmailExist(getHeadersForIsExist(), FIEMailExistReq(credential.id),
        AnalyticsManager.getInstance(context)?.cleverTapID) { emailExistsData ->
        val obCampaign = MfPrefWrapper.getOBCampaignFromSharedPreferences()
        viewModel.doSocialSignIn(
            FIOAuthAuthorizeRequest(
                AuthProvider.Google,
                IdentityProviderGrantType.JwtBearer,
                credential.idToken,
                null,
                "M01",
                null,
                null,
                obCampaign
            ),
            // The branch uses the exist result fetched before the sign-in call: an OTP-only email
            // takes the sign-up path and a password account the sign-in path.
            GoogleSignInFollowUp(emailExistsData, viewModel, navController, context, openLockScreen, credential)
        )
    }
}

/**
 * The Address block goes through the PAN KYC fetch, whose handlers clear the SSO loading. Every
 * other block clears the loading here before navigating.
 */
private fun handleNewOnboardingFlow(incompleteProfileStatus: OBProfileStatus, viewModel: SocialSignInViewModel, profileStatusRes: ProfileStatusData, navController: NavController) {
    if (incompleteProfileStatus.blockName == OBBlockName.Address) {
        handleAddressNavigation(incompleteProfileStatus, viewModel, profileStatusRes, navController)
    } else {
        viewModel.updateSSOLoading(false)
        redirectNonAddressFlow(incompleteProfileStatus, navController)
    }
}

/**
 * Sends the activated-app event only while isFirstLogin is true and then sets it to false, so this
 * view model logs it once.
 */
private fun logActivatedApp(viewModel: SocialSignInViewModel, profileRes: MFUserProfile, context: Context) {
    if (viewModel.isFirstLogin) {
        val bundle = Bundle()
        bundle.putInt("EVENT_PARAM_USER_ID", profileRes.userId)
        bundle.putString("EVENT_PARAM_TIMESTAMP", Utils.getCurrentDate())
        bundle.putString("EVENT_PARAM_INSTALL_SOURCE", "Android")
        AnalyticsManager.getInstance(context)?.logEvent("EVENT_NAME_ACTIVATED_APP", bundle)
        viewModel.isFirstLogin = false
    }
}

/**
 * brand_welcome is the screen used when Google sign-in is disabled or the state asks for the old
 * screen.
 */
private fun navigateToBrandWelcome(navController: NavController) =
    navController.navigate("brand_welcome") { launchSingleTop = true }

/**
 * navigateToEmail and navigateWelcome both open the welcome route with launchSingleTop.
 */
private fun navigateToEmail(navController: NavController) =
    navController.navigate("welcome") { launchSingleTop = true }

fun navigateWelcome(navController: NavController) =
    navController.navigate("welcome") { launchSingleTop = true }

/**
 * When getNavigationInstructions returns null, no navigation happens; the caller has already
 * cleared the SSO loading.
 */
fun redirectNonAddressFlow(incompleteProfileStatus: OBProfileStatus, navController: NavController) {
    getNavigationInstructions(incompleteProfileStatus)?.let {
        navController.executeNavigation(it)
    }
}

/**
 * Quick registration needs an Activity; any other context is recorded as a handled exception and
 * no redirect happens.
 */
fun redirectQuickRegFlow(context: Context, accessToken: String) {
    if (context is Activity) {
        redirectToQuickReg(context, accessToken)
    } else {
        CrashlyticsUtils.logHandledException(Throwable("Context is not an Activity in Social sign-in screen"))
    }
}

/**
 * Runs the sign-in request set in parallel and continues only when profile_api succeeded with an
 * MFUserProfile. A missing, failed or differently typed result ends the chain of safe casts with
 * no further action and leaves the loading flags as they were.
 */
internal fun signInFlowHandling(context: Context, viewModel: SocialSignInViewModel, openLockScreen: () -> Unit, open2FAScreen: (MFUserProfile, MFOtp) -> Unit) {
    viewModel.parallelNetworkRequests(*viewModel.signInRelatedCodeAPIRequest.toTypedArray()) { results ->
        ((results.find { it.apiName == "profile_api" }?.data as? FIDataState.Success<*>)?.data as? MFUserProfile)
            ?.let { profileRes ->
                logActivatedApp(viewModel, profileRes, context)
                // The profile is stored, and the EqOTP flag is set, before the branch below, so
                // both the 2FA path and the lock-screen path see them.
                viewModel.storeProfileData(profileRes)
                viewModel.setEqOTP(true)
                // With 2FA on, the OTP is sent first (an empty analytics ID stands in when none
                // exists), and the SSO loading is cleared only in its callback, right before the
                // 2FA screen opens.
                if(viewModel.is2FAFlowEnabled()) {
                    viewModel.send2FAOTP(viewModel.get2FAOTPRequest(),
                        AnalyticsManager.getInstance(context)?.cleverTapID ?: "") { otp ->
                        viewModel.updateSSOLoading(false)
                        open2FAScreen(profileRes, otp)
                    }
                }
                else {
                    // Without 2FA, both loading flags are cleared before the lock screen opens.
                    viewModel.updateSSOLoading(false)
                    viewModel.updateLoading(false)
                    openLockScreen()
                }
            }
    }
}

/**
 * Clears stored user preferences, then runs the sign-up request set in parallel. The general
 * loading flag is cleared as soon as any results arrive, profileApiSuccess runs only for a
 * successful profile_api result, and profile-status handling runs in every case.
 */
internal fun signUpFlowHandling(viewModel: SocialSignInViewModel, navController: NavController, context: Context, profileApiSuccess: (MFUserProfile) -> Unit) {
    viewModel.clearUserPreferenceData()
    viewModel.parallelNetworkRequests(*viewModel.signUpRelatedCodeAPIRequest.toTypedArray()) { results ->
        viewModel.updateLoading(false)
        ((results.find { it.apiName == "profile_api" }?.data as? FIDataState.Success<*>)?.data as? MFUserProfile)
            ?.let { profileRes ->
                profileApiSuccess(profileRes)
            }
        signUpRequestHandling(results, viewModel, navController, context)
    }
}

/**
 * Picks the route from profile_status_api; when that result is missing or failed, only the SSO
 * loading is cleared.
 */
private fun signUpRequestHandling(results: List<SocialSignInViewModel.ApiResult<Any>>, viewModel: SocialSignInViewModel,
                                  navController: NavController, context: Context) {
    ((results.find { it.apiName == "profile_status_api" }?.data as? FIDataState.Success<*>)?.data as? ProfileStatusData)?.let { profileStatusRes ->
        val incompleteProfileStatus = profileStatusRes.status.getIncompleteProfileStatus()
        // With the new flow off, a user whose incomplete block is Address goes to quick
        // registration, while a MobileVerification block still goes through
        // handleNewOnboardingFlow; with the new flow on, every block goes there.
        if (!viewModel.isNewOnboardingFlowEnabled && incompleteProfileStatus.blockName != OBBlockName.MobileVerification) {
            viewModel.updateSSOLoading(false)
            // Quick registration receives the access token held by the view model at this point.
            redirectQuickRegFlow(context, viewModel.getAccessToken())
        } else {
            handleNewOnboardingFlow(incompleteProfileStatus, viewModel, profileStatusRes, navController)
        }
    } ?: viewModel.updateSSOLoading(false)
}

/**
 * Identifies the user to analytics with the uuid, records the email as a profile update, logs the
 * Google SSO button click on email_landing, and sets the same uuid as the Singular custom user ID.
 */
internal fun ssoCleverTapClickEvent(uuid: String, emailId: String) {
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.OnUserLogin(uuid = uuid)
    )
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ProfileUpdate(email = emailId)
    )
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ButtonClickedEvent(buttonText = "Google SSO",
            buttonName = "Google SSO",
            pageName = "email_landing")
    )
    Singular.setCustomUserId(uuid)
}
