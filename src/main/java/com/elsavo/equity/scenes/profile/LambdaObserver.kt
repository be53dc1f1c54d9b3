package com.elsavo.equity.scenes.profile

import androidx.lifecycle.Observer

internal class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is LambdaObserver<*> && function == other.function

    /**
     * Kept consistent with equals, so hashed collections and removeObserver find an equal wrapper.
     */
    override fun hashCode(): Int = function.hashCode()
}
