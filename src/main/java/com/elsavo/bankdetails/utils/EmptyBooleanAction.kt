/*
 * Boolean callback that ignores its argument, usable as an empty default.
 */
package com.elsavo.bankdetails.utils

object EmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
