package com.elsavo.onboarding.mf.welcome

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

@Composable
fun CountdownTimerWithPause(
    countDownModel: CountDownModel
) {
    // Whole-number ratio of total to remaining time, e.g. 300 / 30 = 10 turns the timer orange,
    // while 300 / 31 = 9 keeps it green. The else value avoids dividing by zero and counts as
    // expired.
    val progress = if (countDownModel.durationRemaining > 0) {
        countDownModel.timerDuration / countDownModel.durationRemaining
    } else {
        10L
    }
    val backgroundColor = if (progress >= 10) blazeOrange else pantoneGreen
    // durationRemaining is scaled by 1000 before being passed to the formatter, e.g. 90 becomes
    // 90000.
    val timerText = formatMilliseconds(countDownModel.durationRemaining * 1000)

    val timerString = buildAnnotatedString {
        // At zero remaining the text stays empty.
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

    // IDLE shows nothing, and every state other than RUNNING shows the OTP error message instead
    // of the countdown.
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

    // Keyed on Unit, so this runs once while the screen stays composed. A later referenceId is not
    // picked up. The id is assigned before the timer starts.
    LaunchedEffect(Unit) {
        otpVerificationViewModel.referenceId = referenceId
        otpVerificationViewModel.startTimer()
    }

    OTPVerificationUI(
        showChangeEmailOrMobile = true,
        titleText = screenTitle,
        viewModel = otpVerificationViewModel,
        formViewModel = formViewModel,
        otpType = FIOtpType.MobileAndEmail,
        isChangeAllowed = isChangeAllowed,
        emailOrMobileNumber = message,
        navController = navController,
        reKycStatus=reKycStatus
    )
}
