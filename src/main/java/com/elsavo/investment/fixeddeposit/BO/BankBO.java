/*
 * Holds one bank account's details for an investor: bank name, account number and type, branch
 * address and city, MICR and IFCS codes, account holder and PAN, plus transaction, KYC, NRI and
 * minor flags. Apart from setBankName, no method here writes a field, so values reach an instance
 * from outside this class and each getter just returns its field.
 */
package com.elsavo.investment.fixeddeposit.BO;

public class BankBO{
    private String value;
    private String bankName;
    /**
     * Starts at "0" instead of null, so getBankLookupId returns "0" for an instance whose lookup
     * id was never filled.
     */
    private String bankLookupId = "0";
    private String investorLimit;
    private String bankNameAccNo;
    private String bankAddress;
    private String bankCity;
    private String micrCode;
    private String ifcsCode;
    private String bankAccountType;
    /**
     * isOE and isNRI are primitives and read false when never set, while flags kept as strings,
     * such as allowTransact and isMinor, stay null.
     */
    private boolean isOE;
    private String newKYC;
    private String allowTransact;
    private boolean isNRI;
    private int holdingProfileId;
    private String accHolderName;
    private String pan;
    private String userBankId;
    private String bankAccountNo;
    private String investorName;
    private String isMinor;
    private  String SIPFormType;


    public String getAccHolderName() {
        return accHolderName;
    }

    public String getAllowTransact() {
        return allowTransact;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankLookupId() {
        return bankLookupId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNameAccNo() {
        return bankNameAccNo;
    }

    public int getHoldingProfileId() {
        return holdingProfileId;
    }

    public String getIfcsCode() {
        return ifcsCode;
    }

    public String getInvestorLimit() {
        return investorLimit;
    }

    public String getInvestorName() {
        return investorName;
    }

    public String getIsMinor() {
        return isMinor;
    }

    public boolean isNRI() {
        return isNRI;
    }

    public boolean isOE() {
        return isOE;
    }

    public String getMicrCode() {
        return micrCode;
    }

    public String getNewKYC() {
        return newKYC;
    }

    public String getPan() {
        return pan;
    }

    public String getSIPFormType() {
        return SIPFormType;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Converting a BankBO to text yields only its bank name, or null when the name was never set.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
