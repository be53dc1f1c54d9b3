/*
 * Resolves the lazy owner on invocation and returns its view-model store.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("ObjectLiteralToLambda")
private inline fun Lazy<ViewModelStoreOwner>.ownedViewModelStore(): () -> ViewModelStore {
  return {
    value.viewModelStore
  }
}
