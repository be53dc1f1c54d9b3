/*
 * Describes one fixed-deposit scheme: its name, activity and online flags, interest percentages
 * per term, ratings from several agencies, and the issuing company as a nested Company object.
 * Percentages appear twice, as strings for one to five years and as doubles for six months through
 * six years, and nothing in the class links the two sets. Only ratingCount and the visibility flag
 * have setters, so they are the fields callers change after an instance is filled. Both the scheme
 * and Company implement Serializable.
 */
package com.elsavo.investment.fixeddeposit.BO;

import java.io.Serializable;

public class FixedDepositScheme implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to false, so a scheme counts as hidden until setVisible(true) is called.
	 */
	private boolean isVisible = false;
	private int fixedDepositID;
	private String schemeName;
	private String active;
	private String onLineEnable;

	private String oneYrPercentage;
	private String threeYrPercentage;
	private String fiveYrPercentage;
	private String twoYrPercentage;
	private String fourYrPercentage;
	private String effectiveFrom;
	private String rating;
	private String ratingCARE;
	private String ratingCRSIL;
	private String ratingFITCH;
	private String ratingKRA;
	private String bondTypeBO;
	private String investmentType;
	private String rateOfInt;
	private Company companyBo;
	private double oneYearPercentage;
	private double twoYearPercentage;
	private double threeYearPercentage;
	private double fourYearPercentage;
	private double fiveYearPercentage;
	private double sixMonthPercentage;
	/**
	 * Starts at 0 and changes only through setRatingCount.
	 */
	private int ratingCount = 0;
	private double sixYearPercentage;
	private double minimumAmount;

	public int getRatingCount() {
		return ratingCount;
	}

	public void setRatingCount(int ratingCount) {
		this.ratingCount = ratingCount;
	}

	public String getActive() {
		return active;
	}

	public String getBondTypeBO() {
		return bondTypeBO;
	}

	public Company getCompanyBo() {
		return companyBo;
	}

	public String getEffectiveFrom() {
		return effectiveFrom;
	}

	public double getFiveYearPercentage() {
		return fiveYearPercentage;
	}

	public String getFiveYrPercentage() {
		return fiveYrPercentage;
	}

	public int getFixedDepositID() {
		return fixedDepositID;
	}

	public double getFourYearPercentage() {
		return fourYearPercentage;
	}

	public String getFourYrPercentage() {
		return fourYrPercentage;
	}

	public String getInvestmentType() {
		return investmentType;
	}

	public double getMinimumAmount() {
		return minimumAmount;
	}

	public String getOnLineEnable() {
		return onLineEnable;
	}

	public double getOneYearPercentage() {
		return oneYearPercentage;
	}

	public String getOneYrPercentage() {
		return oneYrPercentage;
	}

	public String getRateOfInt() {
		return rateOfInt;
	}

	public String getRating() {
		return rating;
	}

	public String getRatingCARE() {
		return ratingCARE;
	}

	public String getRatingCRSIL() {
		return ratingCRSIL;
	}

	public String getRatingFITCH() {
		return ratingFITCH;
	}

	public String getRatingKRA() {
		return ratingKRA;
	}

	public String getSchemeName() {
		return schemeName;
	}

	public double getSixMonthPercentage() {
		return sixMonthPercentage;
	}

	public double getSixYearPercentage() {
		return sixYearPercentage;
	}

	public double getThreeYearPercentage() {
		return threeYearPercentage;
	}

	public String getThreeYrPercentage() {
		return threeYrPercentage;
	}

	public double getTwoYearPercentage() {
		return twoYearPercentage;
	}

	public String getTwoYrPercentage() {
		return twoYrPercentage;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	/**
	 * The text form is the company's description, so it depends on companyBo; when companyBo is
	 * null this throws NullPointerException instead of returning null.
	 */
	@Override
	public String toString() {
		return companyBo.getDesc();
	}


	/**
	 * Company is a non-static inner class, so each instance keeps a reference to its enclosing
	 * FixedDepositScheme, and serializing a Company also serializes that enclosing scheme.
	 */
	public class Company implements Serializable {
		private static final long serialVersionUID = 1L;
		private String desc;
		private int id;
		private String v3;
		public String getDesc() {
			return desc;
		}
		public int getId() {
			return id;
		}
		public String getV3() {
			return v3;
		}
	}

}
