package com.elsavo.referral.view;

import android.app.Dialog;
import android.view.View;

import com.elsavo.scenes.upi.UPIAppListingRecyclerViewAdapter;
import com.elsavo.utils.AppRater;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.zoho.livechat.android.modules.conversations.ui.viewholders.CallHistoryItemViewHolder;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewholders.ResourceHeaderViewHolder;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

// Shared click listener; the type selects which handler receives the target.
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                FIReferralRewardsFragment.onReferNowClicked((FIReferralRewardsFragment) this.target, view);
                return;
            case 1:
                FIReferralUnLockCouponFragment.onReferralAnimationClick((FIReferralUnLockCouponFragment) this.target, view);
                return;
            case 2:
                FIShareReferralFragment.onCopyLinkClick((FIShareReferralFragment) this.target, view);
                return;
            case 3:
                UPIAppListingRecyclerViewAdapter.UPIAppItemViewHolder.onItemClick((UPIAppListingRecyclerViewAdapter.UPIAppItemViewHolder) this.target, view);
                return;
            case 4:
                AppRater.onDialogButtonClick((Dialog) this.target, view);
                return;
            case 5:
                MaterialDatePicker.b((MaterialDatePicker) this.target, view);
                return;
            case 6:
                CallHistoryItemViewHolder.b((CallHistoryItemViewHolder) this.target, view);
                return;
            case 7:
                ResourceHeaderViewHolder.a((ResourceHeaderViewHolder) this.target, view);
                return;
            default:
                WebviewFragment.m((WebviewFragment) this.target, view);
                return;
        }
    }
}
