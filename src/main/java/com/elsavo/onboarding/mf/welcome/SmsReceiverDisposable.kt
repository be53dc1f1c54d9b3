/*
 * Unregisters the SMS receiver when the disposable effect ends. The receiver must be registered on
 * this same context, or unregisterReceiver throws IllegalArgumentException.
 */
package com.elsavo.onboarding.mf.welcome

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.elsavo.network.receiver.SmsBroadcastReceiver

private class SmsReceiverDisposable(private val context: Context, private val receiver: SmsBroadcastReceiver): DisposableEffectResult {
    override fun dispose() {
        context.unregisterReceiver(receiver)
    }
}
