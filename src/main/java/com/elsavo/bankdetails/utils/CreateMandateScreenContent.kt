/*
 * Renders the mandate-creation screen for a flow started from bank details. Route arguments are
 * read from the args map and pushed into the shared view model before the screen is drawn. The
 * timer and success callbacks are helper objects built on the same controller, while the proceed
 * and redirect callbacks do nothing.
 */
package com.elsavo.bankdetails.utils

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elsavo.mutualfund.compose.mandate.view.MFCreateMandateScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel

object CreateMandateScreenContent : @Composable (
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
        val holdingsID = args["holdingsID"]
        val investorID = args["investorID"]
        val accountNumber = args["accountNumber"]
        // Only the exact strings "true" and "false" parse. Anything else, such as "TRUE", "1" or a
        // missing key, falls back to false.
        val isFromBankDetails = args["isFromBankDetails"]?.toBooleanStrictOrNull() ?: false

        // These setters are called directly in the composable body, so they run again with the
        // same arguments on every recomposition.
        viewModel.setSelectedHoldingProfileIdFromArgs(holdingsID, investorID)
        viewModel.setSelectedHoldingProfileFromArgs(accountNumber, isFromBankDetails)

        // Opened from the bank details screen: the timer screen takes the place of proceeding, and
        // a created mandate returns to the bank screen.
        MFCreateMandateScreen(
            onNavigateToTimerScreen = UpiWebCollectTimerNavigator(navController),
            viewModel = viewModel,
            onProceedNext = {},
            redirectToInvestmentBasket = {},
            redirectToSchemeListing = {},
            backAction = { navController.popBackStack() },
            onSuccessCallback = NavigateToMandateBankScreen(navController)
        )
    }
}
