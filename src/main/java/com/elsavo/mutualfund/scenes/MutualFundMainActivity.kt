/*
 * Hosts the mutual fund section: a navigation host with a bottom navigation bar, a custom toolbar
 * above it, a floating animated let's-talk button and, at times, a re-KYC banner drawn with
 * Compose. onCreate inflates the binding, wires navigation in initView, attaches observers to
 * MutualFundMainViewModel and then starts the view model's fetches for holding profiles, cart
 * items, lookups and let's-talk data. On each destination change the toolbar is reset to its
 * default style, and the branch for that destination then sets bottom bar visibility, title,
 * style, cart icon and investor selector. The selected bottom bar item is mapped to a
 * ChangeInvestor tab, and that tab is what the view model uses to read or change the investor, so
 * the shown investor follows the current tab.
 */
package com.elsavo.mutualfund.scenes

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.dashboard.compose.commonComponent.LetsTalkActivity
import com.elsavo.databinding.ActivityMutualfundMainBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.mutualfund.commonComposeUI.ShowAlertDialog
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragmentDirections
import com.elsavo.mutualfund.scenes.home.view.MFHomeHoldingProfileFragment
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragmentDirections
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFLetsTalkGender
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt injects through the generated base class Hilt_MutualFundMainActivity. The overrides
 * onNavigationItemSelected, onFragmentLoaded and triggerLetsTalk serve the three interfaces listed
 * here.
 */
@AndroidEntryPoint
class MutualFundMainActivity : Hilt_MutualFundMainActivity(), NavigationBarView.OnItemSelectedListener,
    CallbackForLottieAnimationPadding, InitiateLetsTalk {

    /**
     * Assigned in onCreate before setContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityMutualfundMainBinding

    /**
     * Holds the re-KYC banner while it is attached and is null when no banner exists;
     * removeComposeView both detaches it and clears this field.
     */
    private var newComposeView: ComposeView? = null
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned in initView from the nav host. showCustomizedToolbar reads it for its default
     * title, and showCartItems reads its current destination, so neither may run before initView.
     */
    internal lateinit var navController: NavController

    /**
     * Activity-scoped view model, so it survives configuration changes while this activity
     * instance is recreated.
     */
    private val viewModel: MutualFundMainViewModel by viewModels()

    private fun initView() {
        // Runs on every layout pass of the root, not only when the keyboard opens or closes, and
        // moves the let's-talk animation up by the estimated keyboard height.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.root.rootView.height
            // Estimated keyboard height is the root height minus the visible frame bottom minus a
            // fixed 100 px. Example: a height of 2000 with the frame bottom at 1200 gives 700,
            // which passes the 200 threshold, so the animation moves up 700 px; with the frame
            // bottom at 2000 the result is -100 and the animation goes back to 0.
            val keypadHeight = screenHeight - (rect.bottom + 100)

            // The threshold is 10% of the screen height, so small gaps such as a navigation bar do
            // not count as a keyboard.
            if (keypadHeight > screenHeight * 0.1) {
                // Keyboard is visible
                binding.letsTalkLottieAnimation.translationY = -keypadHeight.toFloat()
            } else {
                // Keyboard is hidden
                binding.letsTalkLottieAnimation.translationY = 0f
            }
        }
        val navView: BottomNavigationView = findViewById(R.id.mutualfund_bottom_nav)

        // The cast throws if the container holds no NavHostFragment, so the layout must keep a
        // NavHostFragment under this id.
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.mutualfund_nav_host_fragment) as NavHostFragment

        navController = host.navController
        // Binds bottom bar menu ids to navigation destinations of the same id, so tapping an item
        // navigates and the selection follows the current destination.
        navView.setupWithNavController(navController)
        setSupportActionBar(binding.mfToolbar);
        supportActionBar?.setHomeButtonEnabled(true)
        // An empty set of top level destinations means every destination, including the start one,
        // shows an up arrow. The fallback listener returns false, so navigating up from the graph
        // root does nothing extra.
        appBarConfiguration =
            AppBarConfiguration.Builder(emptySet() /* top level destinations */).setOpenableLayout(
                null /* DrawerLayout */
            )
                .setFallbackOnNavigateUpListener { false }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        navController.addOnDestinationChangedListener { _, destination, args ->
            setDefaultToolBarStyle()
            when (destination.id) {
                // These three destinations get a flat white toolbar with a divider and a custom up
                // icon. The divider and the zero elevation are set after showCustomizedToolbar
                // because that call hides the divider and sets an elevation of 5.
                R.id.VoltPromotionFragment,
                R.id.LoanAgainstMFFragmentContainer,
                R.id.RedemptionQuestionnaireFragment -> {
                    hideBottomNav()
                    showCustomizedToolbar(
                        isBlackStyle = true
                    )
                    binding.flMfToolbar.apply {
                        elevation = 0f
                        translationZ = 0f
                    }
                    binding.toolbarDivider.visible()
                    binding.clMfToolbar.apply {
                        setBackgroundColor(ContextCompat.getColor(this@MutualFundMainActivity, R.color.white_color))
                        elevation = 0f
                        translationZ = 0f
                    }
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_new_toolbar)
                    binding.mfToolbar.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white_color
                        )
                    )
                }

                R.id.MFCapitalGainDetailsFragment ->{
                    hideBottomNav()
                    showCustomizedToolbar(
                        isBlackStyle = true
                        )
                }
                // Home removes any re-KYC banner and refreshes the investor name, credit details
                // and KYC warning icons.
                R.id.MFHomeFragment -> {
                    removeComposeView()
                    setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    showBottomNav()
                    showCustomizedToolbar(
                        getString(R.string.mf_home_bn_title),
                        isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  false
                    )
                    doVoltCustomerCreditDetailAPICall()
                    // Runs after showCustomizedToolbar, whose non-black style path also sets the
                    // selector drawables, so the drawables and padding set here are the ones that
                    // remain.
                    doCheckForKYCOrRegistrationPendingUsers()
                }

                R.id.MFSchemeSearchFragment -> {
                    // With no arguments or no such key this is false, so the search screen then
                    // hides the bottom bar and shows only a titled toolbar.
                    val showAppBar = args?.getBoolean("showAppBar") ?: false
                    if (showAppBar) {
                        showBottomNav()
                        showCustomizedToolbar(
                            isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  false
                        )
                    } else {
                        showCustomizedToolbar(isBlackStyle =  false)
                        hideBottomNav()
                    }
                }

                R.id.MFInvestmentBasketFragment -> {
                    // The cart's investor name takes precedence, and the basket investor name is
                    // used only when the cart gives null. The black style set next makes the
                    // selector not clickable.
                    val investorName =
                        viewModel.getCartInvestorName() ?: viewModel.getInvestorNameForInvestmentBasket()
                    binding.tvInvestorSelection.text = investorName

                    showCustomizedToolbar(
                        getString(R.string.mf_investment_basket),
                        isBlackStyle =  true,
                        hideCartIcon =  true,
                        hideInvestorSelection =  false
                    )
                    hideBottomNav()
                }

                R.id.MFPortfolioFragment -> {
                    // Only portfolio, home and investor changes trigger the re-KYC banner check.
                    checkForReKYCShowBanner()
                    setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    showBottomNav()
                    showCustomizedToolbar(
                        getString(R.string.mf_portfolio),
                        isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  false
                    )
                }

                R.id.MFPendingAuthFragment -> {
                    showCustomizedToolbar(
                        getString(R.string.mf_pending_auth),
                        isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  false
                    )
                    setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    hideBottomNav()
                }

                R.id.MFInvestmentConfirmationFragment -> {
                    val investorName =
                        viewModel.getCartInvestorName() ?: viewModel.getInvestorNameForInvestmentBasket()
                    binding.tvInvestorSelection.text = investorName
                    showCustomizedToolbar(
                        getString(R.string.mf_confirmation),
                        isBlackStyle =  true,
                        hideCartIcon =  true,
                        hideInvestorSelection =  false
                    )
                    hideBottomNav()
                }

                R.id.MFPendingPaymentFragment -> {
                    setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    showCustomizedToolbar(
                        getString(R.string.mf_pending_payment),
                        isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  true
                    )
                    hideBottomNav()
                }

                R.id.TransactionFragment -> {
                    showBottomNav()
                    showCustomizedToolbar(
                        getString(R.string.mf_transactions),
                        isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  false
                    )
                    setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                }

                R.id.MFRecentTransactionFragment -> {
                    setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    showCustomizedToolbar(
                        getString(R.string.mf_recent_transactions),
                        isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  true
                    )
                    hideBottomNav()
                }

                R.id.otpFragment -> {
                    setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    showBottomNav()
                    showCustomizedToolbar(
                        getString(R.string.mf_portfolio),
                        isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  true
                    )
                }

                R.id.MFSystematicPlanContainerFragment -> {
                    // The "showAppBar" argument is read as coming from the dashboard. When coming
                    // from the dashboard, the bottom bar is shown. When coming from the check-SIP
                    // path, bottom bar visibility is left as the previous destination set it. In
                    // any other case only the bottom bar is hidden and the toolbar keeps its reset
                    // default style.
                    val isFromDashboard = args?.getBoolean("showAppBar") ?: false
                    val isFromCheckSIP = args?.getBoolean("isFromCheckSIP") ?: false
                    if (isFromDashboard) {
                        showBottomNav()
                        showCustomizedToolbar(
                            getString(R.string.mf_systematic_plans_title),
                            isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  false
                        )
                        setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    } else if (isFromCheckSIP) {
                        showCustomizedToolbar(
                            getString(R.string.mf_systematic_plans_title),
                            isBlackStyle =  false, hideCartIcon =  false, hideInvestorSelection =  false
                        )
                        setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                    } else {
                        hideBottomNav()
                    }
                }

                R.id.MFSwitchFragment-> {
                    hideBottomNav()
                    showCustomizedToolbar(
                        isBlackStyle = true
                    )
                }
                R.id.MFSwitchConfrimationFragment->{
                    hideBottomNav()
                    showCustomizedToolbar(
                        isBlackStyle = true
                    )
                }

                else -> {
                    // Any destination not listed above hides the bottom bar and uses the black
                    // style with the destination label as title.
                    hideBottomNav()
                    showCustomizedToolbar(
                        isBlackStyle = true
                    )
                }
            }
        }

        // With a reselect listener set, tapping the already selected tab calls only this empty
        // listener, so the current screen is not navigated again.
        navView.setOnItemReselectedListener { }
        binding.ivBack.setOnClickListener {
            // Calls the superclass back handling directly, skipping onSupportNavigateUp's exit
            // animation and keyboard hiding.
            super.onBackPressed()
        }
        // Deferred to a later message on the UI thread, after onCreate has returned. The deep link
        // is handled before the shortcut, so when both are present the shortcut's tab selection is
        // applied last.
        navView.post {
            val shortcutData = intent.getStringExtra("keyShortcutId")
            handleDeeplink()
            shortcutData?.let {
                when (it) {
                    "exploreShortCut" -> navController.navigate(
                        MFPortfolioContainerFragmentDirections.actionPortfolioToIncludeInExplore(
                            MFHomeEntry.Explore
                        ), navOptions {
                            popUpTo(R.id.portfolio) {
                                inclusive = false
                            }
                        })

                    "currentSipShortCut" -> {
                        navView.selectedItemId = R.id.include_in_current_sip
                        // Removes the extra from the activity's intent so later reads of
                        // keyShortcutId find nothing.
                        intent.removeExtra("keyShortcutId")
                    }

                    "portfolioSipShortCut" -> {
                        navView.selectedItemId = R.id.portfolio
                        intent.removeExtra("keyShortcutId")
                    }

                    "InvestIn" -> {
                        navView.selectedItemId = R.id.include_in_home
                        intent.removeExtra("keyShortcutId")
                    }

                    else -> {
                        // Any unknown shortcut id selects the home tab.
                        navView.selectedItemId = R.id.include_in_home
                    }
                }
            }
        }


    }

    /**
     * Reads the mf_data extra and picks a bottom bar tab. The first matching branch wins. Example:
     * a scheme-listing link with arguments selects home, and one without arguments selects
     * explore. That is why the argument check must come before the plain segment check. A missing
     * extra does nothing.
     */
    private fun handleDeeplink() {
        val data = intent.extras?.getString("mf_data")
        if (data != null) {
            when {
                data.contains("user/mf/invest") -> {
                    binding.mutualfundBottomNav.selectedItemId = R.id.include_in_home
                }

                AppLinkAction.hasArgs(AppLinkAction.getURIFromString(data))
                        && AppLinkAction.hasSegment(
                    AppLinkAction.getURIFromString(data),
                    "scheme-listing"
                ) -> {
                    binding.mutualfundBottomNav.selectedItemId =
                        R.id.include_in_home
                }

                AppLinkAction.hasSegment(
                    AppLinkAction.getURIFromString(data),
                    "scheme-listing"
                ) -> {
                    binding.mutualfundBottomNav.selectedItemId = R.id.include_in_explore
                }

                data.contains("user/mf/systematic-plans") -> binding.mutualfundBottomNav.selectedItemId =
                    R.id.include_in_current_sip

                data.contains("user/mf/scheme-detail") -> binding.mutualfundBottomNav.selectedItemId =
                    R.id.include_in_home

                // Both recent transaction and pending payment links open the same recent
                // transaction tab.
                data.contains("user/mf/recent-transactions") || data.contains("user/mf/pending-payments") ->
                    binding.mutualfundBottomNav.selectedItemId = R.id.mf_recent_transaction
            }
        }
    }

    /**
     * Restores the light-blue background on both the toolbar container and the toolbar, plus an
     * elevation of 5.
     */
    private fun setDefaultToolBarStyle() {
        binding.clMfToolbar.apply {
            setBackgroundColor(ContextCompat.getColor(this@MutualFundMainActivity, R.color.bg_light_blue))
            elevation = 5f
            translationZ = 5f
        }
        binding.mfToolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.bg_light_blue
            )
        )
    }

    private fun hideBottomNav() {
        // The logo is hidden together with the bar; showBottomNav only makes the bar visible
        // again.
        binding.mutualfundBottomNav.visibility = View.GONE
        binding.ivFiLogo.visibility = View.GONE
    }

    private fun showBottomNav() {
        binding.mutualfundBottomNav.visibility = View.VISIBLE
    }

    /**
     * Up navigation is treated as back, followed by a slide-out-right exit animation and hiding of
     * the keyboard for the focused view, if there is one.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_right)
        currentFocus?.let {
            hideKeyboard(it)
        }
        return false
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the given view; flags 0 means no special hide conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens the holding profile picker. The flag is true on the portfolio, transaction and
     * systematic plan tabs, and it is passed both to the sheet and to getSelectedHoldingProfile.
     * When a profile is picked with isSelected true, the switch goes through without a warning
     * only if a current selection exists and the cart already belongs to the picked profile id;
     * otherwise the change needs confirmation. When isSelected is false, the switch is applied
     * directly with the last argument true.
     */
    fun onHoldingProfileNameClick() {
        val isPortfolioOrTransaction =
            getCurrentTab() == MutualFundMainViewModel.Portfolio || getCurrentTab() == MutualFundMainViewModel.Transaction || getCurrentTab() == MutualFundMainViewModel.SystemPlans
        val bottomSheet =
            MFHomeHoldingProfileFragment.newInstance(true, isPortfolioOrTransaction)
        bottomSheet.show(supportFragmentManager, MFHomeHoldingProfileFragment.TAG)
        bottomSheet.setCallback { holdingProfile, isSelected ->
            val tab = getCurrentTab()

            if (isSelected) {
                viewModel.getSelectedHoldingProfile(isPortfolioOrTransaction)?.let { data ->
                    if (viewModel.getMfCartObject()?.holdingProfileId == holdingProfile.holdingProfileId)
                        viewModel.setSelectedHoldingProfile(
                            holdingProfile,
                            tab,
                            false
                        )
                    else
                        showBackConfirmationDialog(holdingProfile, tab)

                } ?: run {
                    showBackConfirmationDialog(holdingProfile, tab)
                }

            } else {
                viewModel.setSelectedHoldingProfile(
                    holdingProfile,
                    tab,
                    true
                )
            }

        }
        // Sent when the picker opens, not when a profile is chosen.
        MFAnalytics.sendInvestorDropDownEvent()
    }

    private fun showBackConfirmationDialog(
        holdingProfile: MFHoldingProfile,
        tab: MutualFundMainViewModel.ChangeInvestor
    ) {
        // The check stops a second confirmation sheet from stacking when one is already added.
        if (!MFUtils.isBottomSheetAdded(supportFragmentManager, MFConfirmationBottomSheet.TAG)) {

            val confirmationDialog = MFConfirmationBottomSheet.newInstance(
                R.string.warning_title,
                R.string.mf_change_investor_message,
                R.string.mf_proceed,
                R.string.mf_cancel
            )
            // Only AGREE applies the new profile; any other status leaves the current profile
            // unchanged.
            confirmationDialog.setCallback { status ->
                if (status == DialogConfirmationStatus.AGREE) {
                    viewModel.setSelectedHoldingProfile(
                        holdingProfile,
                        tab,
                        true
                    )
                }
            }
            confirmationDialog.show(supportFragmentManager, MFConfirmationBottomSheet.TAG)
        }
    }

    private fun observeLiveData() {
        observeHoldingProfile()
    }


    private fun observeHoldingProfile() {
        // Each emission makes the selector clickable again, including after a black style set it
        // to false. It then refreshes its drawables if the profile list has loaded.
        viewModel.selectedHoldingProfile.observe(this@MutualFundMainActivity) {
            binding.tvInvestorSelection.isClickable = true
            viewModel.mfListOfHoldingProfileData.value?.let {
                setDrawableVisibility(it)
            }
        }
    }

    private fun observeInvestorChange() {
        // A false emission is ignored; true refreshes the name, the re-KYC banner check and the
        // credit details for the new investor.
        viewModel.isInvestorChange.observe(this@MutualFundMainActivity) { isInvestorChanged ->
            if (isInvestorChanged) {
                setInvestorName(viewModel.getInvestorName(getCurrentTab()))
                checkForReKYCShowBanner()
                doVoltCustomerCreditDetailAPICall()
            }
        }
    }

    private fun doVoltCustomerCreditDetailAPICall() {
        // Reads the selection with false, not the tab-based flag. No request is made when there is
        // no selection or its id is null.
        viewModel.getSelectedHoldingProfile(false)?.holdingProfileId?.let {
            viewModel.fetchVoltCustomerCreditDetails(it)
        }
    }

    private fun observeIsActionNeeded() {
        viewModel.isActionNeeded.observe(this) { count ->
            setBadge(binding.mutualfundBottomNav, count)
        }
    }

    private fun setBadge(bottomNavigationView: BottomNavigationView, count: Int) {
        val badge = bottomNavigationView.getOrCreateBadge(R.id.mf_recent_transaction)
        // The badge on the recent transaction item is hidden for zero or negative counts, but the
        // number is still written. Example: 3 shows a badge with 3, and 0 hides it.
        badge.isVisible = count > 0
        badge.number = count
    }

    private fun observeLetsTalk() {
        // lifecycleScope collection runs until the activity is destroyed, including while it is
        // stopped. A null value leaves the animation as it is, and any gender other than Male uses
        // the female head.
        lifecycleScope.launch {
            viewModel.letsTalkData.collect { letsTalk ->
                if (letsTalk != null) {
                    with(binding.letsTalkLottieAnimation) {
                        visible()
                        if (letsTalk.gender == MFLetsTalkGender.Male) {
                            setAnimation(getString(R.string.lets_talk_male_head))
                        } else {
                            setAnimation(getString(R.string.lets_talk_female_head))
                        }
                        playAnimation()
                    }
                }
            }
        }
    }

    internal fun redirectToOnboardingFlow() {
        navController.safeNavigate(
            MFPortfolioContainerFragmentDirections.actionMFPortfolioFragmentToReKyc()
        )
    }

    // Observer for cart items
    val observer = Observer<List<MFCartItem>> { cartItems_ ->
        if (cartItems_.isEmpty()) {
            // An empty list clears and hides the count; otherwise the list size is shown. Example:
            // two items show "2".
            hideCartItems()
        } else {
            showCartItems(cartItems_.size)
        }
    }

    private fun hideCartItems() {
        // The empty text written here is what showCustomizedToolbar checks to decide whether to
        // show the count again.
        binding.ilCartCount.gone()
        binding.tvCartCount.text = ""
    }

    /**
     * The count text is updated even on the basket screen, so a later showCustomizedToolbar call
     * with the cart icon enabled can reveal it from the non-empty text.
     */
    private fun showCartItems(count: Int) {
        // The cart count badge stays hidden while the basket itself is shown
        if ((navController.currentDestination as FragmentNavigator.Destination).className !=
            "com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketFragment"
        ) {
            binding.ilCartCount.visible()
        }
        binding.tvCartCount.text = count.toString()
    }

    internal fun removeComposeView() {
        // Detaches the banner from whatever parent holds it. With no banner, only the field is
        // reset.
        newComposeView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        newComposeView = null
    }

    private fun addComposeViewForReKYCBanner() {
        // Removing first keeps at most one banner attached.
        removeComposeView()
        // The banner is full width with height wrapping its content. It is added as the root's
        // last child, so it is drawn above the other children. Dismissing it removes it, and the
        // update action opens the re-KYC flow.
        newComposeView = ComposeView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                ShowAlertDialog(
                    onDismiss = { removeComposeView() },
                    updateReKYCNow = { redirectToOnboardingFlow() }
                )
            }
        }
        (binding.root as ViewGroup).addView(newComposeView)
        // Marked as shown as soon as it is added, so checkForReKYCShowBanner will not add it again
        // even if the user never dismisses it.
        viewModel.updateBannerAsShown()
    }

    private fun checkForReKYCShowBanner() {
        // The banner needs both a re-KYC status and no earlier showing.
        if (viewModel.checkForReKYCStatus() && !viewModel.checkISBannerShownAlready()) {
            addComposeViewForReKYCBanner()
        }
    }

    override fun triggerLetsTalk() {
        // Lets callers of the interface open the same flow as tapping the animation.
        letsTalkPopUp()
    }

    fun letsTalkPopUp() {
        // The animation is paused and hidden before LetsTalkActivity starts. It comes back only
        // through the result callback on RESULT_OK.
        binding.letsTalkLottieAnimation.pauseAnimation()

        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent("let's_talk", "fiassist_icon_click")
        )
        binding.letsTalkLottieAnimation.gone()
        val intent = Intent(this, LetsTalkActivity::class.java)
        startActivityForResult.launch(intent)
    }

    /**
     * The page name is always reported as "mf_portfolio", whatever screen calls this.
     */
    internal fun triggerCleverTapButtonClickEvent(buttonName: String, buttonText: String) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                buttonText = buttonText,
                buttonName = buttonName,
                pageName = "mf_portfolio"
            )
        )

    }

    // Listener for BottomNavigationView item selection
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Only the explore and portfolio items navigate here, each through the direction named in
        // its branch. Any other item is left alone but still returns true, which marks it
        // selected.
        when (item.itemId) {
            R.id.include_in_explore -> {
                navController.safeNavigate(
                    MFHomeFragmentDirections.actionMFHomeFragmentToMFPortfolioFragment()
                )

            }

            R.id.portfolio -> {
                navController.safeNavigate(
                    MFHomeFragmentDirections.actionMFHomeFragmentToIncludeInExplore(
                        MFHomeEntry.MFHome,
                        "home"
                    )
                )
            }
        }
        return true
    }

    fun showCustomizedToolbar(
        title: String = navController.currentDestination?.label.toString(),
        isBlackStyle: Boolean,
        hideCartIcon: Boolean = false,
        hideInvestorSelection: Boolean = true
    ) {
        // Every call swaps the system toolbar for the custom one, hides the divider and sets an
        // elevation of 5; callers that want a flat toolbar change these afterwards.
        binding.flMfToolbar.apply {
            elevation = 5f
            translationZ = 5f
        }
        binding.mfToolbar.gone()
        binding.clCustomToolbar.visible()
        binding.toolbarDivider.gone()
        binding.tvTitle.text = title
        if (hideInvestorSelection.not()) {
            MFUtils.viewVisible(listOf(binding.llInvestor, binding.tvInvestorSelection))
            // Padding here is in raw pixels, not dp: 5 px top and bottom with the investor line,
            // 20 px without it.
            binding.tvTitle.setPadding(0, 5, 0, 5)

            binding.tvInvestorSelection.apply {
                // The black style gives fixed text, no drawables, padding of 10/4/30/4 dp and no
                // click. The other style rebuilds drawables from the profile list and is
                // clickable.
                if (isBlackStyle) {
                    setTextAppearance(R.style.blackStyleTvInvestorSelection)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    setPadding(
                        MFUtils.dpToPx(10, context),
                        MFUtils.dpToPx(4, context),
                        MFUtils.dpToPx(30, context),
                        MFUtils.dpToPx(4, context)
                    )
                    isClickable = false
                } else {
                    setTextAppearance(R.style.styleTvInvestorSelection)
                    viewModel.mfListOfHoldingProfileData.value?.let {
                        setDrawableVisibility(it)
                    }
                    isClickable = true
                }

            }

        } else {
            binding.tvTitle.setPadding(0, 20, 0, 20)
            MFUtils.viewGone(listOf(binding.llInvestor, binding.tvInvestorSelection))
        }
        if (hideCartIcon) {
            MFUtils.viewGone(listOf(binding.ivBriefCase, binding.ilCartCount, binding.tvCartCount))
        } else {
            MFUtils.viewVisible(listOf(binding.ivBriefCase))
            // The text is empty only after hideCartItems, so a non-empty text means the cart has
            // items.
            if (binding.tvCartCount.text != "") {
                MFUtils.viewVisible(listOf(binding.ilCartCount, binding.tvCartCount))
            }
        }
    }

    fun setInvestorName(investorName: String) {
        // Only the text changes; drawables and click state are left to setDrawableVisibility and
        // showCustomizedToolbar.
        binding.tvInvestorSelection.text = "$investorName  "
    }

    private fun getCurrentTab(): MutualFundMainViewModel.ChangeInvestor {
        // Maps the selected bottom bar item to a view model tab. Unknown ids, including the
        // explore item, fall back to Portfolio.
        return when (binding.mutualfundBottomNav.selectedItemId) {
            R.id.portfolio -> {
                MutualFundMainViewModel.Portfolio
            }

            R.id.mf_recent_transaction -> {
                MutualFundMainViewModel.Transaction
            }

            R.id.include_in_home -> {
                MutualFundMainViewModel.InvestIn
            }

            R.id.include_in_current_sip -> {
                MutualFundMainViewModel.SystemPlans
            }

            else -> {
                MutualFundMainViewModel.Portfolio
            }
        }
    }

    /**
     * Always resets the text style. The click listener, drawables and padding are set only when
     * there is more than one profile; with zero or one profile they keep whatever they had before.
     * The warning icon is added when the account action list has any registration-pending or
     * KYC-rejected user.
     */
    private fun setDrawableVisibility(_listOfHoldingProfiles: List<MFHoldingProfile>) {
        with(binding) {
            tvInvestorSelection.setTextAppearance(R.style.styleTvInvestorSelection)
            if (_listOfHoldingProfiles.size > 1) {
                tvInvestorSelection.setOnClickListener {
                    // The check stops a second picker from opening on repeated taps.
                    if (!MFUtils.isBottomSheetAdded(supportFragmentManager, MFHomeHoldingProfileFragment.TAG)) {
                        onHoldingProfileNameClick()
                    }
                }
                viewModel.getAccountActionItemsList().apply {
                    if (registerationPendingUsers.isNotEmpty() || kycRejectedUsers.isNotEmpty()) {
                        if (_listOfHoldingProfiles.size != 1) {
                            tvInvestorSelection.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_registeration_warning,
                                0,
                                R.drawable.ic_down_chevron,
                                0
                            )
                        }
                    } else {
                        if (_listOfHoldingProfiles.size != 1) {
                            tvInvestorSelection.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_down_chevron,
                                0
                            )
                        }
                    }
                }

                // Padding of 30/4/10/4 dp leaves room on the left for the warning icon, unlike the
                // black style's wider right padding.
                tvInvestorSelection.setPadding(
                    MFUtils.dpToPx(30, tvInvestorSelection.context),
                    MFUtils.dpToPx(4, tvInvestorSelection.context),
                    MFUtils.dpToPx(10, tvInvestorSelection.context),
                    MFUtils.dpToPx(4, tvInvestorSelection.context),
                )
                tvInvestorSelection.compoundDrawablePadding = MFUtils.dpToPx(5, tvInvestorSelection.context)

            }
        }
    }

    private fun setOnClickListener() {
        // The briefcase uses a debounced click, so quick repeated taps do not push the investment
        // screen more than once.
        binding.ivBriefCase.setOnClickWithDebounce {
            navController.navigate(R.id.action_global_to_include_in_investment)
        }
        binding.letsTalkLottieAnimation.setOnClickListener {
            letsTalkPopUp()
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. On RESULT_OK the animation is shown at 50sdp width with the head
     * matching the current let's-talk gender; null data uses the female head. Other result codes
     * leave it hidden.
     */
    private val startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                with(binding.letsTalkLottieAnimation) {
                    visible()

                    //updating the width of lottie
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen._50sdp)
                    val letsTalkData = viewModel.letsTalkData.value
                    if (letsTalkData?.gender == MFLetsTalkGender.Male) {
                        setAnimation(getString(R.string.lets_talk_male_head))
                    } else {
                        setAnimation(getString(R.string.lets_talk_female_head))
                    }
                    playAnimation()

                }
            }
        }

    /**
     * Falls back to the default FirebaseRemoteConfig instance when the firebaseRemoteConfig
     * property is null.
     */
    fun getFirebaseConfig(): FirebaseRemoteConfig = firebaseRemoteConfig ?: FirebaseRemoteConfig.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before initView, which reads its views.
        binding = ActivityMutualfundMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFirebaseConfig()
        initView()
        // Observers are attached before the fetch calls below. initCartItems receives the cart
        // observer, which onDestroy removes again.
        observeLiveData()
        observeInvestorChange()
        observeIsActionNeeded()
        observeLetsTalk()
        viewModel.fetchHoldingProfiles()
        viewModel.initCartItems(observer)
        viewModel.fetchLookUPAPIForPortfolioSIPS()
        viewModel.fetchLetsTalkApi()
        setOnClickListener()

    }

    /**
     * Uses the individual action item list, whereas setDrawableVisibility uses the account list.
     * Drawables change only when the profile count is not 1, but the padding is always applied.
     * Example: three profiles with one KYC-rejected user show the warning on the left and the
     * chevron on the right.
     */
    private fun doCheckForKYCOrRegistrationPendingUsers() {
        val tvInvestorSelection = binding.tvInvestorSelection
        viewModel.getIndividualActionItemList().apply {
            if (kycRejectedUsers.isNotEmpty() || registerationPendingUsers.isNotEmpty()) {
                if (viewModel.getHoldingProfiles().size != 1) {
                    tvInvestorSelection.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_registeration_warning,
                        0,
                        R.drawable.ic_down_chevron,
                        0
                    )
                }
            } else {
                if (viewModel.getHoldingProfiles().size != 1) {
                    tvInvestorSelection.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_down_chevron,
                        0
                    )
                }
            }
        }
        tvInvestorSelection.setPadding(
            MFUtils.dpToPx(30, tvInvestorSelection.context),
            MFUtils.dpToPx(4, tvInvestorSelection.context),
            MFUtils.dpToPx(10, tvInvestorSelection.context),
            MFUtils.dpToPx(4, tvInvestorSelection.context),
        )
        tvInvestorSelection.compoundDrawablePadding = MFUtils.dpToPx(5, tvInvestorSelection.context)
    }

    override fun onDestroy() {
        // The view model outlives a configuration change, so the observer, which captures this
        // activity's binding, is removed here.
        viewModel.removeObserver(observer)
        newComposeView = null
        super.onDestroy()
    }

    /**
     * Sets the animation's bottom margin to the given value in pixels and zeroes the other
     * margins. Reassigning layoutParams makes the view lay out again with the new margin.
     */
    override fun onFragmentLoaded(value: Int) {
        val params =
            binding.letsTalkLottieAnimation.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, 0, 0, value)
        binding.letsTalkLottieAnimation.layoutParams = params
    }

}
