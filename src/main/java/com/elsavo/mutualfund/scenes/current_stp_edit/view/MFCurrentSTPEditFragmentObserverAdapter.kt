/*
 * Wraps a function as a lifecycle Observer and forwards each onChanged value to it. Equality and
 * hashing use the wrapped function, so any Observer FunctionAdapter with the same delegate
 * compares equal.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class MFCurrentSTPEditFragmentObserverAdapter(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*> && other is FunctionAdapter)) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
