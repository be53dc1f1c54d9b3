/*
 * Wraps Android Log so that messages reach Logcat only when BuildConfig.DEBUG is true. Handled
 * exceptions are forwarded in every build to whichever ExceptionHandler was registered.
 */
package com.elsavo.equity.utils

import android.util.Log
import com.elsavo.BuildConfig

class EquityLogger {
    companion object {

        /**
         * initialiseExceptionHandler must be called before logHandledException. Otherwise, reading
         * this lateinit property throws UninitializedPropertyAccessException.
         */
        private lateinit var exceptionHandler : ExceptionHandler

        fun initialiseExceptionHandler(exceptionHandler: ExceptionHandler){
            this.exceptionHandler = exceptionHandler
        }

        fun d(tag: String, message: Any?) {
            // A null message is logged as the text "null" through Kotlin's nullable toString.
            if (BuildConfig.DEBUG) Log.d(tag, message.toString())
        }

        fun i(tag: String, message: Any?) {
            if (BuildConfig.DEBUG) Log.i(tag, message.toString())
        }

        fun e(tag: String, message: Any?) {
            if (BuildConfig.DEBUG) Log.e(tag, message.toString())
        }
        fun logHandledException(exception: Throwable){
            exceptionHandler.logException(exception)
        }

        fun v(tag: String, message: Any?) {
            if (BuildConfig.DEBUG) Log.v(tag, message.toString())
        }
    }
}
