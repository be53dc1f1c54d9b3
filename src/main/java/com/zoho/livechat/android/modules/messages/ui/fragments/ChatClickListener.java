/*
 * Holds only a type: the clicked view goes to ChatFragment.onViewClick for type 0 and to
 * onSecondaryViewClick for any other type.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
    public final int type;

    public ChatClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChatFragment.onViewClick(view);
                return;
            default:
                ChatFragment.onSecondaryViewClick(view);
                return;
        }
    }
}
