/*
 * Routes clicks on the change-password screen's visibility toggles to the matching static method
 * on ChangePasswordActivity, chosen by an action id fixed at construction.
 */
package com.elsavo.login.view;

import android.view.View;

import com.elsavo.databinding.ActivityChangePasswordBinding;

public final class ChangePasswordClickHandler implements View.OnClickListener {
    /**
     * Selects which password field this handler toggles; set once and never changed.
     */
    public final int actionId;
    public final ActivityChangePasswordBinding binding;
    public final ChangePasswordActivity activity;

    public ChangePasswordClickHandler(ChangePasswordActivity activity, ActivityChangePasswordBinding binding, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // 0 toggles the old password and 1 the confirm field; any other value, such as 2 or −1,
        // toggles the new password.
        switch (actionId) {
            case 0:
                ChangePasswordActivity.toggleOldPasswordVisibility(this.activity, this.binding, view);
                return;
            case 1:
                ChangePasswordActivity.toggleConfirmPasswordVisibility(this.activity, this.binding, view);
                return;
            default:
                ChangePasswordActivity.toggleNewPasswordVisibility(this.activity, this.binding, view);
        }
    }
}
