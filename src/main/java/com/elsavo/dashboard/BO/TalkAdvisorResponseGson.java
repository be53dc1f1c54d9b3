/*
 * Holds a code, a description and a single id and value pair as data, all read through getters;
 * code reads 0 unless assigned, and desc and data otherwise stay null.
 */
package com.elsavo.dashboard.BO;

public class TalkAdvisorResponseGson {

    private String desc;
    private AdvisorResponseValue data;
    private int code = 0;

    public int getCode() {
        return code;
    }

    public AdvisorResponseValue getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public class AdvisorResponseValue{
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
