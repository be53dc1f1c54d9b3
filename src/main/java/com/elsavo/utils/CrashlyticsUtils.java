/*
 * Sends caught exceptions to Firebase Crashlytics as non-fatal reports through the shared
 * instance.
 */
package com.elsavo.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsUtils {

    public static void logHandledException(Throwable throwable)
    {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
