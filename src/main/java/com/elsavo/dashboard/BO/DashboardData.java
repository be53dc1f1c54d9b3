/*
 * Holds the dashboard figures in shared instances. shareData and profileData each create their own
 * DashboardData on first call and keep returning it, so the two never share fields.
 * setDashboardData copies a parsed DashboardDataGson response into the instance it is called on,
 * and the getters read those values back. Setters store lists and maps by reference without
 * copying, so a change made through a getter's result is seen by every later reader of the same
 * instance.
 */
package com.elsavo.dashboard.BO;

import java.util.ArrayList;
import java.util.HashMap;

public class DashboardData {
    /**
     * Backs shareData; it stays null until the first shareData call.
     */
    private static DashboardData data;
    /**
     * Backs profileData; it is a separate instance from data, so loading one never changes the
     * other.
     */
    private static DashboardData profileData;
    private DashboardGson.Product allGrandTotal;
    private HashMap<String, DashboardGson.MutualFundGson> allMFList;
    private ArrayList<DashboardGson.Bond> bondList;
    private String eqGain;
    private String eqInvestmentAmount;
    private DashboardGson.Equity equityList;
    /**
     * setDashboardData refreshes this only when it is called with account 0; calls for other
     * accounts leave it as it was.
     */
    private DashboardGson.Equity equityListForAllAccounts;
    private ArrayList<DashboardGson.FixedDepositGson> fixedDepositList;
    private DashboardGson.GoldList goldList;
    private ArrayList<DashboardGson.Product> grandTotalList;
    private ArrayList<DashboardGson.IDV3> holdingProfileIDV3List;
    private ArrayList<DashboardGson.HoldingProfileGson> holdingProfileList;
    private String mfGain;
    private String mfInvestments;
    private ArrayList<DashboardGson.Portfolio> portfolioList;
    private boolean showEkyc;
    /**
     * Starts as an empty string, but setDashboardData overwrites it with whatever userCAGR the
     * response holds, null included.
     */
    private String userCagr = "";
    private double availableStockCash = 0.0d;
    /**
     * Index passed to the last setDashboardData call, or 0 before any load.
     */
    private int selectedAccount = 0;
    /**
     * Changed only through setEkycFailed; setDashboardData never touches it.
     */
    private boolean ekycFailed = false;

    public static DashboardData profileData() {
        if (profileData == null) {
            profileData = new DashboardData();
        }
        return profileData;
    }

    /**
     * Private, so in this class allGrandTotal is set only through setDashboardData.
     */
    private void setAllGrandTotal(DashboardGson.Product product) {
        this.allGrandTotal = product;
    }

    public static DashboardData shareData() {
        if (data == null) {
            data = new DashboardData();
        }
        return data;
    }

    public DashboardGson.Product getAllGrandTotal() {
        return this.allGrandTotal;
    }

    public HashMap<String, DashboardGson.MutualFundGson> getAllMFList() {
        return this.allMFList;
    }

    public double getAvailableStockCash() {
        return this.availableStockCash;
    }

    public ArrayList<DashboardGson.Bond> getBondList() {
        return this.bondList;
    }

    public String getEqGain() {
        return this.eqGain;
    }

    public String getEqInvestmentAmount() {
        return this.eqInvestmentAmount;
    }

    public DashboardGson.Equity getEquityList() {
        return this.equityList;
    }

    public DashboardGson.Equity getEquityListForAllAccounts() {
        return this.equityListForAllAccounts;
    }

    public ArrayList<DashboardGson.FixedDepositGson> getFixedDepositList() {
        return this.fixedDepositList;
    }

    public DashboardGson.GoldList getGoldList() {
        return this.goldList;
    }

    public ArrayList<DashboardGson.Product> getGrandTotalList() {
        return this.grandTotalList;
    }

    public ArrayList<DashboardGson.IDV3> getHoldingProfileIDV3List() {
        return this.holdingProfileIDV3List;
    }

    public ArrayList<DashboardGson.HoldingProfileGson> getHoldingProfileList() {
        return this.holdingProfileList;
    }

    public String getMfGain() {
        return this.mfGain;
    }

    public String getMfInvestments() {
        return this.mfInvestments;
    }

    public ArrayList<DashboardGson.Portfolio> getPortfolioList() {
        return this.portfolioList;
    }

    public int getSelectedAccount() {
        return this.selectedAccount;
    }

    public String getUserCagr() {
        return this.userCagr;
    }

    public boolean isEkycFailed() {
        return this.ekycFailed;
    }

    public boolean isShowEkyc() {
        return this.showEkyc;
    }

    public void setAllMFList(HashMap<String, DashboardGson.MutualFundGson> allMFList) {
        this.allMFList = allMFList;
    }

    public void setAvailableStockCash(double availableStockCash) {
        this.availableStockCash = availableStockCash;
    }

    public void setBondList(ArrayList<DashboardGson.Bond> bondList) {
        this.bondList = bondList;
    }

    /**
     * Copies each response section into this instance in order and records i as the selected
     * account. Any failure is printed and swallowed, including a null response, which fails on the
     * first step. Steps already done stay applied and the later fields keep their old values.
     */
    public void setDashboardData(DashboardGson.DashboardDataGson dashboardDataGson, int i) {
        try {
            setAllGrandTotal(dashboardDataGson.allGrandTotal);
            setGrandTotalList(dashboardDataGson.grandTotal);
            setPortfolioList(dashboardDataGson.portfolioList);
            setAllMFList(dashboardDataGson.allMFList);
            setHoldingProfileIDV3List(dashboardDataGson.holdingProfileList);
            setBondList(dashboardDataGson.bondList);
            setGoldList(dashboardDataGson.goldList);
            // getFixedDepositList builds a new merged list on each call. It also rewrites the
            // position and pending flag on the deposit objects themselves.
            setFixedDepositList(dashboardDataGson.getFixedDepositList());
            setEquityList(dashboardDataGson.equityList);
            // Example: loading account 2 updates equityList only, and equityListForAllAccounts
            // keeps what the last account-0 load stored.
            if (i == 0) {
                setEquityListForAllAccounts(dashboardDataGson.equityList);
            }
            setMfGain(dashboardDataGson.mfGain);
            setEqGain(dashboardDataGson.eqGain);
            setEqInvestmentAmount(dashboardDataGson.eqInvestmentAmount);
            setMfInvestments(dashboardDataGson.mfInvestments);
            setHoldingProfileList(dashboardDataGson.hpList);
            // This runs after most sections are set, so if an earlier step throws, selectedAccount
            // keeps its previous value even though some sections have changed.
            setSelectedAccount(i);
            setShowEkyc(dashboardDataGson.showEkyc);
            // A primitive double, so this is never null; it is 0.0 unless the response object had
            // the value set.
            setAvailableStockCash(dashboardDataGson.AvailableStockCash);
            setUserCagr(dashboardDataGson.userCAGR);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setEkycFailed(boolean ekycFailed) {
        this.ekycFailed = ekycFailed;
    }

    public void setEqGain(String eqGain) {
        this.eqGain = eqGain;
    }

    public void setEqInvestmentAmount(String eqInvestmentAmount) {
        this.eqInvestmentAmount = eqInvestmentAmount;
    }

    public void setEquityList(DashboardGson.Equity equity) {
        this.equityList = equity;
    }

    public void setEquityListForAllAccounts(DashboardGson.Equity equity) {
        this.equityListForAllAccounts = equity;
    }

    public void setFixedDepositList(ArrayList<DashboardGson.FixedDepositGson> fixedDepositList) {
        this.fixedDepositList = fixedDepositList;
    }

    public void setGoldList(DashboardGson.GoldList goldList) {
        this.goldList = goldList;
    }

    public void setGrandTotalList(ArrayList<DashboardGson.Product> grandTotalList) {
        this.grandTotalList = grandTotalList;
    }

    public void setHoldingProfileIDV3List(ArrayList<DashboardGson.IDV3> holdingProfileIDV3List) {
        this.holdingProfileIDV3List = holdingProfileIDV3List;
    }

    public void setHoldingProfileList(ArrayList<DashboardGson.HoldingProfileGson> holdingProfileList) {
        this.holdingProfileList = holdingProfileList;
    }

    public void setMfGain(String mfGain) {
        this.mfGain = mfGain;
    }

    public void setMfInvestments(String mfInvestments) {
        this.mfInvestments = mfInvestments;
    }

    public void setPortfolioList(ArrayList<DashboardGson.Portfolio> portfolioList) {
        this.portfolioList = portfolioList;
    }

    public void setSelectedAccount(int selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public void setShowEkyc(boolean showEkyc) {
        this.showEkyc = showEkyc;
    }

    public void setUserCagr(String userCagr) {
        this.userCagr = userCagr;
    }
}
