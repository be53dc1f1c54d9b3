/*
 * A no-argument callback that does nothing, for slots needing an action.
 */
package com.elsavo.bankdetails.presentation.screens

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
