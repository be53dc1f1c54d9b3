/*
 * Forwards each state carrying a list of MFFAQ straight to the wrapped downstream collector, so
 * values arrive in the same order and form.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.network.model.FIDataState

import kotlinx.coroutines.flow.FlowCollector

internal class MFRekycFaqCollector<T>(
    private val downstream: FlowCollector<FIDataState<List<MFFAQ>>>
) : FlowCollector<FIDataState<List<MFFAQ>>> {
    override suspend fun emit(value: FIDataState<List<MFFAQ>>) {
        downstream.emit(value)
    }
}
