/*
 * Callback for when the user picks a UPI app, giving its display name and package.
 */
package com.elsavo.scenes.upi;

public interface UPIIntentFlowUpdateInterface {

    void onUPIAppSelected(String appName, String packageName);
}
