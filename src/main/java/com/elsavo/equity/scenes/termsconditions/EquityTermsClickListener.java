/*
 * Handles clicks on the terms and conditions screen's controls, acting on the activity by the
 * click type fixed at construction.
 */
package com.elsavo.equity.scenes.termsconditions;

import android.view.View;

public final class EquityTermsClickListener implements View.OnClickListener {

    public final EquityTermsConditionsActivity activity;
    public final int clickType;

    /**
     * clickType 0 is back, 2 decline; other values do nothing.
     */
    public EquityTermsClickListener(EquityTermsConditionsActivity equityTermsConditionsActivity, int clickType) {
        this.clickType = clickType;
        this.activity = equityTermsConditionsActivity;
    }

    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                this.activity.finish();
                return;
            case 2:
                // Decline records the REJECTED status through the activity and does not finish it
                // here.
                this.activity.recordTermsAndCondition("REJECTED");
                return;
        }
    }
}
