/*
 * Exposes notification helpers to Java callers as static methods, backed by use cases that are
 * built lazily over one shared repository instance. getPayload runs the payload lookup in the
 * application coroutine scope, then switches to the main dispatcher to pass a success or failure
 * result to the callback. getBadgeCount reads the badge count synchronously, and
 * isClickActionToBeHandled compares a stored preference against the SDK action source.
 */
package com.zoho.livechat.android.modules.notifications.ui.helpers

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.notifications.data.NotificationsRepository
import com.zoho.livechat.android.modules.notifications.domain.usecases.GetNotificationBadgeCountUseCase
import com.zoho.livechat.android.modules.notifications.domain.usecases.GetSalesIQNotificationPayloadUseCase
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.toIntOrZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object NotificationsHelper {

    /**
     * Created on first use; both use cases below share this one repository instance.
     */
    private val notificationsRepository: NotificationsRepository by lazy {
        NotificationsRepository.getInstance()
    }

    private val notificationBadgeCountUseCase by lazy {
        GetNotificationBadgeCountUseCase(notificationsRepository = notificationsRepository)
    }

    private val salesIQNotificationPayloadUseCase by lazy {
        GetSalesIQNotificationPayloadUseCase(notificationsRepository = notificationsRepository)
    }

    /**
     * A getter rather than a stored value, so each launch reads the current application scope.
     */
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    fun getBadgeCount() = notificationBadgeCountUseCase().data.toIntOrZero()

    @JvmStatic
    fun getPayload(map: Map<String, String>, isFromWms : Boolean, callback: ZohoSalesIQResultCallback<SalesIQNotificationPayload>) {
        appScope.launch {
            val result = salesIQNotificationPayloadUseCase(map = map, isFromWms = isFromWms)
            // The callback is delivered on the main thread
            withContext(Dispatchers.Main) {
                if(result.isSuccess){
                    callback.onComplete(com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(result.data))
                }
                // Any failed lookup, whatever its error, is reported as NotASalesIQNotification.
                if(!result.isSuccess){
                    result.error as SalesIQResult.Error
                    callback.onComplete(com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(SalesIQError.NotASalesIQNotification))
                }
            }
        }
    }

    /**
     * Returns true when no source has been stored, because the default is SDK; any other stored
     * source returns false.
     */
    @JvmStatic
    fun isClickActionToBeHandled() = SalesIQPreferences.getString(PreferenceKey.NotificationClickActionSource, ZohoSalesIQ.ActionSource.SDK.name) == ZohoSalesIQ.ActionSource.SDK.name

}
