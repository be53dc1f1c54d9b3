/*
 * Supplies creation extras for a view model, trying the given producer first.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(val extrasProducer: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback order is the producer's result, then the owner's default extras if it has a
        // default factory, then Empty; the lazy owner is resolved only when there is no producer.
        return extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
