/*
 * Implements one ValueAnimator update listener whose behaviour is fixed at construction by an
 * integer id, so one class can serve the animators of a bottom sheet, two progress views, a
 * rounded-corner layout and a drawer. On each frame the animator calls onAnimationUpdate, which
 * casts the stored target to the type that id expects and forwards the animator to it.
 */
package com.elsavo.equity.scenes.common.dialog;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elsavo.mutualfund.utils.FICustomCircularProgressBar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

import in.torvenor.sdk.gateway.ui.custom.TorvenorCircularProgress;
import in.torvenor.sdk.gateway.ui.custom.TorvenorLinearProgress;

/**
 * Passes animation frames to one of six handlers. The target is stored untyped and cast
 * per actionId.
 */
public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Set once in the constructor, so every frame of one animator reaches the same case; it must
     * match the runtime type of target, or the cast in onAnimationUpdate throws
     * ClassCastException.
     */
    public final int actionId;
    public final Object target;

    public AnimationUpdateDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Ids 0, 2 and 4 to 6 each have their own case. Every other value (1, 3, 7 and up, negative) is cast to
        // TorvenorLinearProgress.
        switch (actionId) {
            case 0:
                ModalBottomSheetDialog.onSheetAnimationUpdate((ModalBottomSheetDialog) target, valueAnimator);
                return;
            case 2:
                FICustomCircularProgressBar.onProgressAnimationUpdate((FICustomCircularProgressBar) target, valueAnimator);
                return;
            case 4:
                ((ClippableRoundedCornerLayout) target).updateCornerRadius((Float) valueAnimator.getAnimatedValue());
                return;
            case 5:
                // Builds a fresh listener from the drawer on each frame and hands the frame
                // straight to it.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) target).onAnimationUpdate(valueAnimator);
                return;
            case 6:
                ((TorvenorCircularProgress) target).updateAnimationProgress(valueAnimator);
                return;
            default:
                ((TorvenorLinearProgress) target).updateAnimationProgress(valueAnimator);
                return;
        }
    }
}
