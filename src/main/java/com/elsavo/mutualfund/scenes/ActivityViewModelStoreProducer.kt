/*
 * Returns the activity's view-model store on each call, as a store-producing lambda.
 */
package com.elsavo.mutualfund.scenes

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
