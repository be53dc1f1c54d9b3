/*
 * Defers one call on PGJavaScriptInterface until this Runnable is run, passing the flag and
 * interface captured at construction. Kind 0 runs handleJsResult and any other kind runs
 * handleJsStatus.
 */
package com.elsavo.mutualfund.scenes.investment;

// com.elsavo.mutualfund.scenes.investment.PGJavaScriptRunnable
// Runs one of PGJavaScriptInterface's actions with the captured flag, chosen by kind.
public final class PGJavaScriptRunnable implements Runnable {
    public final int kind;
    /**
     * Captured when the runnable is built, so run uses that value even if the source changes
     * before the runnable executes.
     */
    public final boolean flag;
    public final PGJavaScriptInterface jsInterface;

    public PGJavaScriptRunnable(boolean flag, PGJavaScriptInterface jsInterface, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PGJavaScriptInterface.handleJsResult(this.flag, this.jsInterface);
                return;
            default:
                PGJavaScriptInterface.handleJsStatus(this.flag, this.jsInterface);
                return;
        }
    }
}
