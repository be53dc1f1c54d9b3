/*
 * Boolean callback that ignores its value.
 */
package com.elsavo.dashboard.nominee.view

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op.
    }
}
