/*
 * A callback taking a Float that ignores the value and does nothing.
 */
package com.elsavo.bankdetails.presentation.screens

internal object NoOpFloatCallback : (Float) -> Unit {
    override fun invoke(value: Float) = Unit
}
