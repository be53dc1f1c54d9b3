/*
 * Animation listener that makes the allowed mini FABs visible as an animation starts, so they can
 * be animated in.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.animation.Animator
import android.view.View

private class ChangeVisibilityStartListener(
    private val canShowPrimary: Boolean,
    private val fab: MobilistenCoreToggleFAB,
    private val canShowSecondary: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // A mini FAB and its title are made visible together, and only when allowed and not
        // already visible, which avoids redundant visibility changes.
        if (canShowPrimary && fab.miniFabOne.visibility != View.VISIBLE) {
            fab.miniFabOne.visibility = View.VISIBLE
            fab.miniFabOneTitle.visibility = View.VISIBLE
        }
        if (canShowSecondary && fab.miniFabTwo.visibility != View.VISIBLE) {
            fab.miniFabTwo.visibility = View.VISIBLE
            fab.miniFabTwoTitle.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
