/*
 * Defers lookup of the host activity's default view-model factory; requireActivity throws if the
 * fragment is detached when the lambda runs.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("ObjectLiteralToLambda")
private inline fun Fragment.activityViewModelFactory(): () -> ViewModelProvider.Factory {
    return {
        requireActivity().defaultViewModelProviderFactory
    }
}
