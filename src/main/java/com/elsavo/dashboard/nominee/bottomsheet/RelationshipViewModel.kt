/*
 * Supplies relationship lookup values from the repository and keeps the selected list index that
 * RelationshipBottomSheet writes on taps and reads when Select is pressed.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.repository.MFRepository

class RelationshipViewModel : ViewModel() {
    private val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * -1 means no selection; the sheet's Select button ignores clicks while it holds.
     */
    private var selectedIndex: Int = -1

    fun getLookupRelationShipsByKey(key: String): List<MFLookUpValues>? {
        return repository.getNomineeLookupValuesByKey(key)
    }

    var selectedLookup: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
}
