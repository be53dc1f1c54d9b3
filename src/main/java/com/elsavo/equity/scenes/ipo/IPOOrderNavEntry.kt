/*
 * Shows the IPO order screen for a navigation destination: invoke reads two flags and a
 * JSON-encoded IPOStocks from the back-stack entry's arguments, decodes the stock and passes
 * everything to IPOOrderScreen.
 */
package com.elsavo.equity.scenes.ipo

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsavo.equity.scenes.ipo.screens.IPOOrderScreen
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import kotlinx.serialization.decodeFromString

class IPOOrderNavEntry(
    private val navController: NavHostController,
   private val context:Context
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry
    ) {
        // Both flags become false when the entry has no arguments bundle.
        val fromMoreSection = entry.arguments?.getBoolean("ipoFromMore") ?: false
        val fromDashboardFlow = entry.arguments?.getBoolean("isFromDashboardFlow") ?: false
        val jsonString = entry.arguments?.getString("ipoStocks") ?: ""
        // A missing ipoStocks argument becomes an empty string, which decodeFromString rejects by
        // throwing.
        val model = MFRetrofitBuilder.kotlinJSONConfiguration.decodeFromString<IPOStocks>(jsonString)
        // Arguments are positional, so their order must match IPOOrderScreen's parameters.
        IPOOrderScreen(fromMoreSection, model,fromDashboardFlow,onBackClick(navController),onOrderClick(navController),onSuccessClick(context,navController))
    }
}
