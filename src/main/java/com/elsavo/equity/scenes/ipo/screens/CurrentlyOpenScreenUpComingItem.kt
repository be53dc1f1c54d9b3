/*
 * Draws one upcoming IPO card per lazy-list index, taking the stock from items and adding a 15 dp
 * gap below every entry but the last.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elsavo.equity.service.model.IPOStocks

class CurrentlyOpenScreenUpComingItem(
    private val items: List<IPOStocks>,
    private val upComingIpoData: List<*>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val cardItem = items[index]
        UpComingCard(
            upComingValue = cardItem
        )
        (index != upComingIpoData.size - 1).takeIf { it }?.let {
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
