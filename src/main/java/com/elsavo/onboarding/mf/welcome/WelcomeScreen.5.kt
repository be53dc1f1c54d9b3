package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.onboarding.state.PasswordState
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.onboarding.state.emailStateSaverNew

@Composable
fun WelcomeScreen(
    redirection: (String, isTorvenorIDCreated: Boolean, mobileNumber: String, name: String, dob: String)-> Unit,
    navHostController: NavHostController) {
    val welcomeViewModel = hiltViewModel<WelcomeViewModel>()
    val context = LocalContext.current
    // Keyed on a constant, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        MFAnalytics.trackScreen(context.findActivity(), "Registration : Email Id")
        ComponentDispatcher.logPageView("email_landing_manual")
        welcomeViewModel.getHealthAPI()
    }
    val faqViewModel = hiltViewModel<FaqViewModel>()
    LaunchedEffect(key1 = true) {
        // Loads the email domains once per entry into composition; the UI reads the result through
        // domains below.
        faqViewModel.fetchEmailDomains()
    }

    // Saved with emailStateSaverNew, so the typed email survives activity recreation.
    val emailState = rememberSaveable(stateSaver = emailStateSaverNew) { mutableStateOf(TextFieldStateNew()) }
    // Only remembered, so the password is reset when the activity is recreated.
    val passwordValue = remember { mutableStateOf(PasswordState()) }

    // Prefill the email field with the stored user id, cursor at the end
    LaunchedEffect(key1 = true) {
        emailState.value.setTextFieldValue(
                TextFieldValue(OBDataStore.emailUserID, TextRange(OBDataStore.emailUserID.length))
        )
    }

    // Always gives the UI the latest domainState from faqViewModel.
    val domains by rememberUpdatedState(faqViewModel.domainState)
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
            // Invoked by WelcomeScreenUI to open the "changecredentials" route.
            navHostController.navigate("changecredentials")
        }
    )
}
