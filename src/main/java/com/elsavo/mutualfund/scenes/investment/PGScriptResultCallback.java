package com.elsavo.mutualfund.scenes.investment;

import android.webkit.ValueCallback;

// Passes a JavaScript evaluation result to MFPGActivity.PGWebClient.
public final class PGScriptResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        MFPGActivity.PGWebClient.onPageFinishedCallback((String) value);
    }
}
