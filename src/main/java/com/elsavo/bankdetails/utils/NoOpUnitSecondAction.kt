/*
 * Another zero-argument callback that does nothing, returning Unit directly.
 */
package com.elsavo.bankdetails.utils

object NoOpUnitSecondAction : () -> Unit {
    override fun invoke() = Unit
}
