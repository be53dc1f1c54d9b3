/*
 * Receives a parsed GET result or a cancellation, each tagged with its request code.
 */
package com.elsavo.http;

public interface Listeners$GETMethodListener {
    public void onGetCompleted(Object gsonClassObject, int getRequestCode);

    public void onGetCanceled(int getRequestCode);
}
