/*
 * Function object whose invoke simply forwards to the wrapped callback.
 */
package com.elsavo.mutualfund.commonComposeUI

internal class DebouncedClick(private val debouncedOnClick : () -> Unit) : (() -> Unit) {
    override fun invoke() {
        debouncedOnClick()
    }
}
