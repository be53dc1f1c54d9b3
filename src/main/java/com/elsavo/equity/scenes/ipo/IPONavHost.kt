package com.elsavo.equity.scenes.ipo

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.ipo.screens.IPOScreen
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.utils.Preferences
import kotlinx.serialization.encodeToString

const val IPO_LIST_ROUTE = "ipoList"
const val IPO_ORDER_ROUTE = "ipoOrder?ipoStocks={ipoStocks}&ipoFromMore={ipoFromMore}&isFromDashboardFlow={isFromDashboardFlow}"

/**
 * The IPO list (tabs) and, on Apply, the order screen for the chosen stock; the stock travels as
 * JSON in the route, as IPOOrderNavEntry reads it.
 */
@Composable
fun IPONavHost(isIpoFrom: Boolean, isNotActivatedClient: Boolean) {
    val navController = rememberNavController()
    val context = LocalContext.current
    NavHost(navController = navController, startDestination = IPO_LIST_ROUTE) {
        composable(IPO_LIST_ROUTE) {
            IPOScreen { stock ->
                val json = MFRetrofitBuilder.kotlinJSONConfiguration.encodeToString(stock)
                navController.navigate(
                    "ipoOrder?ipoStocks=${Uri.encode(json)}" +
                        "&ipoFromMore=$isIpoFrom&isFromDashboardFlow=$isNotActivatedClient",
                )
            }
        }
        composable(
            IPO_ORDER_ROUTE,
            arguments = listOf(
                navArgument("ipoStocks") { type = NavType.StringType; defaultValue = "" },
                navArgument("ipoFromMore") { type = NavType.BoolType; defaultValue = false },
                navArgument("isFromDashboardFlow") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            IPOOrderNavEntry(navController, context)(this, entry)
        }
    }
}

/** Back from the order screen returns to the IPO list. */
fun onBackClick(navController: NavHostController): () -> Unit = { navController.popBackStack() }

/** After an order is placed without payment, the list is shown again. */
fun onOrderClick(navController: NavHostController): () -> Unit = { navController.popBackStack() }

/** An order that needs payment opens the payment screen for its cart, then leaves the order screen. */
fun onSuccessClick(context: Context, navController: NavHostController): (String) -> Unit = { cartIdValue ->
    context.startActivity(
        EQPGActivity.getIntent(context as Activity, cartIdValue, Preferences.getInstance(context).usercode),
    )
    navController.popBackStack()
}
