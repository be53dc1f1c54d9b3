/*
 * Holds integer view identifiers as public static final ints in a final class, so a screen finds a
 * widget by handing one of these to a view lookup such as findViewById without creating any
 * instance.
 */
package com.ixrotia.egov.esignaar;

public final class R$id {
    /**
     * Names run in ASCII order with capitalized AuthBtn first, and values rise strictly down the
     * list, so no two identifiers here share a value.
     */
    public static final int AuthBtn = 2131361794;
    public static final int actDiscovery_lv = 2131361944;
    public static final int bluetoothDevice = 2131362215;
    public static final int btn_Capture = 2131362265;
    public static final int btn_Ok = 2131362267;
    public static final int btn_cancelButton = 2131362275;
    public static final int btn_cancelOtp = 2131362276;
    public static final int btn_generateOtp = 2131362287;
    public static final int btn_resendOtp = 2131362306;
    public static final int btn_submitButton = 2131362326;
    public static final int btnrescan = 2131362334;
    public static final int button_close = 2131362355;
    public static final int buttoncancel = 2131362357;
    public static final int buttonsubmit = 2131362358;
    public static final int checkbox_consentBiometric = 2131362439;
    public static final int checkbox_consentIris = 2131362440;
    public static final int checkbox_consentOtp = 2131362441;
    public static final int device_item_ble_mac = 2131362758;
    public static final int device_item_ble_name = 2131362759;
    public static final int editText_otp = 2131362831;
    public static final int image_eye = 2131363395;
    public static final int layout_otp_eye_mix = 2131363749;
    /**
     * As compile-time constants these values are copied into the code that reads them, so a
     * changed value only takes effect where that code is recompiled.
     */
    public static final int otp_aadhaar = 2131364295;
    public static final int radio_inbuild = 2131364391;
    public static final int radio_wired = 2131364393;
    public static final int radio_wired_mantra = 2131364394;
    public static final int sp_device = 2131365290;
    public static final int text_DeviceType = 2131365415;
    public static final int tv_enterOtp = 2131365903;
    public static final int txt_adhaarText = 2131366756;
    public static final int txt_device_title = 2131366761;
    public static final int txt_displaytimer = 2131366762;
    public static final int wiredDevice = 2131366975;
}
