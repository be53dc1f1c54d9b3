/*
 * Callback object that does nothing when invoked and returns Unit.
 */
package com.elsavo.bankdetails.utils

internal object AnimatedTickRowNoOp : () -> Unit {
    override fun invoke() = Unit
}
