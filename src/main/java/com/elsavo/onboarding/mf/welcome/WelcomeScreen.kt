package com.elsavo.onboarding.mf.welcome

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.elsavo.onboarding.mf.bottomsheet.ForgotPasswordBottomSheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetForgotPassword(onDismiss:()->Unit,email:String) {
    ModalBottomSheet(
        onDismissRequest = {
           onDismiss()
        },
        containerColor = Color.Transparent,
        dragHandle = {}
    ) {
        // The sheet's own callback and an outside dismissal both end in onDismiss.
        ForgotPasswordBottomSheet(email){
            onDismiss()
        }
    }
}

// Clears focus and hides the keyboard shortly after entering composition, then notifies the caller.
@Composable
fun ClearFocus(updateClearFocus: () -> Unit){
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so this runs once per entry into composition; leaving composition during the
    // delay cancels it, and then nothing is cleared or reported.
    LaunchedEffect(Unit) {
        delay(50)
        focusManager.clearFocus()
        // With no keyboard controller, only focus is cleared.
        keyboardController?.hide()
        updateClearFocus()
    }
}
