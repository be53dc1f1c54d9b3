package com.elsavo.bankdetails.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowInfoBottomSheet

/**
 * Explains a bank or mandate status: the common info sheet with the given text. Closing it calls
 * onDismiss, which hides it.
 */
@Composable
fun StatusInfoBottomSheet(onDismiss: () -> Unit, info: String) {
    ShowInfoBottomSheet(content = info, onDismiss = onDismiss)
}

/** The same sheet for an account status: what the status means for the account. */
@Composable
fun StatusInfoBottomSheet(onDismiss: () -> Unit, status: InfoIconStatus) {
    val info = when (status) {
        InfoIconStatus.ACTIVE -> stringResource(R.string.bank_status_active_info)
        InfoIconStatus.UNDER_VERIFICATION -> stringResource(R.string.bank_status_under_verification_info)
        InfoIconStatus.ACTION_NEEDED -> stringResource(R.string.bank_status_action_needed_info)
    }
    StatusInfoBottomSheet(onDismiss, info)
}
