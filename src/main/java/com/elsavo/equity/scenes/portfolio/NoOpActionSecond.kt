/*
 * A second callback object that does nothing when invoked, for callers requiring an action.
 */
package com.elsavo.equity.scenes.portfolio

internal object NoOpActionSecond : Function0<Unit> {
    override fun invoke() {
        //no-operation
    }
}
