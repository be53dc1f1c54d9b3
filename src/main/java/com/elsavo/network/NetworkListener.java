/*
 * Callbacks through which ApiCaller reports a success, a cancelled or failed call, or a shutdown.
 */
package com.elsavo.network;

import okhttp3.Response;

public interface NetworkListener {
    public void onShutDown(String error);
    public void onCallCompleted(Object object, String JSONString, int requestCode);
    public void onCallCanceled(int requestCode, Response response);
}
