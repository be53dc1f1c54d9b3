/*
 * Sends a click from a view of the MF UPI intent-flow bottom sheet to one handler on the fragment.
 * The handler is chosen by the action id fixed when the listener is built.
 */
package com.elsavo.scenes.upi;

import android.view.View;

public final class MFUPIIntentFlowClickListener implements View.OnClickListener {
    public final int actionId;
    public final MFUPIIntentFlowBottomSheetDialogFragment fragment;
    public MFUPIIntentFlowClickListener(MFUPIIntentFlowBottomSheetDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 is proceed, 1 is the question-mark icon and 2 is the terms check box. Any other id,
        // negative ones included, goes to the use-other-app handler.
        switch (this.actionId) {
            case 0:
                this.fragment.onProceedButtonClicked();
                return;
            case 1:
                this.fragment.onQuestionMArkIconClicked();
                return;
            case 2:
                this.fragment.onTermsAndConditionCheckBoxChanged();
                return;
            default:
                this.fragment.onUseOtherAppLabelClicked();
                return;
        }
    }
}
