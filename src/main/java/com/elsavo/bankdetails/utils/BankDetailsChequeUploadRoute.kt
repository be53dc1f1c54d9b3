/*
 * Turns the string arguments of the cheque-upload destination into typed values and shows the
 * cheque upload screen with them. Bank details arrive as a JSON string and are decoded into
 * BankDetailsViewData, and both screen callbacks lead back to bank_screen.
 */
package com.elsavo.bankdetails.utils

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.screens.BankDetailsChequeUploadScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Composable
internal fun BankDetailsChequeUploadRoute(
    navController: NavHostController,
    arguments: Map<String, String>,
    viewModel: MFCreateMandateViewModel,
    owner: OnBackPressedDispatcherOwner?,
    onBack: () -> Unit
) {
    val bankDetailsViewDataJson = arguments["bankDetailsViewData"]
    // toBooleanStrictOrNull accepts only exactly "true" or "false", so a missing key or any other
    // text, such as "TRUE" or "1", falls back to false.
    val isFromUPI = arguments["isFromUPI"]?.toBooleanStrictOrNull() ?: false
    val isNameNotFound = arguments["isNameNotFound"]?.toBooleanStrictOrNull() ?: false
    val errorMessage = arguments["errorMessage"] ?: ""

    // With no bankDetailsViewData argument the screen gets null instead of decoded data.
    val bankData = bankDetailsViewDataJson?.let {
        Json.decodeFromString<BankDetailsViewData>(it)
    }

    BankDetailsChequeUploadScreen(
        bankDetailsViewData = bankData,
        isFromUPI = isFromUPI,
        isNameNotFound = isNameNotFound,
        apiErrorMessage = errorMessage,
        onTryAgain = {
            navController.navigate("bank_screen") {
                // Popping up to the existing bank_screen entry, keeping it, and launching single
                // top reuses that entry instead of stacking a second copy.
                popUpTo("bank_screen") {
                    inclusive = false
                }
                launchSingleTop = true
            }
        },
        onNavigateBankScreen = {
            navController.navigate("bank_screen?isFromChequeUploadScreen=$it") {
                popUpTo("bank_screen") {
                    inclusive = false
                }
                launchSingleTop = true
            }
        }
    )
}
