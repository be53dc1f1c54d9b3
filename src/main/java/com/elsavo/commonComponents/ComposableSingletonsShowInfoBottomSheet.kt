/*
 * Exposes ShowInfoBottomSheetLambda1 as the lambda1 property of one object.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.Composable

internal object ComposableSingletonsShowInfoBottomSheet {
    val lambda1: @Composable () -> Unit = ShowInfoBottomSheetLambda1
}
