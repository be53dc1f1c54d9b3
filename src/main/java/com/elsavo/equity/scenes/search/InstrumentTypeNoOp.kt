/*
 * A zero-argument callback that does nothing, for places needing a Unit lambda.
 */
package com.elsavo.equity.scenes.search

internal object InstrumentTypeNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
