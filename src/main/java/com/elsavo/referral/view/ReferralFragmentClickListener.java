/*
 * Click listener for the referral screen that calls one of three actions on the FIReferralFragment
 * it holds. Action 0 opens the rewards screen and action 1 fetches the invitation link.
 */
package com.elsavo.referral.view;

import android.view.View;

public final class ReferralFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final FIReferralFragment fragment;

    public ReferralFragmentClickListener(FIReferralFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.navigateToMyRewardsScreen();
                return;
            case 1:
                this.fragment.getFiReferralViewModel().fetchInvitationLink();
                return;
            // Every other action value, e.g. 2 or -1, fetches the terms and conditions.
            default:
                this.fragment.getFiReferralViewModel().fetchReferralTermsAndConditions();
                return;
        }
    }
}
