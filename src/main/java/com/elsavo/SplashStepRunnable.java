/*
 * Binds a SplashScreenActivity to a step code, so that retryConnection can be handed around as a
 * Runnable and run later.
 */
package com.elsavo;

public final class SplashStepRunnable implements Runnable {
    public final int step;
    public final SplashScreenActivity activity;

    public SplashStepRunnable(SplashScreenActivity splashScreenActivity, int step) {
        this.step = step;
        this.activity = splashScreenActivity;
    }

    @Override
    public final void run() {
        // Step 1 retries the install-referrer connection. Any other value does nothing here.
        switch (this.step) {
            case 1:
                // The activity reference is held until run executes, so a delayed post keeps the
                // activity reachable until then.
                this.activity.retryConnection();
                return;
            default:
                return;
        }
    }
}
