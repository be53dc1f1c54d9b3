/*
 * Shows the equity profile of the selected investor and handles the actions taken from it.
 * onAttach creates the ViewModel. onViewCreated then reads the row labels, registers every
 * observer in initObserver and only then calls fetchUserProfile(0), so the first result already
 * has a listener. The userProfileData observer stores userProfile and rebuilds the info rows
 * through initUserInfoAdapter. Those rows drive freeze and unfreeze requests, DDPI dialogs and the
 * cash row. The shared fields userProfile, list, position, isChecked, currentAccountStatus and
 * officeAddressList carry state from one request to the observer that handles its reply.
 */
package com.elsavo.equity.scenes.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.elsavo.OnboardActivity
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.ActivityDormantDialogBinding
import com.elsavo.databinding.AlertRekycViewBinding
import com.elsavo.databinding.DialogFreezeUnfreezeBinding
import com.elsavo.databinding.EqProfileErrorBinding
import com.elsavo.databinding.FragmentProfileBinding
import com.elsavo.di.OBInjection
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.common.EQPreferencesManager
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.InvestorInfoTopSheetDialogFragment
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.compose.EQNomineeActivity
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.EquityTermsAndConditions
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.elsavo.equity.scenes.more.AnnouncementListener
import com.elsavo.equity.scenes.order.DematFailureBottomSheet
import com.elsavo.equity.scenes.order.DematSuccessBottomSheet
import com.elsavo.equity.scenes.termsconditions.EQWebViewActivity
import com.elsavo.equity.scenes.termsconditions.EquityTermsConditionsActivity
import com.elsavo.equity.service.model.DormantDialogModel
import com.elsavo.equity.service.model.enumeration.AccountStatus
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQUserStatus
import com.elsavo.equity.service.network.request.AccountStatusRequest
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.Advisor
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.services.download.FIFileDownloader
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.getColorCode
import com.elsavo.equity.scenes.common.capitalizeName
import com.elsavo.equity.scenes.common.capitalizeAddress
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

class ProfileFragment : FragmentX<FragmentProfileBinding>(FragmentProfileBinding::inflate), ShowHideProgress {

    /**
     * Assigned in onAttach, before any view exists, so every view callback and observer can use it
     * without a null check.
     */
    lateinit var viewModel : ProfileViewModel
    /**
     * Always read with a safe call, so while it is null the FNO refresh calls are skipped.
     */
    internal var _fnoListener: ProfileListener? = null
    private var _listener: AnnouncementListener? = null
    private var adapter: ProfileInfoRVAdapter? = null
    /**
     * Formatted into the "Available cash" row by addCashItem and loadCash, and passed as text to
     * the manage-cash screen by redirectManageCash.
     */
    internal var availableCash: Double = 0.0
    /**
     * Created at most once per instance in onViewCreated; every other use first checks
     * isInitialized, so calls before that point do nothing.
     */
    private lateinit var bottomSheetDialog: ModalBottomSheetDialog
    internal var collateralMarginCash: Double = 0.0
    /**
     * The freeze row's value taken from the last profile build. A failed freeze or unfreeze
     * request writes it back into the row, undoing the value shown before the reply.
     */
    private var currentAccountStatus: String? = null
    private var fatherName: String? = null
    private var freezeDialog: AlertDialog? = null
    private var freezeSheet: BottomSheetDialog? = null
    internal var intraDayAvailableCash: Double = 0.0
    private var investorName: String? = null
    /**
     * Direction of the last freeze toggle, where true means a freeze was requested. The success
     * branch of the account-status observer uses it to pick the Freeze or Unfreeze value for the
     * row.
     */
    private var isChecked: Boolean = false
    internal var isLoading: Boolean = false
    internal var marginAvailableCash: Double = 0.0
    /**
     * URL of the form waiting for the storage-permission answer. The permission callback reads it,
     * because the result arrives asynchronously after checkPermission has returned.
     */
    private var optFileType: String? = null
    private var segment: String? = null
    private var userProfile: UserProfile? = null
    private var utilizedCashMargin: UtilizedCashMargin? = null
    /**
     * These label keys stay empty until onViewCreated fills them from string resources, and they
     * become the titles of the info rows built in initUserInfoAdapter.
     */
    private var keyClientID = ""
    private var keyDpID = ""
    private var keyUnfreezeFreeze = ""
    private var KeySegments = ""
    private var KeyExchange = ""
    /**
     * Title that loadCash searches for to find the cash row, so it has to match the title
     * addCashItem gives.
     */
    private val KEY_AVAILABLE_CASH ="Available cash"
    private val KEY_ALLOWED_TRANSACTION ="Transaction Types"
    /**
     * Compared with the text from getDDDPIStatus when the demat-debit sheet is declined.
     */
    internal val INACTIVE = "INACTIVE"
    /**
     * Makes getExtrasForShortCut act on the launch shortcut once per fragment instance.
     */
    private var isFirstTime = true
    /**
     * Index picked in the investor bottom sheet; it stays -1 until a choice is made, and
     * handleInvestorSelection reads it.
     */
    private var investorSelection: Int = -1
    /**
     * Rows shown by ProfileInfoRVAdapter. initUserInfoAdapter clears and refills it, and loadCash
     * edits it in place before pushing it to the adapter.
     */
    private val list = ArrayList<BottomSheet>()
    /**
     * Adapter position of the freeze row last toggled. While it is -1 the account-status observer
     * makes no row update.
     */
    private var position = -1
    /**
     * Filled from the eqAddress flow. Its first entry supplies the office text in the nominee card
     * and in the offline re-KYC dialog.
     */
    internal val officeAddressList = ArrayList<FIReachUsResponse>()
    /**
     * Both form URLs are told apart only by the "Opt-In-form" substring, which picks the file name
     * used when downloading.
     */
    private var optInPdfUrl = "https://cdn.example/equity/Opt-In-form.pdf"
    private var optOutPdfUrl = "https://cdn.example/equity/Opt-Out-form.pdf"
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. When
     * permission is granted it downloads the pending form; when it is declined it shows a
     * snackbar.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { IsGranted ->
            if (IsGranted) {
                // If nothing is pending (null), a granted permission downloads nothing.
                optFileType?.let {
                    if(it.contains("Opt-In-form")){
                        FIFileDownloader(requireContext()).downloadFile(it,getString(R.string.opt_in_pdf),HashMap())
                    } else {
                        FIFileDownloader(requireContext()).downloadFile(it,getString(R.string.opt_out_pdf), HashMap())
                    }
                }
            } else {
                showError(getString(R.string.permission_declined))
            }
        }

    /**
     * This property shares its name with Fragment.startActivity. Calls that pass an Intent go to
     * the fragment method, while launch() goes through this launcher, and a RESULT_OK result
     * refetches the profile.
     */
    internal val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshingProfileFragment()
        }
    }
    /**
     * Launcher for the nominee screen. A RESULT_OK reloads the existing nominees, which the
     * existingNominee observer then draws into the declaration cards.
     */
    internal val startComposeActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getOrFetchExistingNominee()
        }
    }
    
    /**
     * Builds the cash row from the current availableCash, formatted as rupees, under the
     * KEY_AVAILABLE_CASH title.
     */
    private fun addCashItem(): BottomSheet {
        return BottomSheet(
            KEY_AVAILABLE_CASH,
            Utils.getRupeeFormattedDecimalString(requireContext(), availableCash)
        )
    }

    /**
     * The provider is tied to viewLifecycleOwner with the RESUMED state. MenuHost adds it while
     * the view is resumed and removes it below that state, so the menu never outlives the view.
     */
    private fun bindMenu() {
        (requireActivity() as MenuHost)
            .addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.equity_menu, menu)
                }

                // Returns true for every item, so this provider consumes all selections, not just
                // market_info.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.market_info) {
                        // Skips showing the top sheet when the activity is finishing, because a
                        // fragment transaction at that point could fail.
                        if (!Utils.isFinished(requireContext())) {
                            InvestorInfoTopSheetDialogFragment()
                                .show(requireActivity().supportFragmentManager, InvestorInfoTopSheetDialogFragment.TAG)
                        }
                    }
                    return true
                }

                override fun onPrepareMenu(menu: Menu) {
                    menu.findItem(R.id.search_stocks).isVisible = false
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * From Android Q (API 29) onward the form downloads straight away; below that, checkPermission
     * asks for write access first. For example, the opt-out URL has no "Opt-In-form" marker, so it
     * is saved under the opt_out_pdf name.
     */
    private fun checkAndRequestPermissions(optPdfUrl : String) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if(optPdfUrl.contains("Opt-In-form")){
                FIFileDownloader(requireContext()).downloadFile(optPdfUrl,getString(R.string.opt_in_pdf),HashMap())
            } else {
                FIFileDownloader(requireContext()).downloadFile(optPdfUrl,getString(R.string.opt_out_pdf),HashMap())
            }
        } else {
            checkPermission(optPdfUrl)
        }
    }

    /**
     * Stores the URL before any prompt so the asynchronous permission callback can download it
     * later; a null URL stores null and does nothing else.
     */
    private fun checkPermission(optPdfUrl : String?) {
        optFileType = optPdfUrl
        optPdfUrl?.let {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                if (it.contains("Opt-In-form")) {
                    FIFileDownloader(requireContext()).downloadFile(it, getString(R.string.opt_in_pdf), HashMap())
                } else {
                    FIFileDownloader(requireContext()).downloadFile(it, getString(R.string.opt_out_pdf), HashMap())
                }
            }
        }
    }


    /**
     * Guards against the lateinit field not yet being set and against dismissing a sheet that is
     * not showing.
     */
    private fun dismissBottomSheetDialog() {
        if (::bottomSheetDialog.isInitialized) {
            if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
        }
    }

    /**
     * Clearing both references makes later calls do nothing, and it releases dialogs tied to the
     * old view.
     */
    private fun dismissFreezeDialog() {
        freezeDialog?.dismiss()
        freezeDialog = null
        freezeSheet?.dismiss()
        freezeSheet = null
    }

    /**
     * Online, shows progress and asks the ViewModel for the profile at selectedIndex; the reply
     * comes through userProfileData or failureLiveData. Offline with an empty investor name
     * (nothing loaded yet), it shows the error view. Offline with data already shown, it only
     * stops the refresh spinner.
     */
    fun fetchUserProfile(selectedIndex: Int) {
        if (Utils.isInternetConnected(requireContext())) {
            showProgress()
            viewModel.getUserProfile(selectedIndex)
        } else if (Utils.isStringEmpty(binding.tvInvestorName.text.toString())) {
            showErrorView(getString(R.string.eq_unknown_host_exception_msg))
            hidePullToRefreshing()
        } else {
            hidePullToRefreshing()
        }
    }

    /**
     * Returns null when the profile, the investor list, the selected investor or its reason is
     * null; validateDDPI then uses the no-reason text.
     */
    private fun getDDDPIRejectedReason(userProfile: UserProfile?): String? {
        userProfile?.equityInvestors?.get(userProfile.selectedInvestorIndex)?.ddpiRejectedReason?.let {
            return it
        }
        return null
    }

    /**
     * Acts only while the fragment is added and on its first call. An "addCashShortCut" launch
     * opens manage cash, and the extra is removed so a later read of the same intent does not open
     * it again.
     */
    internal fun getExtrasForShortCut() {
        if (isAdded && isFirstTime) {
            val intent = requireActivity().intent
            val extras = intent?.extras
            if (extras?.getString("keyShortcutId") != null && extras.getString(
                    "keyShortcutId",
                    ""
                ) == "addCashShortCut"
            ) {
                redirectManageCash()
                requireActivity().intent?.removeExtra("keyShortcutId")
            }
            isFirstTime = false
        }
    }

    /**
     * Falls back to investor 0 when no profile is loaded.
     */
    private fun getInvestorIndex(): Int {
        return userProfile?.selectedInvestorIndex ?: 0
    }

    /**
     * Rebuilds the segment list from the cached selected investor's terms; with a missing or empty
     * list the segment views stay as they were.
     */
    private fun getTermsAndConditionsList() {
        userProfile?.equityInvestors?.let {
            val list = it[getInvestorIndex()]?.termsAndConditions
            list?.let {
                if (it.isNotEmpty()) {
                    initTermsConditionsViews(it)
                    hideProgress()
                }
            }
        }
    }

    /**
     * Online only. A non-null margin is stored and the cash-margin card is bound so a tap can open
     * its sheet; offline, nothing is requested.
     */
    internal fun getUtilizedCashMargin() {
        if (Utils.isInternetConnected(requireContext())) {
            viewModel.getUtilizedCashMargin().observe(viewLifecycleOwner, Observer {
                it?.let {
                    utilizedCashMargin = it
                    setUpCashMarginView()
                }
            })
        }
    }

    /**
     * Switches to the investor chosen in the bottom sheet. Example: with 2 investors and a
     * selection of 2, size - 1 = 1 is less than 2, so a toast is shown and nothing changes.
     */
    private fun handleInvestorSelection() {
        userProfile?.equityInvestors?.let { list ->
            if (list.isEmpty() || list.size - 1 < investorSelection) {
                Utils.showToast(requireActivity(), R.string.eq_some_error_occur)
                return
            }
            // Posting the status triggers the investorStatusLiveData observer, which runs
            // handleUserStatus and may show a dormant or re-KYC dialog for the new investor.
            viewModel._investorStatusLiveData.postValue(list.get(investorSelection).status)
            val clientId = list.get(investorSelection).clientId
            // A null client id is sent as "0".
            viewModel.setClientId(clientId ?: "0")
            // Per-client watchlist name, filter, advisor and dormant date are cleared before the
            // new client's data is fetched, so the new investor does not show the previous one's
            // values.
            EquityPrefWrapper.clearWatchListName()
            EQPreferencesManager.remove("filtered_watchlist")
            viewModel.clearAdvisor()
            EquityPrefWrapper.clearDormantDate()
            list.get(investorSelection).clientId?.let { clientId ->
                viewModel.fetchWatchListName(clientId)
            }
            showProgress()
            viewModel.getInvestorDashboardInfo(null)
            // The new index is stored after the dashboard request starts; later rebuilds and
            // refreshes read it from userProfile.
            userProfile?.selectedInvestorIndex = investorSelection
            if (viewModel.isClientEligibleForStockSIP())
                viewModel.fetchEligibleStocksForSIP()
            if(viewModel.isNRESupported())
                binding.tvManageCash.gone()
            showBanner()
        } ?: Utils.showToast(requireActivity(), R.string.eq_some_error_occur)
    }

    /**
     * Sends the unfreeze request and shows Unfreeze in the row at once. The account-status
     * observer later confirms it, or restores currentAccountStatus on failure.
     */
    private fun handleUnfreezeAction() {
        viewModel.getAccountStatus(AccountStatusRequest(viewModel.getClientId(), AccountStatus.Unfreeze, ""))
        adapter?.getCurrentItem(position)?.value = AccountStatus.Unfreeze.value
        adapter?.notifyItemChanged(position)
    }

    /**
     * Turns an investor status into a dialog. Dormant, KycInProgress and KycOnlineSubmitted get
     * fixed texts, and KycOfflineSubmitted lists the first office. Any other status builds no
     * model, so no dialog is shown.
     */
    internal fun handleUserStatus(
        eqUserStatus: EQUserStatus,
        context: Context,
        viewModel: ProfileViewModel,
        officeAddressList: List<FIReachUsResponse>,
    ) {
        var dormantDialogModel: DormantDialogModel? = null
        var action: (() -> Unit)? = null
        when {
            eqUserStatus == EQUserStatus.Dormant -> {
                dormantDialogModel = DormantDialogModel(
                    headerImage = R.drawable.ic_re_kyc,
                    title = context.getString(R.string.account_reactivation),
                    description1 = context.getString(R.string.account_reactivation_proceed_msg_one),
                    description2 = context.getString(R.string.account_reactivation_proceed_msg_two),
                    btnText = context.getString(R.string.eq_proceed)
                )
            }

            eqUserStatus == EQUserStatus.KycInProgress -> {
                dormantDialogModel = DormantDialogModel(
                    headerImage = R.drawable.ic_re_kyc,
                    title = context.getString(R.string.account_reactivation),
                    description1 = context.getString(R.string.account_reactivation_continue_msg_one),
                    description2 = context.getString(R.string.account_reactivation_continue_msg_two),
                    btnText = context.getString(R.string.eq_continue)
                )

            }

            eqUserStatus == EQUserStatus.KycOnlineSubmitted -> {
                dormantDialogModel = DormantDialogModel(
                    headerImage = R.drawable.ic_re_kyc,
                    title = context.getString(R.string.account_reactivation),
                    description1 = context.getString(R.string.account_reactivation_okay_msg),
                    btnText = context.getString(R.string.eq_okay)
                )
            }

            eqUserStatus == EQUserStatus.KycOfflineSubmitted -> {
                val officeAddress = officeAddressList.firstOrNull()

                val title = context.getString(R.string.account_reactivation_form_title)
                val description1 = context.getString(R.string.account_reactivation_form_msg_one)
                // Office name, a new line, then the address. The text is empty when no office has
                // loaded, and showDormantDialog then hides that line.
                val description2: String = StringBuilder().apply {
                    officeAddress?.name?.let {
                        append(it.capitalizeName())
                        append(context.getString(R.string.new_line))
                    }
                    officeAddress?.address?.let { append(it.capitalizeAddress()) }
                }.toString()
                dormantDialogModel = DormantDialogModel(
                    headerImage = R.drawable.ic_re_kyc_completed,
                    title = title,
                    description1 = description1,
                    description2 = description2
                )
            }
        }
        // Only Dormant and KycInProgress get a button action; the other dialogs just close when
        // their button is pressed.
        dormantDialogModel?.let {
            when (eqUserStatus) {
                EQUserStatus.Dormant -> {
                    action = DormantAction(
                        viewModel, this
                    )
                }

                EQUserStatus.KycInProgress -> {
                    action = KycInProgressAction(viewModel)
                }

                else -> {}
            }
            showDormantDialog(context, it, action)
        }
    }

    /**
     * Records whether the error view was visible before hiding it. showErrorView hides the nominee
     * cards, so the declaration is re-applied only when it is leaving that state.
     */
    private fun hideErrorView() {
        val wasErrorShown = binding.includeErrorProfile.root.visibility == View.VISIBLE
        binding.includeErrorProfile.root.hide()
        binding.tvInvestorName.show()
        binding.ivChangeInvestor.show()
        binding.cvAddInvestor.show()
        binding.cvProfileInfo.show()
        binding.cvTc.show()
        if (wasErrorShown) showNomineeDeclaration(viewModel.existingNominee.value)
    }

    /**
     * Uses only the first nominee's declaration type and status. A null or empty list, or a type
     * other than the three matched, leaves the cards as they were.
     */
    private fun showNomineeDeclaration(nominees: List<ExistingNominee>?) {
        if(!nominees.isNullOrEmpty()) {
            val declarationType = nominees.first().declarationType.value
            val status = nominees.first().status
            when(declarationType){
                "opt-out"->{
                    showOptOut(status)
                }
                "not-declared"->{
                    showNotDeclared()
                }
                "opt-in"->{
                    showOptIn(status)
                }
            }
        }
    }

    /**
     * Resets the swipe spinner only if it is running.
     */
    private fun hidePullToRefreshing() {
        if (binding.swipeRefreshLayout.isRefreshing)
            binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Starts the address and feature fetches, then registers observers and collectors. All are
     * bound to the view lifecycle, so they end with the view.
     */
    private fun initObserver() {
        viewModel.fetchEQAddress()
        viewModel.featureResponse()
        // Also hides the advisor card. The message shows on the parent fragment's view and is
        // dropped when there is no parent.
        viewModel.snackBarError.observe(viewLifecycleOwner,Observer { message ->
            hideProgress()
            binding.cvAdvisor.hide()
            parentFragment?.view?.let {
                Utils.showSnackBar(requireContext(), it, message)
            }
        })

        // A null cart is ignored; otherwise the payment screen opens for that cart id and the
        // stored user code.
        viewModel.cart.observe(viewLifecycleOwner, Observer { cartData ->
            cartData ?: return@Observer
            val preferences = Preferences.getInstance(requireContext())
            val intent = EQPGActivity.getIntent(requireActivity(), cartData.cartId, preferences.usercode)
            startActivity(intent)
        })

        // Taken once, outside the coroutine, so the collector below reuses the same activity
        // reference.
        val activity = requireActivity()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profileStatus.collectLatest { status ->
                when (status) {
                    // A profile status means re-KYC is due: onboarding opens in re-KYC mode.
                    is FIDataState.Success -> {
                        hideProgress()
                        val intent = Intent(activity, OnboardActivity::class.java).apply {
                            putExtra("PostLogin", true)
                            putExtra("IsRekyc", true)
                        }
                        startActivity(intent)
                    }

                    is FIDataState.Error -> {
                        hideProgress()
                        Utils.showSnackBar(activity, binding.root, status.error.errorMessage())
                    }

                    FIDataState.Loading -> showProgress()
                }
            }
        }

        // Error states also show their message in a snackbar on this fragment's root.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            if (it == FINetworkLoadingStatus.Loading) {
                showProgress()
            } else if (it == FINetworkLoadingStatus.Done) {
                hideProgress()
            } else if (it is FINetworkLoadingStatus.Error) {
                hideProgress()
                Utils.showSnackBar(requireActivity(),binding.root,it.errorMessage)
            }
        })

        // The offices fill officeAddressList and the nominee card's offline text.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eqAddress.collectLatest {
                if (it is FIDataState.Success) {
                    officeAddressList.clear()
                    it.data?.let { offices -> officeAddressList.addAll(offices) }
                    updateAddressView()
                }
            }
        }

        // The nominee V3 switch is read from the feature response.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.featureResponses.collectLatest {
                when (it) {
                    is FIDataState.Loading -> {
                        showProgress()
                    }

                    is FIDataState.Error -> {
                        hideProgress()
                    }

                    is FIDataState.Success -> {
                        hideProgress()
                        it.data?.features?.let { features -> viewModel.updateNomineeV3Feature(features) }
                    }
                }
            }
        }
        // A successful registration loads the advisor. Error 405 (service down) shows the
        // activity's full-screen error.
        viewLifecycleOwner.lifecycleScope.launch {
            // Success loads advisors; the registration can be started from the dormant dialog's
            // DormantAction.
            viewModel.eqRegRes.collectLatest {
                if (it is FIDataState.Success){
                    viewModel.fetchAdvisors()
                } else if (it is FIDataState.Error){
                    if((it.error as? MFNetworkError.MFDataProcessingError)?.code == 405) {
                        (activity as? EquityActivity)?.showFullErrorView(it.error.errorMessage())
                    }
                }
            }
        }

        // Runs for each status posted, including the one posted by handleInvestorSelection.
        viewModel.investorStatusLiveData.observe(viewLifecycleOwner) { status ->
            handleUserStatus(status, requireActivity(), viewModel, officeAddressList)
        }

        // Keeps the previous profile when the new one is null. With a non-empty investor list it
        // clears the error view, shows the switch arrow only for more than one investor and fills
        // the name fields. initUserInfoAdapter then rebuilds the rows, or shows the error view
        // when the list is empty.
        viewModel.userProfileData.observe(viewLifecycleOwner, Observer {
            it.profile?.let { userProfile = it }
            if(viewModel.getCurrentAdvisor() == null){
                viewModel.fetchAdvisors()
            }
            userProfile?.equityInvestors?.let { userProfileList->
                if (userProfileList.isNotEmpty()) {
                    hideErrorView()
                    if (userProfileList.size > 1)
                        binding.ivChangeInvestor.show()
                    else
                        binding.ivChangeInvestor.hide()
                    // This local shadows the userProfile field and holds the selected investor,
                    // falling back to index 0.
                    val userProfile = userProfileList[userProfile?.selectedInvestorIndex ?: 0]
                    binding.tvInvestorName.text = userProfile.name
                    investorName = userProfile.name
                    fatherName = userProfile?.fatherName
                    if(viewModel.isFNOSegmentSupported()){
                        // The FNO refresh is requested only when the segment is supported and its
                        // file is not yet on the device.
                        if(!Utils.isFnoFileExist(requireContext()))
                            _fnoListener?.refreshFno()
                    }
                }
            }
            initUserInfoAdapter()
            hideProgress()
            hidePullToRefreshing()
            dismissBottomSheetDialog()
        })
        // Code 504 shows the activity's full error and stops. Otherwise the first error's desc is
        // used: 121 shows it as a toast and binds the margin card, 123 reloads the cash row, and
        // any other code shows the error view. Example: code 400 with errors [desc "X"] shows an
        // error view titled "X".
        viewModel.failureLiveData.observe(viewLifecycleOwner, Observer {failureResponse ->
            hideProgress()
            hidePullToRefreshing()
            // Take the error text from the response, falling back to a generic message
            var desc: String = getString(R.string.eq_something_went_wrong)
            if(failureResponse.code == 504) {
                (requireActivity() as EquityActivity).showFullErrorView(failureResponse.desc)
                return@Observer
            }
            failureResponse.errors?.let { list->
                if (list.isNotEmpty())
                    desc = list[0]?.desc ?: getString(R.string.eq_something_went_wrong)
            }
            when(failureResponse.code){
                121 -> {
                    Utils.showToast(requireContext(), desc)
                    setUpCashMarginView()
                }
                123 -> {
                    loadCash()
                }
                else -> {
                    showErrorView(errorTitle = desc)
                }
            }
            // Runs for every failure except 504. Tapping opens the margin sheet only after a
            // margin has loaded.
            binding.cashMargin.visible()
            binding.cashMargin.setOnClickListener { view ->
                utilizedCashMargin?.let { margin ->
                    val cashMarginSheet = CashMarginBottomSheet.newInstance(margin, viewModel.isNRESupported())
                    cashMarginSheet.show(parentFragmentManager, CashMarginBottomSheet.TAG)
                    cashMarginSheet.setCallBack { isManageCashClicked ->
                        cashMarginSheet.dismiss()
                        if (isManageCashClicked) redirectManageCash()
                    }
                }
            }
        })
        // Only the first advisor is shown, and a null field leaves its text view unchanged; an
        // empty list hides the card.
        viewModel.advisor.observe(viewLifecycleOwner, Observer {
            hideProgress()
            if(it.isNotEmpty()) {
            val advisor = it.firstOrNull()
                advisor?.let { advisor->
                    binding.cvAdvisor.show()
                    advisor.advisorName?.let {
                   binding.advisorName.setText(it)}

                   advisor.email?.let {
                        binding.advisorEmail.setText(it)}

                   advisor.mobile?.let {
                       binding.advisorNumber.setText(it)}

                }
            }else{
                binding.cvAdvisor.hide()
            }
        })
        // The emitted Advisor supplies the contact details for the dormant dialog.
        viewModel.isDormant.observe(viewLifecycleOwner,Observer {
            showDormantBanner(it)
        })

        // Each new watchlist name reloads the watchlist.
        viewModel.watchListName.observe(viewLifecycleOwner, Observer {
            viewModel.getWatchList()
        })
        viewModel.error.observe(viewLifecycleOwner,Observer { desc ->
            desc?.let { Utils.showSnackBar(requireActivity(), binding.root, it) }
        })
        // A null status is ignored. The Inactive row is refreshed first, then the demat-debit
        // sheet opens. Declining it checks the investor's DDPI status: the raw statusName for INACTIVE, but the localized
        // submitted or rejected string for the other two, so validateDDPI only matches those if
        // the string, uppercased, equals the matching DDPIStatus statusName.
        viewModel.ddpiStatus.observe(viewLifecycleOwner,Observer {
            it ?: return@Observer
            // A position of -1, meaning no Inactive row, is skipped.
            adapter?.getPositionByStatus(DDPIStatus.Inactive.statusName)?.let { position->
                if (position >= 0) {
                    adapter?.notifyDDPIStatus(position)
                }
            }
            Utils.showDematDebitBottomSheet(this, it, { ddpi -> redirectToDDPI(ddpi) }, {
                val dialogText = viewModel.getDDDPIStatus(userProfile)
                if(dialogText == INACTIVE)
                    validateDDPI(DDPIStatus.Inactive.statusName)
                else if(dialogText == DDPIStatus.Submitted.statusName)
                    validateDDPI(getString(R.string.submitted))
                else if(dialogText == DDPIStatus.Rejected.statusName)
                    validateDDPI(getString(R.string.rejected))
            })
        })
        // A null message is ignored. The Inactive row is refreshed, then the message shows on the
        // parent fragment's view.
        viewModel.ddpiError.observe(viewLifecycleOwner,Observer { message ->
            message ?: return@Observer
            adapter?.getPositionByStatus(DDPIStatus.Inactive.statusName)?.let { position->
                if (position >= 0) {
                    adapter?.notifyDDPIStatus(position)
                }
            }
            parentFragment?.view?.let {
                Utils.showSnackBar(requireContext(), it, message)
            }
        })
        // The predicate ignores the emitted value and checks viewModel.isOptOutDone. The first
        // emission while that flag is true opens the nominee screen in opt-out-success mode, after
        // which the observer removes itself.
        viewModel.updateNominee.observeOnce(
            viewLifecycleOwner,
            { viewModel.isOptOutDone },
            {
                nomineeFlowIntent(false, true, viewModel.isNomineeV3Enabled)
            })
        viewModel.existingNominee.observe(viewLifecycleOwner,Observer {
            showNomineeDeclaration(it)
        })
        // Every non-null reply closes the freeze dialogs and refetches the profile. On success the
        // row shows Freeze or Unfreeze according to isChecked. On failure the description, if
        // there is one, appears in a bottom sheet and the row goes back to currentAccountStatus.
        viewModel.accountStatusResponse.observe(viewLifecycleOwner,Observer {
            it?.let {
                dismissFreezeDialog()
                refreshingProfileFragment()
                if (it.result) {
                    // Here the account status is successfully updated.
                    if (isChecked) {
                        if (position >= 0) {
                            adapter?.getCurrentItem(position)?.value = AccountStatus.Freeze.value
                            adapter?.notifyItemChanged(position)
                            freezeDialog?.dismiss()
                        }
                    } else{
                        if (position >= 0) {
                            adapter?.getCurrentItem(position)?.value = AccountStatus.Unfreeze.value
                            adapter?.notifyItemChanged(position)
                            freezeDialog?.dismiss()
                        }
                    }
                } else { // Here the account status update failed.
                    if (parentFragment?.view != null) {
                        // The error sheet needs a parent view to be present and a non-empty
                        // description.
                        if(it.description != null && it.description!!.isNotEmpty())
                            showErrorDialog(it.description)
                    }
                    if (position >= 0) {
                        currentAccountStatus?.let {status ->
                            adapter?.getCurrentItem(position)?.value = status
                            adapter?.notifyItemChanged(position)
                            freezeDialog?.dismiss()
                        }
                    }
                }
            }
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer { status ->
            if (status == FINetworkLoadingStatus.Loading) {
                showProgress()
            } else if (status == FINetworkLoadingStatus.Done) {
                hideProgress()
            } else if (status is FINetworkLoadingStatus.Error) {
                hideProgress()
            }
        })
    }

    /**
     * Each tapped agreement opens through the startActivity launcher, so a RESULT_OK there
     * refetches the profile. The item's documents are passed as a JSON string built with Gson.
     */
    private fun initTermsConditionsViews(list: List<EquityTermsAndConditions>) {
        binding.rvInvestorSegment.adapter = EquitySegmentRvAdapter(
            requireContext(),
            list
        ) { item: EquityTermsAndConditions, isActionable: Boolean ->
            startActivity.launch(
                EquityTermsConditionsActivity.getEquityTermsAndConditionsIntent(
                    context = requireActivity(),
                    title = item.title,
                    id = item.id,
                    filePath = item.filePath,
                    documents = Gson().toJson(item.documents),
                    fatherName = fatherName,
                    investorName = investorName,
                    // An agreement to accept or enable gets the buttons; one to view only does not.
                    showButtons = isActionable,
                    segments = item.segments
                )
            )
        }
    }

    /**
     * A missing or empty investor list shows the error view and skips building the adapter. Rows
     * are added in this order: client code, DDPI (if a status exists), BO id, freeze status,
     * account type (if a BSDA status exists), exchange, segments, and transaction types (if
     * present).
     */
    private fun initUserInfoAdapter() {
        if (userProfile?.equityInvestors.isNullOrEmpty()) {
            showErrorView(getString(R.string.eq_something_went_wrong))
            return
        }

        userProfile?.equityInvestors?.get(userProfile?.selectedInvestorIndex ?: 0)?.let {
            // Every later row is a copy of this first one with only its title and value changed.
            val selectedIndexInfo = BottomSheet(keyClientID, it.clientId)
            segment = Utils.getSegmentsStringFromEnum(it.segment)
            list.clear()
            list.add(selectedIndexInfo)
            it.ddpiStatus?.let { ddpi->
                list.add(
                    selectedIndexInfo.copy(
                        title = getString(R.string.ddpi_poa),
                        value = ddpi.statusName
                    )
                )
            }
            list.add(selectedIndexInfo.copy(title = keyDpID, value = it.dpId))
            list.add(
                selectedIndexInfo.copy(
                    title = keyUnfreezeFreeze,
                    value = it.accountStatus?.value
                )
            )
            it.bsdaStatus?.let {bsda->
                list.add(
                    selectedIndexInfo.copy(
                        title = getString(R.string.account_type),
                        value = bsda.uppercase(Locale.ROOT)
                    )
                )
            }
            list.add(selectedIndexInfo.copy(title = KeyExchange, value = it.exchange))
            list.add(
                selectedIndexInfo.copy(
                    title = KeySegments,
                    value = Utils.getSegmentsStringFromEnum(it.segment)
                )
            )
            it.allowedTransactionTypes?.let { list.add(
                selectedIndexInfo.copy(title = KEY_ALLOWED_TRANSACTION, value = it.joinToString(",")))
            }
            // Snapshot used to restore the freeze row if a later freeze or unfreeze request fails.
            currentAccountStatus = it.accountStatus?.value
            it.termsAndConditions?.let { list ->
                if (list.isNotEmpty()) initTermsConditionsViews(list)
            }
        }
        // The cash row is added asynchronously through AvailableCashLoader once the margin
        // arrives; true also asks it to load the utilized cash.
        loadAvailableCash(true)

        // The callbacks passed here are, in order: the freeze toggle, the freeze info tap, the
        // DDPI status tap, DDPI activation, and the account charges document.
        adapter = ProfileInfoRVAdapter(false, requireContext(), list, R.layout.item_user_info_layout,
            false, null,
            { checkPosition: Int, isCheck: Boolean ->
                position = checkPosition
                isChecked = isCheck
                if (isChecked) {
                    viewModel.getAccountStatus(AccountStatusRequest(viewModel.getClientId(), AccountStatus.Freeze, ""))
                } else {
                    handleUnfreezeAction()
                }
            }, {
                showFreezeDialog()
            }, { ddpiStatus: String ->
                if (ddpiStatus == DDPIStatus.Inactive.statusName){
                    validateDDPI(DDPIStatus.Inactive.statusName)
                }
                else if (ddpiStatus == DDPIStatus.Submitted.statusName){
                    validateDDPI(getString(R.string.submitted))
                }
                else if (ddpiStatus == DDPIStatus.Rejected.statusName){
                    validateDDPI(getString(R.string.rejected))
                }
            }, {
                    viewModel.fetchDDPIActivate()
            }, {
                // Opens the account charges document in the in-app web view screen.
                startActivity(EQWebViewActivity.getEquityTermsAndConditionsIntent(requireActivity(),"https://cdn.example/equity/Account_charges.pdf",getString(R.string.account_charges)))
            })

        binding.rvUserInfo.adapter = adapter
    }

    /**
     * Checked for being added, the activity not finishing, and a connection. Each margin value
     * goes to a fresh AvailableCashLoader, and any exception is logged rather than thrown.
     */
    private fun loadAvailableCash(isLoadUtilizedCash: Boolean) {
         try {
             if (isAdded && !Utils.isFinished(requireActivity()) && Utils.isInternetConnected(requireActivity())){
                 viewModel.getAvailableCashMargin().observe(viewLifecycleOwner,
                     Observer { AvailableCashLoader(isLoadUtilizedCash, this@ProfileFragment)(it) }
                 )
             }
         } catch (e:Exception){
             CrashlyticsUtils.logHandledException(e)
         }
    }

    /**
     * Without a cash row, the row at index 4 is replaced by the cash row when there are more than
     * four rows; with four or fewer nothing changes. With a cash row, only its value is
     * reformatted from availableCash. An empty list does nothing.
     */
    internal fun loadCash() {
        if (list.isNotEmpty()) {
            if (list.find { it.title == KEY_AVAILABLE_CASH } == null) {
                if (list.size > 4) {
                    list[4] = addCashItem()
                }
            } else {
                list.forEach {
                    if(list.find { it.title == KEY_AVAILABLE_CASH } == it){
                        it.value = Utils.getRupeeFormattedDecimalString(requireContext(),availableCash)
                    }
                }
            }
            adapter?.setData(list)
        }
    }

    /**
     * Opens the nominee screen with three flags: post-login mode, opt-out success, and the V3
     * switch. A RESULT_OK reloads the nominees.
     */
    internal fun nomineeFlowIntent(isNomineePostLogin:Boolean,isNomineeOptOutSuccess:Boolean,isEQNomineeV3Enabled:Boolean) {
        val intent = Intent(context, EQNomineeActivity::class.java)
        intent.putExtra("NomineePostLogin", isNomineePostLogin)
        intent.putExtra("NomineeOptOutSuccess", isNomineeOptOutSuccess)
        intent.putExtra("isEQNomineeV3Enabled",isEQNomineeV3Enabled)
        startComposeActivity.launch(intent)
    }

    /** Delivers the first value that satisfies [predicate] to [observer], then stops observing. */
    private fun <T> LiveData<T>.observeOnce(
        lifecycleOwner: LifecycleOwner,
        predicate: (T) -> Boolean,
        observer: (T) -> Unit
    ) {
        val liveData = this
        observe(lifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                if (predicate(value)) {
                    observer(value)
                    // Removed from inside onChanged, after the callback has run, so at most one
                    // matching value is delivered.
                    liveData.removeObserver(this)
                }
            }
        })

    }

    /**
     * Returns without navigating when the profile, the investor list or the investor at the
     * selected index is missing. availableCash is passed through Double.toString, so 1500 becomes
     * "1500.0".
     */
    fun redirectManageCash() {
        val selectedEquityInvestor =
            userProfile?.equityInvestors?.getOrNull(userProfile?.selectedInvestorIndex ?: 0)?.takeIf {
                userProfile?.equityInvestors.isNullOrEmpty().not()
            } ?: return
        findNavController().safeNavigate(
            ProfileFragmentDirections.profileToManagecash(
                availableCash.toString(),
                userProfile,
                selectedEquityInvestor.name.orEmpty(),
                selectedEquityInvestor.clientId,
                selectedEquityInvestor.nri
            )
        )
    }

    /**
     * The DDPI state is cleared before navigating away.
     */
    internal fun redirectToDDPI(data: DDPI) {
        viewModel.clearDDPI()
        findNavController().safeNavigate(ProfileFragmentDirections.profileToDdpi(data))
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it clears the cached profile and
     * advisor, then refetches the current investor; exceptions are logged.
     */
    internal fun refreshingProfileFragment() {
        try {
            if (!isAdded) return
            viewModel.clearProfileCache()
            viewModel.clearAdvisor()
            fetchUserProfile(selectedIndex = userProfile?.selectedInvestorIndex ?: 0)
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Fills the advisor card from the cached advisor, or hides it when none is cached.
     */
    private fun setAdvisorProfile(){
        binding.apply {
            viewModel.getCurrentAdvisor()?.let {
                cvAdvisor.show()
                advisorName.setText(it.advisorName)
                advisorEmail.setText(it.email)
                advisorNumber.setText(it.mobile)
            } ?: cvAdvisor.hide()
        }
    }

    /**
     * Listens on the "eq" key, which onDestroyView clears. A documentId equal to the ddpi_error
     * string opens the failure sheet, any other id opens the success sheet, and a missing id does
     * nothing.
     */
    private fun setFragmentListener() {
        if (isAdded)
            parentFragmentManager.setFragmentResultListener("eq", this,
                FragmentResultListener { _, bundle ->
                    val documentID = bundle.getString("documentId")
                    documentID?.let {
                        if (it == getString(R.string.ddpi_error))
                            showDematFailureDialog()
                        else
                            showDematSuccessDialog(it)
                    }
                })
    }

    /**
     * Shows the investor picker only after the sheet exists; with no profile loaded, a toast is
     * shown instead.
     */
    fun setListAndShowBottomSheetDialog() {
        userProfile?.let { profile ->
            if (::bottomSheetDialog.isInitialized) {
                bottomSheetDialog.showBottomSheet(8, userProfile = profile)
            }
        } ?: Utils.showToast(requireActivity(), R.string.eq_something_went_wrong)
    }

    private fun setOnClickListener() {
        binding.tvManageCash.setOnClickListener { view -> redirectManageCash() }
        binding.ivChangeInvestor.setOnClickListener {
            setListAndShowBottomSheetDialog()
        }
        binding.tvTermsNConditions.setOnClickListener {
            startActivity(Intent(requireContext(),EquityTermsConditionsActivity::class.java))
        }

        // Retry always refetches investor 0, not the last selected index.
        binding.includeErrorProfile.tvErrorRetry.setOnClickListener {
            fetchUserProfile(selectedIndex = 0)
        }
        binding.advisorEmail.setOnClickListener {
            viewModel.getCurrentAdvisor()?.let { advisor ->
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(getString(R.string.mailto))
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(advisor.email))
                    // The mail intent starts only if some app can handle it, so no exception is
                    // thrown when none is installed.
                    if (resolveActivity(requireActivity().packageManager) != null) {
                        startActivity(this)
                    }
                }
            }
        }
        binding.advisorNumber.setOnClickListener {
            viewModel.getCurrentAdvisor()?.let { advisor ->
                val intent = Intent(Intent.ACTION_DIAL)
                // Strip spaces, dashes and brackets from the number before dialing
                intent.data = Uri.parse(
                    "tel:" + Uri.encode(advisor.mobile?.replace(Regex("[\\s\\-()]*"), ""))
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                } catch (exp: ActivityNotFoundException) {
                    CrashlyticsUtils.logHandledException(exp)
                }
            }
        }
        // Clearing optFileType first means a download started later never reuses an earlier
        // pending URL.
        binding.includeNomineeDeclaration.tvOptInForm.setOnClickWithDebounce{
            optFileType = ""
            checkAndRequestPermissions(optInPdfUrl)
        }
        binding.includeNomineeDeclaration.tvOptOutForm.setOnClickWithDebounce{
            optFileType = ""
            checkAndRequestPermissions(optOutPdfUrl)
        }
        // Chooses the button listener from the button's text at the time this runs. After the
        // sheet answers, the label and listener change to continue (opt-in) or opt-out.
        binding.includeNomineeDeclaration.apply {
            if (btnDeclaration.text.equals(requireContext().getString(R.string.eq_nominee_declaration))) {
                btnDeclaration.setOnClickListener {
                    val bottomSheet = NomineeDeclarationBottomSheet()
                    bottomSheet.show(childFragmentManager, "NomineeDeclarationBottomSheet")
                    bottomSheet.setCallback { isOptIn ->
                    when (if (isOptIn) R.drawable.eq_ic_nominee_declaration_opt_in else R.drawable.eq_ic_nominee_declaration_opt_out) {
                                R.drawable.eq_ic_nominee_declaration_opt_in -> {
                                    binding.includeNomineeDeclaration.btnDeclaration.text =
                                        getString(R.string.eq_nominee_continue)
                                    binding.includeNomineeDeclaration.tvNomineeStatusContent.text =
                                        getString(R.string.eq_nominee_opted_in_content)

                                    binding.includeNomineeDeclaration.btnDeclaration.setOnClickListener {
                                        val intent = Intent(context, EQNomineeActivity::class.java)
                                        intent.putExtra("NomineePostLogin", true)
                                        intent.putExtra("NomineeOptOutSuccess", false)
                                        intent.putExtra("isEQNomineeV3Enabled",viewModel.isNomineeV3Enabled)
                                        startComposeActivity.launch(intent)
                                    }
                                }

                                R.drawable.eq_ic_nominee_declaration_opt_out -> {
                                    binding.includeNomineeDeclaration.btnDeclaration.text =
                                        getString(R.string.eq_nominee_opt_out)
                                    binding.includeNomineeDeclaration.tvNomineeStatusContent.text =
                                        getString(R.string.eq_nominee_opted_out_content)

                                    binding.includeNomineeDeclaration.btnDeclaration.setOnClickListener {
                                        nomineeFlowIntent(false, false, viewModel.isNomineeV3Enabled)
                                    }

                                }
                            }
                        }
                }
            } else if (btnDeclaration.text.equals(requireContext().getString(R.string.eq_nominee_declaration))) {
                val intent = Intent(context, EQNomineeActivity::class.java)
                intent.putExtra("NomineePostLogin", true)
                intent.putExtra("NomineeOptOutSuccess", false)
                intent.putExtra("isEQNomineeV3Enabled",viewModel.isNomineeV3Enabled)
                startComposeActivity.launch(intent)
            }
                binding.includeNomineeDeclaration.tvOptInForm.setOnClickWithDebounce{
                    optFileType = ""
                    checkAndRequestPermissions(optInPdfUrl)
                }
                binding.includeNomineeDeclaration.tvOptOutForm.setOnClickWithDebounce{
                    optFileType = ""
                    checkAndRequestPermissions(optOutPdfUrl)
            }


        }

    }

    /**
     * A pull clears the profile, advisor and dashboard caches, then refetches the currently
     * selected investor.
     */
    private fun setPullToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.clearProfileCache()
            viewModel.clearAdvisor()
            viewModel.setEquityInvestorDashboard(null)
            fetchUserProfile(selectedIndex = userProfile?.selectedInvestorIndex ?: 0)
        }
    }

    /**
     * Tints the investor name's drawable only while a context is available.
     */
    private fun setTintDrawable() {
        context?.getColorCode(R.color.eq_spinner_arrow_color)?.let {
            Utils.tintViewDrawable(binding.tvInvestorName, it)
        }
    }

    /**
     * Tapping the card opens the margin sheet only if a margin has loaded. The sheet's callback
     * closes it and goes to manage cash when asked.
     */
    private fun setUpCashMarginView() {
        binding.cashMargin.visible()
        binding.cashMargin.setOnClickListener { view ->
            utilizedCashMargin?.let { margin ->
                val cashMarginSheet = CashMarginBottomSheet.newInstance(margin, viewModel.isNRESupported())
                cashMarginSheet.show(parentFragmentManager, CashMarginBottomSheet.TAG)
                cashMarginSheet.setCallBack { isManageCashClicked ->
                        cashMarginSheet.dismiss()
                        if (isManageCashClicked) redirectManageCash()
                    }
            }
        }
    }

    /**
     * The banner is requested only when the fragment's context implements AnnouncementListener.
     */
    private fun showBanner(){
      if (context is AnnouncementListener){
         _listener = context as AnnouncementListener
          _listener?.showAuthBanner()
      }
    }

    /**
     * Returns when the fragment is not attached. The tag is checked so that at most one failure
     * sheet is added, and closing it runs DematFailureDismissAction.
     */
    private fun showDematFailureDialog() {
        if (!isAdded || isDetached || activity == null) return
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, DematFailureBottomSheet.TAG)) {
            val bottomSheet = DematFailureBottomSheet()
            bottomSheet.setCallBack(DematFailureDismissAction(bottomSheet))
            childFragmentManager.findFragmentByTag(DematFailureBottomSheet.TAG)
                ?: bottomSheet.show(childFragmentManager, DematFailureBottomSheet.TAG)
        }
    }

    /**
     * Closing the sheet refreshes the profile, so the new DDPI status shows.
     */
    private fun showDematSuccessDialog(documentID: String) {
        if (!isAdded || isDetached || activity == null) return
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, DematSuccessBottomSheet.TAG)) {
            val bottomSheet = DematSuccessBottomSheet().newInstance(documentID)
            bottomSheet.setCallBack(DematSuccessDismissAction(bottomSheet, this))
            childFragmentManager.findFragmentByTag(DematSuccessBottomSheet.TAG)
                ?: bottomSheet.show(childFragmentManager, DematSuccessBottomSheet.TAG)
        }
    }

    /**
     * Saves the dormant date each time it is shown. The days count is written only when it is
     * above zero; otherwise the layout's own text stays.
     */
    private fun showDormantBanner(advisor: Advisor) {
        val builder = AlertDialog.Builder(requireContext())
        val dormantDialogBinding: ActivityDormantDialogBinding =
            ActivityDormantDialogBinding.inflate(LayoutInflater.from(requireContext()))
        EquityPrefWrapper.saveDormantDate()
        val dialog: AlertDialog = builder.create()
        dialog.setView(dormantDialogBinding.root)

        dormantDialogBinding.ivBack.setOnClickListener {
            dialog.dismiss()
        }
        userProfile?.let { it ->
            val index = it.selectedInvestorIndex
            it.equityInvestors?.get(index)?.let { investor ->
                investor.daysToDormant?.toInt()?.let { days ->
                    if (days > 0)
                        dormantDialogBinding.noDays.text = days.toString()
                }
            }
        }

        val mobile = advisor.mobile
        val email = advisor.email
        val name = advisor.advisorName
        // A transparent window background lets the dialog layout's own shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        listOf(
            dormantDialogBinding.name,
            dormantDialogBinding.call,
            dormantDialogBinding.mail
        ).forEach { view -> view.visible() }

        dormantDialogBinding.name.text = name
        dormantDialogBinding.call.text = mobile
        dormantDialogBinding.mail.text = email

        // A missing dialer is logged instead of crashing; the mail button below has no such guard.
        dormantDialogBinding.call.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        "tel:${mobile}".toUri()
                    )
                )
            } catch (exp: ActivityNotFoundException) {
                CrashlyticsUtils.logHandledException(exp)
            }
        }
        dormantDialogBinding.mail.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_SENDTO,
                    "mailto:${email}".toUri()
                )
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The second description and the button are hidden when null or empty. The button runs the
     * action, if any, then closes the dialog; the dialog can only be closed through its buttons.
     */
    private fun showDormantDialog(
        context: Context,
        dormantDialogModel: DormantDialogModel,
        action: (() -> Unit)? = null,
    ) {
        val dialogBuilder = AlertDialog.Builder(context, R.style.transparent_dialog)
        val dialog = dialogBuilder.create()
        val binding = AlertRekycViewBinding.inflate(LayoutInflater.from(context))
        with(binding) {
            tvTitle.text = dormantDialogModel.title
            tvDescription1.text = dormantDialogModel.description1
            ivHeaderImage.setImageResource(dormantDialogModel.headerImage)
            tvDescription2.apply {
                if (dormantDialogModel.description2?.isNotEmpty() == true) {
                    visible()
                    text = dormantDialogModel.description2
                } else {
                    hide()
                }
            }

            tvAction.apply {
                if (dormantDialogModel.btnText?.isNotEmpty() == true) {
                    visible()
                    text = dormantDialogModel.btnText
                } else {
                    hide()
                }
            }
            ivClose.setOnClickListener { dialog.dismiss() }
            tvAction.setOnClickListener {
                action?.invoke()
                dialog.dismiss()
            }
        }
        // The dialog's view is set to the root view of the inflated layout.
        dialog.setView(binding.root.rootView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showError(message: String) {
        parentFragment?.view?.let {
            Utils.showSnackBar(requireContext(), it, message)
        }
    }

    /**
     * Closes any freeze dialog before showing the message. A main-looper handler closes the sheet
     * after 10000 ms (10 s) if the user has not already closed it.
     */
    private fun showErrorDialog(description: String?) {
        dismissFreezeDialog()
        val newSellOrderDialog = BottomSheetDialog(
            requireContext(),
            R.style.Widget_AppTheme_BottomSheetDialog
        )
        val errorDialogBinding = EqProfileErrorBinding.inflate(layoutInflater)
        newSellOrderDialog.setContentView(errorDialogBinding.root)
        newSellOrderDialog.setCancelable(true)
        newSellOrderDialog.setCanceledOnTouchOutside(true)
        errorDialogBinding.tvInfo.text = description
        newSellOrderDialog.show()
        Handler(Looper.getMainLooper()).postDelayed({
            if (newSellOrderDialog.isShowing)
                newSellOrderDialog.dismiss()
        }, 10000L)
        val color = ContextCompat.getColor(requireContext(), R.color.light_red_color)
        newSellOrderDialog.window?.navigationBarColor = color
    }

    /**
     * Hides the investor content, the nominee cards and the advisor card and closes the picker
     * sheet; hideErrorView later restores the content.
     */
    private fun showErrorView(errorTitle: String) {
        binding.includeErrorProfile.root.show()
        binding.includeErrorProfile.tvErrorTitle.text = errorTitle
        binding.includeErrorProfile.tvErrorRetry.show()
        binding.tvInvestorName.hide()
        binding.ivChangeInvestor.hide()
        binding.cvAddInvestor.hide()
        binding.cvProfileInfo.hide()
        binding.cvTc.hide()
        binding.includeNomineeOptoutSubmitted.root.hide()
        binding.includeNomineeDeclaration.root.hide()
        binding.includeNomineeSubmitted.root.hide()
        binding.cvAdvisor.hide()
        dismissBottomSheetDialog()
    }

    /**
     * Closes any earlier freeze sheet first, and keeps the new one in freezeSheet so
     * dismissFreezeDialog can close it.
     */
    private fun showFreezeDialog() {
        dismissFreezeDialog()
        val newSellOrderDialog = BottomSheetDialog(
            requireContext(),
            R.style.Widget_AppTheme_BottomSheetDialog
        )
        val dialogFreezeUnfreezeBinding =
            DialogFreezeUnfreezeBinding.inflate(layoutInflater)
        newSellOrderDialog.setContentView(dialogFreezeUnfreezeBinding.root)
        newSellOrderDialog.setCancelable(true)
        newSellOrderDialog.setCanceledOnTouchOutside(true)
        freezeSheet = newSellOrderDialog
        newSellOrderDialog.show()
    }

    /**
     * Shows the declaration card in its not-declared form, with the offline text and form links
     * hidden.
     */
    private fun showNotDeclared() {
        binding.includeNomineeDeclaration.root.show()
        binding.includeNomineeOptoutSubmitted.root.hide()

        binding.includeNomineeDeclaration.apply {
            tvNominationStatus.setText(R.string.eq_nominee_not_declared)
            tvNominationStatus.setBackgroundResource(R.drawable.bg_nomiee_status)
            tvNominationStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_close_brown,
                0,
                0,
                0
            )
            tvNominationStatus.setTextColor(
                ContextCompat.getColor(
                    tvNominationStatus.context,
                    R.color.eq_brown_red
                )
            )
            tvNomineeStatusContent.text =
                requireContext().getString(R.string.eq_nominee_not_declared_content)
            btnDeclaration.setText(R.string.eq_nominee_declaration)
            viewLine.gone()
            tvOfflineContent.gone()
            tvOptOutForm.gone()
            tvOptInForm.gone()

        }

        // The button opens the opt-in/opt-out choice sheet; the answer changes the button's label
        // and its next action.
        binding.includeNomineeDeclaration.btnDeclaration.setOnClickListener {
            val bottomSheet = NomineeDeclarationBottomSheet()
            bottomSheet.show(childFragmentManager, "NomineeDeclarationBottomSheet")

            bottomSheet.setCallback { isOptIn ->
                    when (if (isOptIn) R.drawable.eq_ic_nominee_declaration_opt_in else R.drawable.eq_ic_nominee_declaration_opt_out) {
                        R.drawable.eq_ic_nominee_declaration_opt_in -> {
                            binding.includeNomineeDeclaration.btnDeclaration.text =
                                getString(R.string.eq_nominee_continue)
                            binding.includeNomineeDeclaration.tvNomineeStatusContent.text =
                                getString(R.string.eq_nominee_opted_in_content)

                            binding.includeNomineeDeclaration.btnDeclaration.setOnClickListener {
                                val intent = Intent(context, EQNomineeActivity::class.java)
                                intent.putExtra("NomineePostLogin", true)
                                intent.putExtra("NomineeOptOutSuccess", false)
                                intent.putExtra("isEQNomineeV3Enabled",viewModel.isNomineeV3Enabled)
                                startComposeActivity.launch(intent)
                            }
                        }

                        R.drawable.eq_ic_nominee_declaration_opt_out -> {
                            binding.includeNomineeDeclaration.btnDeclaration.text =
                                getString(R.string.eq_nominee_opt_out)
                            binding.includeNomineeDeclaration.tvNomineeStatusContent.text =
                                getString(R.string.eq_nominee_opted_out_content)

                            binding.includeNomineeDeclaration.btnDeclaration.setOnClickListener {
                                nomineeFlowIntent(false, false, viewModel.isNomineeV3Enabled)
                            }

                        }
                    }
                }
        }
    }
    
    /**
     * InProcess shows the submitted card, and its button opens the nominee screen in post-login
     * mode. Accepted shows the declaration card with a details button. Any other status leaves the
     * cards as they were.
     */
    private fun showOptIn(statusType: FINomineeDeclarationStatus) {

        if (statusType == FINomineeDeclarationStatus.InProcess) {
            binding.includeNomineeDeclaration.root.hide()
            binding.includeNomineeSubmitted.root.show()
            binding.includeNomineeOptoutSubmitted.root.hide()
            binding.includeNomineeSubmitted.btnDeclaration.setOnClickListener {
                nomineeFlowIntent(true, false, viewModel.isNomineeV3Enabled)
            }
        } else if (statusType == FINomineeDeclarationStatus.Accepted) {


            binding.includeNomineeDeclaration.root.show()
            binding.includeNomineeSubmitted.root.hide()
            binding.includeNomineeOptoutSubmitted.root.hide()

            binding.includeNomineeDeclaration.btnDeclaration.setText(R.string.eq_nominee_details)
            binding.includeNomineeDeclaration.tvNomineeStatusContent.text =
                requireContext().getString(R.string.eq_nominee_opted_in_content)

            binding.includeNomineeDeclaration.btnDeclaration.setOnClickListener {
                nomineeFlowIntent(true, false, viewModel.isNomineeV3Enabled)
            }
        }
    }

    /**
     * InProcess shows only the opt-out submitted card. Accepted shows the declaration card without
     * its button or opt-out link, and moves the opt-in link to the end with a download icon.
     */
    private fun showOptOut(statusType: FINomineeDeclarationStatus) {
        if (statusType == FINomineeDeclarationStatus.InProcess) {
            binding.includeNomineeDeclaration.root.hide()
            binding.includeNomineeSubmitted.root.hide()
            binding.includeNomineeOptoutSubmitted.root.show()

        } else if (statusType == FINomineeDeclarationStatus.Accepted) {
            binding.includeNomineeDeclaration.root.show()
            binding.includeNomineeSubmitted.root.hide()
            binding.includeNomineeOptoutSubmitted.root.hide()

            binding.includeNomineeDeclaration.apply {
                btnDeclaration.hide()
                tvOptOutForm.hide()
                viewLine.show()

                // Detach tvOptInForm from the start and anchor it to the parent's end
                val params = tvOptInForm.layoutParams as ConstraintLayout.LayoutParams
                params.startToStart = ConstraintLayout.LayoutParams.UNSET
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                tvOptInForm.layoutParams = params

                val drawableEnd =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_download)

                tvOptInForm.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    drawableEnd,
                    null
                )
            }
        }
    }

    /**
     * Fills the offline text with the first office's name and address. With no office loaded, an
     * empty string is inserted into the template.
     */
    internal fun updateAddressView() {
        binding.includeNomineeDeclaration.tvOfflineContent.text =
            getString(
                R.string.eq_nominee_offline_content,
                StringBuilder().apply {
                    officeAddressList.firstOrNull()?.name?.let {
                        append(it.capitalizeName())
                        append(getString(R.string.new_line))
                    }
                    officeAddressList.firstOrNull()?.address?.let {
                        append(it.capitalizeAddress())
                    }
                }.toString()
            )

    }

    /**
     * Uppercases with the default locale before matching, so "Submitted" and "Rejected" strings
     * match only if their uppercase form equals the status name. A value that matches none of the
     * three shows no dialog.
     */
    private fun validateDDPI(value: String) {
        when (value.uppercase(Locale.getDefault())) {
            DDPIStatus.Inactive.statusName -> {
                val dialogTitle: String = getString(R.string.activate)
                val dialogDescription: String = getString(R.string.enable_ddpi)
                Utils.showDDPIDialog(this, dialogTitle, dialogDescription)
            }

            DDPIStatus.Rejected.statusName -> {
                // With a reason, the rejection text includes it; without one, the no-reason text
                // is used.
                val ddpiRejectedReason = getDDDPIRejectedReason(userProfile)
                ddpiRejectedReason?.let {
                    val dialogTitle: String = getString(R.string.rejected)
                    val dialogDescription: String = getString(R.string.ddpi_reject,ddpiRejectedReason)
                    Utils.showDDPIDialog(this, dialogTitle, dialogDescription)
                }
                    ?: run {
                        val dialogTitle: String = getString(R.string.rejected)
                        val dialogDescription: String = getString(R.string.ddpi_reject_no_reason)
                        Utils.showDDPIDialog(this, dialogTitle, dialogDescription)
                    }
            }

            DDPIStatus.Submitted.statusName -> {
                val dialogTitle: String = getString(R.string.submitted)
                val dialogDescription: String = getString(R.string.ddpi_submit)
                Utils.showDDPIDialog(this, dialogTitle, dialogDescription)
            }
        }
    }

    /**
     * The ViewModel is scoped to this fragment. The FNO listener is set only when the host is an
     * EquityActivity, and it is refreshed right away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built through the factory with the equity repository and this fragment, and scoped to
        // the fragment, so the same instance survives view recreation.
        this.viewModel = ViewModelProvider(
            this, ProfileViewModel.provideFactory(
                OBInjection.getEquityRepository(),
                this
            )
        ).get(ProfileViewModel::class.java)
        // repeatOnLifecycle runs the block each time the lifecycle reaches CREATED, and it acts
        // only when the host is an EquityActivity.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                when (context) {
                    is EquityActivity -> {
                        bindFnoListener(this@ProfileFragment, context)
                        _fnoListener?.refreshFno()
                    }
                }
            }
        }
    }

    /**
     * Closes the freeze dialogs, clears the account-status, DDPI and cart values, and removes the
     * "eq" result listener. The observers of those values return early on null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissFreezeDialog()
        viewModel.clearAccountStatusResponse()
        viewModel.clearDDPI()
        viewModel.clearCart()

        parentFragmentManager.clearFragmentResultListener("eq")
    }
    /**
     * Clears the account-status reply whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearAccountStatusResponse()
    }

    /**
     * Labels are read before initObserver and the fetch, because rows are titled with them.
     * Observers are registered before fetchUserProfile(0) so the first reply is handled. The
     * investor picker is created once, and selecting from it runs handleInvestorSelection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(),"Equity_User_Profile")
        keyClientID = getString(R.string.client_code)
        keyDpID = getString(R.string.bo_id)
        keyUnfreezeFreeze = getString(R.string.unfreeze_freeze)
        KeySegments = getString(R.string.segments)
        KeyExchange = getString(R.string.exchange)
        setTintDrawable()
        initObserver()
        fetchUserProfile(0)
        setPullToRefresh()
        setOnClickListener()
        bindMenu()
        setAdvisorProfile()
        if (!::bottomSheetDialog.isInitialized) {
            bottomSheetDialog = ModalBottomSheetDialog(requireContext()) {
                investorSelection = it
                handleInvestorSelection()
            }
        }

        val isInternetConnected = Utils.isInternetConnected(requireActivity())
        if (isInternetConnected) {
            // Nominees load only when online; offline, the nominee cards keep their current state.
            viewModel.getOrFetchExistingNominee()
        }
           setFragmentListener()

         if(viewModel.isNRESupported()){
             binding.tvManageCash.gone()
         }
    }

    /**
     * Rebuilds from the cached profile without a network call, keeping the current investor index.
     */
    fun refreshProfileDetails() {
        showProgress()
        val index = getInvestorIndex()
        userProfile = viewModel.getCacheUserProfile()
        viewModel.clearAdvisor()
        userProfile?.selectedInvestorIndex = index
        getTermsAndConditionsList()
    }
    /**
     * A function that takes a ViewModel and a fragment and returns the dormant dialog's button
     * action. Online, it starts equity registration for the selected investor, and the eqRegRes
     * collector then loads advisors; offline, it shows a snackbar.
     */
    private val DormantAction =
        { viewModel: ProfileViewModel, profileFragment: ProfileFragment ->
            {
                if (Utils.isInternetConnected(profileFragment.requireContext())) {
                    profileFragment.showProgress()
                    val investor = viewModel.selectedInvestor()
                    if (investor != null) {
                        viewModel.initiateEQRegistration(
                            OBProductInvestorInfoRequest(investor.pan, investor.investorId.toString(), FIProductNew.Equity, true)
                        )
                    }
                } else {
                    Utils.showSnackBar(
                        profileFragment.requireContext(),
                        binding.root,
                        profileFragment.getString(R.string.eq_unknown_host_exception_msg)
                    )
                }
            }
        }

    /**
     * A function that takes a ViewModel and returns the button action for KycInProgress, which
     * starts the re-KYC API calls for the selected investor.
     */
    private val KycInProgressAction = { viewModel: ProfileViewModel ->
        {
            EquityLogger.d(TAG, "continue re-kyc process")
            viewModel.fetchIntitalRekyAPIs(
                viewModel.fiAccessToken(),
                viewModel.selectedInvestor()?.investorId?.toString(),
                FIProductNew.Equity.value,
                FILookUpRequest(viewModel.getLookupRequest()),
                null
            )
        }
    }

    companion object{

        private val TAG = ProfileFragment::class.java.simpleName
    }
}
