/*
 * Returns the activity's own ViewModelStore, so view models obtained through it live with that
 * activity.
 */
package com.elsavo.dashboard.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
