/*
 * Logs exceptions from coroutines whose context includes this element through EquityLogger, and
 * does nothing else with them.
 */
package com.elsavo.equity.scenes.search

import com.elsavo.equity.utils.EquityLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The constructor only accepts CoroutineExceptionHandler.Key, which is the key coroutines use to
 * find an exception handler in a context.
 */
class SearchExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        EquityLogger.logHandledException(exception)
    }
}
