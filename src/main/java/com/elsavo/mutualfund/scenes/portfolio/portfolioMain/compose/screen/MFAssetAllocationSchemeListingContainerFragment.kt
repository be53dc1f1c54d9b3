/*
 * Shows a Compose scheme listing for one asset inside a navigation fragment, with both inputs
 * taken from the fragment's navigation arguments. The selected asset index goes to the composable,
 * while the title goes to the host activity's toolbar once the view exists.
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
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view.AssetSchemeListingScreen

class MFAssetAllocationSchemeListingContainerFragment : Fragment() {
    private val args: MFAssetAllocationSchemeListingContainerFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The trailing lambda is the screen's exit callback, and popping the back stack
                // returns to the previous destination.
                AssetSchemeListingScreen(args.selectedAssetIndex){
                    findNavController().popBackStack()
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe cast means that under any other host activity the toolbar is left unchanged.
        super.onViewCreated(view, savedInstanceState)
       (requireActivity() as? MutualFundMainActivity)?.showCustomizedToolbar(
            args.title,
            true
        )
    }

}
