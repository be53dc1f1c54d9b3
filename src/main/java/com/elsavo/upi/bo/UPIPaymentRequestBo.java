/*
 * Holds the fields of a UPI payment request, each bound to a JSON key through Gson's
 * SerializedName annotation, so the Java name often differs from the wire name. Fields are
 * package-private and only the amount has a setter, so other classes read values through the
 * getters. The whitelisted accounts are the one field handed out in a different form: the getter
 * turns the list back into a JSON string.
 */
package com.elsavo.upi.bo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UPIPaymentRequestBo {

    public String getPspTransactionId() {
        return pspTransactionId;
    }
    public String getTransactionFor() {
        return transactionFor;
    }

    /**
     * Kept as a list here, but the getter below hands it out only as JSON text.
     */
    @SerializedName("whitelistedAccnts")
    ArrayList<WhitelistedAccnts> whitelistedAccnts;

    /**
     * The wire key "uid" fills userID.
     */
    @SerializedName("uid")
    String userID;

    public String getMerchantCode() {
        return merchantCode;
    }

    /**
     * The wire key "fiMerchantID" fills merchantCode.
     */
    @SerializedName("fiMerchantID")
    String merchantCode;

    @SerializedName("paymentID")
    String paymentID;

    @SerializedName("desc")
    String transactionNote;

    @SerializedName("amount")
    String amount;

    @SerializedName("payerIfsc")
    String payerIfscCode;

    @SerializedName("mno")
    String mobileNumber;

    @SerializedName("payerAccountNo")
    String payerAccountNo;

    @SerializedName("payeeName")
    String payeeName;

    @SerializedName("hpid")
    String hpId;

    /**
     * Serializes on every call rather than returning the list; a null list becomes the text
     * "null", and an empty list becomes "[]".
     */
    public String getWhitelistedAccnts() {
        Gson gson = new Gson();
       return gson.toJson(whitelistedAccnts);
    }

    public String getUserID() {
        return userID;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getTransactionNote() {
        return transactionNote;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayerIfscCode() {
        return payerIfscCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPayerAccountNo() {
        return payerAccountNo;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getHpId() {
        return hpId;
    }

    /**
     * The short key "frm" maps to transactionFor.
     */
    @SerializedName("frm")
    String transactionFor;

    @SerializedName("pspTransactionId")
    String pspTransactionId;

    public String getPayeeVPA() {
        return payeeVPA;
    }

    /**
     * The payee VPA is read from the key "fiUPIId", not from a key named after the field.
     */
    @SerializedName("fiUPIId")
    String payeeVPA;

    public String getMerchantTxnID() {
        return merchantTxnID;
    }

    @SerializedName("merchantTxnID")
    String merchantTxnID;

    /**
     * The only mutator; the value stays a string and is not checked for numeric format.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
