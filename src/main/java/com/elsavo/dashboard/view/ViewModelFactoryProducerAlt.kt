/*
 * Function object that returns the activity's default ViewModelProvider.Factory, reading the
 * property again on every call without caching.
 */
package com.elsavo.dashboard.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducerAlt(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
