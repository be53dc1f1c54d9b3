/*
 * Response shape for equity bank details: a status code and description wrapping a bank entry that
 * can nest more entries.
 */
package com.elsavo.investment.stocks.BO;

import java.util.ArrayList;

public class EquityBankBO {

    public class EquityBankResponse {
        public int code = 0;
        public EquityBank data;
        public String desc;
    }

    public class EquityBank {
        public String accountNumber;
        public int bankId;
        public String bankName;
        /**
         * Same type as the enclosing entry, so banks can hold nested bank lists.
         */
        public ArrayList<EquityBank> eqBanks;
    }
}
