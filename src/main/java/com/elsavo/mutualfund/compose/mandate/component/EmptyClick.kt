/*
 * No-op click handler shared as a singleton; invoking it does nothing.
 */
package com.elsavo.mutualfund.compose.mandate.component

object EmptyClick : () -> Unit {

    override fun invoke() {
        return
    }
}
