/*
 * A dialog button listener that binds a ChatFragment and a Message and, when a button is pressed,
 * forwards them with the dialog and button index to one of three ChatFragment handlers chosen by
 * type. Type 0 goes to onMessageDialogClick, type 1 to onClick$lambda12$lambda11 and anything else
 * to onMessageActionConfirm.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class MessageDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ChatFragment fragment;
    /**
     * Captured at construction, so the handler acts on this exact instance rather than looking the
     * message up again.
     */
    public final Message message;

    public MessageDialogClickListener(ChatFragment fragment, Message message, int type) {
        this.type = type;
        this.fragment = fragment;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ChatFragment.onMessageDialogClick(this.fragment, this.message, dialogInterface, i);
                return;
            case 1:
                ChatFragment.onClick$lambda12$lambda11(this.fragment, this.message, dialogInterface, i);
                return;
            default:
                ChatFragment.onMessageActionConfirm(this.fragment, this.message, dialogInterface, i);
                return;
        }
    }
}
