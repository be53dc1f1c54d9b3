/*
 * Supplies a ViewModelProvider.Factory once an owner is known. Invoking it forces the lazy owner,
 * uses that owner's default factory when it offers one, and otherwise falls back to the given
 * Fragment's default factory.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PortfolioPositionFragmentFactoryLambda (private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value;
        // An owner without a default factory, or one reporting null, gets the fragment's factory.
        if (owner is HasDefaultViewModelProviderFactory) {
            val defaultFactory = owner.defaultViewModelProviderFactory
            return defaultFactory ?: thisViewModels.defaultViewModelProviderFactory
        }
        return thisViewModels.defaultViewModelProviderFactory
    }
}
