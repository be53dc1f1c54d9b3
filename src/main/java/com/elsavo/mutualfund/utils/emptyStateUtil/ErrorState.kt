/*
 * Contract for showing and hiding an empty or error panel inside a FrameLayout.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.widget.FrameLayout

interface ErrorState {
    fun hideEmptyErrorState(errorLayout: FrameLayout)
    fun showEmptyErrorState(errorLayout: FrameLayout, callBack: () -> Unit)

}
