/*
 * Forwards an activity result to one of two static fragment handlers, chosen by an id fixed at
 * construction. The untyped payload is cast to the type each handler expects.
 */
package com.elsavo.mutualfund.scenes.investment.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class BasketActivityResultCallback implements ActivityResultCallback {
    // Selects which fragment handler this callback forwards to
    public final int id;
    public final MFInvestmentBasketFragment fragment;

    public BasketActivityResultCallback(MFInvestmentBasketFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.id) {
            case 0:
                MFInvestmentBasketFragment.onPaymentResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                // Outside id 0 the payload must be a non-null Boolean. Another type throws
                // ClassCastException, and null throws NullPointerException when it is unboxed.
                MFInvestmentBasketFragment.onPermissionResult(this.fragment, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
