/*
 * Draws two dashboard cards. AALinkMoreCard is a light green rounded card that only reports taps
 * to its callback. AAProductCard is a fixed-size white card with a border that shows a drawable
 * and then a body chosen from the account aggregation status. Taps on the product card and the add
 * action in the NoData body both pass the card's title to their callbacks, so the caller can tell
 * which product was used.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggStatusState
import com.elsavo.accountaggregator.dashboard.theme.wealth_light_green
import com.elsavo.extensions.noRippleClickable

/**
 * The whole card is the tap target, wired through noRippleClickable to onLinkMoreClicked. It sets
 * no size of its own, so the caller's layout decides how big it is.
 */
@Composable
internal fun AALinkMoreCard(onLinkMoreClicked: () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    val colors = CardDefaults.cardColors(
        containerColor = wealth_light_green
    )
    Card(
        modifier = Modifier
            .noRippleClickable { onLinkMoreClicked() },
        shape = shape,
        colors = colors,
        content = {}
    )
}

/**
 * The caller's modifier comes first in the chain, so the fixed 160 by 103 dp size and the click
 * handler are added after whatever the caller supplies. The title is also the key handed to
 * onProductClick and onAddClicked.
 */
@Composable
internal fun AAProductCard(
    title: String, value: String, @DrawableRes image: Int,
    onProductClick: (String) -> Unit,
    onAddClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewType: AccountAggStatusState?) {
    val shape = RoundedCornerShape(20.dp)
    val colors = CardDefaults.cardColors(
        containerColor = Color.White
    )
    val borderColor = Color(0xFFEAEAEA)
    val borderStroke =
        BorderStroke(

            color = borderColor,
            width = 1.dp
        )
    Card(
        modifier = modifier
            .width(160.dp)
            .height(103.dp)
            .noRippleClickable { onProductClick(title) },
        shape = shape,
        colors = colors,
        border = borderStroke,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 10.dp, bottom = 10.dp)
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = image), contentDescription = null, modifier = Modifier
                    .padding(bottom = 10.dp)
            )

            // Completed and ZeroHoldings share the same body, and only NoData gets onAddClicked. A
            // null viewType, or any state not listed, falls to else, so the card shows just the
            // image.
            when (viewType) {
                AccountAggStatusState.Fetching ->{
                    DataFetchCard(title)
                }
                AccountAggStatusState.Refreshing -> {
                    DataRefreshing(title, value)
                }
                AccountAggStatusState.NoData -> {
                    AddCard(title, onAddClicked)
                }
                AccountAggStatusState.Completed ->{
                    DataCompletedValue(title, value)
                }
                AccountAggStatusState.ZeroHoldings ->{
                    DataCompletedValue(title, value)
                }
                else -> {}
            }
        }
    }
}
