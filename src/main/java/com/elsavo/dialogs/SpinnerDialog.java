package com.elsavo.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.elsavo.callbacks.GroupViewCallbacks;

/**
 * A single-choice picker. The picked index goes to the listener together with the id of the view
 * that opened the picker, and the dialog closes.
 */
public class SpinnerDialog extends AlertDialog.Builder {

    public SpinnerDialog(Context context, String title, String[] items,
                         final GroupViewCallbacks.OnItemPickedListener listener,
                         int selectedItem, final View caller) {
        super(context);
        setTitle(title);
        setSingleChoiceItems(items, selectedItem, (dialog, which) -> {
            dialog.dismiss();
            listener.onItemPick(which, caller.getId());
        });
        setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
    }
}
