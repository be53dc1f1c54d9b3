/*
 * Renders a collapsible card that lists text highlights under a title, followed by a right-aligned
 * line of text from a string resource. EquityHighLights keeps two pieces of remembered state: an
 * expansion flag and a rotation target. A tap on the toggle icon changes both together. The flag
 * picks which highlights are listed, and the rotation target drives the icon's animated turn. Dot
 * draws the bullet beside each highlight row. The final Box is emitted after the outer Box as a
 * sibling, so the caller's layout decides where it goes.
 */
package com.elsavo.onboarding.equity

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.eqHighlightsTextStyle
import com.elsavo.theme.eqHighlightsTitleTextStyle
import com.elsavo.theme.whiteLilac

@Composable
fun Dot(color: Color, size: Dp) {
    Box(
        modifier = Modifier
            .padding(top = 3.dp)
            .size(size)
            .background(color = color, shape = CircleShape)
    )
}

@Composable
fun EquityHighLights(
    highLights: Array<String>,
    title: String,
    outerPadding: Dp = 0.dp,
    startEndPadding: Dp = 7.dp
) {
    // Held with remember, so it survives recomposition but resets when the composable leaves the
    // composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Collapsed state shows only the first highlight, expanded state shows all highlights
    val list: List<String> = if (!isExpanded) {
        // An empty array gives an empty list, so only the title shows. With a single highlight,
        // both states show the same row.
        highLights.take(1)
    } else {
        highLights.toList()
    }
    Box(
        modifier = Modifier
            .padding(outerPadding)
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = startEndPadding, vertical = 10.dp)
                .background(whiteLilac, RoundedCornerShape(16.dp))
        ) {
            // animateContentSize animates the height change when rows are added or removed by
            // toggling.
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .padding(start = 5.dp, end = 5.dp, top = 10.dp, bottom = 25.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    modifier = Modifier.padding(start = 5.dp, top = 10.dp, end = 5.dp),
                    text = title,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                    style = eqHighlightsTitleTextStyle
                )
                // Each row pairs a 7dp bullet with the highlight text. The 24dp top padding
                // separates the rows from each other and from the title.
                list.forEach {
                    Row(
                        modifier = Modifier.padding(start = 5.dp, top = 24.dp, end = 5.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Dot(
                            brandeisBlue,
                            size = 7.dp
                        )
                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = it,
                            textAlign = TextAlign.Start,
                            style = eqHighlightsTextStyle
                        )
                    }
                }
            }
        }

        // Adds 180 on every tap instead of switching between two values, so the target runs 0,
        // 180, 360 and so on. The icon therefore always turns the same way, and after an even
        // number of taps it looks the same as at the start.
        var rotationState by remember { mutableFloatStateOf(0f) }

        // Eases linearly toward the latest target over 300ms. A tap made mid-turn retargets from
        // the current angle.
        val rotation by animateFloatAsState(
            targetValue = rotationState,
            animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = LinearEasing),
            label = ""
        )
        val painter = painterResource(id = R.drawable.icon_drop_down)
        // Bottom-aligned in the outer Box, whose inner card stops 10dp above the bottom. The 22dp
        // icon therefore sits 12dp inside the card and 10dp below it. The card's 25dp bottom
        // padding keeps the last row clear of it.
        Image(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .noRippleClickable {
                    // Both state changes happen in one handler, which keeps the arrow direction
                    // matched to isExpanded.
                    rotationState += 180f
                    isExpanded = !isExpanded
                }
                .width(22.dp)
                .offset(0.dp, 0.dp)
                .height(22.dp)
                .rotate(rotation)
                .shadow(6.dp, RoundedCornerShape(20.dp))
                .background(color = Color.White, shape = RoundedCornerShape(20.dp))
                .padding(5.dp),
            alignment = Alignment.Center,
            painter = painter,
            contentDescription = "Decoded Image"
        )
    }
    // Not inside the card Box, so its position relative to the card depends on the parent layout.
    Box(
        contentAlignment = Alignment.BottomEnd
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.equity_tc_apply),
            textAlign = TextAlign.End,
            style = eqHighlightsTextStyle
        )
    }
}
