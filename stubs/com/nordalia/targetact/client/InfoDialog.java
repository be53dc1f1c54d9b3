// Stand-in for a class of the marketing push SDK (com.nordalia.targetact.client) that its partial
// copy in the tree lacks: the developer info dialog TargetActClient shows on a shake when developer
// options are on, listing the SDK's identifiers for this install.
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class InfoDialog extends Dialog {
    private final String text;

    public InfoDialog(WeakReference<Activity> activity, String visitorId, String paDeviceId, String companyId,
                      String appName, String appVersion, String sdkVersion) {
        super(activity.get());
        text = "Visitor id: " + visitorId + "\nPush device id: " + paDeviceId + "\nCompany id: " + companyId
                + "\nApp: " + appName + " " + appVersion + "\nSDK: " + sdkVersion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(getContext());
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextIsSelectable(true);
        view.setText(text);
        view.setBackgroundColor(0xFFFFFFFF);
        setContentView(view);
    }
}
