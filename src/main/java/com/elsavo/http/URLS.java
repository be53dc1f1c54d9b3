/*
 * Holds the endpoint addresses used by the HTTP code, each made by appending a path to BASE_URL.
 */
package com.elsavo.http;

public final class URLS {

    /**
     * Static fields initialize in text order, so BASE_URL must come before the constants below,
     * which copy its value once at class load; assigning BASE_URL later does not change them.
     */
    public static String BASE_URL = URLS.getServerUrl();
    /**
     * Endpoints ending in '=' or '?' expect a value or query to be appended directly; GETMethod
     * adds its encoded parameters with no separator.
     */
    public static final String DIGI_REG = BASE_URL + "content/jsp/registration/torvenor-action.do?torvenor_doc_id=";
    public static final String QUICK_REG_SIGNIN = BASE_URL + "registration/signin?signInFormValues=";
    public static final String INVESTOR_CHECK = BASE_URL + "rest/fi/registration/investor/user/check?investorId=";
    public static final String ADVISOR_CONTENT_NEW = BASE_URL + "rest/fi/advisor/newcontent";
    public static final String ADVISOR_APPOINTMENT_NEW = BASE_URL + "rest/fi/advisor/newappointment";
    public static final String login = BASE_URL + "rest/fi/v1/info/session/signin";
    public static final String DASHBOARD = BASE_URL + "rest/fi/dashboard/v1/user";
    public static final String SIP_DESIGN_DROPDOWN = BASE_URL + "rest/fi/sipdesigner/form";
    public static final String FUNDS_EXPLORER_DROPDOWN = BASE_URL + "rest/fi/info/schemes/form";
    public static final String PG_MF_UPIPAYMENT_RESULT = BASE_URL + "payments/payment-status-intent?";
    public static final String PG_UPIPAYMENT_RESULT = BASE_URL + "content/jsp/payment/UPIIntentPaymentProcess.do?";
    public static final String PG_QR_UPIPAYMENT_RESULT = BASE_URL + "registration/response?";
    public static final String FD_show_get = BASE_URL + "rest/fi/fd/show?";
    public static final String FD_buy_get = BASE_URL + "rest/fi/fd/buy?";
    public static final String FD_companyscheme_post = BASE_URL + "rest/fi/fd/companyScheme";
    public static final String FD_calc= BASE_URL + "content/jsp/fixedDeposit/doFDCalculation.do";
    /**
     * OTP and UPI_UPDATE_DATA are not final, so unlike the others they can be reassigned at run
     * time.
     */
    public static String OTP = BASE_URL + "rest/fi/tfapin/create?type=";
    public static String UPI_UPDATE_DATA = BASE_URL + "rest/UPIPayment/update/responseData";
    public static final String RECOMMENDED_UPI_APPS = BASE_URL + "rest/fi/v1/utilities/preferredApps";
    public static final String POWER_STP_URL = BASE_URL + "mf/mobile/powerstp/";


    /**
     * Returns the fixed server root. Its trailing slash is needed because every path above is
     * appended without one.
     */
    public static String getServerUrl() {
        String mURL = "";
        mURL="https://www.wealthapp.example/";
        return mURL;
    }

}
