package com.elsavo.onboarding.mf.welcome;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

/**
 * Dispatches on actionId to one of two navigation helpers, passing them the controller and state
 * it holds.
 */
public final class EmailVerificationAction implements Runnable {
    public final int actionId;
    public final NavController navController;
    public final MutableState state;

    public EmailVerificationAction(NavController navController, MutableState mutableState, int i) {
        this.actionId = i;
        this.navController = navController;
        this.state = mutableState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 takes the success path; any other id, including negative ones, takes the error
        // navigation.
        switch (this.actionId) {
            case 0:
                EmailVerificationScreenKt.navigateWelcomeAfterOtpSuccess(this.navController, this.state);
                return;
            default:
                EmailVerificationScreenKt.navigateWelcomeAfterOtpError(this.navController, this.state);
                return;
        }
    }
}
