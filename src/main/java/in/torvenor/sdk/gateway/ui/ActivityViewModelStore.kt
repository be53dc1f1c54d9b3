/*
 * Defers fetching the host activity's view-model store, so the fragment only needs to be attached
 * when invoked.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("ObjectLiteralToLambda")
private inline fun Fragment.activityViewModelStore(): () -> ViewModelStore {
    return { requireActivity().viewModelStore }
}
