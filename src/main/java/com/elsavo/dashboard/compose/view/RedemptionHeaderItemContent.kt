/*
 * Defines a lazy-list item lambda that shows the redemption header string in the shared content
 * text style at 13sp, with 15dp of space below it.
 */
package com.elsavo.dashboard.compose.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.openSansContentSemiBold15sp

val RedemptionHeaderItemContent: @Composable LazyItemScope.() -> Unit = {
    val textStyle = openSansContentSemiBold15sp.copy(fontSize = 13.sp)
    Text(modifier = Modifier.padding(bottom = 15.dp),
        text = stringResource(id = R.string.mf_redemption_header),
        style = textStyle)
}
