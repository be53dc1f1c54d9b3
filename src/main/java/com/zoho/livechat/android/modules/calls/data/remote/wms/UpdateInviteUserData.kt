/*
 * Updates the call helper's user data with the display picture found for the response's
 * operational user id, which may be null.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper

internal suspend fun updateInviteUserData(response: MediaResponse) {
    ZSIQAVCallHelper.updateUserData(
        dp = ZSIQAVCallHelper.getDp(response.operationalUser?.id)
    )
}
