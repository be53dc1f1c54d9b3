/*
 * Returns the view model store of the lazily resolved owner, resolving that owner first if needed.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProducer2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
