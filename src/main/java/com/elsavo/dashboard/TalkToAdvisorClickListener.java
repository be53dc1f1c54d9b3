/*
 * Sends a click on to the stored TalkToAdvisorFragment along with the clicked view. Type 0 calls
 * handleConfirm, and every other value, negatives included, calls handleCancel.
 */
package com.elsavo.dashboard;

import android.view.View;

public final class TalkToAdvisorClickListener implements View.OnClickListener {
    public final int type;
    public final TalkToAdvisorFragment fragment;

    public TalkToAdvisorClickListener(TalkToAdvisorFragment talkToAdvisorFragment, int type) {
        this.type = type;
        this.fragment = talkToAdvisorFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.handleConfirm(view);
                return;
            default:
                this.fragment.handleCancel(view);
                return;
        }
    }
}
