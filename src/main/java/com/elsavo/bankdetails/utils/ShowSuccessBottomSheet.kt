/*
 * Maps a finished bank action or a failure to a message and a Lottie asset, then shows them in a
 * full-height sheet without a drag handle. The caller controls visibility through openSheet.
 * Drawing is delegated to ShowSuccessBottomSheetContent, which also receives messageType.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.fi_milk_white_color

/**
 * Result sheet of the bank screen: a tick with the message of a finished action, or the error
 * animation with the failure text. Shown only while openSheet is set; closing it calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowSuccessBottomSheet(
    messageType: MessageType,
    onDismiss: () -> Unit,
    openSheet: Boolean
) {
    // Returning before the sheet removes it from composition. Its sheet state is discarded, and a
    // fresh one is created on the next opening.
    if (!openSheet) return
    // Success looks up a string resource id through messageFor, while Failure passes its
    // errorMessage through as given.
    val (message, animationAsset) = when (messageType) {
        is MessageType.Success -> messageFor(messageType.messageItemType) to LottieAnimationAsset.BANK_SUCCESS_TICK
        is MessageType.Failure -> messageType.errorMessage to LottieAnimationAsset.MANDATE_ERROR
    }
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp, horizontal = 20.dp)) {
            ShowSuccessBottomSheetContent(message, animationAsset, messageType)
        }
    }
}

/**
 * The when has no else branch, so a new MessageItemType constant fails to compile until it is
 * mapped to a string here.
 */
private fun messageFor(type: MessageItemType): Int = when (type) {
    MessageItemType.MANDATE_DELETE -> R.string.bank_msg_mandate_deleted
    MessageItemType.BANK_DELETE -> R.string.bank_msg_bank_deleted
    MessageItemType.PRIMARY_BANK_CHANGES -> R.string.bank_msg_primary_changed
    MessageItemType.BANK_IN_PROGRESS -> R.string.bank_msg_bank_in_progress
    MessageItemType.MANDATE_CREATE_SUCCESS -> R.string.mf_mandate_successfully_created
}
