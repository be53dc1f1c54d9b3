/*
 * Renders the bank details confirmation page for a navigation entry. It takes the selected bank
 * data from shared state or from the route arguments, along with any error code and message, then
 * clears the shared state so that value is used only once.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BankDetailsConfirmationDestination(
    private val navController: NavHostController,
    private val onNextPressed: (String) -> Unit,
    private val updateProgressBarPercent: (Float) -> Unit,
    private val selectedBankData: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A non-empty selectedBankData overrides the selectedData navigation argument, which is
        // read only when it is empty.
        val selectedData = selectedBankData.value
            .ifEmpty { backStackEntry.arguments?.getString("selectedData") }

        // When the errorCode or errorMessage argument is missing, the page receives an empty
        // string instead.
        val errorCode = backStackEntry.arguments?.getString("errorCode")

        val errorMessage = backStackEntry.arguments?.getString("errorMessage")

        // Clear the selectedBankData after it has been used
        selectedBankData.value = ""

        // The state is cleared during composition, so any later recomposition finds it empty and
        // falls back to the selectedData navigation argument.
        BankDetailsConfirmationPage(
            navController,
            selectedData.orEmpty(),
            errorCode.orEmpty(),
            errorMessage.orEmpty(),
            onNextPressed,
            updateProgressBarPercent
        )
    }
}
