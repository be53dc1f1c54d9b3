/*
 * Exposes OBInfoActionBottomSheetLambda1 as the lambda1 property of one object.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOBInfoActionBottomSheet {
    val lambda1: @Composable () -> Unit = OBInfoActionBottomSheetLambda1
}
