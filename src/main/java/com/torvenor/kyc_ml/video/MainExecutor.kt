/*
 * Executes each runnable by posting it to the inherited handler rather than running it inline.
 */
package com.torvenor.kyc_ml.video

import android.os.Handler
import android.os.Looper

class MainExecutor : ThreadExecutor(Handler(Looper.getMainLooper())) {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
