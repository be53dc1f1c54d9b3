/*
 * Response shape for equity investor registration, holding lists of investor types and occupations
 * under a code and description.
 */
package com.elsavo.investment.stocks.BO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EquityRegistrationInvestorBO {

    public class EquityRegistrationInvestorResponse {

        public int code;
        public EquityRegistrationInvestorData data;
        public String desc;

    }

    public class EquityRegistrationInvestorData {

        /**
         * JSON keys map to clearer field names; both lists use one id-and-description entry type.
         */
        @SerializedName("NonEqInv")
        public ArrayList<EquityRegistrationInvestor> investors;
        @SerializedName("occupationList")
        public ArrayList<EquityRegistrationInvestor> occupations;

    }

    public class EquityRegistrationInvestor {

        /**
         * "desc" becomes the display name and "id" the numeric identifier.
         */
        @SerializedName("desc")
        public String investorName;
        @SerializedName("id")
        public int investorId;

    }
}
