/*
 * Sends clicks from the nominee declaration include to one of two ProfileFragment static handlers,
 * passing the fragment, the include's binding and the clicked view.
 */
package com.elsavo.equity.scenes.profile;

import android.view.View;

import com.elsavo.databinding.IncludeNomineeDeclarationBinding;

public final class ProfileNomineeClickListener implements View.OnClickListener {
    public final int clickType;
    public final IncludeNomineeDeclarationBinding binding;
    public final ProfileFragment fragment;

    public ProfileNomineeClickListener(ProfileFragment profileFragment, IncludeNomineeDeclarationBinding includeNomineeDeclarationBinding, int n) {
        this.clickType = n;
        this.fragment = profileFragment;
        this.binding = includeNomineeDeclarationBinding;
    }

    public final void onClick(View view) {
        // Type 0 skips the switch body and reaches the declaration handler after it; every other
        // type, negatives included, goes to the not-declared handler and returns.
        switch (this.clickType) {
            default: {
                ProfileFragment.onNotDeclaredClick(this.fragment, this.binding, view);
                return;
            }
            case 0: 
        }
        ProfileFragment.onNomineeDeclarationClick(this.fragment, this.binding, view);
    }
}
