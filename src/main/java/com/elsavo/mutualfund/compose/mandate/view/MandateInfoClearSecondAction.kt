/*
 * Also clears the shared mandate info to null, exactly as the first clear action does.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.compose.mandate.component.MandateInfoData

internal class MandateInfoClearSecondAction(
    private val mandateInfoData: MutableState<MandateInfoData?>,
) : () -> Unit {
    override fun invoke() {
        mandateInfoData.value = null
    }
}
