package com.elsavo.commonComponents

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.elsavo.bottomsheet.ShowLogoutConfirmationPopup

/**
 * Logout confirmation opened from an onboarding top bar. Two-factor authentication and the
 * enforced password change happen during a login, so they offer "continue login"; set-password
 * and the other registration steps offer "continue registration". isFromEmailVerification marks
 * the logout as coming from email verification. Cancelling runs onLogoutCancel.
 */
@Composable
fun ShowLogoutBottomSheet(
    navController: NavController,
    onLogoutCancel: () -> Unit,
    isSetPassword: Boolean = false,
    isChangePassword: Boolean = false,
    isFromEmailVerification: Boolean = false,
    isTwoFactorAuth: Boolean = false,
    isFromDashboard: Boolean = false,
) {
    ShowLogoutConfirmationPopup(
        navController = navController,
        onDismiss = onLogoutCancel,
        isFromEmailVerification = isFromEmailVerification,
        isInvestorLogin = (isTwoFactorAuth || isChangePassword) && !isSetPassword && !isFromDashboard
    )
}
