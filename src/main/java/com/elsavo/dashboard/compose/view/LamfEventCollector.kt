/*
 * Collects result events from a flow and writes them into Compose state holders. A customer-info
 * success stores its payload in the customer state. An error stops loading, raises the snackbar
 * flag and stores the message that showSnackBarErrorMessage later reads. Every other event is
 * ignored.
 */
package com.elsavo.dashboard.compose.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.model.MFApiResultEvents
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import kotlinx.coroutines.flow.FlowCollector

internal class LamfEventCollector(
    private val voltSdkDelegate: MutableState<MelriNexCustomerData?>,
    private val isLoadingDelegate: MutableState<Boolean>,
    private val showSnackBarDelegate: MutableState<Boolean>,
    private val snackBarErrorMessageDelegate: MutableState<String>
) : FlowCollector<MFApiResultEvents> {
    override suspend fun emit(value: MFApiResultEvents) {
        when (value) {
            is MFApiResultEvents.SuccessWithMelriNexCustomerInfo -> {
                // This branch does not change the loading flag.
                voltSdkDelegate.value = value.param1
            }

            is MFApiResultEvents.ShowErrorObject -> {
                isLoadingDelegate.value = false
                showSnackBarDelegate.value = true
                snackBarErrorMessageDelegate.value = value.networkError.errorMessage()
            }

            else -> Unit
        }
    }
}
