/*
 * When a screen name is stored, this requests a chat brand status sync and then sends a local
 * "receivelivechat" broadcast carrying "appstatus". With no screen name it does nothing.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent

internal suspend fun ConversationsRepository.sendAppStatusBroadcast() {
    val screenName = commonPreferencesLocalDataSource.getScreenName()
    if(screenName == null) {
        return
    }
    brandRepository.syncStatus(listOf(BrandComponent.Chat))
    LocalBroadcastManager.getInstance(
        application
    ).sendBroadcast(
        Intent(
            "receivelivechat"
        ).apply {
            putExtra(
                "message", "appstatus"
            )
        }
    )
}
