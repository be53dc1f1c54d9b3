/*
 * Contract for reporting a caught throwable. EquityLogger forwards handled exceptions to the
 * registered implementation.
 */
package com.elsavo.equity.utils

interface ExceptionHandler {
    fun logException(exception: Throwable)
}
