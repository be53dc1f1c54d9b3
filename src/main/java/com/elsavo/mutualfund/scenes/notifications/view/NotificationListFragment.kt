/*
 * Shows the notification list for one tab held in NotificationViewModel and keeps the screen in
 * step with its LiveData: loading state, list contents, unread count, filter visibility and
 * mark-all-read results. A row tap goes to the adapter callback, which stores a pending row
 * refresh and asks the view model to mark the item read. The stored refresh runs once updateStatus
 * emits true. Links from "check now" go through onCheckNowClicked to the equity screen (possibly
 * after an OTP sheet, continued in verifyOtp), the mutual fund main screen, an IPO screen, or an
 * external viewer. The view model is created in onCreateView, before onViewCreated binds views and
 * registers observers.
 */
package com.elsavo.mutualfund.scenes.notifications.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dialogs.EquityAlertDialog
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.notifications.adapter.NotificationListAdapter
import com.elsavo.mutualfund.scenes.notifications.adapter.checkNow
import com.elsavo.mutualfund.scenes.notifications.model.NotificationTab
import com.elsavo.mutualfund.scenes.notifications.model.NotificationUrlCallBack
import com.elsavo.mutualfund.scenes.notifications.viewModel.NotificationViewModel
import com.elsavo.mutualfund.services.model.FINotificationMessage
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.push.NotificationActivity
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences

class NotificationListFragment : Fragment(), NotificationUrlCallBack, OtpVerifyListener {
    private val TAG = "NotificationFragment"
    private lateinit var myRootView: View
    private lateinit var markAllRead: TextView
    private lateinit var filter: TextView
    private lateinit var emptyNotificationTextView: TextView
    private var notificationCard: ConstraintLayout? = null
    private lateinit var loadingImageView: ImageView
    private lateinit var notificationContainer: ConstraintLayout
    private lateinit var emptyNotificationScreen: ConstraintLayout
    lateinit var notificationViewModel: NotificationViewModel
    private lateinit var recyclerView: RecyclerView
    private var notificationAdapter: NotificationListAdapter? = null
    /**
     * Holds at most one refresh closure, so a second tap before updateStatus arrives replaces the
     * first one's refresh.
     */
    private var pendingReadUpdate: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        myRootView = inflater.inflate(R.layout.fragment_notification_list, container, false)
        // ViewModelProvider(this) scopes the view model to the fragment rather than its view, so
        // the same instance and its filter and url fields persist when the view is recreated.
        notificationViewModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        return myRootView
    }

    override fun onDestroyView() {
        // Undoes checkNow = this from initRecyclerView, so "check now" clicks no longer reach
        // this fragment once its view is gone.
        checkNow = null
        // initRecyclerView builds a new adapter for each new view, so the old one is not kept past
        // its view.
        notificationAdapter = null
        pendingReadUpdate = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters: initViews binds the lateinit views that the listeners and observers
        // touch, and initRecyclerView creates the adapter before observeLiveData can deliver tab
        // data to it.
        initViews()
        setOnClickListener()
        initRecyclerView()
        observeLiveData()

    }


    private fun getBundleArguments(){
        // The tab comes from the "currentTabName" parcelable argument and is passed as null when
        // the argument is absent.
        notificationViewModel.setCurrentTabName(arguments?.getParcelable("currentTabName"))

    }
    private fun initRecyclerView() {
        // Registers this fragment as the receiver for "check now" link clicks, which arrive in
        // onCheckNowClicked.
        checkNow = this
        notificationAdapter = NotificationListAdapter { data, position ->
            // The refresh for the last tapped row is kept until the next status update. The row
            // refresh runs only when updateStatus reports true and updateRawList returns a
            // non-empty list.
            pendingReadUpdate = {
                val list = notificationViewModel.updateRawList(data)
                if (list.isNotEmpty()) {
                    checkReadStatus(list)
                    notificationAdapter?.updateSelectedPosition(position)
                    // A zero change duration makes the refreshed row update without the change
                    // animation.
                    recyclerView.itemAnimator?.changeDuration = 0
                }
            }
            notificationViewModel.updateReadStatus(data)
        }
        // A false emission leaves the pending closure in place, so it can still run on a later
        // true.
        notificationViewModel.updateStatus.observe(viewLifecycleOwner) {
            if (it) {
                // Taking and clearing the closure before running it makes each stored refresh run
                // at most once.
                val update = pendingReadUpdate
                pendingReadUpdate = null
                update?.invoke()
            }
        }
        recyclerView.adapter = notificationAdapter
    }

    private fun initViews() {
        // The tab is handed to the view model before any observer is registered.
        getBundleArguments()
        recyclerView = myRootView.findViewById(R.id.rv_notification_list)
        markAllRead = myRootView.findViewById(R.id.tv_mark_all_read)
        Utils.setDrawable(
            requireContext(),
            markAllRead,
            R.drawable.ic_icon_checkmark_circle_outline
        )
        // The left padding (30dp) is wider than the right (10dp); all four values go through
        // dpToPx with the current context.
        markAllRead.setPadding(
            MFUtils.dpToPx(30, requireContext()),
            MFUtils.dpToPx(4, requireContext()),
            MFUtils.dpToPx(10, requireContext()),
            MFUtils.dpToPx(4, requireContext())
        )
        filter = myRootView.findViewById(R.id.tv_filter)
        // The filter starts with the "all" label until onFilterSelection replaces it with a
        // product name.
        filter.text = context?.getString(R.string.all)
        Utils.setCompoundDrawableRight(requireContext(), filter, R.drawable.ic_drop_down_blue)
        loadingImageView = myRootView.findViewById(R.id.status_image)
        notificationContainer = myRootView.findViewById(R.id.notification_container)
        emptyNotificationScreen = myRootView.findViewById(R.id.include_no_notification)
        emptyNotificationTextView = myRootView.findViewById(R.id.mf_title)
        notificationCard = myRootView.findViewById(R.id.cl_notification_card)
    }

    private fun observeLiveData() {
        observeLoader()
        observeTabData()
        observeUnReadCount()

    }

    private fun observeLoader() {
        // Loading shows only the status image, Done shows only the list container, and Error hides
        // both and shows the message as a toast.
        notificationViewModel.isLoading.observe(viewLifecycleOwner) { networkStatus ->
            when (networkStatus) {
                FINetworkLoadingStatus.Loading -> {
                    loadingImageView.visible()
                    notificationContainer.gone()
                }
                FINetworkLoadingStatus.Done -> {
                    loadingImageView.gone()
                    notificationContainer.visible()
                }
                is FINetworkLoadingStatus.Error -> {
                    notificationContainer.gone()
                    loadingImageView.gone()
                    showToast(networkStatus.errorMessage)
                }

            }


        }
    }

    private fun observeTabData() {
        notificationViewModel.notificationTabValue.observe(viewLifecycleOwner) {
            // A non-empty list shows the mark-all-read button, disables it if nothing is unread,
            // hides the empty screen and gives the adapter a mutable copy. A null or empty list
            // clears the adapter and shows the tab's empty message.
            if (!it.isNullOrEmpty()) {
                markAllRead.visible()
                checkReadStatus(it)
                emptyNotificationScreen.gone()
                notificationAdapter?.updateData(it.toMutableList())
            } else {
                notificationAdapter?.clearList()
                updateTextInEmptyScreen()
                markAllRead.gone()
            }

        }


    }

    private fun observeUnReadCount() {
        notificationViewModel.unreadCount.observe(viewLifecycleOwner) {
            // Only a count of exactly zero changes the button; a count above zero does not
            // re-enable it here.
            if (it==0){
                setDrawables()
            }
        }
        notificationViewModel.hideFilter.observe(viewLifecycleOwner) {
            // The filter is hidden only when the flag is true and is never shown again by this
            // fragment.
            if (it.flag) {
                filter.gone()
            }
        }

        notificationViewModel.updateReadAllStatus.observe(viewLifecycleOwner) {

            // The emitted value is not inspected; any emission disables the button when the view
            // model's tabName is Recent or History.
            when (notificationViewModel.tabName) {

                is NotificationTab.NotificationHistory -> {
                    setDrawables()
                }
                is NotificationTab.NotificationRecent -> {
                    setDrawables()
                }
                else -> {
                }
            }

        }

    }

    /**
     * Stores the chosen product id in the recent or history filter field, depending on the
     * selected tab. For any other tab only the label changes, and no reload is started from here.
     */
    private fun onFilterSelection(selectedOrderBy: FINotificationProduct) {
        filter.text = selectedOrderBy.productName

        if (notificationViewModel.selectedTabValue == NotificationTab.NotificationRecent) {
            notificationViewModel.recentFilterType = selectedOrderBy.productId

        } else if (notificationViewModel.selectedTabValue == NotificationTab.NotificationHistory) {
            filter.text = selectedOrderBy.productName
            notificationViewModel.historyFilterType = selectedOrderBy.productId

        }


    }

    private fun setDrawables() {
        // Greys out the button, swaps its icon and disables it, marking the list as fully read.
        markAllRead.setColor(R.color.whitish_grey)
        Utils.setDrawable(
            requireContext(),
            markAllRead,
            R.drawable.ic_icon_ionic_md_checkmark_circle_outline
        )
        markAllRead.isEnabled = false
    }

    private fun setOnClickListener() {
        filter.setOnClickListener {
            // The preselected filter is looked up from the stored id for the current tab. For any
            // other tab it stays null, so filterFragment is null and no sheet opens.
            var selectedFilterType: FINotificationProduct? = null
            when {
                notificationViewModel.selectedTabValue == NotificationTab.NotificationRecent -> {
                    selectedFilterType =
                        notificationViewModel.getSelectedFilterType(notificationViewModel.recentFilterType)

                }
                notificationViewModel.selectedTabValue == NotificationTab.NotificationHistory -> {
                    selectedFilterType =
                        notificationViewModel.getSelectedFilterType(notificationViewModel.historyFilterType)

                }
                else -> {
                }

            }
            try {
                if (!Utils.isFinished(requireActivity())) {
                    // Skips opening when a sheet with the same tag is already attached, so quick
                    // repeated taps do not stack sheets.
                    if (!MFUtils.isBottomSheetAdded(
                            childFragmentManager,
                            NotificationFilterFragment.TAG
                        )
                    ) {
                        val filterFragment: NotificationFilterFragment? = selectedFilterType?.let {
                            NotificationFilterFragment.newInstance(
                                it
                            )
                        }
                        filterFragment?.show(
                            childFragmentManager,
                            NotificationFilterFragment.TAG
                        )
                        // The callback routes the chosen product into onFilterSelection, which
                        // updates the label and stored filter id.
                        filterFragment?.setCallback {
                            onFilterSelection(it)
                        }

                    }
                }
            } catch (e: Exception) {
                // Any exception while opening the sheet is logged rather than thrown.
                CrashlyticsUtils.logHandledException(e)
            }
        }
        markAllRead.setOnClickListener {
            // The outcome arrives through updateReadAllStatus, observed in observeUnReadCount.
            notificationViewModel.updateReadALLStatus()
        }
    }

    private fun showOtpBottomSheet(userId: String, workflow: String) {
        // Uses the activity's fragment manager and does nothing when the fragment is detached or
        // the activity is finishing.
        activity?.supportFragmentManager?.let { fragmentManager ->
            if (!com.elsavo.utils.Utils.isFinished(activity)) {
                val otpBottomSheet =
                    MFOtpBottomSheet.newInstance(
                        getString(R.string.mf_otp_verify),
                        "",
                        false,
                        userId,
                        FIOtpIDType.User,
                        workflow
                    )

                otpBottomSheet.show(
                    fragmentManager,
                    MFOtpBottomSheet.TAG
                )
            }
        }
    }


    /**
     * requireActivity throws when the fragment is detached, so that case is logged instead of
     * crashing.
     */
    private fun showToast(errorMessage: String) {
        try {
            Utils.showToast(requireActivity(), errorMessage)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateTextInEmptyScreen() {
        // Recent and History get their own empty text; any other tab keeps whatever text was shown
        // before.
        emptyNotificationScreen.visible()
        when (notificationViewModel.selectedTabValue) {
            NotificationTab.NotificationRecent -> {
                emptyNotificationTextView.text = context?.getString(R.string.no_notifications)
            }
            NotificationTab.NotificationHistory -> {
                emptyNotificationTextView.text = context?.getString(R.string.no_notifications_history)
            }
            else -> {}

        }
    }

    private fun gotoIPO(uri: Uri) {
        // The IPO deep-link extras are built from the uri onto an intent for NotificationActivity.
        val intent = Intent(activity, NotificationActivity::class.java)
        startActivity(AppLinkAction.getIPODeepLinkExtras(intent, uri))
    }

    private fun checkReadStatus(recentList: List<FINotificationMessage>?) {
        // An absent list or one with no unread items disables the button. For example, [read,
        // read] filters to empty and calls setDrawables, while [read, unread] leaves the button as
        // is.
        if (recentList?.filter { !it.read }.isNullOrEmpty()) {
            setDrawables()
        }
    }


    override fun onCheckNowClicked(urls: String) {
        var url = urls
        // Links without a scheme are opened over https
        if (!urls.startsWith("http") && urls != "") {
            url = "https://$urls"
        }

        val uri = Uri.parse(url)
        try {
            // Routes are checked in order: the equity prefix, then the mf prefix, then the two IPO
            // paths, and otherwise an external view intent.
            if (AppLinkAction.isPrefixPath(uri, "equity")) {
                // A user type of 2 either goes through OTP first, when eqOtp is set, or opens
                // EquityActivity directly. Types below 2 get an alert built with whether the type
                // is 1, and types above 2 do nothing.
                if (Preferences.getInstance(context).eqUserType == 2) {
                    if (Preferences.getInstance(context).eqOtp) {
                        // The url is kept in the view model because verifyOtp reads it after the
                        // OTP sheet closes.
                        notificationViewModel.url = url
                        // The user id is converted to an Int and back before use, for example
                        // "007" becomes "7". With no user id, no sheet is shown.
                        notificationViewModel.userId?.let { userId ->
                            showOtpBottomSheet(userId.toInt().toString(), getString(R.string.equity_tfapin)

                            )
                        }

                    } else {
                        startActivity(
                            EquityActivity.setIntent(
                                requireContext(),
                                "APPLINK",
                                AppLinkAction.getAppLinkIntent(
                                    Intent(), AppLinkAction.convertStringUrlToURI(
                                        url

                                    )
                                ), null

                            )
                        )
                    }
                } else if (Preferences.getInstance(context).eqUserType < 2) {
                    context?.let { context ->
                        EquityAlertDialog(context).buildAlertDialog(
                            Preferences.getInstance(
                                context
                            ).eqUserType == 1
                        )
                    }
                }
            } else if (AppLinkAction.isPrefixPath(uri, "mf")) {
                // The app-link extras are built from the converted url and copied onto the intent
                // for MutualFundMainActivity.
                val goToInvestDashboard = Intent(activity, MutualFundMainActivity::class.java)
                goToInvestDashboard.putExtras(
                    AppLinkAction.getAppLinkIntent(
                        goToInvestDashboard, AppLinkAction.convertStringUrlToURI(
                            url
                        )
                    )
                )
                startActivity(
                    goToInvestDashboard
                )
            } else if (url.contains("content/jsp/IPO/IPOIssues.do") || url.contains("content/jsp/IPO/Ipo.do")) {
                // Matches the two IPO page paths anywhere in the url string.
                gotoIPO(uri)
            } else {
                // When no app can handle the url, the ActivityNotFoundException is caught below
                // and logged; no other exception type is caught here.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            url
                        )
                    )
                )
            }
        } catch (anf: ActivityNotFoundException) {
            CrashlyticsUtils.logHandledException(anf)
        }


    }

    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        // A failed verification leaves eqOtp set, so the next equity link asks for OTP again.
        if (!result) {
            return
        }
        // Clearing eqOtp lets later equity links open directly. This launch uses the url stored by
        // onCheckNowClicked.
        Preferences.getInstance(context).eqOtp = false
        startActivity(
            EquityActivity.setIntent(
                requireContext(),
                "APPLINK",
                AppLinkAction.getAppLinkIntent(
                    Intent(), AppLinkAction.convertStringUrlToURI(
                        notificationViewModel.url
                    )
                ), null

            )
        )

    }

}
