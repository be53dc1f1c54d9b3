/*
 * Wraps the notifications repository's payload lookup as a callable use case, so callers invoke
 * the instance directly with the notification data map and the isFromWms flag.
 */
package com.zoho.livechat.android.modules.notifications.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.notifications.domain.repositories.BaseNotificationsRepository
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload

internal class GetSalesIQNotificationPayloadUseCase(
    private var notificationsRepository: BaseNotificationsRepository
) {
    /**
     * Forwards both arguments unchanged and returns the repository's result as is.
     */
    suspend operator fun invoke(map: Map<String, String>, isFromWms: Boolean): SalesIQResult<SalesIQNotificationPayload> = notificationsRepository.getNotificationPayload(map, isFromWms)
}
