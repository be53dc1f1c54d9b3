/*
 * Provides a reusable drag-handle lambda for bottom sheets.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The transparent color keeps the handle's spacing but hides it.
 */
internal val faqDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(color = Color.Transparent)}
