/*
 * Animation listener that settles the toggle FAB when a visibility animation finishes. It acts
 * only on the end event: it hides each mini FAB not allowed to show, restores the collapsed base
 * FAB while icons are not expanded, runs the optional callback, then resumes the waiting
 * coroutine.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.animation.Animator
import com.zoho.salesiqembed.ktx.hide
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class ChangeVisibilityEndListener(
    private val canShowSecondary: Boolean,
    private val fab: MobilistenCoreToggleFAB,
    private val canShowPrimary: Boolean,
    private val isBaseFab: Boolean,
    private val onEnd: (() -> Unit)?,
    private val continuation: Continuation<Unit>
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!canShowSecondary) {
            fab.hideMiniFabTwo()
        }
        if (!canShowPrimary) {
            fab.hideMiniFabOne()
        }
        if (!fab.isIconsExpanded) {
            fab.applyBaseFABCollapsedState()
            if (isBaseFab) {
                fab.scrimView?.hide()
                // The scrim is hidden first and its alpha is then reset to fully opaque, so a
                // later show does not start from a faded value.
                fab.scrimView?.alpha = 1f
            }
        }
        onEnd?.invoke()
        // Resuming comes last so the suspended caller continues only after the views are settled;
        // resuming the same continuation twice throws, so this listener must see a single end.
        continuation.resume(Unit)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
