/*
 * Supplies the CreationExtras used to create a view model. It tries the given producer first, then
 * the owner's default extras, then empty extras. The owner comes from a Lazy, so it is only read
 * when the producer is null or returns null.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProducer2(
  private val extrasProducer: Function0<CreationExtras>?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  public override fun invoke(): CreationExtras {
    val producer: Function0<CreationExtras>? = this.extrasProducer
    // A missing producer and a producer that returns null take the same path to the owner-based
    // fallback.
    if (producer != null) {
      val producedExtras: CreationExtras? = producer.invoke()
      if (producedExtras != null) {
        return producedExtras
      }
    }
    // Reading value here resolves the Lazy if nothing has resolved it yet.
    val owner: ViewModelStoreOwner = this.ownerDelegate.value
    val factory: HasDefaultViewModelProviderFactory?
    if (owner is HasDefaultViewModelProviderFactory) {
      factory = owner
    } else {
      factory = null
    }
    // Fall back to the owner's default extras, or empty extras
    val extras: CreationExtras
    if (factory != null) {
      extras = factory.defaultViewModelCreationExtras
    } else {
      extras = CreationExtras.Empty
    }
    return extras
  }
}
