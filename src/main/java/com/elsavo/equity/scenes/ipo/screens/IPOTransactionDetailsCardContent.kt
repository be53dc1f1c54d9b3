/*
 * Draws the body of an IPO transaction card as one full-width column. It shows a label with the
 * name and price, then two header and value row pairs split by thin dividers. The first pair shows
 * price and quantity. The second pair shows the application number and the status, under an empty
 * second header.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.equity.scenes.common.valueNullCheck
import com.elsavo.equity.scenes.ipo.component.IPOLabel
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.theme.light_Grey

internal class IPOTransactionDetailsCardContent(
    private val value: IPOTransactionListResponse
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val item = value
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth(),
        ) {
            // The label's click is the shared no-op, so tapping it does nothing, and no image is
            // shown.
            IPOLabel(
                ipoName = item.name.valueNullCheck(),
                priceValue = "${item.price ?: ""}",
                onClick = IPOTransactionDetailsCardNoop,
                isImageValid = false
            )
            Divider(
                modifier = Modifier.padding(vertical = 1.dp),
                thickness = 0.5.dp,
                color = light_Grey
            )
            HeaderRow(
                header = stringResource(id = R.string.ipo_price),
                subHeader = stringResource(id = R.string.ipo_quantity)
            )

            ValueRow(
                headerValue = "${item.price ?: ""}",
                subHeaderValue = "${item.quantity}"
            )
            Divider(
                modifier = Modifier.padding(vertical = 2.dp),
                thickness = 0.5.dp,
                color = light_Grey
            )

            HeaderRow(
                header = stringResource(id = R.string.ipo_application_no),
                subHeader = "",
            )
            // A null transaction id or status shows as empty text, and the status sits under the
            // blank second header.
            ValueRow(
                headerValue = item.transactionId ?: "",
                subHeaderValue = item.status ?: ""
            )
        }
    }
}
