/*
 * Supplies row-scoped content that shows the R.string.no text, centred, with 12 dp padding on
 * every side and the primary call-to-action style.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.trueBlue

/**
 * copy(trueBlue) passes the colour as the first TextStyle.copy argument, so only the colour
 * changes and every other primaryCtaBtnTextStyle setting is kept.
 */
internal val AddressBottomSheetLambda2: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.no),
        Modifier.padding(12.dp),
        textAlign = TextAlign.Center,
        style = primaryCtaBtnTextStyle.copy(trueBlue)
    )
}
