/*
 * Forwards clicks on a SalesIQActivity floating action button to one of three static handlers in
 * SalesIQActivity$handleFABs$1, chosen by the type given at construction, and passes each one the
 * activity and the clicked view.
 */
package com.zoho.livechat.android.modules.common.ui.activities;

import android.view.View;

public final class SalesIQFabClickListener implements View.OnClickListener {
    public final int type;
    public final SalesIQActivity activity;

    public SalesIQFabClickListener(SalesIQActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SalesIQActivity$handleFABs$1.start$lambda0(this.activity, view);
                return;
            case 1:
                SalesIQActivity$handleFABs$1.resume$lambda1(this.activity, view);
                return;
            // Every type other than 0 and 1 reaches newIssue$lambda3, so an unknown type still
            // acts on a click instead of being ignored.
            default:
                SalesIQActivity$handleFABs$1.newIssue$lambda3(this.activity, view);
                return;
        }
    }
}
