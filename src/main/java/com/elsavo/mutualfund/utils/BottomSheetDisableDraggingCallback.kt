/*
 * Stops a bottom sheet from being dragged by the user: as soon as the behavior reports the
 * dragging state, the callback sets that same behavior back to expanded, and it ignores slide
 * updates.
 */
package com.elsavo.mutualfund.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDisableDraggingCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

}
