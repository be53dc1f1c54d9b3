/*
 * Invoking it passes the depository-name help type to the dialog opener.
 */
package com.elsavo.equity.scenes.ipo.screens

class IPODPIDCardDepositoryNameHelpAction(private val showHelpDialog: (HelpDialogType) -> Unit) : () -> Unit {
    override fun invoke() = showHelpDialog(HelpDialogType.DEPOSITORY_NAME)
}
