package com.elsavo.onboarding.mf.welcome;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

/**
 * The delayed step after OTP error 1070; actionId tells which OTP call (0 verify, 1 resend) posted
 * it.
 */
public final class EmailVerificationAction implements Runnable {
    public final int actionId;
    public final NavController navController;
    public final MutableState state;

    public EmailVerificationAction(NavController navController, MutableState mutableState, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
        this.state = mutableState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both ids run the delayed step of the OTP screens' error code 1070: the loading state is
        // cleared and the screen pops back.
        this.state.setValue(false);
        this.navController.popBackStack();
    }
}
