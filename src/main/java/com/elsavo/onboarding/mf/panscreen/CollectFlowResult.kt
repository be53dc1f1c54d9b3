/*
 * Collects a flow of FIDataState values, routing loading, errors and data to callbacks.
 */
package com.elsavo.onboarding.mf.panscreen

import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal suspend fun <T> collectFlowResult(
    flow: Flow<FIDataState<T>>,
    onLoading: () -> Unit,
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit,
) {
    // catch sees only upstream exceptions, not ones thrown inside the callbacks; onLoading may run
    // twice if the flow also emits Loading.
    flow.onStart { onLoading() }
        .catch { exception ->
            onError(exception)
        }
        .collect(
            FlowResultCollector<T>(
                onSuccess = onSuccess,
                onError = onError,
                onLoading = onLoading,
            ),
        )
}
