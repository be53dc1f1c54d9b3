/*
 * Holds the drag-handle lambda passed to a bottom sheet.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * It is drawn transparent, so it reserves space but shows nothing.
 */
internal val infoDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(color = Color.Transparent)}
