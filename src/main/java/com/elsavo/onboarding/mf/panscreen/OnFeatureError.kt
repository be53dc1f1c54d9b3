/*
 * Forwards a failed feature fetch to the view model's shared error handling.
 */
package com.elsavo.onboarding.mf.panscreen

internal fun PanEntryViewmodel.onFeatureError(exception: Throwable) {
    handleError(exception)
}
