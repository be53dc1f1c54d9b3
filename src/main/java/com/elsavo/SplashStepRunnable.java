package com.elsavo;

public final class SplashStepRunnable implements Runnable {
    public final int step;
    public final SplashScreenActivity activity;

    public SplashStepRunnable(SplashScreenActivity splashScreenActivity, int i) {
        this.step = i;
        this.activity = splashScreenActivity;
    }

    @Override
    public final void run() {
        // Step 0 opens the install-referrer connection and step 1 retries it. Any other value
        // shows the rooted-device dialog if it is needed.
        switch (this.step) {
            case 0:
                SplashScreenActivity.startInstallReferrerConnection(this.activity);
                return;
            case 1:
                SplashScreenActivity.retryInstallReferrerConnection(this.activity);
                return;
            default:
                SplashScreenActivity.showRootedDialogIfNeeded(this.activity);
                return;
        }
    }
}
