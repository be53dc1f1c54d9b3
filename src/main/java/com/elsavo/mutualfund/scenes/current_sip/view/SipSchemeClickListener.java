/*
 * One click listener shared by three screens: the scheme-detail web view, the current-SIP detail
 * and the nominee bottom sheet. The mode decides how the untyped target and data are cast, and
 * which static handler receives them together with the flag and the clicked view. Because the
 * casts only run inside onClick, a mismatched pairing shows up as a ClassCastException on the
 * first tap, not when the listener is built.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

import com.elsavo.mutualfund.scenes.scheme_detail.webview.view.MFSchemeDetailWebViewFragment;
import com.elsavo.mutualfund.services.model.MFScheme;
import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData;

import java.util.List;

public final class SipSchemeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object data;
    public final boolean flag;


    /**
     * General constructor. The caller must pair the mode with matching types: 1 needs the web view
     * fragment and an MFScheme, 0 needs the SIP detail fragment and a List, and any other value
     * needs the nominee view model and NomineeData.
     */
    public SipSchemeClickListener(int mode, Object target, boolean flag, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.flag = flag;
    }

    /**
     * Typed shortcut that always sets mode 1, so the cast in onClick matches for this caller.
     */
    public SipSchemeClickListener(MFSchemeDetailWebViewFragment fragment, boolean flag, MFScheme data) {
        this.mode = 1;
        this.target = fragment;
        this.flag = flag;
        this.data = data;
    }
    @Override
    public void onClick(View it) {
        switch (mode) {
            case 1:
                MFSchemeDetailWebViewFragment webViewFragment = (MFSchemeDetailWebViewFragment) target;
                MFScheme scheme = (MFScheme) data;
                boolean webViewFlag = flag;
                MFSchemeDetailWebViewFragment.onInvestButtonClick(webViewFragment, webViewFlag, scheme, it);
                return;
            case 0:
                MFCurrentSIPDetailFragment sipDetailFragment = (MFCurrentSIPDetailFragment) target;
                // This is a raw List, so its element type is not checked here; the handler decides
                // what the elements must be.
                List schemeList = (List) data;
                boolean fragmentFlag = flag;
                MFCurrentSIPDetailFragment.onEditActionClick(sipDetailFragment, schemeList, fragmentFlag, it);
                return;

            // Any mode other than 0 or 1 takes this nominee path.
            default:
                NomineeDetailsBottomsheetViewmodel nomineeViewModel = (NomineeDetailsBottomsheetViewmodel) target;
                NomineeData nomineeData = (NomineeData) data;
                boolean nomineeFlag = flag;
                NomineeDetailsBottomsheetViewmodel.onEditClick(nomineeViewModel, nomineeData, nomineeFlag, it);
                return;
        }
    }
}
