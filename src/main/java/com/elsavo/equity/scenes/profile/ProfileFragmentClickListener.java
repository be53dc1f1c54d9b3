/*
 * Routes clicks on profile screen controls to ProfileFragment actions, picking the action by the
 * click type given at construction.
 */
package com.elsavo.equity.scenes.profile;

import android.view.View;

/**
 * Maps clickType to a ProfileFragment member: 5 manage cash, 6 investor switch, 8 refresh (the
 * error view's retry).
 */
public final class ProfileFragmentClickListener implements View.OnClickListener {
    public final int clickType;
    public final ProfileFragment fragment;

    public ProfileFragmentClickListener(ProfileFragment profileFragment, int n) {
        this.clickType = n;
        this.fragment = profileFragment;
    }

    public final void onClick(View view) {
        // Any type other than 5, 6 or 8 matches no case, so the click is ignored without error.
        switch (this.clickType) {
            case 8: {
                this.fragment.fetchUserProfile(0);
                return;
            }
            case 6: {
                this.fragment.setListAndShowBottomSheetDialog();
                return;
            }
            case 5: {
                this.fragment.redirectManageCash();
                return;
            }
        }
    }
}
