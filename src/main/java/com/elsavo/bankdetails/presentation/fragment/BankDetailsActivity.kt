/*
 * Shows a full-screen Compose tree in a Hilt-injected activity, giving it the navigation
 * controller, an activity-scoped view model and a callback that pops the navigation back stack.
 * The action bar is hidden on each resume and shown again on destroy.
 */
package com.elsavo.bankdetails.presentation.fragment

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint

import com.elsavo.bankdetails.presentation.screens.BankDetailsApp
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel

@AndroidEntryPoint
class BankDetailsActivity : Hilt_BankDetailsActivity() {

    /**
     * Scoped to this activity, so the same instance survives configuration changes and is shared
     * across recompositions.
     */
    val viewModel: MFCreateMandateViewModel by viewModels()

    @Composable
    private fun BankDetails(){
        Surface(modifier = Modifier.fillMaxSize()) {
            // Remembered, so recomposition keeps the same controller and its back stack.
            val navController = rememberNavController()
            BankDetailsApp(
                navController, viewModel
            ) { navController.popBackStack() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BankDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume rather than onCreate so the bar is hidden again whenever the activity
        // returns to the foreground.
        supportActionBar?.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        supportActionBar?.show()
    }
}
