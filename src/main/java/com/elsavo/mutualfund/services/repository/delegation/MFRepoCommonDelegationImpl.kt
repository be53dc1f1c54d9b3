/*
 * Works out which holding profile ID stands for all of a user's holdings, reading the profile list
 * from the repository on each call.
 */
package com.elsavo.mutualfund.services.repository.delegation

import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.repository.MFRepository

class MFRepoCommonDelegationImpl(
    private val repo: MFRepository
) {
    // "0" stands for all holding profiles when there is more than one
    fun getAllHoldingProfileID(): String {
        val holdingProfilesList = repo.getHoldingProfileList()
        // For example, two profiles give "0", one profile gives its own ID, and an empty list also
        // falls back to "0".
        return if (holdingProfilesList.isNotEmpty()) {
            if (holdingProfilesList.size > 1){
                "0"
            }else{
                getSelectedHoldingProfile(holdingProfilesList)
            }
        } else{
            getSelectedHoldingProfile(holdingProfilesList)
        }
    }

    private fun getSelectedHoldingProfile(holdingProfilesList: List<MFHoldingProfile>) =
        (holdingProfilesList.firstOrNull()?.holdingProfileId ?: "0")
}
