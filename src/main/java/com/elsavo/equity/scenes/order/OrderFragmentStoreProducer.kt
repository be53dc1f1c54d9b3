/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is resolved on the first
 * call, not when this is built.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class OrderFragmentStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
