package com.elsavo.bottomsheet

import kotlinx.coroutines.delay

private fun invokeCloseCallback(closeButton: (Boolean) -> Unit) {
    closeButton(false)
}

class SuccessStatusCloseEffect(
    private val closeButton: (Boolean) -> Unit
) {

    // Closes the sheet after 3 seconds, unless the sheet left first (its effect is cancelled, so an
    // earlier sheet's wait never closes a later one)
    suspend operator fun invoke() {
        delay(3000)
        invokeCloseCallback(closeButton)
    }
}
