/*
 * Defers reading the activity's default view-model factory until invoked, as a factory-producing
 * lambda.
 */
package com.elsavo.mutualfund.scenes

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
