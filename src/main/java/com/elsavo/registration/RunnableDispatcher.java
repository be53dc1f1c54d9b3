/*
 * Runnable that shows a registration screen's progress dialog. Action 1 casts the target to
 * DigiWebViewActivity and any other value casts it to QuickRegActivity, so a mismatched target
 * throws ClassCastException when run.
 */
package com.elsavo.registration;

public final class RunnableDispatcher implements Runnable {
    public final Object target;
    public final int action;

    public RunnableDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1:
                DigiWebViewActivity.showProgressDialog((DigiWebViewActivity) this.target);
                return;
            default:
                QuickRegActivity.showProgressDialog((QuickRegActivity) this.target);
                return;
        }
    }
}
