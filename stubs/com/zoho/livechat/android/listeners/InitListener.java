// Stand-in for Zoho SalesIQ Mobilisten's InitListener (SDK not served): the callback of
// ZohoSalesIQ.init.
package com.zoho.livechat.android.listeners;

public interface InitListener {
    void onInitSuccess();

    void onInitError(int errorCode, String errorMessage);
}
