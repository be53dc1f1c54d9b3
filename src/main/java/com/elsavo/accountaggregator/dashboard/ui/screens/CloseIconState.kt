/*
 * Top-bar icon modes: close icon, back arrow, or hidden, the two others carrying a title-centering
 * flag.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

sealed class CloseIconState {
    data class ShowCloseIcon(val titleCenter: Boolean = false) : CloseIconState()
    data object ShowBackArrow : CloseIconState()
    data class Hidden(val titleCenter: Boolean = true) : CloseIconState()
}
