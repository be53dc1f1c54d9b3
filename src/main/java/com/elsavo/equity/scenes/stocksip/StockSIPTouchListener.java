/*
 * One touch listener class serves three unrelated targets. It holds the target as Object and casts
 * it to the type implied by the touch type before forwarding the view and event.
 */
package com.elsavo.equity.scenes.stocksip;

import android.view.MotionEvent;
import android.view.View;

import com.elsavo.equity.tooltip.Balloon;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StockSIPTouchListener implements View.OnTouchListener {

    public final Object target;
    public final int touchType;

    public StockSIPTouchListener(Object obj, int i) {
        this.touchType = i;
        this.target = obj;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean comes from the handler; the target must match the case, or the cast
        // throws ClassCastException.
        switch (this.touchType) {
            case 0:
                return EQCreateStockSIPFragment.onSearchTouched((EQCreateStockSIPFragment) this.target, view, motionEvent);
            case 1:
                return Balloon.onBalloonTouch((Function2) this.target, view, motionEvent);
            default:
                return MobilistenAlertDialog.d((Function0) this.target, view, motionEvent);
        }
    }
}
