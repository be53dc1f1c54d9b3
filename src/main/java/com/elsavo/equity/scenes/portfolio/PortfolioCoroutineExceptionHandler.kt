/*
 * Coroutine exception handler that logs each uncaught exception as handled and does not rethrow
 * it.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.utils.EquityLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

 /**
  * The element is stored under the key passed in, and coroutines look up their handler by
  * CoroutineExceptionHandler.Key.
  */
 class PortfolioCoroutineExceptionHandler constructor(key: CoroutineExceptionHandler.Key) :
     AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
     override fun handleException(context: CoroutineContext, exception: Throwable) {
         EquityLogger.logHandledException(exception)
     }
 }
