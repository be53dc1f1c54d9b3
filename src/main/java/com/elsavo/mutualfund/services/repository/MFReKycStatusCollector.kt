/*
 * Wraps a collector of MFRekycResponse states and hands every emitted value to it unchanged, with
 * no filtering, mapping or buffering between them.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.network.model.FIDataState

import kotlinx.coroutines.flow.FlowCollector

internal class MFReKycStatusCollector<T>(
    private val downstream: FlowCollector<FIDataState<MFRekycResponse>>
) : FlowCollector<FIDataState<MFRekycResponse>> {
    override suspend fun emit(value: FIDataState<MFRekycResponse>) {
        downstream.emit(value)
    }
}
