/*
 * Pairs a payment type label with its pending payments. Equality uses both fields, and the list is
 * compared element by element.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter

import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme

data class PendingPaymentParentList(val paymentType:String,val paymentList:ArrayList<MFPendingPaymentScheme>){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingPaymentParentList) return false
        if (paymentType != other.paymentType) return false
        if (paymentList != other.paymentList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = paymentType.hashCode()
        // Multiplying by 31 before adding combines both hashes, so objects that are equal hash
        // equally.
        result = 31 * result + paymentList.hashCode()
        return result
    }
}
