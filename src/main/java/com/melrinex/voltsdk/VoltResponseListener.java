/*
 * Carries a platform config, a container and a fixed set of option values captured when the
 * listener is built, and hands them with a Volley JSON response to one of two static
 * VoltSDKContainer handlers. The variant picks the handler: 0 goes to handleFirstJsonResponse and
 * any other value goes to handleSecondJsonResponse. Every captured value is forwarded in the same
 * order the constructor takes it. Apart from that dispatch, the listener holds no logic of its
 * own.
 */
package com.melrinex.voltsdk;

import com.android.volley.Response;

import org.json.JSONObject;

public final class VoltResponseListener implements Response.Listener {
    // Selects which VoltSDKContainer handler receives the response
    public final int variant;
    public final PlatformSDKConfig platformConfig;
    public final VoltSDKContainer container;
    public final String sourceNameOrPlatfrom;
    /**
     * These are Boolean wrappers rather than primitives, so each option can also be null. Nothing
     * in this class unboxes them, so null values reach the handlers unchanged.
     */
    public final Boolean setWithOffset;
    public final Boolean useChat;
    public final Boolean usePayAsGuest;
    public final Boolean useUpi;
    public final Boolean useSavedCards;
    public final Boolean useVpa;
    public final Boolean useCrossBorder;
    public final Boolean hideEmail;
    public final Boolean hidePhone;
    public final String optionText1;
    public final Boolean optionFlag1;
    public final Boolean optionFlag2;
    public final Boolean optionFlag3;
    public final Boolean optionFlag4;
    public final String optionText2;
    public final Boolean optionFlag5;
    public final Boolean optionFlag6;
    public final Boolean optionFlag7;
    public final String optionText3;
    public final String optionText4;
    public final String optionText5;

    /**
     * The argument order here must match the parameter order of both handler methods, because
     * onResponse forwards the fields by position. Swapping two Boolean or two String arguments
     * still compiles but silently changes which option each handler receives.
     */
    public VoltResponseListener(PlatformSDKConfig platformConfig, VoltSDKContainer container, String sourceNameOrPlatfrom, Boolean setWithOffset, Boolean useChat, Boolean usePayAsGuest, Boolean useUpi, Boolean useSavedCards, Boolean useVpa, Boolean useCrossBorder, Boolean hideEmail, Boolean hidePhone, String optionText1, Boolean optionFlag1, Boolean optionFlag2, Boolean optionFlag3, Boolean optionFlag4, String optionText2, Boolean optionFlag5, Boolean optionFlag6, Boolean optionFlag7, String optionText3, String optionText4, String optionText5, int variant) {
        this.variant = variant;
        this.platformConfig = platformConfig;
        this.container = container;
        this.sourceNameOrPlatfrom = sourceNameOrPlatfrom;
        this.setWithOffset = setWithOffset;
        this.useChat = useChat;
        this.usePayAsGuest = usePayAsGuest;
        this.useUpi = useUpi;
        this.useSavedCards = useSavedCards;
        this.useVpa = useVpa;
        this.useCrossBorder = useCrossBorder;
        this.hideEmail = hideEmail;
        this.hidePhone = hidePhone;
        this.optionText1 = optionText1;
        this.optionFlag1 = optionFlag1;
        this.optionFlag2 = optionFlag2;
        this.optionFlag3 = optionFlag3;
        this.optionFlag4 = optionFlag4;
        this.optionText2 = optionText2;
        this.optionFlag5 = optionFlag5;
        this.optionFlag6 = optionFlag6;
        this.optionFlag7 = optionFlag7;
        this.optionText3 = optionText3;
        this.optionText4 = optionText4;
        this.optionText5 = optionText5;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        switch (this.variant) {
            case 0:
                // The response is cast to JSONObject, so a response of any other type throws
                // ClassCastException here before the handler runs.
                VoltSDKContainer.handleFirstJsonResponse(this.platformConfig, this.container, this.sourceNameOrPlatfrom, this.setWithOffset, this.useChat, this.usePayAsGuest, this.useUpi, this.useSavedCards, this.useVpa, this.useCrossBorder, this.hideEmail, this.hidePhone, this.optionText1, this.optionFlag1, this.optionFlag2, this.optionFlag3, this.optionFlag4, this.optionText2, this.optionFlag5, this.optionFlag6, this.optionFlag7, this.optionText3, this.optionText4, this.optionText5, (JSONObject) obj);
                return;
            default:
                // Any variant other than 0 takes this branch, negatives included.
                VoltSDKContainer.handleSecondJsonResponse(this.platformConfig, this.container, this.sourceNameOrPlatfrom, this.setWithOffset, this.useChat, this.usePayAsGuest, this.useUpi, this.useSavedCards, this.useVpa, this.useCrossBorder, this.hideEmail, this.hidePhone, this.optionText1, this.optionFlag1, this.optionFlag2, this.optionFlag3, this.optionFlag4, this.optionText2, this.optionFlag5, this.optionFlag6, this.optionFlag7, this.optionText3, this.optionText4, this.optionText5, (JSONObject) obj);
                return;
        }
    }
}
