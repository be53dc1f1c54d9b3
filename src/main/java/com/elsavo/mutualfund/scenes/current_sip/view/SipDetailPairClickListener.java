/*
 * Routes clicks on the SIP detail screen to one of two static handlers on
 * MFCurrentSIPDetailFragment. The mode is never passed in: the order of the constructor arguments
 * chooses it. A fragment-first call gives mode 1 (text info), and a label-first call gives mode 0
 * (label info).
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class SipDetailPairClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSIPDetailFragment fragment;
    public final String label;
    public final AppCompatTextView textView;


    public SipDetailPairClickListener(MFCurrentSIPDetailFragment fragment, String label, AppCompatTextView textView) {
        this.fragment = fragment;
        this.label = label;
        this.textView = textView;
        this.mode = 1;
    }

    /**
     * Putting the label before the fragment is the only thing that selects mode 0, so swapping
     * these two arguments at a call site switches which handler runs.
     */
    public SipDetailPairClickListener(String label, MFCurrentSIPDetailFragment fragment, AppCompatTextView textView) {
        this.mode = 0;
        this.label = label;
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View it) {
        switch (this.mode) {
            case 0:
                MFCurrentSIPDetailFragment.onLabelInfoClick(this.fragment, this.label, this.textView, it);
                return;
            // Mode 1 lands here. Both handlers get the same label, the text view and the clicked
            // view.
            default:
                MFCurrentSIPDetailFragment.onTextInfoClick(this.fragment, this.label, this.textView, it);
                return;
        }
    }
}
