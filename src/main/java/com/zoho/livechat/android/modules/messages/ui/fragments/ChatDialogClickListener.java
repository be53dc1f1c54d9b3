/*
 * A dialog button listener that binds a ChatFragment and one untyped argument and forwards them,
 * with the dialog and button index, to one of four handlers chosen by type. The argument is a
 * MessageOperationData for 0, an ArrayList for 1, an EditText for 2 and a Channel.Department for
 * any other value.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet;

import java.util.ArrayList;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ChatFragment fragment;
    /**
     * Cast in each branch to the class its type requires, so a mismatch only surfaces as
     * ClassCastException when a button is pressed.
     */
    public final Object argument;

    public ChatDialogClickListener(ChatFragment fragment, Object argument, int type) {
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ChatFragment$messageActionsBottomSheetView$2$1.onClick$lambda12((MessageActionsBottomSheet.MessageOperationData) this.argument, this.fragment, dialogInterface, i);
                return;
            case 1:
                ChatFragment$onRequestLog$1$1$1.onClick$lambda4(this.fragment, (ArrayList) this.argument, dialogInterface, i);
                return;
            case 2:
                ChatFragment.onTextInputDialogClick((EditText) this.argument, this.fragment, dialogInterface, i);
                return;
            default:
                ChatFragment.onDepartmentDialogClick(this.fragment, (Channel.Department) this.argument, dialogInterface, i);
                return;
        }
    }

    /**
     * Sets the same fields as the first constructor but takes the argument first; both require the
     * caller to pass the type.
     */
    public ChatDialogClickListener(Object argument, ChatFragment fragment, int type) {
        this.type = type;
        this.argument = argument;
        this.fragment = fragment;
    }
}
