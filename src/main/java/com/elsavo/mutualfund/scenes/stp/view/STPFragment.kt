/*
 * Lists the invested schemes for the current holding profile, lets the user search and pick one,
 * and sends the pick into the STP flow, checking nominees first when a flag is on. onViewCreated
 * asks STPViewModel for schemes, observes its LiveData to fill MFSTPAdapter or show an empty
 * state, and attaches the search, click and back handlers. The selected row index is kept in
 * viewModel.lastPosition, where -1 means no selection, and the proceed button is shown only after
 * a row is picked. With the nominee workflow on, a click loads nominees first and the
 * nomineeLoader observer continues the flow.
 */
package com.elsavo.mutualfund.scenes.stp.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.bottomsheet.FINomineeDeclarationMissingBottomSheet
import com.elsavo.databinding.FragmentRedeemBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioListFragmentDirections
import com.elsavo.mutualfund.scenes.stp.adapter.MFSTPAdapter
import com.elsavo.mutualfund.scenes.stp.viewModel.STPViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.utils.DeBouncingQueryTextListener
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class STPFragment : MFBaseFragment(), ShowHideProgress {
    /**
     * Assigned in onCreateView through getPersistentView, so every other method assumes
     * onCreateView has already run.
     */
    private lateinit var binding: FragmentRedeemBinding
    /**
     * Used as the screen name passed to MFAnalytics.trackScreen.
     */
    private val TAG: String by lazy { STPFragment::class.java.simpleName }
    private val viewModel: STPViewModel by viewModels()
    /**
     * Nullable so onDestroyView can drop it; every use goes through a safe call, so those calls do
     * nothing while no adapter exists.
     */
    private var mAdapter: MFSTPAdapter? = null
    /**
     * Holds the last query applied as a filter, or null once the search is cleared; setDataLayout
     * uses it to choose between the "no investment" and the "no data" empty texts.
     */
    private var searchQuery: String? = null
    /**
     * Gates the debounced text listener; it follows the search view's focus, is set true in
     * onViewCreated when text is already present, and is reset to false by setDefaultView.
     */
    var shouldSearch: Boolean = false
    /**
     * Set only when the host context implements the interface, so every onFragmentLoaded call here
     * is a safe call that does nothing otherwise.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding)
            callbackForLottieAnimationPadding = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result is cast back to FragmentRedeemBinding, so getPersistentView must return a
        // binding of that type or the cast throws.
        binding = getPersistentView(
            FragmentRedeemBinding.inflate(
                inflater,
                container,
                false
            )
        ) as FragmentRedeemBinding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter and the query are dropped; the binding field is kept, and
        // initRecyclerView builds a new adapter on the next onViewCreated.
        mAdapter = null
        searchQuery = null
    }

    /** Called when the view is resumed **/
    override fun onResume() {
        // Re-sends the value 250 when the proceed button is still visible on return, the same
        // value sent when a row is selected; the hidden-button paths send 10.
        if (binding.tvProceedToInvest.visibility == View.VISIBLE)
            callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        super.onResume()
    }

    /**
     * Called after the view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // hasInitializedRootView separates the first view creation from later ones; in both cases
        // text already in the search view is copied into searchQuery, and it is trimmed only on
        // later creations.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            if (binding.searchViewCardLayout.query.isNotEmpty()) {
                shouldSearch = true
                searchQuery = binding.searchViewCardLayout.query.toString()
            }
        } else if (binding.searchViewCardLayout.query.isNotEmpty()) {
            shouldSearch = true
            searchQuery = binding.searchViewCardLayout.query.toString().trim()
        }

        // Watches this back stack entry's "refresh" key; only a true value resets search and
        // selection, and redirectToSTPFlow writes false here before leaving.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "refresh"
        )?.observe(viewLifecycleOwner) {
            if (it) {
                setDefaultView()
            }
        }

        // Fetch all investor folios
        fetchInvestor()
        //Observe the livedata
        observeLiveData()
        //initialise recyclerview
        initRecyclerView()
        //Search view listener
        searchViewListener()
        //Handle the clicks
        setOnClickListener()
        // Bound to viewLifecycleOwner, so the callback is removed with the view; back press sends
        // 10, the same value used when the button is hidden, then pops this destination.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            })
    }

    //initialising recyclerview
    private fun initRecyclerView() {
        // The first lambda receives (currentPosition, lastPosition) on a selection change; the
        // second receives an Int that showLayout turns into the empty state when it is 0.
        mAdapter = MFSTPAdapter({ currentPosition, lastPosition ->
            if (isRecyclerViewNotComputing()) {
                // currentPosition is refreshed only if it indexes an existing item, so -1 or 5 in
                // a three-item list is skipped; lastPosition is notified without that check.
                if (currentPosition != -1 && mAdapter?.item != null && mAdapter?.item?.getOrNull(
                        currentPosition
                    ) != null
                )
                    mAdapter?.notifyItemChanged(currentPosition)
                mAdapter?.notifyItemChanged(lastPosition)
            }
            // Kept in the fragment-scoped view model, so the choice outlives view recreation and
            // is read by the proceed click and updateSelectedPosition.
            viewModel.lastPosition = lastPosition
            binding.tvProceedToInvest.visible()
            callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        }, {
            showLayout(it)
        })
        binding.rvRedeeemList.adapter = mAdapter
    }

    private fun isRecyclerViewNotComputing(): Boolean {
        return binding.rvRedeeemList.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.rvRedeeemList.isComputingLayout
    }

    //Fetching the observers--> response from server
    private fun observeLiveData() {
        // An empty list shows the empty state; otherwise the stored selection is restored before
        // the new list is set, and any text still in the search view is applied again.
        viewModel.investedSchemes.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { list ->
                if (list.isEmpty()) {
                    setDataLayout()
                } else {
                    hideDataLayout()
                    updateSelectedPosition(viewModel.lastPosition)
                    mAdapter?.setInvestedScheme(list.toMutableList())
                    // The check reads the search view's text, but the filter runs with searchQuery
                    // after setRefreshSearch(true).
                    if (binding.searchViewCardLayout.query.isNotEmpty()) {
                        mAdapter?.setRefreshSearch(true)
                        mAdapter?.filter?.filter(searchQuery)
                    }
                }
            }
        }
        // Drives the shared ivLoader; an Error also shows its message in a snackbar.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { nonNullResult ->
                when (nonNullResult) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.ivLoader.visible()
                    }

                    FINetworkLoadingStatus.Done -> {
                        binding.ivLoader.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.ivLoader.gone()
                        MFUtils.showSnackBar(
                            requireContext(),
                            binding.root,
                            nonNullResult.errorMessage
                        )
                    }
                }
            }
        }

        // Carries a pair of loading status and an optional scheme; on Done with a scheme the
        // nominee check runs before the loader is hidden.
        viewModel.nomineeLoader.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { nonNullResult ->
                when (nonNullResult.first) {
                    is FINetworkLoadingStatus.Loading -> {
                        binding.ivLoader.visible()
                    }

                    is FINetworkLoadingStatus.Done -> {
                        nonNullResult.second?.let { checkNomineeForFolioAndProceed(it) }
                        binding.ivLoader.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.ivLoader.gone()
                        MFUtils.showSnackBar(
                            requireContext(),
                            binding.root,
                            (nonNullResult.first as FINetworkLoadingStatus.Error).errorMessage
                        )
                    }
                }
            }
        }
    }

    private fun hideDataLayout() {
        binding.rvRedeeemList.visible()
        binding.mfNoDataLayout.root.gone()
    }

    private fun searchViewListener() {
        // The lambda parameter shadows the property, hence the explicit this when storing the
        // focus state.
        binding.searchViewCardLayout.setOnQueryTextFocusChangeListener { _, shouldSearch ->
            this.shouldSearch = shouldSearch
        }
        // Text changes arrive debounced and tied to this fragment's lifecycle.
        binding.searchViewCardLayout.setOnQueryTextListener(
            DeBouncingQueryTextListener(
                this.lifecycle
            ) { newText: String? ->
                if (this.shouldSearch && newText != null) {
                    // Worked cases: "ab" or "   " show the toast, "  abc " filters with "abc", and
                    // "" clears searchQuery and filters with the empty text to restore the full
                    // list.
                    if (newText.isNotEmpty() && newText.trim().toString().length < 3) {
                        Utils.showToast(requireContext(), getString(R.string.type_characters))
                    } else if (newText.trim().toString().length >= 3) {
                        this.searchQuery = newText.trim().toString()
                        mAdapter?.filter?.filter(searchQuery)
                    } else {
                        this.searchQuery = null
                        mAdapter?.filter?.filter(newText)
                    }
                }
            })
    }

    /**
     * A count of 0 shows the empty state; any other value shows the list.
     */
    private fun showLayout(it: Int) {
        if (it == 0) {
            setDataLayout()
        } else {
            hideDataLayout()
        }
    }

    /**
     * Hides the list and the proceed button, then picks texts by searchQuery: blank means there
     * are no investments, so the search view is hidden too; otherwise no result matched the query.
     */
    private fun setDataLayout() {
        binding.rvRedeeemList.gone()
        binding.mfNoDataLayout.root.visible()
        binding.tvProceedToInvest.gone()
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        if (searchQuery.isNullOrBlank()) {
            binding.searchViewCardLayout.gone()
            binding.mfNoDataLayout.mfExploreBtn.gone()
            binding.mfNoDataLayout.mfErrorTitle.text = getString(R.string.mf_no_investment)
            binding.mfNoDataLayout.errorSubTitle.text =
                getString(R.string.mf_no_investment_description)
            binding.mfNoDataLayout.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            binding.mfNoDataLayout.ivNoNetwork.repeatCount = -1
            binding.mfNoDataLayout.ivNoNetwork.playAnimation()
        } else {
            binding.mfNoDataLayout.mfExploreBtn.gone()
            binding.mfNoDataLayout.mfErrorTitle.text = getString(R.string.mf_no_data)
            binding.mfNoDataLayout.errorSubTitle.text = getString(R.string.mf_error_sub_title)
            binding.mfNoDataLayout.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            binding.mfNoDataLayout.ivNoNetwork.repeatCount = -1
            binding.mfNoDataLayout.ivNoNetwork.playAnimation()
        }
    }

    //Onclick listeners
    private fun setOnClickListener() = with(binding) {
        //Proceed to STP
        tvProceedToInvest.setOnClickListener {
            // selectedScheme is non-null only when the nominee flag is on; with the flag off the
            // scheme is redirected at once and the labelled return leaves the listener, and with
            // no row at lastPosition nothing happens.
            val selectedScheme =
                mAdapter?.getInvestedScheme(viewModel.lastPosition)?.let { investedScheme ->
                    if (!isNomineeRestrictionWorkFlowEnabled()) {
                        redirectToSTPFlow(investedScheme)
                        return@setOnClickListener
                    }
                    investedScheme
                }

            // The outcome comes back through nomineeLoader, whose Done branch calls
            // checkNomineeForFolioAndProceed.
            selectedScheme?.let { viewModel.getOrFetchExistingNominee(it, false) }
        }
    }

    /**
     * Determines if the nominee restriction workflow is enabled for STP.
     *
     * @return `true` if the nominee restriction workflow is enabled, `false` otherwise.
     */
    private fun isNomineeRestrictionWorkFlowEnabled(): Boolean {
        // A string resource supplies the remote flag name that the view model checks.
        val remoteFlagName = requireContext().getString(R.string.otp_stp)
        return viewModel.checkISNomineeRestrictionWorkFlowEnabled(remoteFlagName)
    }

    /**
     * Checks whether the folio of the selected scheme has existing nominees.
     * If so, it proceeds with the STP flow.
     * Otherwise, it displays a nominee missing prompt.
     *
     * @param investedScheme The currently selected investment scheme.
     */
    private fun checkNomineeForFolioAndProceed(investedScheme: MFInvestedScheme) {
        investedScheme.let {
            // A folio with nominees goes straight to the STP flow; otherwise the bottom sheet
            // opens with the R.string.stp text as the mode name.
            if (viewModel.checkISFolioHavingExistingNominees(it)) {
                redirectToSTPFlow(it)
            } else {
                val modeOfServiceName = requireContext().getString(R.string.stp)
                showNomineeMissingBottomSheet(modeOfServiceName)
            }
        }
    }

    /**
     * Displays a bottom sheet that informs the user about missing nominee details.
     * This method ensures that the bottom sheet is only added if it is not already present.
     *
     * @param modeOfService The mode of service that requires the nominee information.
     */
    private fun showNomineeMissingBottomSheet(modeOfService: String) {
        val fragmentManager = childFragmentManager
        // Guards against stacking a second sheet when several Done events or clicks arrive.
        if (!MFUtils.isBottomSheetAdded(
                fragmentManager,
                FINomineeDeclarationMissingBottomSheet.TAG
            )
        ) {
            val nomineeText: String = getString(R.string.nominee_sebi_regulation_note)
            FINomineeDeclarationMissingBottomSheet.newInstance(
                nomineeText,
                true
            ).apply {
                show(fragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)
                // The callback is set after show and routes the user's choice to
                // proceedBasedOnCallBack.
                setCallback { nominee -> proceedBasedOnCallBack(nominee) }
            }
        }
    }

    /**
     * Handles user actions based on the selected call back.
     *
     * @param fiNomineeCallBacks A call back that specifies the action to proceed with, such as navigating to the nominee screen.
     */
    private fun proceedBasedOnCallBack(fiNomineeCallBacks: FINomineeCallBacks) {
        // Proceed opens the nominee screen for this holding profile; the regulation link opens a
        // web view with a fixed page and title.
        when (fiNomineeCallBacks) {
            is FINomineeCallBacks.IsProceedClicked -> {
                // A null holdingProfileId is passed on as an empty string through orEmpty.
                findNavController().safeNavigate(
                    STPFragmentDirections.actionCreateStpToNominee(
                        MFConstants.MFINVESTMENT_FLOW, viewModel.holdingProfileId.orEmpty()
                    )
                )
            }

            is FINomineeCallBacks.IsSEBILinkClicked -> {
                findNavController().safeNavigate(
                    STPFragmentDirections.actionPowerSTPToMFSebiRegulationWebViewContainerFragment(
                        "https://www.sebi.gov.in/legal/circulars/jul-2022/nomination-for-mutual-fund-unit-holders-extension-of-timelines_61395.html",
                        getString(R.string.nom_sebi_regulation)
                    )
                )
            }
        }
    }
    //Redirect to STP input flow
    private fun redirectToSTPFlow(item: MFInvestedScheme) {
        // Nothing happens when the scheme is null; ifNotNull is given holdingProfileId and the
        // fromStpScheme result, and its block receives them as profileId and fromScheme.
        item.scheme?.let { scheme ->
            ifNotNull(
                viewModel.holdingProfileId,
                viewModel.fromStpScheme(item, scheme)
            )
            { profileId, fromScheme ->
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "refresh", false
                )
                // "refresh" was just set to false on this entry, so the observer in onViewCreated
                // keeps the current search and selection unless true is written later.
                findNavController().safeNavigate(
                    MFPortfolioListFragmentDirections.actionPortfolioToStp(
                        true,
                        fromScheme, item.folio, item.goalId, item.bankId, profileId
                    )
                )
            }
        }
    }

    //Fetching the folio from api helper
    private fun fetchInvestor() {
        // With a null holdingProfileId no fetch starts, so the list keeps whatever it showed
        // before.
        viewModel.holdingProfileId?.let {
            viewModel.fetchInvestorSchemes(
                it
            )
        }
    }

    /**
     * setQuery with false clears the text without submitting it; the selection goes back to -1 and
     * the button hides, with 10 sent to the padding callback.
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

    /**
     * -1 marks no selection and is not passed to the adapter, so the adapter keeps its own
     * position.
     */
    private fun updateSelectedPosition(lastPosition: Int) {
        if (lastPosition != -1) {
            mAdapter?.setLastPosition(lastPosition)
        }
    }

    /**
     * Declared empty; the fragment exposes no factory or constants.
     */
    companion object
}
