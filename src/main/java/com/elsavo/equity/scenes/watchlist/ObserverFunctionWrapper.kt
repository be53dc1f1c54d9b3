/*
 * Adapts a plain function to a LiveData Observer so that each changed value is passed straight to
 * it.
 */
package com.elsavo.equity.scenes.watchlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any) {
        function.invoke(t)
    }

    /**
     * Equality follows the wrapped function. Two separate wrappers around the same function
     * therefore count as the same observer when one is removed or registered again.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the delegate so that equal wrappers share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
