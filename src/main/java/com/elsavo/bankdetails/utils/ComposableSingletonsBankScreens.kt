/*
 * Holds eight composable lambdas that share one function type (nav controller, route argument map,
 * view model, optional back-dispatcher owner, close callback), so they can be stored and invoked
 * interchangeably. Each lambda reads its string arguments from the map, converts them, and passes
 * them to a single screen. Each lambda except the last also passes a navigation helper built from
 * the controller. Flags are parsed strictly and fall back to false. The bank-details payload
 * travels as a JSON string and is decoded into BankDetailsViewData, or left null when the key is
 * absent.
 */
package com.elsavo.bankdetails.utils

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.screens.BankDetailSuccessScreen
import com.elsavo.bankdetails.presentation.screens.JointAccountConfirmScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import kotlinx.serialization.json.Json

@Suppress("TooManyFunctions")
object ComposableSingletonsBankScreens {
    /**
     * Only the exact lowercase text "true" yields true, because toBooleanStrictOrNull returns null
     * for anything other than "true" or "false". For example, "TRUE" gives null, so the flag
     * becomes false.
     */
    internal val bankScreensContent1: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val source = args["isFromChequeUploadScreen"]?.toBooleanStrictOrNull() ?: false
            BankScreen(this@ComposableSingletonsBankScreens::bankScreensContent1, bankDetailScreenNavigation(navController), source)
        }

    /**
     * Here "source" stays a nullable String and is passed through unparsed. Only "isBankManage"
     * goes through the strict boolean parse.
     */
    internal val bankScreensContent2: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val source = args["source"]
            val isBankManage = args["isBankManage"]?.toBooleanStrictOrNull() ?: false
            BankDetailChooserScreen(source, isBankManage, this@ComposableSingletonsBankScreens::bankScreensContent2, bankDetailChooserNavigation(navController))
        }

    /**
     * The raw "source" value, possibly null, goes into the navigation helper rather than to the
     * screen itself.
     */
    internal val bankScreensContent3: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val source = args["source"]
            BankChequeVeriDefaultScreen(this@ComposableSingletonsBankScreens::bankScreensContent3, bankChequeVeriScreenNavigation(navController, source))
        }

    /**
     * Apart from the screen it shows, this lambda differs from the previous one only in passing
     * jointCheque = true to the same navigation helper.
     */
    internal val bankScreensContent4: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val source = args["source"]
            JointBankChequeVeriDefaultScreen(this@ComposableSingletonsBankScreens::bankScreensContent4, bankChequeVeriScreenNavigation(navController, source, jointCheque = true))
        }

    /**
     * If the key is missing, data is null and both the screen and the helper receive null. A
     * present but malformed payload makes decodeFromString throw during composition.
     */
    internal val bankScreensContent5: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val payload = args["bankDetailsViewData"]
            val data: BankDetailsViewData? = payload?.let { Json.decodeFromString<BankDetailsViewData>(it) }
            BankVerificationScreen(data, bankVerificationNavigation(data, navController))
        }

    /**
     * Decodes the payload exactly as the previous lambda does. The same decoded instance is shared
     * by the screen and its navigation helper.
     */
    internal val bankScreensContent6: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val payload = args["bankDetailsViewData"]
            val data: BankDetailsViewData? = payload?.let { Json.decodeFromString<BankDetailsViewData>(it) }
            JointAccountMatchScreen(data, bankVerificationNavigation(data, navController))
        }

    /**
     * The two arguments are read independently, so a missing "isFromUPI" still shows the screen
     * with the flag false.
     */
    internal val bankScreensContent7: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val bankViewDataJson = args["bankDetailsViewData"]
            val isFromUPI = args["isFromUPI"]?.toBooleanStrictOrNull() ?: false
            val bankInfo: BankDetailsViewData? = bankViewDataJson?.let { Json.decodeFromString<BankDetailsViewData>(it) }
            BankDetailSuccessScreen(isFromUPI, bankInfo, bankDetailSuccessNavigation(navController))
        }

    /**
     * Unlike the other lambdas, this one passes the navigation inline as a trailing lambda instead
     * of using a helper.
     */
    internal val bankScreensContent8: @Composable (NavHostController, Map<String, String>, MFCreateMandateViewModel, OnBackPressedDispatcherOwner?, () -> Unit) -> Unit =
        { navController: NavHostController,
          args: Map<String, String>,
          viewModel: MFCreateMandateViewModel,
          backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
          onClose: () -> Unit,
            ->
            val payload = args["bankDetailsViewData"]
            val data: BankDetailsViewData? = payload?.let { Json.decodeFromString<BankDetailsViewData>(it) }
            JointAccountConfirmScreen(data) {
                // The query parameter uses the same key that bankScreensContent1 reads, so a
                // screen reading it strictly sees true.
                navController.navigate("bank_screen?isFromChequeUploadScreen=true") {
                    // With inclusive = false, the back stack is popped down to the existing
                    // "bank_screen" entry and that entry is kept, so everything above it is
                    // dropped.
                    popUpTo("bank_screen") { inclusive = false }
                    // Prevents a second copy of the destination if it is already on top of the
                    // back stack.
                    launchSingleTop = true
                }
            }
        }
}
