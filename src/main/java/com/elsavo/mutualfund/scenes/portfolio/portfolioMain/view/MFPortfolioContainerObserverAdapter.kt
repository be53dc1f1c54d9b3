/*
 * Wraps a Kotlin lambda as a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two adapters around the same lambda count as one observer when removing or
 * re-adding.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class MFPortfolioContainerObserverAdapter(private val function: (Any?) -> Unit) :
   Observer<Any?>, FunctionAdapter {
   override fun onChanged(value: Any?) {
      function.invoke(value)
   }

   override fun equals(other: Any?): Boolean {
      return if (other is Observer<*> && other is FunctionAdapter)
         function == other.getFunctionDelegate() else false
   }

   override fun hashCode(): Int {
      return function.hashCode()
   }

   override fun getFunctionDelegate(): Function<*> {
      return function
   }
}
