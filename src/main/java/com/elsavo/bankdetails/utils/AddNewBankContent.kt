/*
 * Renders the add-bank screen and turns each of its four callbacks into a navigation call on the
 * given controller. For a cheque upload, the bank data is copied into a BankDetailsViewData,
 * serialized to JSON and URL-encoded into the route's query string. Going back returns to the
 * existing bank_screen entry instead of stacking a new one.
 */
package com.elsavo.bankdetails.utils

import android.net.Uri
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.screens.AddNewBankScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import com.elsavo.network.model.response.OBQRCallbackBankData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Has the same five-parameter composable function type as CreateMandateScreenContent and
 * UpiWebCollectTimerContent, so any of them can be passed where that type is expected.
 */
object AddNewBankContent : @Composable (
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
        // Uri.encode is applied to the JSON because its quotes and braces, and any '&' or '='
        // inside field values, would otherwise break the query string. The branch name is null
        // whenever bankAddress is null.
        AddNewBankScreen(
            onAddBankManual = {
                navController.navigate("manual_add_bank")
            },
            onChequeUpload = { bankData: OBQRCallbackBankData, isFromUPI: Boolean ->
                val bankViewData = BankDetailsViewData(
                    accountHolderName = bankData.accountHolderName,
                    accountNo = bankData.accountNo,
                    bankName = bankData.bankName,
                    ifsc = bankData.ifsc,
                    bankAccountType = bankData.bankAccountType,
                    accountType = bankData.accountType,
                    branchName = bankData.bankAddress?.branchName,
                    verificationId = bankData.verificationId
                )
                val encodedViewData = Uri.encode(Json.encodeToString(bankViewData))
                navController.navigate(
                    "bank_details_cheque_upload?bankDetailsViewData=$encodedViewData" +
                        "&isFromUPI=$isFromUPI&isNameNotFound=false&errorMessage="
                ) {
                    // If the cheque-upload destination is already on top, the existing entry is
                    // reused rather than a second copy being pushed.
                    launchSingleTop = true
                }
            },
            onNavigateSuccess = { isFromUPI: Boolean ->
                navController.navigate("add_new_bank_success?bankDetailsViewData=null&isFromUPI=$isFromUPI")
            },
            onBackPress = {
                navController.navigate(
                    "bank_screen?isFromChequeUploadScreen=false&isFromUPIMandateSuccess=false&isFromMandateSuccess=false"
                ) {
                    // Pops every entry above bank_screen but keeps bank_screen itself. With
                    // launchSingleTop, the navigate then reuses that entry instead of adding a
                    // copy.
                    popUpTo("bank_screen") { inclusive = false }
                    launchSingleTop = true
                }
            }
        )
    }
}
