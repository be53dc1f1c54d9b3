/*
 * Provides one shared no-argument function object that does nothing when invoked.
 */
package com.elsavo.bankdetails.utils

private object AccountFieldsSecondHolderEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
