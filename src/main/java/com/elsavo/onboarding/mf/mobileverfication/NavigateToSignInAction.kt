package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel

/**
 * Lambda that clears the PAN-exist error, clears the session email and navigates to the
 * sign-in screen.
 */
internal class NavigateToSignInAction(
  private val viewModel: MobileVerificationViewModel,
  private val navController: NavController,
  private val panExistError: MutableState<ApiResultEvents.PanExistError?>
) : () -> Unit {
  override fun invoke() {
    // The error and session email are both cleared before navigating.
    panExistError.value = null
    viewModel.clearSessionEmailId()
    // The route string must match the name the sign-in destination is registered under.
    navController.navigate("SignInScreen", NavigateToSignInOptions(navController))
  }
}
