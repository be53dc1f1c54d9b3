/*
 * Predicate that is true while the stop flag is unset, reading the state on each call.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.State

internal class NotStoppedCheck(
    private val stopQRCallbackState: State<Boolean>,
) : suspend (Unit) -> Boolean {
    override suspend fun invoke(tick: Unit): Boolean = !stopQRCallbackState.value
}
