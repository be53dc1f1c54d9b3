package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A factory for the state tracking whether the permission has already been requested.
 *
 * @return MutableState<Boolean> indicating whether the permission has been requested, initialized to false.
 */
internal val PermissionAlreadyRequested: () -> MutableState<Boolean> = { mutableStateOf(false) }
