/*
 * Records a message as a Sentry breadcrumb. Java sees this function on the MFAnalyticsKt facade
 * class.
 */
@file:JvmName("MFAnalyticsKt")

package com.elsavo.mutualfund.utils

import io.sentry.Sentry

internal fun addBreadcrumb(message: String) {
    Sentry.addBreadcrumb(message)
}
