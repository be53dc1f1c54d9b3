package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fiadvisor.R
import com.elsavo.theme.fi_white_color

// Previews an IPO image with pinch-zoom and drag, plus a close button in the top end corner.
@Composable
fun ShowIPOImagePreview(result: String?, setPreviewResult: (String?) -> Unit,previewDialog : () -> Unit) {
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val minScale = 1f
    val maxScale = 5f

    Box(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 100.dp, bottom = 100.dp)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth()
                .wrapContentSize(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.gray_bg_bottom_bar)
            ),
            elevation = CardDefaults.cardElevation(),
        ) {
            Column(
                modifier = Modifier.background(fi_white_color)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Remembered so the same gesture lambda is reused; pointerInput keyed on Unit
                // never restarts it, and it reads scale and offset through state, so it always
                // sees current values.
                val gestureHandler = remember<suspend PointerInputScope.() -> Unit> {
                    {
                        // detectTransformGestures passes the centroid first, so scrollOffset here
                        // is the gesture centroid, not a scroll delta.
                        detectTransformGestures { scrollOffset, pan, zoom, _ ->
                            val isZoomed =
                                scale > minScale && scale < maxScale && zoom != 1f // when zoomed or zooming out
                            // These flags use scale from before this event's zoom is applied
                            // below.
                            val isPannedLeft =
                                scale >= minScale && scale <= maxScale && scrollOffset.x > 0
                            val isPannedRight =
                                scale >= minScale && scale <= maxScale && scrollOffset.x < 0
                            val isPannedVertically =
                                scale >= minScale && scale <= maxScale && scrollOffset.y != 0f
                            val canPan = isZoomed || isPannedLeft || isPannedRight || isPannedVertically

                            scale *= zoom
                            val newScale = scale
                            // Keeps scale within 1..5, e.g. scale 4 times zoom 1.5 gives 6,
                            // clamped to 5.
                            scale = minScale.coerceAtLeast(minOf(newScale, maxScale))

                            // Pan range grows with zoom; a 1000 px wide box at scale 2 allows x
                            // from 0 to 1000. Since scale is at least 1, the range is never
                            // negative, so coerceIn below cannot fail.
                            val maxX = (size.width * (scale - 1))
                            val maxY = (size.height * (scale - 1))
                            val updatedOffset = offset.plus(Offset(pan.x, pan.y))

                            // At scale 1 both ranges are 0, which forces the offset back to zero.
                            offset = Offset(updatedOffset.x.coerceIn(0f, maxX), updatedOffset.y.coerceIn(0f, maxY))
                            if (canPan) {
                                var dragOffset = offset
                                // Both horizontal branches subtract scrollOffset.x. This adjusted
                                // offset is not clamped again.
                                dragOffset = dragOffset.copy(
                                    x = if (isPannedRight)
                                        dragOffset.x + (-scrollOffset.x)
                                    else if (isPannedLeft)
                                        dragOffset.x - scrollOffset.x
                                    else
                                        dragOffset.x,
                                    y = if (isPannedVertically)
                                        dragOffset.y - scrollOffset.y
                                    else
                                        dragOffset.y,
                                )
                                offset = dragOffset
                            }
                        }
                    }
                }

                // pointerInput sits before graphicsLayer, so gestures and size are measured in
                // unscaled layout coordinates while only the drawing is transformed.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .pointerInput(Unit, gestureHandler)
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                            translationX = offset.x,
                            translationY = offset.y
                        )
                ) {
                    val context = LocalContext.current

                    val imageRequest = ImageRequest.Builder(context).data(result)
                        .build()
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }

        // Drawn in the outer Box with zIndex 2 so it sits above the card; the offset pushes it
        // just past the top end corner.
        Image(
            painter = painterResource(R.drawable.ic_ipo_close),
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.TopEnd)
                .offset(x = 8.dp, y = -8.dp).zIndex(2f)
                .clickable {
                    // The dialog callback runs first, then the preview result is cleared.
                    previewDialog()
                    setPreviewResult(null)
                }
        )
    }
}
