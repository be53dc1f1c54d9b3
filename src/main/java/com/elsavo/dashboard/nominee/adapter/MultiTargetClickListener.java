package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder;

import kotlin.jvm.functions.Function2;

/**
 * Unlike the other listeners, kind is not a parameter. Each constructor sets it, so target and
 * payload always have the types its case casts to.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to; set by the constructor used.
    public final int kind;

    public final Object target;

    public final Object payload;

    /**
     * Captured once at construction; it does not follow the item if the list changes afterwards.
     */
    public final int position;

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

    /**
     * Kind 2 is handled by the default branch, which catches every value but 0 and 1. A new
     * constructor needs its own case before default, or it runs this handler and fails the cast.
     */
    public MultiTargetClickListener(MessagesBaseViewHolder target, int position, String payload) {
        this.kind = 2;
        this.position = position;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NomineeSelectAdapter.RegularViewHolder.onItemClick((Function2) target, position, (NomineeSelectAdapter.RegularViewHolder) payload, view);
                return;
            case 1:
                MFInvestmentBasketFragment.onCreateMandateClick((BottomSheetDialog) target, (MFInvestmentBasketFragment) payload, position, view);
                return;
            default:
                MessagesBaseViewHolder.CampaignsSuggestionsAdapter.a(position, (MessagesBaseViewHolder) target, (String) payload, view);
                return;
        }
    }
}
