/*
 * Supplies a CommonPreferencesRepository for the application that MobilistenInitProvider holds;
 * calling it before that application is available throws NullPointerException through the non-null
 * assertion.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

private object ConversationsHelperCommonPreferencesRepository : () -> CommonPreferencesRepository {
    override operator fun invoke(): CommonPreferencesRepository =
        CommonPreferencesRepository.getInstance(MobilistenInitProvider.application()!!)
}
