/*
 * Exposes form and channel lookups as static calls over use cases that share one brand repository
 * and one preferences repository. The repositories and use cases are each created lazily on first
 * use, from the application returned by the init provider. The first access must therefore come
 * after that provider holds an application, or the non-null assertion throws. Lookups run
 * synchronously and unwrap the result's data. Sync and clear run in a coroutine on the application
 * scope and report back through an optional callback.
 */
package com.zoho.livechat.android.modules.common.ui.utils

import android.app.Application
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.usecases.ClearFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetCurrentFormMessageUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormEmptyUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormSyncedUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChannelDataUseCase
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.orTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CommonUtil {
    /**
     * Read through a getter on every access rather than stored, so each launch uses whatever scope
     * the coroutine holder returns at that moment.
     */
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    internal val application: Application by lazy {
        MobilistenInitProvider.application()!!
    }
    internal val brandRepository: BrandRepository by lazy {
        BrandRepository.getInstance(application)
    }
    internal val commonPreferencesRepository: CommonPreferencesRepository by lazy {
        CommonPreferencesRepository.getInstance(application)
    }

    private val getChannelDataUseCase: GetChannelDataUseCase by lazy {
        GetChannelDataUseCase(commonPreferencesRepository)
    }

    private val syncFormUseCase: SyncFormUseCase by lazy {
        SyncFormUseCase(brandRepository)
    }
    private val clearFormUseCase: ClearFormUseCase by lazy {
        ClearFormUseCase(brandRepository)
    }
    private val getFormUseCase: GetFormUseCase by lazy {
        GetFormUseCase(brandRepository)
    }
    private val getCurrentFormMessageUseCase: GetCurrentFormMessageUseCase by lazy {
        GetCurrentFormMessageUseCase(brandRepository)
    }
    private val getIsFormSyncedUseCase: GetIsFormSyncedUseCase by lazy {
        GetIsFormSyncedUseCase(brandRepository)
    }
    private val getIsFormEmptyUseCase: GetIsFormEmptyUseCase by lazy {
        GetIsFormEmptyUseCase(brandRepository)
    }

    /**
     * JvmStatic lets Java callers write CommonUtil.getChannel() without going through INSTANCE.
     */
    @JvmStatic
    fun getChannel(): Channel?{
        return getChannelDataUseCase().data
    }

    @JvmStatic
    fun getCurrentFormMessage() : Form.Message?{
        return getCurrentFormMessageUseCase().data
    }

    @JvmStatic
    fun getForm(appStatus: AppStatus): Form? {
        return getFormUseCase(appStatus).data
    }

    @JvmStatic
    fun isFormEmpty(appStatus: AppStatus, acknowledgementKey : String?, departmentId: String? , isTriggeredChat : Boolean): Boolean {
        // When the use case yields no data, the form is reported as empty (true); isFormSynced
        // below defaults the other way, to false.
        return getIsFormEmptyUseCase(appStatus,acknowledgementKey,departmentId,isTriggeredChat).data.orTrue()
    }

    @JvmStatic
    fun isFormSynced(appStatus: AppStatus): Boolean {
        return getIsFormSyncedUseCase(appStatus).data.orFalse()
    }

    @JvmStatic
    fun syncForms(clearContext: Boolean, appStatus: AppStatus, onComplete : (() -> Unit)?) {
        // Returns at once. onComplete runs only after syncFormUseCase finishes inside the
        // coroutine, so a caller that needs synced forms must wait for the callback, not the
        // return. The second use case argument is always passed as null.
        appScope.launch {
            syncFormUseCase(clearContext, null, appStatus)
            onComplete?.invoke()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun clearCurrentFormMessage(onComplete: (() -> Unit)? = null){
        appScope.launch {
            clearFormUseCase.currentMessage()
            onComplete?.invoke()
        }
    }
}
