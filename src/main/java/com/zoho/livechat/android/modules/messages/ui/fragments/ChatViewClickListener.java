/*
 * A click listener with two bound objects. For type 0 they are a WindowManager and a View, passed
 * to a share-confirmation handler; for any other type they are a ChatViewHolder and a
 * ChatFragment, passed to onChatViewHolderClick. The clicked view always goes last.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.view.View;
import android.view.WindowManager;

import com.zoho.livechat.android.ui.ChatViewHolder;

public final class ChatViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ChatViewClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChatFragment$shareConfirmation$1.shareConfirmation$lambda18$lambda17$lambda16((WindowManager) this.first, (View) this.second, view);
                return;
            default:
                ChatFragment.onChatViewHolderClick((ChatViewHolder) this.first, (ChatFragment) this.second, view);
                return;
        }
    }
}
