/*
 * Provides a composable lambda with no receiver that shows the type-here string resource in a
 * shared text style, so it can be passed as a content slot.
 */
package com.elsavo.dashboard.compose.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.theme.openSansContentMedium13sp

val RedemptionTypeHereContent: @Composable() () -> Unit = {
    Text(
        stringResource(id = R.string.type_here),
        style = openSansContentMedium13sp
    )
}
