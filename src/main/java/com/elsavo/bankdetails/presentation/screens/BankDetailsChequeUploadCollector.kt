/*
 * Collects ApiResultEvents and mirrors them into Compose state. An error stores its message and
 * clears loading. A redirect clears loading and then calls the navigation callback with true. A
 * progress event copies its isLoading flag.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.ApiResultEvents

import kotlinx.coroutines.flow.FlowCollector

internal class BankDetailsChequeUploadCollector(
    private val isLoading: MutableState<Boolean>,
    private val onNavigateBankScreen: (Boolean) -> Unit,
    private val errorMessage: MutableState<String?>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        // Any other event type lands in the empty else branch and leaves all three values
        // untouched.
        when (value) {
            is ApiResultEvents.ShowError -> {
                errorMessage.value = value.message
                isLoading.value = false
            }

            is ApiResultEvents.RedirectToNextScreen -> {
                isLoading.value = false
                onNavigateBankScreen(true)
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = value.isLoading
            }

            else -> {
            }
        }
    }
}
