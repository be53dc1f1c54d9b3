/*
 * Supplies a click listener that forwards clicks to the mini FAB two listener set on the FAB.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.view.View

private class DefaultMiniFabTwoOnClickListener(
    private val fab: MobilistenCoreToggleFAB
) : () -> View.OnClickListener {

    @JvmName("forwardClick")
    private fun forwardClick(view: View) {
        // The listener is read at click time, so a later replacement still applies; a null
        // listener ignores the click.
        fab.miniFABTwoClickListener?.onClick(view)
    }

    override fun invoke(): View.OnClickListener {
        return View.OnClickListener(::forwardClick)
    }
}
