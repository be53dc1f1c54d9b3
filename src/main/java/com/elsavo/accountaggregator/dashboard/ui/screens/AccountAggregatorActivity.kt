package com.elsavo.accountaggregator.dashboard.ui.screens

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel
import com.elsavo.theme.FIOnBoardingTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountAggregatorActivity : Hilt_AccountAggregatorActivity() {

    @Composable
    fun ProcessIntent() {
        // Access the intent and extract the "flowFrom" extra
        val flowFrom = intent.getStringExtra("flowFrom")
        val investorId = intent.getStringExtra("investorId")

        // Remember the NavController
        val navController = rememberNavController()

        AccountAggMainScreen(
            startDestination = flowFrom,
            navController = navController,
            viewModel = hiltViewModel<WealthDashboardViewModel>().apply {
                // This runs on every recomposition, and a null or empty extra leaves the view
                // model's current investor unchanged; the check is what makes the !! non-null.
                if (investorId.isNullOrEmpty().not()) {
                    updateSelectedInvestorID(investorId!!)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            FIOnBoardingTheme {
                val systemUiController = rememberSystemUiController()
                // SideEffect runs after each successful composition, so the white status bar is
                // applied again on every recomposition.
                SideEffect {
                    systemUiController.setStatusBarColor(Color.White)
                }
                ProcessIntent()
            }
        }
    }
}
