/*
 * Returns true until the stop flag state turns true, which makes takeWhile end the polling flow.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.State

internal class PollNotStoppedCheck(
    private val stopQRCallbackState: State<Boolean>,
) : suspend (Unit) -> Boolean {
    override suspend fun invoke(tick: Unit): Boolean = !stopQRCallbackState.value
}
