/*
 * Two independent Compose pieces. A circular badge paints the given text on a canvas and calls
 * back when tapped. A modal bottom sheet shows one block of styled text and reports dismissal to
 * the caller. They share no state, and each caller supplies the text and callbacks.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_white_color

// Circular profile badge with the given text drawn in its centre.
@Composable
fun ProfileView(text: String, onProfileClicked: () -> Unit) {
    val modifier = Modifier.wrapContentSize().padding(5.dp)
    Box(
        modifier = modifier.noRippleClickable(onProfileClicked),
        contentAlignment = Alignment.Center
    ) {
        // The Box and the Canvas both carry the same click handler, so a tap on the padding or on
        // the circle reaches onProfileClicked.
        Canvas(
        modifier = Modifier.size(40.dp).noRippleClickable(onProfileClicked),
        {
            // minDimension is the diameter, so radius / 2 is the real radius; a 40dp canvas at
            // density 2 is 80px across, giving circles of 40px radius.
            val radius = size.minDimension
            val centerX = size.width / 2
            val centerY = size.height / 2
            // The grey 6px stroke is centred on the circle's edge, and the filled white circle
            // drawn next covers its inner half, so only the outer 3px of the ring stays visible.
            drawCircle(
                color = wealth_border_gray,
                radius = radius / 2,
                Offset(centerX, centerY),
                style = Stroke(6f)
            )
            drawCircle(color = Color.White, radius = radius / 2, Offset(centerX, centerY))
            drawContext.canvas.nativeCanvas.apply {
                val paint = Paint().apply {
                    // This size is in pixels, not dp, so the text grows or shrinks against the
                    // badge on different densities. With 40, the baseline sits about 13.3px below
                    // centre.
                    textSize = 40f
                    textAlign = Paint.Align.CENTER
                    color = android.graphics.Color.BLACK
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                }
                // Shift the baseline down so the text sits roughly in the vertical centre.
                drawText(text, centerX,
                    paint.textSize / 3 + centerY,
                    paint
                )
            }
        })
    }
}


@Composable
fun ShowAccountAggInfoBottomSheet(
    textContent: String,
    textStyle: TextStyle,
    onDismissAction: () -> Unit
) {
    val shape = RoundedCornerShape(15.dp)
    // The sheet has no drag handle. Dismissing it only calls onDismissAction, and the caller must
    // stop composing this function to hide it.
    ModalBottomSheet(onDismissRequest = { onDismissAction() }, shape = shape,
        containerColor = mf_white_color, dragHandle = {}, content = {
        Text(text = textContent, style = textStyle,
            modifier = Modifier.padding(start = 20.dp, top = 25.dp, end = 20.dp, bottom = 25.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
    })
    // This Spacer sits in the caller's layout, not inside the sheet, and takes the height of the
    // system bars' bottom inset.
    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
}
