/*
 * A dialog button listener binding a SalesIQChat and a ChatFragment; the constructor's parameter
 * order picks the handler, so no type argument is passed.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;

public final class SalesIQChatDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final SalesIQChat chat;
    public final ChatFragment fragment;

    /**
     * Chat-first order sets type 1, which routes clicks to onChatDialogDecline.
     */
    public SalesIQChatDialogListener(SalesIQChat chat, ChatFragment fragment) {
        this.type = 1;
        this.chat = chat;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ChatFragment.onChatDialogConfirm(this.chat, this.fragment, dialogInterface, i);
                return;
            default:
                ChatFragment.onChatDialogDecline(this.chat, this.fragment, dialogInterface, i);
                return;
        }
    }

    /**
     * Fragment-first order sets type 0, which routes clicks to onChatDialogConfirm; swapping the
     * arguments therefore swaps the behaviour.
     */
    public SalesIQChatDialogListener(ChatFragment fragment, SalesIQChat chat) {
        this.type = 0;
        this.fragment = fragment;
        this.chat = chat;
    }
}
