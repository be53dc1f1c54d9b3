/*
 * Builds a deferred producer of view-model creation extras that uses the caller's extras when
 * present, otherwise the hosting activity's defaults.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("ObjectLiteralToLambda")
private inline fun Fragment.activityCreationExtras(
    noinline extrasProducer: (() -> CreationExtras)?
): () -> CreationExtras {
    return {
        extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
    }
}
