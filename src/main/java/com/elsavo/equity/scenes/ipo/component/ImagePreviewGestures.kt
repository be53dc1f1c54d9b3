/*
 * Drives pinch-zoom and pan for an image preview by updating shared scale and offset states from
 * transform gestures. Scale stays within the given range. Offset is limited to how far the zoomed
 * content overflows the pointer area.
 */
package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectImagePreviewGestures(
    minScale: Float,
    maxScale: Float,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    detectTransformGestures { _, pan, zoom, _ ->
        val newScale = (scale.floatValue * zoom).coerceIn(
            minimumValue = minScale,
            maximumValue = maxScale,
        )

        // Panning is only applied while zoomed in, clamped to the zoomed content bounds
        if (newScale > minScale) {
            // Pan is multiplied by the new scale. With a width of 1000 and a scale of 2, x is
            // clamped to -500..500, which is half the overflow.
            offset.value = Offset(
                x = (offset.value.x + pan.x * newScale).coerceIn(
                    minimumValue = -size.width * (newScale - 1) / 2,
                    maximumValue = size.width * (newScale - 1) / 2,
                ),
                y = (offset.value.y + pan.y * newScale).coerceIn(
                    minimumValue = -size.height * (newScale - 1) / 2,
                    maximumValue = size.height * (newScale - 1) / 2,
                ),
            )
        } else {
            // At minimum scale the image is recentred, so no pan is left over.
            offset.value = Offset.Zero
        }

        scale.floatValue = newScale
    }
}
