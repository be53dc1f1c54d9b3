/*
 * Feeds each frame of a ValueAnimator, together with the animated view, to a static per-frame
 * routine chosen by a fixed index. Indices 0 and 1 go to the height update handlers of
 * FnoOrderFragment and OrderFragment. Indices 2 and 3 go to CallHistoryItemViewHolder, and any
 * other index goes to ViewExtensionsKt.
 */
package com.elsavo.equity.scenes.order;

import android.animation.ValueAnimator;
import android.view.View;

import com.zoho.livechat.android.modules.conversations.ui.viewholders.CallHistoryItemViewHolder;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

public final class OrderAnimationUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    /**
     * The view that each frame is applied to; it is fixed for the listener's life, so one listener
     * serves one view.
     */
    public final View view;

    public OrderAnimationUpdateListener(View view, int i) {
        this.caseIndex = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // onAnimationUpdate is called on every frame until the animation ends, so the chosen
        // routine runs many times per animation.
        switch (caseIndex) {
            case 0:
                FnoOrderFragment.onHeightAnimationUpdate(valueAnimator, this.view);
                return;
            case 1:
                OrderFragment.onHeightAnimationUpdate(valueAnimator, this.view);
                return;
            case 2:
                CallHistoryItemViewHolder.c(valueAnimator, this.view);
                return;
            case 3:
                CallHistoryItemViewHolder.a(valueAnimator, this.view);
                return;
            default:
                ViewExtensionsKt.a(valueAnimator, this.view);
                return;
        }
    }
}
