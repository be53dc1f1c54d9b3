/*
 * Keeps reusable composable pieces for the debit mandate info bottom sheet: an empty content
 * lambda and a Cancel label. The label uses the shared CTA style recoloured to grey_medium, with
 * 6.dp padding, half the 12.dp used by the error sheet's labels.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.grey_medium
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * lambda_2 has an unread RowScope receiver, hence the suppression.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletonsDebitMandateInfoBottomSheetKt {
    /**
     * Empty composable; calling it draws nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    // "Cancel" button label
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.CANCEL),
            modifier = Modifier.padding(6.dp),
            style = primaryCtaBtnTextStyle.copy(color = grey_medium),
            textAlign = TextAlign.Center
        )
    }
}
