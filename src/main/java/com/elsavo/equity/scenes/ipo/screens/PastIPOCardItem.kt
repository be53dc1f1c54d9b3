/*
 * Renders one past IPO in a lazy list as a white rounded card with 2.dp elevation, with
 * PastIPOCardContent drawing its body and a 15.dp spacer below every card but the last. Unlike the
 * transaction cards, this card takes no click.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.theme.pureWhite

internal class PastIPOCardItem(private val items: List<*>, private val data: List<*>) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The cast throws ClassCastException if the element is not an IPOStocks.
        val stocks = items[index] as IPOStocks
        Card(
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier.wrapContentSize(),
            colors =
            CardDefaults.cardColors(
                containerColor = pureWhite,
                contentColor = Color.Transparent,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            PastIPOCardContent(stocks)(this)
        }
        // With four entries in data, index 3 gets no spacer; the index is checked against data,
        // not items.
        if (index != data.size - 1) {
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
