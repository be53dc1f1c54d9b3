package com.elsavo.bottomsheet

import android.os.Handler
import android.os.Looper

private fun invokeCloseCallback(closeButton: (Boolean) -> Unit) {
    closeButton(false)
}

class SuccessStatusCloseEffect(
    private val closeButton: (Boolean) -> Unit
) {

    // Closes the sheet after 3 seconds
    suspend operator fun invoke() {
        // Runs the close on the main thread 3000 ms later; invoke returns without waiting for it.
        Handler(Looper.getMainLooper()).postDelayed(
            { invokeCloseCallback(closeButton) },
            3000
        )
    }
}
