/*
 * Collects a stream of FIDataState values, calling onLoading once when collection begins, onError
 * with the item's error for Error items or with null when the upstream flow throws, and onSuccess
 * with the data of Success items.
 */
package com.elsavo.onboarding.signin

import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun <T> Flow<FIDataState<T>>.collectResult(
    onLoading: () -> Unit,
    onError: (MFNetworkError?) -> Unit,
    onSuccess: ((T) -> Unit)? = null
) {
    onStart { onLoading() }
        .catch { onError?.invoke(null) }
        .collect { result ->
            when (result) {
                is FIDataState.Error -> {
                    onError?.invoke(result.error)
                }

                is FIDataState.Success -> onSuccess?.invoke(result.data)

                // Loading items emitted by the flow call nothing, so onLoading fires only from
                // onStart.
                FIDataState.Loading -> {}

            }
        }

}
