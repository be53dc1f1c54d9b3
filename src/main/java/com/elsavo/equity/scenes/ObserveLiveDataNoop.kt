/*
 * A string callback whose invoke ignores its argument and returns.
 */
package com.elsavo.equity.scenes

object ObserveLiveDataNoop: (String) -> Unit {
    override fun invoke(p1: String) {
    }

}
