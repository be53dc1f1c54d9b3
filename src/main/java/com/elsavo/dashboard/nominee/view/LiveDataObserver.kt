/*
 * Adapts a plain function into a LiveData observer that passes each emitted value, possibly null,
 * straight to that function.
 */
package com.elsavo.dashboard.nominee.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    /**
     * Hash follows the wrapped function, consistent with equals above.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

}
