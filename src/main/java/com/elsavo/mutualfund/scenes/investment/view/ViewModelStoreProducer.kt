/*
 * Returns the view model store of the lazily resolved owner and resolves that owner on the first
 * call.
 */
package com.elsavo.mutualfund.scenes.investment.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
