/*
 * Collects a flow of FIDataState values and sends each one to the loading, error or success
 * callback, switching to Dispatchers.Main before each per-item callback.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

suspend fun <T> Flow<FIDataState<T>>.collectFlowResult(
    onLoading: () -> Unit,
    onError: (Throwable) -> Unit,
    onSuccess: (data: T) -> Unit,
) {
    // The onStart and catch callbacks run in the collector's context rather than Main, and catch
    // sees only upstream exceptions, so a throw inside onSuccess propagates out.
    this.onStart {
        onLoading()
    }.catch { error ->
        onError.invoke(error)
    }.collect { result ->
        when (result) {
            is FIDataState.Success -> {
                withContext(Dispatchers.Main) {
                    onSuccess.invoke(result.data)
                }
            }

            is FIDataState.Error -> {
                withContext(Dispatchers.Main) {
                    onError.invoke(result.error)
                }
            }

            FIDataState.Loading -> {
                withContext(Dispatchers.Main){
                    onLoading()
                }
            }

            else -> {}
        }
    }
}
