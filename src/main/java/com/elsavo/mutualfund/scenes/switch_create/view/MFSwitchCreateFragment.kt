/*
 * Shows the investor's mutual fund holdings as a list the user can select from and search, and
 * starts a switch from the chosen scheme. When the view is created, the fragment asks the view
 * model for the holding profile's schemes. The investedSchemes observer then fills the adapter and
 * reapplies any remembered selection and search filter. Tapping a row stores its position in the
 * view model and reveals the proceed button, which either navigates to switch setup or, when the
 * nominee restriction workflow is on, waits for nomineeLoader to report Done before checking
 * nominees. The host, if it implements CallbackForLottieAnimationPadding, gets 280 while the
 * proceed button is shown and 10 when it is hidden or the screen is left.
 */
package com.elsavo.mutualfund.scenes.switch_create.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.bottomsheet.FINomineeDeclarationMissingBottomSheet
import com.elsavo.databinding.FragmentCreateSwitchBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.switch_create.viewmodel.MFSwitchCreateViewModel
import com.elsavo.mutualfund.scenes.swp.adapter.MFSWPAdapter
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.utils.DeBouncingQueryTextListener
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFSwitchCreateFragment : MFBaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, touching it before then throws.
     */
    private lateinit var binding: FragmentCreateSwitchBinding
    /**
     * Holds lastPosition and holdingProfileId, which the fragment reads and writes across view
     * recreation.
     */
    private val viewModel: MFSwitchCreateViewModel by viewModels()
    private val TAG by lazy { MFSwitchCreateFragment::class.java.simpleName }
    /**
     * Rebuilt by initRecyclerView on every view creation and dropped in onDestroyView, so every
     * use goes through a safe call.
     */
    private var mAdapter: MFSWPAdapter? = null
    /**
     * Query text changes are acted on only while this is true; the focus listener and a leftover
     * query set it.
     */
    var shouldSearch: Boolean = false
    /**
     * Holds the last applied filter, trimmed and at least three characters, or null when the
     * search is cleared; showDataLayout uses it to pick the empty-state text.
     */
    private var searchQuery: String? = null
    /**
     * Stays null unless the host activity implements the interface, in which case every padding
     * call through ?. does nothing.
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
        // getPersistentView may hand back an earlier inflated view, so the result is cast back to
        // the binding type.
        binding = getPersistentView(FragmentCreateSwitchBinding.inflate(inflater, container, false)) as FragmentCreateSwitchBinding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter = null
        searchQuery = null
    }

    override fun onResume() {
        // Sends 280 again on return when a row was already selected and the proceed button is
        // still showing.
        if (binding.tvProceedToInvest.isVisible) callbackForLottieAnimationPadding?.onFragmentLoaded(280)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // getPersistentView can hand back the same root view, so the flag is set only once. A
        // query left in the reused search view is carried into shouldSearch and searchQuery so the
        // filter can be applied again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
        }
        if (binding.searchViewCardLayout.query.isNotEmpty()) {
            shouldSearch = true
            searchQuery = binding.searchViewCardLayout.query.toString()
        }
        // Reset the screen when a following destination asks for a refresh
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "refresh"
        )?.observe(viewLifecycleOwner) {
            if (it) {
                setDefaultView()
            }
        }
        // observeLiveData runs after initRecyclerView, so mAdapter already exists when the first
        // list or filter result is handled.
        fetchInvestor()
        initRecyclerView()
        observeLiveData()
        searchViewListener()
        setOnClickListener()
        // Registered against viewLifecycleOwner, so the callback is removed with the view; it
        // resets padding to 10 before popping.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                findNavController().popBackStack()
            }
        })
    }

    private fun setDefaultView() {
        // Passing false clears the text without submitting it as a query.
        binding.searchViewCardLayout.setQuery("", false)
        binding.searchViewCardLayout.clearFocus()
        shouldSearch = false
        searchQuery = null
        // -1 is the no-selection marker that updateSelectedPosition and the row callback check
        // for.
        viewModel.lastPosition = -1
        gone(binding.tvProceedToInvest)
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
    }

    private fun fetchInvestor() {
        // With no holdingProfileId nothing is requested and the list stays as it was.
        viewModel.holdingProfileId?.let { holdingProfileId ->
            viewModel.fetchInvestorSchemes(holdingProfileId)
        }
    }

    private fun initRecyclerView() {
        // The first lambda gets the previous and newly selected positions; the second gets a list
        // size and toggles the empty state.
        mAdapter = MFSWPAdapter(
            { lastPosition, position ->
                if (isRecyclerViewNotComputing()) {
                    // The old row is refreshed only if it still exists, e.g. lastPosition 5 is
                    // skipped after a filter leaves 3 items.
                    if (lastPosition != -1 && mAdapter?.getItem()?.getOrNull(
                            lastPosition
                        ) != null
                    ) {
                        mAdapter?.notifyItemChanged(lastPosition)
                    }
                    mAdapter?.notifyItemChanged(position)
                }
                viewModel.lastPosition = position
                visible(binding.tvProceedToInvest)
                callbackForLottieAnimationPadding?.onFragmentLoaded(280)
            }
        ) {
            // A filter result of size 0 shows the empty state; any other size shows the list.
            showLayout(it)
        }
        binding.rvSwitchList.adapter = mAdapter
    }

    private fun isRecyclerViewNotComputing() = binding.rvSwitchList.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.rvSwitchList.isComputingLayout

    private fun observeLiveData() {
        viewModel.investedSchemes.observe(viewLifecycleOwner) {
            // The block runs only when getContentIfNotHandled returns content; an empty list
            // switches to the empty state.
            it?.getContentIfNotHandled()?.run {
                if (this.isEmpty()) showDataLayout() else {
                    hideDataLayout()
                    // The remembered selection is handed to the adapter before the new list, so
                    // the previously chosen row can stay selected.
                    updateSelectedPosition(viewModel.lastPosition)
                    mAdapter?.setInvestedScheme(this.toMutableList())
                    // A query still in the search view is applied again to the fresh list using
                    // the stored searchQuery.
                    if (binding.searchViewCardLayout.query.isNotEmpty()) {
                        mAdapter?.setRefreshSearch(true)
                        mAdapter?.filter?.filter(searchQuery)
                    }
                }
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.run {
                when (this) {
                    FINetworkLoadingStatus.Loading -> visible(binding.ivLoader)
                    FINetworkLoadingStatus.Done -> gone(binding.ivLoader)
                    is FINetworkLoadingStatus.Error -> {
                        gone(binding.ivLoader)
                        // The error path hides the loader first, then shows the message from the
                        // Error status.
                        MFUtils.showSnackBar(requireContext(), binding.root, this.errorMessage)
                    }
                }
            }
        }
        viewModel.nomineeLoader.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.run {
                // first carries the load status and second the scheme the nominee lookup was for;
                // the Done branch casts second to MFInvestedScheme.
                when (first) {
                    is FINetworkLoadingStatus.Loading -> visible(binding.ivLoader)
                    is FINetworkLoadingStatus.Done -> {
                        checkNomineeForFolioAndProceed(second as MFInvestedScheme)
                        gone(binding.ivLoader)
                    }
                    is FINetworkLoadingStatus.Error -> {
                        gone(binding.ivLoader)
                        MFUtils.showSnackBar(
                            requireContext(),
                            binding.root,
                            (first as FINetworkLoadingStatus.Error).errorMessage
                        )
                    }
                }
            }
        }
    }

    private fun checkNomineeForFolioAndProceed(investedScheme: MFInvestedScheme) {
        // Proceeds to switch setup only when the view model finds existing nominees on the folio;
        // otherwise the bottom sheet is shown.
        if (viewModel.checkISFolioHavingExistingNominees(investedScheme)) {
            redirectToSwitchFlow(investedScheme)
        } else {
            showNomineeMissingBottomSheet(requireContext().getString(R.string.stp))
        }
    }

    private fun redirectToSwitchFlow(investedScheme: MFInvestedScheme) {
        // The !! throws NullPointerException if holdingProfileId is null at this point.
        findNavController().safeNavigate(
            MFSwitchCreateFragmentDirections.actionSwitchListingToSwitchSetup(
                viewModel.constructPortfolioTransaction(investedScheme), viewModel.holdingProfileId!!
            )
        )
    }

    private fun isNomineeRestrictionWorkFlowEnabled() = viewModel.checkISNomineeRestrictionWorkFlowEnabled(getString(R.string.otp_switch))

    private fun searchViewListener() {
        // Focus decides shouldSearch, so text typed while unfocused is not acted on.
        binding.searchViewCardLayout.setOnQueryTextFocusChangeListener { view, b1 ->
            shouldSearch = b1
        }
        // The listener is tied to the fragment lifecycle and receives debounced text.
        binding.searchViewCardLayout.setOnQueryTextListener(DeBouncingQueryTextListener(this.lifecycle) { it ->
            it?.let {
                if (shouldSearch) {
                    // Empty text clears searchQuery and resets the filter; trimmed text of 1–2
                    // characters only shows a toast and keeps the old filter, e.g. " ab " trims to
                    // 2; "abc" or longer becomes searchQuery and filters.
                    when {
                        it.isEmpty() -> {
                            searchQuery = null
                            mAdapter?.filter?.filter(it)
                        }
                        it.trim().length < 3 -> Utils.showToast(requireContext(), getString(R.string.type_characters))
                        it.trim().length >= 3 -> {
                            searchQuery = it.trim()
                            mAdapter?.filter?.filter(searchQuery)
                        }
                    }
                }
            }
        })
    }

    private fun setOnClickListener() {
        binding.tvProceedToInvest.setOnClickListener { function().invoke(it) }
    }

    /**
     * Reads the scheme at the stored lastPosition and stores it in the view model before deciding
     * the route; nothing happens if the adapter has no scheme there.
     */
    private fun function(): (View) -> Unit = { v: View ->
        val investedScheme = mAdapter?.getInvestedScheme(viewModel.lastPosition)
        viewModel.setSelectedInvestedScheme(investedScheme)
        investedScheme?.let {
            // With the workflow on, navigation waits for the nomineeLoader observer instead of
            // happening here.
            if (isNomineeRestrictionWorkFlowEnabled()) {
                viewModel.getOrFetchExistingNominee(investedScheme, false)
            } else {
                redirectToSwitchFlow(it)
            }
        }
    }

    /**
     * Empty state: with an active search the search box stays visible and a no-results message
     * appears; without one the search box is hidden and the no-investment message appears.
     */
    private fun showDataLayout() {
        gone(binding.rvSwitchList)
        visible(binding.mfNoDataLayout.root)
        gone(binding.tvProceedToInvest)
        // The proceed button is hidden here, so the padding drops back to 10.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        if (!searchQuery.isNullOrBlank()) {
            gone(binding.mfNoDataLayout.mfExploreBtn)
            binding.mfNoDataLayout.mfErrorTitle.text = getString(R.string.mf_no_data)
            binding.mfNoDataLayout.errorSubTitle.text = getString(R.string.mf_error_sub_title)
            binding.mfNoDataLayout.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            binding.mfNoDataLayout.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
            binding.mfNoDataLayout.ivNoNetwork.playAnimation()
        } else {
            gone(binding.searchViewCardLayout)
            gone(binding.mfNoDataLayout.mfExploreBtn)
            binding.mfNoDataLayout.mfErrorTitle.text = getString(R.string.mf_no_investment)
            binding.mfNoDataLayout.errorSubTitle.text = getString(R.string.mf_no_investment_description)
            binding.mfNoDataLayout.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            binding.mfNoDataLayout.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
            binding.mfNoDataLayout.ivNoNetwork.playAnimation()
        }
    }

    private fun showLayout(size: Int) {
        if (size == 0) showDataLayout() else hideDataLayout()
    }

    private fun hideDataLayout() {
        visible(binding.rvSwitchList)
        gone(binding.mfNoDataLayout.root)
    }

    /**
     * The tag check stops a second copy of the sheet being shown while one is already added.
     */
    private fun showNomineeMissingBottomSheet(minSipCost: String) {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                FINomineeDeclarationMissingBottomSheet.TAG
            )
        ) {
            FINomineeDeclarationMissingBottomSheet.newInstance(
                getString(R.string.nominee_sebi_regulation_note),
                true
            ).apply {
                // The callback is attached to the returned sheet after show, and routes the user's
                // choice to proceedBasedOnCallBack.
                show(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)
            }.setCallback(::proceedBasedOnCallBack)
        }
    }

    private fun proceedBasedOnCallBack(fiNomineeCallBack: FINomineeCallBacks) {
        // Proceed opens nominee registration for this holding profile in the investment flow; the
        // regulation link opens a web view with a fixed page and title.
        when (fiNomineeCallBack) {
            is FINomineeCallBacks.IsProceedClicked -> findNavController().safeNavigate(
                MFSwitchCreateFragmentDirections.actionCreateSwitchToNominee(
                    MFConstants.MFINVESTMENT_FLOW,
                    viewModel.holdingProfileId
                )
            )
            is FINomineeCallBacks.IsSEBILinkClicked -> findNavController().safeNavigate(
                MFSwitchCreateFragmentDirections.actionCreateSwitchFragmentToMFSebiRegulationWebViewContainerFragment(
                    "https://www.sebi.gov.in/legal/circulars/jul-2022/nomination-for-mutual-fund-unit-holders-extension-of-timelines_61395.html",
                    getString(R.string.nom_sebi_regulation)
                )
            )
        }
    }

    /**
     * Positions of -1 mean nothing was selected and are not passed to the adapter.
     */
    private fun updateSelectedPosition(lastPosition: Int) {
        if (lastPosition != -1) {
            mAdapter?.setLastPosition(lastPosition)
        }
    }

    companion object
}
