/*
 * Card check handler that makes its item the selected address whatever the checked value, so a tap
 * never deselects.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.AddressInfoState

class SelectAddressFlowCallback(
    private val selectedFlow: MutableState<AddressInfoState?>,
    private val item: AddressInfoState,
) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        selectedFlow.value = item
    }
}
