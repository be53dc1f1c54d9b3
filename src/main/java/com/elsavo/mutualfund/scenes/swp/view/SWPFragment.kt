/*
 * Lists the user's invested schemes so one can be picked for a systematic withdrawal plan, then
 * sends that scheme to the withdrawal screen, either directly or after a nominee check. Schemes
 * come from the view model's LiveData into the adapter and are narrowed by a debounced search
 * field. A row click stores the chosen index in viewModel.lastPosition and shows the proceed
 * button, which later reads that index back from the adapter. When the nominee restriction
 * workflow is on, proceeding waits for nomineeLoader to report Done before choosing between
 * navigation and a nominee-missing bottom sheet.
 */
package com.elsavo.mutualfund.scenes.swp.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.bottomsheet.FINomineeDeclarationMissingBottomSheet
import com.elsavo.databinding.FragmentRedeemBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.swp.adapter.MFSWPAdapter
import com.elsavo.mutualfund.scenes.swp.viewModel.SWPViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.utils.DeBouncingQueryTextListener
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioListFragmentDirections

class SWPFragment :
    MFBaseFragment(),
    ShowHideProgress {

    /**
     * Scoped to this fragment by viewModels(), so lastPosition and the loaded schemes outlive a
     * recreated view while the fragment instance lives.
     */
    private val viewModel: SWPViewModel by viewModels()
    /**
     * Trimmed query last applied to the adapter filter; null means no filter, which showDataLayout
     * uses to pick between the no-investment and no-match messages.
     */
    private var searchQuery: String? = null
    /**
     * Assigned in onAttach only when the host context implements the callback; 250 is passed while
     * the proceed button is shown, 10 when it is hidden.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    private val TAG by lazy { SWPFragment::class.java.simpleName }
    private var mAdapter: MFSWPAdapter? = null
    private lateinit var binding: FragmentRedeemBinding
    /**
     * Gates the debounced search listener; it follows the search view's focus, so text set while
     * unfocused is not filtered.
     */
    var shouldSearch: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // hasInitializedRootView, checked in onViewCreated, separates the first pass over this
        // binding from later ones.
        binding = getPersistentView(
            FragmentRedeemBinding.inflate(inflater, container, false)
        ) as FragmentRedeemBinding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new adapter is built by initRecyclerView on every onViewCreated.
        mAdapter = null
        searchQuery = null
    }

    override fun onResume() {
        // Restores the larger padding when returning to a screen whose proceed button is still
        // visible.
        if (binding.tvProceedToInvest.visibility == View.VISIBLE)
            callbackForLottieAnimationPadding?.onFragmentLoaded(250)

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // On the first pass a query already in the search view turns searching on; on later passes
        // only the query text is re-read and shouldSearch keeps its value.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            if (binding.searchViewCardLayout.query.isNotEmpty()) {
                shouldSearch = true
                searchQuery = binding.searchViewCardLayout.query.toString()
            }
        } else if (binding.searchViewCardLayout.query.isNotEmpty()) {
            searchQuery = binding.searchViewCardLayout.query.toString()
        }
        // A true "refresh" value in this entry's saved state resets search and selection;
        // redirectToSWPFlow sets it to false before leaving.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("refresh")
            ?.observe(viewLifecycleOwner) {
                if (it) {
                    setDefaultView()
                }
            }

        fetchInvestor()
        // The adapter is created before the observers are registered, so scheme emissions always
        // have an adapter to fill.
        initRecyclerView()
        observeLiveData()
        searchViewListener()
        setOnClickListener()
    }

    /**
     * Reached only when nomineeLoader reports Done for this scheme.
     */
    private fun checkNomineeForFolioAndProceed(scheme: MFInvestedScheme) {
        if (viewModel.checkISFolioHavingExistingNominees(scheme)) {
            redirectToSWPFlow(scheme)
        } else {
            showNomineeMissingBottomSheet(requireContext().getString(R.string.swp))
        }
    }

    private fun fetchInvestor() {
        // Without a holding profile id no fetch is started and the list stays as it is.
        viewModel.getHoldingProfileId()?.let {
            viewModel.fetchInvestorSchemes(it)
        }
    }

    /**
     * Shows the list and hides the empty-state layout.
     */
    private fun hideDataLayout() {
        binding.rvRedeeemList.visible()
        binding.mfNoDataLayout.root.gone()
    }

    /**
     * Shows the empty-state layout instead of the list. A blank searchQuery means there are no
     * schemes at all, so the search box is hidden too; otherwise the search box stays so the query
     * can be changed.
     */
    private fun showDataLayout() {
        binding.rvRedeeemList.gone()
        binding.mfNoDataLayout.root.visible()
        binding.tvProceedToInvest.gone()
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        if (searchQuery.isNullOrBlank()) {
            binding.searchViewCardLayout.gone()
            binding.mfNoDataLayout.mfExploreBtn.gone()
            binding.mfNoDataLayout.mfErrorTitle.text =
                getString(R.string.mf_no_investment)
            binding.mfNoDataLayout.errorSubTitle.text =
                getString(R.string.mf_no_investment_description)
            binding.mfNoDataLayout.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            binding.mfNoDataLayout.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
            binding.mfNoDataLayout.ivNoNetwork.playAnimation()
        } else {
            binding.mfNoDataLayout.mfExploreBtn.gone()
            binding.mfNoDataLayout.mfErrorTitle.text = getString(R.string.mf_no_data)
            binding.mfNoDataLayout.errorSubTitle.text =
                getString(R.string.mf_error_sub_title)
            binding.mfNoDataLayout.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            binding.mfNoDataLayout.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
            binding.mfNoDataLayout.ivNoNetwork.playAnimation()
        }
    }

    /**
     * Called by the adapter with the filtered count; for example, a query matching no scheme gives
     * 0 and the no-match state.
     */
    private fun showLayout(size: Int) {
        if (size == 0) showDataLayout() else hideDataLayout()
    }

    private fun initRecyclerView() {
        // The first callback gets the previously selected position and the new index. Both rows
        // are redrawn to move the highlight, but only while the list is idle and not laying out,
        // since notifyItemChanged during layout throws. The index is stored either way, so the
        // selection holds even when the redraw is skipped.
        mAdapter = MFSWPAdapter(
            { position, index ->
                if (isRecyclerViewNotComputing()) {
                    // Skips NO_POSITION and any previous position no longer present in the current
                    // items, such as after filtering.
                    if (position != RecyclerView.NO_POSITION && mAdapter?.getItem()?.getOrNull(position) != null)
                        mAdapter?.notifyItemChanged(position)
                    mAdapter?.notifyItemChanged(index)
                }
                viewModel.lastPosition = index
                binding.tvProceedToInvest.visible()
                callbackForLottieAnimationPadding?.onFragmentLoaded(250)
            },
            {
                showLayout(it)
            }
        )
        binding.rvRedeeemList.adapter = mAdapter
    }

    private fun isNomineeRestrictionWorkFlowEnabled(): Boolean {
        return viewModel.checkISNomineeRestrictionWorkFlowEnabled(
            requireContext().getString(R.string.swp)
        )
    }

    /**
     * True only when the list is neither scrolling nor computing a layout.
     */
    private fun isRecyclerViewNotComputing(): Boolean {
        return binding.rvRedeeemList.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
            !binding.rvRedeeemList.isComputingLayout
    }

    private fun observeLiveData() {
        viewModel.investedSchemes.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let {
                // An empty result shows the no-investment state.
                if (it.isEmpty()) {
                    showDataLayout()
                } else {
                    hideDataLayout()
                    // The saved selection (-1 for none) is passed to the adapter before the
                    // schemes are set, then any query in the search view is applied again with the
                    // refresh flag.
                    updateSelectedPosition(viewModel.lastPosition)
                    mAdapter?.setInvestedScheme(it.toMutableList())
                    if (binding.searchViewCardLayout.query.isNotEmpty()) {
                        mAdapter?.setRefreshSearch(true)
                        mAdapter?.filter?.filter(searchQuery)
                    }
                }
            }
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let {
                when (it) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.ivLoader.visible()
                    }
                    FINetworkLoadingStatus.Done -> {
                        binding.ivLoader.gone()
                    }
                    is FINetworkLoadingStatus.Error -> {
                        binding.ivLoader.gone()
                        MFUtils.showSnackBar(requireContext(), binding.root, it.errorMessage)
                    }
                }
            }
        }

        // Each event pairs a loading status with the scheme that was being checked; Done continues
        // the flow with that scheme.
        viewModel.nomineeLoader.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let {
                when (it.first) {
                    is FINetworkLoadingStatus.Loading -> {
                        binding.ivLoader.visible()
                    }
                    is FINetworkLoadingStatus.Done -> {
                        checkNomineeForFolioAndProceed(it.second)
                        binding.ivLoader.gone()
                    }
                    is FINetworkLoadingStatus.Error -> {
                        binding.ivLoader.gone()
                        MFUtils.showSnackBar(
                            requireContext(),
                            binding.root,
                            (it.first as FINetworkLoadingStatus.Error).errorMessage
                        )
                    }
                }
            }
        }
    }

    /**
     * Proceed opens the nominee screen for the investment flow with the holding profile id; the
     * regulation link opens a web view with the regulation title.
     */
    private fun proceedBasedOnCallBack(fiNomineeCallBack_: FINomineeCallBacks) {
        when (fiNomineeCallBack_) {
            is FINomineeCallBacks.IsProceedClicked -> {
                findNavController().safeNavigate(
                    SWPFragmentDirections.actionCreateswpToNominee(
                        MFConstants.MFINVESTMENT_FLOW,
                        viewModel.getHoldingProfileId()
                    )
                )
            }
            is FINomineeCallBacks.IsSEBILinkClicked -> {
                findNavController().safeNavigate(
                    SWPFragmentDirections.actionSWPFragmentToMFSebiRegulationWebViewContainerFragment(
                        "https://www.sebi.gov.in/legal/circulars/jul-2022/nomination-for-mutual-fund-unit-holders-extension-of-timelines_61395.html",
                        getString(R.string.nom_sebi_regulation)
                    )
                )
            }
        }
    }

    /**
     * Each step needs a non-null value: the scheme, its withdrawal frequency, the holding profile
     * name and id, and the built argument. A null at any step ends the call with no navigation and
     * no message.
     */
    private fun redirectToSWPFlow(mfInvestedScheme: MFInvestedScheme) {
        mfInvestedScheme.scheme?.let { scheme ->
            viewModel.getSwpFrequency(scheme)?.let {
                ifNotNull(viewModel.getHoldingProfileName(), viewModel.getHoldingProfileId()) { name, id ->
                    viewModel.fromSwpScheme(
                        mfInvestedScheme,
                        scheme,
                        it,
                        id,
                        name
                    )?.let { fromSwpScheme ->
                        findNavController().currentBackStackEntry?.savedStateHandle?.set(
                            "refresh",
                            false
                        )

                        // Passes the frequency's minimum with the built scheme argument.
                        findNavController().safeNavigate(
                            MFPortfolioListFragmentDirections.actionPortfolioToSwp(
                                fromSwpScheme,
                                it.minimum
                            )
                        )
                    }
                }
            }
        }
    }

    private fun searchViewListener() {
        // The lambda's second parameter is the focus state, copied into shouldSearch.
        binding.searchViewCardLayout.setOnQueryTextFocusChangeListener { view, shouldSearch ->
            this@SWPFragment.shouldSearch = shouldSearch
        }
        binding.searchViewCardLayout.setOnQueryTextListener(
            DeBouncingQueryTextListener(
                this@SWPFragment.lifecycle
            ) { newText ->
                if (shouldSearch && newText != null) {
                    if (newText.isEmpty()) {
                        searchQuery = null
                        mAdapter?.filter?.filter(newText)
                    } else if (newText.trim().length < 3) {
                        Utils.showToast(
                            requireContext(),
                            getString(R.string.type_characters)
                        )
                    } else if (newText.trim().length >= 3) {
                        searchQuery = newText.trim()
                        mAdapter?.filter?.filter(searchQuery)
                    }
                }
            }
        )
    }

    /**
     * Clears the query without submitting it and drops focus; with shouldSearch false the
     * debounced listener ignores the cleared text. lastPosition -1 means no row is selected, and
     * the proceed button is hidden.
     */
    private fun setDefaultView() {
        binding.searchViewCardLayout.setQuery("", false)
        binding.searchViewCardLayout.clearFocus()
        shouldSearch = false
        searchQuery = null
        viewModel.lastPosition = -1
        binding.tvProceedToInvest.gone()
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
    }

    private fun setOnClickListener() {
        binding.tvProceedToInvest.setOnClickListener {
            // Nothing happens when the adapter returns no scheme for the stored index.
            mAdapter?.getInvestedScheme(viewModel.lastPosition)?.let {
                if (isNomineeRestrictionWorkFlowEnabled()) {
                    // The result arrives later through nomineeLoader, whose Done branch calls
                    // checkNomineeForFolioAndProceed.
                    viewModel.getOrFetchExistingNominee(
                        it,
                        false
                    )
                } else {
                    redirectToSWPFlow(it)
                }
            }
        }
    }

    private fun updateSelectedPosition(position: Int) {
        // -1 means no selection, so the adapter keeps its own default.
        if (position != -1) {
            mAdapter?.setLastPosition(position)
        }
    }

    private fun showNomineeMissingBottomSheet(fromScreen: String) {
        // The sheet is shown only when none is already added under its tag, so repeated Done
        // events do not stack sheets; its callback routes the user's choice to
        // proceedBasedOnCallBack.
        childFragmentManager.apply {
            if (!MFUtils.isBottomSheetAdded(
                    this,
                    FINomineeDeclarationMissingBottomSheet.TAG
                )
            ) {
                FINomineeDeclarationMissingBottomSheet.newInstance(
                    getString(R.string.nominee_sebi_regulation_note),
                    true
                ).also {
                    it.show(this, FINomineeDeclarationMissingBottomSheet.TAG)
                    it.setCallback { fiNomineeCallBack_ ->
                        proceedBasedOnCallBack(fiNomineeCallBack_)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements the padding callback is stored; otherwise padding
        // updates are skipped.
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    companion object
}
