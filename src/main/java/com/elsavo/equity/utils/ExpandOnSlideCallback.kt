package com.elsavo.equity.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Any drag, in any direction, snaps the sheet open, so dragging can never collapse or hide it.
 */
class ExpandOnSlideCallback(
    private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * State changes are ignored.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

    // Forces the sheet back to fully expanded as soon as it is dragged.
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
