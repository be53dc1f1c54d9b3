/*
 * A coroutine exception handler that logs any uncaught coroutine exception as handled, so the
 * exception is not passed on to the default handler. The key parameter's type has only
 * CoroutineExceptionHandler.Key as its value.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.utils.EquityLogger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class PortfolioExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        EquityLogger.logHandledException(exception)
    }

}
