/*
 * Opens the manual address form by resident type: Nri goes to nriAddressScreen and all others to
 * riAddressScreen. The checked flag is ignored.
 */
package com.elsavo.onboarding.mf.address

import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.repository.OBDataStore

class EditAddressClickHandler(private val onEditIconClicked: (String, String) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (OBDataStore.getInvestorResidentType() == OBResidentType.Nri) {
            onEditIconClicked("nriAddressScreen", "manual")
        } else {
            onEditIconClicked("riAddressScreen", "manual")
        }
    }
}
