/*
 * Hosts a Compose screen in a fragment by returning a ComposeView that shows LoanAgainstMFScreen
 * with a fragment-scoped LAMFViewModel.
 */
package com.elsavo.dashboard.compose.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.elsavo.dashboard.compose.view.LoanAgainstMFScreen
import com.elsavo.dashboard.compose.viewModel.LAMFViewModel

class LoanAgainstMFFragmentContainer : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewModels() is lazy and scoped to this fragment, so the instance survives configuration
        // changes.
        val viewModel: LAMFViewModel by viewModels()
        return ComposeView(requireContext()).apply {
            setContent {
                // Inside apply, findNavController runs on the ComposeView and looks up the view
                // hierarchy for a NavController when back is triggered.
                LoanAgainstMFScreen(
                    lAMFViewModel = viewModel,
                    onBackRedirection = {
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }
}
