/*
 * Handles two unrelated clicks with one class. Each constructor fixes kind and stores a target and
 * a payload, and onClick casts them back to the types that constructor took.
 */
package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function2;

public final class MultiTargetClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to; set by the constructor used.
    public final int kind;

    public final Object target;

    public final Object payload;

    public final int position;

    /**
     * For kind 0, position is fixed here at construction, while the holder's adapter position is
     * read at click time, so the callback receives both values.
     */
    public MultiTargetClickListener(Function2 target, int position, NomineeSelectAdapter.RegularViewHolder payload) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    public MultiTargetClickListener(BottomSheetDialog target, MFInvestmentBasketFragment payload, int position) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((Function2) target).invoke(position, ((NomineeSelectAdapter.RegularViewHolder) payload).getBindingAdapterPosition());
                return;
            // The sheet is closed first, and then onCreateMandate receives the position stored at
            // construction.
            case 1:
                ((BottomSheetDialog) target).dismiss();
                ((MFInvestmentBasketFragment) payload).onCreateMandate(position);
                return;
            // Unreachable, because the only two constructors set kind to 0 or 1.
            default:
                return;
        }
    }
}
