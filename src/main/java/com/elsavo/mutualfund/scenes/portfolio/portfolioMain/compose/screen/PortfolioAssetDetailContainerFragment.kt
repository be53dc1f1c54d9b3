/*
 * Hosts a Compose screen inside a navigation Fragment. onCreateView builds a ComposeView that
 * renders PortfolioAssetDetailScreen from the parsed navigation arguments, with a back callback.
 * onViewCreated then titles the host activity's toolbar from those same arguments.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view.PortfolioAssetDetailScreen

class PortfolioAssetDetailContainerFragment  : Fragment() {

    /**
     * Parsed lazily from the fragment's arguments bundle on first access, so a missing required
     * key throws only at that point.
     */
    private val args by navArgs<PortfolioAssetDetailContainerFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            // The back callback pops this destination off the back stack of the NavController that
            // owns the ComposeView.
            PortfolioAssetDetailScreen(
                selectedArgs = args,
                onBackPressed = {
                    composeView.findNavController().popBackStack()
                },
            )
        }

        return composeView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast yields null under any other activity, and then the toolbar is left
        // untouched.
        val parentActivity : MutualFundMainActivity? = requireActivity() as? MutualFundMainActivity
        parentActivity?.showCustomizedToolbar(
            title = args.title,
            isBlackStyle = false
        )
    }

}
