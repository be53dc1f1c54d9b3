/*
 * Lays out an animated tick row centred across the full width, showing the given message with the
 * chosen animation.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.ShowSuccessBottomSheetContent(
    message: Any,
    animationAsset: LottieAnimationAsset,
    messageType: MessageType
) {
Box(
modifier = Modifier.fillMaxWidth(),
contentAlignment = Alignment.Center
) {
    // Only a Success message type marks the row as successful; a Failure gives false, whatever
    // message and asset are passed.
    AnimatedTickRow(
    message = message,
    isSuccess = messageType is MessageType.Success,
    animationAsset = animationAsset
    )
}
}
