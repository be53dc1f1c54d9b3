package com.elsavo.commonComponents

import kotlinx.coroutines.launch

/** Launches onDismiss on the provided coroutine scope. */
internal class ErrorDismissAction(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // invoke returns without waiting for onDismiss, which runs inside a coroutine launched on
        // coroutineScope.
        coroutineScope.launch { onDismiss() }
    }
}
