/*
 * Holds a file-private composable lambda that renders nothing when invoked.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.runtime.Composable

private val InfoConfirmationBottomSheetEmpty = @Composable {}
