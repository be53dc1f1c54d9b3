/*
 * Loads the selected holding profile's goal list and, for a chosen holding profile and goal, four
 * allocation breakdowns, and hands both to the UI through LiveData. fetchInvestorGoalList fills
 * goalList and tvGoals. fetchAssetAllocation runs its four repository calls at the same time in
 * viewModelScope and builds one AssestAllocationType from them. It publishes and caches that
 * result only when the credit quality call succeeds, and it reports progress through isLoading.
 * goalIndex is plain state kept for the screen and reset by clearGoalIndex.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.AssestAllocationType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.MFAllocationTypeData
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.AssetAllocationRequest
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.enumeration.AssetType
import com.elsavo.mutualfund.services.model.enumeration.Duration
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AssestAllocationViewModel(application: Application) : AndroidViewModel(application) {

    private val context = getApplication<Application>().applicationContext
    val repo = MFInjection.getMFRepository()

    private val _goalList = MutableLiveData<List<MFGoal>>()

    private val _tvGoals = MutableLiveData<Boolean>()

    private val _allocations = MutableLiveData<AssestAllocationType>()

    private val _isLoading: MutableLiveData<FINetworkLoadingStatus> = MutableLiveData()

    /**
     * Returns null when the repository has no selected holding profile. fetchInvestorGoalList then
     * stops, and profileId falls back to a single space.
     */
    private fun getHoldingProfileId(): String?{
        val choosenHolding = repo.getSelectedHoldingProfile(true)
        return choosenHolding?.holdingProfileId
    }

    var goalIndex = 0

    fun clearGoalIndex(){
        goalIndex = 0
    }

    fun clearGoals(){
        repo.clearAssetInvestedGoals()
    }

    fun fetchAssetAllocation(holdingProfileId: String, goalId: String){
        viewModelScope.launch {
            try {
                _isLoading.value = FINetworkLoadingStatus.Loading

                // The four requests differ only in AssetType and all use three_month. async starts
                // them together, so the wait is about as long as the slowest call, and they are
                // then awaited in order.
                val assetCall = async {repo.fetchAssetAllocationDatastore(AssetAllocationRequest(holdingProfileId, goalId, AssetType("asset"), Duration("three_month")))}
                val categoryCall = async {repo.fetchAssetAllocationDatastore(AssetAllocationRequest(holdingProfileId, goalId, AssetType("category"), Duration("three_month")))}
                val fiStyleCall = async {repo.fetchAssetAllocationDatastore(AssetAllocationRequest(holdingProfileId, goalId, AssetType("fi_style"), Duration("three_month")))}
                val creditQualityCall = async {repo.fetchAssetAllocationDatastore(AssetAllocationRequest(holdingProfileId, goalId, AssetType("credit_quality"), Duration("three_month")))}

                val assetResult = assetCall.await()
                val categoryResult = categoryCall.await()
                val fiStyleResult = fiStyleCall.await()
                val creditQualityResult = creditQualityCall.await()

                // A new object with empty lists is made on every run, so a breakdown whose call
                // failed stays an empty list and does not keep data from an earlier run.
                assetAllocations = AssestAllocationType(listOf(), listOf(), listOf(), listOf())

                if(assetResult is MFResult.Success)
                    assetAllocations?.asset = assetResult.data
                else if(assetResult is MFResult.Failure){
                    _isLoading.value = FINetworkLoadingStatus.Error(assetResult.error.errorMessage())
                }

                if(categoryResult is MFResult.Success)
                    assetAllocations?.category = categoryResult.data
                else if(categoryResult is MFResult.Failure){
                    _isLoading.value = FINetworkLoadingStatus.Error(categoryResult.error.errorMessage())
                }

                if(fiStyleResult is MFResult.Success)
                    assetAllocations?.fiStyle = fiStyleResult.data
                else if(fiStyleResult is MFResult.Failure){
                    _isLoading.value = FINetworkLoadingStatus.Error(fiStyleResult.error.errorMessage())
                }

                // Only this result decides whether anything is published. If it succeeds, the
                // object is posted and cached and the status becomes Done, even when an earlier
                // call set Error. For example, if category fails and credit quality succeeds,
                // observers see Error, then Done with an empty category list.
                if(creditQualityResult is MFResult.Success) {
                    assetAllocations?.creditQuality = creditQualityResult.data

                    assetAllocations?.let {
                        _allocations.value = it
                        // The cache key joins the two ids with no separator, so "hp1" and "g2"
                        // give "hp1g2".
                        MFDatastore.updateAssetAllocation(holdingProfileId+goalId, MFAllocationTypeData(Duration("three_month"),it))
                    }

                    _isLoading.value = FINetworkLoadingStatus.Done
                }
                else if(creditQualityResult is MFResult.Failure){
                    _isLoading.value = FINetworkLoadingStatus.Error(creditQualityResult.error.errorMessage())
                }

            } catch (e: Exception) {
                // Any exception from the calls or the datastore is logged, and the status becomes
                // Error with its message, or "Exception" when the message is null.
                CrashlyticsUtils.logHandledException(e)
                _isLoading.value = FINetworkLoadingStatus.Error(e.message ?: "Exception")
            }
        }
    }


    fun fetchInvestorGoalList(){

        viewModelScope.launch {
            // With no selected holding profile, nothing is posted and both goal LiveData keep
            // their last values.
            val holdingProfileId = getHoldingProfileId() ?: return@launch

            val list = repo.getAssetInvestorGoalList(holdingProfileId).toMutableList()

            // This is checked before the placeholder is added, so it is true when the repository
            // returned no goals, even though the posted list will have one entry.
            _tvGoals.value = list.isEmpty()

            // Placeholder entry at the top of the goal list
            list.add(0, MFGoal("0", 0, context.getString(R.string.mf_al), "", 0.0, "", null, null, "", false, null, false))
            
            // The posted list always starts with the placeholder at index 0, so real goals begin
            // at index 1.
            _goalList.value = list
        }
    }

    /**
     * Only the most recent fetchAssetAllocation run writes this field, and it is replaced on every
     * run.
     */
    private var assetAllocations: AssestAllocationType? = null

    val allocations: LiveData<AssestAllocationType>
        get() = _allocations

    val goalList: LiveData<List<MFGoal>>
        get() = _goalList

    /**
     * A snapshot of the posted list, or empty before fetchInvestorGoalList has posted one.
     */
    val goals: List<MFGoal>
        get() = _goalList.value ?: listOf()

    val profileId:String
        get() = getHoldingProfileId() ?: " "

    val tvGoals: LiveData<Boolean> get() = _tvGoals

    fun removeAssetAllocation(id:String) {
        repo.removeAssetAllocationKey(id)
    }

    val isLoading: LiveData<FINetworkLoadingStatus>
        get() = _isLoading


}
