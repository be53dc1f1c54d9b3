/*
 * Decides where onboarding and sign-in go next, and carries out that navigation.
 * getNavigationInstructions turns a profile status into a NavigationInstruction.
 * NavController.executeNavigation applies it by optionally popping the top entry and then
 * navigating with popUpTo. determineAddressScreen picks an address step, which is either sent to a
 * tracking callback or navigated to. Leaving for other activities means either a QuickRegActivity
 * intent with Base64 parameters or the dashboard, which is also reachable through a lock-screen
 * launcher that remembers its SSOAuthFlow.
 */
package com.elsavo.onboarding.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.org.apache.commons.codec.binary.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.elsavo.OnboardActivity
import com.elsavo.http.URLS
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.loginLockScreen.openFingerPrint
import com.elsavo.registration.QuickRegActivity

fun createQuickRegIntent(
    accessToken: String,
    packageName: String,
    activityClass: Class<out Activity>
): Intent {
    // Fields are joined by single backslash characters. The URL-safe Base64 string has no padding
    // or line breaks, so it is appended directly to the sign-in URL.
    val arrayToEncode = "token=$accessToken\\Platform=android\\DigilockerSDK=true".encodeToByteArray()
    val encode: String = Base64.encodeBase64URLSafeString(arrayToEncode)
    Intent().setClassName(packageName, activityClass.name).apply {
        putExtra("params", URLS.QUICK_REG_SIGNIN + encode)
        return this
    }
}

fun redirectToDashBoarScreen(context: Context) {
    OnboardActivity().goBackAndLaunchDashboard(context)
    // The deep-link check runs only when the context is an OnboardActivity; any other context gets
    // just the dashboard launch.
    if (context is OnboardActivity) context.checkDeepLinkSignIn(context)
}

fun redirectToQuickReg(context: Activity, accessToken: String) {
    val packageName = context.packageName
    context.startActivity(createQuickRegIntent(accessToken, packageName,QuickRegActivity::class.java))
    // Finishing the caller after starting quick registration removes it from the task, so pressing
    // back does not return to it.
    context.finish()
}

fun redirectToUserJourneyAddress(
    panKycStatus: PanKycStatus,
    selectedData: String,
    residentType: OBResidentType?,
    doEventsTrackingAPICall: (eventName: String) -> Unit,
    navigateToAddressScreen: (route: String) -> Unit
) {

    handleAddressScreenNavigation(
        determineAddressScreen(selectedData, panKycStatus, residentType),
        doEventsTrackingAPICall,
        navigateToAddressScreen
    )
}

/**
 * For example, selectedData "auto" with torvenorAvailability true and kycRequired null gives
 * "addressVerification", because null is not false. With torvenorAvailability false, the stored
 * investor resident type decides, not the residentType argument.
 */
fun determineAddressScreen(
    selectedData: String,
    panKycStatus: PanKycStatus?,
    residentType: OBResidentType?
): String {
    // Order matters here. A manual choice wins over torvenor availability, and a null residentType
    // counts as resident.
    return when {
        selectedData == "manual" && residentType != OBResidentType.Nri -> "riAddressScreen"
        selectedData == "manual" -> "nriAddressScreen"
        panKycStatus?.torvenorAvailability == true && panKycStatus.kycRequired != false -> "addressVerification"
        OBDataStore.getInvestorResidentType() != OBResidentType.Nri -> "riAddressScreen"
        else -> "nriAddressScreen"
    }
}

private fun handleAddressScreenNavigation(
    screenName: String,
    doEventsTrackingAPICall: (String) -> Unit,
    navigateToAddressScreen: (route: String) -> Unit
) {
    // Both resident address screens reach only the tracking callback, never the navigation
    // callback. Any other name, such as "addressVerification", is navigated to directly.
    when (screenName) {
        "nriAddressScreen", "riAddressScreen" -> {
            doEventsTrackingAPICall(screenName)
        }

        else -> {
            navigateToAddressScreen(screenName)
        }
    }
}


/**
 * Any block name not listed returns null, so callers must handle the no-navigation case. Listed
 * journey blocks replace currentScreen inclusively, while the selection blocks put the chosen
 * option in the route and set no popUpTo target.
 */
fun getNavigationInstructions(
    profileStatus: OBProfileStatus,
    reKYC: Boolean = false,
    currentScreen: String = "SignInScreen"
): NavigationInstruction? {
    return when (val blockName = profileStatus.blockName) {
        is OBBlockName.MobileVerification -> {
            mobileScreenNavigationInstruction(reKYC, currentScreen)
        }

        is OBBlockName.PanSearch,
        is OBBlockName.DocumentUpload,
        is OBBlockName.Kyc,
        is OBBlockName.Fatca,
        is OBBlockName.Nominee,
        is OBBlockName.Bank,
        is OBBlockName.Review,
        is OBBlockName.SetCredential,
        is OBBlockName.Esign,
        is OBBlockName.RegistrationCompletion,
        is OBBlockName.EQRegistration,
        is OBBlockName.EQRegistrationCompletion -> {
            NavigationInstruction(
                route = Destinations.getUserTypeJourneyRoute(blockName.value),
                shouldPopBackStack = true,
                popUpToRoute = currentScreen,
                inclusive = true
            )
        }

        is OBBlockName.BankConfirmation,
        is OBBlockName.Torvenor,
        is OBBlockName.TorvenorSelection -> {
            // A missing data object or selection becomes "_" so that a selection value is always
            // passed.
            val selected = profileStatus.data?.selected ?: "_"

            NavigationInstruction(
                route = Destinations.getUserTypeJourneyRoute(blockName.value, selected),
                shouldPopBackStack = true,
                inclusive = true
            )
        }

        else -> null
    }
}


private fun mobileScreenNavigationInstruction(
    reKYC: Boolean,
    currentScreen: String
): NavigationInstruction {
    val route = Destinations.getMobileVerificationRoute(reKYC)

    return if (reKYC) {
        NavigationInstruction(
            route = route,
            popUpToRoute = currentScreen,
            inclusive = true
        )
    } else {
        NavigationInstruction(
            route = route,
            popUpToRoute = currentScreen,
            inclusive = true
        )
    }
}


fun NavController.executeNavigation(instruction: NavigationInstruction) {
    // The pop runs before navigate, so any popUpTo target is looked up in a stack that already
    // lacks its top entry.
    if (instruction.shouldPopBackStack) popBackStack()

    navigate(instruction.route) {
        instruction.popUpToRoute?.let { route ->
            popUpTo(route) { inclusive = instruction.inclusive }
        }
    }
}

fun getAddressNavigationInstruction(
    selectedData: String,
    popUpToRoute: String,
): NavigationInstruction {
    return NavigationInstruction(
        route = Destinations.getUserTypeJourneyRoute("address", selectedData),
        popUpToRoute = popUpToRoute,
        inclusive = true
    )
}



@Composable
fun rememberLockScreenLauncher(
    successAction: () -> Unit,
): (flow: SSOAuthFlow) -> Unit {
    // Holds the flow chosen on the latest call, so the result callback, which runs after the
    // launched activity returns, knows what to do. It stays null until the returned function is
    // first called.
    var currentAuthFlow by remember { mutableStateOf<SSOAuthFlow?>(null) }
    val context = LocalContext.current

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result for NavigateToDashBoard has an effect, and successAction runs
            // before the redirect. Other results and flows are ignored.
            when (currentAuthFlow) {
                SSOAuthFlow.NavigateToDashBoard -> {
                    successAction()
                    redirectToDashBoarScreen(context)
                }

                SSOAuthFlow.NavigateToSignUp -> {
                }

                else -> {}
            }
        }
    }

    // The flow is stored before openFingerPrint gets the launcher, so the result callback sees the
    // flow of this call.
    return { flow ->
        currentAuthFlow = flow
        launcher.openFingerPrint(context)
    }
}
