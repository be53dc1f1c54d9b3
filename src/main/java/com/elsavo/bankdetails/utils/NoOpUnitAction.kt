/*
 * Zero-argument callback that does nothing, usable as an empty default.
 */
package com.elsavo.bankdetails.utils

object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
