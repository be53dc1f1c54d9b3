/*
 * Drives a searchable, paged list of mutual fund schemes whose behaviour depends on the entry
 * point passed in the navigation arguments. On view creation it registers observers on the shared
 * search view model, copies arguments and any STP context into that view model, then, once a
 * toolbar title exists, builds the lists, click handlers and first page request. Results come back
 * as events that the observers turn into list, empty-state, loader, cart and dialog updates, while
 * the scroll listener and the debounced search box feed new page or query requests back to the
 * view model. A chosen scheme is either pushed into the SIP, STP or switch view model and the
 * screen navigates up, or added to a cart that leads through KYC, redemption bank and NRI checks
 * to the investment basket.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.databinding.FragmentMfSchemeSearchBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSIPViewModel
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.current_stp_edit.viewmodel.CurrentSTPEditViewModel
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.switch_.viewmodel.MFSwitchViewModel
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSearchAdapter
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSearchByProductCodeAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFDialog
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeSearchViewModel
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.SectionedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.DeBouncingQueryTextListener
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.isGone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * Acts as the adapter's add-scheme listener and as an MFSelectedItem, answering both through the
 * search view model rather than through its own state.
 */
class MFSchemeSearchFragment : MFBaseFragment(), MFSchemeSearchAdapter.AddSchemeListener,MFSelectedItem {
    /**
     * Used as the fragment-manager tag for the KYC, confirmation, sort and filter sheets, so the
     * isBottomSheetAdded checks that use it let only one of those sheets show at a time.
     */
    private val tagName = MFSchemeSearchFragment::class.java.simpleName
    private lateinit var binding: FragmentMfSchemeSearchBinding
    /**
     * Scoped to the activity, so the search view model and its cart, filters and selected scheme
     * are shared with the sort and filter sheets and outlive this fragment.
     */
    private val schemeViewModel by activityViewModels<MFSchemeSearchViewModel>()
    private val mfCurrentSIPEditViewModel by activityViewModels<MFCurrentSIPViewModel>()
    private val stpCreateViewModel by activityViewModels<MFCurrentSTPCreateViewModel>()
    private val stpEditViewModel by activityViewModels<CurrentSTPEditViewModel>()
    /**
     * Scoped to the include_in_switch navigation graph and created lazily, so it is only resolved
     * when onSchemeSelection handles the Switch entry point.
     */
    private val switchViewModel by navGraphViewModels<MFSwitchViewModel>(R.id.include_in_switch)

    private val bundleArgs: MFSchemeSearchFragmentArgs by navArgs()

    /**
     * One-based page number of the last scheme request; fetchAPISchemesList resets it to 1 and the
     * scroll listener increments it before asking for the next page.
     */
    private var page = 1
    /**
     * Trimmed search text of at least three characters, or null when the box was cleared, passed
     * to every scheme request.
     */
    private var queryString: String? = null
    private var mfSchemeSearchAdapter: MFSchemeSearchAdapter? = null
    /**
     * Assigned in setSearchFilterRecyclerView during loadScreen, so observeSearchFilter needs
     * loadScreen to have run before it touches this adapter.
     */
    private lateinit var mfSchemeSearchByProductAdapter: MFSchemeSearchByProductCodeAdapter
    /**
     * Set from the search view's focus change; the debounced listener ignores text while this is
     * false.
     */
    var shouldSearch = false

    /**
     * True from loadInitialData until the first response reaches displayLayout;
     * handleLayoutVisibility reads it to hide the top bar when the very first load is empty.
     */
    private var isInitialLoad = false

    //for pagination
    private var isPagination = false
    /**
     * Set when the user starts dragging and cleared when a next-page request is sent, so one drag
     * can trigger at most one page load.
     */
    private var isScrolling = false
    /**
     * True when the last response's totalPages equals the current page, which stops the scroll
     * listener from asking for more.
     */
    private var isLastPage = false
    private var scrolledOutItems = 0
    private var totalItems = 0
    private var currentItems = 0
    /**
     * Set in onAttach only when the host activity implements the interface; every use is a safe
     * call, so without it the values passed to onFragmentLoaded are simply dropped.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    val args: MFSchemeSearchFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates a new binding, but keeps whatever getPersistentView returns, so binding may be
        // a view created earlier; loadScreen's hasInitializedRootView guard relies on this to skip
        // rebuilding.
        val root = FragmentMfSchemeSearchBinding.inflate(inflater, container, false)
        binding = getPersistentView(root) as FragmentMfSchemeSearchBinding
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the activity only if it implements the callback, leaving the field null
        // otherwise.
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter reference and clears the STP create selection, because that view model
        // is activity-scoped and would otherwise keep the fund after this screen is gone.
        mfSchemeSearchAdapter = null
        stpCreateViewModel.clearSelectedFund()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the cart bar with the current cart when returning, with isNewAddition false so
        // no slide-in animation plays and only the count and search margin are refreshed.
        handleItemsInCart(schemeViewModel.getCartItems(), false)
        mfSchemeSearchAdapter?.reloadAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MutualFundMainActivity)?.showCustomizedToolbar(args.category,true)
        // Runs before the back callback is registered; it registers all observers before any
        // request is made, so the first responses are not missed.
        proceedToLoadData()

        // Bound to viewLifecycleOwner, so the callback is removed with the view and does not pile
        // up on repeated view creation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    // Pops this screen off the navigation stack; when there is nothing left to
                    // pop, the host activity is finished instead.
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    /**
     * Shows the NRI bank-type sheet when the view model requires a choice, and navigates to the
     * basket only from that sheet's callback; otherwise it navigates straight away.
     */
    private fun checkForNRIBanks() {
        if (schemeViewModel.ifNRIChooseInvestmentBankType()) {
            val nriBanksDialog = MFSchemeNRIUserFragment.newInstance()
            // Skips the sheet when the activity is finishing and when one tagged NRI_NRO is
            // already added, so repeated taps cannot stack sheets.
            if (!Utils.isFinished(requireActivity())) {
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, "NRI_NRO")) {
                    nriBanksDialog.show(childFragmentManager, "NRI_NRO")
                    nriBanksDialog.setCallback {
                        navigateToInvestmentBasket()
                    }
                }
            }
        } else {
            navigateToInvestmentBasket()
        }
    }

    private fun checkIfFilterApplied() {
        // Shows the dot next to the filter label whenever the view model reports active filters,
        // and hides it otherwise.
        if (schemeViewModel.hasFilters()) binding.mfSchemeFilterDot.visibility = VISIBLE else binding.mfSchemeFilterDot.visibility =
            GONE
    }

    /**
     * Gatekeeper for both basket buttons: with a cart that has a redemption bank it proceeds, with
     * a cart lacking one it shows a snackbar, and with no cart at all it proceeds.
     */
    private fun checkRedemptionBank() {
        schemeViewModel.getMfCartInstance()?.let {
            if (it.redemptionBank.isNotEmpty()) {
                proceedToBasket()
            } else {
                MFUtils.showSnackBar(requireContext(), binding.mfSchemeContainer, getString(R.string.no_active_redemption_bank))
            }
        } ?: proceedToBasket()
    }

    /**
     * Copies the source scheme and available amount for STP flows into the search view model
     * before any list is loaded, so scheme requests and validation can use them.
     */
    private fun checkStpCreate() {
        if(bundleArgs.categoryValue == MFHomeEntry.MFStpCreate){
            schemeViewModel.setFromScheme( stpCreateViewModel.stp.fromScheme)
            stpCreateViewModel.stp.availableAmt?.let {
                // The STP's available amount is converted to Double; when it is null the view
                // model's amount is left unchanged.
                schemeViewModel.setAvailableAmt(it.toDouble())
            }

        }else if(bundleArgs.categoryValue == MFHomeEntry.MFStpEdit){
            // For STP edit the source scheme and scheme code come from the edit view model, while
            // the amount comes from stpArgs.currentSTP on the create view model.
            schemeViewModel.setFromScheme( stpEditViewModel.fromSchemeInfo)
            schemeViewModel.setSourceSchemeCode(stpEditViewModel.selectedSourceSchemeCode)
           stpCreateViewModel.stpArgs.currentSTP?.let {
               schemeViewModel.setAvailableAmt(it.amount)
           }
        }
    }

    /**
     * Common sink for normal and recommended results: a non-empty list is shown, an empty first
     * page shows the empty state, and an empty later page changes nothing, so the rows already
     * loaded stay.
     */
    private fun displayLayout(mfSchemesList: List<SectionedScheme>?) {
        if (!mfSchemesList.isNullOrEmpty()) {
            setAdapterForScheme(mfSchemesList)
        } else {
            if (page <= 1) {
                setErrorLayout()
            }
        }
        // Cleared after every response so later empty results keep the sort and filter bar
        // visible.
        isInitialLoad = false
        checkIfFilterApplied()
    }

    private fun doButtonNameChange() {
        binding.mfSelectFundButton.text = context?.getString(R.string.proceed)
    }

    /**
     * Always restarts from page 1, which makes setAdapterForScheme replace the list instead of
     * appending; refresh, search and view-model reload requests all go through here.
     */
    fun fetchAPISchemesList() {
        page = 1
        schemeViewModel.getSchemes(page, queryString)
    }

    private fun getBundleArguments() {
        // Hands the whole argument set to the view model first; setSchemeRecyclerView later reads
        // the selected entry point from it, so this has to run before loadScreen.
        schemeViewModel.setEntryPoint(bundleArgs)
        if (bundleArgs.showAppBar) {
            // When the app bar is shown, the basket button gets a 10sdp margin on all four sides.
            binding.mfProceedToBasket.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                val newMargin = it.resources.getDimensionPixelOffset(R.dimen._10sdp)
                params.setMargins(
                    it.resources.getDimensionPixelOffset(R.dimen._10sdp),
                    it.resources.getDimensionPixelOffset(R.dimen._10sdp),
                    it.resources.getDimensionPixelOffset(R.dimen._10sdp),
                    newMargin
                )
                it.layoutParams = params
            }

        }

        // A clearState argument drops any scheme selected on an earlier visit.
        if (bundleArgs.clearState) {
            schemeViewModel.selectedScheme = null
        }
    }

    private fun handleItemsInCart(cartItems: List<MFCartItem>?, isNewAddition: Boolean) {
        if (!cartItems.isNullOrEmpty()) showAddToCartLayout(cartItems, isNewAddition) else hideAddToCartLayout()
    }

    /**
     * Hides the top bar only for an empty initial load; for an empty search or filter result it
     * stays visible so the user can change the query or filters.
     */
    private fun handleLayoutVisibility() {
        if (isInitialLoad) {
            MFUtils.viewGone(listOf(binding.schemeTopLayout))
        } else {
            MFUtils.viewVisible(listOf(binding.schemeTopLayout))
        }
    }

    /**
     * Sets up the first frame: filter label per view model, sort label margin depending on it, and
     * every content area hidden until a response or cart event reveals them.
     */
    private fun handleVisibility() {
        setFilterVisibility()
        //for sort and filter to sort right
        if (binding.tvSchemeFilter.isGone()) {
            // The sort label's end margin is 30dp when the filter label is gone and 7dp when it is
            // shown.
            MFUtils.setMarginEnd(binding.tvSchemeSort, MFUtils.dpToPx(30, requireContext()))
        } else {
            MFUtils.setMarginEnd(binding.tvSchemeSort, MFUtils.dpToPx(7, requireContext()))
        }
        MFUtils.viewGone(
            listOf(
                binding.schemeTopLayout,
                binding.mfAddToCartLayout.root,
                binding.swipeRefreshLayout,
                binding.mfProceedToBasket,
                binding.mfSelectFundButton,
                binding.viewTransparent
            )
        )
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
    }

    /**
     * Reverses showAddToCartLayout and resets the search view's end margin to 22dp, since the cart
     * bar it made room for is gone.
     */
    private fun hideAddToCartLayout() {
        MFUtils.viewGone(
            listOf(
                binding.mfProceedToBasket,
                binding.mfAddToCartLayout.root,
                binding.viewTransparent
            )
        )
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        MFUtils.setMarginEnd(binding.searchViewCardLayout, MFUtils.dpToPx(22, requireContext()))
    }

    private fun initRecyclerView() {
        setSchemeRecyclerView()
        setSearchFilterRecyclerView()
    }

    /**
     * Order matters: isInitialLoad is set just before the first scheme request so the first
     * response is treated as the initial load.
     */
    private fun loadInitialData() {
        schemeViewModel.getDashboardEntryProductCode()
        schemeViewModel.getSearchFilterData()
        isInitialLoad = true
        fetchAPISchemesList()
        schemeViewModel.loadSelectFundData()
    }

    /**
     * Restarts at page 1 with the current query and logs a search event when a query is set;
     * clearing the box reloads the unfiltered list without logging.
     */
    private fun loadSchemeData() {
        fetchAPISchemesList()
        queryString?.let {
            MFAnalytics.sendSearchEvent(it)
        }
    }

    /**
     * Guarded by hasInitializedRootView so lists, listeners and the first requests are set up
     * once, even if the view is created again.
     */
    private fun loadScreen() {
        if (hasInitializedRootView.not()) {
            hasInitializedRootView = true
            schemeViewModel.createSortFilterInstance()
            initRecyclerView()
            setOnClickListeners()
            loadInitialData()
            handleVisibility()
            // Both STP entry points show the select button from the start instead of waiting for a
            // selection event.
            if(bundleArgs.categoryValue == MFHomeEntry.MFStpEdit || bundleArgs.categoryValue == MFHomeEntry.MFStpCreate){
                binding.mfSelectFundButton.visible()
            }
        }
    }

    private fun navigateToInvestmentBasket() {
        findNavController().safeNavigate(
            MFSchemeSearchFragmentDirections.actionMFSchemeSearchFragmentToInvestmentBasket()
        )
    }

    /**
     * Opens the scheme detail screen with the scheme as an argument and reports 300 to the
     * activity callback.
     */
    private fun navigateToSchemeDetail(mfScheme: MFScheme) {
        findNavController().safeNavigate(
            MFSchemeSearchFragmentDirections.actionMFSchemeSearchFragmentToMFSchemeDetailFragment(
                mfScheme
            )
        )
        callbackForLottieAnimationPadding?.onFragmentLoaded(300)
    }

    private fun observeAddToCart() {
        schemeViewModel.onAddToCart.observe(viewLifecycleOwner) {
            // Only a non-null event content is acted on; the cart bar is shown with isNewAddition
            // true so the slide-in animation plays.
            it?.contentIfNotHandled?.let { cartList ->
                handleItemsInCart(cartList, isNewAddition = true)
            }
        }
    }

    private fun observeConfirmationDialog() {
        schemeViewModel.showConfirmationDialog.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.run {
                    // A dialog named scheme_invested gets proceed and check-SIP labels; every
                    // other dialog gets yes and no.
                    if (this.dialogName == "scheme_invested") {
                        showConfirmationDialog(
                            this,
                            R.string.mf_proceed,
                            R.string.mf_check_sip
                        )
                    } else {
                        showConfirmationDialog(
                            this,
                            R.string.mf_yes,
                            R.string.mf_no
                        )
                    }
                }
            }
        }
    }

    private fun observeDeepLink() {
        schemeViewModel.handleDeepLinkLiveData.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { navDirection ->
                    findNavController().safeNavigate(navDirection)
                }
            }
        }
    }

    private fun observeDifferentInvestorSelection() {
        // Fires when the chosen scheme belongs to a different investor than the current cart, and
        // opens the warning sheet carrying the scheme and its navigation flag.
        schemeViewModel.showDifferentCartDialog.observe(viewLifecycleOwner) { it ->
            it.let { event ->
                event.contentIfNotHandled?.let {
                    showBackConfirmationDialog(it.mfScheme, it._flagForScreenNavigation)
                }
            }
        }
    }

    private fun observeError() {
        schemeViewModel.snackBarError.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { message ->
                    MFUtils.showSnackBar(
                        requireContext(),
                        binding.mfSchemeContainer,
                        getString(message)
                    )
                }
            }
        }
    }

    /**
     * Registers every observer against viewLifecycleOwner; proceedToLoadData calls this before any
     * request is sent.
     */
    private fun observeLiveData() {
        observeLoader()
        observeScheme()
        observeRecommendedScheme()
        observeSearchFilter()
        observeConfirmationDialog()
        observeAddToCart()
        observeRemoveFromCart()
        observeError()
        observeSelectScheme()
        observeLoadScheme()
        observeDeepLink()
        observeDifferentInvestorSelection()
    }

    private fun observeLoadScheme() {
        schemeViewModel.callToLoadSchemeLiveData.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { callToLoadScheme ->
                    if (callToLoadScheme)
                        // Only a true value triggers a reload from page 1.
                        fetchAPISchemesList()
                }
            }
        }
    }

    private fun observeLoader() {
        schemeViewModel.isLoading.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { networkLoadingStatus ->
                    when (networkLoadingStatus) {
                        FINetworkLoadingStatus.Loading -> {
                            // A page request made by the scroll listener shows the small
                            // pagination loader instead of the central one, and the flag is reset
                            // at once so the next Loading, such as from refresh or search, uses
                            // the central loader again.
                            if (isPagination) {
                                binding.apply {
                                    paginationImage.visibility = VISIBLE
                                    statusImage.visibility = GONE
                                }
                                isPagination = false
                            } else {
                                binding.statusImage.visibility = VISIBLE
                            }
                        }

                        // Hides both loaders and stops a pull-to-refresh spinner if one is
                        // running.
                        FINetworkLoadingStatus.Done -> {
                            MFUtils.viewGone(listOf(binding.statusImage, binding.paginationImage))
                            if (binding.swipeRefreshLayout.isRefreshing) {
                                binding.swipeRefreshLayout.isRefreshing = false
                            }
                        }

                        is FINetworkLoadingStatus.Error -> {
                            // On error the loaders are hidden and any pull-to-refresh
                            // spinner is stopped, so the spinner does not stay on.
                            MFUtils.viewGone(listOf(binding.statusImage, binding.paginationImage))
                            MFUtils.showSnackBar(
                                requireContext(),
                                binding.mfSchemeContainer,
                                networkLoadingStatus.errorMessage
                            )
                            if (binding.swipeRefreshLayout.isRefreshing) {
                                binding.swipeRefreshLayout.isRefreshing = false
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeRecommendedScheme() {
        schemeViewModel.recommendedSchemes.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { recommendedSchemeDto ->
                    isLastPage =
                        recommendedSchemeDto.totalPages == page
                    // Recommended funds are ordered by the view model's position rule before being
                    // shown through the same path as search results.
                    displayLayout(
                        schemeViewModel.orderByPosition(
                            recommendedSchemeDto.selectFunds
                        )
                    )
                }
            }
        }
    }

    private fun observeRemoveFromCart() {
        schemeViewModel.onRemoveFromCart.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { mfCartItems ->
                    if (mfCartItems.isEmpty()) {
                        hideAddToCartLayout()
                    } else {
                        binding.mfAddToCartLayout.mfCartItem.text = mfCartItems.size.toString()
                    }
                }
            }
        }
    }

    private fun observeScheme() {
        schemeViewModel.schemes.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { schemeDto ->
                    isLastPage =
                        schemeDto.totalPages == page
                    displayLayout(schemeViewModel.getSectionedScheme(schemeDto.content))
                }
            }
        }
    }

    private fun observeSearchFilter() {
        schemeViewModel.searchFilter.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { list ->
                    if (list.isNotEmpty()) {
                        binding.rvProductFilters.visibility = VISIBLE
                        mfSchemeSearchByProductAdapter.updateData(list)
                    } else {
                        binding.rvProductFilters.visibility = GONE
                    }
                }
            }
        }
    }

    private fun observeSelectScheme() {
        schemeViewModel.selectedSchemeLiveData.observe(viewLifecycleOwner) {
            it?.let { event ->
                event.contentIfNotHandled?.let { isSchemeSelect ->
                    if (isSchemeSelect) {
                        // For current STPs, current SIPs and switch the button label becomes the
                        // proceed text.
                        if (schemeViewModel.getSelectedEntryPoint() == MFHomeEntry.MFCurrentSTPs || schemeViewModel.getSelectedEntryPoint() == MFHomeEntry.MFCurrentSIPs || schemeViewModel.getSelectedEntryPoint() == MFHomeEntry.Switch) {
                            binding.mfSelectFundButton.text = context?.getString(R.string.mf_proceed)
                        }
                        binding.mfSelectFundButton.visibility = VISIBLE
                        binding.viewTransparent.visibility = VISIBLE
                        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
                    } else {
                        binding.mfSelectFundButton.visibility = GONE
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                        binding.viewTransparent.visibility = GONE
                    }
                }
            }
        }
    }

    private fun onSchemeSelection() {

        // Does nothing to the other view models when no scheme is selected, but still navigates up
        // in every case.
        schemeViewModel.selectedScheme?.run {
            schemeViewModel.setSelectedScheme()
            // The selection is forwarded to the view model of the flow that opened this screen,
            // which reads it after navigateUp returns there.
            if (entryPoint == MFHomeEntry.MFSipEdit) mfCurrentSIPEditViewModel.setSelectedFund()
            if (entryPoint == MFHomeEntry.MFStpCreate) stpCreateViewModel.setSelectedFund()
            if (entryPoint == MFHomeEntry.Switch)switchViewModel.setSelectedFund()
            if (entryPoint == MFHomeEntry.MFStpEdit)stpEditViewModel.setSelectedFund()

        }
        findNavController().navigateUp()
    }

    private fun proceedToBasket() {
        val selectedHoldingProfile = schemeViewModel.getSelectedHoldingProfile()
        // A null holding profile also passes this check, because null is not equal to 0; only a
        // KYC value of exactly 0 shows the blocking notice first.
        if (selectedHoldingProfile?.kyc != 0) {
            checkForNRIBanks()
        } else {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                // The notice has only an okay button, since resDisAgree is 0, and the NRI check
                // runs only when the callback reports AGREE.
                val dialog =  MFConfirmationBottomSheet.newInstance(
                    resTitle = R.string.mf_before_you_proceed_title,
                    resDescription = R.string.mf_kyc_0,
                    resAgree = R.string.mf_okay,
                    resDisAgree = 0
                )
                dialog.setCallback {
                    if(it == DialogConfirmationStatus.AGREE)
                    checkForNRIBanks()
                }
                dialog.show(childFragmentManager,tagName)
            }

        }
    }

    /**
     * Steps run in this order so observers exist before requests and the entry point is set before
     * the STP copy and loadScreen use it.
     */
    private fun proceedToLoadData() {
        observeLiveData()
        getBundleArguments()
        checkStpCreate()
        setToolbarTitle()
    }

    private fun setAdapterForScheme(mfSchemesList: List<SectionedScheme>) {
        MFUtils.viewVisible(listOf(binding.schemeTopLayout,binding.swipeRefreshLayout))
        binding.noDataView.visibility = GONE
        // Page 1 goes to setList and later pages go to updateSchemes, so pagination adds to the
        // existing rows while a refresh or new search replaces them.
        if (page == 1) {
            mfSchemeSearchAdapter?.setList(mfSchemesList)
        } else {
            mfSchemeSearchAdapter?.updateSchemes(mfSchemesList)
        }
    }

    private fun setErrorContent() {
        // The NFO entry point gets its own empty-state title and animation with no subtitle; every
        // other entry point gets the generic no-results text with its subtitle.
        if (schemeViewModel.getSelectedEntryPoint() == MFHomeEntry.Nfo) {
            binding.mfNoDataLayout.apply {
                mfErrorTitle.text  = requireContext().getString(R.string.mf_no_nfo)
                errorSubTitle.visibility = GONE
                // The empty-state animation loops forever while the empty view is shown.
                ivNoNetwork.repeatCount = LottieDrawable.INFINITE
                ivNoNetwork.setAnimation(getString(R.string.json_no_nfo))
                ivNoNetwork.playAnimation()
            }
        } else {
            binding.mfNoDataLayout.apply {
                mfErrorTitle.text  = requireContext().getString(R.string.mf_no_data)
                errorSubTitle.visibility = VISIBLE
                ivNoNetwork.repeatCount = LottieDrawable.INFINITE
                ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
                ivNoNetwork.playAnimation()
            }
        }
    }

    /**
     * Shows the empty view in place of the list, after deciding whether the top bar stays visible.
     */
    private fun setErrorLayout() {
        handleLayoutVisibility()
        MFUtils.viewVisible(listOf(binding.noDataView))
        MFUtils.viewGone(listOf(binding.swipeRefreshLayout))
        setErrorContent()
    }

    private fun setFilterVisibility() {
        // The view model decides the filter label's visibility value directly.
        binding.tvSchemeFilter.visibility = schemeViewModel.getFilterVisibility()
    }

    private fun setOnClickListeners() {
        binding.apply {
            // Both the basket button and the cart bar go through the redemption bank check before
            // any basket navigation.
            mfProceedToBasket.setOnClickListener(View.OnClickListener {
                checkRedemptionBank()
            })

            mfAddToCartLayout.root.setOnClickListener(View.OnClickListener {
                checkRedemptionBank()
            })

            tvSchemeSort.setOnClickListener(View.OnClickListener {
                // if sort/Filter bottom sheet added ,prevent user from clicking multiple times
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                    MFAnalytics.sendSchemaSort()
                    val sortFragment = MFSchemeSortFragment()
                    sortFragment.show(childFragmentManager, tagName)
                }
            })
            tvSchemeFilter.setOnClickListener(View.OnClickListener {
                // if sort/Filter bottom sheet added ,prevent user from clicking multiple times
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                    MFAnalytics.sendSchemaFilter()
                    val schemeFilterFragment = MFSchemeFilterFragment()
                    schemeFilterFragment.show(childFragmentManager, tagName)
                }
            })
            // Pull-to-refresh reloads page 1 with the current query; the loader observer stops the
            // spinner on Done or Error.
            swipeRefreshLayout.setOnRefreshListener {
                fetchAPISchemesList()
            }

            mfSelectFundButton.setOnClickListener(View.OnClickListener {
                onSchemeSelection()
            })

            // Searching is enabled only while the search view has focus, which keeps text set
            // without the user typing from triggering requests.
            searchViewCardLayout.setOnQueryTextFocusChangeListener { view, b ->
                shouldSearch = b
            }
        }
        // The listener is bound to the fragment lifecycle and delivers text only after typing
        // pauses; text is also ignored while the search view has zero width.
        binding.searchViewCardLayout.setOnQueryTextListener(
            DeBouncingQueryTextListener(this.lifecycle) { newText ->
                if (binding.searchViewCardLayout.width > 0 && shouldSearch) {
                    newText?.let {
                        // An empty box clears the query and reloads the full list from page 1.
                        if (it.isEmpty()) {
                            queryString = null
                            loadSchemeData()
                        } else {
                            // Text shorter than three characters after trimming shows a toast and
                            // sends no request, so "  ab " trims to "ab" of length 2 and is
                            // rejected, and whitespace-only text is rejected the same way.
                            if (newText.trim().isEmpty() || newText.trim().length < 3) {
                                Toast.makeText(context, "Please type at least 3 characters to search", Toast.LENGTH_SHORT).show()
                            } else if (newText.trim().length >= 3){
                                // The trimmed text is stored, logged and then searched from page
                                // 1.
                                queryString = newText.trim()
                                MFAnalytics.sendSchemaSearch(queryString!!)
                                loadSchemeData()
                            }
                        }
                    }
                }
            })
    }

    private fun setSchemeRecyclerView() {

        // The adapter is built with the entry point already set by getBundleArguments, so it must
        // be created after that call.
        mfSchemeSearchAdapter =
            MFSchemeSearchAdapter(
                schemeViewModel.getSelectedEntryPoint(),
                callback = { mfScheme, flagForNavigation ->
                    if (schemeViewModel.getMfCartInstance() == null) {
                        schemeViewModel.createMfCartInstance()
                    }
                    schemeViewModel.getDesiredNavigation(mfScheme, flagForNavigation,"scheme_search")
                    when (flagForNavigation) {

                        "scheme_detail" -> {
                            // Scheme detail is blocked for the NFO entry point, which shows a
                            // snackbar instead.
                            if (schemeViewModel.getSelectedEntryPoint() != MFHomeEntry.Nfo) {
                                navigateToSchemeDetail(mfScheme)
                            } else {
                                MFUtils.showSnackBar(requireContext(), binding.root, requireContext().getString(R.string.nfo_scheme_detail))
                            }
                        }
                        "SWITCH",
                        "sip_edit",
                        "stp_edit" -> doButtonNameChange()
                    }
                },
                listener = {
                    if (it) {
                        doButtonNameChange()
                        binding.mfSelectFundButton.visible()
                        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
                    }
                })

        mfSchemeSearchAdapter?.setClickListener(this)
        binding.rvSchemeList.apply {
            adapter = mfSchemeSearchAdapter
            addOnScrollListener(myScrollListener)
        }
    }

    /**
     * Requests the next page when the user has dragged and the last visible row reaches the end of
     * the loaded data.
     */
    private val myScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Assumes the list uses a LinearLayoutManager; another layout manager would make this
            // cast throw.
            val schemeLinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            currentItems = schemeLinearLayoutManager.childCount
            totalItems = schemeLinearLayoutManager.itemCount
            scrolledOutItems = schemeLinearLayoutManager.findFirstVisibleItemPosition()
            if (isScrolling && isLastPage.not()) {
                // The end is reached when the first visible position plus the visible child count
                // equals the item count; for example first visible 40, 10 children on screen and
                // 50 items gives 40 + 10 = 50, so page is increased and requested.
                val hasReachedEnd = scrolledOutItems + (currentItems) == totalItems
                if (hasReachedEnd) {
                    // Resetting isScrolling means one drag can fire only one request, and
                    // isPagination makes the loader observer show the bottom loader for it.
                    isScrolling = false
                    isPagination = true
                    page += 1
                    schemeViewModel.getSchemes(
                        page, queryString
                    )
                }
            }
        }
    }

    private fun setSearchFilterRecyclerView() {
        // Taps on a product filter chip are passed to addProductFilters on the view model.
        mfSchemeSearchByProductAdapter = MFSchemeSearchByProductCodeAdapter(schemeViewModel,
            {
                schemeViewModel.addProductFilters(it)
            })
        binding.rvProductFilters.adapter = mfSchemeSearchByProductAdapter
    }

    /**
     * Gives the search view an end margin of the given view's measured width plus 10dp, so the
     * search box does not sit under the cart bar.
     */
    private fun setSearchViewMarginEnd(myView: View) {
        val marginEnd = myView.measuredWidth + MFUtils.dpToPx(10, requireContext())
        MFUtils.setMarginEnd(binding.searchViewCardLayout, marginEnd)
    }

    private fun setToolbarTitle() {
        val toolbarTitle = schemeViewModel.getSelectedEntryPointName()
        // loadScreen runs only from here, so the lists, listeners and first request are set up
        // only when the entry point has a name.
        toolbarTitle?.let {
            val appActivity = activity as AppCompatActivity?
            appActivity?.supportActionBar?.title = toolbarTitle
            loadScreen()
        }
    }

    /**
     * Shows the basket button, cart bar and overlay with the item count, hiding the Added label; a
     * new addition animates, while a resync only adjusts the search margin.
     */
    private fun showAddToCartLayout(_cartItems: List<MFCartItem>, isNewAddition: Boolean) {
        MFUtils.viewVisible(
            listOf(
                binding.mfProceedToBasket,
                binding.mfAddToCartLayout.root,
                binding.viewTransparent
            )
        )
        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        binding.mfAddToCartLayout.apply {
            mfAddedText.visibility = GONE
            mfCartItem.text = _cartItems.size.toString()
            if (isNewAddition) {
                startAddToCartAnimation()
            } else {
                //set the end margin dynamically depending upon the width of the cardview
                if (root.isLaidOut && !root.isLayoutRequested) {
                    setSearchViewMarginEnd(root)
                } else {
                    root.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing itself first makes the listener run once, so later layout
                            // changes do not keep resetting the margin.
                            view.removeOnLayoutChangeListener(this)
                            setSearchViewMarginEnd(view)
                        }
                    })
                }
            }
        }
    }

    /**
     * Warns that the chosen scheme is for a different investor than the cart, using the cart's and
     * the selected holding profile names, or empty strings when a profile is missing.
     */
    private fun showBackConfirmationDialog(mfScheme: MFScheme,_flagForScreenNavigation: String) {
        // prevent the confirmation bottom sheet from being shown multiple times
        if (!MFUtils.isBottomSheetAdded(childFragmentManager,MFConfirmationBottomSheet.TAG)) {
            val message = requireContext().getString(
                R.string.mf_different_investor_message,
                schemeViewModel.getCartHoldingProfile()?.holdingProfileName ?: "",
                schemeViewModel.getSelectedHoldingProfile()?.holdingProfileName ?: ""
            )
           val dialog =  MFConfirmationBottomSheet.newInstance(resTitle = R.string.warning_title,
                resDescription = 0, resAgree = R.string.mf_yes, resDisAgree = R.string.mf_no, stringDescription = message)
            dialog.setCallback {
                when (it) {
                    // On agreement the old cart is discarded and a new one created before the same
                    // scheme and flag are sent through getDesiredNavigation again; any other
                    // answer leaves the cart unchanged.
                    DialogConfirmationStatus.AGREE -> {
                        schemeViewModel.run {
                            clearCartInstance() // to clear the cart data
                            createMfCartInstance()  // re initialised the cart instance

                            getDesiredNavigation(mfScheme,_flagForScreenNavigation, "scheme_search")
                        }
                    }
                    else -> {}
                }
            }
            dialog.show(childFragmentManager,MFConfirmationBottomSheet.TAG)

        }
    }

    private fun showConfirmationDialog(
        mfDialog: MFDialog, mfAgreeText: Int, mfDisAgreeText: Int,
    ) {
        // The sheet is shown only while the activity window has focus, so an event arriving while
        // another window or dialog has focus shows nothing.
        if (requireActivity().hasWindowFocus()) {
            // prevent the confirmation bottom sheet from being shown multiple times
            if (!MFUtils.isBottomSheetAdded(childFragmentManager,tagName)) {

               val dialog =  MFConfirmationBottomSheet.newInstance(
                    resTitle = R.string.mf_before_you_proceed_title,
                    resDescription = mfDialog.dialogMessage,
                    resAgree = mfAgreeText,
                    resDisAgree = mfDisAgreeText,
                    canDismiss = true
                )
                // Every answer is handed to processStatus, with checkRedemptionBank as its
                // continuation, and the adapter is reloaded afterwards whatever the answer was.
                dialog.setCallback { status ->
                    schemeViewModel.processStatus(
                        status, mfDialog
                    ) { checkRedemptionBank() }
                    mfSchemeSearchAdapter?.reloadAdapter()
                }
                dialog.show(childFragmentManager,tagName)
            }
        }
    }

    /**
     * Slides the cart bar in, sets the search margin and shows the Added label once the bar is
     * laid out, then hides that label again about one second later.
     */
    private fun startAddToCartAnimation() {
        binding.mfAddToCartLayout.apply {
            // slide in the add to cart layout
            root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slidein_right))

            // When the bar is already laid out the margin and label are set at once; otherwise a
            // one-time layout listener does both.
            if (root.isLaidOut && !root.isLayoutRequested) {
                setSearchViewMarginEnd(root)
                mfAddedText.visibility = VISIBLE
            } else {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        setSearchViewMarginEnd(view)
                        mfAddedText.visibility = VISIBLE
                    }
                })
            }

            // hide the added text again after a second
            if (mfAddedText.isLaidOut && !mfAddedText.isLayoutRequested) {
                mfAddedText.run {
                    handler.postDelayed({
                        visibility = GONE
                    }, 1000)
                }
            } else {
                mfAddedText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        view.handler.postDelayed({
                            view.visibility = GONE
                        }, 1000)
                    }
                })
            }
        }
    }

    /**
     * Answers adapter queries about whether a scheme is already present by delegating to the view
     * model.
     */
    override fun checkSchemeExist(scheme: MFScheme) = schemeViewModel.getIfSchemeExist(scheme)
    /**
     * Both properties read the view model each time, so callers see the current entry point and
     * selected scheme rather than a copy.
     */
    override val entryPoint get() = schemeViewModel.getSelectedEntryPoint()
    override val selectedItem get() = schemeViewModel.selectedScheme
}
