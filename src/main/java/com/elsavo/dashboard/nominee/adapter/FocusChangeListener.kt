/*
 * Adapts a focus callback to a (Boolean) -> Unit function object.
 */
package com.elsavo.dashboard.nominee.adapter

internal class FocusChangeListener(private val onFocus: (Boolean) -> Unit) :
    Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        onFocus(value)
    }
}
