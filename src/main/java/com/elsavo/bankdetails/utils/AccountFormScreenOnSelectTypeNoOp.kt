/*
 * Accepts a single string argument, ignores it, and does nothing.
 */
package com.elsavo.bankdetails.utils

private object AccountFormScreenOnSelectTypeNoOp : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
