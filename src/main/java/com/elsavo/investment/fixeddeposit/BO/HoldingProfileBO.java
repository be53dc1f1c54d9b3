/*
 * Represents one holding profile of an investor together with the bank account tied to it,
 * carrying account, branch, PAN, KYC, NRI and minor details plus a country code. Instances come
 * from the no-argument constructor, which leaves everything at defaults, or from the four-argument
 * constructor that fills only the identifying and display fields. Apart from the public age field,
 * only the investor name can be changed after construction, and since toString returns it, that
 * name is what the object shows as text.
 */
package com.elsavo.investment.fixeddeposit.BO;

import com.elsavo.dashboard.BO.DashboardGson;

import java.io.Serializable;

public class HoldingProfileBO  implements Serializable {
    private static final long serialVersionUID = 1L;
    private int investorId;
    private String bankAccountNo;
    private String bankName;
    private String value;
    private String bankLookupId;
    private int holdingProfileId;
    private String accHolderName;
    private String allowTransact;
    private String bankCity;
    private String ifcsCode;
    private String investorName;
    private String micrCode;
    private String bankAddress;
    private String pan;
    private String bankAccountType;
    private String bankNameAccNo;
    private String investorLimit;
    private String isMinor;
    private String userBankId;
    private String SIPFormType;
    /**
     * Kept as the dashboard's IDV3 type rather than a plain string.
     */
    private DashboardGson.IDV3 countryCode;
    /**
     * isNRI is a string here, whereas BankBO keeps the same flag as a boolean, so callers compare
     * text instead of testing true or false.
     */
    private String isNRI;
    private boolean isOE;
    private String newKYC;
    /**
     * age is the only public field; it is read or written directly and has no accessor.
     */
    public String age;

    /**
     * Leaves every field at its default: null for objects, 0 for ints and false for isOE.
     */
    public HoldingProfileBO(){

    }

    /**
     * Only value, bankLookupId, holdingProfileId and investorName are assigned; every other field
     * keeps its default of null, zero or false.
     */
    public HoldingProfileBO(String value, String bankLookupId, int holdingProfileId, String investorName){
        this.value=value;
        this.bankLookupId=bankLookupId;
        this.holdingProfileId=holdingProfileId;
        this.investorName=investorName;

    }

    public String getAccHolderName() {
        return accHolderName;
    }

    public String getAllowTransact() {
        return allowTransact;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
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

    public DashboardGson.IDV3 getCountryCode() {
        return countryCode;
    }

    public int getHoldingProfileId() {
        return holdingProfileId;
    }

    public String getIfcsCode() {
        return ifcsCode;
    }

    public int getInvestorId() {
        return investorId;
    }

    public String getInvestorLimit() {
        return investorLimit;
    }

    public String getInvestorName() {
        return investorName;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    public String getIsMinor() {
        return isMinor;
    }

    public String getIsNRI() {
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

    @Override
    public String toString() {
        return investorName;
    }
}
