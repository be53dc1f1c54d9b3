/*
 * Hosts the mandate creation screen, built in Compose, inside a fragment so that it can take part
 * in fragment navigation. The screen's callbacks are mapped to navigation steps: move forward
 * through a generated direction, report a created mandate to the parent fragment manager and then
 * go back, or pop the back stack to different depths.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.compose.mandate.view.MFCreateMandateScreen
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel

class MFCreateMandateContainerFragment : Fragment() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but is
     * cleared once the fragment is removed for good.
     */
    val viewModel by viewModels<MFCreateMandateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The first positional argument is an empty lambda. redirectToInvestmentBasket
                // sets the result before popping, so a listener on the parent manager for
                // "mandateKey" receives mandateStatus true. backAction pops inclusively, which
                // also removes MFInvestmentBasketFragment. redirectToSchemeListing pops only the
                // top entry.
                MFCreateMandateScreen (
                    {},
                    viewModel = viewModel,
                    onProceedNext = {
                        findNavController().safeNavigate(MFCreateMandateContainerFragmentDirections.actionMFComposeScreenToMFFragmentContainerComposeScreen())
                    },
                    redirectToInvestmentBasket = {
                        parentFragmentManager.setFragmentResult("mandateKey",  Bundle().apply { putBoolean("mandateStatus", true) })
                        findNavController().popBackStack()
                    },
                    backAction = { findNavController().popBackStack(R.id.MFInvestmentBasketFragment, true) },
                    redirectToSchemeListing = { findNavController().popBackStack() }
                )
            }
        }
    }

    companion object
}
