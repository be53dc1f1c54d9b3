/*
 * Builds the navigation graph for the onboarding journeys. Each composable call ties a route
 * string to a screen, and screens move on by passing another route string from this graph to
 * navigate. Routes with placeholders declare typed arguments, and their entries read those
 * arguments back from the back stack entry's bundle, using false or an empty string when a value
 * is absent. The welcome, brand welcome and re-KYC email screens all reach the one verifyOtpEmail
 * destination through verifyOtpEmailRoute. The password route also answers an https app link whose
 * host is read from resources during composition.
 */
package com.elsavo.navigation

import android.net.Uri
import com.elsavo.onboarding.equity.nomineee.EquityAddressChangeScreen
import com.elsavo.onboarding.equity.EqOnboardingFlowStartPage
import com.elsavo.onboarding.equity.nomineee.EQNomineeScreenNew
import com.elsavo.onboarding.equity.postlogin.view.EquityContinueRegScreen
import com.elsavo.onboarding.mf.UserTypeBasedJourneyStartPage
import com.elsavo.onboarding.mf.bank.BankSelectionScreen
import com.elsavo.onboarding.mf.documentsupload.DocumentUploadScreen
import com.elsavo.onboarding.mf.fewMoreScreens.FormScreen
import com.elsavo.onboarding.mf.loginLockScreen.LoginLockScreen
import com.elsavo.onboarding.mf.mfReKYC.view.MFReKYCEmailVerificationScreen
import com.elsavo.onboarding.mf.mfReKYC.view.MFReKYCOnboardingLandingScreen
import com.elsavo.onboarding.mf.mobileverfication.MobileVerificationScreen
import com.elsavo.onboarding.mf.mobileverfication.OBMobileOTPVerificationScreen
import com.elsavo.onboarding.mf.setpassword.ChangeCredentialsPage
import com.elsavo.onboarding.mf.setpassword.ResetPasswordPage
import com.elsavo.onboarding.mf.success_screen.EquityNomineeSuccessScreen
import com.elsavo.onboarding.mf.success_screen.ONDSuccessScreen
import com.elsavo.onboarding.mf.success_screen.ONNRISuccessScreen
import com.elsavo.onboarding.mf.success_screen.ONRISuccessScreen
import com.elsavo.onboarding.mf.success_screen.OESuccessScreen
import com.elsavo.onboarding.mf.welcome.BrandWelcomeScreen
import com.elsavo.onboarding.mf.welcome.EmailVerificationScreen
import com.elsavo.onboarding.mf.welcome.WelcomeScreen
import com.elsavo.onboarding.signin.SSOSignInScreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.elsavo.R

/**
 * startDestination must match one of the route patterns registered below. The default controller
 * is remembered for this composition only, so a caller that has to navigate from outside the host
 * passes in its own.
 */
@Composable
fun FIOnboardNavHost(
  startDestination: String,
  navController: NavHostController =  rememberNavController()
) {
  // Read here because the builder lambda given to NavHost is not composable, so LocalContext
  // cannot be read inside it. The deep link below needs this context for its host string.
  val context = LocalContext.current
  NavHost(
    navController = navController,
    startDestination = startDestination, // Initial screen
  ) {
    composable("LoginLockRoute") {
      LoginLockScreen(
        navController,
        navigateToEnforceChangeCredentials = {
          navController.navigate("changecredentials") {
            // Popping inclusively removes the lock screen itself, so pressing back on the change
            // credentials page does not return to the lock.
            popUpTo("LoginLockRoute") { inclusive = true }
          }
        },
        navigateToWelcomeScreen = { _: Boolean ->
          navController.navigate("SignInScreen") {
            popUpTo("LoginLockRoute") { inclusive = true }
          }
        }
      )
    }
    composable("eq_continue_reg") {
      EquityContinueRegScreen(navController)
    }
    composable("eqnomineescreen"){
      EQNomineeScreenNew(navController) { }
    }
    composable("Kyc", content = `ComposableSingletons$NavigationKt`.lambda_2)
    composable("Bank") {
      // The screen chooses the next route itself and it is navigated to as given, so it must be a
      // route registered in this graph. This route always passes a null error message and drops
      // progress and error updates.
      BankSelectionScreen(
        onNavigateToOther = { route -> navController.navigate(route) },
        errorMessage = null,
        updateProgressBarPercent = { },
        updateErrorMessage = { }
      )
    }
    composable("mfrekyc") {
      MFReKYCOnboardingLandingScreen(navController)
    }
    composable("Fatca", content = `ComposableSingletons$NavigationKt`.lambda_3)
    composable("mfrekyc_email") {
      // Passes reKyc = true, so the shared verification screen gets a reKycStatus of true. The
      // welcome routes pass false for the same flag.
      MFReKYCEmailVerificationScreen(
        redirection = { email, changeAllowed, referenceId, message, screenTitle ->
          navController.navigate(verifyOtpEmailRoute(email, changeAllowed, referenceId, message, screenTitle, reKyc = true))
        },
        onBackAction = { navController.navigateUp() }
      )
    }
    composable(
      route = "equityaddresschange?nomineeindex={nomineeindex}?isfromguardianflow={isfromguardianflow}",
      arguments = listOf(
        navArgument("nomineeindex") { type = NavType.IntType },
        navArgument("isfromguardianflow") { type = NavType.BoolType },
      )
    ) {
      // Only the controller is handed over. The declared nomineeindex and isfromguardianflow
      // values stay in this entry's bundle rather than being passed as parameters.
      EquityAddressChangeScreen(navController)
    }
    composable("documentUploadScreen") {
      // Finishing the upload pops back to whichever screen opened it instead of moving forward.
      DocumentUploadScreen(onNextPressed = { navController.navigateUp() }, navController)
    }
    composable("documentsdownloadscreen", content = `ComposableSingletons$NavigationKt`.lambda_4)
    composable("changecredentials") {
      ChangeCredentialsPage(navController) {
        navController.navigate("SignInScreen") {
          // Signed out: nothing of the credentials flow stays under the sign-in screen.
          popUpTo(navController.graph.id) { inclusive = true }
        }
      }
    }
    composable("welcome") {
      // The OTP route is built through verifyOtpEmailRoute, so the email, reference, message and
      // title reach the verification screen encoded and then decoded, with reKyc set to false.
      WelcomeScreen(
        redirection = { email, changeAllowed, referenceId, message, screenTitle ->
          navController.navigate(verifyOtpEmailRoute(email, changeAllowed, referenceId, message, screenTitle, reKyc = false))
        },
        navHostController = navController
      )
    }
    composable("brand_welcome") {
      BrandWelcomeScreen(
        redirection = { email, changeAllowed, referenceId, message, screenTitle ->
          navController.navigate(verifyOtpEmailRoute(email, changeAllowed, referenceId, message, screenTitle, reKyc = false))
        },
        navHostController = navController
      )
    }
    composable("SignInScreen") {
      SSOSignInScreen(navController)
    }
    composable("ForceUpdate", content = `ComposableSingletons$NavigationKt`.lambda_5)
    // Both values are read with orEmpty, so an entry whose bundle lacks them gets empty strings
    // rather than null.
    composable(
      route = "usertype_based_journey_start?blockName={blockName}?selectedData={selectedData}",
      arguments = listOf(
        navArgument("blockName") { type = NavType.StringType },
        navArgument("selectedData") { type = NavType.StringType },
      )
    ) { entry ->
      UserTypeBasedJourneyStartPage(
        navController = navController,
        blockName = entry.arguments?.getString("blockName").orEmpty(),
        selectedData = entry.arguments?.getString("selectedData").orEmpty()
      )
    }

    // The parameters here are separated by "&". Callers must build the route with that separator
    // for both values to be matched.
    composable(
      route = "eq_usertype_based_journey_start?blockName={blockName}&selectedData={selectedData}",
      arguments = listOf(
        navArgument("blockName") { type = NavType.StringType },
        navArgument("selectedData") { type = NavType.StringType },
      )
    ) { entry ->
      EqOnboardingFlowStartPage(
        navController = navController,
        onNavUp = { navController.navigateUp() },
        blockName = entry.arguments?.getString("blockName").orEmpty(),
        selectedData = entry.arguments?.getString("selectedData").orEmpty()
      )
    }
    // This pattern must stay in step with verifyOtpEmailRoute, including the names and the order
    // of the query keys. For example, a message of "Code sent & valid" travels as
    // "Code%20sent%20%26%20valid" and arrives in the bundle decoded, as the original text.
    composable(
      route = "verifyOtpEmail?email={email}&changeAllowed={changeAllowed}&referenceId={referenceId}&message={message}&screenTitle={screenTitle}&reKyc={reKyc}",
      arguments = listOf(
        navArgument("email") { type = NavType.StringType },
        navArgument("changeAllowed") { type = NavType.BoolType },
        navArgument("referenceId") { type = NavType.StringType },
        navArgument("message") { type = NavType.StringType },
        navArgument("screenTitle") { type = NavType.StringType },
        navArgument("reKyc") { type = NavType.BoolType },
      )
    ) { entry ->
      val arguments = entry.arguments
      // If the bundle is null, both flags fall back to false and the strings fall back to empty.
      EmailVerificationScreen(
        isChangeAllowed = arguments?.getBoolean("changeAllowed") ?: false,
        referenceId = arguments?.getString("referenceId").orEmpty(),
        message = arguments?.getString("message").orEmpty(),
        screenTitle = arguments?.getString("screenTitle").orEmpty(),
        navController = navController,
        reKycStatus = arguments?.getBoolean("reKyc") ?: false
      )
    }

    composable("NomineeScreen", content = `ComposableSingletons$NavigationKt`.lambda_6)
    composable("reviewscreen", content = `ComposableSingletons$NavigationKt`.lambda_7)
    composable("KYCReviewScreen", content = `ComposableSingletons$NavigationKt`.lambda_8)
    composable("AddressScreen", content = `ComposableSingletons$NavigationKt`.lambda_9)

    composable("FewMoreRoute", content = `ComposableSingletons$NavigationKt`.lambda_10)

    composable("successScreen", content = `ComposableSingletons$NavigationKt`.lambda_11)
    composable("oeSuccessScreen") {
      OESuccessScreen({ }, navController)
    }
    composable("ondSuccessScreen") {
      ONDSuccessScreen({ }, navController)
    }
    composable("onSuccessScreen") {
      ONRISuccessScreen({ }, navController)
    }
    composable("addressNRI", content = `ComposableSingletons$NavigationKt`.lambda_12)
    composable("onnrisuccessscreen") {
      ONNRISuccessScreen({ }, navController)
    }
    composable("equitynomineesuccessscreen") {
      EquityNomineeSuccessScreen(navController, profileRedirection = { }, isFromOptout = false)
    }
    composable(
      route = "verifyOtpMobile?mobile={mobile}?changeAllowed={changeAllowed}?referenceId={referenceId}?message={message}?screenTitle={screenTitle}",
      arguments = listOf(
        navArgument("mobile") { type = NavType.StringType },
        navArgument("changeAllowed") { type = NavType.BoolType },
        navArgument("referenceId") { type = NavType.StringType },
        navArgument("message") { type = NavType.StringType },
        navArgument("screenTitle") { type = NavType.StringType },
      )
    ) { entry ->
      val arguments = entry.arguments
      // The mobile number is declared in the route but is not one of the values handed to the
      // screen. The flag and text arguments fall back to false or empty strings, in the same way
      // as the email route.
      OBMobileOTPVerificationScreen(
        isChangeAllowed = arguments?.getBoolean("changeAllowed") ?: false,
        referenceId = arguments?.getString("referenceId").orEmpty(),
        message = arguments?.getString("message").orEmpty(),
        screenTitle = arguments?.getString("screenTitle").orEmpty(),
        navController = navController
      )
    }
    composable("FormScreen") {
      // The form always gets an empty email. Submitting pushes DoneScreen on top, so FormScreen
      // stays beneath it on the back stack.
      FormScreen(
        email = "",
        onSubmit = { navController.navigate("DoneScreen") },
        onNavUp = { navController.navigateUp() }
      )
    }
    composable("DoneScreen", content = `ComposableSingletons$NavigationKt`.lambda_13)

    // rekyc is a typed Boolean. When it is missing or the bundle is null, the screen gets false.
    composable(
      "MobileVerificationRoute?rekyc={rekyc}",
      arguments = listOf(
        navArgument("rekyc") { type = NavType.BoolType }
      ))
    { entry ->
      MobileVerificationScreen(navController, rekyc = entry.arguments?.getBoolean("rekyc") ?: false)
    }
    composable("passwordScreen?query={query}",
      deepLinks = listOf(navDeepLink {
        // The host comes from the host_name string resource, resolved with the current context
        // each time the graph is built. The pattern therefore follows whatever value that resource
        // holds.
        uriPattern = "https://${context.getString(R.string.host_name)}/applink/password?query={query}"
      }),
      arguments = listOf(navArgument("query") { type = NavType.StringType })) { entry ->
      ResetPasswordPage(
        screenName = "Reset Password",
        navController = navController,
        query = entry.arguments?.getString("query").orEmpty()
      )
    }
  }
}

/**
 * The verifyOtpEmail route for an OTP sent to email: the values go into the query encoded, so a
 * message with spaces or "&" reaches the screen whole.
 */
private fun verifyOtpEmailRoute(
  email: String,
  changeAllowed: Boolean,
  referenceId: String,
  message: String,
  screenTitle: String,
  reKyc: Boolean
): String =
  "verifyOtpEmail?email=${Uri.encode(email)}&changeAllowed=$changeAllowed&referenceId=${Uri.encode(referenceId)}" +
    "&message=${Uri.encode(message)}&screenTitle=${Uri.encode(screenTitle)}&reKyc=$reKyc"

// True while the entry is at least started.
private fun NavBackStackEntry.lifecycleIsResumed() =
  lifecycle.currentState == Lifecycle.State.STARTED ||
    lifecycle.currentState == Lifecycle.State.RESUMED
