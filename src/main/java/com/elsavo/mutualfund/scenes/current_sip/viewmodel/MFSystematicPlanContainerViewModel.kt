/*
 * Keeps the tabbed screen of current SIPs, STPs, SWPs and triggers in step with the entry point
 * stored in the repository. The tab list is fixed, and getSelectedTab turns the stored entry point
 * into an index into that list. updateSelectedTab writes both the tab position and a matching
 * entry point, so a later getSelectedTab returns the tab just chosen. navigation arguments can
 * also seed the entry point before the first lookup.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.scenes.current_sip.view.MFSystematicPlanContainerFragmentArgs
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

class MFSystematicPlanContainerViewModel : ViewModel() {

    private val repository = MFInjection.getMFRepository()
    private var _holdingProfileList = MutableLiveData<List<MFHoldingProfile>>()

    private fun getSelectedEntryPoint(): MFHomeEntry? {
        return repository.getMFEntryPoint()?.selEntryValue
    }

    private fun updateEntryPoint(mfCurrentSIPTab: MFCurrentSystematicTransferPlanTab) {
        // Each tab stores the MFHomeEntry value that getSelectedTab maps back to that same tab's
        // index.
        when (mfCurrentSIPTab) {
            MFCurrentSystematicTransferPlanTab.CurrentSIP -> repository.setMFEntryPoint(
                MFHomeSelEntryModel(
                    selEntryPointName = "SIP",
                    MFHomeEntry.MFCurrentSIPs
                )
            )
            MFCurrentSystematicTransferPlanTab.CurrentSTP -> repository.setMFEntryPoint(
                MFHomeSelEntryModel(
                    selEntryPointName = "stp",
                    selEntryValue = MFHomeEntry.MFCurrentSTPs
                )
            )

            MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan -> repository.setMFEntryPoint(
                MFHomeSelEntryModel(
                    selEntryPointName = "swp",
                    MFHomeEntry.MFCurrentSWPs
                )
            )

            MFCurrentSystematicTransferPlanTab.Trigger -> repository.setMFEntryPoint(
                MFHomeSelEntryModel(
                    selEntryPointName = "Trigger",
                    selEntryValue = MFHomeEntry.MFCurrentTrigger
                )
            )
        }
    }


    fun getCurrentSIPTabs(): List<MFCurrentSystematicTransferPlanTab> {

        // This order defines the tab indices used by getSelectedTab: 0 SIP, 1 STP, 2 SWP, 3
        // Trigger.
        return listOf(
            MFCurrentSystematicTransferPlanTab.CurrentSIP,
            MFCurrentSystematicTransferPlanTab.CurrentSTP,
            MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan,
            MFCurrentSystematicTransferPlanTab.Trigger
        )
    }

    fun getSelectedTab(): Int {
        // A null or unlisted entry point falls back to index 0. The STP edit entry opens the STP
        // tab, just as current STPs does.
        return when (getSelectedEntryPoint()) {
            MFHomeEntry.MFCurrentSIPs -> 0
            MFHomeEntry.MFCurrentSTPs -> 1
            MFHomeEntry.MFStpEdit -> 1
            MFHomeEntry.MFCurrentSWPs -> 2
            MFHomeEntry.MFCurrentTrigger -> 3
            else -> 0
        }
    }

    /**
     * Seeds the entry point from navigation arguments, so getSelectedTab reflects the tab
     * requested when the screen opens.
     */
    fun setSelectedEntryPoint(bundleArgs : MFSystematicPlanContainerFragmentArgs) {
        repository.setMFEntryPoint(MFHomeSelEntryModel(bundleArgs.category, bundleArgs.categoryValue))
    }

    fun updateSelectedTab(mfCurrentSIPTab: MFCurrentSystematicTransferPlanTab) {
        // Writes the tab position first, then the matching entry point, so both repository values
        // point to the same tab.
        repository.setTabPosition(mfCurrentSIPTab)
        updateEntryPoint(mfCurrentSIPTab)
    }
}
