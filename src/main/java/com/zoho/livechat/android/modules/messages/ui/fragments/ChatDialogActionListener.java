/*
 * A dialog button listener that binds a ChatFragment and a String and, on each click, forwards
 * them with the dialog and the button index to one of ten static handlers chosen by type. Types 0
 * and 1 reach handlers in nested ChatFragment classes, types 2 to 8 reach specific ChatFragment
 * dialog-action methods, and any other type reaches onCloseDialogClick.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatDialogActionListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ChatFragment fragment;
    public final String argument;

    public ChatDialogActionListener(ChatFragment fragment, String argument, int type) {
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // type never changes after construction, so each instance routes every click to the same
        // handler.
        switch (this.type) {
            case 0:
                ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1.onClick$lambda14$lambda13$lambda12(this.fragment, this.argument, dialogInterface, i);
                return;
            case 1:
                ChatFragment$onClick$2.onConsentDialogClick$lambda3$lambda2(this.fragment, this.argument, dialogInterface, i);
                return;
            case 2:
                ChatFragment.onDialogButtonClick(this.fragment, this.argument, dialogInterface, i);
                return;
            case 3:
                ChatFragment.onConfirmDialogClick(this.fragment, this.argument, dialogInterface, i);
                return;
            case 4:
                ChatFragment.onAcceptDialogClick(this.fragment, this.argument, dialogInterface, i);
                return;
            case 5:
                ChatFragment.onDeclineDialogClick(this.fragment, this.argument, dialogInterface, i);
                return;
            case 6:
                ChatFragment.onPositiveDialogClick(this.fragment, this.argument, dialogInterface, i);
                return;
            case 7:
                ChatFragment.onNegativeDialogClick(this.fragment, this.argument, dialogInterface, i);
                return;
            case 8:
                ChatFragment.onNeutralDialogClick(this.fragment, this.argument, dialogInterface, i);
                return;
            default:
                ChatFragment.onCloseDialogClick(this.fragment, this.argument, dialogInterface, i);
                return;
        }
    }

    /**
     * Shortcut for the onDialogButtonClick route; putting the String first is what separates it
     * from the three-argument constructor.
     */
    public ChatDialogActionListener(String argument, ChatFragment fragment) {
        this.type = 2;
        this.argument = argument;
        this.fragment = fragment;
    }
}
