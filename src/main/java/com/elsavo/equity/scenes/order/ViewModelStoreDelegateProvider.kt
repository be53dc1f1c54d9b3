/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * invoke.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreDelegateProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>):  () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
