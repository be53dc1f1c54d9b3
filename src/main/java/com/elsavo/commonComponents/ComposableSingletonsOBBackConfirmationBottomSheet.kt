/*
 * Exposes the OBBackConfirmationBottomSheet lambdas; lambda1 takes no arguments, and lambda2 must
 * be called with a RowScope receiver.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsOBBackConfirmationBottomSheet {
    val lambda1: @Composable () -> Unit = OBBackConfirmationBottomSheetLambda1

    val lambda2: @Composable (RowScope.() -> Unit) = OBBackConfirmationBottomSheetLambda2
}
