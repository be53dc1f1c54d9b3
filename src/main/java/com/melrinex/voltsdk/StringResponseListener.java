/*
 * Passes a Volley response to one of four static VoltSDKContainer handlers, along with the
 * container the listener was built for. The variant picks the handler: 0, 1 and 2 map to the first
 * three, and any other value goes to the fourth. The response object is cast to String before the
 * call.
 */
package com.melrinex.voltsdk;

import com.android.volley.Response;

public final class StringResponseListener implements Response.Listener {
    // Selects which VoltSDKContainer handler receives the response
    public final int variant;
    public final VoltSDKContainer container;

    public StringResponseListener(VoltSDKContainer container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        switch (this.variant) {
            case 0:
                VoltSDKContainer.handleFirstTextResponse(this.container, (String) obj);
                return;
            case 1:
                VoltSDKContainer.handleSecondTextResponse(this.container, (String) obj);
                return;
            case 2:
                VoltSDKContainer.handleThirdTextResponse(this.container, (String) obj);
                return;
            // Any variant above 2 lands here, and so does any negative one, not only 3.
            default:
                VoltSDKContainer.handleFourthTextResponse(this.container, (String) obj);
                return;
        }
    }
}
