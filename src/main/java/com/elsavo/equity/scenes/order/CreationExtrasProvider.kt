/*
 * Yields CreationExtras from the optional producer first, then the owner's default extras if that
 * owner provides them, and finally CreationExtras.Empty.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras  {
    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value resolves the lazy owner, but only on the fallback path.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

    }
}
