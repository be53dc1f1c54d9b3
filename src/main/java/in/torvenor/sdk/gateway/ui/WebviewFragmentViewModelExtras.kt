/*
 * Produces creation extras from a lazily resolved owner: explicit extras win, else the owner's
 * defaults if it offers a default factory, else empty extras. The lazy owner is resolved only when
 * no producer is given or it yields null.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("ObjectLiteralToLambda")
private inline fun Lazy<ViewModelStoreOwner>.ownedCreationExtras(noinline extrasProducer: (() -> CreationExtras)?): () -> CreationExtras {
  return {
    (extrasProducer?.invoke()) ?: value.let { owner ->
      if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
      } else {
        CreationExtras.Empty
      }
    }
  }
}
