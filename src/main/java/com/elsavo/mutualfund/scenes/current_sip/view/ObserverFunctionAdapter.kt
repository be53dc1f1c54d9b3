/*
 * Adapts a one-argument function into a LiveData Observer, forwarding each value to it. Because
 * hashCode and equals follow the wrapped function, a fresh adapter around the same function can
 * match one already registered.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Equal to any observer adapter that wraps the same function.
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
