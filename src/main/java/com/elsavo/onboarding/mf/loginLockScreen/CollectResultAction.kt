/*
 * Wraps a flow of FIDataState values with loading and error steps, then collects it with a
 * ResultCollector built from the same callbacks.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

private class CollectResultAction(
    private val flow: Flow<FIDataState<Any?>>,
    private val onLoading: () -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        // Suspends until collection ends; onLoading and onError each also reach the collector.
        flow
            .showLoadingOnStart(onLoading)
            .handleCatchError(onError)
            .collect(ResultCollector(onSuccess, onError, onLoading))
    }
}
