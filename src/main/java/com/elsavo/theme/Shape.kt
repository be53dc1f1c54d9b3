/*
 * Defines a Material 3 Shapes set and a bottom-sheet outline.
 */
package com.elsavo.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Only extraSmall (4dp) and small (12dp) are set; other sizes keep the Material 3 defaults.
 */
val shapes = Shapes(
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(12.dp)
)


/**
 * Rounds only the top corners, 20dp each.
 */
val BottomSheetBackground = RoundedCornerShape(
    topStart = 20.dp,
    topEnd = 20.dp,
    bottomEnd = 0.dp,
    bottomStart = 0.dp,
)
