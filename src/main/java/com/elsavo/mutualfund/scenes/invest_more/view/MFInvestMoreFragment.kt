package com.elsavo.mutualfund.scenes.invest_more.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.databinding.FragmentMfInvestMoreBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.invest_more.adapter.MFInvestMoreAdapter
import com.elsavo.mutualfund.scenes.invest_more.viewmodel.MFInvestMoreViewModel
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeSearchViewModel
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.utils.DeBouncingQueryTextListener
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFInvestMoreFragment : MFBaseFragment(), MFInvestMoreAdapter.InvestMoreAddSchemeListener {
    //region Data
    private lateinit var binding: FragmentMfInvestMoreBinding
    /**
     * Scoped to this fragment, so the loaded invested schemes survive view recreation while the
     * fragment stays on the back stack.
     */
    internal val mfInvestMoreViewModel: MFInvestMoreViewModel by viewModels()
    /**
     * Scoped to the activity, so the cart, holding profiles and snackbar errors are shared with
     * the other screens of the same activity and outlive this fragment's view.
     */
    private val schemeViewModel: MFSchemeSearchViewModel by activityViewModels()
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    private lateinit var mfInvestMoreAdapter: MFInvestMoreAdapter
    private val tagName: String = MFInvestMoreFragment::class.java.simpleName
    /**
     * Null means no filter. The trimmed query of at least 3 characters is kept here so that a
     * pull-to-refresh reloads the same filtered list.
     */
    internal var searchQuery: String? = null
    /**
     * Follows search view focus; text changes while the field is unfocused never trigger a search.
     */
    var shouldSearch = false
    //endregion Data

    //region LifeCycle Methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity may not implement the callback, in which case every padding update
        // below is skipped.
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is reused across view recreation, which is why setup in onViewCreated is
        // guarded by hasInitializedRootView.
        binding = getPersistentView(
            FragmentMfInvestMoreBinding.inflate(
                inflater,
                container,
                false
            )
        ) as FragmentMfInvestMoreBinding
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        getBundleArguments()
        setToolbarTitle()
        // Prevents re-initialization of views if the fragment's root view already exists.
        if (!hasInitializedRootView) {
            // Marks root view initialization as done to avoid duplicate setup logic
            hasInitializedRootView = true
            // Initialize RecyclerView
            initRecyclerView()
            // Setup click listeners
            setOnClickListeners()
            // loading the initial data.
            loadInitialData()
        } // Observe LiveData
        // Kept outside the guard because observers bound to viewLifecycleOwner are removed with
        // each destroyed view and must be registered again on every new view.
        observeLiveData()
        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 10 is the same padding hideAddToCartLayout sets, restoring the no-cart value
                    // before leaving.
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The cart may have changed on other screens, so the panel is rebuilt from the shared view
        // model without the slide-in animation.
        handleItemsInCart(schemeViewModel.getCartItems(), isNewAddition = false)
        // Rows show their added state through checkSchemeExist, so every row is rebound to match
        // the current cart.
        mfInvestMoreAdapter.notifyDataSetChanged()
    }
    //endregion LifeCycle Methods


    //region Init Methods
    /**
     * Initializes the RecyclerView with the adapter.
     */
    private fun initRecyclerView() {
        binding.rvInvestedSchemes.apply {
            mfInvestMoreAdapter =
                MFInvestMoreAdapter { mfScheme, mfInvestedScheme, flagForScreenNavigation ->
                    addInvestMoreCart(mfScheme, mfInvestedScheme, flagForScreenNavigation)
                }
            // The adapter calls back into checkSchemeExist to decide each row's added state.
            mfInvestMoreAdapter.setClickListener(this@MFInvestMoreFragment)
            adapter = mfInvestMoreAdapter

        }
    }
    /**
     * Loads the invested schemes for the current search query.
     */
    private fun loadInitialData() {
        mfInvestMoreViewModel.getInvestedSchemes(searchQuery)
    }
    //endregion Init Methods

    //region Live Data Observer
    /**
     * Observes various LiveData sources in the ViewModel and updates the UI accordingly.
     */
    private fun observeLiveData() {
        observeRemoveFromCart()
        observeAddToCart()
        observeCartError()
        observeInvestedSchemes()
        observeLoader()
        observeDifferentInvestorSelection()
    }

    /**
     * Observes error event of the cart instance and displays a snackbar with the corresponding message.
     */
    private fun observeCartError() {
        schemeViewModel.snackBarError.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { messageResId ->
                MFUtils.showSnackBar(requireContext(), binding.root, getString(messageResId))
            }
        }
    }

    /**
     * Observes invested scheme data from the ViewModel .
     */
    private fun observeInvestedSchemes() {
        mfInvestMoreViewModel.getInvestedSchemes().observe(viewLifecycleOwner) { investedSchemes ->
            investedSchemes?.getContentIfNotHandled()?.let { schemes ->
                if (schemes.isEmpty()) {
                    setNoDataLayout()
                    binding.swipeRefreshLayout.setEnabled(true)
                } else {
                    binding.investMoreNoData.gone()
                    binding.rvInvestedSchemes.visible()
                    binding.investMoreSearchView.visible()
                    mfInvestMoreAdapter.updateInvestedSchemes(schemes)
                    binding.swipeRefreshLayout.setEnabled(false)
                }
            }
        }
    }

    /**
     * Observes loading state changes from the ViewModel.
     */
    private fun observeLoader() {
        mfInvestMoreViewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            isLoading?.getContentIfNotHandled()?.let { status ->
                when (status) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.statusImage.visibility = View.VISIBLE
                    }

                    FINetworkLoadingStatus.Done -> {
                        binding.statusImage.visibility = View.GONE
                        // Clears the spinner only when the load came from pull-to-refresh.
                        if (binding.swipeRefreshLayout.isRefreshing) {
                            binding.swipeRefreshLayout.setRefreshing(false)
                        }
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.statusImage.visibility = View.GONE
                        if (binding.swipeRefreshLayout.isRefreshing) {
                            binding.swipeRefreshLayout.setRefreshing(false)
                        }
                        MFUtils.showSnackBar(
                            requireContext(),
                            binding.investMoreContainer,
                            status.errorMessage
                        )
                    }
                }
            }
        }
    }

    /**
     * Observes scheme removal events from the cart.
     */
    private fun observeRemoveFromCart() {
        schemeViewModel.onRemoveFromCart.observe(viewLifecycleOwner) { updatedCart ->
            updatedCart?.getContentIfNotHandled()?.let { cartItems ->
                if (cartItems.isEmpty()) {
                    hideAddToCartLayout()
                } else {
                    // Update cart badge
                    with(binding.investMoreAddToCart) {
                        mfCartItem.text = cartItems.size.toString()
                    }
                }
            }
        }
    }

    /**
     * Observes scheme addition events to the cart.
     */
    private fun observeAddToCart() {
        schemeViewModel.onAddToCart.observe(viewLifecycleOwner) { cart ->
            // Show the cart UI and trigger animation
            cart?.getContentIfNotHandled()?.let { handleItemsInCart(it, isNewAddition = true) }
        }
    }

    /**
     * Observes event when user tries to add a scheme to cart with different investor selection.
     */
    private fun observeDifferentInvestorSelection() {
        schemeViewModel.showDifferentCartDialog.observe(viewLifecycleOwner) { response ->
            response.getContentIfNotHandled()?.let {
                showBackConfirmationDialog(
                    it.mfScheme,
                    it.mfInvestedScheme,
                    it._flagForScreenNavigation
                )
            }
        }
    }
    //endregion Live Data Observer


    //region Click Listener
    /**
     * Sets click listeners on UI components.
     */
    private fun setOnClickListeners() {
        // Both the proceed button and the cart badge open the investment basket.
        binding.mfInvestMoreProceed.setOnClickListener { onProceed() }
        binding.investMoreAddToCart.root.setOnClickListener { onProceed() }
        binding.mfNoDataLayout.mfExploreBtn.setOnClickListener {
            findNavController().safeNavigate(
                MFInvestMoreFragmentDirections.actionMFInvestMoreFragmentToIncludeInExplore(
                    "All Funds", MFHomeEntry.Explore
                )
            )
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            mfInvestMoreViewModel.getInvestedSchemes(searchQuery)
        }
        binding.investMoreSearchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            shouldSearch = hasFocus // Focused means we should search
        }
        // Adding DeBouncing on Search
        binding.investMoreSearchView.setOnQueryTextListener(
            DeBouncingQueryTextListener(
                lifecycle,
                { newText: String? ->
                    if (binding.investMoreSearchView.width > 0) {// Check if the widget is visible
                        if (shouldSearch && newText != null) {
                            when{
                                // Clearing the text drops the filter and reloads the full list.
                                newText.isEmpty() -> {
                                    searchQuery = null
                                    mfInvestMoreViewModel.searchByQuery(searchQuery)
                                }
                                // Length is checked after trimming, so "  ab " (2 characters) and
                                // a whitespace-only query only show a hint and keep the previous
                                // query.
                                newText.trim().length < 3 -> {
                                    Toast.makeText(context, "Please type at least 3 characters to search", Toast.LENGTH_SHORT).show()
                                }
                                // "  abc " is sent as "abc".
                                newText.trim().length >= 3 -> {
                                    searchQuery = newText.trim()
                                    mfInvestMoreViewModel.searchByQuery(searchQuery)
                                }
                            }
                        }
                    }
                }
            ))
    }
    //endregion Click Listener

    //region Top-level Fun
    /**
     * Displays or hides the add-to-cart layout based on the list of selected scheme.
     * @param cartItems List of scheme.
     * @param isNewAddition Is new scheme has been added.
     */
    private fun handleItemsInCart(cartItems: List<MFCartItem>?, isNewAddition: Boolean) {
        // A null and an empty cart are treated alike and hide the panel.
        if (!cartItems.isNullOrEmpty()) {
            showAddToCartLayout(cartItems, isNewAddition)
        } else {
            hideAddToCartLayout()
        }
    }

    /**
     * Navigates to mf invest more cart proceed screen.
     */
    fun onProceed() {
        findNavController().safeNavigate(
            MFInvestMoreFragmentDirections.actionMFInvestMoreFragmentToInvestmentBasket()
        )
    }

    /**
     * Shows the no-data layout, with content based on whether a search was initiated.
     */
    private fun setNoDataLayout() {
        binding.investMoreNoData.visible()
        binding.rvInvestedSchemes.visibility = View.GONE
        // With no query the portfolio itself is empty, so the search box is hidden and the explore
        // button offered. With a query only the results are empty, so search stays visible for
        // editing, and the explore button is made INVISIBLE, which still keeps its space in the
        // layout.
        if (searchQuery.isNullOrBlank()) {
            binding.investMoreSearchView.gone()
            binding.mfNoDataLayout.mfExploreBtn.visibility = View.VISIBLE
            with(binding.mfNoDataLayout) {
                mfErrorTitle.text = getString(R.string.mf_no_investment)
                errorSubTitle.text = getString(R.string.mf_no_investment_description)
                ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
                ivNoNetwork.repeatCount = LottieDrawable.INFINITE
                ivNoNetwork.playAnimation()
            }
        } else {
            binding.mfNoDataLayout.mfExploreBtn.visibility = View.INVISIBLE
            with(binding.mfNoDataLayout) {
                mfErrorTitle.text = getString(R.string.mf_no_data)
                errorSubTitle.text = getString(R.string.mf_error_sub_title)
                ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
                ivNoNetwork.repeatCount = LottieDrawable.INFINITE
                ivNoNetwork.playAnimation()
            }
        }
    }

    /**
     * Reads the navigation arguments and sets the selected entry point on the ViewModel.
     */
    private fun getBundleArguments() {
        // Read again on each view creation so that the view model always gets the current entry
        // point.
        val args: MFInvestMoreFragmentArgs by navArgs()
        mfInvestMoreViewModel.setSelectedEntryPoint(args)
    }

    /**
     * Displays the add-to-cart layout, updates badge count,
     * and starts animations based on whether this is a new addition or resumed screen.
     *
     * @param cartItems List of scheme.
     * @param isNewAddition Is new addition to the cart.
     */
    private fun showAddToCartLayout(cartItems: List<MFCartItem>, isNewAddition: Boolean) {
        MFUtils.viewVisible(
            listOf(
                binding.mfInvestMoreProceed,
                binding.investMoreAddToCart.root,
                binding.viewTransparent
            )
        )
        // 280 is the padding used while the cart panel is showing; hideAddToCartLayout returns it
        // to 10.
        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
        // Update cart UI: badge and added message
        with(binding.investMoreAddToCart) {
            // The "added" text is shown only by the add animation, never when the panel is
            // restored on resume.
            mfAddedText.visibility = View.GONE
            mfCartItem.text = cartItems.size.toString()
        }
        if (isNewAddition) {
            // Start add-to-cart animation and handle margin adjustment
            startAddToCartAnimation()
        } else {
            // Only handle margin if layout is already visible (onResume scenario)
            val addToCartRoot = binding.investMoreAddToCart.root
            // measuredWidth is only reliable after layout. If a layout is still pending, the
            // listener waits for one pass and removes itself so it fires only once.
            if (addToCartRoot.isLaidOut && !addToCartRoot.isLayoutRequested) {
                setSearchViewMarginEnd(addToCartRoot)
            } else {
                addToCartRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        setSearchViewMarginEnd(v)
                    }
                })
            }
        }
    }

    /**
     * Shows a confirmation dialog when a scheme is added from a different investor's cart.
     * If the user confirms, the current cart is cleared and the
     * scheme is added to the new cart.
     *
     * @param mfScheme The scheme to be added.
     * @param mfInvestedScheme The associated invested scheme.
     * @param _flagForScreenNavigation Navigation context flag.
     */
    private fun showBackConfirmationDialog(
        mfScheme: MFScheme,
        mfInvestedScheme: MFInvestedScheme?,
        _flagForScreenNavigation: String,
    ) {
        // Skips showing a second sheet if one with this tag is already attached, for example after
        // repeated taps.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFConfirmationBottomSheet.TAG)) {
            val message = requireContext().getString(
                R.string.mf_different_investor_message,
                schemeViewModel.getCartHoldingProfile()?.holdingProfileName ?: "",
                schemeViewModel.getSelectedHoldingProfile()?.holdingProfileName ?: ""
            )
            val confirmationBottomSheet: MFConfirmationBottomSheet = MFConfirmationBottomSheet.newInstance(
                R.string.warning_title,
                0,
                R.string.mf_yes,
                R.string.mf_no,
                stringDescription = message
            )
            confirmationBottomSheet.setCallback { onStatus ->
                if (onStatus == DialogConfirmationStatus.AGREE) {
                    // User confirmed: clear cart and proceed
                    schemeViewModel.clearCartInstance()
                    schemeViewModel.createMfCartInstance()
                    // Without an invested scheme, confirming only resets the cart and adds
                    // nothing.
                    if (mfInvestedScheme != null) {
                        addInvestMoreCart(mfScheme, mfInvestedScheme, _flagForScreenNavigation)
                        // Refreshes row states, because the cart contents were replaced.
                        mfInvestMoreAdapter.notifyDataSetChanged()
                    }
                }
            }
            confirmationBottomSheet.show(childFragmentManager, MFConfirmationBottomSheet.TAG)
        }
    }

    /**
     * Starts add to cart animation when user adds scheme to cart.
     */
    private fun startAddToCartAnimation() {
        binding.investMoreAddToCart.root.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slidein_right
            )
        )
        // Margins use the panel's width, so they are set at once only if layout is complete.
        // Otherwise they are set after the next layout pass.
        val addToCartRoot = binding.investMoreAddToCart.root
        if (addToCartRoot.isLaidOut && !addToCartRoot.isLayoutRequested) {
            // If already laid out, update margins and show text immediately
            setSearchViewMarginEnd(addToCartRoot)
            binding.investMoreAddToCart.mfAddedText.visibility = View.VISIBLE
        } else {
            addToCartRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    setSearchViewMarginEnd(v)
                    binding.investMoreAddToCart.mfAddedText.visibility = View.VISIBLE
                }
            })
        }
        // Hide added text after delay
        binding.investMoreAddToCart.mfAddedText.handler.postDelayed(
            {
                binding.investMoreAddToCart.mfAddedText.visibility = View.GONE
            }, 1000
        )
    }

    /**
     * Hides the add-to-cart layout.
     */
    private fun hideAddToCartLayout() {
        MFUtils.viewGone(
            listOf(
                binding.mfInvestMoreProceed,
                binding.investMoreAddToCart.root,
                binding.viewTransparent
            )
        )
        // With no cart panel the search view gets a fixed 22dp end margin instead of one derived
        // from the panel width.
        MFUtils.setMarginEnd(binding.investMoreSearchView, MFUtils.dpToPx(22, requireContext()))
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
    }

    /**
     * Sets the title of the toolbar based on the selected entry point name.
     */
    private fun setToolbarTitle() {
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            schemeViewModel.getSelectedEntryPointName()
    }

    /**
     * Sets the end margin of the search view dynamically based on the width of the given view.
     *
     * @param view The add to cart view whose width will be used to set the margin.
     */
    private fun setSearchViewMarginEnd(view: View) {
        // The panel width plus a 10dp gap. For example, a 300px panel at density 2.0 gives 300 +
        // 20 = 320px.
        val measuredSize: Int = view.measuredWidth + MFUtils.dpToPx(10, requireContext())
        MFUtils.setMarginEnd(binding.investMoreSearchView, measuredSize)
    }

    /**
     * Handles the click event of the add to cart button for a given invested scheme.
     * Adds the scheme to the cart when the flag requests it, otherwise navigates to the scheme detail.
     *
     * @param mfScheme The scheme to be added.
     * @param mfInvestedScheme The currently selected MFInvestedScheme to be added to the cart.
     * @param _flagForScreenNavigation A flag indicating whether to add to cart or open the detail screen.
     */
    private fun addInvestMoreCart(
        mfScheme: MFScheme,
        mfInvestedScheme: MFInvestedScheme,
        _flagForScreenNavigation: String
    ) {
        // Any flag other than "add_to_cart" opens the scheme detail screen.
        when (_flagForScreenNavigation) {
            "add_to_cart" -> {
                // Ensure a valid cart instance exists
                if (schemeViewModel.getMfCartInstance() == null) {
                    schemeViewModel.createMfCartInstance()
                }
                // Of the validation results, only a duplicate SIP produces feedback from this
                // fragment; a limit error and the other results show nothing here.
                when (schemeViewModel.addSchemeFromInvestMore(mfScheme, mfInvestedScheme)) {
                    is MFValidationStatus.MfAddToCartLimitError -> {}
                    is MFValidationStatus.DuplicateSIPValidationError -> {
                        Toast.makeText(
                            requireContext(),
                            this.context?.getString(R.string.mf_same_folio_restriction_error_message),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    else -> {
                    }
                }
            }

            else -> {
                navigateToSchemeDetail(mfScheme, mfInvestedScheme)
            }
        }

    }

    /**
     * Checks if a scheme already exists in the mfInvestMoreScheme list.
     *
     */
    override fun checkSchemeExist(
        scheme: MFScheme,
        mfInvestedScheme: MFInvestedScheme
    ) = schemeViewModel.getIfSchemeExistFromInvestMore(scheme, mfInvestedScheme)

    /**
     * Navigates to the scheme detail screen.
     *
     */
    private fun navigateToSchemeDetail(_mfScheme: MFScheme, _mfInvestedScheme: MFInvestedScheme) {
        findNavController().safeNavigate(
            MFInvestMoreFragmentDirections.actionMFInvestMoreFragmentToMFSchemeDetailWebViewFragment(
                _mfScheme,
                _mfInvestedScheme
            )
        )
    }
    //endregion Top-level Fun
}
