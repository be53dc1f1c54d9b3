package com.elsavo.equity.scenes.portfolio

/**
 * A second do-nothing callback that behaves exactly like NoOpAction.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
