/*
 * Returns the caller's CreationExtras when a producer was given, and otherwise the activity's
 * default view-model creation extras.
 */
package com.elsavo.dashboard.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducerAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        // The value is null only when no producer was given, because the producer's return type is
        // non-null.
        if (factoryPromise != null) {
            return factoryPromise
        }
        return activity.defaultViewModelCreationExtras
    }
}
