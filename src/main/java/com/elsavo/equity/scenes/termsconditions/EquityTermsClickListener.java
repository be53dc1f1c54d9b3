package com.elsavo.equity.scenes.termsconditions;

import android.view.View;

public final class EquityTermsClickListener implements View.OnClickListener {

    public final EquityTermsConditionsActivity activity;
    public final int clickType;

    /**
     * clickType 0 is back, 1 accept, 2 decline, 3 upload. Any other value cancels the upload
     * sheet.
     */
    public EquityTermsClickListener(EquityTermsConditionsActivity equityTermsConditionsActivity, int i) {
        this.clickType = i;
        this.activity = equityTermsConditionsActivity;
    }

    public final void onClick(View view) {
        // Upload-cancel is the default branch, so an unknown code lands there instead of failing.
        switch (this.clickType) {
            case 0:
                EquityTermsConditionsActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                EquityTermsConditionsActivity.onAcceptClicked(this.activity, view);
                return;
            case 2:
                EquityTermsConditionsActivity.onDeclineClicked(this.activity, view);
                return;
            case 3:
                EquityTermsConditionsActivity.onUploadClicked(this.activity, view);
                return;
            default:
                EquityTermsConditionsActivity.onUploadSheetCancelClicked(this.activity, view);
                return;
        }
    }
}
