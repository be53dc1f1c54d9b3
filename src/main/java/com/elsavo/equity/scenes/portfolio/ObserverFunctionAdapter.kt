/*
 * Wraps a function as a LiveData Observer, handing each value straight to it. Equality and hash
 * follow the wrapped function, so two adapters around the same function count as equal.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is Observer<*>) return false
        // Any Observer that is also a FunctionAdapter is compared by its delegate, even if it is
        // another class.
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
