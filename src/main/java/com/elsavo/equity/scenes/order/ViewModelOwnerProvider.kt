/*
 * Forwards each invoke to the wrapped producer, so every call may yield a different owner.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
