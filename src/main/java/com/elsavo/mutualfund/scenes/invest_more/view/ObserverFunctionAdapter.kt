/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer and forwards each onChanged value
 * to it. Equality and hashing go through the wrapped function.
 */
package com.elsavo.mutualfund.scenes.invest_more.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Returns true only for another Observer that is also a FunctionAdapter whose delegate equals
     * this one's.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other !is Observer<*>) {
            result = false
        } else if (other !is FunctionAdapter) {
            result = false
        } else if (this.functionDelegate != other.functionDelegate) {
            result = false
        } else {
            result = true
        }
        return result
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash is taken from the delegate, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
