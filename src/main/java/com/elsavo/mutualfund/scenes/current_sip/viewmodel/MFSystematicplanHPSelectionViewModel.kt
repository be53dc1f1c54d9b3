/*
 * Loads the list of holding profiles from the repository into LiveData when the view model is
 * created, and starts the editable selection from the repository's stored current-SIP choice.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.repository.MFRepository

import kotlinx.coroutines.launch

class MFSystematicplanHPSelectionViewModel : ViewModel() {

    val repository: MFRepository = MFInjection.getMFRepository()

    private val _mfListOfHoldingProfileData = MutableLiveData<List<MFHoldingProfile>>()

    val mfListOfHoldingProfileData: LiveData<List<MFHoldingProfile>> = _mfListOfHoldingProfileData

    var holdingProfile: MFHoldingProfile? = null

    /**
     * Asks the repository on every read, so it reflects the latest stored selection rather than a
     * cached one.
     */
    val selectedHoldingProfile: MFHoldingProfile?
        get() = repository.getCurrentSipSelectedHoldingProfile()

    private fun fetchHoldingProfiles(){
        try {
            viewModelScope.launch {
                val result = repository.getHoldingProfiles()
                // A Failure result leaves the LiveData unchanged, so observers keep whatever list
                // they last received, or none.
                if (result is MFResult.Success) {
                    _mfListOfHoldingProfileData.value = result.data
                } else if (result is MFResult.Failure) {

                }

            }

        }catch (e:Exception){
            print(e)
        }
    }
    init {
        fetchHoldingProfiles()
        // Reads the stored selection directly, so this value does not depend on whether the
        // profile fetch succeeds.
        holdingProfile = selectedHoldingProfile
    }
}
