/*
 * Supplies a composable that lays out a Column filling all available space, centring children
 * horizontally, though it is given no children.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val EnvironementUILambda2: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {}
}
