/*
 * Returns the owner's ViewModelStore, resolving the lazy owner only when first called.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>

) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
