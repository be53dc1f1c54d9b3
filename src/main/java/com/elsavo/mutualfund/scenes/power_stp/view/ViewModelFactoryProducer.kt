/*
 * Chooses the view model factory. It uses the owner's default factory when the owner offers one,
 * and otherwise falls back to the fragment's own default factory.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here creates the owner on first access, so this call must happen only
        // once the owner is available.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
