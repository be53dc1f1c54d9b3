/*
 * Shows the equity feature entries open to the current user and sends each tap, or a pending
 * deep-link screen name, to the matching navigation destination. onViewCreated copies the
 * navigation arguments into companion-object fields once per fragment instance. It then reads the
 * user's segments to decide FNO access and builds the list from that flag plus the view model's
 * MTF and SIP flags. Last, it replays the pending link through onItemClick. Because the pending
 * values live in the companion object, they are shared across instances until callAppLinkAction
 * clears them.
 */
package com.elsavo.equity.scenes.features

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentFeaturesBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils

class FeaturesFragment: FragmentX<FragmentFeaturesBinding>(FragmentFeaturesBinding::inflate) {

    /**
     * onItemClick compares its string argument against these type values, so a string that matches
     * none of them navigates nowhere.
     */
    enum class FeatureOptions(val type: String) {
        SPAN("SPAN Calculator"),
        VALUATION("Valuation Calculator"),
        FNO("FNO Chain"),
        RECOMMENDATIONS("Recommendations"),
        BASKETS("Baskets"),
        MTFSTOCKS("MTF Stocks"),
        STOCKSIPS("SIPs")
    }

    private val args: FeaturesFragmentArgs by navArgs()

    /**
     * Lazy, so the fragment-scoped view model is first fetched when one of the enablement checks
     * reads it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[FeaturesEquityViewModel::class.java]
    }

    /**
     * Set only by checkFeatureOptionForFNO and never reset to false; it gates the SPAN and FNO
     * chain entries and the three derivative deep links.
     */
    private var showFnoCalculator = false

    /**
     * Keeps a recreated view on the same instance from copying the arguments again and replaying a
     * link that was already handled.
     */
    private var appLinkArgsRead = false

    companion object {
        val TAG = FeaturesFragment::class.java.simpleName
        /**
         * Pending deep-link values live here rather than on the instance, so they outlive the
         * fragment between onViewCreated and callAppLinkAction.
         */
        private var screenName: String? = null
        private var tabType: String? = null
    }

    /**
     * Must run after checkFeatureOptionForFNO, or the three derivative links are silently dropped;
     * an unknown screen name does nothing.
     */
    private fun callAppLinkAction() {
        screenName?.let {
            when (it) {
                "spancalculator" -> {
                    if (showFnoCalculator) onItemClick(FeatureOptions.SPAN.type)
                }
                "valuationcalculator" -> {
                    if (showFnoCalculator) onItemClick(FeatureOptions.VALUATION.type)
                }
                "fnochain" -> {
                    if (showFnoCalculator) onItemClick(FeatureOptions.FNO.type)
                }
                "recommendations" -> {
                    onItemClick(FeatureOptions.RECOMMENDATIONS.type)
                }
                "baskets" -> {
                    onItemClick(FeatureOptions.BASKETS.type)
                }
            }
        }
        // Clearing both makes the link fire once; the baskets route has already read tabType by
        // this point.
        screenName = null
        tabType = null
    }

    /**
     * Builds a segment string from the user details and sets the flag if it contains "FNO" or
     * "NFO" anywhere; missing user details or segments leave it unchanged.
     */
    private fun checkFeatureOptionForFNO() {
        val segmentsList = Utils.getUserDetails()?.segment
        if (segmentsList != null) {
            val userSegments = Utils.getSegmentsStringFromEnum(segmentsList)
            if (userSegments.contains("FNO") || userSegments.contains("NFO")) {
                showFnoCalculator = true
            }
        }
    }

    private fun checkIsMTFEnabled(): Boolean {
        return viewModel.isMTFEnabled
    }

    private fun checkIsStockSIPEnabled(): Boolean {
        return viewModel.isStockSIPEnabled
    }

    /**
     * Entry order is SPAN, FNO chain, recommendations, baskets, MTF, SIP; for example an FNO user
     * with neither view model flag gets four entries. Valuation has no entry here and is reached
     * only through its deep link.
     */
    private fun createFeatureList(): ArrayList<Features> {
        val list = arrayListOf<Features>()
        if (showFnoCalculator) {
            list.add(
                Features(getString(R.string.eq_span_calculator), R.drawable.ic_span_calculator)
            )
            list.add(
                Features(getString(R.string.eq_fno_chain), R.drawable.ic_fno_chain)
            )
        }
        list.add(
            Features(getString(R.string.eq_recommendation), R.drawable.ic_recommendation)
        )
        list.add(
            Features(getString(R.string.eq_baskets), R.drawable.ic_baskets)
        )
        if (checkIsMTFEnabled()) {
            list.add(
                Features(getString(R.string.eq_mtf_stocks), R.drawable.ic_mtf_stocks)
            )
        }
        if (checkIsStockSIPEnabled()) {
            list.add(
                Features(getString(R.string.eq_stock_sip), R.drawable.ic_stock_sip)
            )
        }
        return list
    }

    fun onItemClick(options: String) {
        when(options) {
            FeatureOptions.SPAN.type -> {
                findNavController().safeNavigate(FeaturesFragmentDirections.featuresToSpanCalculator()
                )
            }
            FeatureOptions.VALUATION.type -> {
                findNavController().safeNavigate(FeaturesFragmentDirections.featuresToValuationCalculator()
                )
            }
            FeatureOptions.FNO.type -> {
                findNavController().safeNavigate(FeaturesFragmentDirections.featuresToFnoChain()
                )
            }
            FeatureOptions.RECOMMENDATIONS.type -> {
                findNavController().safeNavigate(FeaturesFragmentDirections.featuresToRecommendations()
                )
            }
            FeatureOptions.BASKETS.type -> {
                // tabType is non-null only while a deep link is being replayed; a normal tap
                // passes null.
                findNavController().safeNavigate(FeaturesFragmentDirections.featuresToEquityBaskets(tabType)
                )
            }
            FeatureOptions.MTFSTOCKS.type -> {
                findNavController().safeNavigate(FeaturesFragmentDirections.featuresToMTFStockFragment()
                )
            }
            FeatureOptions.STOCKSIPS.type -> {
                findNavController().safeNavigate(FeaturesFragmentDirections.featuresToStockSIPlist()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Features")
        // Null arguments, or a second view creation on this instance, skip the copy.
        if (arguments != null && !appLinkArgsRead) {
            appLinkArgsRead = true
            // Only non-null arguments overwrite, so a missing argument leaves an earlier pending
            // value in place.
            args.screenName?.run {
                screenName = this
            }
            args.tabType?.run {
                tabType = this
            }
        }

        checkFeatureOptionForFNO()

        binding.rvFeatures.run {
            adapter = FeaturesRVAdapter(requireContext(), createFeatureList()) {
                onItemClick(it)
            }
        }

        // Placed after the FNO check so the derivative links can pass their gate.
        if (!screenName.isNullOrEmpty()) {
            callAppLinkAction()
        }

    }

}
