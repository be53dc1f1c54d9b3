/*
 * Forwards each transaction ID unchanged to the wrapped cancel callback.
 */
package com.elsavo.equity.scenes.ipo.screens

class CancelTransactionHandler(private val onCancelClicked: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(transactionID: String) {
        onCancelClicked(transactionID)
    }
}
