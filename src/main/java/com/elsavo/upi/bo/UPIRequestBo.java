/*
 * Carries a merchant transaction ID, a payment ID and a transaction type, readable only through
 * getters.
 */
package com.elsavo.upi.bo;

public class UPIRequestBo {

    String merchantTxnID;
    String paymentid;
    String TransactionType;

    public String getMerchantTxnID() {
        return merchantTxnID;
    }

    public String getPaymentid() {
        return paymentid;
    }

    public String getTransactionType() {
        return TransactionType;
    }


}
