/*
 * Turns each emitted state of the segment-detail request into screen state. Loading raises
 * isLoading. Success clears isLoading and hands the body to viewModel.setDetail. Error clears
 * isLoading, stores the error message and shows the bottom error sheet. Other states change
 * nothing. The three flags are MutableState holders passed in by the caller, so whatever reads
 * them recomposes on each change.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest

import java.util.Objects

import kotlinx.coroutines.flow.FlowCollector

internal class SegmentActivationDetailCollector(
    private val viewModel: SegmentActivationViewModel,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<FIDataState<FIOBEqSegmentBodyRequest>> {
    override suspend fun emit(value: FIDataState<FIOBEqSegmentBodyRequest>) {
        when (value) {
            is FIDataState.Success -> {
                isLoading.value = false
                Objects.toString(value)
                viewModel.setDetail(value.data)
            }
            is FIDataState.Loading -> {
                isLoading.value = true
            }
            is FIDataState.Error -> {
                isLoading.value = false
                errorMessage.value = value.error.errorMessage()
                isBottomErrorSheetVisible.value = true
                value.error.errorMessage()
            }
            else -> {}
        }
    }

}
