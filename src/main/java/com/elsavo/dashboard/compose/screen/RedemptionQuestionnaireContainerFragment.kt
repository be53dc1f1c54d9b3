/*
 * Hosts a Compose redemption questionnaire inside a fragment and turns its three exits into
 * navigation. The portfolio view model is shared with the activity, and the redeem view model
 * belongs to this fragment. A host activity that implements the padding callback is captured in
 * onAttach and receives a padding value before each exit. Screen views are logged to analytics
 * when the view is created and again when the user returns to the portfolio.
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
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.compose.view.RedemptionQuestionnaireScreen
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioViewModel
import com.elsavo.mutualfund.scenes.redeem.viewModel.RedeemViewModel

class RedemptionQuestionnaireContainerFragment : Fragment() {

    /**
     * Activity-scoped, so it holds the redemption data that the portfolio screens stored before
     * navigating here.
     */
    internal val portfolioViewModel: MFPortfolioViewModel by activityViewModels()
    /**
     * Fragment-scoped, so a new instance is created each time this fragment is.
     */
    private val redeemViewModel: RedeemViewModel by viewModels()
    /**
     * Stays null when the host does not implement the interface, and every call uses a safe call,
     * so the padding updates are then skipped.
     */
    var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    /**
     * Screen name sent to analytics tracking.
     */
    val TAG = ComponentDispatcher.simpleNameOf(this::class.java)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding)
            callbackForLottieAnimationPadding = context
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {

                // This call is inside the composable content, so it can run again on recomposition
                // and report 350 more than once.
                callbackForLottieAnimationPadding?.onFragmentLoaded(350)

                // Redemption navigation happens only when the portfolio view model returns a
                // redemption object; if it returns null, nothing happens. The portfolio exit pops
                // back to MFPortfolioListFragment and keeps it, because inclusive is false.
                RedemptionQuestionnaireScreen(
                    portfolioViewModel = portfolioViewModel,
                    redeemViewModel = redeemViewModel,
                    redirectToRedemptionFlow = { questionnaireId ->
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                        portfolioViewModel.getMfRedemptionLocalObj()?.let { model ->
                            this.findNavController()
                                .safeNavigate(RedemptionQuestionnaireContainerFragmentDirections.actionRedemptionQuestionnaireFragmentToMFRedeemFragment
                                    (
                                    investScheme = model.investedScheme,
                                    redemptionBank = model.redemptionBank,
                                    questionnaireId = questionnaireId,
                                    holdingProfileId = model.holdingProfileId,
                                ))
                        }
                    },
                    redirectToPortfolioScreen = {
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                        MyApplication.getInstance().analyticsManager.trackScreen(
                            requireActivity(),
                            TAG
                        )

                        findNavController().popBackStack(R.id.MFPortfolioListFragment, false)
                    },
                    onBackRedirection = {
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracks the screen before calling super.onViewCreated.
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        super.onViewCreated(view, savedInstanceState)

    }
}
