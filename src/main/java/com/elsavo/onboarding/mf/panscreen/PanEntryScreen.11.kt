package com.elsavo.onboarding.mf.panscreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.org.apache.commons.codec.binary.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.OnboardActivity
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.extensions.noRippleClickable
import com.elsavo.http.URLS
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.onboarding.mf.panscreen.panstates.DataEditCompleteState
import com.elsavo.registration.QuickRegActivity
import com.elsavo.theme.fi_theme_light_primary
import kotlinx.coroutines.delay

@Composable
fun TrailingIconPan(isValidated: Boolean, focusRequester: FocusRequester, showProgress: Boolean, isPanValid: Boolean, isCommonError: Boolean, onEditEnabled: () -> Unit) {

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The spinner appears only while validation is pending; once validated, nothing shows
        // during progress.
        if (showProgress && !isValidated)
            CircularProgressIndicator(
                modifier = Modifier.size(25.dp),
                color = fi_theme_light_primary,
                strokeWidth = 4.dp
            )

        if (!showProgress) {
            val imageHeight = remember { mutableStateOf(21.dp) }
            // The edit icon wins over the warning when both conditions hold, and each branch sets
            // its own icon size.
            val image = when {
                isValidated -> {
                    imageHeight.value = 17.dp
                    painterResource(id = R.drawable.ic_ob_edit)
                }

                (!isPanValid && isCommonError) -> {
                    imageHeight.value = 21.dp
                    painterResource(id = R.drawable.ic_error_warning)
                }

                else -> null
            }

            image?.let {
                Image(
                    painter = it,
                    contentDescription = "Invalid error content",
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .height(imageHeight.value)
                        .width(imageHeight.value)
                        .noRippleClickable {
                            // Taps on the warning icon do nothing; only the edit icon reopens
                            // editing.
                            if (isValidated) {
                                focusRequester.captureFocus()
                                onEditEnabled()
                                MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("pan_verify_landing"))
                            }

                        }
                )
            }
        }

        Spacer(modifier = Modifier.width(20.dp))
    }
}

suspend fun executeWithDelay(delayMillis: Long, action: suspend () -> Unit) {
    // If the coroutine is cancelled during the delay, the action never runs.
    delay(delayMillis)
    action()
}

private fun getErrorMessage(errorMessage: String, context: Context):String {
    // Unknown codes are returned unchanged and shown as they are.
    return when(errorMessage) {
        "INVALIDPAN" -> context.getString(R.string.invalid_pan)
        "INVALIDNAME" -> context.getString(R.string.invalid_name)
        "EMPTYNAME" -> context.getString(R.string.empty_name)
        "EMPTYPAN" -> context.getString(R.string.empty_pan)
        else -> errorMessage
    }
}

private fun getResidentType(context: Context, selectedInvestorType: String): OBResidentType {
    return when {
        selectedInvestorType == context.getString(R.string.resident_type_resident) -> {
            OBResidentType.Ind
        }
        selectedInvestorType == context.getString(R.string.resident_type_nri) -> {
            OBResidentType.Nri
        }
        selectedInvestorType == context.getString(R.string.resident_type_corporate) -> {
            OBResidentType.Corporate
        }
        else -> {
            // Any label that matches none of the three strings, including an empty one, falls
            // through to Huf.
            OBResidentType.Huf
        }
    }
}

private fun isButtonEnabled(
    selectedInvestorType: OBResidentType,
    currentButtonType: OBResidentType
): Boolean {
    return selectedInvestorType == currentButtonType
}

private fun isEditEnabled(isName: Boolean, dataState: DataEditCompleteState): Boolean {
    return if(!isName) dataState.isEditEnabledForPAN
    else dataState.isEditEnabledForName
}

/**
 * Keeps the first and last two characters and masks the rest, so "ABCDE1234F" becomes
 * "AB******4F". A value shorter than four characters gives a negative repeat count, which throws
 * IllegalArgumentException.
 */
fun maskPan(pan: String): String {
    val maskLength = pan.length - 4
    val asterisks = "*".repeat(maskLength)
    return pan.take(2) + asterisks + pan.takeLast(2)
}

private fun redirectToIncomeTaxWebsite(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    // Start the activity
    context.startActivity(intent)
}

fun redirectToQuickReg(token: String, pan: String, investorType: OBResidentType, context: Context) {
    // Fields are joined with backslashes. The whole string is then Base64-encoded URL-safe,
    // without padding, so it can be appended straight to the sign-in URL.
    val api = "token=$token\\"  +
            "pan=${pan}\\" +
            "investorType=${investorType.value}" +
            "\\Platform=android\\" +
            "DigilockerSDK=true"

    val encodedUrl = Base64.encodeBase64URLSafeString(api.toByteArray())

    val fullUrl = URLS.QUICK_REG_SIGNIN + encodedUrl
    val intent = Intent(context, QuickRegActivity::class.java)
    intent.putExtra("params", fullUrl)

    context.startActivity(intent)

    (context as OnboardActivity).finish()
}
