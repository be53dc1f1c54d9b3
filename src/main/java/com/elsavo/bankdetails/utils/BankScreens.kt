/*
 * Describes each destination of the bank details navigation graph as a sealed object holding its
 * route pattern, declared query arguments and composable content, and lists them for registration.
 * Most contents strip absent values with presentValues and hand off to route-level composables,
 * while two decode a JSON BankDetailsViewData themselves. createMFCreateMandateRoute builds a
 * concrete URL for the CreateMandate pattern.
 */
package com.elsavo.bankdetails.utils

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.fiadvisor.R
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.screens.BankDetailSuccessScreen
import com.elsavo.bankdetails.presentation.screens.JointAccountConfirmScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import kotlinx.serialization.json.Json

/**
 * Fills the CreateMandate route pattern in the same parameter order, inserting each value as
 * given; the Boolean prints as true or false, which the BoolType argument reads back. For example
 * ("H1", "I2", "123", true) gives
 * mf_CreateMandate?holdingsID=H1&investorID=I2&accountNumber=123&isFromBankDetails=true.
 */
fun createMFCreateMandateRoute(
    holdingsID: String,
    investorID: String,
    accountNumber: String,
    isFromBankDetails: Boolean
) =
    "mf_CreateMandate?" +
            "holdingsID=$holdingsID&" +
            "investorID=$investorID&" +
            "accountNumber=$accountNumber&" +
            "isFromBankDetails=$isFromBankDetails"

/**
 * The destinations of the bank details graph: route pattern, top bar title (none for screens that
 * draw their own header), declared arguments and content. Every content takes the nav controller,
 * the route arguments as strings, the mandate view model, the back dispatcher owner and the close
 * callback of the host.
 */
sealed class BankScreens(
    val route: String,
    @StringRes val title: Int?,
    val arguments: List<NamedNavArgument> = emptyList(),
    val content: @Composable (
        NavHostController,
        Map<String, String?>,
        MFCreateMandateViewModel,
        OnBackPressedDispatcherOwner?,
        () -> Unit
    ) -> Unit
) {
    /**
     * Entry screen; its three flags say which flow led back here, and each falls back to false
     * when omitted. It is the one content that gets the raw map, null values included, along with
     * a possibly null owner.
     */
    object BankDetails : BankScreens(
        route = "bank_screen?isFromChequeUploadScreen={isFromChequeUploadScreen}" +
            "&isFromUPIMandateSuccess={isFromUPIMandateSuccess}&isFromMandateSuccess={isFromMandateSuccess}",
        title = R.string.title_bank,
        arguments = listOf(
            boolArgument("isFromChequeUploadScreen"),
            boolArgument("isFromUPIMandateSuccess"),
            boolArgument("isFromMandateSuccess")
        ),
        content = { navController, args, viewModel, owner, onBack ->
            BankScreensRouteContent(navController, args, viewModel, owner, onBack)
        }
    )

    /**
     * checkNotNull makes a null back dispatcher owner throw IllegalStateException here rather than
     * inside the screen; CreateMandate and UpiWebCollectTimer keep the same rule.
     */
    object AddNewBank : BankScreens(
        route = "add_new_bank",
        title = R.string.add_new_bank,
        content = { navController, args, viewModel, owner, onBack ->
            AddNewBankContent(navController, args.presentValues(), viewModel, checkNotNull(owner), onBack)
        }
    )

    /**
     * Unlike AddNewBank, hands the owner on even when it is null.
     */
    object ManualAddBank : BankScreens(
        route = "manual_add_bank",
        title = R.string.manual_bank_title,
        content = { navController, args, viewModel, owner, onBack ->
            ManualAddBankScreenRoute(navController, args.presentValues(), viewModel, owner, onBack)
        }
    )

    /**
     * bankDetailsViewData and errorMessage are nullable strings, so when they are left out
     * presentValues drops them and the screen finds no key for them.
     */
    object ChequeUpload : BankScreens(
        route = "bank_details_cheque_upload?bankDetailsViewData={bankDetailsViewData}" +
            "&isFromUPI={isFromUPI}&isNameNotFound={isNameNotFound}&errorMessage={errorMessage}",
        title = R.string.verify_bank_title,
        arguments = listOf(
            stringArgument("bankDetailsViewData"),
            boolArgument("isFromUPI"),
            boolArgument("isNameNotFound"),
            stringArgument("errorMessage")
        ),
        content = { navController, args, viewModel, owner, onBack ->
            BankDetailsChequeUploadRoute(navController, args.presentValues(), viewModel, owner, onBack)
        }
    )

    /**
     * Draws its own header, so it has no title, and it ignores the view model, owner and close
     * callback.
     */
    object BankDetailSuccess : BankScreens(
        route = "add_new_bank_success?bankDetailsViewData={bankDetailsViewData}&isFromUPI={isFromUPI}",
        title = null,
        arguments = listOf(stringArgument("bankDetailsViewData"), boolArgument("isFromUPI")),
        content = { navController, args, _, _, _ ->
            // A missing payload (or the text "null") gives no view data; the screen then loads the
            // stored bank details itself.
            val bankInfo = args["bankDetailsViewData"]?.takeIf { it != "null" }
                ?.let { Json.decodeFromString<BankDetailsViewData>(it) }
            val isFromUPI = args["isFromUPI"]?.toBooleanStrictOrNull() ?: false
            BankDetailSuccessScreen(isFromUPI, bankInfo, NavigateToBankScreen(navController))
        }
    )

    /**
     * A missing payload gives null data, but any text that is present, including the word null, is
     * decoded. Text that is not valid BankDetailsViewData JSON makes decodeFromString throw.
     */
    object JointAccountConfirm : BankScreens(
        route = "joint_account_confirm?bankDetailsViewData={bankDetailsViewData}",
        title = R.string.verify_bank_title,
        arguments = listOf(stringArgument("bankDetailsViewData")),
        content = { navController, args, _, _, _ ->
            val data = args["bankDetailsViewData"]?.let { Json.decodeFromString<BankDetailsViewData>(it) }
            JointAccountConfirmScreen(data) {
                // Only isFromChequeUploadScreen is set; the other two BankDetails flags take their
                // false defaults.
                navController.navigate("bank_screen?isFromChequeUploadScreen=true") {
                    // Clears every entry above the existing bank screen but keeps that entry, so
                    // this screen and the ones opened after the bank screen leave the stack.
                    popUpTo("bank_screen") { inclusive = false }
                    // Reuses the top entry instead of stacking a second bank screen when one is
                    // already on top.
                    launchSingleTop = true
                }
            }
        }
    )

    /**
     * The pattern that createMFCreateMandateRoute fills; the two must keep the same parameter
     * names.
     */
    object CreateMandate : BankScreens(
        route = "mf_CreateMandate?holdingsID={holdingsID}&investorID={investorID}" +
            "&accountNumber={accountNumber}&isFromBankDetails={isFromBankDetails}",
        title = null,
        arguments = listOf(
            stringArgument("holdingsID"),
            stringArgument("investorID"),
            stringArgument("accountNumber"),
            boolArgument("isFromBankDetails")
        ),
        content = { navController, args, viewModel, owner, onBack ->
            CreateMandateScreenContent(navController, args.presentValues(), viewModel, checkNotNull(owner), onBack)
        }
    )

    /**
     * Takes a single flag, which is false unless the route sets it.
     */
    object UpiWebCollectTimer : BankScreens(
        route = "upi_web_collect_timer?isFromBankDetails={isFromBankDetails}",
        title = null,
        arguments = listOf(boolArgument("isFromBankDetails")),
        content = { navController, args, viewModel, owner, onBack ->
            UpiWebCollectTimerContent(navController, args.presentValues(), viewModel, checkNotNull(owner), onBack)
        }
    )

    companion object {
        /** Registered in this order; the graph starts at [BankDetails]. */
        val screens: List<BankScreens> by lazy {
            // Built on first read rather than when the companion initialises, so no object in the
            // list can still be mid-initialisation and show up as null.
            listOf(
                BankDetails, AddNewBank, ManualAddBank, ChequeUpload, BankDetailSuccess,
                JointAccountConfirm, CreateMandate, UpiWebCollectTimer
            )
        }
    }
}

/**
 * A flag left out of the route reads as false rather than as missing, so a navigation such as the
 * joint account confirm can set only the flags it needs.
 */
private fun boolArgument(name: String): NamedNavArgument = navArgument(name) {
    type = NavType.BoolType
    defaultValue = false
}

/**
 * Nullable with a null default, so an omitted value arrives as null and presentValues removes it
 * instead of passing a placeholder string.
 */
private fun stringArgument(name: String): NamedNavArgument = navArgument(name) {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/** The route arguments that are present, for the screens that read them as plain strings. */
private fun Map<String, String?>.presentValues(): Map<String, String> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
