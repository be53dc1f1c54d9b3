/*
 * Holds the data of the SIP-designer dropdown and portfolio responses: age, risk-profile and
 * investment-year option lists, plus portfolio rows. ToolsActivity keeps the dropdown response for
 * its fragments.
 */
package com.elsavo.tools.BO;

import com.elsavo.dashboard.BO.DashboardGson;

import java.util.List;

public class SIPDesignerGson {
    public class SIPDesignerDropDownResponse {
        /**
         * code starts at 0 unless the response sets it.
         */
        public int code = 0;
        public String desc;
        public SIPDesignerDropDownData data;
    }

    public class SIPDesignerDropDownData {
        public List<DashboardGson.IDV3> age;
        public List<DashboardGson.IDV3> riskProfile;
        public List<DashboardGson.IDV3> investmentYears;
    }

    public class SIPPortfolioResponse {
        public int code;
        public String desc;
        public List<SIPPortfolio> data;
    }

    public class SIPPortfolio {
        public int schemeCode;
        public String schemeName;
        public String className;
        public String vroRating;
        public String percent;
        public String currentNav;

        /**
         * calculatedAmount starts as "0" until it is filled in.
         */
        public String calculatedAmount = "0";
    }
}
