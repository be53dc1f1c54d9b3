/*
 * Compares two mandate options by the rank their type value has in a supplied map, so a sort lists
 * ranked types first, lowest rank leading.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

import com.elsavo.mutualfund.services.model.MFAvailableMandateOption

internal class PreferredAmountOrder(private val preferredOrder: Map<String, Int>) :
    (MFAvailableMandateOption, MFAvailableMandateOption) -> Int {
    override fun invoke(
        availableMandateOptionsResponseModel1: MFAvailableMandateOption,
        availableMandateOptionsResponseModel2: MFAvailableMandateOption
    ): Int {
        // A null or unmapped type ranks Int.MAX_VALUE, so ranks 2 and absent give 2 < MAX_VALUE.
        val order1 = preferredOrder[availableMandateOptionsResponseModel1.type?.value] ?: Int.MAX_VALUE
        val order2 = preferredOrder[availableMandateOptionsResponseModel2.type?.value] ?: Int.MAX_VALUE
        return order1.compareTo(order2)
    }
}
