/*
 * Runs after a Google sign-in yields auth token data. It records an SSO click event when a uuid is
 * present, then branches on the account's allowed auth type. For OTP accounts it starts the
 * sign-up flow and, when change is allowed, logs two sign-up analytics events. For password
 * accounts it records whether credentials must change, then starts the sign-in flow with a 2FA
 * redirect. The UserExists data, view model, navigation controller and credential are fixed at
 * construction and shared by both branches.
 */
package com.elsavo.onboarding.signin

import android.content.Context

import androidx.navigation.NavController

import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.AllowedAuthType
import com.elsavo.network.model.response.UserExists
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

import org.json.JSONObject

internal class GoogleSignInFollowUp(
    private val emailExistsData: UserExists,
    private val viewModel: SocialSignInViewModel,
    private val navController: NavController,
    private val context: Context,
    private val openLockScreen: () -> Unit,
    private val credential: GoogleIdTokenCredential
) : (MFAuthLogin) -> Unit {
    override fun invoke(tokenData: MFAuthLogin) {
        // A null uuid skips the click event but does not stop the branching below.
        tokenData.uuid?.let { uniqueId ->
            ssoCleverTapClickEvent(
                uuid = uniqueId,
                emailId = credential.id
            )
        }
        when(emailExistsData.allowedAuthType){
            AllowedAuthType.Otp->{
                signUpFlowHandling(
                    viewModel, navController, context,
                    EmailExistsAnalyticsHandler(emailExistsData)
                )

                // Both events are sent only when changeAllowed is true, and each one gets its own
                // JSONObject of parameters.
                if (emailExistsData.changeAllowed) {
                    val params = JSONObject()
                    params.put("Method", "google_sso")
                    MFAnalytics.logEventsForSingularEventAnalytics(
                        "new_signup_email_entered",
                        params
                    )
                    val paramsOtp = JSONObject()
                    paramsOtp.put("User ID", tokenData.uuid)
                    paramsOtp.put("Method", "google_sso")
                    MFAnalytics.logEventsForSingularEventAnalytics(
                        "new_signup_email_otp_verified",
                        paramsOtp
                    )
                }
            }
            AllowedAuthType.Password->{
                // A null enforceChangeCredentials counts as false.
                viewModel.updateChangeCredential(tokenData.enforceChangeCredentials==true)
                val redirectTo2FA = TwoFactorOtpRedirect(
                    viewModel, navController, emailExistsData
                )
                signInFlowHandling(
                    context = context,
                    viewModel = viewModel,
                    openLockScreen = openLockScreen,
                    open2FAScreen = redirectTo2FA
                )
            }
        }
    }
}
