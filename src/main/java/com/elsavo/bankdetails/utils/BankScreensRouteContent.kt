/*
 * Renders the bank details screen for one destination and turns its callbacks into route
 * navigations. Three entry flags are read from the route arguments and handed to the screen.
 * Mandate creation goes to a route built by createMFCreateMandateRoute, and adding a bank goes to
 * add_new_bank. Finishing bank registration goes either to cheque upload or to the add-bank
 * success screen, depending on whether the result requires a cheque. In both cases the bank result
 * crosses the route as URL-encoded JSON of BankDetailsViewData.
 */
package com.elsavo.bankdetails.utils

import android.net.Uri
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.screens.BanksDetailsScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import kotlinx.serialization.json.Json

@Composable
fun BankScreensRouteContent(
    navController: NavHostController,
    args: Map<String, String?>,
    mandateViewModel: MFCreateMandateViewModel,
    backPressedOwner: OnBackPressedDispatcherOwner?,
    onBackPress: () -> Unit,
) {
    // toBooleanStrictOrNull accepts only the exact text true or false, so a missing key or a value
    // such as TRUE or 1 gives null and falls back to false.
    val isFromChequeUploadScreen = args["isFromChequeUploadScreen"]?.toBooleanStrictOrNull() ?: false
    val isFromUPIMandateSuccess = args["isFromUPIMandateSuccess"]?.toBooleanStrictOrNull() ?: false
    val isFromMandateSuccess = args["isFromMandateSuccess"]?.toBooleanStrictOrNull() ?: false

    BanksDetailsScreen(
        onNavigateToMFCreateMandate = { requestType, schemePlans, isLumpsumExits ->
            navController.navigate(
                route = createMFCreateMandateRoute(
                    requestType,
                    schemePlans,
                    isLumpsumExits,
                    true
                )
            )
        },
        onAddBank = {
            navController.navigate("add_new_bank") {
                // Pops destinations above bank_screen but keeps it, so back from add_new_bank
                // returns here.
                popUpTo("bank_screen") {
                    inclusive = false
                }
            }
        },
        onBankCompleteRegCallBack = { value ->
            when (value.chequeUploadRequired) {
                true -> {
                    // This payload leaves out verificationId, unlike the success-route payload
                    // below.
                    val bankDetailsViewData = BankDetailsViewData(
                        accountHolderName = value.accountHolderName,
                        accountNo = value.accountNo,
                        bankName = value.bankName,
                        ifsc = value.ifsc,
                        bankAccountType = value.bankAccountType,
                        accountType = value.accountType,
                        branchName = value.bankAddress?.branchName,
                        userBankId = value.userBankId
                    )

                    val bankDetailsViewDataJson = Json.encodeToString(BankDetailsViewData.serializer(), bankDetailsViewData)

                    // Uri.encode keeps the JSON's quotes, braces and any ampersands or equals
                    // signs from breaking the query string; errorMessage is sent empty.
                    navController.navigate(
                        route = "bank_details_cheque_upload?bankDetailsViewData=${Uri.encode(bankDetailsViewDataJson)}&isFromUPI=${false}&isNameNotFound=${false}&errorMessage="
                    ) {
                        popUpTo("bank_screen") {
                            inclusive = false
                        }
                        // Together with popUpTo, this avoids stacking a second cheque upload
                        // screen when one is already on top.
                        launchSingleTop = true
                    }
                }
                else -> {
                    val bankDetailsViewData = BankDetailsViewData(
                        accountHolderName = value.accountHolderName,
                        accountNo = value.accountNo,
                        bankName = value.bankName,
                        ifsc = value.ifsc,
                        bankAccountType = value.bankAccountType,
                        accountType = value.accountType,
                        branchName = value.bankAddress?.branchName,
                        userBankId = value.userBankId,
                        verificationId = value.verificationId
                    )
                    val bankDetailsViewDataJson = Json.encodeToString(BankDetailsViewData.serializer(), bankDetailsViewData)

                    // There is no popUpTo here, so bank_screen and everything above it stay on the
                    // back stack, and isFromUPI is sent as true.
                    navController.navigate(
                        route = "add_new_bank_success?bankDetailsViewData=${Uri.encode(bankDetailsViewDataJson)}&isFromUPI=${true}"
                    )
                }

            }
        },

        isFromChequeUploadScreen = isFromChequeUploadScreen,
        isFromUPIMandateSuccess = isFromUPIMandateSuccess,
        isFromMandateSuccess = isFromMandateSuccess,
        onBackPress = { onBackPress() }
    )
}
