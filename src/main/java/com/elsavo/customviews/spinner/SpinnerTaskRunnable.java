/*
 * Posted task for a CustomSpinnerView: type 0 runs the show step and any other type runs the
 * view's posted task, each through a static call given the stored view.
 */
package com.elsavo.customviews.spinner;

public final class SpinnerTaskRunnable implements Runnable {
    public final CustomSpinnerView view;
    public final int type;

    public SpinnerTaskRunnable(CustomSpinnerView customSpinnerView, int i) {
        this.type = i;
        this.view = customSpinnerView;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CustomSpinnerView$show$1.runShowTask(this.view);
                return;
            default:
                CustomSpinnerView.runPostedTask(this.view);
                return;
        }
    }
}
