/*
 * Draws one 18dp numbered step marker for a vertical list: a sky-blue disc with a light grey
 * outline, a bold centred label, and black connector lines. Every item after the first gets a line
 * from above down to the disc centre, and every item before the last gets a line below the disc,
 * so neighbouring markers look joined.
 */
package com.elsavo.dashboard.compose.commonComponent

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.mutualfund.theme.gray_light_color
import com.elsavo.mutualfund.theme.mf_primary_blue
import com.elsavo.mutualfund.theme.mild_sky_blue

@Composable
fun CustomCircleComponent(index: Int, textValue: String, contentSize: Int) {
    Canvas(modifier = Modifier.size(18.dp)) {
        // Half the smaller side, so 9dp on the 18dp canvas.
        val radius = size.minDimension / 2
        if(index>0)
        {
            // Starts at radius minus 18dp, i.e. 9dp above the canvas top, and ends at the centre;
            // it is drawn before the disc so the fill covers the part inside the circle.
            drawLine(
                color = Color.Black,
                start = Offset(center.x, (0f + radius) - 18.dp.toPx()),
                end = Offset(center.x, center.y),
                strokeWidth = 1.dp.toPx()
            )
        }
        drawCircle(
            color = mild_sky_blue,
            radius = radius
        )

        drawCircle(
            color = gray_light_color,
            radius = radius,
            style = Stroke(width = 1.dp.toPx())
        )

        drawIntoCanvas { canvas ->
            val paint = TextPaint().apply {
                color = mf_primary_blue.toArgb()
                textAlign = Paint.Align.CENTER
                textSize = 10.sp.toPx()
                isFakeBoldText = true
            }

            // Baseline chosen so the text is vertically centred in the circle
            val textX = size.width / 2
            val textY = size.height / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.nativeCanvas.drawText(textValue, textX, textY, paint)
        }
       // No lower line is drawn when index is contentSize-1, or at index 0 when contentSize is 0
       // or 1.
       if(index<contentSize-1)
        {
            drawLine(
                color = Color.Black,
                start = Offset(center.x, center.y+radius+7.dp.toPx()),
                end = Offset(center.x, size.height),
                strokeWidth = 1.dp.toPx()
             )
        }
    }
}
