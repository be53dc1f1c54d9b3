/*
 * Shows the holdings of a mutual fund portfolio as a list of scheme groups with sticky headers,
 * backed by a fragment-scoped view model and an activity-scoped one. On view creation it requests
 * the scheme info, builds the list, and subscribes to loading state, scheme-detail events,
 * investor changes and scheme data. Tapping a scheme with a code asks the view model for that
 * scheme, and the resulting event navigates to its detail screen. Sort, zero-holdings and
 * pull-to-refresh controls feed their choices back to the view model. When no group holds any
 * scheme, an empty state with a call to action leading to Explore replaces the list.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.SchemeInfoFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.SchemeInfoAdapter
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioDashboardSortBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioSchemeInfoViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfo
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.response.MFPortfolioDashboardSchemes
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.StickyHeaderItemDecoration
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class MFPortfolioSchemeInfoFragment : Fragment(R.layout.scheme_info_fragment) {

    /**
     * Nullable because it is only created in initRecyclerView; the sticky header decoration is
     * given the same instance.
     */
    private var mAdapter: SchemeInfoAdapter? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: SchemeInfoFragmentBinding
    val viewModel: MFPortfolioSchemeInfoViewModel by viewModels()
    /**
     * Scoped to the activity, so it carries the investor-change flag shared with other fragments.
     */
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    private var stickyHeaderItemDecoration: StickyHeaderItemDecoration? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = SchemeInfoFragmentBinding.bind(view)
        // The request starts before the observers are attached; LiveData hands a newly attached
        // observer its latest value, so a result that arrives first is still rendered.
        doPortfolioSchemeInfoAPICalls()
        initRecyclerView()
        observeLiveData()
        observeSchemeSearchInfo()
        observeInvestorChange()
        observeSummaryInfo()
        setOnClickListener()
    }

    private fun doPortfolioSchemeInfoAPICalls() {
        viewModel.fetchMFPortfolioDashboardSchemesInfo(
            viewModel.getPortfolioDashboardRequest(
                MFPortfolioViewType.SchemeInfo
            )
        )
    }

    private fun fetchMFSchemeForSchemeCode(schemeCode: List<String>) {
        viewModel.fetchMFSchemeForSchemeCode(schemeCode)
    }

    private fun getSelectedSortOption(): MFPortfolioSummaryTransactionSortElements {
        // Precondition: the view model must have a selected sort option, otherwise the non-null
        // assertion throws when the sort sheet is opened.
        return viewModel.getSelectedSortOption()!!
    }

    private fun hideEmptyDataLayout() {
        binding.zeroHolding.visible()
        binding.sort.visible()
        binding.rvSchemeInfo.visible()
        binding.mfNoDataLayout.root.gone()
    }

    private fun initRecyclerView() {
        val recyclerView = binding.rvSchemeInfo

        // The click callback ignores schemes whose code is null and otherwise wraps the single
        // code in a one-element list.
        mAdapter = SchemeInfoAdapter(arrayListOf()) {
            val schemeCode = it.schemeCode
            if (schemeCode != null) {
                fetchMFSchemeForSchemeCode(listOf(schemeCode))
            }
        }
        // Built after the adapter because the decoration takes the adapter instance, and it is
        // attached to the RecyclerView before the adapter is set.
        stickyHeaderItemDecoration = StickyHeaderItemDecoration(null, null, mAdapter!!, binding.root)

        stickyHeaderItemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }
       recyclerView.adapter = mAdapter

    }

    fun navigateToExploreScreen() {
        findNavController().safeNavigate(
            MFPortfolioContainerFragmentDirections.actionPortfolioToIncludeInExplore(
                MFHomeEntry.Explore,
                "Explore ",
                false
            )
        )
    }

    private fun observeInvestorChange() {
        // Only a true value reloads the summary and scheme info; false emissions are ignored.
        mutualFundMainViewModel.isInvestorChangeForPortfolio.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.doPortfolioSummaryAndSchemeInfoAPICalls()
            }
        }
    }
  private fun observeSchemeSearchInfo() {
      viewModel.getSchemeSearchInfo().observe(viewLifecycleOwner) {
        // Navigation runs only when getContentIfNotHandled returns content; the detail destination
        // also receives the view model's isAllSelected value.
        it.getContentIfNotHandled()?.let {
          findNavController().safeNavigate(MFPortfolioContainerFragmentDirections.actionMfportfolioToSchemeDetail(
            it, isAllSelected = viewModel.isAllSelected()
          )
          )
        }
      }
    }
  
    private fun observeLiveData() {
        with(binding) {
            viewModel.isLoading().observe(viewLifecycleOwner) {
                when (it) {
                    is FINetworkLoadingStatus.Loading -> {
                        ivLoader.visible()
                    }

                    is FINetworkLoadingStatus.Done -> {
                        ivLoader.gone()
                        // Stops the pull-to-refresh spinner once loading finishes, so it does not
                        // keep spinning after a refresh.
                        if (binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.isRefreshing = false
                    }

                    is FINetworkLoadingStatus.Error -> {
                        ivLoader.gone()
                        if (binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.isRefreshing = false
                        // On an error, the loader and the spinner are cleared before the message
                        // is shown.
                        showSnackBar(it.errorMessage)
                    }
                }
            }
        }
    }

    private fun observeSummaryInfo() {
        viewModel.getSchemeInfo().observe(viewLifecycleOwner) { schemeData ->
            // Only show the list when at least one group actually holds schemes
            val isNotEmptyScheme = schemeData?.mapNotNull { item ->
                item.takeIf { it.schemes?.size ?: 0 > 0 }
            }
            // Groups are counted only if they hold at least one scheme, yet the adapter receives
            // every group. For example, groups A with two schemes and B with none give a count of
            // one, so the list shows both A and B; B alone gives zero and the empty state.
            if ((isNotEmptyScheme?.size ?: 0 > 0) && (schemeData.isNullOrEmpty() || schemeData.isNotEmpty())){
                hideEmptyDataLayout()
                schemeData?.let { mAdapter?.setSchemeInfo(it.toMutableList()) }
            } else {
                setEmptyDataLayout()
            }
        }
    }
    /**
     * Clears the view model's cache for the selected hp id before re-requesting the summary and
     * scheme info; pull-to-refresh calls this.
     */
    fun refreshSchemeInfoData() {
        viewModel.clearPortfolioCacheForSelectedHpId()
        viewModel.doPortfolioSummaryAndSchemeInfoAPICalls()
    }

    private fun setEmptyDataLayout() {
        binding.rvSchemeInfo.gone()
        binding.zeroHolding.gone()
        binding.sort.gone()
        binding.mfNoDataLayout.root.visible()
        binding.mfNoDataLayout.mfExploreBtn.gone()
        binding.mfNoDataLayout.mfErrorTitle.text = getString(R.string.mf_empty_state_title_portfolio)
        binding.mfNoDataLayout.errorSubTitle.gone()
        binding.mfNoDataLayout.ivNoNetwork.setAnimation(getString(R.string.no_upcoming_sip))
        binding.mfNoDataLayout.ivNoNetwork.repeatCount = Animation.INFINITE
        binding.mfNoDataLayout.ivNoNetwork.playAnimation()
        // After the earlier gone call, the button is shown again with the start-a-SIP text and
        // opens the Explore screen.
        with(binding.mfNoDataLayout.mfExploreBtn){
            visible()
            text = context.getString(R.string.mf_start_a_sip_cta)
            setOnClickListener { navigateToExploreScreen() }
        }
    }

    private fun setOnClickListener() {
        setSortClickListener()
        setZeroHoldingsClickListener()
        setPullDownToRefreshListener()
    }

    private fun setPullDownToRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener { refreshSchemeInfoData() }
    }

    private fun setSortClickListener() {
        binding.sort.apply {
          setOnClickWithDebounce(400L) {
            // The 400 ms debounce and the tag lookup in the child fragment manager together keep a
            // second sort sheet from opening on rapid taps.
            if (!MFUtils.isBottomSheetAdded(this@MFPortfolioSchemeInfoFragment.childFragmentManager, TAG)) {
              MFPortfolioDashboardSortBottomSheet
                .newInstance(
                  "Scheme Info",
                  getSelectedSortOption()
                )
                .apply {
                  show(this@MFPortfolioSchemeInfoFragment.childFragmentManager, TAG)
                  // The option chosen in the sheet goes straight to the view model, which owns the
                  // selected sort state.
                  setCallback { selectedSortObj ->
                    this@MFPortfolioSchemeInfoFragment.viewModel.updateSelectedSortOption(selectedSortObj)
                  }
                }
            }
          }
        }
    }

    private fun setZeroHoldingsClickListener() {
        binding.zeroHolding.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateZeroHoldings(isChecked)
        }
    }

    fun showSnackBar(errorMessage: String) {
        // The snackbar is anchored to the parent fragment's view; with no parent view nothing is
        // shown.
        try {
            parentFragment?.view?.let { view ->
                MFUtils.showSnackBar(requireContext(), view, errorMessage)
            }
        } catch (e: Exception) {
            // If showing the snackbar throws, for example because requireContext fails when
            // detached, a toast is shown instead when an activity is present, and the exception is
            // logged.
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    companion object {
        /**
         * The simple class name, computed once and used as the tag that the sort bottom sheet is
         * shown and looked up under.
         */
        val TAG: String by lazy { MFPortfolioSchemeInfoFragment::class.java.simpleName }
    }
}
