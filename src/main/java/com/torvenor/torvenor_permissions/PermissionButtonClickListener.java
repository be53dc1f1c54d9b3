/*
 * Sends a click from the permission rationale dialog to the activity's allow or deny handler. The
 * choice is made by the action code fixed at construction, and the dialog and clicked view are
 * passed along.
 */
package com.torvenor.torvenor_permissions;

import android.view.View;

public final class PermissionButtonClickListener implements View.OnClickListener {
    // 0 handles the allow button, anything else the deny button.
    public final int action;
    public final RationaleDialog host;

    /**
     * The arguments come as dialog then action code, the reverse of the field order.
     */
    public PermissionButtonClickListener(RationaleDialog dialog, int i) {
        this.action = i;
        this.host = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PermissionsActivity.onAllowClick(this.host, view);
                break;
            // Every non-zero code, negative ones included, goes to the deny handler.
            default:
                PermissionsActivity.onDenyClick(this.host, view);
                break;
        }
    }
}
