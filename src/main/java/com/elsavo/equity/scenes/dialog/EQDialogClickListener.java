/*
 * Callback that receives the EQDialog whose button was clicked; EQDialogBuilder passes it to
 * setPositive.
 */
package com.elsavo.equity.scenes.dialog;

public interface EQDialogClickListener {
    void onClick(EQDialog eqDialog);
}
