/*
 * Forwards view clicks to one of three static PrechatFormFragment handlers chosen by type: 0 goes
 * to the campaign field holder, 1 to the consent field holder, and anything else to the fragment
 * itself. The stored target is cast separately in each branch, so its class must match the type.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments;

import android.view.View;

public final class PrechatFormClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PrechatFormClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrechatFormFragment.CampaignFieldViewHolder.bind$lambda4((PrechatFormFragment.CampaignFieldViewHolder) this.target, view);
                return;
            case 1:
                PrechatFormFragment.ConsentFieldViewHolder.bind$lambda2((PrechatFormFragment.ConsentFieldViewHolder) this.target, view);
                return;
            // Only this branch casts target to the fragment; the other two expect view holder
            // instances.
            default:
                PrechatFormFragment.generateSalesIQChat$lambda17((PrechatFormFragment) this.target, view);
                return;
        }
    }
}
