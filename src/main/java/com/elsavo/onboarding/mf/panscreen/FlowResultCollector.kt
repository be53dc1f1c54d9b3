/*
 * Maps each FIDataState a flow emits onto one of three callbacks, run on the main dispatcher.
 */
package com.elsavo.onboarding.mf.panscreen

import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class FlowResultCollector<T>(
    private val onSuccess: (T) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onLoading: () -> Unit,
) : FlowCollector<FIDataState<T>> {
    /**
     * Each callback switches to Dispatchers.Main, so collection suspends until it returns; any
     * other state is ignored.
     */
    override suspend fun emit(value: FIDataState<T>) {
        when (value) {
            is FIDataState.Success -> withContext(Dispatchers.Main) {
                onSuccess(value.data)
            }

            is FIDataState.Error -> withContext(Dispatchers.Main) {
                onError(value.error)
            }

            // Loading is matched by equality, not by type.
            FIDataState.Loading -> withContext(Dispatchers.Main) {
                onLoading()
            }

            else -> Unit
        }
    }
}
