/*
 * Invoking it passes the DP ID help type to the dialog opener.
 */
package com.elsavo.equity.scenes.ipo.screens

class IPODPIDCardDpIdHelpAction(private val showHelpDialog: (HelpDialogType) -> Unit) : () -> Unit {
    override fun invoke() = showHelpDialog(HelpDialogType.DP_ID)
}
