/*
 * Drives the mutual fund home screen: it fills four lists (an invest grid, top categories, current
 * systematic plans and a sectioned fund list), shows an action-needed card, runs loaders and a
 * pull-to-refresh, and shows a loan banner behind a feature toggle. Two activity-scoped view
 * models supply the state: MFHomeViewModel provides list data, loading events and the navigation
 * directions each tap resolves to, and MutualFundMainViewModel provides portfolio, investor and
 * account status. Taps on grid cells, funds, plans and deep link or shortcut extras end in a
 * view-model lookup that yields NavDirections, which are passed to safeNavigate. One-time setup
 * runs only on the first view creation, while observers are registered again for every view
 * lifecycle.
 */
package com.elsavo.mutualfund.scenes.home.view

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.extensions.formatValue
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.databinding.FragmentMfHomeBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.acc_activation_status_module.ActionNeededBottomSheet
import com.elsavo.mutualfund.scenes.home.adapter.MFHomeCurrentSystematicPlansAdapter
import com.elsavo.mutualfund.scenes.home.adapter.MFHomeInvestGridAdapter
import com.elsavo.mutualfund.scenes.home.viewmodel.MFHomeViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.rotateActionNeededArrow
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSearchAdapter
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.network.response.VoltCustomerCreditData
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class MFHomeFragment : MFBaseFragment() {

	private val tagName = MFHomeFragment::class.java.simpleName
	/**
	 * Both view models are scoped to the activity, so their data and pending events outlive this
	 * fragment's view and are shared with other fragments of the same activity.
	 */
	private val viewModel: MFHomeViewModel by activityViewModels()
	private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
	private var _homeBinding: FragmentMfHomeBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, so every use must stay inside the
	 * view's lifetime.
	 */
	private val homeBinding get() = _homeBinding!!
	/**
	 * Lets the intent extras be read at most once per fragment instance, even when the view is
	 * created again.
	 */
	private var isFirstTime = true
	private var gridAdapter: MFHomeInvestGridAdapter? = null
	private var mfSchemeSearchAdapter: MFSchemeSearchAdapter? = null
	private var currentSystematicPlansAdapter: MFHomeCurrentSystematicPlansAdapter? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_homeBinding = getPersistentView(FragmentMfHomeBinding.inflate(inflater, container, false)) as FragmentMfHomeBinding
		return homeBinding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding here keeps the destroyed view hierarchy from being retained by the
		// fragment.
		_homeBinding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		MFAnalytics.trackScreen(requireActivity(), tagName)
		// Adapters, listeners and the initial fetches are set up only while this flag is still
		// false, so a recreated view does not refetch or rebuild them.
		if (!hasInitializedRootView) {
			hasInitializedRootView = true
			// Initialise all data & click event handlers
			loadData()
			setClickListeners()
			investInRecyclerView()
			fiSelectFundsRecyclerView()
			topCategoriesRecyclerView()
			currentSystematicPlansRecyclerView()
			viewModel.fetchUserProfile()
			mutualFundMainViewModel.fetchMFPortfolioDashboardSchemesInfo(
				mutualFundMainViewModel.getPortfolioDashboardRequest(MFPortfolioViewType.SchemeInfo)
			)
		}

		// Observers below bind to viewLifecycleOwner, which is new for each view, so they must be
		// registered on every call rather than inside the one-time block.
		loadMelriNexBanner()

		// Observers
		observeLiveData()
		observeInvestorChange()
		checkIsKYCRejectedUser()
		redirectToLoanAgainstMF()
	}

	/**
	 * Every category sends the investment option event; only the categories listed below also
	 * track a screen, so others such as Recommended send just the first event. The activity?.let
	 * skips screen tracking when the fragment is detached.
	 */
	private fun updateAnalyticsEvents(category: MFHomeEntry) {
		MFAnalytics.sendInvestmentOptionEvent()
		when {
			category == MFHomeEntry.SuperSavings -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_super_savings)) }
			category == MFHomeEntry.Sip -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_sip)) }
			category == MFHomeEntry.Oti -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_lumpsum)) }
			category == MFHomeEntry.Nfo -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_nfo)) }
			category == MFHomeEntry.InvestMore -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFInvestmoreFragment)) }
			category == MFHomeEntry.SchemeDetail -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSelectFundsFragment)) }
			category == MFHomeEntry.Equity -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_scheme_list_Equity)) }
			category == MFHomeEntry.Debt -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_scheme_list_Debt)) }
			category == MFHomeEntry.Elss -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_scheme_list_ELSS)) }
			category == MFHomeEntry.Daaf -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_scheme_list_DAAF)) }
			category == MFHomeEntry.Global -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_scheme_list_Global)) }
			category == MFHomeEntry.Liquid -> activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSchemeSearchFragment_scheme_list_Liquid)) }
		}
	}

	private fun checkIsKYCRejectedUser() {
		mutualFundMainViewModel.getIndividualActionItemList().let {
			getAndSetActionNeededItems(it)
		}
	}

	/**
	 * The grid shares configureAdapter with the top categories list; each call creates a new
	 * adapter and stores it in gridAdapter, so the updateData call right after applies to the
	 * adapter just attached. The decoration adds 5 dp on the left and bottom of each cell.
	 */
	private fun investInRecyclerView() {
		with(homeBinding.rvGrid) {
			adapter = configureAdapter()
			gridAdapter?.updateData(
				viewModel.getGridData(),
				"invest_in"
			)
			isNestedScrollingEnabled = false
			addItemDecoration(
				object : RecyclerView.ItemDecoration() {
					override fun getItemOffsets(
						outRect: Rect,
						view: View,
						parent: RecyclerView,
						state: RecyclerView.State,
					) {
						super.getItemOffsets(outRect, view, parent, state)
						outRect.left = MFUtils.dpToPx(5, requireContext())
						outRect.bottom = MFUtils.dpToPx(5, requireContext())
					}
				}
			)
		}
	}

	/**
	 * PowerSTP taps start a cart in the view model rather than navigating; any other category
	 * sends its analytics event and then navigates by category.
	 */
	private fun configureAdapter(): MFHomeInvestGridAdapter {
		gridAdapter = MFHomeInvestGridAdapter { category ->
			if (category == MFHomeEntry.PowerSTP) {
				MFAnalytics.sendPowerSTP()
				viewModel.createSTPCartInstance()
			} else {
				MFAnalytics.sendTopCategoriesEvent(category.value)
				callNavigationActionByCategoryValue(category)
			}
		}
		return gridAdapter!!
	}

	private fun fiSelectFundsRecyclerView() {
		// Fund taps navigate to the scheme detail only while the fragment is still added, so a
		// late callback cannot reach the nav controller of a detached fragment. The second
		// callback ignores its argument.
		mfSchemeSearchAdapter = MFSchemeSearchAdapter(MFHomeEntry.MFHome,
			{ scheme, _ ->
				if (isAdded) {
					callNavigationActionByCategoryValue(MFHomeEntry.SchemeDetail, scheme)
				}
			},
			{ _ -> }
		)

		homeBinding.mfFiSelectFunds.apply {
			adapter = mfSchemeSearchAdapter
			isNestedScrollingEnabled = false
		}
	}

	private fun topCategoriesRecyclerView() {
		with(homeBinding.rvTopCategories) {
			adapter = configureAdapter()
			gridAdapter?.updateData(
				viewModel.getTopCategories(),
				"top_categories"
			)
			isNestedScrollingEnabled = false
		}
	}

	private fun currentSystematicPlansRecyclerView() {

		homeBinding.rvCurrentSystematicEntry.apply {
			val systematicPlansList = viewModel.getCurrentSystematicPlans()
			// The adapter is kept in currentSystematicPlansAdapter as well as attached to the
			// list; each tap navigates by its category.
			this.adapter = MFHomeCurrentSystematicPlansAdapter { category ->
				callNavigationActionByCategoryValue(category)
			}.apply { updateData(systematicPlansList) }.also { adapter ->
				currentSystematicPlansAdapter = adapter
			}
			isNestedScrollingEnabled = false
		}
	}

	private fun loadData() {
		viewModel.fetchHoldingProfiles()
	}

	private fun setClickListeners() {
		with(homeBinding) {

			mfActionNeeded.mfActionNeededParent.setOnClickListener { }

			tvRecommendedViewAll.setOnClickListener {
				MFAnalytics.sendViewAllEvent()
				callNavigationActionByCategoryValue(MFHomeEntry.Recommended)
			}

			// A refresh clears the home cache before reloading both view models; the spinner is
			// turned off later by the Done or Error branches of the loader observers.
			swipeContainer.setOnRefreshListener {
				viewModel.clearHomeCache()
				viewModel.refreshData()
				mutualFundMainViewModel.dataCallsForInvestInRefresh(viewModel.getAllHoldingProfileID())
			}
		}
	}

	private fun observeInvestorChange() {
		// Only an explicit true reloads; null or false emissions are ignored.
		mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) { isInvestorChanged ->
			if (isInvestorChanged == true) {
				getAndSetActionNeededItems(mutualFundMainViewModel.getIndividualActionItemList())
				viewModel.refreshData()
			}
		}
	}

	/**
	 * Counts how many kinds of action are pending, from 0 to 2. For example, one KYC-rejected user
	 * and two registration-pending users give 2, which is formatted into the card title. With both
	 * lists empty the card is hidden. The click listener is attached in either case.
	 */
	private fun getAndSetActionNeededItems(mfUserAccountStatus: MFUserAccountStatus) {
		//Show KYC Failed
		val binding = homeBinding.llLayout
		var actionNeedNotification = 0
		if (mfUserAccountStatus.registerationPendingUsers.isEmpty() && mfUserAccountStatus.kycRejectedUsers.isEmpty()) {
			binding.root.gone()
		} else {
			// we have actions needed entries..
			binding.root.visible()
			if (mfUserAccountStatus.kycRejectedUsers.isNotEmpty()) {
				actionNeedNotification++
			}
			if (mfUserAccountStatus.registerationPendingUsers.isNotEmpty()) {
				actionNeedNotification++
			}
			if (actionNeedNotification > 0) {
				binding.tvKycFailed.text = requireContext().getString(R.string.mf_action_needed_formatted).format(actionNeedNotification)
			}
		}
		binding.clCard.setOnClickListener {
			rotateActionNeededArrow(binding.kycArrow, true)
			showAccountActionNeededBottomSheet(mfUserAccountStatus)
		}
	}

	/**
	 * Reads the activity intent once, and removes each extra it acts on, so a later view creation
	 * or fragment does not repeat the navigation.
	 */
	private fun getExtrasForDeepLink() {
		if (isAdded && isFirstTime) {
			val intent = requireActivity().intent
			intent?.extras?.run {

				// For data
				if (getString("mf_data") != null) {
					// A mf_data value that starts with "user/mf/invest" does not navigate, since
					// this screen is already the invest home, but it is still removed. Any other
					// value is mapped to a category string, with null becoming empty, before
					// navigation.
					if (!getString("mf_data", "")
							.startsWith("user/mf/invest")
					) {
						callNavigationActionByCategory(viewModel.getCategory(getString("mf_data", "")).orEmpty())
					}
					requireActivity().intent?.removeExtra("mf_data")
				}

				// For ShortCut Entry Point
				if (getString("keyShortcutId") != null && getString("keyShortcutId") != "portfolioSipShortCut") {
					val shortcutValue = getString("keyShortcutId", "")
					callShortCutNavigationAction(value = shortcutValue)
					requireActivity().intent?.removeExtra("keyShortcutId")
				}

				// Pending payment screen flag
				if (Utils.isFIAFlavor()) {
					val kycStatus = getBoolean("PendingPaymentScreen")
					if (kycStatus == true) {

					}
					requireActivity().intent?.removeExtra("PendingPaymentScreen")
				}
			}
			isFirstTime = false
		}
	}

	/**
	 * The lookup may return null or a non-NavDirections value, in which case nothing happens; the
	 * analytics event is sent in every case.
	 */
	private fun callNavigationActionByCategory(category: String, mfScheme: MFScheme? = null) {
		viewModel.getNavigationActionByCategory(category, mfScheme)?.let {
			if (it is NavDirections) {
				findNavController().safeNavigate(it)
			}
		}
		MFAnalytics.sendInvestmentOptionEvent()
	}

	private fun callShortCutNavigationAction(value: String) {
		viewModel.getNavigationForShortCut(value)?.let {
			if (it is NavDirections) {
				findNavController().safeNavigate(it)
			}
		}
		MFAnalytics.sendInvestmentOptionEvent()
	}

	/**
	 * Public so other components holding this fragment can trigger the same analytics and
	 * navigation path.
	 */
	fun callNavigationActionByCategoryValue(category: MFHomeEntry, mfScheme: MFScheme? = null) {
		updateAnalyticsEvents(category)
		val action = viewModel.getNavigationActionByCategoryValue(category, mfScheme)
		if (action is NavDirections) findNavController().safeNavigate(action)
	}

	// Observers
	private fun observeError() {
		// The resource is formatted with its arguments only when there are any. The message is
		// shown in a RedeemInfoBottomSheet, skipped when Utils.isFinished reports true for the
		// context.
		viewModel.showSnackBar.observe(viewLifecycleOwner) { event ->
			event?.getContentIfNotHandled()?.let { stringRes ->
				showSnackBar(
					if (stringRes.args.isEmpty()) {
						getString(stringRes.resId)
					} else {
						getString(stringRes.resId, *stringRes.args)
					}
				)
			}
		}
	}

	private fun observeLiveData() {
		// The listener is registered on the activity's fragment manager under the "mf" key, so
		// results posted there by other fragments reach this screen. A refresh flag rechecks
		// action-needed status for all holding profiles, using "0" as the selected id when no
		// profile is selected.
		requireActivity().supportFragmentManager.setFragmentResultListener(
			"mf",
			viewLifecycleOwner
		) { _, result ->
			if (result.getBoolean("refresh")) {
				with(mutualFundMainViewModel) {
					val holdingProfileIds = getAllHoldingProfileID()
					val selectedHPId = getSelectedHoldingProfile(true)?.holdingProfileId ?: "0"
					isActionNeeded(holdingProfileIds, selectedHPId)
				}
				// Removing the flag keeps the same Bundle from triggering a second recheck.
				result.remove("refresh")
			}
		}
		observeFISelectFunds()
		observeLoader()
		observeError()
		observeMainApisLoader()
		observePowerSTPsExistingSchemes()
		// Deep link extras are handled after the observers are in place.
		getExtrasForDeepLink()
		observeSchemeDetailInfo()
		observeActionNeeded()
	}

	private fun observeActionNeeded() {

	}

	private fun observeFISelectFunds() {
		viewModel.fiSchemes.observe(viewLifecycleOwner) {
			// An empty list leaves the section in whatever visibility it already had.
			if (it.isNotEmpty()) {
				homeBinding.fiLayout.visible()
				mfSchemeSearchAdapter?.setList(viewModel.getSectionedList(it))
			}
		}
	}

	private fun observeMainApisLoader() {
		// Watches the main view model's loader, which shares the same loader image as this
		// screen's own loader, so either source can show or hide it.
		mutualFundMainViewModel.isLoading.observe(viewLifecycleOwner) { loadingStatus ->
			when (loadingStatus) {
				FINetworkLoadingStatus.Loading -> {
					homeBinding.ilLoader.statusImage.visible()
				}
				FINetworkLoadingStatus.Done -> {
					homeBinding.ilLoader.statusImage.gone()
					homeBinding.swipeContainer.isRefreshing = false
				}
				is FINetworkLoadingStatus.Error -> {
					homeBinding.ilLoader.statusImage.gone()
					MFUtils.showSnackBar(
						requireContext(),
						homeBinding.root,
						loadingStatus.errorMessage
					)
					// After an error the status is reset through the view model; in this observer
					// only the Done branch stops the swipe spinner.
					mutualFundMainViewModel.setLoaderStatusDone()
				}
			}
		}
	}

	private fun observeLoader() {
		// Unlike the main loader, these states arrive wrapped in one-shot events, so each state is
		// acted on once even if the observer is attached again.
		viewModel.isLoading().observe(viewLifecycleOwner) { event ->
			event?.getContentIfNotHandled()?.let {
				when (it) {
					FINetworkLoadingStatus.Loading -> {
						homeBinding.ilLoader.statusImage.visible()
					}
					FINetworkLoadingStatus.Done -> {
						homeBinding.ilLoader.statusImage.gone()
						if (homeBinding.swipeContainer.isRefreshing) {
							homeBinding.swipeContainer.isRefreshing = false
						}
					}
					is FINetworkLoadingStatus.Error -> {
						homeBinding.ilLoader.statusImage.gone()
						MFUtils.showSnackBar(
							requireContext(), homeBinding.root, it.errorMessage
						)
						if (homeBinding.swipeContainer.isRefreshing) {
							homeBinding.swipeContainer.isRefreshing = false
						}
					}
				}
			}
		}
	}

	private fun observePowerSTPsExistingSchemes() {
		viewModel.powerSTPInvestments.observe(viewLifecycleOwner) {
			// Returning before getContentIfNotHandled leaves the event unconsumed while the view
			// is not resumed, so it can still be handled on a later delivery.
			if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
			it?.getContentIfNotHandled()?.let { observable ->
				MFAnalytics.sendPowerSTPEntryPoint()
				// No existing PowerSTP investments leads to the intro screen; any existing ones
				// lead to the existing-investment screen.
				if (observable.isEmpty()) {
					findNavController().safeNavigate(MFHomeFragmentDirections.actionMFHomeFragmentToMFPowerSTPIntroFragment())
				} else {
					findNavController().safeNavigate(MFHomeFragmentDirections.actionMFHomeFragmentToMFPowerSTPExistingInvestment())
				}
			}
		}
	}

	private fun observeSchemeDetailInfo() {
		viewModel.schemeDetailInfo.observe(viewLifecycleOwner) {
			it?.getContentIfNotHandled()?.let { mfScheme ->
				callNavigationActionByCategoryValue(MFHomeEntry.SchemeDetail, mfScheme)
			}
		}
	}

	private fun loadMelriNexBanner() {
		// The credit data observer is attached only when the toggle is on; with it off the banner
		// stays hidden and no credit data is observed.
		if (mutualFundMainViewModel.checkFeatureToggleEnabled()) {
			homeBinding.ivLoanBanner.visibility = View.VISIBLE
			mutualFundMainViewModel.voltCustomerCreditData.observe(viewLifecycleOwner) { event ->
				event.getContentIfNotHandled()?.let { value ->
					showMFLoanBannerDetails(value)
				}
			}
		} else {
			homeBinding.ivLoanBanner.visibility = View.GONE
		}
	}

	private fun redirectToLoanAgainstMF() {
		homeBinding.apply {
			ivLoanBanner.setOnClickListener {
				triggerCleverTapEvent("lamf_banner")
				navigateToMFLoan()
			}
			mfPreApprovalLoanBanner.root.setOnClickListener {
				triggerCleverTapEvent("lamf_personalised_banner")
				navigateToMFLoan()
			}
		}
	}

	private fun triggerCleverTapEvent(componentName: String) {
		// Null investor id or profile name is sent as an empty string.
		val payloadSDK = CleverTapEventType.CommonPayloadForCleverTap(
			investorId = viewModel.getInvestorId() ?: "",
			holdingProfileName = viewModel.getSelectedHoldingProfileName() ?: ""
		)
		MFAnalytics.logEventsForCleverTapAnalytics(
			CleverTapEventType.ActionItemClickEvent(
				componentName = componentName,
				pageName = "mf_invest",
				commonPayloadForCleverTap = payloadSDK
			)
		)
	}

	fun navigateToMFLoan() {
		findNavController().safeNavigate(MFHomeFragmentDirections.actionToLoanAgainstMutualFundContainer())
	}

	private fun showMFLoanBannerDetails(value: VoltCustomerCreditData) {
		with(homeBinding) {
			// Exactly one of the two banners is visible: the personalised banner when
			// enableCustomBanner is true, the plain banner otherwise.
			if (value.enableCustomBanner) {
				ivLoanBanner.visibility = View.GONE
				mfPreApprovalLoanBanner.root.visibility = View.VISIBLE
			} else {
				mfPreApprovalLoanBanner.root.visibility = View.GONE
				ivLoanBanner.visibility = View.VISIBLE
			}

			mfPreApprovalLoanBanner.loanAmount.text = value.totalAvailableCreditLimit?.toDouble().formatValue()
			// to set interest rate with bold
			val interestRateString = requireContext().getString(R.string.mf_loan_interest_rate, "${value.applicableInterestRate} %")
			val interestRate = SpannableString(interestRateString)
			// The bold span covers just the inserted rate text. For a rate of 10.5 the inserted
			// text is "10.5 %", so the span runs from its index in the full string to that index
			// plus 6.
			val start = interestRateString.indexOf("${value.applicableInterestRate} %")
			val end = start + ("${value.applicableInterestRate} %").length
			interestRate.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			mfPreApprovalLoanBanner.interestRate.text = interestRate
		}
	}

	private fun showSnackBar(errorMessage: String) {
		if (!com.elsavo.equity.utils.Utils.isFinished(requireContext())) {
			RedeemInfoBottomSheet.newInstance(true, errorMessage).show(parentFragmentManager, RedeemInfoBottomSheet.TAG)
		}
	}

	private fun showAccountActionNeededBottomSheet(mfUserAccountStatus: MFUserAccountStatus) {
		// The tag check stops repeated taps from stacking several sheets. The arrow is rotated
		// when the sheet opens and rotated back in the dismiss listener.
		if (MFUtils.isBottomSheetAdded(childFragmentManager, ActionNeededBottomSheet.TAG).not()) {
			ActionNeededBottomSheet.newInstance(
				kycFailedUsers = mfUserAccountStatus.kycRejectedUsers,
				registrationPendingUsers = mfUserAccountStatus.registerationPendingUsers
			).run {
				show(childFragmentManager, ActionNeededBottomSheet.TAG)
				onDismissListener = {
					rotateActionNeededArrow(homeBinding.llLayout.kycArrow, false)
				}
			}
		}
	}
}
