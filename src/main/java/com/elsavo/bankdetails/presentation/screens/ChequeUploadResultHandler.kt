package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState
import com.elsavo.bankdetails.utils.MessageItemType
import com.elsavo.bankdetails.utils.MessageType

// Shows the "bank in progress" message sheet when the flag is true, otherwise hides and clears it.
internal class ChequeUploadResultHandler(private val messageType: MutableState<MessageType?>, private val showMessageBottomSheet: MutableState<Boolean>) :
    suspend (Boolean?) -> Unit {
    override suspend fun invoke(success: Boolean?) {
        // A null flag counts as false here, so it also hides the sheet.
        if (success == true){
            // The message is set before showing, and cleared only after hiding, so a shown sheet
            // always has a message.
            messageType.value = MessageType.Success(MessageItemType.BANK_IN_PROGRESS);

            showMessageBottomSheet.value = true;

        }else{
            showMessageBottomSheet.value = false;

            messageType.value = null;
        }

    }

}
