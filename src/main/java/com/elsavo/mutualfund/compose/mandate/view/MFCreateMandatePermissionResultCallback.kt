/*
 * Turns a download outcome into Compose state: success shows the mandate success screen, and
 * failure sets a localized error message.
 */
package com.elsavo.mutualfund.compose.mandate.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fiadvisor.R

internal class MFCreateMandatePermissionResultCallback(
    private val errorMessage: MutableState<String>,
    private val context: Context,
    private val showMandateSuccessScreen: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(downloaded: Boolean) {
        if (downloaded) {
            showMandateSuccessScreen.value = true
        } else {
            errorMessage.value = context.getString(R.string.mf_download_failed)
        }
        // This runs on both branches, so the loader always stops once the outcome arrives.
        isLoading.value = false
    }
}
