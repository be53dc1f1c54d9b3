/*
 * Loads the goal template categories once, when the ViewModel is created, and exposes them as
 * read-only LiveData. The repository from MFInjection also holds the selected entry point.
 * setSelectedEntryPoint writes it from the fragment's navigation arguments, and
 * getSelectedEntryPointName reads its name back.
 */
package com.elsavo.mutualfund.scenes.goal.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.goal.view.MFGoalListFragmentArgs
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.elsavo.mutualfund.services.repository.MFRepository
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class MFGoalListViewModel : ViewModel() {
    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _goalList: MutableLiveData<List<MFGoalTemplate.MFGoalTemplateCategory>> = MutableLiveData()

    init {
        // The fetch starts at construction, so observers get data only once the coroutine
        // finishes.
        getGoals()
    }

    /**
     * Callers get LiveData rather than MutableLiveData, so only this ViewModel can publish goals.
     */
    val goalTemplateList: LiveData<List<MFGoalTemplate.MFGoalTemplateCategory>> get() = _goalList

    private fun getGoals() {
        try {
            // The coroutine is tied to the ViewModel's lifetime and is cancelled when the
            // ViewModel is cleared.
            viewModelScope.launch {
                when (val response = repository.fetchGoalList()) {
                    is MFResult.Success -> {
                        // viewModelScope runs on the main dispatcher, so assigning value directly
                        // here is allowed.
                        _goalList.value = response.data
                    }
                    is MFResult.Failure -> {
                        response.error
                    }
                }
            }
        } catch (e: Exception) {
            print(e)
        }
    }

    /**
     * use this when want to show from where this calls came from.
     */
    fun getSelectedEntryPointName(): String? {
        // Returns null when the repository holds no entry point.
        return repository.getMFEntryPoint()?.selEntryPointName
    }

    fun setSelectedEntryPoint(bundleArgs: MFGoalListFragmentArgs) {
        // Pairs the argument's category with its categoryValue as the stored entry point.
        repository.setMFEntryPoint(MFHomeSelEntryModel(bundleArgs.category, bundleArgs.categoryValue))
    }
}
