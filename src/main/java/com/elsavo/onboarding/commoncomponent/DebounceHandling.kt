package com.elsavo.onboarding.commoncomponent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A utility function for implementing debounce functionality.
 *
 * This function returns a lambda that, when invoked, will execute the specified `action`
 * after a delay of `waitMs` milliseconds. If the lambda is invoked again before the delay
 * period is over, the previous job is canceled, and a new one is started.
 *
 * This is useful for limiting frequent calls to a function, such as during user input or
 * UI interactions that trigger actions, ensuring the action is only executed once after
 * the specified wait period has elapsed without new invocations.
 *
 * @param waitMs The time, in milliseconds, to delay the execution of the `action`.
 * @param scope The CoroutineScope in which the delayed job should be launched.
 * @param action The function to be executed after the debounce delay.
 *
 * @return A lambda function that can be called to trigger the debounced action.
 */

fun debounce(waitMs: Long, scope: CoroutineScope, action: () -> Unit): () -> Unit {
    // Each call to debounce gets its own job holder, so separately created debouncers never cancel
    // each other.
    var debounceJob by mutableStateOf<Job?>(null)

    return {
        // Only the last call in a burst survives. With waitMs 300, calls at 0 ms and 200 ms run
        // the action once, at 500 ms.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(waitMs)
            // Runs in the scope's context. If the scope is cancelled first, the action never runs.
            action()
        }
    }
}
