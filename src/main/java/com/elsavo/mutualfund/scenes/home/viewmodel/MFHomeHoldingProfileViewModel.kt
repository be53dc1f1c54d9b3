/*
 * Keeps the holding profile chosen on the home screen and a pending default profile id, and writes
 * that id to preferences only when setDefaultHoldingProfile is called. The pending id starts as
 * the trimmed saved default, and setDefaultTempHoldingProfileId replaces it without saving, so
 * isDefaultHoldingProfile answers against the pending id before anything is stored.
 */
package com.elsavo.mutualfund.scenes.home.viewmodel

import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.repository.MFRepository

class MFHomeHoldingProfileViewModel : ViewModel() {

    private val repository: MFRepository = MFInjection.getMFRepository()

    private var holdingProfile: MFHoldingProfile? = null
    private var tempDefaultHoldingProfileId: String = MfPrefWrapper.getDefaultHoldingProfileID().trim()

    companion object {
        private const val TAG = "MFHomeHoldingViewmodel"
    }

    /*
		Get Saved Holding profiles
	*/
    fun getSelectedHoldingProfile(isAllNeeded: Boolean): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(isAllNeeded)
    }

    fun setHoldingProfile(holdingProfile: MFHoldingProfile?) {
        this.holdingProfile = holdingProfile
    }

    fun getHoldingProfile(): MFHoldingProfile? {
        return holdingProfile
    }

    fun setDefaultTempHoldingProfileId(holdingProfileID: String) {
        this.tempDefaultHoldingProfileId = holdingProfileID
    }

    fun isDefaultHoldingProfile(): Boolean {
        // A null holding profile gives a null id, which never equals the non-null pending id, so
        // this returns false.
        return holdingProfile?.holdingProfileId == tempDefaultHoldingProfileId
    }

    fun setHoldingProfile(isAllNeeded: Boolean) {
        this.holdingProfile = getSelectedHoldingProfile(isAllNeeded)
    }

    fun setDefaultHoldingProfile() {
        // Trimmed here because setDefaultTempHoldingProfileId stores the id as given.
        MfPrefWrapper.setDefaultHoldingProfileID(tempDefaultHoldingProfileId.trim())
    }
}
