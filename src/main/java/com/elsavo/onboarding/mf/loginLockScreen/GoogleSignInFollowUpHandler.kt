/*
 * After a Google sign-in returns tokens, stores the access token and then picks one route: forced
 * credential change comes first, otherwise the email check's allowed auth type selects the sign-up
 * flow for Otp or the sign-in flow for Password.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import android.content.Context

import androidx.navigation.NavController

import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.network.model.enumeration.AllowedAuthType
import com.elsavo.network.model.response.UserExists

class GoogleSignInFollowUpHandler(
    private val viewModel: LoginLockScreenViewModel,
    private val navController: NavController,
    private val emailExistsData: UserExists,
    private val context: Context,
) : (MFAuthLogin) -> Unit {
    override fun invoke(tokenData: MFAuthLogin) {
        // Stored before any branch, so the token is kept even when no route matches.
        viewModel.storeAccessToken(tokenData)
        when {
            tokenData.enforceChangeCredentials == true ->
                navController.navigate("changecredentials")

            emailExistsData.allowedAuthType == AllowedAuthType.Otp -> {
                signUpFlowHandling(
                    viewModel,
                    navController,
                    context,
                )
            }

            emailExistsData.allowedAuthType == AllowedAuthType.Password -> {
                signInFlowHandling(
                    viewModel,
                    RedirectTo2FA(context),
                )
            }

            else -> {}
        }
    }
}
