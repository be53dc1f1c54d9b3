/*
 * Keeps process-wide in-memory state for gold: a holding-profile list replaced wholesale on each
 * update, and transaction lists cached by key until cleared.
 */
package com.elsavo.gold.datastore

import com.elsavo.gold.network.model.GoldTransaction
import com.elsavo.mutualfund.services.model.MFHoldingProfile

object GoldDataStore {

    private val profiles = mutableListOf<MFHoldingProfile>()
    /**
     * Returns the backing list itself, so readers see later replacements.
     */
    val holdingProfiles: List<MFHoldingProfile>
        get() = profiles

    private val goldMap = mutableMapOf<String, List<GoldTransaction>>()

    fun clearGoldCache() {
        goldMap.clear()
    }

    fun getGoldCache(holdingProfileId: String) = goldMap[holdingProfileId]

    fun updateGoldCache(cacheKey: String, goldData: List<GoldTransaction>) {
        goldMap[cacheKey] = goldData
    }

    fun updateHoldingProfiles(hpList: List<MFHoldingProfile>) {
        profiles.clear()
        profiles.addAll(hpList)
    }
}
