/*
 * Holds fixed composable lambdas for the create-mandate error bottom sheet: an empty slot and two
 * button labels. Both labels are centred Text with 12.dp padding in the shared primary CTA style.
 * They differ only in their string resource and colour: the go-back label uses pumpkinDarkColor
 * and the stay label uses medium_gray.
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
import com.elsavo.theme.medium_gray
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.pumpkinDarkColor

/**
 * The label lambdas take a RowScope receiver but never read it, so the unused-receiver warning is
 * silenced.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletonsCreateMandateErrorBottomSheetKt {
    /**
     * No-op composable that emits no UI when invoked.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    // "Go back" button label
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.go_back),
            modifier = Modifier.padding(12.dp),
            style = primaryCtaBtnTextStyle.copy(color = pumpkinDarkColor),
            textAlign = TextAlign.Center
        )
    }

    // "Stay" button label
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.stay),
            modifier = Modifier.padding(12.dp),
            style = primaryCtaBtnTextStyle.copy(color = medium_gray),
            textAlign = TextAlign.Center
        )
    }
}
