/*
 * Holds a code, a description and advisory data whose options map each key to a list of id and
 * value pairs, all read through getters; code reads 0 unless assigned.
 */
package com.elsavo.dashboard.BO;

import java.util.ArrayList;
import java.util.HashMap;

public class TalkAdvisorGson {
    private int code= 0;
    private String desc;
    private AdvisoryData data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public AdvisoryData getData() {
        return data;
    }

    public class AdvisoryData {
        /**
         * In TalkToAdvisorAdapter, each key becomes a row title and each list becomes that row's
         * radio choices.
         */
        private HashMap<String,ArrayList<AdvisorValue>> options;
        private String Status;

        public HashMap<String, ArrayList<AdvisorValue>> getOptions() {
            return options;
        }

        public String getStatus() {
            return Status;
        }
    }

    public class AdvisorValue{
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}
