/*
 * Builder that collects preference writes in a map and hands them to the common preferences
 * repository in one batch. Each put call records a key and value and returns the same instance, so
 * calls can be chained before apply.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

class SaveDataToSharedPreferencesUseCases internal constructor(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    /**
     * Putting a key again replaces its earlier value, so only the last value per key is sent;
     * apply does not empty the map.
     */
    private val preferenceMap:MutableMap<PreferenceKey, Any?> = mutableMapOf()

    @JvmOverloads
    fun apply(shouldCommit: Boolean = false): SalesIQResult<Unit> {
        return commonPreferencesRepository.applyPreferences(preferenceMap, shouldCommit)
    }

    /**
     * Goes straight to the repository and does not touch the pending map.
     */
    fun clearEncryptedData(): SalesIQResult<Unit> {
        return commonPreferencesRepository.clearEncryptedData()
    }

    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    fun putLong(preferenceKey: PreferenceKey, value: Long): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    /**
     * A null value is stored as a map entry for the key, and the repository decides what a null
     * means when the batch is applied.
     */
    fun putString(preferenceKey: PreferenceKey, value: String?): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    fun putStringSet(preferenceKey: PreferenceKey, value: Set<String>?): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }
}
