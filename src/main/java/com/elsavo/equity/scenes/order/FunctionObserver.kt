package com.elsavo.equity.scenes.order

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    /**
     * Matches equals, so observers wrapping one function hash alike in sets.
     */
    override fun hashCode(): Int = function.hashCode()
}
