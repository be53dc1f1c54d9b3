/*
 * Collects PanKycStatus values and writes each one into the given MutableState, so the composition
 * reads the latest emitted status.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.response.PanKycStatus
import kotlinx.coroutines.flow.FlowCollector

internal class AddressReviewStatusCollector(
    private val pankycstatus: MutableState<PanKycStatus>,
) : FlowCollector<PanKycStatus> {

    override suspend fun emit(status: PanKycStatus) {
        pankycstatus.value = status
    }
}
