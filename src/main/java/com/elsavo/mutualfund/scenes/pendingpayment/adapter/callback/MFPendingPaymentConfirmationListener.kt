/*
 * Callbacks for resolving a bank name by id, reporting an amount by row position, and two tap
 * events.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback

interface MFPendingPaymentConfirmationListener {
    fun getBankName(bankId: String): String
    fun updateAmount(position: Int, amount: Double)
    fun onTermsAndConditionsSelection()
    fun onSEBIRegulationClickSelection()
}
