/*
 * Click listener for one referral reward row that hands the click to a static handler on
 * FIReferralRewardsAdapter.Companion. The holder, adapter and referee are captured when the
 * listener is built and passed through unchanged, together with the clicked view. The position
 * value only chooses which of the two handlers receives them.
 */
package com.elsavo.referral.adapter;

import android.view.View;

import com.elsavo.mutualfund.services.model.enumeration.FIRewardReferee;

public final class ReferralRewardClickListener implements View.OnClickListener {
    public final FIReferralRewardsAdapter adapter;
    public final FIReferralRewardsAdapter.ViewHolder holder;
    public final FIRewardReferee referee;
    public final int position;

    public ReferralRewardClickListener(FIReferralRewardsAdapter.ViewHolder viewHolder, FIReferralRewardsAdapter adapter, FIRewardReferee referee, int i) {
        this.position = i;
        this.holder = viewHolder;
        this.adapter = adapter;
        this.referee = referee;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 picks the card handler; every other value, including negatives, goes to the
        // animation handler.
        switch (this.position) {
            case 0:
                FIReferralRewardsAdapter.Companion.onCardClick(this.holder, this.adapter, this.referee, view);
                return;
            default:
                FIReferralRewardsAdapter.Companion.onAnimationClick(this.holder, this.adapter, this.referee, view);
                return;
        }
    }
}
