/*
 * Renders the UPI web-collect timer screen, passing it the controller directly and a flag saying
 * whether the flow began from bank details. The flag is parsed strictly from the args map, so only
 * the exact text "true" yields true. A missing or differently written value yields false.
 */
package com.elsavo.bankdetails.utils

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elsavo.mutualfund.compose.mandate.view.UPIWebCollectTimerScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel

object UpiWebCollectTimerContent : @Composable (
    NavHostController,
    Map<String, String>,
    MFCreateMandateViewModel,
    OnBackPressedDispatcherOwner,
    () -> Unit
) -> Unit {
    @Composable
    override fun invoke(
        navController: NavHostController,
        args: Map<String, String>,
        viewModel: MFCreateMandateViewModel,
        owner: OnBackPressedDispatcherOwner,
        onBack: () -> Unit
    ) {
        val isFromBankDetails = args["isFromBankDetails"]?.toBooleanStrictOrNull() ?: false

        UPIWebCollectTimerScreen(
            navController = navController,
            isFromBankDetails = isFromBankDetails,
            onMandateSuccess = {
            }
        )
    }
}
