/*
 * A callback object that does nothing when invoked, for callers that require an action.
 */
package com.elsavo.equity.scenes.portfolio

internal object NoOpActionFirst : Function0<Unit> {
    override fun invoke() {
        //no-operation
    }
}
