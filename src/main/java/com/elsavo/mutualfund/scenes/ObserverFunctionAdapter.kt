/*
 * Adapts a one-argument lambda into a LiveData Observer. Equality and hashing go through the
 * wrapped lambda, so two adapters around the same lambda compare equal, as does any other observer
 * that exposes the same delegate.
 */
package com.elsavo.mutualfund.scenes

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = functionDelegate.hashCode()
}
