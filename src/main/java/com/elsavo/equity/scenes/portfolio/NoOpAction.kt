package com.elsavo.equity.scenes.portfolio

/**
 * Stateless callback for places that need an action but should do nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
