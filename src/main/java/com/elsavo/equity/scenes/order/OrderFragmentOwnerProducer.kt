/*
 * Wraps a function that supplies a ViewModelStoreOwner and returns that function's result on every
 * call.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.ViewModelStoreOwner

internal class OrderFragmentOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
       return  ownerProducer()
    }
}
