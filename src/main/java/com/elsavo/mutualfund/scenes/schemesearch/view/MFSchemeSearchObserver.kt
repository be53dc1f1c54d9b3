/*
 * Wraps a Kotlin lambda as an Observer and forwards every onChanged value to it. The lambda is
 * exposed through FunctionAdapter, and equals and hashCode use it, so that any two such adapters
 * around the same lambda count as one observer.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MFSchemeSearchObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter can match, not only this class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
