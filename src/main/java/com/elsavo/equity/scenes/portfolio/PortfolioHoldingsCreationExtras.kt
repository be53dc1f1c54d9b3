/*
 * Supplies CreationExtras for a ViewModel lookup. A caller-given producer wins; otherwise the
 * lazily resolved owner's default extras are used when it has a default factory, and empty extras
 * when it does not.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PortfolioHoldingsCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // The Lazy is read only here, so the owner is not touched until extras are requested.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
