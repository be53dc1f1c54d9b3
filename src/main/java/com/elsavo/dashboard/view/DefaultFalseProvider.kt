package com.elsavo.dashboard.view

/**
 * Default fallback navigate-up listener for the AppBarConfiguration.
 * Returns false as default value
 */
object DefaultFalseProvider : () -> Boolean {
    /**
     * Always reports false, so navigate-up is treated as not handled here.
     */
    override fun invoke(): Boolean {
        return false
    }
}
