/*
 * Wraps a UPIRequestBo payload together with an integer status code and description text.
 */
package com.elsavo.upi.bo;

public class UPIRequestData {

    public UPIRequestBo getData() {
        return data;
    }

    UPIRequestBo data;
    int code;
    String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
