/*
 * Hosts the Compose UPI collect timer screen inside a fragment so that it can sit in a navigation
 * graph. When the timer screen fires its order-status callback, the fragment posts a "mandateKey"
 * result with mandateStatus set to true to the parent fragment manager. It then pops the back
 * stack.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.fiadvisor.R
import com.elsavo.mutualfund.compose.mandate.view.UPIWebCollectTimerScreen

class MFTimerContainerScreen : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // This is resolved from the ComposeView. The timer screen and the callback below
                // share it.
                val navController = findNavController()
                UPIWebCollectTimerScreen(
                    navController = navController,
                    withSmsListener = false,
                    triggerOrderStatusApi = {
                        val result = Bundle().apply {
                            putBoolean("mandateStatus", true)
                        }
                        parentFragmentManager.setFragmentResult("mandateKey", result)

                        navController.popBackStack(R.id.MFComposeScreen, true)
                    }
                )
            }
        }
    }
}
