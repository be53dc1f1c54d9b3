/*
 * Models a response envelope with a numeric code, a description and a payload of cumulative
 * fixed-deposit data. The payload, CumulativeData, bundles the list of available schemes, a
 * fixed-deposit form with its holding profiles, and the investor's existing bank accounts as
 * BankBO objects. Each scheme is a Cumulative carrying tenure bounds, payout type, individual and
 * senior-citizen rates, and deposit limits both as numbers and as strings. Every member is a
 * getter, so an instance is filled from outside the class and then only read.
 */
package com.elsavo.investment.fixeddeposit.BO;

import java.util.List;

public class ResponseCumulatives {
    /**
     * code starts at 0, which getCode returns whenever no other value was assigned.
     */
    private int code = 0;
    private String desc;
    private CumulativeData data;

    public int getCode() {
        return code;
    }

    public CumulativeData getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * CumulativeData and FDForm are non-static inner classes: creating either one needs an
     * enclosing ResponseCumulatives, and each keeps a reference to it.
     */
    public class CumulativeData {
        /**
         * None of these fields is initialised, so any of the lists or the form reads null when it
         * was not filled.
         */
        private List<Cumulative> fixedDepositSchemeList;
        private FDForm fixedDepositForm;
        private List<BankBO> existingBankList ;

        public List<BankBO> getExistingBankList() {
            return existingBankList;
        }

        public FDForm getFixedDepositForm() {
            return fixedDepositForm;
        }

        public List<Cumulative> getFixedDepositSchemeList() {
            return fixedDepositSchemeList;
        }
    }

    /**
     * Keeps the form's state: chosen company and scheme, a reference ID, the holding profile both
     * as a string and as the holdingProfiles list, father or husband names and relationships for
     * up to three holders, amounts, interest and duration choices, and the user bank id.
     */
    public class FDForm {

        private int companyID;
        private int schemeAutoID;
        private String fixedDepositReferenceID;
        private String holdingProfile;
        private String interestSelection;
        private String fatherOrHusbandNameOne;
        private String fatherOrHusbandNameTwo;
        private String fatherOrHusbandNameThree;
        private String secondrelatishipFirstHolder;
        private String thirdrelatishipFirstHolder;
        /**
         * investedAmount is a double while minimumAmount is a string, so comparing them means
         * parsing the string first.
         */
        private double investedAmount;
        private String minimumAmount;
        private String interestType;
        private String durationType;
        private String userbankid;
        private List<HoldingProfileBO> holdingProfiles;

        public int getCompanyID() {
            return companyID;
        }

        public String getDurationType() {
            return durationType;
        }

        public String getFatherOrHusbandNameOne() {
            return fatherOrHusbandNameOne;
        }

        public String getFatherOrHusbandNameThree() {
            return fatherOrHusbandNameThree;
        }

        public String getFatherOrHusbandNameTwo() {
            return fatherOrHusbandNameTwo;
        }

        public String getFixedDepositReferenceID() {
            return fixedDepositReferenceID;
        }

        public String getHoldingProfile() {
            return holdingProfile;
        }

        public List<HoldingProfileBO> getHoldingProfiles() {
            return holdingProfiles;
        }

        public String getInterestSelection() {
            return interestSelection;
        }

        public String getInterestType() {
            return interestType;
        }

        public double getInvestedAmount() {
            return investedAmount;
        }

        public String getMinimumAmount() {
            return minimumAmount;
        }

        public int getSchemeAutoID() {
            return schemeAutoID;
        }

        public String getSecondrelatishipFirstHolder() {
            return secondrelatishipFirstHolder;
        }

        public String getThirdrelatishipFirstHolder() {
            return thirdrelatishipFirstHolder;
        }

        public String getUserbankid() {
            return userbankid;
        }
    }

    /**
     * Cumulative is a static nested class, unlike the other two, so it can be created without a
     * ResponseCumulatives instance.
     */
    public static class Cumulative{
        private int id;
        private int companyid;
        private String companyName;
        private String schemeName;
        private String templateName;
        private String fdSchemeType;
        private String period;
        /**
         * startPeriod and endPeriod are integer bounds kept beside the period string and
         * durationType; the class derives none of these from the others.
         */
        private int startPeriod;
        private int endPeriod;
        private String durationType;
        private String interestPayOutDate;
        private String interestPayOutType;
        private String onlineSupported;
        private double interestRateInd;
        private double intrestRateSeniorCitizen;
        /**
         * Each deposit limit exists both as a double and as a string field
         * (strminimumDepositAmount and the rest); the class never converts between them, so the
         * two can differ.
         */
        private double minimumDepositAmount;
        private double maxDepositIndAmount;
        private double maxDepositSeniorCitizenAmount;
        private int schemecode;
        private String compoundPayType;
        private String strminimumDepositAmount;
        private String strmaxDepositIndAmount;
        private String strmaxDepositSeniorCitizenAmount;

        public String getCompanyName() {
            return companyName;
        }

        public int getCompanyid() {
            return companyid;
        }

        public String getCompoundPayType() {
            return compoundPayType;
        }

        public String getDurationType() {
            return durationType;
        }

        public int getEndPeriod() {
            return endPeriod;
        }

        public String getFdSchemeType() {
            return fdSchemeType;
        }

        public int getId() {
            return id;
        }

        public String getInterestPayOutDate() {
            return interestPayOutDate;
        }

        public String getInterestPayOutType() {
            return interestPayOutType;
        }

        public double getInterestRateInd() {
            return interestRateInd;
        }

        public double getIntrestRateSeniorCitizen() {
            return intrestRateSeniorCitizen;
        }

        public double getMaxDepositIndAmount() {
            return maxDepositIndAmount;
        }

        public double getMaxDepositSeniorCitizenAmount() {
            return maxDepositSeniorCitizenAmount;
        }

        public double getMinimumDepositAmount() {
            return minimumDepositAmount;
        }

        public String getOnlineSupported() {
            return onlineSupported;
        }

        public String getPeriod() {
            return period;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public int getSchemecode() {
            return schemecode;
        }

        public int getStartPeriod() {
            return startPeriod;
        }

        public String getStrmaxDepositIndAmount() {
            return strmaxDepositIndAmount;
        }

        public String getStrmaxDepositSeniorCitizenAmount() {
            return strmaxDepositSeniorCitizenAmount;
        }

        public String getStrminimumDepositAmount() {
            return strminimumDepositAmount;
        }

        public String getTemplateName() {
            return templateName;
        }

        /**
         * The text form is just the scheme name, null when unset.
         */
        @Override
        public String toString() {
            return schemeName;
        }
    }
}
