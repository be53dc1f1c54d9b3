/*
 * Holds the fields of an OTP service response: a status code and description wrapping one data
 * record with the pin, its timestamps, its type and the mail and SMS delivery flags.
 */
package com.elsavo.otp.BO;

public class OTPBO {

    public class OTPResponse {

        public int code;
        public String desc;
        public OTPData data;

    }

    public class OTPData {

        public String createdOn;
        public String expiresOn;
        public String type;
        public String pin;
        public boolean mail;
        public boolean sms;
        public String template;


    }
}
