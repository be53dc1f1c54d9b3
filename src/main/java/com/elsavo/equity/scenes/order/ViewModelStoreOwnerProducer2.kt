/*
 * Calls the wrapped producer on every invocation, so no owner is cached here.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreOwnerProducer2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
  public override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
