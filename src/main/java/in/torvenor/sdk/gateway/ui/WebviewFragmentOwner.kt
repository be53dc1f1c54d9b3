/*
 * Passes the given owner producer through unchanged, typed as a view-model store owner supplier.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("ObjectLiteralToLambda")
private inline fun producedOwner(noinline ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
  return ownerProducer
}
