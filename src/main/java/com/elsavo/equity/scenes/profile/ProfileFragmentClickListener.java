package com.elsavo.equity.scenes.profile;

import android.view.View;

/**
 * Maps clickType to a ProfileFragment handler: 0 dials the advisor, 1 is cash margin view, 2 cash
 * margin detail, 3 nominee flow, 4 nominee opt-in, 5 manage cash, 6 investor switch, 7 terms, 8
 * refresh.
 */
public final class ProfileFragmentClickListener implements View.OnClickListener {
    public final int clickType;
    public final ProfileFragment fragment;

    public ProfileFragmentClickListener(ProfileFragment profileFragment, int n) {
        this.clickType = n;
        this.fragment = profileFragment;
    }

    public final void onClick(View view) {
        // Any value outside 0 to 8 runs onSendEmailClick instead of throwing.
        switch (this.clickType) {
            default: {
                ProfileFragment.onSendEmailClick(this.fragment, view);
                return;
            }
            case 8: {
                ProfileFragment.onRefreshClick(this.fragment, view);
                return;
            }
            case 7: {
                ProfileFragment.onTermsClick(this.fragment, view);
                return;
            }
            case 6: {
                ProfileFragment.onInvestorSwitchClick(this.fragment, view);
                return;
            }
            case 5: {
                ProfileFragment.onManageCashClick(this.fragment, view);
                return;
            }
            case 4: {
                ProfileFragment.onOptInNomineeClick(this.fragment, view);
                return;
            }
            case 3: {
                ProfileFragment.onNomineeFlowClick(this.fragment, view);
                return;
            }
            case 2: {
                ProfileFragment.onCashMarginDetailClick(this.fragment, view);
                return;
            }
            case 1: {
                ProfileFragment.onCashMarginViewClick(this.fragment, view);
                return;
            }
            case 0: 
        }
        ProfileFragment.onDialAdvisorClick(this.fragment, view);
    }
}
