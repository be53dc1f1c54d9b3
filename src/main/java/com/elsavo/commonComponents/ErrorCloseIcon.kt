/*
 * Draws the orange close icon as a composable function object, pinned to the top-end corner of the
 * box scope it was given.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fiadvisor.R

/** Close icon placed at the top end of the error sheet's box. */
internal class ErrorCloseIcon(private val boxScope: BoxScope) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Color.Unspecified skips tinting, so the drawable keeps its own colors, and the null
        // content description leaves the icon unlabeled.
        Icon(
            painterResource(R.drawable.ic_close_orange),
            null,
            with(boxScope) { Modifier.align(Alignment.TopEnd) },
            Color.Unspecified
        )
    }
}
