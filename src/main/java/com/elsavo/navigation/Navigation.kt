package com.elsavo.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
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
 * Builds the onboarding navigation graph. startDestination must equal one of the route strings
 * registered below, or NavHost cannot resolve it.
 */
@Composable
fun FIOnboardNavHost(
  startDestination: String,
  navController: NavHostController =  rememberNavController()
) {
  // Read here so the deep-link host below comes from a string resource rather than being
  // hard-coded.
  val context = LocalContext.current
  NavHost(
    navController = navController,
    startDestination = startDestination, // Initial screen
  ) {
    // Route names are matched exactly and mix cases ("Kyc", "mfrekyc"), so every navigate() call
    // must use the same spelling.
    composable("LoginLockRoute") {
      loginLockRoute(
        onChangeCredentials = {
          navController.navigate("changecredentials") {
            // Removes the lock screen from the back stack, so Back from the next screen does not
            // return to it.
            popUpTo("LoginLockRoute") { inclusive = true }
          }
        },
        onSignIn = { _: Boolean ->
          navController.navigate("SignInScreen") {
            // Same as above: signing in drops the lock screen so it cannot be reached again with
            // Back.
            popUpTo("LoginLockRoute") { inclusive = true }
          }
        }
      )
    }
    composable("eq_continue_reg") {
      eqContinueReg(navController)
    }
    composable("eqnomineescreen"){
      // hiltViewModel() inside a destination is scoped to that back stack entry, so each screen
      // gets its own instance, cleared when the entry is popped.
      EQNomineeScreen(
        padding = PaddingValues(),
        eqContinueRegViewModel = hiltViewModel()
      )
    }
    composable("Kyc") {
      Kyc()
    }
    composable("Bank") {
      bank(navController)
    }
    composable("mfrekyc") {
      mfrekyc(navController)
    }
    composable("Fatca") {
      Fatca()
    }
    composable("mfrekyc_email") {
      mfrekycEmail(navController)
    }
    composable(
      route = "equityaddresschange?nomineeindex={nomineeindex}?isfromguardianflow={isfromguardianflow}",
      arguments = listOf(
        navArgument("nomineeindex") { type = NavType.IntType },
        navArgument("isfromguardianflow") { type = NavType.BoolType },
      )
    ) {
      equityAddressChange(navController)
    }
    composable("documentUploadScreen") {
      documentUploadScreen(navController)
    }
    composable("documentsdownloadscreen") {
      DocumentDownloadScreen()
    }
    composable("changecredentials") {
      changeCredentials(navController)
    }
    composable("welcome") {
      welcome(navController)
    }
    composable("brand_welcome") {
      brandWelcome(navController)
    }
    composable("SignInScreen") {
      signInScreen(navController)
    }
    composable("ForceUpdate") {
      ForceUpdateRoute()
    }
    composable(
      route = "usertype_based_journey_start?blockName={blockName}?selectedData={selectedData}",
      arguments = listOf(
        navArgument("blockName") { type = NavType.StringType },
        navArgument("selectedData") { type = NavType.StringType },
      )
    ) {
      usertypeBasedJourneyStart(navController)
    }

    composable(
      route = "eq_usertype_based_journey_start?blockName={blockName}&selectedData={selectedData}",
      arguments = listOf(
        navArgument("blockName") { type = NavType.StringType },
        navArgument("selectedData") { type = NavType.StringType },
      )
    ) {
      eqUsertypeBasedJourneyStart(navController)
    }
    // Callers must build this route with the same query keys. Navigation parses changeAllowed and
    // reKyc as Booleans, so they must be "true" or "false".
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
    ) {
      verifyOtpEmail(navController)
    }

    composable("NomineeScreen") {
      NomineeScreen(
        padding = PaddingValues(),
        viewModel = hiltViewModel()
      )
    }
    composable("reviewscreen") {
      reviewscreen()
    }
    composable("KYCReviewScreen") {
      KYCReviewScreen()
    }
    composable("AddressScreen") {
      AddressScreen(
        paddingValues = PaddingValues(),
        viewModel = hiltViewModel()
      )
    }

    composable("FewMoreRoute") {
      FewMoreDetailsCard(
        viewModel = hiltViewModel()
      )
    }

    composable("successScreen") {
      SuccessScreen(
        paddingValues = PaddingValues(),
        viewModel = hiltViewModel()
      )
    }
    composable("oeSuccessScreen") {
      OESuccessScreen(navController)
    }
    composable("ondSuccessScreen") {
      OnDSuccessScreen(navController)
    }
    composable("onSuccessScreen") {
      ONSuccessScreen(navController)
    }
    composable("addressNRI") {
      addressNri()
    }
    composable("onnrisuccessscreen") {
      ONNriSuccessScreen(navController)
    }
    composable("equitynomineesuccessscreen") {
      EquityNomineeSuccessScreen(navController)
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
    ) {
      verifyOtpMobile(navController)
    }
    composable("FormScreen") {
      formScreen(navController)
    }
    composable("DoneScreen") {
      DoneScreen(
        padding = PaddingValues(),
        doneScreenViewModel = hiltViewModel(),
      )
    }

    // The rekyc value is parsed as a Boolean from the query string.
    composable(
      "MobileVerificationRoute?rekyc={rekyc}",
      arguments = listOf(
        navArgument("rekyc") { type = NavType.BoolType }
      ))
    {
      mobileVerificationRoute(navController)

    }
    composable("passwordScreen?query={query}",
      deepLinks = listOf(navDeepLink {
        // An opened link fills the same "query" argument that in-app navigation to
        // passwordScreen?query=... supplies, so both paths reach passwordScreen with that
        // argument.
        uriPattern = "https://${context.getString(R.string.host_name)}/applink/password?query={query}"
      }),
      arguments = listOf(navArgument("query") { type = NavType.StringType })) {
      passwordScreen(navController)
    }
  }
}

// True while the entry is at least started.
private fun NavBackStackEntry.lifecycleIsResumed() =
  lifecycle.currentState == Lifecycle.State.STARTED ||
    lifecycle.currentState == Lifecycle.State.RESUMED
