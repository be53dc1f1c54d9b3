/*
 * Hosts a Compose screen inside a fragment and turns its three callbacks into navigation actions.
 * The first two callbacks get an index and title pair and navigate only when both are non-null.
 * The third always navigates with fixed arguments.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view.PortfolioDeepDiveScreen
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.PortfolioDeepDiveViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragmentDirections
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

class MFPortFolioDeepDiveContainerFragment : Fragment() {

    /**
     * Scoped to the host activity, so any fragment of that activity that asks for it gets the same
     * instance.
     */
    val mutualFundMainViewModel by activityViewModels<MutualFundMainViewModel>()
    /**
     * Scoped to this fragment and cleared with it.
     */
    private val portfolioViewModel by viewModels<PortfolioDeepDiveViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView is returned instead of an inflated layout, so the whole UI comes from the
        // composable.
        val view = ComposeView(requireContext()).apply {
            setContent {
                PortfolioDeepDiveScreen(mutualFundMainViewModel,portfolioViewModel,
                    {indexAndTitlePair ->
                        val (index, title) = indexAndTitlePair
                        // A pair with either part null skips navigation with no feedback. For
                        // example, (2, null) does nothing.
                        if (index != null && title != null)
                            // Inside apply, findNavController is the View extension, so it finds
                            // the controller from the ComposeView's place in the view hierarchy.
                            findNavController().navigate(MFPortfolioContainerFragmentDirections.actionPortfolioToDeepDrive(index, title))
                    },
                    {
                        val (index, title) = it
                        if (index != null && title != null)
                            findNavController().navigate(MFPortfolioContainerFragmentDirections.actionPortfolioToGoalType(index, title))
                    },{
                        // Always passes the SIP entry, the label "SIP" and false.
                        findNavController().navigate(MFPortfolioContainerFragmentDirections
                            .actionPortfolioToIncludeInExplore(MFHomeEntry.Sip,"SIP",false,))
                    })
            }
        }
        return view
    }
}
