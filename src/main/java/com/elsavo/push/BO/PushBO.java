/*
 * Plain field holders for push notification payloads, with public mutable fields and no getters.
 * PushData pairs an int type with one field for each payload kind: default navigation, transaction
 * URLs, investor, scheme allocation and update notice. Deeplinking holds int codes numbered 1
 * through 19, one per named destination; nothing in this file reads them. PushDataDeepLinking is a
 * separate flat payload with title, body, key, filter, click action and its own int type.
 * PushValidationResponse wraps a code, a description and a single validity flag.
 */
package com.elsavo.push.BO;

import java.util.ArrayList;

public class PushBO {

	public class PushData {

		public int type;
		public DefaultBO defaultBO;
		public TransactionBO txBo;
		public InvestorBO investorBO;
		public SchemesBO schemesBO;
		public UpdateNewVersion updateNewVersion;
	}


	public class UpdateNewVersion {

		public String header;
		public String Message;
		/**
		 * The version code is a String, not an int, so any numeric comparison needs parsing first.
		 */
		public String  versionCode;

	}


	public class SchemesBO {

		/**
		 * The total is an int, while each SchemeDetail carries its own calculatedAmount as a
		 * String, so comparing or summing them means parsing the strings.
		 */
		public int calculatedAmount;
		public ArrayList<SchemeDetail> schemes;
	}



	public class InvestorBO {
		public int investorId;
	}

	public class TransactionBO {

		public String url;
		public String checkUrl;
	}

	public class DefaultBO {

		public String navUrl;
		public boolean external;
	}

	public class SchemeDetail {

		public String schemeName;
		public int schemeCode;
		public String percentage;
		public String calculatedAmount;

	}

	public class Deeplinking {

		public static final int MoneyMitr_Home = 1;
		public static final int MoneyMitr_monthly_sip = 2;
		public static final int MoneyMitr_Invest_Amount = 3;
		public static final int MoneyMitr_Save_Taxes = 4;
		public static final int MoneyMitr_SIP_Building_Wealth = 5;
		public static final int MoneyMitr_SIP_Child_Edu = 6;
		public static final int MoneyMitr_SIP_Child_Wedding = 7;
		public static final int MoneyMitr_SIP_Retirement = 8;
		public static final int Invest_MF_new = 9;
		public static final int Invest_MF_addnl_invst = 10;
		public static final int Invest_MF_SIP = 11;
		public static final int Invest_stock = 12;
		public static final int Invest_FD = 13;
		public static final int Talk_to_Advisor_Screen = 14;
		public static final int Refer_Earn = 15;
		public static final int Blog = 16;
		public static final int Invest = 17;
		public static final int Quick_tax = 18;
		public static final int Invest_MF_Filter = 19;

	}


	public class PushDataDeepLinking {
		public String body;
		public String filter;
		public String key;
		public String title;
		public String click_action;
		public int type;
	}

	public class PushValidationData {

		/**
		 * A primitive boolean, so it reads false unless it is explicitly set to true.
		 */
		public boolean isValid;
	}

	public class PushValidationResponse   {

		public int code;
		public String desc;
		public PushValidationData data;
	}
}
