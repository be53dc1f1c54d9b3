/*
 * Routes an editor action from a TextView to one of three static handlers, with type choosing the
 * handler and how target and extra are cast. The handler's boolean is returned unchanged and tells
 * the TextView whether the action was consumed.
 */
package com.elsavo.customviews;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elsavo.databinding.MergeEditTextAmountViewBinding;
import com.elsavo.databinding.NomineeAllocationViewBinding;
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestorGoalSelectionAdapter;

public final class EditorActionDispatcher implements android.widget.TextView.OnEditorActionListener {
    public final Object extra;
    public final Object target;
    public final int type;

    public EditorActionDispatcher(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Types 0 and 1 are fixed, and any other value, negative ones included, goes to the view
        // holder route. Argument order differs: type 0 treats target as the binding, while type 1
        // treats it as the view.
        switch (this.type) {
            case 0:
                return CustomEditTextAmountView.handleEditorAction((MergeEditTextAmountViewBinding) this.target, (CustomEditTextAmountView) this.extra, v, actionId, event);
            case 1:
                return NomineeAllocationView.onEditorAction((NomineeAllocationView) this.target, (NomineeAllocationViewBinding) this.extra, v, actionId, event);
            default:
                return MFInvestorGoalSelectionAdapter.ViewHolder.handleEditorAction((MFInvestorGoalSelectionAdapter.ViewHolder) this.target, (MFInvestorGoalSelectionAdapter) this.extra, v, actionId, event);
        }
    }
}
