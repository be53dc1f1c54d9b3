/*
 * Shows a list of mutual fund schemes held outside the app, taken from a portfolio summary that
 * lives in a view model shared across the activity. Once the view exists, the fragment observes
 * that view model. Portfolio data is drawn either as a list or as an empty state, add-to-cart
 * events move to the investment basket, and loading and snackbar events update the loader and show
 * messages. Tapping a scheme opens a folio bottom sheet. Its callback either starts a scheme
 * search or opens transaction history. The sort sheet writes its choice back into the view model,
 * and the binding is usable only between onCreateView and onDestroyView.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.databinding.FragmentMfExternalPortfolioSchemesListBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.dialog.MFPortfolioSealedClass
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFExternalPortfolioSummaryAdapter
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFExternalPortfolioBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioDashboardSortBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioEcasViewModel
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.network.response.ECASSchemeData
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.setDrawable
import com.elsavo.scenes.visible

class MFExternalPortfolioSchemesListFragment :
    Fragment(R.layout.fragment_mf_external_portfolio_schemes_list) {
    private var _binding: FragmentMfExternalPortfolioSchemesListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding access must
     * happen while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so cached data, sort choice and the zero-holding flag outlive this
     * fragment's view.
     */
    private val viewModel: MFPortfolioEcasViewModel by activityViewModels()
    /**
     * Also the tag used to find the folio bottom sheet in childFragmentManager, so a second copy
     * is not shown.
     */
    private val TAG = MFExternalPortfolioSchemesListFragment::class.java.simpleName
    private fun doSchemeSearchAPICallAndProceed(schemeCode: String) {
        viewModel.doSchemeSearchAPICallAndProceed(schemeCode)
    }

    private fun getSelectedSortOption(): MFPortfolioSummaryTransactionSortElements {
        // With nothing selected yet, the sort sheet starts from investment amount in descending
        // order.
        return viewModel.getSelectedSortOption() ?: MFPortfolioSummaryTransactionSortElements(
            MFPortfolioSummarySortBy.InvestAmount, MFOrderType.Descending
        )
    }

    private fun initAdapter(portfolioECASSummary: PortfolioECASSummary) {
        binding.rvPortfolioList.visible()
        binding.mfNoDataLayout.root.gone()
        // A new adapter is built on every update. A scheme with a null name is logged with an
        // empty name before its sheet opens.
        binding.rvPortfolioList.adapter =
            MFExternalPortfolioSummaryAdapter(portfolioECASSummary.schemes) { ecasData ->
                triggerCleverTapDropdownEvent(ecasData.schemeName ?: "")
                showFolioBottomSheet(ecasData)
            }
    }

    private fun initSortBottomSheet() {
        binding.sort.setOnClickListener {
            showSortBottomSheet()
        }
    }

    private fun initZeroHoldingsView() {
        binding.zeroHolding.text =
            binding.zeroHolding.context.getString(R.string.mf_show_zero_holdings)
        // Restores the checkbox from the view model flag, so it stays correct after the view is
        // recreated.
        binding.zeroHolding.isChecked = viewModel.isZeroHoldingClicked
        binding.zeroHolding.setOnClickListener {
            // Negates the view model flag, not the checkbox's own checked state, so the view model
            // stays the single source of the toggle.
            viewModel.updateZeroHoldings(!viewModel.isZeroHoldingClicked)
        }
    }

    private fun makeSortVisible(ecasSummary: PortfolioECASSummary) {
        // With exactly one scheme, sort is not shown here; it keeps whatever visibility the layout
        // or an earlier empty state left.
        if (ecasSummary.schemes.size > 1) {
            binding.sort.visible()
        }

    }

    private fun observeAddToCart() {
        viewModel.onAddToCart.observe(viewLifecycleOwner) {
            // Navigates only when getContentIfNotHandled returns content; a null result does
            // nothing.
            it.getContentIfNotHandled()?.let {
                findNavController().safeNavigate(
                    MFExternalPortfolioSchemesListFragmentDirections.actionExternalPortfolioToInvestmentBasket()
                )
            }
        }
    }

    private fun observeEcasPortfolioData() {
        // Show cached data if present, otherwise trigger a fetch
        viewModel.ecasPortfolioData.value?.content?.let {
            updateUIViews(it)
        } ?: viewModel.getORFetchECASAPI()
        // Registered after the direct read. When LiveData replays its current value to this new
        // observer, the content is drawn again only if getContentIfNotHandled still returns it.
        viewModel.ecasPortfolioData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { ecasData ->
                updateUIViews(ecasData)
            }

        }
    }

    private fun observeLiveData() {
        observeEcasPortfolioData()
        observeAddToCart()
        observeLoadingStatus()
    }

    private fun observeLoadingStatus() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { loadingStatus ->
                when (loadingStatus) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.ivLoader.visible()
                    }

                    FINetworkLoadingStatus.Done -> {
                        binding.ivLoader.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.ivLoader.gone()
                        showSnackBar(loadingStatus.errorMessage)
                    }
                }

            }
        }
        // These events carry a string resource id, which is turned into text here.
        viewModel.showSnackBar.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { resId ->
                showSnackBar(getString(resId))
            }
        }
    }


    /**
     * Defaults to the no-active-holdings image used by the empty state.
     */
    private fun setDrawable(imageView: AppCompatImageView, resID: Int = R.drawable.ic_no_active_holdings) {
        imageView.visible()
        imageView.setDrawable(requireContext(), resID)
    }

    private fun setErrorView(view: AppCompatTextView, message: String) {
        view.visible()
        view.text = message
    }

    private fun showFolioBottomSheet(ecasData: ECASSchemeData) {
        ecasData.apply {
            // Changes the passed object in place, so the sheet and the transaction history screen
            // both receive the filled-in investor name.
            holdingProfileName = holdingProfileName ?: viewModel.getSelectedInvestor()
        }
        // Stops repeated taps from stacking several folio sheets.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            MFExternalPortfolioBottomSheet.newInstance(true, ecasData)
                .also {
                    it.show(childFragmentManager, TAG)
                }.also {
                    // Only InvestMore and TransactionHistory values are handled; any other value
                    // is ignored. For InvestMore with a null regularSchemeCode, only the analytics
                    // event fires.
                    it.setCallback {
                        when (it.value) {
                            MFPortfolioSealedClass.InvestMore.value -> {
                                triggerCleverTapClickEvent("invest_more", "ecas_investmore")
                                ecasData.regularSchemeCode?.let { schemeCode ->
                                    doSchemeSearchAPICallAndProceed(schemeCode)
                                }

                            }

                            MFPortfolioSealedClass.TransactionHistory.value -> {
                                triggerCleverTapClickEvent(
                                    "transaction_history",
                                    "ecas_transaction_history"
                                )
                                // The tapped scheme's data is passed as the navigation argument.
                                findNavController().safeNavigate(
                                    MFExternalPortfolioSchemesListFragmentDirections.actionExternalPortfolioToTransactionHistory(
                                        ecasData
                                    )
                                )

                            }

                        }
                    }
                }
        }
    }

    fun showSnackBar(errorMessage: String) {
        MFUtils.showMFCustomSnackBar(requireContext(), binding.root, errorMessage)
    }

    fun showSortBottomSheet() {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager, MFPortfolioDashboardSortBottomSheet.TAG
            )
        ) {
            // Opens pre-selected with the current sort. The list redraws only if the view model
            // republishes ecasPortfolioData after updateSelectedSortOption.
            MFPortfolioDashboardSortBottomSheet.newInstance(
                "External Summary", getSelectedSortOption()
            ).also {
                it.show(childFragmentManager, MFPortfolioDashboardSortBottomSheet.TAG)
            }.also {
                it.setCallback { selectedSortOption ->
                    viewModel.updateSelectedSortOption(
                        selectedSortOption
                    )
                }
            }
        }
    }

    private fun triggerCleverTapClickEvent(buttonText: String, buttonName: String) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                buttonText = buttonText,
                buttonName = buttonName,
                pageName = "mf_portfolio"
            )
        )
    }

    private fun triggerCleverTapDropdownEvent(schemeName: String) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.DropdownClickEvent(
                dropdownName = "invest_more_scheme",
                pageName = "mf_portfolio",
                schemeName = schemeName
            )
        )
    }

    private fun updateNoZeroHoldingsView() {
       // The empty state hides sort and the list, then shows the no-data layout. It lowers the
       // image by 12sdp and hides the refresh button and subheader, which this screen does not
       // use.
       binding.sort.gone()
        binding.rvPortfolioList.gone()
        binding.mfNoDataLayout.root.visible()
        setDrawable(binding.mfNoDataLayout.ivEmptyState)
        setErrorView(
            binding.mfNoDataLayout.tvErrorText,
            requireContext().getString(R.string.no_active_holdings)
        )
        MFUtils.setMarginTop(
            binding.mfNoDataLayout.ivEmptyState,
            binding.mfNoDataLayout.ivEmptyState.resources.getDimension(R.dimen._12sdp).toInt()
        )
        MFUtils.viewGone(
            listOf(
                binding.mfNoDataLayout.btRefresh, binding.mfNoDataLayout.tvErrorSubheaderText
            )
        )
    }

    private fun updateUIViews(ecasData: PortfolioECASSummary) {
        // For example, zero schemes shows the empty state, one scheme shows the list without sort,
        // and three schemes show both.
        if (ecasData.schemes.isEmpty()) {
            updateNoZeroHoldingsView()
        } else {
            makeSortVisible(ecasData)
            initAdapter(ecasData)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMfExternalPortfolioSchemesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again when it is recreated.
        observeLiveData()
        initZeroHoldingsView()
        initSortBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to avoid holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
