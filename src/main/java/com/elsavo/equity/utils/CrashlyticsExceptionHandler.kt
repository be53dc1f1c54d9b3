/*
 * Implements ExceptionHandler by reporting each throwable to both Firebase Crashlytics and Sentry
 * in one call.
 */
package com.elsavo.equity.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.sentry.Sentry

class CrashlyticsExceptionHandler : ExceptionHandler {
    override fun logException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        Sentry.captureException(exception)
    }
}
