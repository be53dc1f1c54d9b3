/*
 * Builds the branded email-entry step of onboarding. On first composition it logs the screen and
 * page view, calls the health API, fetches email domains and prefills the email field from
 * OBDataStore. It then passes both view models, the field states and the domain state to
 * WelcomeScreenUI.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsavo.commonComponents.findActivity
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.onboarding.state.EmailStateNew
import com.elsavo.onboarding.state.PasswordState
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.onboarding.state.EmailStateSaverNew

@Composable
fun BrandWelcomeScreen(redirection: (
    email: String, isRefreshToken: Boolean, eeid: String, couid: String, rmId: String
) -> Unit, navHostController: NavHostController) {
    val welcomeViewModel: WelcomeViewModel = hiltViewModel()
    val context = LocalContext.current
    // The key `true` never changes, so these effects run once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        MFAnalytics.trackScreen(context.findActivity(),"Registration : Email Id")
        ComponentDispatcher.logPageView("email_landing_manual")
        welcomeViewModel.getHealthAPI()

    }
    val faqViewModel: com.elsavo.onboarding.mf.viewmodel.FaqViewModel = hiltViewModel()
    LaunchedEffect(true) {
        faqViewModel.fetchEmailDomains()
    }
    // EmailStateSaverNew lets the typed email survive configuration changes, while the password
    // state below uses plain remember and is lost when the activity is recreated.
    val emailState = rememberSaveable(
        stateSaver = EmailStateSaverNew
    ) { mutableStateOf<TextFieldStateNew>(EmailStateNew(TextFieldValue())) }
    val passwordState = remember { mutableStateOf(PasswordState()) }
    // Overwrites any restored email with the stored user ID once per entry. The cursor is placed
    // at the end, so a stored 12-character ID puts it at index 12.
    LaunchedEffect(true) {
        emailState.value.textFieldValue =
            TextFieldValue(
                OBDataStore.getEmailUserID(), TextRange(OBDataStore.getEmailUserID().length)
            )
    }

    // Rereads faqViewModel.domainState on every recomposition, so WelcomeScreenUI gets its latest
    // value.
    val domainState = rememberUpdatedState(faqViewModel.domainState)

    // A forced credential change navigates to the "changecredentials" route on the same
    // NavHostController.
    WelcomeScreenUI(
        showBranding = true,
        emailState = emailState.value,
        passwordState = passwordState.value,
        welcomeViewModel = welcomeViewModel,
        faqViewModel = faqViewModel,
        redirection = redirection,
        navHostController = navHostController,
        domainState = domainState.value,
        redirectToEnforceChangeCredentials = { navHostController.navigate("changecredentials") })
}
