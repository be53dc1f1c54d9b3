/*
 * Response shapes for equity cash withdrawal and for confirming added cash. Both share the same
 * layout: a code, a description and a data object with a status value and a trading flag. The
 * fields are private and exposed only through getters, so callers read them without changing them.
 */
package com.elsavo.investment.stocks.BO;

import com.google.gson.annotations.SerializedName;

public class EquityWithdrawCashBO {

    public class EquityWithdrawCashResponse {

        /**
         * Starts at 0, so it reads 0 if the response omits the code.
         */
        private int code = 0;
        private EquityWithdrawCashData data;
        private String desc;

        public int getCode() {
            return code;
        }

        public EquityWithdrawCashData getData() {
            return data;
        }

        public String getDesc() {
            return desc;
        }
    }

    public class EquityWithdrawCashData {

        /**
         * The JSON key "returnValue" fills this field; a differently named key would leave it at
         * 0.
         */
        @SerializedName("returnValue")
        private int responseStatus;
        private boolean tradingAvailable;

        public int getResponseStatus() {
            return responseStatus;
        }

        public boolean isTradingAvailable() {
            return tradingAvailable;
        }
    }

    /**
     * Same structure as the withdrawal response, kept as its own type so each call parses into its
     * own class.
     */
    public class EquityConfirmAddCashResponse {

        private int code = 0;
        private EquityConfirmAddCashData data;
        private String desc;

        public int getCode() {
            return code;
        }

        public EquityConfirmAddCashData getData() {
            return data;
        }

        public String getDesc() {
            return desc;
        }
    }

    public class EquityConfirmAddCashData {

        @SerializedName("returnValue")
        private int responseStatus;
        /**
         * Read through isTradingAvailable; false when absent from the response.
         */
        private boolean tradingAvailable;

        public int getResponseStatus() {
            return responseStatus;
        }

        public boolean isTradingAvailable() {
            return tradingAvailable;
        }
    }
}
