/*
 * Forwards each focus change, the view and its new focus flag, unchanged to one static handler.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets;

import android.view.View;

public final class NomineeAddressFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NomineeAddressBottomSheetKt$NomineeAddressView$10.onAddressFocusChange(view, hasFocus);
    }
}
