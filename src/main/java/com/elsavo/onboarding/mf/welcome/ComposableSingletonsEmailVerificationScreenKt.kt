package com.elsavo.onboarding.mf.welcome

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.rememberNavController
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel
import com.elsavo.theme.pumpkinOrange

/**
 * Shows whatever message and action the host passes in SnackbarData, drawn in pumpkinOrange with
 * white text.
 */
internal val emailVerificationLambda1: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        containerColor = pumpkinOrange,
        contentColor = Color.White
    )
}

/**
 * remember keeps the error flag and the typed digits across recompositions; without it each
 * recomposition would reset the text to empty. The field always renders in its error state, and
 * the second argument of the change callback is ignored.
 */
internal val emailVerificationLambda2: @Composable () -> Unit = {
    val otpError = remember { mutableStateOf(true) }
    val otpVal = remember { mutableStateOf("") }

    OTPView(
        isError = otpError,
        otpValue = otpVal,
        onChange = { value, _ -> otpVal.value = value },
        onDone = {
        }
    )
}

// Sample content wired to a local endpoint; each view model gets its own repository.
internal val emailVerificationLambda3: @Composable () -> Unit = {
    val apis = FINetworkBuilder.getOnBoardAPIService("https://localhost/")

    val viewModel = OTPVerificationViewModel(FIOnBoardingRepository(FIOnBoardNetworkService(apis,apis,apis)))
    val formViewModel = FormViewModel(FIOnBoardingRepository(FIOnBoardNetworkService(apis,apis,apis)))
    LaunchedEffect(Unit) { viewModel.startTimer() }

    OTPVerificationUI(true, OTPScreenName.EmailVerification.value, viewModel, formViewModel, FIOtpType.MobileAndEmail, true, "A One-Time Password (OTP) is sent to the registered email address <span class=\\\"otpbold\\\">us****@mail.example</span> of the user.", rememberNavController(), false)
}
