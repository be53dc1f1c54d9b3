/*
 * Calls an untyped producer and casts its result to ViewModelStoreOwner, which fails if the result
 * is null or not an owner.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner

}
