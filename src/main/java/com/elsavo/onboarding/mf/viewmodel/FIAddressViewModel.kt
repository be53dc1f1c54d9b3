/*
 * Loads the FI address list from the repository on the IO dispatcher and turns a successful result
 * into a SuccessWithDataList event on a shared flow without replay. clearFIAddress leaves the
 * clearing to the repository.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FIAddressViewModel(private val repo:FIOnBoardingRepository):ViewModel(){
    /**
     * With replay 0, the event reaches only collectors that are active at the moment of emission.
     */
    private val _fiAddressFlow= MutableSharedFlow<ApiResultEvents>(replay = 0)
    var fiAddressFlow: SharedFlow<ApiResultEvents> = _fiAddressFlow.asSharedFlow()
        private set

    fun clearFIAddress(){
        repo.clearFIAddress()
    }

    fun fetchFIAddress(){
        viewModelScope.launch (Dispatchers.IO){
            val apiResult= repo.fetchFIAddress()
            // Only Success produces an event, so collectors receive nothing for an Error or
            // Loading result.
            when(apiResult){

                is FIDataState.Error -> {
                }
                is FIDataState.Loading -> {
                    //no-use for Loading
                }
                is FIDataState.Success -> {
                    _fiAddressFlow.emit(ApiResultEvents.SuccessWithDataList(apiResult.data))
                }
            }
        }
    }
}
