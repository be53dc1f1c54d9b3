/*
 * Forwards the feature fetch's loading signal to the view model's loading update.
 */
package com.elsavo.onboarding.mf.panscreen

internal fun PanEntryViewmodel.onFeatureLoading() {
    updateLoading()
}
