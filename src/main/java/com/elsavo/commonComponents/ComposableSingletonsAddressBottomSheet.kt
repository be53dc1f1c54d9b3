/*
 * Exposes the two AddressBottomSheet lambdas as properties of one object; lambda2 must be called
 * with a RowScope receiver.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAddressBottomSheet {
    val lambda1: @Composable () -> Unit = AddressBottomSheetLambda1

    val lambda2: @Composable (RowScope.() -> Unit) = AddressBottomSheetLambda2
}
