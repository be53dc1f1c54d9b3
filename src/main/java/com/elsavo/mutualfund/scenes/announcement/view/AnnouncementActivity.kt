/*
 * Wraps a subclass screen's content in a bottom overlay that shows one announcement-style banner
 * at a time, and handles the links, DDPI/TPIN prompts and demat results those banners lead to.
 * Both setContentView overloads go through processOverlayAction. For the two named screens, it
 * builds a RelativeLayout that holds the content and the overlay, creates the pager adapter,
 * starts the view model fetch and observes its LiveData. Pending banner types live in the view
 * model, and checkAndShowBanners picks one by priority; the shared EquityConstant.isBannerShown
 * flag blocks a second banner until closing one clears the flag and removes that type. Results
 * from the DDPI web view and the terms screen return to the view model as a profile refetch.
 */
package com.elsavo.mutualfund.scenes.announcement.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.abstracts.BaseActivity
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.databinding.DialogDdpiViewBinding
import com.elsavo.dialogs.EquityAlertDialog
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.EquityTermsAndConditions
import com.elsavo.equity.scenes.more.AnnouncementListener
import com.elsavo.equity.scenes.order.DematFailureBottomSheet
import com.elsavo.equity.scenes.order.DematSuccessBottomSheet
import com.elsavo.equity.scenes.profile.DDPIWebViewActivity
import com.elsavo.equity.scenes.termsconditions.EquityTermsConditionsActivity
import com.elsavo.equity.scenes.tpin.TPINActivity
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.utils.EquityConstant
import com.elsavo.mutualfund.delegation.DeeplinkDelegation
import com.elsavo.mutualfund.delegation.DeeplinkDelegationImplementation
import com.elsavo.mutualfund.scenes.announcement.adapter.AnnouncementAdapter
import com.elsavo.mutualfund.scenes.announcement.model.EQAnnouncementBannerType
import com.elsavo.mutualfund.scenes.announcement.view_model.AnnouncementViewModel
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.services.model.FIAnnouncementMessage
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

/**
 * Open so that screens can extend it and get the overlay. It implements OtpVerifyListener so that
 * verifyOtp can finish an equity link once the OTP is confirmed.
 */
open class AnnouncementActivity : BaseActivity(), OtpVerifyListener {
    private var inflater: LayoutInflater? = null
    /**
     * The list last shown in the pager. It decides whether the pager runs in single or multi-page
     * mode, when the close icon appears, and which ids updateReadStatus reports.
     */
    private var listOfAnnouncements: List<FIAnnouncementMessage> = emptyList()
    /**
     * Root of the overlay. Every banner makes it visible, and every close path hides it.
     */
    private var overlayLayout: FrameLayout? = null
    private var closeIcon: AppCompatImageView? = null
    private var segmentOverlay: ConstraintLayout? = null
    private var tPinOverlay: ConstraintLayout? = null
    private var announcementViewPager: ViewPager2? = null
    private var announcementTabLayout: TabLayout? = null
    private var showSegments: AppCompatTextView? = null
    private var announcementAdapter: AnnouncementAdapter? = null
    private var authorise: AppCompatButton? = null
    private var doItLater: AppCompatButton? = null
    /**
     * Taken from the pager's internal RecyclerView in createViewPagerLayout. It stays null if that
     * child is not a RecyclerView with a LinearLayoutManager, and then recalculate does nothing.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var holidayOverlay: ConstraintLayout? = null
    /**
     * Set only by navigateTargetUrl just before the OTP sheet is shown. Reading it through getUrl
     * before any setUrl call throws UninitializedPropertyAccessException.
     */
    private lateinit var urls: String
    private var listener: AnnouncementListener? = null
    private var announcementOverlay: ConstraintLayout? = null
    /**
     * Holds the banner queue, announcement data, cart, DDPI state and class name that this
     * activity reads and observes.
     */
    val announcementViewModel: AnnouncementViewModel by viewModels()
    /**
     * Created only on the first link that is not an equity link.
     */
    private val deeplinkHandler: DeeplinkDelegation by lazy {
        DeeplinkDelegationImplementation(this)
    }


    /**
     * Registered only when more than one announcement is shown (see
     * handleViewPagerIfSingleAnnouncement).
     */
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Resizes the pager continuously during a swipe so that its height follows the page
            // being revealed.
            recalculate(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            announcementTabLayout?.getTabAt(position)?.select()
            // The close icon is shown once the last page is selected. This callback never hides it
            // again, so it stays visible after scrolling back.
            setCloseIconVisibility(position)
        }
    }

    /**
     * Both launchers are registered in field initializers because registerForActivityResult must
     * be called before the activity reaches STARTED. This one receives the DDPI web view result.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onDematResult(result) }
    /**
     * Receives the result of the terms-and-conditions screen opened by showSegmentEnableScreen.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onTermsResult(result) }

    /**
     * The segments and MTF banners share segmentOverlay and differ only in text and click handler.
     */
    private fun changeVisibility() {
        overlayLayout?.visible()
        segmentOverlay?.visible()
    }

    /**
     * Sorts ascending by priority and acts only on the first element, because every branch
     * returns. If that type's show method does nothing because isBannerShown is already true,
     * lower-priority types are not tried. For example, if TpinBannerType has a lower priority
     * value than HolidayBannerType, only the TPIN card appears. The holiday card appears only
     * after onTpinOverlayCloseClick removes the TPIN type and calls this again. An empty list
     * shows nothing.
     */
    private fun checkAndShowBanners() {
        val sortedList = announcementViewModel.announcementBannerList.sortedBy { it.priority }
        for (it in sortedList) {
            when (it) {
                EQAnnouncementBannerType.AnnouncementType -> {
                    showAnnouncement()
                    return
                }

                EQAnnouncementBannerType.HolidayBannerType -> {
                    showHoliday()
                    return
                }

                EQAnnouncementBannerType.TpinBannerType -> {
                    showTPINBanner()
                    return
                }

                EQAnnouncementBannerType.MtfBannerType -> {
                    showMTFBanner()
                    return
                }

                EQAnnouncementBannerType.SegmentBannerType -> {
                    showSegmentsBanner()
                    return
                }

                else -> {}
            }
        }
    }

    /**
     * Order matters here: initOverLayView creates announcementAdapter before createViewPagerLayout
     * assigns it to the pager. Reversing the two calls would leave the pager without an adapter.
     */
    private fun createOverlayView(): FrameLayout? {
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Keeps the overlay 60dp (converted to pixels for this screen) above the parent's bottom
        // edge.
        params.setMargins(0, 0, 0, Utils.convertDpToPixel(60f, this))
        val overlayView = View.inflate(this, R.layout.mf_overlay_announcement, null)
        overlayLayout = overlayView.findViewById(R.id.my_frame)
        announcementOverlay = overlayView.findViewById(R.id.il_announcement)
        segmentOverlay = overlayView.findViewById(R.id.il_segments)
        holidayOverlay = overlayView.findViewById(R.id.il_holiday_notification)
        tPinOverlay = overlayView.findViewById(R.id.il_tpin)
        authorise = overlayView.findViewById(R.id.btn_authorise)
        doItLater = overlayView.findViewById(R.id.btn_later)
        showSegments = overlayView.findViewById(R.id.tv_segments_info)
        overlayLayout?.layoutParams = params
        // The overlay starts hidden. Only a show method makes it visible.
        overlayLayout?.gone()
        initOverLayView()
        setOnClickListener()
        createViewPagerLayout(overlayView)
        return overlayLayout
    }

    private fun createViewPagerLayout(topView: View) {
        announcementViewPager = topView.findViewById(R.id.announcement_pager)
        announcementTabLayout = topView.findViewById(R.id.announcement_circle_dot)
        closeIcon = topView.findViewById(R.id.iv_announce_close_icon)
        // ViewPager2 keeps its pages in a RecyclerView that is its first child. The safe casts
        // make this null instead of throwing if that is not the case.
        layoutManager = (announcementViewPager?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager
        announcementViewPager?.adapter = announcementAdapter
        if (announcementViewPager != null && announcementTabLayout != null) {
            // The empty tab configuration makes each tab a plain dot kept in step with the pager's
            // page count and position.
            TabLayoutMediator(announcementTabLayout!!, announcementViewPager!!) { _, _ ->
            }.attach()
        }
        // Closing removes AnnouncementType before updateReadStatus runs. The next banner chosen by
        // hideOverlayAndRemoveFromList therefore cannot replace listOfAnnouncements, and the read
        // ids still come from the closed list.
        closeIcon?.setOnClickListener {
            topView.visibility = View.GONE
            announcementOverlay?.gone()
            hideOverlayAndRemoveFromList(EQAnnouncementBannerType.AnnouncementType)
            updateReadStatus()
        }
    }

    @SuppressLint("InflateParams")
    private fun fetchOverlayView(layoutResID: Any?) {
        val parentView = RelativeLayout(this)
        parentView.layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val topView: FrameLayout? = createOverlayView()
        val newView: FrameLayout = obtainFetchedView(layoutResID)
        // The content is added before the overlay, so the RelativeLayout draws the overlay on top
        // of it.
        parentView.addView(newView)
        if (topView != null) parentView.addView(topView)
        // Calls super so that the wrapped layout does not route back into the overridden
        // setContentView and processOverlayAction.
        super.setContentView(parentView)
    }

    /**
     * Measures the view at its current width with an unconstrained height, so the result is the
     * height the content needs, not the height it currently has.
     */
    private fun getMeasuredViewHeightFor(view: View): Int {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        return view.measuredHeight
    }

    private fun getUrl(): String {
        return urls
    }

    /**
     * One announcement means there is nothing to swipe: the dots are hidden and the close icon
     * shows at once. With several announcements, the close icon stays hidden until onPageSelected
     * reaches the last page.
     */
    private fun handleViewPagerIfSingleAnnouncement() {
        if (listOfAnnouncements.size == 1) {
            announcementTabLayout?.gone()
            closeIcon?.visible()
        } else {
            announcementViewPager?.registerOnPageChangeCallback(onPageChangeCallback)
            announcementTabLayout?.visible()
            closeIcon?.gone()
        }
    }

    /**
     * Clearing isBannerShown before checkAndShowBanners lets the next queued banner appear right
     * after this one closes.
     */
    private fun hideOverlayAndRemoveFromList(announcementBannerType: EQAnnouncementBannerType) {
        overlayLayout?.gone()
        EquityConstant.isBannerShown = false
        announcementViewModel.removeAnnouncementType(announcementBannerType)
        checkAndShowBanners()
    }

    /**
     * Read-more taps on any page go to onReadMoreClick. The fetch runs only when online and only
     * for the two class names stored by processOverlayAction. Observers are attached either way,
     * so banners added through showBanner still appear offline.
     */
    private fun initOverLayView() {
        announcementAdapter = AnnouncementAdapter { url -> onReadMoreClick(url) }
        if (FIConnectivityService.getInstance().isOnline()) {
            if (announcementViewModel.getClassName() == "FIDashboardActivity") {
                announcementViewModel.fetchData()
            } else if (announcementViewModel.getClassName() == "EquityActivity") {
                announcementViewModel.fetchMarketHolidayAnnouncementAPI()
            }
        }
        observeLiveData()
    }

    /**
     * Compares the runtime subclass's simple name, so the check passes only for an instance of a
     * class named exactly EquityActivity.
     */
    private fun isEquityActivity(): Boolean {
        return javaClass.simpleName == "EquityActivity"
    }

    /**
     * Reached from the DDPI web view launcher. It acts only on RESULT_OK with a documentId inside
     * the "eq" bundle. A documentId equal to the ddpi_error string shows the failure sheet, and
     * any other id shows the success sheet. A missing id does nothing.
     */
    fun onDematResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val bundle = data?.getBundleExtra("eq")
            val documentID = bundle?.getString("documentId")
            if (documentID != null) {
                if (documentID == getString(R.string.ddpi_error))
                    showDematFailureDialog() else showDematSuccessDialog(documentID)
            }
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so they stop with it. Each observer reacts
     * to one view model stream.
     */
    private fun observeLiveData() {
        with(announcementViewModel) {
            cart.observe(this@AnnouncementActivity) {
                it?.let {
                    startActivity(
                        EQPGActivity.getIntent(
                            this@AnnouncementActivity,
                            it.cartId, Preferences.getInstance(this@AnnouncementActivity).usercode
                        )
                    )
                }
            }
            ddpiStatus.observe(this@AnnouncementActivity) {
                // The first callback sends the user to the DDPI web view. The other callback
                // requests a cart, whose arrival triggers the cart observer above and opens
                // EQPGActivity.
                it?.let { ddpiData ->
                    com.elsavo.equity.utils.Utils.showDematDebitBottomSheet(this@AnnouncementActivity, ddpiData, callback = {
                        redirectToDDPI(it)
                    }) {
                        announcementViewModel.createCart()
                    }
                }
            }
            ddpiError.observe(this@AnnouncementActivity) {
                it?.let { errorMsg ->
                    announcementViewPager?.let { viewPager -> com.elsavo.equity.utils.Utils.showSnackBar(this@AnnouncementActivity, viewPager.rootView, errorMsg) }
                }
            }
            // Only a true value refreshes the screen. False is ignored.
            getUserProfileData().observe(this@AnnouncementActivity) {
                if (it) {
                    refreshScreen()
                }
            }

            // Any change to the banner type re-runs the priority selection.
            announcementBannerType.observe(this@AnnouncementActivity) {
                checkAndShowBanners()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun obtainFetchedView(layoutResID: Any?): FrameLayout {
        val newView = FrameLayout(this)
        newView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val view: View? = when (layoutResID) {
            is Int -> inflater?.inflate(layoutResID, null)
            is View -> layoutResID
            else -> null
        }
        if (view != null) newView.addView(view)
        return newView
    }

    private fun onReadMoreClick(urls: String) {
        navigateTargetUrl(this, urls)
    }

    // Only the equity and dashboard screens get the announcement overlay around their content.
    private fun processOverlayAction(layoutResID: Any?) {
        try {
            if (javaClass.simpleName == "EquityActivity"
                || javaClass.simpleName == FIDashboardActivity::class.simpleName
            ) {
                // Must run before fetchOverlayView, because initOverLayView reads the stored class
                // name to choose which fetch to start.
                announcementViewModel.setClassName(javaClass.simpleName)
                fetchOverlayView(layoutResID)
            } else {
                // A null argument, or any value that is neither an Int nor a View, sets no
                // content.
                when (layoutResID) {
                    is Int -> super.setContentView(layoutResID)
                    is View -> super.setContentView(layoutResID)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Without the overlay, the content is still set directly.
            when (layoutResID) {
                is Int -> super.setContentView(layoutResID)
                is View -> super.setContentView(layoutResID)
            }
        }
    }

    internal fun redirectToDDPI(data: DDPI) {
        // Clears the DDPI state held by the view model before launching, then opens the web view.
        // Its result returns through launcher to onDematResult.
        announcementViewModel.clearDDPI()
        launcher.launch(DDPIWebViewActivity.getIntent(this, data))
    }

    private fun refreshScreen() {
        // The cast throws ClassCastException unless the concrete subclass implements
        // AnnouncementListener.
        listener = this as AnnouncementListener
        listener?.refreshScreen()
    }

    private fun setCloseIconVisibility(position: Int) {
        // Fires only for the last index. With an empty list, the target is -1 and never matches.
        if (position == listOfAnnouncements.size - 1)
            closeIcon?.visible()
    }

    private fun setOnClickListener() {
        authorise?.setOnClickListener { onAuthoriseClick() }
        doItLater?.setOnClickListener { onTpinOverlayCloseClick() }
    }

    fun onAuthoriseClick() {
        // A non-null DDPI status from the cached profile leads to the DDPI dialog. Without a
        // status, only the TPIN card is hidden, and only EquityActivity also records the date,
        // hides the overlay and opens TPINActivity. Neither branch calls
        // hideOverlayAndRemoveFromList, so TpinBannerType stays queued and isBannerShown stays
        // true.
        val status = announcementViewModel.getDDDPIStatus(Injection.equityRepository.getCachedUserProfile())
        if (status != null) {
            com.elsavo.equity.utils.Utils.storeCurrentDate()
            overlayLayout?.gone()
            showDDPIDialog(this, status)
        } else {
            tPinOverlay?.gone()
            if (isEquityActivity()) {
                com.elsavo.equity.utils.Utils.storeCurrentDate()
                overlayLayout?.gone()
                startActivity(Intent(this, TPINActivity::class.java))
            }
        }
    }

    /**
     * Handles "do it later". It records the current date and closes the TPIN card through
     * hideOverlayAndRemoveFromList, so the next queued banner can appear.
     */
    fun onTpinOverlayCloseClick() {
        tPinOverlay?.gone()
        com.elsavo.equity.utils.Utils.storeCurrentDate()
        hideOverlayAndRemoveFromList(EQAnnouncementBannerType.TpinBannerType)
    }

    private fun setUrl(url: String) {
        this.urls = url
    }

    /**
     * The inactive dialog offers three actions: verify TPIN, close, or request DDPI activation
     * through the view model.
     */
    private fun setupInactiveDialog(builder: AlertDialog, binding: DialogDdpiViewBinding, context: Context) {
        binding.verifyTpin.setOnClickListener {
            onInactiveDialogTpinClick(context, builder)
        }
        binding.ivClose.setOnClickListener {
            onInactiveDialogDismissClick(builder)
        }
        binding.activate.setOnClickListener {
            onInactiveDialogActivateClick(builder)
        }
    }

    private fun onInactiveDialogActivateClick(dialog: AlertDialog) {
        dialog.dismiss()
        announcementViewModel.fetchDDPIActivate()
    }

    private fun onInactiveDialogTpinClick(context: Context, dialog: AlertDialog) {
        context.startActivity(Intent(context, TPINActivity::class.java))
        dialog.dismiss()
    }

    private fun onInactiveDialogDismissClick(dialog: AlertDialog) {
        dialog.dismiss()
    }

    /**
     * Reuses the DDPI dialog layout with the submitted-state texts. The activate button is
     * repurposed to open TPINActivity, and the separate verify-TPIN button and the "or" text are
     * hidden.
     */
    private fun setupSubmittedDialog(context: Context, builder: AlertDialog, binding: DialogDdpiViewBinding) {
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
            onSubmittedDialogDismissClick(builder)
        }
        binding.verifyTpin.gone()
    }


    private fun onSubmittedDialogDismissClick(dialog: AlertDialog) {
        dialog.dismiss()
    }

    /**
     * Does nothing while another banner is shown. With no announcement data, it hides the overlay
     * without setting the flag or removing the type. checkAndShowBanners still returns after this
     * type, so lower-priority banners wait.
     */
    private fun showAnnouncement() {
        if (!EquityConstant.isBannerShown) {
            listOfAnnouncements = announcementViewModel.announcementData
            if (listOfAnnouncements.isNotEmpty()) {
                announcementAdapter?.updateAnnouncement(listOfAnnouncements)
                overlayLayout?.visible()
                announcementOverlay?.visible()
                EquityConstant.isBannerShown = true
                handleViewPagerIfSingleAnnouncement()
            } else overlayLayout?.gone()
        }
    }

    private fun showDDPIDialog(context: Context, status: String) {
        // Touches outside the dialog do not cancel it, so it closes only through its own buttons.
        val builder = AlertDialog.Builder(context, R.style.transparent_dialog).create()
        val binding = DialogDdpiViewBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root.rootView)
        builder.setCanceledOnTouchOutside(false)
        // The status is matched against the three statusName strings. Rejected skips the dialog
        // and opens TPINActivity directly, and any other value does nothing.
        when (status) {
            DDPIStatus.Inactive.statusName -> {
                setupInactiveDialog(builder, binding, context)
                builder.show()
            }

            DDPIStatus.Submitted.statusName -> {
                setupSubmittedDialog(context, builder, binding)
                builder.show()
            }

            DDPIStatus.Rejected.statusName -> {
                startActivity(Intent(context, TPINActivity::class.java))
            }
        }
    }

    private fun showDematFailureDialog() {
        // Two checks guard against showing the sheet twice if results arrive in quick succession.
        if (!MFUtils.isBottomSheetAdded(supportFragmentManager, DematFailureBottomSheet.TAG)) {
            val bottomSheet = DematFailureBottomSheet()
            bottomSheet.setCallBack {
                bottomSheet.dismissAllowingStateLoss()
            }
            if (supportFragmentManager.findFragmentByTag(DematFailureBottomSheet.TAG) == null) bottomSheet.show(
                supportFragmentManager,
                DematFailureBottomSheet.TAG
            )
        }
    }

    private fun showDematSuccessDialog(documentID: String) {
        if (!MFUtils.isBottomSheetAdded(supportFragmentManager, DematSuccessBottomSheet.TAG)) {
            val bottomSheet = DematSuccessBottomSheet().newInstance(documentID)
            // Dismissing uses dismissAllowingStateLoss so that the callback does not throw after
            // state is saved. The profile is refetched to pick up the new DDPI status.
            bottomSheet.setCallBack {
                bottomSheet.dismissAllowingStateLoss()
                announcementViewModel.fetchUserProfile()
            }
            if (supportFragmentManager.findFragmentByTag(DematSuccessBottomSheet.TAG) == null) bottomSheet.show(
                supportFragmentManager,
                DematSuccessBottomSheet.TAG
            )
        }
    }

    /**
     * The holiday text is the holiday_notification format string filled with selectedHolidayValue.
     * Its close icon is looked up inside holidayOverlay, so it is a different view from the
     * announcement close icon that has the same id.
     */
    private fun showHoliday() {
        if (!EquityConstant.isBannerShown) {
            val text = announcementViewModel.selectedHolidayValue
            overlayLayout?.visible()
            holidayOverlay?.visible()
            holidayOverlay?.findViewById<AppCompatTextView>(R.id.tv_holiday_announcement)?.text =
                getString(R.string.holiday_notification).format(text)
            holidayOverlay?.findViewById<AppCompatImageView>(R.id.iv_announce_close_icon)?.setOnClickListener {
                onHolidayCloseClick()
            }
            EquityConstant.isBannerShown = true
        }
    }

    fun onHolidayCloseClick() {
        overlayLayout?.gone()
        holidayOverlay?.gone()
        hideOverlayAndRemoveFromList(EQAnnouncementBannerType.HolidayBannerType)
    }

    /**
     * Uses the same card as the segments banner, with MTF text and its own click handler.
     */
    private fun showMTFBanner() {
        if (!EquityConstant.isBannerShown) {
            showSegments?.text = getString(R.string.eq_mtf_segments)
            changeVisibility()
            EquityConstant.isBannerShown = true
            showSegments?.setOnClickListener {
                onMtfBannerClick()
            }
        }
    }

    /**
     * On any screen other than EquityActivity, the card hides but the overlay, the flag and the
     * queued MTF type stay as they are.
     */
    fun onMtfBannerClick() {
        segmentOverlay?.gone()
        if (isEquityActivity()) {
            showSegmentEnableScreen()
            hideOverlayAndRemoveFromList(EQAnnouncementBannerType.MtfBannerType)
        }
    }

    private fun showOtpBottomSheet(context: Context, idType: String, idTypeValue: FIOtpIDType, workFlow: String) {
        // Skipped if the context is already finished, so the sheet is never shown on a closing
        // activity. The sheet cannot be dismissed by the user, so it stays until OTP verification
        // ends.
        if (!Utils.isFinished(context)) {
            val bodyMessage = getString(R.string.mf_otp_verify)
            val bottomSheet = MFOtpBottomSheet.newInstance(
                resTitle = bodyMessage,
                resDescription = "",
                canDismiss = false,
                idType = idType,
                idTypeValue = idTypeValue,
                workflow = workFlow
            )
            bottomSheet.show(supportFragmentManager, MFOtpBottomSheet.TAG)
        }
    }

    private fun showSegmentEnableScreen() {
        // Returns without navigating when the view model has no terms. The documents are passed as
        // a JSON string, and the screen's result comes back through onTermsResult.
        val equityTnC: EquityTermsAndConditions = announcementViewModel.getEquityTermsAndCondition() ?: return
        startActivity.launch(
            EquityTermsConditionsActivity.getEquityTermsAndConditionsIntent(
                context = this,
                title = equityTnC.title,
                id = equityTnC.id,
                filePath = equityTnC.filePath,
                documents = Gson().toJson(equityTnC.documents),
                segments = equityTnC.segments
            )
        )
    }

    private fun showSegmentsBanner() {
        if (!EquityConstant.isBannerShown) {
            showSegments?.text = getString(R.string.eq_segments_info)
            changeVisibility()
            EquityConstant.isBannerShown = true
            showSegments?.setOnClickListener {
                onSegmentsBannerClick()
            }
        }
    }

    /**
     * As with the MTF banner, only EquityActivity opens the terms screen and moves on to the next
     * banner.
     */
    fun onSegmentsBannerClick() {
        segmentOverlay?.gone()
        if (isEquityActivity()) {
            showSegmentEnableScreen()
            hideOverlayAndRemoveFromList(EQAnnouncementBannerType.SegmentBannerType)
        }
    }

    /**
     * Shows the TPIN card. Its buttons, wired in setOnClickListener, decide whether it leaves the
     * queue.
     */
    private fun showTPINBanner() {
        if (!EquityConstant.isBannerShown) {
            overlayLayout?.visible()
            tPinOverlay?.visible()
            EquityConstant.isBannerShown = true
        }
    }

    /**
     * Only RESULT_OK refetches the profile. A cancel leaves everything unchanged.
     */
    fun onTermsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            announcementViewModel.fetchUserProfile()
        }
    }

    private fun updateReadStatus() {
        // Sends only the ids of messages whose readReceipt is true. For example, with three
        // messages where only the first and third have readReceipt set, the ids sent are those
        // two. The call is made even when the resulting list is empty.
        announcementViewModel.updateAnnouncementReadStatus(
            messageIds = listOfAnnouncements.filter { it.readReceipt }.map { it.messageId }
        )
    }

    /**
     * Both overloads route through processOverlayAction, so subclasses get the overlay just by
     * calling setContentView.
     */
    override fun setContentView(layoutResID: Int) {
        processOverlayAction(layoutResID)
    }

    override fun setContentView(view: View?) {
        processOverlayAction(view)
    }

    fun navigateTargetUrl(context: Context, urls: String) {
        var targetUrl = urls
        if (!targetUrl.startsWith("http") && targetUrl != "") targetUrl = "https://$targetUrl"
        try {
            // Matching is by substring, and equity is tested first, so a url that contains both
            // "equity" and "mf" follows the equity path.
            if (targetUrl.contains("equity")) {
                val status = Preferences.getInstance(context).eqUserType
                // User type 2 opens the link, after OTP if one is pending. Types 0 and 1 show an
                // alert whose mode depends on whether the type is 1. Any type above 2 does
                // nothing.
                if (status == 2) {
                    if (Preferences.getInstance(context).eqOtp) {
                        // While an OTP is pending, the prefixed url is saved for verifyOtp, and
                        // the link opens only after verification.
                        setUrl(targetUrl)
                        announcementViewModel.getUserId()?.let {
                            // The user id is normalised through Int. A non-numeric id throws
                            // NumberFormatException, which the catch below logs.
                            showOtpBottomSheet(context, it.toInt().toString(), FIOtpIDType.User, getString(R.string.equity_tfapin))
                        }
                        return
                    }
                    startActivity(
                        EquityActivity.setIntent(
                            context, type = "APPLINK", dashIntent = AppLinkAction.getAppLinkIntent(
                                Intent(), AppLinkAction.convertStringUrlToURI(targetUrl)
                            ), shortCut = null
                        )
                    )
                } else if (status < 2) {
                    EquityAlertDialog(this).buildAlertDialog(status == 1)
                }
            } else {
                val uri = Uri.parse(targetUrl)
                // The branches are checked in order, so an "mf" url never reaches the IPO or
                // nominee checks. Anything unmatched opens in the browser.
                when {
                    targetUrl.contains("mf") -> {
                        deeplinkHandler.processLinkAndRedirect(uri,
                            gotoMutualFund = { deeplinkHandler.mutualFundRedirection(it) },
                            openWeb = { deeplinkHandler.openWebBrowser(targetUrl) })
                    }

                    targetUrl.contains("content/jsp/IPO/IPOIssues.do") || targetUrl.contains("content/jsp/IPO/Ipo.do") -> deeplinkHandler.gotoIPO(
                        uri
                    )

                    targetUrl.contains("nominee") -> deeplinkHandler.gotoNomineeActivity(uri)
                    else -> deeplinkHandler.openWebBrowser(targetUrl)
                }
            }
        } catch (e: Exception) {
            // Any failure while resolving or opening the link is logged rather than crashing the
            // tap.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references so that the destroyed activity's views are not held.
        inflater = null
        announcementAdapter = null
        closeIcon = null
        layoutManager = null
        overlayLayout = null
        segmentOverlay = null
        tPinOverlay = null
        announcementTabLayout = null
        announcementViewPager = null
        // The view model outlives this activity across configuration changes. The cart and DDPI
        // state are reset so that a recreated activity does not act on them again.
        announcementViewModel.clearCart()
        announcementViewModel.clearDDPI()
    }

    /**
     * Interpolates the pager height between the current page and the next one as the swipe
     * progresses. For example, with pages of 120px and 200px at positionOffset 0.25, the height is
     * 120 + (80 × 0.25) = 140px. Without a next view, the height is the current page's height. It
     * returns the layout manager, which may be null.
     */
    fun recalculate(position: Int, positionOffset: Float = 0F): LinearLayoutManager? {
        val firstView = layoutManager?.findViewByPosition(position)
        layoutManager?.let {
            firstView?.let { views ->
                val secondView = it.findViewByPosition(position + 1)
                announcementViewPager?.let { pager ->
                    val height = getMeasuredViewHeightFor(views)
                    val params = pager.layoutParams
                    params.height = secondView?.let { height + ((getMeasuredViewHeightFor(it) - height) * positionOffset).toInt() } ?: height
                    pager.layoutParams = params
                    pager.invalidate()
                }
            }
        }
        return layoutManager
    }

    /**
     * Queues the banner type in the view model. Selection re-runs here only when the view model
     * reports isNotifyLiveDataNeeded.
     */
    open fun showBanner(Value: EQAnnouncementBannerType) {
        announcementViewModel.updateEQAnnouncement(Value)
        if (announcementViewModel.isNotifyLiveDataNeeded) {
            checkAndShowBanners()
        }
    }

    /**
     * A failed verification does nothing. On success, eqOtp is cleared so that later equity links
     * skip the OTP, and the url saved by navigateTargetUrl is opened. Reaching here without that
     * saved url throws.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (!result) return
        Preferences.getInstance(this).eqOtp = false
        startActivity(
            EquityActivity.setIntent(
                this, type = "APPLINK", dashIntent = AppLinkAction.getAppLinkIntent(
                    Intent(), AppLinkAction.convertStringUrlToURI(getUrl())
                ), shortCut = null
            )
        )
    }
}
