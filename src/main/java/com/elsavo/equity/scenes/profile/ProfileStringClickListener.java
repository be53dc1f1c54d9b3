/*
 * Handles clicks on the advisor's contact controls, passing the fragment, the stored text and the
 * clicked view to a ProfileFragment handler.
 */
package com.elsavo.equity.scenes.profile;

import android.view.View;

public final class ProfileStringClickListener implements View.OnClickListener {
    public final int clickType;
    public final ProfileFragment fragment;
    public final String text;

    public ProfileStringClickListener(ProfileFragment profileFragment, String string, int n) {
        this.clickType = n;
        this.fragment = profileFragment;
        this.text = string;
    }

    public final void onClick(View view) {
        // Type 0 reaches the call handler after the switch; all other types go to the email
        // handler.
        switch (this.clickType) {
            default: {
                ProfileFragment.onEmailAdvisorClick(this.fragment, this.text, view);
                return;
            }
            case 0: 
        }
        ProfileFragment.onCallAdvisorClick(this.fragment, this.text, view);
    }
}
