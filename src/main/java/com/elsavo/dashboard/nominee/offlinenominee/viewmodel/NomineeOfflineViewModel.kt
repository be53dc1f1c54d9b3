/*
 * Holds OfflineNominee entries loaded from MFRepository and a map from AMC code to the folios
 * chosen under it. Folio callbacks update the map through updateSelectedAmcAndFolio.
 */
package com.elsavo.dashboard.nominee.offlinenominee.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.services.model.OfflineNominee
import com.elsavo.mutualfund.services.repository.MFRepository

@StabilityInferred(parameters = 0)class NomineeOfflineViewModel: ViewModel() {

    private val repository: MFRepository = MFInjection.getMFRepository()
    /**
     * setDataToViewModel only appends, so repeated calls accumulate entries.
     */
    val mfList = mutableListOf<OfflineNominee>()
    private val amcFolioMap: MutableMap<String, MutableList<String>> = mutableMapOf()

    fun clearFolioAmcMap() {
        amcFolioMap.clear()
    }

    /**
     * Returns the live map, so edits made by the caller carry into later updates.
     */
    fun getAMCFolioMap(): MutableMap<String, MutableList<String>> {
        return amcFolioMap
    }

    fun getExistingNomineeList(selectedHoldingProfileId: String): List<OfflineNominee>{
        return repository.getExistingNomineeList(selectedHoldingProfileId)
    }

    fun setDataToViewModel(mfList_: List<OfflineNominee>) {
        if (mfList_.isNotEmpty()) {
            mfList.addAll(mfList_)
        }
    }

    /**
     * An existing AMC gets the folio appended, or its first matching occurrence removed. A new AMC
     * gets an entry only for a non-blank folio, and a removal for an unknown AMC does nothing. For
     * example, adding F1 then F2 under A gives [F1, F2]; removing F1 leaves [F2].
     */
    fun updateSelectedAmcAndFolio(
        folio: String,
        amcCode: String,
        doAddFolio: Boolean
    ) {
        if (amcFolioMap.containsKey(amcCode)){
            val list = amcFolioMap.getValue(amcCode)
            if (doAddFolio){
                list.add(folio)
                if (folio.isNotBlank()){
                    amcFolioMap[amcCode] = list
                }
            }else{
                if (list.contains(folio)){
                    list.remove(folio)
                }
            }

        }else{
            if (folio.isNotBlank()){
                amcFolioMap[amcCode] = mutableListOf(folio)
            }
        }
    }

}
