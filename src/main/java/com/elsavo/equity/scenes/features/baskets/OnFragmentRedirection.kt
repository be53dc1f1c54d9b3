/*
 * Declares the single callback run when a transaction is selected.
 */
package com.elsavo.equity.scenes.features.baskets

interface OnFragmentRedirection {
    fun onTransactionSelected()
}
