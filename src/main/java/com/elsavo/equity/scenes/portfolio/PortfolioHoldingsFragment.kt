/*
 * Shows the investor's holdings in a list, refetching them from PortfolioViewModel on every resume
 * and reacting to the view model's LiveData for the list, the header, review results, errors and
 * market depth. Tapping a holding subscribes to its market depth, loads its symbol info and then
 * depth, and the depth observer opens a ModalBottomSheetDialog for that position. The download
 * button writes the holdings as CSV to Downloads, through MediaStore on Android Q and later and
 * through a direct file below Q after a storage permission check. Host-driven search is debounced
 * by doSearch, and the demat/DDPI dialogs run through ProfileViewModel. profileViewModel must be
 * set in onAttach before onViewCreated builds the adapter and then the observers. holdingsList is
 * a snapshot that export and search both read.
 */
package com.elsavo.equity.scenes.portfolio

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.NavGraphDirections
import com.elsavo.databinding.DialogDdpiViewBinding
import com.elsavo.databinding.FragmentPortfolioViewPagerItemBinding
import com.elsavo.di.OBInjection
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.InvestorInfoTopSheetDialogFragment
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.dialog.EQFailureDialog
import com.elsavo.equity.scenes.dialog.EQSuccessDialog
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.more.AnnouncementListener
import com.elsavo.equity.scenes.order.DematFailureBottomSheet
import com.elsavo.equity.scenes.order.DematSuccessBottomSheet
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.scenes.search.SearchListener
import com.elsavo.equity.scenes.tpin.TPINActivity
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQASMGSMStatus
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.bindMenu
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.LastItemDecoration
import com.elsavo.mutualfund.utils.hideKeyboard
import com.elsavo.scenes.gone
import com.elsavo.scenes.isGone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Objects
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PortfolioHoldingsFragment: FragmentX<FragmentPortfolioViewPagerItemBinding>(FragmentPortfolioViewPagerItemBinding::inflate),
    ShowHideProgress {
    val portfolioViewModel: PortfolioViewModel by viewModels()
    /**
     * Created in initRVAdapter and set to null in onDestroyView; every use goes through ?. so
     * calls after the view is gone do nothing.
     */
    var portfolioRVAdapter: PortfolioHoldingsAdapter? = null
    /**
     * A new dialog is built on each item tap; the symbol market depth observer is what actually
     * shows it.
     */
    var modalBottomSheetDialog: ModalBottomSheetDialog? = null
    private var chipView: HorizontalFilterView? = null
    /**
     * Last index of the list, computed as item count minus one, so 20 rows give 19.
     */
    var totalItemCount: Int = 0
    /**
     * Reset to 0 before each pull-to-refresh or retry fetch.
     */
    var currentPage = 0
    private var searchListener: SearchListener? = null
    /**
     * Latest text passed to doSearch; the debounced job compares its own text against this to see
     * if a newer search arrived.
     */
    private var searchFor: String? = null
    /**
     * Set by the bottom sheet's holdings callback; the next portfolio list emission resets the
     * filters once and clears it.
     */
    private var isFromCancelledCallback: Boolean = false
    /**
     * Snapshot taken in showHoldingsDownloadOption; export and performSearch read it, so they see
     * the list as of the last refresh of that option.
     */
    private var holdingsList: ArrayList<Portfolio>? = null
    /**
     * Assigned in onAttach; any access before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Pending document id; set by fetchUserProfile and consumed by the next userProfileData
     * emission.
     */
    private var documentId: String? = null
    private var job: CompletableJob = SupervisorJob()
    /**
     * Main-thread scope on a SupervisorJob, so one failing child coroutine does not cancel the
     * others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Debounce delay in milliseconds for doSearch.
     */
    private val waitTimeForDebounce = 800L
    /**
     * Pending debounced search; cancelled whenever new text arrives.
     */
    private var searchJob: Job? = null
    private val categorySet = mutableSetOf<String>()
    /**
     * Header row handed to getHoldingsReportData; it names ten columns.
     */
    private val csvFileHeaderString: String = "Symbol,exchange,companyName,Qty,Avg Cost,LTP,Purchase value,Latest value,P&L(Net),P&L(%)"

    /**
     * Passed to the debounced search launch, so an exception there reaches this handler instead of
     * the thread's default handler.
     */
    private val errorHandler = CoroutineExceptionHandler { coroutineContext, exception ->

    }

    /**
     * Used only below Android Q. When the permission is denied it launches the request, and the
     * result callback exports; otherwise it exports at once.
     */
    private fun checkPermission() {
        val permission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission == PackageManager.PERMISSION_DENIED) {
            requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            exportCsvFile(holdingsList)
        }
    }

    /**
     * Runs at the start of onViewCreated, so each new view begins with no categories and an empty
     * filtered list.
     */
    private fun clearFilterData(){
        categorySet.clear()
        portfolioViewModel.setEmptyFilteredPortfolioList()
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is started. On grant it exports holdingsList as it is at that moment; on
     * refusal it shows a snackbar.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                exportCsvFile(holdingsList)
            } else {
                showError(getString(R.string.permission_declined))
            }
        }

    /**
     * Builds the CSV text through the view model, names it from the client id and the current
     * time, then writes it. Every exception ends in the catch blocks, which only log, so a failed
     * export shows the user nothing.
     */
    private fun exportCsvFile(holdingsList: ArrayList<Portfolio>?) {
        try {
            // A null or empty list returns with no file and no toast; an empty report string below
            // does the same.
            if (holdingsList.isNullOrEmpty()) {
                return
            }

            val historyReportLogs = portfolioViewModel.getHoldingsReportData(
                csvFileHeaderString, holdingsList
            )
            if (historyReportLogs.isEmpty()) {
                return
            }

            val clientId = portfolioViewModel.repo.getClientId()
            // Minute resolution in the device's default locale and time zone, so two exports in
            // the same minute get the same name.
            val formatter = SimpleDateFormat("yyyy_MM_dd_HH:mm")
            val date = formatter.format(Date())
            // The format string receives the client id and then the date, in that order.
            val fileName = String.format(getString(R.string.holdings_file_name), clientId, date)
            EquityLogger.d(TAG, fileName)

            val appName = getString(R.string.app_name)
            // Only the pre-Q branch uses this folder.
            val internalFolder = String.format(getString(R.string.internal_folder_name), appName)
            val fileOutputStream: FileOutputStream?
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Q and later: a row is inserted into the external Files collection with the
                // display name and the Downloads relative path, and the bytes go through the
                // resolver. The download click skips checkPermission on this branch.
                val uri = MediaStore.Files.getContentUri("external")
                val contentResolver = context?.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(
                    MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS
                )
                // Null when there is no context or the insert fails; then nothing is written.
                val itemUri = contentResolver?.insert(uri, contentValues)
                val outputStream = if (itemUri != null) {
                    contentResolver?.openOutputStream(itemUri)
                } else null
                if (itemUri != null) {
                    val fos = outputStream
                    fos?.write(historyReportLogs.toByteArray())
                    fos?.close()
                    contentValues.clear()
                    contentResolver?.update(itemUri, contentValues, null, null)
                }
                // Throws when no output stream could be opened, before the success toast. The
                // generic catch below only logs it.
                Objects.requireNonNull(outputStream)
                Utils.showToast(
                    requireContext(), getString(R.string.holdings_report_download_success_)
                )
            } else {
                // The folder string is appended to the storage root with no separator added
                // between them.
                val mainPath =
                    Environment.getExternalStorageDirectory().toString() + internalFolder
                val dir = File(mainPath)
                // The result of mkdirs is not checked; if the folder still does not exist,
                // FileOutputStream throws FileNotFoundException, which the catch below logs.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                // createNewFile returns false for an existing file, and FileOutputStream then
                // overwrites it, so an export in the same minute replaces the earlier file.
                file.createNewFile()
                fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(historyReportLogs.toByteArray())
                fileOutputStream.close()
                // This branch's toast is formatted with the app name; the Q branch uses a
                // different string with no arguments.
                val toastMsg = String.format(getString(R.string.holdings_report_download_success), appName)
                Utils.showToast(requireContext(), toastMsg)
            }
        } catch (e: FileNotFoundException) {
            // All three catch clauses do the same thing, logging through EquityLogger.
            EquityLogger.logHandledException(e)
        } catch (e: IOException) {
            EquityLogger.logHandledException(e)
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Acts only when the host context implements AnnouncementListener; any exception goes to
     * Crashlytics instead of propagating.
     */
    private fun dismissTPINBanner() {
        try {
            if (context is AnnouncementListener) {
                val announcementListener: AnnouncementListener = context as AnnouncementListener
                // Dismissing TPIN Banner on Portfolio Page
                announcementListener.showAuthBanner()
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun bindMenu() {
        // Bound to viewLifecycleOwner, so the menu lives only as long as this view. It is bound
        // only in non-search mode (see onViewCreated).
        requireActivity().bindMenu(
            requireActivity(),
            R.menu.equity_menu,
            viewLifecycleOwner
        ) {
            when (it.itemId) {
                R.id.market_info -> {
                    // The top sheet opens on the activity's fragment manager unless
                    // Utils.isFinished reports the context as finished.
                    if (!Utils.isFinished(requireContext())) {
                        InvestorInfoTopSheetDialogFragment().show(requireActivity().supportFragmentManager, InvestorInfoTopSheetDialogFragment.TAG)
                    }
                }
                R.id.search_stocks -> {
                    findNavController().safeNavigate(NavGraphDirections.equityToHoldings(true))
                }
            }
        }
    }

    private fun checkIfFilterViewRequired() {
        // Runs once in initUi, when the view model may not hold a list yet; later list updates
        // call showHoldingsDownloadOption again.
        showHoldingsDownloadOption()
    }

    /**
     * Shows the no-result container with the given description but leaves the list visibility to
     * the caller.
     */
    private fun defaultUi(descId: Int) {
        val errorView = binding.includeErrorContainer
        errorView.root.visible()
        errorView.ivErrorImage.setImageResource(R.drawable.ic_no_result)
        errorView.tvErrorTitle.text = getString(R.string.eq_no_result_found)
        errorView.tvErrorDesc.text = getString(descId)
    }

    /**
     * When online it shows progress and asks for the portfolio and the investor dashboard; the
     * list, header and failure observers later hide progress. When offline it shows the full
     * offline view if the list is hidden, otherwise a snackbar, and stops the refresh spinner.
     */
    private fun fetchBookList() {
        try {
            if (Utils.isInternetConnected(requireActivity())) {
                showProgress()
                portfolioViewModel.fetchPortfolio(2)
                portfolioViewModel.getInvestorDashboardInfo()
            } else {
                // A hidden list means a full-screen view is the only feedback the user can see.
                if (binding.rvPortfolio.isGone()) {
                    showErrorView(getString(R.string.eq_offline), getString(R.string.eq_no_internet))
                } else {
                    showError(getString(R.string.eq_no_internet))
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun hideErrorView() {
        binding.rvPortfolio.visible()
        binding.includeErrorContainer.root.gone()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so they are removed with the view and
     * registered again on the next onViewCreated.
     */
    private fun initObservers() {
        profileViewModel.userProfileData.observe(viewLifecycleOwner) {
            val documentID = documentId
            // The id is cleared before a sheet is shown, so only the first emission after
            // fetchUserProfile shows one. An id equal to the ddpi_error string gets the failure
            // sheet; any other id gets the success sheet.
            if (documentID != null){
                documentId = null
                if (documentID == getString(R.string.ddpi_error)){
                    showDematFailureDialog()
                }else{
                    showDematSuccessDialog(documentID)
                }
            }
        }
        profileViewModel.cart.observe(viewLifecycleOwner) {
            // Null is skipped; any other cart starts the payment activity with its cart id and the
            // stored user code.
            it ?: return@observe
            val intent = EQPGActivity.getIntent(
                requireActivity(), it.cartId,
                Preferences.getInstance(requireContext()).usercode
            )
            startActivity(intent)
        }
        profileViewModel.ddpiStatus.observe(viewLifecycleOwner) { status ->
            status ?: return@observe
            // The first callback navigates to the DDPI screen with the chosen status; the second
            // requests DDPI activation.
            Utils.showDematDebitBottomSheet(
                this,
                status,
                { redirectToDDPI(it) },
                { profileViewModel.fetchDDPIActivate() }
            )
        }
        profileViewModel.ddpiError.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Shown on the parent fragment's view; nothing appears if the parent has no view.
            parentFragment?.view?.let { view ->
                Utils.showSnackBar(requireContext(), view, it)
            }
        }
        // Live depth is merged into the depth held for the current exchange, and reaches the
        // bottom sheet only while it is showing.
        portfolioViewModel.getWebSocketMarketDepthLiveData().observe(viewLifecycleOwner) {
            MarketDepthUpdateCallback(portfolioViewModel, this)(it)
        }
        portfolioViewModel.getSymbolMarketDepthLiveData().observe(viewLifecycleOwner) {
            // Ignored unless resumed. It also hides the progress shown on an item tap, and opens
            // the sheet only if a tap has set a position.
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            hideProgress()
            val position = portfolioViewModel.getPosition()
            if (position != null) {
                // A missing ASM/GSM message becomes an empty string.
                val asmGsmStatus = EQASMGSMStatus(
                    portfolioViewModel.getSymbolInfo()?.asmGsmMessage ?: "",
                    portfolioViewModel.getSymbolInfo()?.asmGsm
                )

                modalBottomSheetDialog?.showBottomSheet(
                    5,
                    position,
                    portfolioViewModel.getSymbolInfo(),
                    it, asmGsmStatus, null
                )
            }
        }
        portfolioViewModel.getSymbolInfoLiveData().observe(viewLifecycleOwner) {
            // Like the tap handler, this requests market depth for the emitted symbol, but only
            // while resumed.
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            it?.let {
                portfolioViewModel.getSymbolMarketDepth(it.exchange, it.symbol, it.segment, false)
            }
        }
        portfolioViewModel.getPortfolioListData().observe(viewLifecycleOwner) {
            val parentFragment: Fragment? = parentFragment
            // The tab badge updates only when the parent is a PortfolioFragment.
            val fragment: PortfolioFragment? = parentFragment as? PortfolioFragment
            fragment?.updateTabBadge(0, it.size)
            // Subscription, adapter update and the one-time filter reset run in this order on each
            // list emission.
            subscribeHoldings(it)
            updatePortfolioRVAdapter(it)
            if (isFromCancelledCallback) {
                refreshPortfolioFilterData()
                isFromCancelledCallback = false
            }
        }
        portfolioViewModel.getInvestorData().observe(viewLifecycleOwner) {
            // The header is updated and the progress started by fetchBookList is hidden.
            portfolioRVAdapter?.updateHeader(it)
            hideProgress()
        }

        portfolioViewModel.getPortfolioReview().observe(viewLifecycleOwner) {
            if (it.result) {
                if (Utils.isFinished(requireContext())) {
                    if (!Utils.isFinished(requireContext())) {
                        val eqFailDialog = EQFailureDialog(requireContext())
                        eqFailDialog.showFailureDialog(
                            getString(R.string.eq_review_failure),
                            it.description,
                            R.color.light_red_color
                        ) { }
                    }
                } else if (it.description == getString(R.string.eq_review_req)) {
                    // A description equal to the eq_review_req string gets a success snackbar on
                    // the parent's view; any other description reaches the success dialog below.
                    parentFragment?.view?.let { view ->
                        with(Utils) { requireContext().showSuccessSnackBar(view, it.description) }
                    }
                } else {
                    val eqSuucessDialog = EQSuccessDialog(requireContext())
                    eqSuucessDialog.showSuccessDialog(
                        getString(R.string.eq_review_success),
                        it.description,
                        R.color.green_color
                    ) { }
                }
            }
        }

        portfolioViewModel.snackBarError.observe(viewLifecycleOwner) {
            hideProgress()
            parentFragment?.view?.let { view ->
                Utils.showSnackBar(requireContext(), view, it)
            }
        }
        portfolioViewModel.failureLiveData.observe(viewLifecycleOwner) {
            // Ignored unless resumed; progress is hidden before a null error is skipped, and any
            // non-null error stops the refresh spinner.
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            hideProgress()
            val error = it ?: return@observe
            binding.swipeRefreshLayout.isRefreshing = false
            when (error.code) {
                // Codes 0 and 10 show nothing beyond stopping the spinner.
                0, 10 -> {
                }

                11 -> {
                    // Code 11 shows only a snackbar and leaves the list as it is.
                    error.desc?.let { message ->
                        showError(message)
                    }
                }

                12163 -> {
                    // Setting the name to the eq_offline string makes showErrorView pick the
                    // offline image and show the retry button; the name is non-null here, so the
                    // generic view is never reached.
                    error.name = getString(R.string.eq_offline)
                    error.desc = getString(R.string.eq_no_internet)
                    error.name?.let { errorName -> showErrorView(errorName, error.desc) } ?: showGenericErrorView()
                    portfolioViewModel.setEmptyFilteredPortfolioList()
                }

                504 -> {
                    (requireActivity() as EquityActivity).showFullErrorView(error.desc)
                }

                else -> {
                    // The error's own name and description are used, or the generic failure text
                    // when the name is null. In both cases the filtered list is emptied.
                    error.name?.let { errorName -> showErrorView(errorName, error.desc) } ?: showGenericErrorView()
                    portfolioViewModel.setEmptyFilteredPortfolioList()
                }
            }
        }
    }

    private fun initRVAdapter() {
        // The first callback asks for a portfolio review, and only when online.
        portfolioRVAdapter = PortfolioHoldingsAdapter({
            if (Utils.isInternetConnected(requireContext())) {
                portfolioViewModel.getPortfolioReview()
            }
        }, { action: Int, obj: Portfolio ->
            val listOfSubscribers = mutableListOf(
                MarketDepthReq(
                    obj.scripCode, obj.segment.value, obj.exchange
                )
            )
            // Subscribes depth for just the tapped holding and records it as the position and
            // exchange that the depth observers read.
            portfolioViewModel.subscribeForMarketDepth(listOfSubscribers)
            portfolioViewModel.setPosition(obj)
            portfolioViewModel.currentExchange = obj.exchange
            hideKeyboard(requireActivity())
            // The value NA is changed to an empty string on the holding object itself, so the
            // adapter's item changes too.
            if (obj.companyName == "NA") {
                obj.companyName = ""
            }
            modalBottomSheetDialog = ModalBottomSheetDialog(requireContext())
            if (5 == action) {
                // Only action 5 registers the cancel callback that triggers the filter reset on
                // the next list emission.
                modalBottomSheetDialog?.setHoldingsCallback { isFromCancelledCallback = true }
            }
            // With an empty exchange no symbol info is requested, so no sheet opens.
            if (obj.exchange.isNotEmpty()) {
                // Each tap adds one more observer on the returned LiveData, and it lasts as long
                // as the view. A non-null symbol starts progress and a depth request, and the
                // depth observer then shows the sheet.
                portfolioViewModel.getSymbolInfo(obj.exchange, obj.symbol, obj.segment).observe(
                    viewLifecycleOwner
                ) { symbolInfo ->
                    if (symbolInfo != null) {
                        showProgress()
                        portfolioViewModel.getSymbolMarketDepth(obj.exchange, obj.symbol, obj.segment, false)
                    }
                }
            }
        }, { itemCount ->
            if (!searchFor.isNullOrBlank()) {
                // With search text, zero matches hide the list and download option and show the
                // keyword hint; a non-zero count leaves the views as they are.
                if (itemCount == 0) {
                    binding.rvPortfolio.gone()
                    binding.ilDownloadOption.gone()
                    defaultUi(R.string.eq_try_with_diff_keyword)
                }
            } else {
                // Without search text the list and download option are shown again.
                binding.includeErrorContainer.root.gone()
                binding.rvPortfolio.visible()
                binding.ilDownloadOption.visible()
            }
        })
        binding.rvPortfolio.adapter = portfolioRVAdapter
        // With no item animator, row updates redraw without change animations.
        binding.rvPortfolio.itemAnimator = null

        // The scroll listener is added only if the RecyclerView already has a layout manager.
        binding.rvPortfolio.layoutManager?.let { layoutManager ->
            binding.rvPortfolio.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = layoutManager.itemCount - 1
                }
            })
        }
        // The item decoration is constructed with the value 150.
        binding.rvPortfolio.addItemDecoration(LastItemDecoration(150))
    }

    private fun initUi() {
        // The adapter has to exist before the observers, because their callbacks push data into
        // it.
        chipView = binding.horizontalFilterViewTabs
        initRVAdapter()

        initObservers()

        checkIfFilterViewRequired()
        setPullToRefresh()
    }

    internal fun redirectToDDPI(status: DDPI) {
        // DDPI state is cleared before navigating.
        profileViewModel.clearDDPI()
        findNavController().safeNavigate(NavGraphDirections.holdingsToDdpi(status))
    }

    private fun refreshPortfolioFilterData() {
        // Empties the filtered list, re-checks the default chip and scrolls to the top.
        portfolioViewModel.setEmptyFilteredPortfolioList()
        chipView?.setChipChecked()
        binding.rvPortfolio.smoothScrollToPosition(0)
    }

    private fun setPullToRefresh() {
        // A swipe also asks the host to check its search view; the safe cast skips this for other
        // hosts. A swipe and a retry tap both reset the page and refetch.
        binding.swipeRefreshLayout.setOnRefreshListener {
            (requireActivity() as? EquityActivity)?.checkSearchView()
            currentPage = 0
            fetchBookList()
        }
        binding.includeErrorContainer.tvErrorRetry.setOnClickListener {
            currentPage = 0
            fetchBookList()
        }
    }

    private fun setupInactiveDialog(
        builder: AlertDialog,
        binding: DialogDdpiViewBinding,
        context: Context
    ) {
        // Verify opens the TPIN screen from the given context; activate dismisses and then
        // requests DDPI activation; close only dismisses.
        binding.verifyTpin.setOnClickListener {
            context.startActivity(Intent(context, TPINActivity::class.java))
            builder.dismiss()
        }
        binding.ivClose.setOnClickListener {
            builder.dismiss()
        }
        binding.activate.setOnClickListener {
            builder.dismiss()
            profileViewModel.fetchDDPIActivate()
        }
    }

    private fun setupSubmittedDialog(builder: AlertDialog, binding: DialogDdpiViewBinding) {
        // Reuses the same layout: the texts are replaced, the activate button opens TPIN
        // verification, and the verify link and the or-text are hidden.
        binding.title.text = getString(R.string.onetaporder)
        binding.desc.text = getString(R.string.ddpi_activation_info)
        binding.tpinTitle.text = getString(R.string.tpin_csdl)
        binding.tpinDesc.text = getString(R.string.authorize_delivery)
        binding.activate.text = getString(R.string.entertpin_verify)
        binding.ortxt.gone()
        binding.activate.setOnClickListener {
            startActivity(Intent(context, TPINActivity::class.java))
            builder.dismiss()
        }
        binding.ivClose.setOnClickListener {
            builder.dismiss()
        }
        binding.verifyTpin.gone()
    }

    private fun showDDPIDialog(context: Context, status: String) {
        // Outside touches do not cancel the dialog, so it closes only through its buttons.
        val builder = AlertDialog.Builder(context, R.style.transparent_dialog).create()
        val binding = DialogDdpiViewBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root.rootView)
        builder.setCanceledOnTouchOutside(false)
        // The status string is compared with each DDPIStatus name. Inactive and Submitted show the
        // dialog, Rejected goes straight to the TPIN screen, and any other status does nothing.
        if (status == DDPIStatus.Inactive.statusName) {
            setupInactiveDialog(builder, binding, context)
            builder.show()
        } else if (status == DDPIStatus.Submitted.statusName) {
            setupSubmittedDialog(builder, binding)
            builder.show()
        } else if (status == DDPIStatus.Rejected.statusName) {
            startActivity(Intent(context, TPINActivity::class.java))
        }
    }

    private fun showDematFailureDialog() {
        // Returns when the fragment is not attached. Inside run, childFragmentManager still
        // resolves to this fragment's manager, so the sheet is a child of this fragment.
        if (!isAdded || isDetached || activity == null) return
        activity?.run {
            val fragmentManager = childFragmentManager
            // Two checks by tag keep a second failure sheet from being added while one is present.
            if (!MFUtils.isBottomSheetAdded(fragmentManager, DematFailureBottomSheet.TAG)) {
                val bottomSheet = DematFailureBottomSheet()
                bottomSheet.setCallBack { bottomSheet.dismiss() }
                if (childFragmentManager.findFragmentByTag(DematFailureBottomSheet.TAG) == null) {
                    bottomSheet.show(childFragmentManager, DematFailureBottomSheet.TAG)
                }
            }
        }
    }

    private fun showDematSuccessDialog(documentID: String) {
        if (!isAdded || isDetached || activity == null) return
        activity?.run {
            val fragmentManager = childFragmentManager
            if (!MFUtils.isBottomSheetAdded(fragmentManager, DematSuccessBottomSheet.TAG)) {
                // The document id reaches the sheet through newInstance; the same duplicate checks
                // as for the failure sheet apply.
                val bottomSheet = DematSuccessBottomSheet().newInstance(documentID)
                bottomSheet.setCallBack { bottomSheet.dismiss() }
                if (childFragmentManager.findFragmentByTag(DematSuccessBottomSheet.TAG) == null) {
                    bottomSheet.show(childFragmentManager, DematSuccessBottomSheet.TAG)
                }
            }
        }
    }

    private fun showEmptyErrorView() {
        // Title and description are format strings filled with the holdings and delivery labels;
        // the retry button is hidden.
        val title = getString(R.string.eq_specified_book_empty, getString(R.string.eq_holdings))
        val desc = getString(R.string.eq_place_new_order_specified_mode, getString(R.string.eq_delivery))

        binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_empty_list)
        binding.includeErrorContainer.tvErrorTitle.text = title
        binding.includeErrorContainer.tvErrorDesc.text = desc
        binding.includeErrorContainer.tvErrorRetry.hide()

        binding.rvPortfolio.gone()
        binding.includeErrorContainer.root.visible()
    }

    private fun showError(message: String) {
        // Nothing is shown when there is no parent fragment or its view is null.
        parentFragment?.view?.let { view ->
            Utils.showSnackBar(requireContext(), view, message)
        }
    }

    private fun showErrorView(title: String, description: String?) {
        // The title text selects the image and retry visibility, so callers must pass exactly the
        // eq_offline string to get the retry button.
        if (title == getString(R.string.eq_offline)) {
            binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_offline)
            binding.includeErrorContainer.tvErrorRetry.visible()
        } else {
            binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_failure)
            binding.includeErrorContainer.tvErrorRetry.gone()
        }
        binding.includeErrorContainer.tvErrorTitle.text = title
        binding.includeErrorContainer.tvErrorDesc.text = description
        binding.rvPortfolio.gone()
        binding.includeErrorContainer.root.visible()
    }

    private fun showGenericErrorView() {
        val title = getString(R.string.api_failure_title)

        showErrorView(title, getString(R.string.api_failure_desc))
    }

    private fun showHoldingsDownloadOption() {
        // Refreshes the holdingsList snapshot that export and search read.
        holdingsList = portfolioViewModel.getPortfolioList()
        if (!holdingsList.isNullOrEmpty()) {
            binding.ilDownloadOption.visible()
            // The listener is replaced on each call. On Q and later it exports directly; below Q
            // it goes through the permission check.
            binding.ilDownloadOption.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    exportCsvFile(holdingsList)
                } else {
                    checkPermission()
                }
            }

            // For non-POA investors each call shows the link, stores the current date and calls
            // dismissTPINBanner.
            if (!portfolioViewModel.isPoaInvestor()) {
                binding.ilAuthorization.tvPoaAuthorisation.visible()
                binding.ilAuthorization.tvPoaAuthorisation.setCompoundDrawableStart(
                    R.drawable.ic_poa_auth
                )
                Utils.storeCurrentDate()
                dismissTPINBanner()

                binding.ilAuthorization.tvPoaAuthorisation.setOnClickListener {

                    // The status comes from the cached profile. A non-null status opens the DDPI
                    // dialog if the fragment is still added; null opens the TPIN screen.
                    val ddpiStatus = portfolioViewModel.getDDDPIStatus(Injection.equityRepository.getCachedUserProfile())

                    if (ddpiStatus != null){
                        if (isAdded){
                            showDDPIDialog(requireContext(),ddpiStatus)
                        }
                    }else{
                        startActivity(Intent(requireContext(), TPINActivity::class.java))
                    }
                }
            }
        } else {
            // With no holdings, both the download option and the authorization link are hidden.
            binding.ilDownloadOption.gone()
            binding.ilAuthorization.tvPoaAuthorisation.gone()
        }
    }

    private fun subscribeHoldings(holdingsList: ArrayList<Portfolio>) {
        // Each call adds an observer that pushes the list given to this call, not a later one,
        // whenever the subscription emits.
        portfolioViewModel.subscribePortfolioHoldings()
            .observe(viewLifecycleOwner) {
                portfolioRVAdapter?.updatePortfolioRVAdapter(holdingsList)
            }
    }

    /**
     * An empty list shows the empty view. A non-empty one shows the list, fills the adapter,
     * recomputes totalItemCount and refreshes the download option.
     */
    private fun updatePortfolioRVAdapter(portfolioList: ArrayList<Portfolio>) {
        if (portfolioList.isEmpty()) {
            showEmptyErrorView()
        } else {
            hideErrorView()
            portfolioRVAdapter?.updatePortfolioRVAdapter(portfolioList)
            binding.rvPortfolio.layoutManager?.itemCount?.minus(1)?.let {
                totalItemCount = it
            }
            showHoldingsDownloadOption()
        }
        // When the update ends a pull-to-refresh, the spinner stops and the filters reset to the
        // top of the list.
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
            refreshPortfolioFilterData()
        }
    }

    /**
     * Called by the host's search. Each call records the text, cancels the pending job and waits
     * 800 ms. If no newer text arrived and the text is non-empty, it filters; otherwise it clears
     * the filter. Typing inf and then info within 800 ms cancels the first job, so only info is
     * searched.
     */
    fun doSearch(searchText: String) {
        if (searchText.equals(searchFor, ignoreCase = true) || searchText.isEmpty()) {
            searchFor = searchText
        }
        searchFor = searchText
        searchJob?.cancel()
        searchJob = coroutineScope.launch(errorHandler) {
            delay(waitTimeForDebounce)
            // Only search if the text did not change while waiting
            if (searchText.equals(searchFor, ignoreCase = true) && !searchFor.isNullOrEmpty()) {
                performSearch(searchText)
            } else {
                portfolioRVAdapter?.filter?.filter(null)
            }
        }
    }

    private fun performSearch(searchText: String) {
        // A non-empty snapshot is filtered on the main thread; with no holdings, the no-entries
        // message is shown instead.
        if (!holdingsList.isNullOrEmpty()) {
            coroutineScope.launch(Dispatchers.Default) {
                withContext(Dispatchers.Main) {
                    portfolioRVAdapter?.filter?.filter(searchText)
                }
            }
        } else {
            defaultUi(R.string.eq_there_are_no_entries)
        }
    }

    /**
     * Stores the id for the userProfileData observer, then fetches the profile for the cached
     * investor index, or for index 0 when none is cached.
     */
    fun fetchUserProfile(documentID: String) {
        documentId = documentID
        profileViewModel.fetchUserProfile(portfolioViewModel.getUserProfile()?.selectedInvestorIndex ?: 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built with this fragment as owner, so the instance is reused while the fragment's
        // ViewModelStore lives. It must exist before onViewCreated registers observers on it.
        profileViewModel = ViewModelProvider(
            this, ProfileViewModel.provideFactory(OBInjection.getEquityRepository(), this)
        )[ProfileViewModel::class.java]
    }

    /**
     * The "eq" result listener is cleared here, while the fragment is still attached.
     */
    override fun onDestroyView() {
        // View-bound references and the search text are dropped, and the cart and DDPI state are
        // cleared, before the view is destroyed.
        chipView = null
        if (portfolioRVAdapter != null) {
            portfolioRVAdapter = null
        }
        modalBottomSheetDialog = null
        searchFor = null
        profileViewModel.clearCart()
        profileViewModel.clearDDPI()
        parentFragmentManager.clearFragmentResultListener("eq")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume refetches, including the return from the TPIN or payment screens.
        fetchBookList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filters are cleared before initUi, so the first observer emissions meet an empty filter
        // state.
        clearFilterData()
        initUi()
        if (context is SearchListener) {
            searchListener = context as SearchListener
        }
        // Any arguments bundle, even an empty one, puts the fragment in search mode: the host
        // shows its search field with the holdings hint. Without arguments the adapter is in
        // normal mode and the menu is bound.
        if (arguments != null) {
            searchListener?.showPortfolioSearch()
            searchListener?.setSearchHint(getString(R.string.eq_find_holding))
            portfolioRVAdapter?.setSearch(true)
        } else {
            portfolioRVAdapter?.setSearch(false)
            bindMenu()
        }

    }

    companion object {
        /**
         * Tag used when logging the export file name.
         */
        private val TAG = PortfolioHoldingsFragment::class.java.simpleName
    }
}
