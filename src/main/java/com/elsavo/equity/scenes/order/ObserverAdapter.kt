/*
 * Adapts a Kotlin lambda into a lifecycle Observer, passing each changed value straight to it.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Any Observer FunctionAdapter with an equal delegate matches, so two adapters wrapping one
     * lambda are equal.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
