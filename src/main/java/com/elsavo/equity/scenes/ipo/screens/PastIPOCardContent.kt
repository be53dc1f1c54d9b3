/*
 * Draws the body of a past-IPO card: the stock name as a header, a thin divider, then a two-column
 * label row with the listing date and price band under it. The date comes from the stock's
 * timeline, and the price text comes from priceFormatter applied to the starting and ending
 * prices.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.blackish_light
import com.elsavo.theme.light_Grey
import com.elsavo.theme.eqHeaderTextStyle

internal class PastIPOCardContent(private val stocks: IPOStocks) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            Modifier
                .padding(top = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                text = stocks.name,
                style =
                eqHeaderTextStyle.copy(
                    color = blackish_light,
                    fontSize = 14.sp,
                ),
            )
            Divider(
                modifier = Modifier.padding(vertical = 2.dp),
                thickness = 0.5.dp,
                color = light_Grey,
            )

            // These labels line up by position with the two values passed to ValueRow below.
            HeaderRow(
                "Listed on",
                "Price band",
            )
            val timeLine = stocks.timeline

            // The listing timestamp is reformatted from an ISO-style pattern with milliseconds and
            // zone offset to day, short month and year. Because timeline may be null, listingOn
            // can reach parseDateTime as null.
            ValueRow(
                MFUtils.parseDateTime(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "dd MMM yyyy",
                    timeLine?.listingOn,
                ),
                priceFormatter(stocks.startingPrice, stocks.endingPrice),
            )
        }
    }
}
