/*
 * Passes upstream exceptions to onError; the flow then completes without rethrowing them.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun <T> Flow<T>.handleCatchError(onError: (Throwable) -> Unit) =
    catch { error ->
        onError(error)
    }
