/*
 * Supplies the activity's default ViewModelProvider.Factory on every call, for use as a factory
 * producer.
 */
package com.elsavo.dashboard.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity

) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
