package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A factory for the mutable state of a Boolean indicating whether the camera permission
 * bottom sheet is open or closed.
 *
 * @return MutableState<Boolean> that contains the state of the camera permission bottom sheet, initialized
 *         to false (closed).
 */
internal val CameraPermissionSheetStateOpen: () -> MutableState<Boolean> = { mutableStateOf(false) }
