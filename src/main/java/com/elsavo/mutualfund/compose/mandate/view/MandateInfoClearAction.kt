/*
 * Resets the shared mandate info to null when invoked as a no-argument callback.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.compose.mandate.component.MandateInfoData

internal class MandateInfoClearAction(
    private val mandateInfoData: MutableState<MandateInfoData?>,
) : () -> Unit {
    override fun invoke() {
        mandateInfoData.value = null
    }
}
