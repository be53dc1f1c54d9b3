/*
 * Provides the Preferred badge content for the mandate creation screen as a ColumnScope composable
 * lambda. Because it extends ColumnScope, it can only run inside a Column, where
 * align(CenterHorizontally) centres the badge across the column width.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.mfMandateSetupTextStyle

/**
 * The badge text is padded 13.dp start and end and 3.dp top and bottom, and drawn white at 10.sp.
 * No suppression is needed here because align uses the receiver.
 */
internal object ComposableSingletonsMFCreateMandateScreenKt {
    // "Preferred" badge shown inside a card
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.mf_preferred),
            modifier = Modifier.padding(13.dp, 3.dp, 13.dp, 3.dp).align(
                Alignment.CenterHorizontally),
            style = mfMandateSetupTextStyle.copy(color = Color.White,
                fontSize = 10.sp),
            textAlign = TextAlign.Center
        )
    }
}
