/*
 * Hosts the Compose asset listing screen and forwards a chosen asset to the next destination.
 * onCreateView builds a ComposeView that renders PortfolioAssetListingScreen for the selected
 * portfolio index. The screen's selection callback receives an object carrying index, portfolioId
 * and assetType. It maps that object onto a generated navigation action whose arguments are named
 * like those of PortfolioAssetDetailContainerFragmentArgs, then navigates. onViewCreated titles
 * the host toolbar from this fragment's own arguments.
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
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view.PortfolioAssetListingScreen

class PortfolioAssetListingContainerFragment: Fragment() {
    /**
     * Lazily parsed on first access; only selectedPortfolioIndex and title are read from it.
     */
    private val args by navArgs<PortfolioAssetListingContainerFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            // The callback passes the chosen asset's assetType as the title argument, so the asset
            // type is what the next screen receives as its title.
            PortfolioAssetListingScreen(
                selectedAssetIndex = args.selectedPortfolioIndex,
                onBackPressed = {
                    composeView.findNavController().popBackStack()
                },
                onSelectedAssetRedirection = { indexAndTitlePair ->
                    val navController  = composeView.findNavController()

                    val action = PortfolioAssetListingContainerFragmentDirections.actionPortfolioToGoalAssetSchemeListing(
                        selectedPortfolioAssetIndex = indexAndTitlePair.index,
                        portfolioId = indexAndTitlePair.portfolioId,
                        title = indexAndTitlePair.assetType
                    )

                    navController.navigate(action)

                }
            )
        }

        return composeView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is only changed when the host is MutualFundMainActivity, because the as?
        // cast yields null otherwise.
        val parentActivity : MutualFundMainActivity? = requireActivity() as? MutualFundMainActivity
        parentActivity?.showCustomizedToolbar(
            title = args.title,
            isBlackStyle = false
        )
    }

}
