/*
 * Supplies two row-scoped button labels, retry and offline. Each is centred text in the primary
 * CTA style, recoloured to trueBlue and read from string resources, and each is shared through an
 * internal field.
 */
package com.elsavo.bottomsheet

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

object `ComposableSingletons$OBLocationErrorKt` {
    // Label of the retry button
    private val retryLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.ob_retry),
            Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            textAlign = TextAlign.Center,
            style = primaryCtaBtnTextStyle.copy(color = trueBlue)
        )
    }

    // Label of the offline button
    private val offlineLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.txt_offline),
            Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            textAlign = TextAlign.Center,
            style = primaryCtaBtnTextStyle.copy(color = trueBlue)
        )
    }

    /**
     * Points at retryLabel, which pads its text by 12dp on every side.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = retryLabel

    /**
     * Points at offlineLabel. Its vertical padding is 6dp instead of 12dp, so its padding adds
     * 12dp of height rather than the retry label's 24dp.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = offlineLabel
}
