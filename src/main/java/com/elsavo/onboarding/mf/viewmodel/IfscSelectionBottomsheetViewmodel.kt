/*
 * Keeps the result of an IFSC search as Compose state that the bottom sheet can observe.
 * getIfscCode fills it from the repository, and emptyBankData resets it to null.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.OBIfscSearchRequest
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class IfscSelectionBottomsheetViewmodel (
    private val repo: FIOnBoardingRepository
): ViewModel() {
    private val _sharedFlow: MutableSharedFlow<ApiResultEvents> =
        MutableSharedFlow(replay = 0)
    private val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    /**
     * Null means no search has been made or the results were cleared. No Loading value is set
     * before a search, so the previous value stays visible until the repository answers.
     */
    var bankData: MutableState<FIDataState<List<IfscSearchResponseData>>?> = mutableStateOf(null)
        private set

    fun emptyBankData() {
        bankData.value = null
    }
    /**
     * Each call starts its own coroutine, so if two searches overlap, the one that finishes last
     * sets bankData.
     */
    fun getIfscCode(request: OBIfscSearchRequest) {
        viewModelScope.launch {
            bankData.value = repo.getIfscDetails(request)
        }
    }
}
