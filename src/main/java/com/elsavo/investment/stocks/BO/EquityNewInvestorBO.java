/*
 * Response shape for adding a new equity investor, read through its code and description getters.
 */
package com.elsavo.investment.stocks.BO;

public class EquityNewInvestorBO {

    public class EquityNewInvestorResponse {

        public int code;
        public EquityNewInvestorData data;
        public String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Declares no fields, so this response carries no readable data.
     */
    public class EquityNewInvestorData {

    }
}
