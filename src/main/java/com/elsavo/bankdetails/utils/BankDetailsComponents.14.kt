package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mid_light_Grey_color
import com.elsavo.theme.mfSemiBold13sp
import com.elsavo.theme.pantoneGreen

@Composable
fun Modifier.verticalScrollbar(
    state: LazyListState,
    width: Dp = 6.dp,
    cornerRadius: Dp = 8.dp
): Modifier = drawWithContent {
    // The list is drawn first so the thumb paints over it.
    drawContent()

    val layoutInfo = state.layoutInfo
    val totalItemsCount = layoutInfo.totalItemsCount
    val visibleItemsInfo = layoutInfo.visibleItemsInfo

    // With no visible items there is no item size to measure, so nothing is drawn.
    if (visibleItemsInfo.isEmpty()) return@drawWithContent

    val viewportHeight = size.height

    // Every item is assumed to be as tall as the first visible one, so the thumb size and position
    // are estimates when heights differ.
    val itemSize = visibleItemsInfo.first().size

    val totalContentHeight = totalItemsCount.toFloat() * itemSize

    val scrollbarHeight = (viewportHeight / totalContentHeight) * viewportHeight
    // A 16dp minimum keeps the thumb visible for long lists. With an 800px viewport and 100 items
    // of 100px, content is 10000px and the thumb is 800/10000 × 800 = 64px.
    val cappedScrollbarHeight = maxOf(scrollbarHeight, 16.dp.toPx())

    val firstVisibleIndex = visibleItemsInfo.first().index
    val firstVisibleOffset = state.firstVisibleItemScrollOffset

    val scrolled = itemSize * firstVisibleIndex + firstVisibleOffset

    // With 2500px scrolled out of 10000px in an 800px viewport, the thumb top sits at 200px.
    val scrollbarTopOffset = (scrolled / totalContentHeight) * viewportHeight

    // This keeps the whole thumb inside the viewport, even with the minimum height applied.
    val cappedScrollbarTopOffset = scrollbarTopOffset.coerceIn(
        0f, viewportHeight - cappedScrollbarHeight
    )

    drawRoundRect(
        color = mid_light_Grey_color,
        topLeft = Offset(size.width - width.toPx(), cappedScrollbarTopOffset),
        size = Size(width.toPx(), cappedScrollbarHeight),
        cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
        alpha = 1.0f
    )
}

@Composable
fun StatusView(
    accountStatus: InfoIconStatus,
    onShowAccountStatusSheet: (InfoIconStatus) -> Unit,
) {
    // Only ACTION_NEEDED shows the info icon that opens the status sheet.
    val (statusTextId, statusColor, showInfoIcon) = when (accountStatus) {
        InfoIconStatus.ACTIVE -> Triple(R.string.status_active, pantoneGreen, false)
        InfoIconStatus.UNDER_VERIFICATION -> Triple(R.string.status_under_verification, light_black_color, false)
        InfoIconStatus.ACTION_NEEDED -> Triple(R.string.status_action_needed, blazeOrange, true)
    }

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(statusTextId),
            style = mfSemiBold13sp.copy(color = statusColor, fontSize = 14.sp),
            modifier = Modifier.padding(end = if (showInfoIcon) 6.dp else 0.dp)
        )
        if (showInfoIcon) {
            Image(
                painter = painterResource(R.drawable.ic_status_info),
                contentDescription = "Arrow Info",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onShowAccountStatusSheet(accountStatus)
                        })
            )
        }
    }
}
