/*
 * Hosts the equity trading area: it binds the layout, wires the nav host to the toolbar and bottom
 * bar, and drives startup through the activity-scoped EquityViewModel. onCreate either runs an
 * auth login first (when TimerHandler.isRefreshToken is set) or requests the user profile
 * directly. A one-shot profile observer then handles app-link and shortcut extras, opens the web
 * socket and loads stock, FNO and CDS contract data, which is saved and handed to a visible
 * SearchFragment. Hosted fragments call back through the listener interfaces to open order,
 * pledge, chart and history sheets. The shared search view forwards query text to whichever
 * fragment is primary in the nav host, while failure codes, user statuses and banner flags become
 * error views and dialogs.
 */
package com.elsavo.equity.scenes

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import com.elsavo.OnboardActivity
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.model.FnoContracts
import com.elsavo.equity.scenes.search.SearchFragment
import com.elsavo.equity.scenes.watchlist.WatchListTabFragment
import com.elsavo.equity.utils.Utils
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.utils.CrashlyticsUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.fiadvisor.R
import com.elsavo.NavGraphDirections
import com.elsavo.abstracts.BaseActivity
import com.elsavo.databinding.ActivityDormantDialogBinding
import com.elsavo.databinding.ActivityEquityBinding
import com.elsavo.databinding.FnoBannerLayoutBinding
import com.elsavo.di.OBInjection
import com.elsavo.equity.scenes.chart.EQChartActivity
import com.elsavo.equity.scenes.common.capitalizeAddress
import com.elsavo.equity.scenes.common.capitalizeName
import com.elsavo.equity.scenes.common.dialog.ChartListener
import com.elsavo.equity.scenes.common.dialog.EQBottomSheetInterface
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.features.baskets.OnFragmentRedirection
import com.elsavo.equity.scenes.model.CDSContracts
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.more.AnnouncementListener
import com.elsavo.equity.scenes.more.MoreFragmentDirections
import com.elsavo.equity.scenes.order.FnoOrderFragment
import com.elsavo.equity.scenes.order.OrderFragment
import com.elsavo.equity.scenes.order.OrderInfo
import com.elsavo.equity.scenes.pledge.view.EQPledgeFragment
import com.elsavo.equity.scenes.pledge.view.EQPledgeHistoryFragment
import com.elsavo.equity.scenes.pledge.view.EQUnPledgeFragment
import com.elsavo.equity.scenes.portfolio.PortfolioFragment
import com.elsavo.equity.scenes.portfolio.PortfolioFragmentArgs
import com.elsavo.equity.scenes.portfolio.PortfolioHoldingsFragment
import com.elsavo.equity.scenes.portfolio.PortfolioPositionFragment
import com.elsavo.equity.scenes.portfolio.TransactionHistoryFragment
import com.elsavo.equity.scenes.profile.ProfileFragment
import com.elsavo.equity.scenes.profile.ProfileListener
import com.elsavo.equity.scenes.search.SearchListener
import com.elsavo.equity.scenes.transaction.TransactionFragmentArgs
import com.elsavo.equity.scenes.transaction.TransactionOrderFragment
import com.elsavo.equity.scenes.transaction.TransactionTradeFragment
import com.elsavo.equity.service.common.TimerHandler
import com.elsavo.equity.service.model.DormantDialogModel
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQUserStatus
import com.elsavo.equity.service.network.EquityViewModel
import com.elsavo.equity.service.network.request.EQSymbolInfoRequest
import com.elsavo.equity.service.network.request.EQSymbolsInfo
import com.elsavo.equity.utils.EquityConstant
import com.elsavo.equity.utils.SimpleSearchView
import com.elsavo.mutualfund.scenes.announcement.model.EQAnnouncementBannerType
import com.elsavo.mutualfund.scenes.announcement.view.AnnouncementActivity
import com.elsavo.mutualfund.services.model.Advisor
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.scenes.gone
import com.elsavo.scenes.hideKeyboard
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.Preferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch


/**
 * Implements the fragments' listener interfaces so that sheets, the chart screen and tab switches
 * are all started from here. Callbacks that touch fragments or show dialogs mostly check
 * Utils.isFinished first, so they do nothing once the activity is finishing.
 */
class EquityActivity : AnnouncementActivity(), EQBottomSheetInterface, SearchListener,
    AnnouncementListener, ProfileListener, ChartListener, OnFragmentRedirection {
    /**
     * The ObjectRef lets the IO block and the later main-thread step share one result slot. It
     * starts with a null element and is only set when filtering succeeds. On OutOfMemoryError or
     * any other exception, a main-thread handler is called and the element stays null. Nothing is
     * then saved, and nothing is handed to the search screen.
     */
    private suspend fun parseFnoDataInBackground(
        parsedFnoData: Ref.ObjectRef<String>,
        fnoDataString: String,
        fnoContracts: FnoContracts
    ) {
        // Filtering the whole contracts string can be large work, so it runs off the main thread.
        withContext(Dispatchers.IO) {
            try {
                parsedFnoData.element = Utils.filterOutFnoDataAndEmbedInSearchFile(fnoDataString)
            } catch (e: OutOfMemoryError) {
                // The handlers update the UI, so the call hops back to Main from inside the IO
                // block.
                withContext(Dispatchers.Main) {
                    observeLiveDataFnoLowMemory()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    observeLiveDataFnoException()
                }
            }
            // The ETag and the contracts file are only written together, after a successful parse.
            // A failed parse therefore records neither.
            parsedFnoData.element?.let {
                EquityPrefWrapper.setFNOETag(fnoContracts.fnoETag)
                Utils.saveFNOContracts(this@EquityActivity, it)
            }
        }
        // After withContext returns, the code is back on the caller's dispatcher, which is Main
        // when launched from handleFnoContracts. This makes the fragment lookup below run on the
        // UI thread.
        if (!Utils.isFinished(this@EquityActivity)) {
            try {
                (getCurrentFragment() as? SearchFragment)?.let { fragment ->
                    parsedFnoData.element?.let {
                        // Only a SearchFragment that is currently the primary destination receives
                        // the parsed contracts. Other screens read them later from the saved file.
                        fragment.setFNOContracts(it)

                    }
                }
            } catch (e: IllegalStateException) {
                // Fragment access can throw while the activity is changing state. Such errors are
                // logged as handled and not rethrown, so parsing never crashes the screen.
                CrashlyticsUtils.logHandledException(e)
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }

        }
    }

    /**
     * On Success, the activity opens OnboardActivity with the PostLogin and IsRekyc extras and
     * finishes itself, so the user does not return here with Back. Error shows a snackbar and
     * Loading shows progress. Any other state is ignored.
     */
    private fun handleProfileStatus(profileStatusStateWrapper: FIDataState<ProfileStatusData>) {
        when (profileStatusStateWrapper) {
            is FIDataState.Success -> {
                hideProgress()
                val intent = Intent(this@EquityActivity, OnboardActivity::class.java).apply {
                    putExtra("PostLogin", true)
                    putExtra("IsRekyc", true)
                }
                startActivity(intent)
                finish()

            }

            is FIDataState.Error -> {
                hideProgress()
                Utils.showSnackBar(this, equityBinding.root, profileStatusStateWrapper.error.errorMessage())
            }

            is FIDataState.Loading -> {
                showProgress()
            }

            else -> {}
        }
    }

    /**
     * collect never returns while the flow is active, which is why onCreate launches this in its
     * own coroutine. On Success, the list's contents are replaced rather than appended, so
     * repeated emissions do not pile up duplicate offices.
     */
    private suspend fun observeEqAddress() {
        eqViewModel.eqAddress.collect { fiState ->
            when(fiState){
                is FIDataState.Success ->{
                    officeAddressList.clear()
                    // handleUserStatus reads this list for the offline-submitted case and uses
                    // only its first entry.
                    officeAddressList.addAll(fiState.data)
                }
                is FIDataState.Error -> {
                    hideProgress()
                    Utils.showSnackBar(this@EquityActivity, equityBinding.root, fiState.error.errorMessage())
                }
                is FIDataState.Loading -> {
                    showProgress()
                }

                else -> {}
            }

        }
    }

    /**
     * isLoading mirrors the registration response: it is true only between a Loading state and the
     * next Success or Error.
     */
    private fun handleOBProductInvestorInfo(productInvestorInfoState: FIDataState<OBProductInvestorInfoResponse>) {
        when(productInvestorInfoState){
            is FIDataState.Success ->{
                // Falls back to the first investor when none is selected
                val investor = eqViewModel.selectedInvestor() ?: eqViewModel.equityInvestorsList[0]
                // Success of this call triggers the next step, loading the initial onboarding
                // data. It passes the access token, the chosen investor's id, the Equity product
                // value and a lookup request that the view model builds.
                eqViewModel.fetchOBInitialAPIs(
                    xFIAccessToken = eqViewModel.fiAccessToken(),
                    investorId = investor.investorId.toString(),
                    productType = FIProductNew.Equity.value,
                    fiLookUpRequest = FILookUpRequest(eqViewModel.getLookupRequest()),
                    action = null
                )
                hideProgress()
                isLoading = false
            }
            is FIDataState.Error ->{
                isLoading =false
                hideProgress()
                Utils.showSnackBar(this@EquityActivity, equityBinding.root, productInvestorInfoState.error.errorMessage())
            }
            is FIDataState.Loading ->{
                isLoading =true
                showProgress()
            }

            else -> {}
        }
    }

    private fun renameWatchListTabTitle(fragment: Fragment, position : Int, newTitle : String) {
        (fragment as WatchListTabFragment).updateWatchListName(newTitle, position)
    }

    /**
     * Assigned in setupActionBarWithNavigationController during onCreate. Any navigation before
     * that call would hit an uninitialised lateinit.
     */
    private lateinit var navController: NavController

    /**
     * Set first thing in onCreate. The order callback and showFullErrorView check isInitialized
     * because they can run at times when that is not guaranteed.
     */
    private lateinit var equityBinding: ActivityEquityBinding

    var isLoading = false

    /**
     * Holds the order from the last chart selection, so a buy or sell chosen on the chart screen
     * can reopen the order sheet with it.
     */
    private var orderObj: OrderInfo? = null

    /**
     * Created lazily through ViewModelProvider with the repository factory, so it is scoped to
     * this activity and survives configuration changes. It is internal so that same-module code
     * can reach it.
     */
    internal val eqViewModel: EquityViewModel by lazy {
        ViewModelProvider(
            this,
            EquityViewModel.provideFactory(
                OBInjection.getEquityRepository(),
                this
            )
        )[EquityViewModel::class.java]
    }

    /**
     * Filled by observeEqAddress and cleared in onDestroy. It is public, and handleUserStatus
     * receives it as a parameter.
     */
    val officeAddressList = mutableListOf<FIReachUsResponse>()

    /**
     * Registered as a field initializer, which satisfies the rule that activity-result launchers
     * must be registered before the activity is started. The result's chartAction extra picks the
     * buy or sell label for orderObj before the order sheet opens.
     */
    private val startChartActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val buySellAction = result.data?.getIntExtra("chartAction", 0)
        // buySellAction is null only when the result carries no intent data. In that case no order
        // sheet is opened.
        if (buySellAction != null) {
            // 20 is the buy action returned by the chart screen
            orderObj?.transactionType = getString(if (buySellAction == ModalBottomSheetDialog.ACTION_BUY) R.string.eq_buy else R.string.eq_sell)
            // The chart path supplies no exchange, transaction type or quantity. The order sheet
            // therefore gets an empty exchange and nulls.
            orderObj?.let { onBuySell(buySellAction, it, "", null, null) }
        }
    }

    /**
     * Maps an app-link path segment to a bottom tab and, for most segments, a further destination.
     * The tab is selected before navigating, so the More graph is current when a More-only
     * direction runs. Any unknown segment lands on the watchlist. For example, "baskets" with
     * query "abc" selects More and then navigates to moreToBasket("abc").
     */
    private fun callAction(lastPathSegment: String, appLinkQuery: String?) {
        when (lastPathSegment) {
            "recommendations" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.more_navigation
                navController.safeNavigate(MoreFragmentDirections.moreToRecommendations())
            }

            "valuationcalculator" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.more_navigation
                navController.safeNavigate(MoreFragmentDirections.moreToValuationCalculator())
            }

            "dashboard" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.watchlist_navigation
            }

            "fnochain" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.more_navigation
                navController.safeNavigate(MoreFragmentDirections.moreToFnochain())
            }

            "baskets" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.more_navigation
                // A blank or null query opens the baskets screen without an argument.
                if (!appLinkQuery.isNullOrBlank()) {
                    navController.safeNavigate(MoreFragmentDirections.moreToBasket(appLinkQuery))
                } else {
                    navController.safeNavigate(MoreFragmentDirections.moreToBasket())
                }
            }

            "profile" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.profile_navigation
            }

            "features" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.more_navigation
                navController.safeNavigate(MoreFragmentDirections.moreToFeature())
            }

            "ipo" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.more_navigation
                navController.safeNavigate(MoreFragmentDirections.actionMoreFragmentToEquityIPOContainerFragment(false)
                )
            }

            "portfolio" -> {
                if (!appLinkQuery.isNullOrBlank()) {
                    // With a query, the activity navigates straight to the portfolio destination
                    // with PortfolioFragmentArgs instead of selecting the tab, so the argument
                    // reaches the fragment.
                    navController.navigate(
                        R.id.portfolio_navigation,
                        PortfolioFragmentArgs(appLinkQuery).toBundle()
                    )
                } else {
                    equityBinding.llBottomBar.selectedItemId = R.id.portfolio_navigation
                }
            }

            "spancalculator" -> {
                equityBinding.llBottomBar.selectedItemId = R.id.more_navigation
                navController.safeNavigate(MoreFragmentDirections.moreToSpanCalculator())
            }

            "transactions" -> {
                if (!appLinkQuery.isNullOrBlank()) {
                    // Same pattern as portfolio: a query is passed through
                    // TransactionFragmentArgs, and an empty query just selects the tab.
                    navController.navigate(
                        R.id.transaction_navigation,
                        TransactionFragmentArgs(appLinkQuery).toBundle()
                    )
                } else {
                    equityBinding.llBottomBar.selectedItemId = R.id.transaction_navigation
                }
            }

            else -> {
                equityBinding.llBottomBar.selectedItemId = R.id.watchlist_navigation
            }
        }
    }

    private fun callAppLinkAction(pathSegment: String?, appLinkQuery: String?) {
        // A link with no path segment is treated like an unknown one and opens the watchlist tab.
        pathSegment?.let { callAction(it, appLinkQuery) } ?: run {
            equityBinding.llBottomBar.selectedItemId = R.id.watchlist_navigation
        }
    }

    private fun checkPOAStatus() {
        // The TPIN banner is shown only when all three conditions in getPOAStatus hold.
        if (getPOAStatus()) {
            showBanner(
                EQAnnouncementBannerType.TpinBannerType
            )
        }
    }

    /**
     * True when the view model reports no POA, its holdings-count check is true, and
     * Utils.isSameDay is false. For example, a user without POA who has holdings sees the banner,
     * unless Utils.isSameDay is true.
     */
    private fun getPOAStatus(): Boolean = (!eqViewModel.getPOAStatus() && eqViewModel.getHoldingsCount() && !Utils.isSameDay())

    /**
     * The badge sits on the More tab. A count of zero removes it entirely, and any other count
     * creates or reuses it and shows that number.
     */
    private fun setBadge(count: Int) {
        if (count == 0) {
            equityBinding.llBottomBar.removeBadge(R.id.more_navigation)
        } else {
            equityBinding.llBottomBar.getOrCreateBadge(R.id.more_navigation).apply {
                this.number = count
                this.isVisible = true
                this.verticalOffset = 8
                backgroundColor = ContextCompat.getColor(this@EquityActivity, R.color.eq_new_blue)
                this.badgeTextColor = ContextCompat.getColor(this@EquityActivity, R.color.white)
            }
        }
    }

    private fun observeCDSLiveData(){
        // Each emission is handled by handleCdsContracts, which may start a background save.
        eqViewModel.cdsContractsLiveData().observe(this) {
            handleCdsContracts(it)
        }
    }

    /**
     * An empty data string does nothing. The "no space" value is a marker meaning storage is low:
     * it shows a snackbar and stops. Any other string is processed in a new Main-dispatcher
     * coroutine.
     */
    private fun handleCdsContracts(cdsContracts: CDSContracts) {
        var cdsData: String? = null
        val cdsString = cdsContracts.cdsDataString
        if (cdsString.isNotEmpty()) {
            if (cdsString == "no space") {
                showSnackBar(getString(R.string.eq_device_low_memory))
                return
            }
            CoroutineScope(Dispatchers.Main).launch {
                observeCDSLiveDataSave(Ref.ObjectRef<String>(), cdsString, cdsContracts)
            }
        }
    }

    override fun showIndexChart(exchange: String) {
        // Create the intent using the getIntent method from EQChartActivity
        val intent = EQChartActivity.getIntent(this, exchange)
        // The result comes back through startChartActivity, which acts on whatever orderObj holds
        // at that time.
        startChartActivity.launch(intent)
    }

    override fun showAuthBanner() {
        // Shows the terms, MTF, segment and TPIN banners as checkTermsAndConditionsAuthorization
        // decides.
        checkTermsAndConditionsAuthorization()
    }

    override fun setSearchHint(hint: String) {
        equityBinding.searchView.setHint(hint)
    }

    override fun showSearch() {
        // Opening the view alone does not change screens. The navigation afterwards puts
        // SearchFragment on top so that typed text reaches it.
        equityBinding.searchView.showSearch()
        launchSearchFragment()
    }

    private fun launchSearchFragment() {
        navController.safeNavigate(NavGraphDirections.equityToSearch())
    }

    override fun showPortfolioSearch() {
        // Only the search view opens here, with no navigation. Text then goes to the current
        // portfolio fragment through the query listener.
        equityBinding.searchView.showSearch()
    }

    fun enableClose(isWatchList: Boolean) {
        equityBinding.searchView.setWatchList(isWatchList)
    }

    fun checkSearchView() {
        // Closes the search view only if it is open. Otherwise it does nothing.
        if (equityBinding.searchView.isSearchOpen) equityBinding.searchView.onBackPressed()
    }

    override fun onUnPledgeSelection(portfolio: Portfolio, pledgeCallback: (String, String) -> Unit) {
        // Each call builds a fresh sheet. The pledge callback is set on the instance right after
        // show, and the sheet reports back through that callback.
        EQUnPledgeFragment.newInstance(portfolio).apply {
            show(supportFragmentManager, EQUnPledgeFragment.TAG)
            setCallback(pledgeCallback)
        }
    }

    override fun onPledgeSelection(portfolio: Portfolio, pledgeCallback: (String, String) -> Unit) {
        EQPledgeFragment.newInstance(portfolio).apply {
            show(supportFragmentManager, EQPledgeFragment.TAG)
            setCallback(pledgeCallback)
        }
    }

    override fun onPledgeHistorySelection(portfolio: Portfolio) {
        // A history sheet has no callback, unlike the pledge and unpledge sheets.
        EQPledgeHistoryFragment.newInstance(portfolio).apply {
            show(supportFragmentManager, EQPledgeHistoryFragment.TAG)
        }
    }

    override fun setAnnouncement(count: Int) {
        // Same badge as the announcement observer in observeLiveData, so both sources update the
        // More tab count.
        setBadge(count)
    }

    override fun onTransactionSelected() {
        // Selecting the tab drives the nav controller through the bottom-bar setup, so it also
        // navigates.
        equityBinding.llBottomBar.selectedItemId = R.id.transaction_navigation
    }

    override fun onTransactionHistory(
        symbol: String,
        scripCode: String,
        companyName: String
    ) {
        // A new instance is built on every call, but it is shown only when no fragment with the
        // same TAG exists. This prevents a second history sheet from stacking on the first.
        TransactionHistoryFragment.newInstance(symbol, scripCode, companyName).apply {
            supportFragmentManager.findFragmentByTag(TransactionHistoryFragment.TAG)?.let {
            } ?: this.show(supportFragmentManager, TransactionHistoryFragment.TAG)
        }
    }

    /**
     * Orders whose segment value is "NFO", or whose segment is EQSegment.Cds, use
     * FnoOrderFragment, which takes no exchange. All other segments use OrderFragment with the
     * selected exchange. In both cases, a completed order switches to the transactions tab.
     */
    override fun onBuySell(
        action: Int,
        dataObj: OrderInfo,
        selectedExchange: String,
        transactionType: String?,
        quantity: Int?,
    ) {
        if (!Utils.isFinished(this)) {
            if (dataObj.segment?.value == "NFO" || dataObj.segment == EQSegment.Cds) {
                FnoOrderFragment.newInstance(action, dataObj, transactionType, quantity).apply {
                    show(supportFragmentManager, FnoOrderFragment.TAG)
                    setCallback {
                        equityBinding.llBottomBar.selectedItemId = R.id.transaction_navigation
                    }
                }
            } else {
                OrderFragment.newInstance(
                    action,
                    dataObj,
                    selectedExchange,
                    transactionType,
                    quantity
                ).apply {
                    show(supportFragmentManager, OrderFragment.TAG)
                    this.setCallback {
                        // The callback can run after the sheet outlives the activity's setup, so
                        // the binding is checked before use. A missing binding is only logged.
                        if (this@EquityActivity::equityBinding.isInitialized && equityBinding.llBottomBar != null) {
                            equityBinding.llBottomBar.selectedItemId =
                                R.id.transaction_navigation
                        } else {
                            // Log the situation
                            CrashlyticsUtils.logHandledException(Throwable("equityBinding or llBottomBar is null"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same segment split as onBuySell. Here the order-book callback receives the sheet's
     * result instead of a tab switch.
     */
    override fun onModifyOrRepeat(action: Int, dataObj: OrderInfo, orderCallback: (String) -> Unit) {
        if (!Utils.isFinished(this)) {
            if (dataObj.segment?.value == "NFO" || dataObj.segment == EQSegment.Cds) {
                FnoOrderFragment.newInstance(action, dataObj, null, null).apply {
                    this.show(supportFragmentManager, FnoOrderFragment.TAG)
                    this.setOrderBookCallback(orderCallback)
                }

            } else {
                OrderFragment.newInstance(action, dataObj).apply {
                    this.show(supportFragmentManager, OrderFragment.TAG)
                    this.setOrderBookCallback(orderCallback)
                }
            }
        }
    }

    override fun onConvertToPosition(
        positionConversionMap: Map<String, Any>,
        positionCallback: (String) -> Unit
    ) {
        // Each call attaches a new observer for this conversion. The emitted value is not
        // inspected: every emission shows the success dialog and calls back with an empty string.
        eqViewModel.getPositionConversion(positionConversionMap).observe(this) { _ ->
            Utils.showBuySellOrderSuccessDialog(this, getString(R.string.order_conversion_success))
            positionCallback("")
        }
    }

    override fun onStartSIPSelection(
        symbol: String,
        exchange: String,
        isin: String,
    ) {
        // Builds a single-symbol request from the symbol, ISIN and exchange, and opens the stock
        // SIP creation screen.
        navController.safeNavigate(NavGraphDirections.equityToCreateStockSip(
                EQSymbolInfoRequest(
                    listOf(
                        EQSymbolsInfo(symbol, isin, exchange)
                    )
                ),
            )
        )
    }

    override fun refreshCDS() {
        // The view model decides whether a reload is needed. New data arrives through the CDS
        // observer.
        eqViewModel.loadCDSContractsIfNeeded()
    }

    override fun refreshFno() {
        eqViewModel.loadFNOContractsIfNeeded()
    }

    override fun refreshScreen() {
        // Only ProfileFragment is refreshed. Any other current screen is left untouched.
        if (!Utils.isFinished(this)) {
            getCurrentFragment()?.let { fragment ->
                if (fragment is ProfileFragment) {
                    fragment.refreshProfileDetails()
                }
            }
        }
    }

    fun renameWatchListTab(selected: Int?, title: String?) {
        // Renames the tab only when the current destination is a WatchListTabFragment and both
        // position and title are non-null.
        supportFragmentManager.findFragmentById(R.id.nav_eq_fragment)?.let { navHostFragment ->
            navHostFragment.childFragmentManager.primaryNavigationFragment?.let { currentFragment ->
                if (currentFragment is WatchListTabFragment) {
                    ifNotNull(selected, title) { position, name ->
                        currentFragment.updateWatchListName(name, position)
                    }
                }
            }
        }
    }

    /**
     * Builds a DormantDialogModel for four statuses, and every other status shows nothing. Only
     * Dormant and KycInProgress get an action for the dialog button. Dormant shows progress and
     * then immediately invokes a registration handler built with the view model and this activity.
     * KycInProgress passes its handler object itself as the action.
     */
    fun handleUserStatus(
        eqUserStatus: EQUserStatus,
        context: Context,
        viewModel: EquityViewModel,
        officeAddressList: List<FIReachUsResponse>
    ) {
        val model = when (eqUserStatus) {
            EQUserStatus.Dormant -> DormantDialogModel(
                R.drawable.ic_re_kyc,
                context.getString(R.string.account_reactivation),
                context.getString(R.string.account_reactivation_proceed_msg_one),
                context.getString(R.string.account_reactivation_proceed_msg_two),
                context.getString(R.string.eq_proceed)
            )

            EQUserStatus.KycInProgress -> DormantDialogModel(
                R.drawable.ic_re_kyc,
                context.getString(R.string.account_reactivation),
                context.getString(R.string.account_reactivation_continue_msg_one),
                context.getString(R.string.account_reactivation_continue_msg_two),
                context.getString(R.string.eq_continue)
            )

            EQUserStatus.KycOnlineSubmitted -> DormantDialogModel(
                R.drawable.ic_re_kyc,
                context.getString(R.string.account_reactivation),
                context.getString(R.string.account_reactivation_okay_msg),
                null,
                context.getString(R.string.eq_okay)
            )

            EQUserStatus.KycOfflineSubmitted -> {
                // Only the first office is used. An empty list gives an empty address text, but
                // the dialog is still shown.
                val officeAddress = officeAddressList.firstOrNull()
                val title = context.getString(R.string.account_reactivation_form_title)
                val message = context.getString(R.string.account_reactivation_form_msg_one)
                // When both parts exist, the text is the capitalized name, then a new line, then
                // the capitalized address. A missing part is simply left out.
                val addressText = StringBuilder().apply {
                    officeAddress?.name?.let { name ->
                        append(name.capitalizeName())
                        append(context.getString(R.string.new_line))
                    }
                    officeAddress?.address?.let { address ->
                        append(address.capitalizeAddress())
                    }
                }.toString()
                DormantDialogModel(R.drawable.ic_re_kyc_completed, title, message, addressText)
            }

            else -> null
        }
        if (model != null) {
            val onAction: (() -> Unit)? = when (eqUserStatus) {
                EQUserStatus.Dormant -> {
                    {
                        showProgress()
                        // The handler is constructed and called in one step when the user presses
                        // the button.
                        HandleUserStatusInitiateRegistration(viewModel, this)()
                    }
                }

                EQUserStatus.KycInProgress -> {
                    HandleUserStatusFetchOBInitialApis(viewModel)
                }

                else -> null
            }
            showDormantDialog(context, model, onAction)
        }
    }

    /**
     * For option symbols ending in "CE" or "PE", the chart search name becomes the companyName of
     * the matching contract in the saved FNO file, or stays the raw symbol when nothing matches.
     * If the file cannot be loaded, the method returns and no chart opens. Other symbols use the
     * symbol as is.
     */
    override fun onChartSelection(orderInfo: OrderInfo) {
        orderObj = orderInfo
        var searchName = orderInfo.symbol
        if (orderInfo.symbol.endsWith("CE") || orderInfo.symbol.endsWith("PE")) {
            // Each option chart request reloads and reprocesses the whole saved contracts file.
            searchName = Utils.loadFNOContractFromFile(this)?.let { fnoData ->
                Utils.processFNOContracts(fnoData, this).filter { file ->
                    file.symbolName.endsWith("CE") || file.symbolName.endsWith("PE")
                }.find { file ->
                    file.symbolName == orderInfo.symbol
                }.let { fNOContractDescription ->
                    fNOContractDescription?.companyName ?: searchName
                }
            } ?: return
        }

        // orderObj was just set to orderInfo, so this block always runs. The segment value falls
        // back to an empty string when it is null.
        orderObj?.let { ordObj ->
            val intent = EQChartActivity.getIntent(
                this,
                searchName,
                ordObj.exchange, ordObj.scripCode, ordObj.segment?.value ?: ""
            )
            startChartActivity.launch(intent)
        }
    }

    /**
     * The order of steps matters. The binding is inflated before setContentView. The nav
     * controller is set up before listeners that navigate. Observers and flow collectors are
     * attached before the profile or auth request, so its result is not missed. Each flow gets its
     * own coroutine because collect suspends.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        equityBinding = ActivityEquityBinding.inflate(layoutInflater)
        setContentView(equityBinding.root)
        mAnalyticsMngr?.trackScreen(this, BaseActivity.TAG)
        // Clearing the saved watchlist name and the banner flag gives every new launch of this
        // screen a fresh start.
        EquityPrefWrapper.clearWatchListName()
        EquityConstant.isBannerShown = false
        setupActionBarWithNavigationController()
        initListeners()
        observeLiveData()
        eqViewModel.fetchEQAddress()
        lifecycleScope.launch {
            eqViewModel.profileStatus.collectLatest { profileStatus ->
                handleProfileStatus(profileStatus)
            }
        }
        lifecycleScope.launch {
            eqViewModel.eqRegRes.collectLatest { handleOBProductInvestorInfo(it) }
        }
        lifecycleScope.launch {
            observeEqAddress()
        }
        setNavigationListener()
        setSearchListener()
        // When a token refresh is due, login runs first and fetches the profile itself. Otherwise
        // the profile is requested directly.
        if (TimerHandler.isRefreshToken) {
            doEquityAuthLogin()
        } else {
            getUserProfile()
        }
    }

    /**
     * With no connection, only the offline error view shows, and its retry button later calls
     * getUserProfile. After login, the timer is reset and then the e-margin type and profile are
     * requested.
     */
    private fun doEquityAuthLogin() {
        if (isInternetConnected()) {
            showProgress()
            eqViewModel.doAuthLogin().observe(this) {
                hideProgress()
                TimerHandler.reset()
                getEMarginProductType()
                getUserProfile()
            }
        } else {
            showErrorView(
                getString(R.string.eq_offline),
                getString(R.string.eq_no_internet)
            )
        }
    }

    private fun getUserProfile() {
        showProgress()
        // Progress is hidden by the profile observer in observeLiveData or by the failure
        // observer.
        eqViewModel.getUserProfile(isInternetConnected())
    }

    private fun getEMarginProductType() {
        eqViewModel.getEMarginType(isInternetConnected())
    }

    private fun isInternetConnected(): Boolean {
        return Utils.isInternetConnected(this)
    }

    /**
     * The retry button serves two uses. When showFullErrorView has set its text to the
     * go-dashboard label, it finishes the activity. Otherwise it hides both error layers and
     * requests the profile again.
     */
    private fun initListeners() {
        equityBinding.apply {
            includeViewFullScreen.tvErrorRetry.setOnClickListener {
                if (this.includeViewFullScreen.tvErrorRetry.text == getString(R.string.go_dashboard)) {
                    finish()
                } else {
                    this.includeErrorContainerMain.gone()
                    this.includeViewFullScreen.root.gone()
                    getUserProfile()
                }
            }
        }
    }

    private fun observeLiveData() {
        // The empty observer keeps the mediator active, since a MediatorLiveData only listens to
        // its sources while it has an active observer.
        eqViewModel.mediatorLiveData.observe(this) { }
        eqViewModel.watchListName.observe(this) { watchListNames ->
            getCurrentFragment()?.let { fragment ->
                if (fragment is WatchListTabFragment) fragment.loadWatchList(watchListNames.map { it.name })
            }
        }
        eqViewModel.snackBarError.observe(this) { errorDesc ->
            Utils.showSnackBar(this, equityBinding.root, errorDesc)
        }
        // A result replayed from before the activity was re-created finds no profile cached (the
        // old activity's clearData cleared it); it is skipped, and the observer stays attached for
        // the result of the load that onCreate starts. After the first handled emission, all
        // observers of userProfileData for this owner are removed, so later profile updates reach
        // nothing here.
        eqViewModel.getUserProfileData().observe(this) { isProfileLoaded ->
            if (eqViewModel.getUserProfile() == null) {
                return@observe
            }
            // The watchlist names are requested with the first investor's clientId, not the
            // selected one. With no investors, the request is skipped.
            hideProgress()
            eqViewModel.equityInvestorsList.firstOrNull()?.clientId?.let { clientId ->
                eqViewModel.fetchWatchListName(clientId)
            }
            // When the emitted flag is false, none of the loads below run, yet the observer is
            // still removed afterwards.
            if (isProfileLoaded) {
                // The app_link extra must be present and true. The path segment and optional query
                // come from the extras that setIntent or the caller put there.
                if (intent.hasExtra("app_link") && intent.getBooleanExtra("app_link", false)) {
                    callAppLinkAction(
                        intent.getStringExtra("last_path_segment"),
                        if (intent.hasExtra("query")) intent.getStringExtra("query") else null
                    )
                }
                if (intent.hasExtra("keyShortcutId") && intent.getStringExtra("keyShortcutId")
                        .equals("addCashShortCut")
                ) {
                    equityBinding.llBottomBar.selectedItemId = R.id.profile_navigation
                }
                // Stock data and announcements always load. FNO and CDS contracts load only for
                // segments the user supports.
                eqViewModel.initWebSocket(true)
                eqViewModel.loadEquityStocksIfNeeded()
                if (eqViewModel.isFNOSegmentSupported()) {
                    eqViewModel.loadFNOContractsIfNeeded()
                }
                if (eqViewModel.isCDSSegmentSupported()) {
                    eqViewModel.loadCDSContractsIfNeeded()
                }
                eqViewModel.loadEquityAnnouncementData()
            }
            eqViewModel.getUserProfileData().removeObservers(this)
        }
        // An empty stock list is ignored. Otherwise the list is saved to storage first and then
        // pushed to a visible SearchFragment.
        eqViewModel.equityStocksLiveData.observe(this) { equityStocks ->
            if (equityStocks.isNotEmpty()) {
                Utils.saveEquityStocks(this, equityStocks)
                if (!Utils.isFinished(this)) {
                    getCurrentFragment()?.let { currentFragment ->
                        if (currentFragment is SearchFragment) {
                            currentFragment.setEquityStocks(equityStocks)
                        }
                    }
                }
            }
        }

        // Each true emission shows the FNO banner. Pressing its OK button then starts the
        // dormant-account check.
        eqViewModel.isFno().observe(this) { result ->
            if (result) {
                showFnoBanner()
            }
        }
        eqViewModel.isDormant.observe(this) { advisor ->
            advisor?.let { showDormantBanner(it) }
        }

        // The office list is passed as it stands at this moment. If addresses have not arrived
        // yet, the offline-submitted dialog shows no address.
        eqViewModel.investorStatusLiveData.observe(this) { userStatus ->
            handleUserStatus(userStatus, this, eqViewModel, officeAddressList)
        }
        eqViewModel.fnoContractsLiveData().observe(this) { fnoContracts ->
            handleFnoContracts(fnoContracts)
        }
        eqViewModel.announcementsLiveData.observe(this) { count ->
            setBadge(count)
        }

        eqViewModel.failureLiveData.observe(this) { failureResponse ->
            hideProgress()

            // Known codes get dedicated error views. Code 13 shows the server description with an
            // empty title, so the retry button is hidden.
            when (failureResponse.code) {
                // no account available
                12 ->
                    showErrorView(
                        getString(R.string.no_account_available),
                        getString(R.string.you_don_not_have_any_account_available)
                    )

                13 -> {
                    showErrorView(
                        "",
                        failureResponse.desc
                    )
                }

                // back office error
                504 -> {
                    showFullErrorView(
                        failureResponse.desc
                    )
                }

                // network not available
                12163 -> {
                    showErrorView(
                        getString(R.string.eq_offline),
                        getString(R.string.eq_no_internet)
                    )
                }

                else -> {
                    // Any other code shows a snackbar, using the generic message when
                    // Utils.getFailureMessage returns null.
                    var failureMsg = Utils.getFailureMessage(failureResponse)
                    if (failureMsg == null) {
                        failureMsg = getString(R.string.eq_something_went_wrong)
                    }
                    showSnackBar(failureMsg)
                }
            }
        }

        // The empty observer only keeps the SIP list LiveData active.
        eqViewModel.getStockSIPList().observe(this) { }

        observeCDSLiveData()
    }

    /**
     * Mirrors handleCdsContracts. An empty string is ignored, and the "no space" marker shows the
     * low-memory snackbar. Parsing and saving run in parseFnoDataInBackground.
     */
    private fun handleFnoContracts(fnoContracts: FnoContracts) {
        var fnoData: String? = null
        val fnoString = fnoContracts.fnoDataString
        if (fnoString.isNotEmpty()) {
            if (fnoString == "no space") {
                showSnackBar(getString(R.string.eq_device_low_memory))
                return
            }
            CoroutineScope(Dispatchers.Main).launch {
                parseFnoDataInBackground(Ref.ObjectRef<String>(), fnoString, fnoContracts)
            }
        }
    }

    /** Animation on top of bottom bar navigation*/
    private fun startAnimation(
        llBottomBar: BottomNavigationView,
        toAlpha: Float,
        duration: Long,
        visibility: Int
    ) {
        // The visibility is applied only when the fade ends. The callers use alpha 0 over 100 ms
        // to hide the bar and a zero duration to show it again at once.
        llBottomBar.animate().alpha(toAlpha).setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    equityBinding.llBottomBar.visibility = visibility
                }
            })
    }

    /**
     * Showing the dialog records the dormant date first. The days-to-dormant count comes from the
     * selected investor and is written only when it is positive, so zero or null leaves the
     * layout's default text. The dialog cannot be dismissed by tapping outside, only through the
     * back icon.
     */
    private fun showDormantBanner(advisor: Advisor) {
        val builder = AlertDialog.Builder(this)
        val dialogBinding = ActivityDormantDialogBinding.inflate(LayoutInflater.from(this))

        EquityPrefWrapper.saveDormantDate()
        val dialog = builder.create()
        dialog.setView(dialogBinding.root)
        dialogBinding.ivBack.setOnClickListener { onDormantDismissClick(dialog, it) }

        val userProfile = eqViewModel.getUserProfile()
        if (userProfile != null) {
            // With a null equityInvestors list, investor is null and the days text is left as is.
            val investor = userProfile.equityInvestors?.get(userProfile.selectedInvestorIndex)
            val noDays = investor?.daysToDormant?.toInt()
            if (noDays != null && noDays > 0) {
                dialogBinding.noDays.text = noDays.toString()
            }
        }

        val phone = advisor.mobile
        val email = advisor.email
        val name = advisor.advisorName

        // A transparent window background lets the layout draw its own shape without the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.apply {
            listOf(this.name, call, mail).forEach { it.visible() }

            this.name.text = name
            call.text = phone
            mail.text = email

            call.setOnClickListener { onDormantCallClick(phone, it) }
            mail.setOnClickListener { onDormantMailClick(email, it) }
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun onDormantCallClick(phone: String?, it: View) {
        // ACTION_DIAL only opens the dialer with the number filled in; it never places the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        try {
            // A device with no dialer throws ActivityNotFoundException, which is logged instead of
            // crashing.
            startActivity(intent)
        } catch (exp: ActivityNotFoundException) {
            CrashlyticsUtils.logHandledException(exp)
        }
    }

    private fun onDormantMailClick(email: String?, it: View) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        startActivity(intent)
    }

    private fun onDormantDismissClick(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    /**
     * The description is HTML converted with fromHtml and then toString, so it shows as plain text
     * without list markers. The text view scrolls for long content. The banner preference is set
     * right after showing, whatever the user does next.
     */
    private fun showFnoBanner() {
        val builder = AlertDialog.Builder(this).create()
        val dialogBinding = FnoBannerLayoutBinding.inflate(LayoutInflater.from(this))
        val description = """
    <ol>
        <li>As per SEBI guidelines, investors are expected to make informed decisions based on their own due diligence and risk appetite while trading in derivatives segment.</li>
        <li>1.9 out of 10 individual traders in equity Futures and Options Segment, incurred net losses.</li>
        <li>2.On an average, loss makers registered net trading loss close to ₹ 50,000.</li>
        <li>3.Over and above the net trading losses incurred, loss makers expended an additional 28% of net trading losses as transaction costs.</li>
        <li>4.Those making net trading profits, incurred between 15% to 50% of such profits as transaction cost.</li>
    </ol>
"""
        dialogBinding.tvDescription.text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString()
        dialogBinding.tvDescription.movementMethod = ScrollingMovementMethod()
        builder.setView(dialogBinding.root.rootView)
        dialogBinding.tvOk.setOnClickListener { onFnoBannerOkClick(builder, it) }
        builder.apply {
            setCanceledOnTouchOutside(false)
            show()
        }
        Preferences.getInstance(this).setFNOBanner(true)
    }

    private fun onFnoBannerOkClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        // The dormant-account check starts only after this banner is acknowledged.
        eqViewModel.checkForDormantAccount()
    }

    private fun getCurrentFragment(): Fragment? {
        // The nav host marks its current destination as the primary navigation fragment, so this
        // returns the visible screen, or null before the host exists.
        return supportFragmentManager.findFragmentById(R.id.nav_eq_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
    }

    // error view for Back office
    fun showFullErrorView(desc: String?) {
        // Setting the retry label to the go-dashboard text makes the retry listener finish the
        // activity instead of reloading. A null or empty description uses the default back-office
        // title.
        if (this::equityBinding.isInitialized) {
            equityBinding.apply {
                // view full screen error layout
                includeViewFullScreen.apply {
                    ivErrorImage.setImageResource(R.drawable.ic_failure)
                    tvErrorRetry.visible()
                    tvErrorRetry.text = getString(R.string.go_dashboard)
                    tvErrorTitle.text =
                        if (desc.isNullOrEmpty()) getString(R.string.eq_back_office_error) else desc
                    tvErrorDesc.text = null
                    root.visible()
                }
                includeErrorContainerMain.visible()
            }
        }
    }

    private fun showErrorView(title: String, desc: String?) {
        // Only the offline title keeps a retry button. All other titles hide it, so those errors
        // can be left only with Back.
        if (title == getString(R.string.eq_offline)) {
            equityBinding.includeViewFullScreen.apply {
                ivErrorImage.setImageResource(R.drawable.ic_offline)
                tvErrorRetry.visible()
            }
        } else {
            equityBinding.includeViewFullScreen.apply {
                ivErrorImage.setImageResource(R.drawable.ic_failure)
                tvErrorRetry.gone()
            }
        }
        equityBinding.includeViewFullScreen.tvErrorTitle.text = title
        // A null description keeps whatever text an earlier error left in the view.
        if (desc != null) {
            equityBinding.includeViewFullScreen.tvErrorDesc.text = desc
        }
        equityBinding.includeErrorContainerMain.apply {
            visible()
        }
        equityBinding.includeViewFullScreen.root.visible()
    }

    private fun checkTermsAndConditionsAuthorization() {
        // Nothing happens while the terms data is null. When its status is "NEW" (any case), the
        // segment banner always shows, and the MTF banner shows as well for the 1004 id. The TPIN
        // check runs whenever terms data exists.
        eqViewModel.equityTermsAndCondition?.let { termsAndCondition ->
            if (termsAndCondition.status.equals("NEW", true)) {
                // 1004 is the MTF product
                if (termsAndCondition.id == "1004") {
                    showBanner(
                        EQAnnouncementBannerType.MtfBannerType
                    )
                }
                showBanner(
                    EQAnnouncementBannerType.SegmentBannerType
                )
            }
            checkPOAStatus()
        }
    }

    private fun showSnackBar(msg: String) {
        Utils.showSnackBar(this, equityBinding.equityParent, msg)
    }

    /**Bottom bar navigation with Equity Activity*/
    private fun setupActionBarWithNavigationController() {
        // The unchecked cast throws if the container does not hold a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_eq_fragment) as NavHostFragment
        navController = navHostFragment.navController

        setSupportActionBar(equityBinding.llToolbar)
        // With an empty set of top-level destinations, no destination counts as top level, so the
        // action bar shows an Up button on every destination.
        val appBarConfiguration = AppBarConfiguration(emptySet())
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        val bottomNavigationView = equityBinding.llBottomBar
        // After this call, setting llBottomBar.selectedItemId anywhere in the class also navigates
        // to that tab's destination.
        bottomNavigationView.setupWithNavController(navController)
    }

    /**Animation on top of bottom bar navigation */
    private fun setNavigationListener() {
        // The IPO order, DDPI web view and the two stock SIP screens fade the bottom bar out.
        // Search leaves it as is. Every other destination closes an open search view and shows the
        // bar at once.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.equityIPOOrderFragment, R.id.ddpiWebViewFragment, R.id.EQStockSIPConfrimationFragment, R.id.EQCreateStockSIPFragment -> {
                    startAnimation(equityBinding.llBottomBar, 0F, 100, View.GONE)
                }

                R.id.searchFragment -> {

                }

                else -> {
                    checkSearchVisible()
                    startAnimation(equityBinding.llBottomBar, 1F, 0, View.VISIBLE)
                }
            }
        }
    }

    private fun checkSearchVisible() {
        if (equityBinding.searchView.isSearchOpen) {
            equityBinding.searchView.closeSearch()
        }
    }

    private fun setSearchListener() {
        // Every text change goes to the current fragment if it is one of five searchable types.
        // Other screens ignore the text, and returning false leaves the search view's default
        // handling in place.
        equityBinding.searchView.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                if (!Utils.isFinished(this@EquityActivity)) {
                    this@EquityActivity.supportFragmentManager.findFragmentById(R.id.nav_eq_fragment)
                        ?.let { navHostFragment ->
                            navHostFragment.childFragmentManager.primaryNavigationFragment?.let { currentFragment ->
                                when (currentFragment) {
                                    is SearchFragment -> {
                                        currentFragment.doSearch(newText)
                                    }

                                    is PortfolioHoldingsFragment -> {
                                        currentFragment.doSearch(newText)
                                    }

                                    is PortfolioPositionFragment -> {
                                        currentFragment.doSearch(newText)
                                    }

                                    is TransactionOrderFragment -> {
                                        currentFragment.doSearch(newText)

                                    }

                                    is TransactionTradeFragment -> {
                                        currentFragment.doSearch(newText)
                                    }

                                    else -> {}
                                }
                            }
                        }
                }
                return false
            }

            override fun onQueryTextSubmit(query: String) = false

            override fun onQueryTextCleared(): Boolean = false
        })
    }

    override fun onBackPressed() {
        when {
            // When search is open, the search view model is cleared first, then the view is
            // closed, and then the normal back step runs.
            equityBinding.searchView.isSearchOpen -> {
                getCurrentFragment()?.let { currentFragment ->
                    if (currentFragment is SearchFragment) {
                        (currentFragment).clearViewModel()
                    }
                }
                equityBinding.searchView.onBackPressed()
                onBackPressedDispatcher.onBackPressed()
            }

            equityBinding.includeErrorContainerMain.isVisible() -> {
                // The error layer is hidden and then the regular back step runs, so one press does
                // both.
                equityBinding.includeErrorContainerMain.gone()
                onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                currentFocus?.let { currentView ->
                    currentView.hideKeyboard(this)
                }
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onDDPISelection() {
        getPortfolioPositionFragment()?.getPortfolioPositionFragment()?.let {
            it.checkDDPIStatus()
        }
    }

    private fun getPortfolioPositionFragment(): PortfolioFragment? {
        // The safe casts make this return null when the host or the current screen is of another
        // type.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_eq_fragment) as? NavHostFragment
        return (navHostFragment?.childFragmentManager?.primaryNavigationFragment as? PortfolioFragment)
    }

    override fun onDestroy() {
        // clearData runs while the view model is still reachable, before super.onDestroy. The
        // office list is cleared afterwards.
        eqViewModel.clearData()
        super.onDestroy()
        officeAddressList.clear()
    }

    companion object {
        const val ACTIVE = "ACTIVE"
        /**
         * Builds the launch intent for this activity according to type. "shortCut" stores the
         * shortcut id, and "APPLINK" copies all extras from the given intent. "ipo" marks the
         * intent as an app link whose path segment and query are both "ipo", so callAction opens
         * the IPO screen. "ClEAR_TOP" only adds the clear-top flag. Any other type returns a plain
         * intent.
         */
        fun setIntent(context: Context, type: String, dashIntent: Intent?, shortCut: String?): Intent {
            val resIntent = Intent(context, EquityActivity::class.java)
            when (type) {
                "shortCut" -> {
                    resIntent.putExtra("keyShortcutId", shortCut)
                }
                "APPLINK" -> {
                    // With a null dashIntent, the intent carries no app-link extras, and the
                    // profile observer does no link routing.
                    if (dashIntent != null) resIntent.putExtras(dashIntent)
                }
                "ipo" -> {
                    resIntent.putExtra("app_link", true)
                    resIntent.putExtra("query", type)
                    resIntent.putExtra("last_path_segment", type)
                }
                "ClEAR_TOP" -> resIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            return resIntent
        }
    }
}
