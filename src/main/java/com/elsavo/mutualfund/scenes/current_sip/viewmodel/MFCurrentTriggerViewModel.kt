/*
 * Loads the triggers for the selected holding profile and groups them into sections by trigger
 * type for a sectioned list. It also counts how many triggers fall into each kind.
 * fetchTriggerSchemes drives isLoading and, on success, publishes the grouped sections through
 * triggerSchemes. The screen then passes those sections to getTriggerInvestmentValue, which adds
 * to the plain counters and signals through getTriggerCount. The counters keep their values
 * between calls, so clearTriggerCount must run before a fresh count.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter.TriggerSectionHeaderRVAdapter
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFTriggerRequest
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class MFCurrentTriggerViewModel : ViewModel() {
    private val repository = MFInjection.getMFRepository()
    private var _triggerSchemes = MutableLiveData<List<TriggerSectionHeaderRVAdapter.TriggerParentList>>()
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    /**
     * Running totals filled by getTriggerInvestmentValue; read them through the getters once
     * getTriggerCount emits.
     */
    private var activeTriggerCount: Int = 0
    private var newInvestment: Int = 0
    private var redemptionCount: Int = 0
    private var switchCount: Int = 0
    /**
     * Posted true when a count finishes; the code here never posts false.
     */
    private val _triggerCount = MutableLiveData<Boolean>()

    private fun catchException(exception: Exception) {
        CrashlyticsUtils.logHandledException(exception)
    }

    private fun getSelectedHoldingProfile(): String? {
        return repository.getSelectedHoldingProfile(true)?.holdingProfileId
    }

    /**
     * A LinkedHashMap keeps sections in the order each type first appears. For example, types
     * [redemption, switch, redemption] give a redemption section with two items, then a switch
     * section with one.
     */
    private fun groupBy(triggerResList: List<MFTriggerScheme>) {
        var hashMap: MutableMap<String, MutableList<MFTriggerScheme>> = LinkedHashMap()
        triggerResList.forEach { triggerData: MFTriggerScheme ->
            var key = triggerData.triggerType.value
            if (!hashMap.keys.contains(key)) {
                hashMap[key] = mutableListOf<MFTriggerScheme>()
            }
            hashMap[key]?.add(triggerData)
        }
        val triggerList =  mutableListOf<TriggerSectionHeaderRVAdapter.TriggerParentList>()
        for (key in hashMap.keys) {
            triggerList.add(
                TriggerSectionHeaderRVAdapter.TriggerParentList(key, ArrayList(hashMap[key] ?: mutableListOf()))
            )
        }
        _triggerSchemes.value = triggerList
    }

    /**
     * Call this before getTriggerInvestmentValue to recount, since that method adds onto the
     * current totals.
     */
    fun clearTriggerCount(){
        activeTriggerCount = 0
        newInvestment = 0
        redemptionCount = 0
        switchCount = 0
    }

    fun fetchTriggerSchemes() {
        try {
            viewModelScope.launch {

                _isLoading.value = FINetworkLoadingStatus.Loading
                // With no selected holding profile the coroutine stops here, and isLoading is
                // set to Done.
                val holdingProfileId = getSelectedHoldingProfile() ?: run {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    return@launch
                }
                val request = MFTriggerRequest(holdingProfileId)
                when (val result = repository.fetchTriggerSchemes(request)) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        // Done is set before the sections are published, so observers see loading
                        // end before the list changes.
                        groupBy(result.data)
                    }
                    is MFResult.Failure -> {
                        // On failure the error message goes into isLoading, and triggerSchemes
                        // keeps whatever value it held before.
                        _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                    }
                }
            }
        }catch (e:Exception){
            catchException(e)
        }
    }

    fun getActiveTrigger(): Int {
        return activeTriggerCount
    }

    fun setActiveTrigger(activeTriggerCount: Int){
        this.activeTriggerCount = activeTriggerCount
    }

    fun getNewInvestment(): Int {
        return newInvestment
    }

    fun setNewInvestment(newInvestment: Int){
        this.newInvestment = newInvestment
    }

    fun getRedemptionCount(): Int {
        return redemptionCount
    }

    fun setRedemptionCount(redemptionCount: Int){
        this.redemptionCount = redemptionCount
    }

    fun getSwitchCount(): Int {
        return switchCount
    }

    fun setSwitchCount(switchCount: Int){
        this.switchCount = switchCount
    }

    fun getTriggerCount():LiveData<Boolean>{
        return _triggerCount
    }

    /**
     * Adds each section's item count to the overall count and to the counter for its type. After a
     * clear, sections switch(2) and new_investment(3) give active 5, switch 2 and new investment
     * 3. Types other than the three listed add nothing.
     */
    fun getTriggerInvestmentValue(triggerList: List<TriggerSectionHeaderRVAdapter.TriggerParentList>) {
        for (i in triggerList.indices) {
            when (triggerList[i].triggerType.toString()) {
                "switch" -> {
                    activeTriggerCount += triggerList[i].triggerList.size
                    switchCount += triggerList[i].triggerList.size
                }
                "redemption" -> {
                    activeTriggerCount += triggerList[i].triggerList.size
                    redemptionCount += triggerList[i].triggerList.size
                }
                "new_investment" -> {
                    activeTriggerCount += triggerList[i].triggerList.size
                    newInvestment += triggerList[i].triggerList.size
                }
            }
            // Results are stored and signalled only at the last index. An empty list therefore
            // leaves the counters unchanged and posts nothing.
            if (i == triggerList.size - 1) {
                setActiveTrigger(activeTriggerCount)
                setNewInvestment(newInvestment)
                setRedemptionCount(redemptionCount)
                setSwitchCount(switchCount)
                // postValue lets this run off the main thread; observers receive the value later
                // on the main thread.
                _triggerCount.postValue(true)
            }
        }
    }


    /**
     * Records the chosen category and entry value in the repository as the current entry point.
     */
    fun setSelectedEntryPoint(category: String, categoryValue : MFHomeEntry) {
        repository.setMFEntryPoint(MFHomeSelEntryModel(category,categoryValue))
    }


    val triggerSchemes: LiveData<List<TriggerSectionHeaderRVAdapter.TriggerParentList>> get() = _triggerSchemes
    val isLoading: LiveData<FINetworkLoadingStatus> get() = _isLoading

}
