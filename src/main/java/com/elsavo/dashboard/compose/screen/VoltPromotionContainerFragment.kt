/*
 * Hosts a Compose promotion screen in a fragment and connects its two navigation callbacks to this
 * fragment's nav controller. onAttach keeps the host as a padding callback if it implements that
 * interface, and onCreateView then builds the view models and a ComposeView whose content uses
 * them. Each callback first reports a value to the host callback and then navigates, either
 * forward to the questionnaire or back.
 */
package com.elsavo.dashboard.compose.screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.elsavo.dashboard.compose.view.VoltPromotionScreen
import com.elsavo.dashboard.compose.viewModel.LAMFViewModel
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioViewModel

class VoltPromotionContainerFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments, so it is only valid once the arguments are set.
     */
    private val args: VoltPromotionContainerFragmentArgs by navArgs()
    /**
     * Stays null when the host does not implement the interface, so every call below uses ?. and
     * does nothing.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewModels() scopes this one to the fragment, while activityViewModels() shares the
        // portfolio model with the host activity.
        val lamfViewModel: LAMFViewModel by viewModels()
        val mfPortfolioViewModel: MFPortfolioViewModel by activityViewModels()

        return ComposeView(requireContext()).apply {
            setContent {
                // Runs inside the composable content, so it fires on first composition and again
                // whenever this content recomposes.
                callbackForLottieAnimationPadding?.onFragmentLoaded(450)
                VoltPromotionScreen(
                    redemptionRedirection = {
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                        findNavController().safeNavigate(VoltPromotionContainerFragmentDirections.actionToQuestionnaire(args.title))
                    },
                    onBackRedirection = {
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                        findNavController().popBackStack()
                    },
                    lamfViewModel = lamfViewModel,
                    portfolioViewModel = mfPortfolioViewModel
                )
            }
        }
    }
}
