/*
 * Exposes the EnvironementUI lambdas: lambda1 needs a RowScope receiver, and lambda2 takes no
 * arguments.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsEnvironementUI {
    val lambda1: @Composable (RowScope.() -> Unit) = EnvironementUILambda1

    val lambda2: @Composable () -> Unit = EnvironementUILambda2
}
