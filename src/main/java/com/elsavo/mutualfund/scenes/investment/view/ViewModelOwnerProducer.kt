/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner, which throws
 * ClassCastException if the result is not one.
 */
package com.elsavo.mutualfund.scenes.investment.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
