package com.elsavo.dashboard.nominee.view

import androidx.lifecycle.Observer

/**
 * Wraps a function as an Observer; hashCode follows the function to stay consistent with equals.
 */
class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two adapters around the same function are equal, so observers can be removed by function.
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
