/*
 * Turns each emitted FIDataState into a call of the matching callback. Every call is switched to
 * the main dispatcher, so emit suspends until that callback returns.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResultCollector<T>(
    private val onSuccess: (T) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onLoading: () -> Unit
) : FlowCollector<FIDataState<T>> {

    override suspend fun emit(value: FIDataState<T>) {
        // Success and Error are unwrapped first, so callbacks receive only the data or the
        // Throwable, never the state wrapper.
        when (value) {
            is FIDataState.Success -> withContext(Dispatchers.Main) { onSuccess(value.data) }
            is FIDataState.Error -> withContext(Dispatchers.Main) { onError(value.error) }
            FIDataState.Loading -> withContext(Dispatchers.Main) { onLoading() }
        }
    }
}
