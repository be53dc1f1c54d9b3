/*
 * A suspending effect that sets the system navigation bar to the fixed color given at
 * construction, through the Accompanist SystemUiController; each call applies that same color.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope

internal class NavigationBarColorEffect(
    private val systemUiController: SystemUiController,
    private val systemNavBarColor: Color,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        systemUiController.setNavigationBarColor(color = systemNavBarColor)
    }
}
