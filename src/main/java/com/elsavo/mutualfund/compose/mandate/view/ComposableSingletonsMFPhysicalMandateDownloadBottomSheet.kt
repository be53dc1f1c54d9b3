/*
 * Holds one empty composable lambda for the physical mandate download sheet.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMFPhysicalMandateDownloadBottomSheetKt {
    internal val lambda_1: @Composable () -> Unit = {}
}
