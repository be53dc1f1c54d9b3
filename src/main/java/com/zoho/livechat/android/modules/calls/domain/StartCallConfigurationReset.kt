package com.zoho.livechat.android.modules.calls.domain

import kotlinx.coroutines.delay

/**
 * Updates configurations with `false`, waits 6 seconds, then updates them again with `true`.
 */
internal suspend fun startCallConfigurationReset() {
    // Both calls pass null for the first two arguments and change only the boolean flag.
    ZSIQAVCallHelper.updateConfigurations(null, null, false)
    // Cancelling the coroutine during this 6000 ms pause skips the later true update.
    delay(6000L)
    ZSIQAVCallHelper.updateConfigurations(null, null, true)
}
