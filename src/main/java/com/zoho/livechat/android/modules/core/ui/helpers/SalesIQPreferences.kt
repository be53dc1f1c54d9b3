/*
 * Process-wide static access to one shared preferences repository, exposed to Java through
 * @JvmStatic. The repository is created lazily from the application held by
 * MobilistenInitProvider, so the first use must come after that application exists or the !!
 * throws. Reads go to the repository or to the cached read use case and unwrap the result's data.
 * Writes go through a save use case and return whatever its method returns.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCases
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse

internal object SalesIQPreferences {

    /**
     * Built on first access; if the application is null then, the NullPointerException propagates
     * and the next access tries again.
     */
    private val commonPreferencesRepository: CommonPreferencesRepository by lazy {
        val context = MobilistenInitProvider.application()!!
        CommonPreferencesRepository.getInstance(context)
    }

    @JvmStatic
    val dataUseCase : GetDataFromSharedPreferencesUseCases by lazy { GetDataFromSharedPreferencesUseCases(commonPreferencesRepository) }

    /**
     * The custom getter builds a new save use case around the shared repository on each access,
     * unlike the cached read use case above.
     */
    @JvmStatic
    val saveDataUseCase : SaveDataToSharedPreferencesUseCases
        get() = SaveDataToSharedPreferencesUseCases(commonPreferencesRepository)

    @JvmStatic
    fun clearEncryptedData(): SalesIQResult<Unit> {
        return saveDataUseCase.clearEncryptedData()
    }

    @JvmStatic
    fun remove(preferenceKey: PreferenceKey): SalesIQResult<Unit> =
        commonPreferencesRepository.remove(preferenceKey)

    @JvmStatic
    fun contains(preferenceKey: PreferenceKey) : Boolean {
        // Missing result data counts as false, so a failed lookup reads as an absent key.
        val value = dataUseCase.contains(preferenceKey).data.orFalse()
        return value
    }

    @JvmStatic
    fun putString(preferenceKey: PreferenceKey, value: String?): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putString(preferenceKey, value)
    }

    @JvmStatic
    fun putStringSet(preferenceKey: PreferenceKey, value: Set<String>?): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putStringSet(preferenceKey, value)
    }

    @JvmStatic
    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putBoolean(preferenceKey, value)
    }
    @JvmStatic
    fun putLong(preferenceKey: PreferenceKey, value: Long): SaveDataToSharedPreferencesUseCases {

        return saveDataUseCase.putLong(preferenceKey, value)
    }
    @JvmStatic
    fun getStringSet(preferenceKey: PreferenceKey, defaultValue: Set<String>?) : Set<String>? {

        // Unlike getBoolean and getLong, null data is passed through as is instead of being
        // replaced by defaultValue.
        return commonPreferencesRepository.getStringSet(preferenceKey, defaultValue).data
    }

    @JvmStatic
    @JvmOverloads
    fun getString(preferenceKey: PreferenceKey, defaultValue: String? = null) : String? {

        return commonPreferencesRepository.getString(preferenceKey, defaultValue).data
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean = false) : Boolean {

        // Falls back to defaultValue when the result carries no data, so callers always get a
        // non-null Boolean.
        return commonPreferencesRepository.getBoolean(preferenceKey, defaultValue).data ?: defaultValue
    }

    @JvmStatic
    fun getLong(preferenceKey: PreferenceKey, defaultValue: Long): Long {

        // Same fallback as getBoolean: null data yields defaultValue.
        return commonPreferencesRepository.getLong(preferenceKey, defaultValue).data ?: defaultValue
    }

}
