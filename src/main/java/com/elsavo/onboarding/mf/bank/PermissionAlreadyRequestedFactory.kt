/*
 * Each invocation returns a new Compose MutableState that starts at false, so callers never share
 * one.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PermissionAlreadyRequestedFactory : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
