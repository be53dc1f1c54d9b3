/*
 * Sends a click from a view of the UPI intent-flow bottom sheet to one handler on the fragment,
 * chosen by the action id given at construction.
 */
package com.elsavo.scenes.upi;

import android.view.View;

public final class UPIIntentFlowClickListener implements View.OnClickListener {
    public final int actionId;
    public final UPIIntentFlowBottomSheetDialogFragment fragment;
    public UPIIntentFlowClickListener(UPIIntentFlowBottomSheetDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The ids are numbered differently from the MF listener: 0 is use-other-app, 1 proceed, 2
        // question-mark, and any other value goes to the terms check box handler.
        switch (this.actionId) {
            case 0:
                this.fragment.onUseOtherAppLabelClicked();
                return;
            case 1:
                this.fragment.onProceedButtonClicked();
                return;
            case 2:
                this.fragment.onQuestionMArkIconClicked();
                return;
            default:
                this.fragment.onTermsAndConditionCheckBoxChanged();
                return;
        }
    }
}
