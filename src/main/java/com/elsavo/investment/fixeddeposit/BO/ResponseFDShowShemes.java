/*
 * Wraps a response code, a description and a payload holding fixed-deposit schemes and net-banking
 * entries, each entry a Code with a description and an id.
 */
package com.elsavo.investment.fixeddeposit.BO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseFDShowShemes {

    private int code = 0;
    private String desc;
    private FDData data;

    public int getCode() {
        return code;
    }

    public FDData getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public class FDData{
        private List<FixedDepositScheme> fdList;
        private List<Code> netBankList;

        public List<FixedDepositScheme> getFdList() {
            return fdList;
        }

        public List<Code> getNetBankList() {
            return netBankList;
        }

    }

    public class Code{
        /**
         * The Gson names repeat the field names, so JSON keys "desc" and "id" still map here even
         * if the fields are renamed.
         */
        @SerializedName("desc")
        String desc;

        @SerializedName("id")
        int id;

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }
    }
}
