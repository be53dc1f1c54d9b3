/*
 * Chooses the ViewModelProvider.Factory for view model creation. It uses the lazily resolved
 * owner's default factory when the owner provides one, and otherwise the fragment's default
 * factory.
 */
package com.elsavo.equity.scenes.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelFactoryProducer3(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  public override fun invoke(): ViewModelProvider.Factory {
    val owner: ViewModelStoreOwner = this.ownerDelegate.value
    val factory: HasDefaultViewModelProviderFactory?
    if (owner is HasDefaultViewModelProviderFactory) {
      factory = owner
    } else {
      factory = null
    }

    if (factory != null) {
      val defaultFactory: ViewModelProvider.Factory? = factory.defaultViewModelProviderFactory
      if (defaultFactory != null) {
        return defaultFactory
      }
    }

    // Fall back to the fragment's own default factory
    return this.fragment.defaultViewModelProviderFactory
  }
}
