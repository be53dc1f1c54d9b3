/*
 * Hosts the signed-in dashboard. onCreate applies the theme, inflates the drawer layout and ties
 * the toolbar to the nav controller, with FINewDashboardFragment as the only top-level
 * destination. It then wires the drawer header and the view-model observers, starts the presenter
 * load and replays launch extras. The presenter's onDashboardLoaded callback starts the view
 * model's holding-profile fetch, and view-model events open product screens, pass customer details
 * to configureVoltSDK or move to re-KYC. The investor-selection overlay is the one piece of view
 * state kept across calls.
 */
package com.elsavo.dashboard.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.accountaggregator.dashboard.ui.screens.AccountAggregatorActivity
import com.elsavo.bankdetails.presentation.fragment.BankDetailsActivity
import com.elsavo.dashboard.DashboardPresenter
import com.elsavo.dashboard.OptionListener
import com.elsavo.dashboard.ThemeSelectedListener
import com.elsavo.dashboard.model.Equity
import com.elsavo.dashboard.model.FD
import com.elsavo.dashboard.model.Gold
import com.elsavo.dashboard.model.MF
import com.elsavo.dashboard.BO.DashboardGson
import com.elsavo.dashboard.nominee.NomineeWebViewActivity
import com.elsavo.dashboard.nominee.view.NomineeActivity
import com.elsavo.dashboard.view.adapter.StockTickerAdapter
import com.elsavo.dashboard.view.fragments.FINewDashboardFragmentDirections
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel
import com.elsavo.databinding.FiNewDashboardActivityBinding
import com.elsavo.databinding.HeaderNewDashboardBinding
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.ipo.IPONonActivatedClientActivity
import com.elsavo.general.WebViewActivity
import com.elsavo.gold.ui.GoldTransactionActivity
import com.elsavo.investment.fixeddeposit.FixedDepositViewActivity
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.notifications.view.NotificationActivity
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.scenes.insights.view.FIInSightsActivity
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.utils.configureVoltSDK
import com.elsavo.network.model.FIDataState
import com.elsavo.referral.view.FIReferralActivity
import com.elsavo.tools.ToolsActivity
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The screen every signed-in path opens: a drawer around the dashboard nav graph
 * (FINewDashboardFragment, settings, talk to advisor, re-KYC). Cards, drawer items and
 * notification extras open the product screens.
 */
@AndroidEntryPoint
class FIDashboardActivity : Hilt_FIDashboardActivity(), ThemeSelectedListener, OptionListener,
    DashboardPresenter.DashboardContract {

    /**
     * Created lazily by viewModels and scoped to this activity, so the drawer header, the
     * observers and the click handlers all share one instance.
     */
    internal val viewModel: FIDashboardViewModel by viewModels()

    private lateinit var binding: FiNewDashboardActivityBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * A single adapter for the activity's life: the header's list shows it, and the
     * stockTickerData observer refills it.
     */
    private val stockTickerAdapter = StockTickerAdapter()
    /**
     * The overlay currently on screen, or null when there is none. addComposeView replaces it and
     * removeComposeView clears it.
     */
    private var composeView: ComposeView? = null

    /**
     * Registered as property initializers because result launchers must be registered before the
     * activity reaches STARTED. handleIntentExtras uses this one for the IPO path.
     */
    private val ipoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ComponentDispatcher(18))
    /**
     * Used by both the drawer's nominee item and the nominee extra, so either route returns its
     * result the same way.
     */
    private val nomineeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ComponentDispatcher(19))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and inflation, so the chosen theme applies to every view
        // inflated below. changeTheme repeats it before recreate.
        setTheme()
        super.onCreate(savedInstanceState)
        // The content goes in as a view: AnnouncementActivity wraps it with its overlay
        binding = FiNewDashboardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBarDashboard.toolbarDashboard)
        // The cast throws ClassCastException unless the layout's nav_host_fragment_dashboard is a
        // NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_dashboard) as NavHostFragment
        navController = navHostFragment.navController
        // Because FINewDashboardFragment is the only top-level id and the drawer layout is passed,
        // the toolbar shows the drawer button there and an up arrow on every other destination.
        appBarConfiguration = AppBarConfiguration(
            setOf(R.id.FINewDashboardFragment), binding.drawerLayout, DefaultFalseProvider
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        setUpNavigationDrawer()
        observeViewModel()
        // the legacy dashboard (deposits, holding profiles) that the product screens read from DashboardData
        DashboardPresenter(WeakReference(this), this).loadDashboardData(0)
        // Only a fresh start replays the extras. After a rotation or changeTheme's recreate,
        // savedInstanceState is non-null, so the target screen is not opened again.
        if (savedInstanceState == null) handleIntentExtras(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A running instance handles every new intent, with no saved-state check, since each one
        // is a new request.
        handleIntentExtras(intent)
    }

    /**
     * At the top-level destination, navigateUp opens the drawer; elsewhere it pops. The superclass
     * is used only when the nav controller cannot navigate up.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    /** The toolbar's drawer (or up) button navigates up, which opens the drawer; BaseActivity would take it as back. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        item.itemId == android.R.id.home && onSupportNavigateUp() || super.onOptionsItemSelected(item)

    /** Back closes the drawer when it is open; otherwise it goes back as before. */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
        else super.onBackPressed()
    }

    private fun setUpNavigationDrawer() {
        // Uses the header already in the layout if there is one; otherwise inflates and adds it,
        // so the binding always receives a header view.
        val header = HeaderNewDashboardBinding.bind(binding.navViewDashboard.getHeaderView(0)
            ?: layoutInflater.inflate(R.layout.header_new_dashboard, binding.navViewDashboard, false)
                .also { binding.navViewDashboard.addHeaderView(it) })
        val preferences = Preferences.getInstance(this)
        header.userName = preferences.username
        header.isFiaApp = Utils.isFIAFlavor()
        header.viewModel = viewModel
        header.rvHeader.adapter = stockTickerAdapter
        header.rvHeader.addItemDecoration(StockTickerDividerDecoration(this))
        // Closes the drawer before routing the id. Returning true tells NavigationView to show the
        // item as selected.
        binding.navViewDashboard.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            onOptionClickListener(item.itemId)
            true
        }
    }

    private fun observeViewModel() {
        viewModel.stockTickerData.observe(this) { stockTickerAdapter.updateList(it) }
        // Opens the item only when getContentIfNotHandled yields a value; a null result does
        // nothing.
        viewModel.dashboardItemClicked.observe(this) { event ->
            event.getContentIfNotHandled()?.let { openDashboardItem(it) }
        }
        viewModel.melriNexCustomerDetails.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // Clears any investor-selection overlay before the details go to configureVoltSDK.
                removeComposeView()
                configureVoltSDK(this, it)
            }
        }
        viewModel.logoutResponse.observe(this, ObserverFunctionAdapter { LogoutResponseHandler(it as com.elsavo.dashboard.model.response.UserLogoutResponse) })
        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed.
        lifecycleScope.launch { ReKycStatusCollector(this@FIDashboardActivity)(this) }
        // Started after the ticker observer is registered, so the result is sure to reach the
        // adapter.
        viewModel.fetchStockTickerAPI()
    }

    /** A tapped card opens its product; "view all" of the insights opens the insights list. */
    private fun openDashboardItem(item: Any) {
        // Example: a Gold item resolves to GoldTransactionActivity. Any type not listed returns
        // without starting anything.
        val target = when (item) {
            is MF -> MutualFundMainActivity::class.java
            is Equity -> EquityActivity::class.java
            is Gold -> GoldTransactionActivity::class.java
            is FD -> FixedDepositViewActivity::class.java
            is FIBlogPostCategory -> FIInSightsActivity::class.java
            else -> return
        }
        startActivity(Intent(this, target))
    }

    /** Drawer items and the settings options (privacy) share one handler. */
    override fun onOptionClickListener(id: Int) {
        // An id with no branch is ignored, so new menu items do nothing until a branch is added
        // here.
        when (id) {
            R.id.nav_mutual_fund -> startActivity(Intent(this, MutualFundMainActivity::class.java))
            R.id.nav_equity -> startActivity(Intent(this, EquityActivity::class.java))
            R.id.nav_gold -> startActivity(Intent(this, GoldTransactionActivity::class.java))
            R.id.nav_fixed_deposit -> startActivity(Intent(this, FixedDepositViewActivity::class.java))
            R.id.nav_wealth -> startActivity(Intent(this, AccountAggregatorActivity::class.java).apply {
                putExtra("flowFrom", "wealth_dashboard")
                putExtra("investorId", viewModel.primaryInvestorID)
            })
            R.id.nav_loan -> showLoanInvestorSelection()
            R.id.nav_bank_details -> startActivity(Intent(this, BankDetailsActivity::class.java))
            // Goes through the launcher so its result arrives, while the nominee web screen is
            // started without a result.
            R.id.nav_nominee -> nomineeLauncher.launch(Intent(this, NomineeActivity::class.java))
            R.id.nav_nominee_web -> startActivity(Intent(this, NomineeWebViewActivity::class.java))
            R.id.nav_insights -> startActivity(Intent(this, FIInSightsActivity::class.java))
            R.id.nav_referral -> startActivity(Intent(this, FIReferralActivity::class.java))
            R.id.nav_tools -> startActivity(Intent(this, ToolsActivity::class.java))
            // the dashboard's actions start from its home screen, wherever the drawer was opened
            R.id.nav_talk_to_advisor -> navController.run {
                // Pops down to the home screen, keeping it because inclusive is false, then
                // follows one of its actions. Navigation resolves an action from the current
                // destination, so calling it from another screen would throw
                // IllegalArgumentException.
                popBackStack(R.id.FINewDashboardFragment, false)
                navigate(FINewDashboardFragmentDirections.actionFINewDashboardFragmentToTalkToAdvisorFragment(false))
            }
            R.id.nav_settings -> navController.run {
                popBackStack(R.id.FINewDashboardFragment, false)
                navigate(FINewDashboardFragmentDirections.actionFINewDashboardFragmentToSettingsFragment())
            }
            R.id.nav_reach_us -> startActivity(Intent(this, com.elsavo.dashboard.fia.ReachUsActivity::class.java))
            R.id.item_privacy -> startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("url", "https://www.elsavo.com/privacy-policy")
            })
            R.id.nav_logout -> showLogoutDialog()
        }
    }

    /** One Volt Money customer is fetched directly; several are offered in a sheet first. */
    private fun showLoanInvestorSelection() {
        // Example: an empty cache does nothing; one customer with a null investorId does nothing;
        // two customers open the selection overlay.
        val customers = viewModel.getMelriNexCustomerStatusCache()
        when {
            customers.size == 1 -> customers.first().investorId?.let { viewModel.fetchMelriNexCustomerDetails(it) }
            customers.size > 1 -> addComposeView(ComposeView(this).apply {
                setContent { InvestorSelectionSheetContent(customers, this@FIDashboardActivity)() }
            })
        }
    }

    private fun addComposeView(view: ComposeView) {
        // Keeps at most one overlay by removing the previous one before adding the new one.
        removeComposeView()
        composeView = view
        (binding.root as ViewGroup).addView(view)
    }

    internal fun removeComposeView() {
        // The safe cast covers a view that has already left its parent. The field is cleared
        // either way.
        composeView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        composeView = null
    }

    /** An investor whose re-KYC is pending is taken to the re-KYC screen once. */
    internal fun handleReKycState(state: FIDataState<MFRekycResponse>?) {
        // Navigates only on a Success whose data list is non-empty while home is showing. For
        // example, with settings open nothing happens, which also keeps the home-only action from
        // being used elsewhere.
        if (state is FIDataState.Success && state.data.data.isNotEmpty() &&
            navController.currentDestination?.id == R.id.FINewDashboardFragment
        ) {
            navController.navigate(
                FINewDashboardFragmentDirections.actionFINewDashboardFragmentToMFReKYCContainerFragment()
            )
        }
    }

    private fun showLogoutDialog() {
        // The logout request, the repository clear and doLogout all run only on the positive
        // button; cancel leaves the session as it was.
        AlertDialog.Builder(this)
            .setMessage(R.string.logout)
            .setPositiveButton(R.string.logout) { _, _ ->
                viewModel.userLogout()
                viewModel.clearRepository()
                doLogout()
            }
            .setNegativeButton(android.R.string.cancel, DialogClickListener(0))
            .show()
    }

    /** Extras set by NotificationActivity, DeepLinkAction, the launcher shortcuts and the sign-in paths. */
    private fun handleIntentExtras(intent: Intent?) {
        intent ?: return
        // The first matching branch wins. Example: an intent with both app_link and nominee set
        // opens only EquityActivity. A deep link whose type is not 12 falls through to the later
        // checks.
        when {
            intent.getBooleanExtra("notification_deep_link", false) &&
                intent.getIntExtra("notification_deep_type", 0) == 12 ->
                startActivity(Intent(this, EquityActivity::class.java))
            intent.getBooleanExtra("NotificationsList", false) ->
                startActivity(Intent(this, NotificationActivity::class.java).putExtras(intent))
            intent.getBooleanExtra("mf_app_link", false) ->
                startActivity(Intent(this, MutualFundMainActivity::class.java).putExtras(intent))
            intent.getBooleanExtra("app_link", false) ->
                startActivity(Intent(this, EquityActivity::class.java).putExtras(intent))
            // the IPO list: in Stocks for a client with an equity account, else the IPO flow of its own
            intent.getBooleanExtra("ipo", false) -> lifecycleScope.launch {
                // Launched in a coroutine so hasEquityAccount can suspend; clients with no equity
                // account get the separate IPO activity.
                ipoLauncher.launch(if (viewModel.hasEquityAccount()) EquityActivity.setIntent(this@FIDashboardActivity, "ipo", null, null)
                    else Intent(this@FIDashboardActivity, IPONonActivatedClientActivity::class.java))
            }
            intent.getBooleanExtra("nominee", false) ->
                nomineeLauncher.launch(Intent(this, NomineeActivity::class.java).putExtras(intent))
            // A missing extra gives null, which matches neither shortcut string, so the intent is
            // ignored.
            intent.getStringExtra("keyShortCutType") == "mutualFundShortType" ->
                startActivity(Intent(this, MutualFundMainActivity::class.java).putExtras(intent))
            intent.getStringExtra("keyShortCutType") == "equityFundShortType" ->
                startActivity(Intent(this, EquityActivity::class.java).putExtras(intent))
        }
    }

    override fun changeTheme() {
        // recreate rebuilds the activity with the new theme; since saved state then exists,
        // onCreate does not replay the launch extras.
        setTheme()
        recreate()
    }

    override fun onDashboardLoaded(
        isIas: Boolean,
        grandTotalList: ArrayList<DashboardGson.Product>,
        portfolioList: ArrayList<DashboardGson.Portfolio>
    ) {
        // The presenter's lists are not used here. The callback only triggers the view model's
        // fetch with the stored investor contact.
        viewModel.fetchHoldingProfileAndDashboardAPI(Preferences.getInstance(this).investorContact)
    }

    companion object {
        @JvmStatic
        fun cancelDialog(dialog: DialogInterface, which: Int) {
            // cancel rather than dismiss, so any cancel listener on the dialog also runs.
            dialog.cancel()
        }

        /** The IPO flow reports nothing back; the dashboard refreshes on resume. */
        @JvmStatic
        fun onIpoActivityResult(result: ActivityResult) {
        }

        /** The nominee flow reports nothing back; the dashboard refreshes on resume. */
        @JvmStatic
        fun onNomineeActivityResult(result: ActivityResult) {
        }
    }
}
