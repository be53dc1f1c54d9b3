/*
 * Routes FragmentManager back-stack change notifications to one of three static handlers, picked
 * by the integer type set at construction. The untyped target is cast to whatever the chosen
 * handler expects.
 */
package com.zoho.livechat.android.modules.common.ui.activities;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int type;
    public final Object target;

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        switch (this.type) {
            case 0:
                PreChatFormActivity.attachFragmentToContainer$lambda0((PreChatFormActivity) this.target);
                return;
            case 1:
                SalesIQActivity.handleBackStackChanged((SalesIQActivity) this.target);
                return;
            default:
                // Any type other than 0 or 1 lands here, so the target must then be a Function0 or
                // the cast throws ClassCastException.
                SalesIQActivity.notifyBackStackChanged((Function0) this.target);
                return;
        }
    }

    public BackStackListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
