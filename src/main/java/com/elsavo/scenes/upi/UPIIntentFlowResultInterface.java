/*
 * Callback contract for reporting a UPI transaction's outcome as one string.
 */
package com.elsavo.scenes.upi;

public interface UPIIntentFlowResultInterface {

    void upiTransactionResult(String result);

}
