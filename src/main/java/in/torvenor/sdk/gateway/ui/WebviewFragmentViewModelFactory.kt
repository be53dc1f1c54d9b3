/*
 * Chooses a view-model factory on invocation: the resolved owner's default factory when it
 * provides one, otherwise the receiving fragment's own default factory.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("ObjectLiteralToLambda")
private inline fun Fragment.ownedViewModelFactory(ownerProducer: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
  return {
    ownerProducer.value.run {
      // Inside run, this is the owner, so a non-providing owner gives null and the fallback after
      // ?: reads the outer fragment's factory.
      if (this is HasDefaultViewModelProviderFactory) defaultViewModelProviderFactory
      else null
    } ?: defaultViewModelProviderFactory
  }
}
