/*
 * A dialog cancel listener that binds a ChatFragment and a String, then on cancel forwards both,
 * together with the dialog, to one of three ChatFragment handlers chosen by type.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final ChatFragment fragment;
    public final String argument;

    public ChatCancelListener(ChatFragment fragment, String argument, int type) {
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Types 0 and 1 select the dialog and prompt handlers; every other value, not just 2,
        // reaches onRequestCancelled.
        switch (this.type) {
            case 0:
                ChatFragment.onDialogCancelled(this.fragment, this.argument, dialogInterface);
                return;
            case 1:
                ChatFragment.onPromptCancelled(this.fragment, this.argument, dialogInterface);
                return;
            default:
                ChatFragment.onRequestCancelled(this.fragment, this.argument, dialogInterface);
                return;
        }
    }
}
