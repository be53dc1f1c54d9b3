/*
 * Runs onLoading on every collection, before the upstream flow emits anything.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

fun <T> Flow<T>.showLoadingOnStart(onLoading: () -> Unit): Flow<T> =
    onStart {
        onLoading()
    }
