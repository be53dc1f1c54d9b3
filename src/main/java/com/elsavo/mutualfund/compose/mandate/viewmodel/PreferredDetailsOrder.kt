package com.elsavo.mutualfund.compose.mandate.viewmodel

import com.elsavo.mutualfund.services.model.MFAvailableMandateOption

internal class PreferredDetailsOrder(private val preferredOrder: Map<String, Int>) :
    (MFAvailableMandateOption, MFAvailableMandateOption) -> Int {
    override fun invoke(
        availableMandateOptionsResponseModel1: MFAvailableMandateOption,
        availableMandateOptionsResponseModel2: MFAvailableMandateOption
    ): Int {
        // Type values missing from the map, or null, fall back to Int.MAX_VALUE and sort after
        // smaller ranks.
        val order1 = preferredOrder[availableMandateOptionsResponseModel1.type?.value] ?: Int.MAX_VALUE
        val order2 = preferredOrder[availableMandateOptionsResponseModel2.type?.value] ?: Int.MAX_VALUE
        // Equal ranks return 0, so a stable sort keeps their incoming order.
        return order1.compareTo(order2)
    }
}
