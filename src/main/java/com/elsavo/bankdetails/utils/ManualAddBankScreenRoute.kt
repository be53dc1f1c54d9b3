/*
 * Connects the manual add-bank screen to navigation by mapping each route name it reports to a
 * concrete destination with query arguments. Bank details are serialized to JSON and URI-encoded
 * before they go into a route, and the destination route decodes them back. Any unknown route name
 * falls back to bank_screen with isFromChequeUploadScreen=true.
 */
package com.elsavo.bankdetails.utils

import android.net.Uri
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elsavo.bankdetails.presentation.screens.ManualAddBankScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
internal fun ManualAddBankScreenRoute(
    navController: NavHostController,
    arguments: Map<String, String>,
    viewModel: MFCreateMandateViewModel,
    owner: OnBackPressedDispatcherOwner?,
    onBack: () -> Unit
) {
    ManualAddBankScreen(
        onBack = { navController.popBackStack() },
        onNavigate = { route, isNameNotFound, data, errorMessage, isFromUpi ->
            when (route) {
                "add_new_bank_success" -> {
                    // Uri.encode escapes JSON characters such as braces, quotes and ampersands, so
                    // they cannot break the query string or split it into extra arguments.
                    val bankData = Uri.encode(Json.encodeToString(data))
                    navController.navigate("add_new_bank_success?bankDetailsViewData=$bankData&isFromUPI=$isFromUpi")
                }

                "joint_account_confirm" -> {
                    val bankData = Uri.encode(Json.encodeToString(data))
                    navController.navigate("joint_account_confirm?bankDetailsViewData=$bankData")
                }

                "bank_details_cheque_upload" -> {
                    // A null error message becomes an empty errorMessage argument.
                    val encodedError = Uri.encode(errorMessage ?: "")
                    val bankData = Uri.encode(Json.encodeToString(data))
                    navController.navigate("bank_details_cheque_upload?bankDetailsViewData=$bankData&isFromUPI=false&isNameNotFound=$isNameNotFound&errorMessage=$encodedError", NavigateSingleTopOptions)
                }
                else -> navController.navigate("bank_screen?isFromChequeUploadScreen=true", BackToBankScreenOptions)
            }
        },
        onChequeUpload = { bankData, isFromUPI ->
            val encodedBank = Uri.encode(Json.encodeToString(bankData))
            navController.navigate("bank_details_cheque_upload?bankDetailsViewData=$encodedBank&isFromUPI=$isFromUPI&isNameNotFound=false&errorMessage=")
        },
        navController = navController,
    )
}
