/*
 * A Boolean callback that ignores every value, for when no reaction is needed.
 */
package com.elsavo.dashboard.nominee.view

internal object BooleanNoOpListener : (Boolean) -> Unit {
    override fun invoke(isGuardian: Boolean) {}
}
