/*
 * Declares the shapes a dashboard response is read into. DashboardResponse wraps a code, a
 * description and a DashboardDataGson, whose public fields hold the equity, mutual fund, bond,
 * gold, fixed deposit, portfolio and holding profile sections. Most types only hold fields; the
 * few methods derive display values, such as a gain-or-loss flag from the minus sign in a number's
 * text, or "NA" for a missing CAGR. Apart from Product and the ProductName enum, every nested type
 * is an inner class, so creating one needs an enclosing DashboardGson.
 */
package com.elsavo.dashboard.BO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DashboardGson {

   /**
    * mPosition stays 0 and isUnderPending stays false until getFixedDepositList sets them on each
    * deposit it merges.
    */
   public class FixedDepositGsonInternal implements Serializable {
        private int mPosition = 0;
        private boolean isUnderPending = false;

        public int getmPosition() {
            return this.mPosition;
        }

        public boolean isUnderPending() {
            return this.isUnderPending;
        }

        public void setUnderPending(boolean isUnderPending) {
            this.isUnderPending = isUnderPending;
        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }
    }

    /**
     * Only carries code and desc beside data; nothing in these types reads them.
     */
    public class DashboardResponse {
        public int code;
        public DashboardDataGson data;
        public String desc;
        public DashboardResponse() {
        }
    }

    public class DashboardDataGson {
        /**
         * Forms the second group of the merged list, and each entry in it is flagged as pending.
         */
        public ArrayList<FixedDepositGson> PendingfixedDepositList;
        public Product allGrandTotal;
        public HashMap<String, MutualFundGson> allMFList;
        public ArrayList<Bond> bondList;
        public double AvailableStockCash;
        public String eqGain;
        public String eqInvestmentAmount;
        public Equity equityList;
        /**
         * Private, so callers reach it only through getFixedDepositList, merged with the pending
         * list.
         */
        private ArrayList<FixedDepositGson> fixedDepositList;
        public GoldList goldList;
        public ArrayList<Product> grandTotal;
        public String userCAGR;
        public ArrayList<HoldingProfileGson> hpList;
        public ArrayList<IDV3> holdingProfileList;
        public boolean isIAS = false;
        public String mfGain;
        public String mfInvestments;
        public ArrayList<Portfolio> portfolioList;
        public boolean showEkyc = false;

        public DashboardDataGson() {
        }

        // Active deposits first, then pending ones; positions are numbered from 1 within each group
        public ArrayList<FixedDepositGson> getFixedDepositList() {
            // Builds a new list on every call; it is empty, never null, when both sources are null
            // or empty.
            ArrayList<FixedDepositGson> arrayList = new ArrayList<>();
            if (this.fixedDepositList != null && this.fixedDepositList.size() > 0) {
                int i = 0;
                Iterator<FixedDepositGson> iterator = this.fixedDepositList.iterator();
                while (iterator.hasNext()) {
                    FixedDepositGson deposit = iterator.next();
                    // The counter is raised before use, so the first deposit gets 1. Example:
                    // three active and two pending deposits come out as positions 1, 2, 3 with the
                    // pending flag off, then 1, 2 with it on.
                    i++;
                    // Writes onto the deposit object itself, so the stored entries keep these
                    // values. A deposit found in both lists ends up with the pending group's
                    // position and flag.
                    deposit.setmPosition(i);
                    deposit.setUnderPending(false);
                    arrayList.add(deposit);
                }
            }
            if (this.PendingfixedDepositList != null && this.PendingfixedDepositList.size() > 0) {
                int pendingPosition = 0;
                Iterator<FixedDepositGson> pendingIterator = this.PendingfixedDepositList.iterator();
                while (pendingIterator.hasNext()) {
                    FixedDepositGson pendingDeposit = pendingIterator.next();
                    pendingPosition++;
                    pendingDeposit.setmPosition(pendingPosition);
                    pendingDeposit.setUnderPending(true);
                    arrayList.add(pendingDeposit);
                }
            }
            return arrayList;
        }
    }

    public class Equity {
        public ArrayList<IDV3> clientIds;
        public HashMap<String, ArrayList<EquityShareDetails>> equityShareDetailsHash;
        public ArrayList<IDV3> notActInvList;
        public Equity() {
        }
    }

    public class EquityShareDetails {
        public String availableCash;
        public String companyName;
        public double currentMarketValue;
        public double gainLossAmount;
        public double gainLossPercentage;
        public double investmentAmount;
        public double offerPrice;
        public int quantity;
        public String symbol;
        public String weightedAvgPrice;
        public boolean expanded = false;

        public EquityShareDetails() {
        }

        /**
         * Reads the sign from the decimal text of gainLossPercentage: -2.5 becomes "-2.5" and
         * gives false, while 0.0 and positive values give true.
         */
        public Boolean getgain_loss() {
            return !String.valueOf(this.gainLossPercentage).contains("-");
        }
    }

    /**
     * Gets its position and pending state from FixedDepositGsonInternal; docStatus can be read
     * only through getDocStatus.
     */
    public class FixedDepositGson extends FixedDepositGsonInternal implements Serializable {
        public int companyID;
        public String companyName;
        private String docStatus;
        public String durationType;
        public String fdActivatedDate;
        public String fixedDepositId;
        public String holdingProfileName;
        public double percentage;
        public String schemeName;
        public String status;
        public String strAmount;
        public String transactionDate;
        public int years;

        public FixedDepositGson() {
            super();
        }

        public String getDocStatus() {
            return this.docStatus;
        }
    }

    public class GoldList {
        public ArrayList<GoldTransaction> transactionList;
        public GoldList() {
        }
    }

    public class GoldTransaction {
        public String folioNumber;
        public double nav;
        public String portfolioName;
        public int schemeCode;
        public String schemeName;
        public double totalAmt;
        public double units;
        public GoldTransaction() {
        }
    }

    public class TransactionDate {
        public String date;
        public TransactionDate() {
        }
    }

    public class MutualFundGson {
        public ArrayList<MFHolding> Holding;
        public ArrayList<MFHolding> OfflineHolding;
        public ArrayList<MFPending> Pending;

        public MutualFundGson() {
        }
    }

    public class Bond {
        public String amount;
        public String bondId;
        public String companyName;
        public String dpID;
        public String investorName;
        public String noOfUnits;
        public String transactionDate;
        public Bond() {
        }
    }

    public class MFPending {
        public String amount;
        public String dispUnits;
        public String folioNumber;
        public long holdingProfileId;
        public long portfolioId;
        public int schemeCode;
        public String schemeName;
        public String transType;
        public TransactionDate transactionDate;
        public int units;
        public int userTransRefID;
        public MFPending() {
        }
    }

    public class MFHolding {
        public String acp;
        public String amcCode;
        public String cig;
        public String CAGR;
        public String folioNumber;
        public String gain;
        public String gainPercent;
        public double grandTotalAmt;
        public long holdingProfileId;
        public long investorId;
        public boolean isStpEligible;
        public double nav;
        public String navDate;
        public String navHist;
        public double percentage;
        public int plan;
        public long portfolioId;
        public String portfolioName;
        public int positionId;
        public int rating;
        public int schemeCode;
        public String schemeName;
        public String todayChange;
        public String totalGain;
        public String totalGainPercent;
        public double totalAmt;
        public double units;
        public String totalInvestmentAmount;
        public boolean showReturns = false;

        public MFHolding() {
        }

        /**
         * True unless the CAGR text contains a minus sign anywhere, so "-3.1" gives false. CAGR
         * must not be null, or this throws NullPointerException.
         */
        public Boolean gainOrLoss() {
            return !this.CAGR.contains("-");
        }
    }

    public class Portfolio {
        public String CAGR;
        public String offCAGR;
        public int portfolioId;
        public String portfolioName;
        public String portfolioType;
        public String smartPortfolioName;

        public Portfolio() {
        }

        /**
         * Returns CAGR as it is, except that null, empty or "Not computed" in any letter case
         * returns "NA"; for example "NOT COMPUTED" gives "NA" and "12.4" gives "12.4".
         */
        public String getCAGR() {
            try {
                if (this.CAGR != null && this.CAGR.length() > 0 && !this.CAGR.equalsIgnoreCase("Not computed")) {
                    return this.CAGR;
                }
                return "NA";
            } catch (Exception e) {
                return this.CAGR;
            }
        }
    }

    public enum ProductName {
        MF,
        EQ,
        FD,
        GOLD,
        UP_SIP
    }

    public static class Product {
        public String change;
        public String changePercent;
        public String grandTotal;
        public String investmentAmount;
        public String productType;
        public String returnsValue;
        public String totalCash;

        public Product() {
        }

        /**
         * True when changePercent has no minus sign, so "-0.8" gives false. A null changePercent
         * throws inside the try and comes back as true.
         */
        public Boolean getgain_loss() {
            try {
                return this.changePercent.indexOf("-") == -1;
            } catch (Exception e) {
                return true;
            }
        }
    }

    /**
     * Inherits the selected and non-activated flags from InvestorView, so each entry carries its
     * own copy of them.
     */
    public class IDV3 extends InvestorView implements Serializable {
        public String desc;
        public String id;
        public String v2;
        public String v3;
        public String value;

        public IDV3() {
        }

        /**
         * The text form is desc alone, or null if desc is unset, so anything that converts an IDV3
         * to a string shows its description.
         */
        @Override
        public String toString() {
            return this.desc;
        }
    }

    public class HoldingProfileGson implements Serializable {
        public String allowTransact;
        public IDV3 countryCode;
        public String desc;
        public int holdingProfileId;
        public String id;
        public String investorLimit;
        public String investorName;
        public String newKYC;
        public String pan;
        public String value;

        public HoldingProfileGson() {
        }
    }

}
