/*
 * Renders an OTP entry field and hands the user off to the quick registration screen. OTPView
 * passes the caller's state and callbacks straight to OtpTextField, so the caller owns the text
 * and error flags. ProcessStatus encodes the view model's access token into a URL, opens
 * QuickRegActivity with it and closes the host activity.
 */
package com.elsavo.onboarding.mf.welcome

import android.org.apache.commons.codec.binary.Base64
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import com.elsavo.OnboardActivity
import com.elsavo.commonComponents.OtpTextField
import com.elsavo.http.URLS
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel
import com.elsavo.registration.QuickRegActivity
import android.content.Intent

@Composable
fun OTPView(
    isError: MutableState<Boolean>,
    otpValue: MutableState<String>,
    onOtpTextChange: (String, Boolean) -> Unit,
    otpVerifyAction: () -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so focus is not reset each time the
    // OTP text changes.
    val focusRequester = remember { FocusRequester() }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        OtpTextField(
            modifier = Modifier
                .align(Alignment.TopStart)
                .wrapContentWidth(),
            otpText = otpValue.value,
            onOtpTextChange = onOtpTextChange,
            isInvalidOtp = isError.value,
            focusRequester = focusRequester,
            onLinksClick = otpVerifyAction
        )
    }
}

@Composable
fun ProcessStatus(viewModel: OTPVerificationViewModel) {

    val context = LocalContext.current
    // Each doubled backslash yields one literal backslash separating the segments; the whole
    // string is then made URL-safe below.
    val accessToken =
        "token=${viewModel.accessToken}\\Platform=android\\DigilockerSDK=true"
    val encodedToken =
        Base64.encodeBase64URLSafeString(accessToken.toByteArray())
    // The Unit key runs this block once per entry into composition, so recomposition never
    // relaunches the activity.
    LaunchedEffect(Unit) {
        val intent = Intent(context, QuickRegActivity::class.java)
        val urlText = URLS.QUICK_REG_SIGNIN + encodedToken
        intent.putExtra(
            "params",
            urlText
        )
        context.startActivity(intent)
        // Requires hosting by OnboardActivity, or this cast throws ClassCastException.
        val activity = context as OnboardActivity
        activity.finish()
    }
}
