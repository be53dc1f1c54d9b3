/*
 * Exposes AppRedirectionBottomSheetLambda1 as the lambda1 property of one object.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAppRedirectionBottomSheet {
    val lambda1: @Composable () -> Unit = AppRedirectionBottomSheetLambda1
}
