/*
 * Each call to emit suspends until its callback has finished on the main dispatcher, so the flow
 * being collected does not move on to its next state until the previous one has been handled, and
 * the callbacks run in emission order.
 */
package com.elsavo.onboarding.signin

import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each emitted state to the matching callback on the main thread. */
class ResultFlowCollector<T>(
    private val onSuccess: (T) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onLoading: () -> Unit
) : FlowCollector<FIDataState<T>> {
    override suspend fun emit(value: FIDataState<T>) {
        when (value) {
            is FIDataState.Success -> {
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(value.data)
                }
            }

            is FIDataState.Error -> {
                withContext(Dispatchers.Main) {
                    onError.invoke(value.error)
                }
            }

            // Loading is matched by equality rather than by type, and its callback receives no
            // value.
            FIDataState.Loading -> {
                withContext(Dispatchers.Main) {
                    onLoading.invoke()
                }
            }
        }
    }
}
