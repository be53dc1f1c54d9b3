/*
 * Runs the mutual-fund investment basket screen. It lists the cart items, lets the user edit each
 * one through bottom sheets and pickers, checks the cart before investing, and routes to the
 * mandate, nominee, confirmation and explore screens. Control flows in a loop: a callback from the
 * adapter opens a sheet here, the chosen value goes into the view model, and the LiveData observed
 * in registerObserver refreshes the list or the screen. Start-up order matters: onViewCreated asks
 * for nominee and lookup data first, then checkIsCartEmpty shows either the empty view or the
 * cart, wiring the observers before the cart data is fetched. The view binding and the cached
 * views are valid only between onCreateView and onDestroyView.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.view.NomineeActivity
import com.elsavo.databinding.DialogSipDatePickerBinding
import com.elsavo.databinding.FragmentMfInvestmentBasketBinding
import com.elsavo.databinding.MfCommonBottomsheetBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFCutOffTime
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFShowWarningBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.investment.adapter.MFBankSelectionRVAdapter
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentBasketRVAdapter
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestorGoalSelectionAdapter
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestorSelectionRvAdapter
import com.elsavo.mutualfund.scenes.investment.adapter.MFSipTypeRVAdapter
import com.elsavo.mutualfund.scenes.investment.callback.MFInvestmentBasketInterface
import com.elsavo.mutualfund.scenes.investment.model.MFAmount
import com.elsavo.mutualfund.scenes.investment.model.MFPercentage
import com.elsavo.mutualfund.scenes.investment.viewmodel.MFInvestmentBasketViewModel
import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFJointInvestor
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFResponseFailureScreen
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeType
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog

class MFInvestmentBasketFragment : Fragment(), MFInvestmentBasketInterface {

    /**
     * Set in onCreateView and cleared in onDestroyView. The non-null accessor below throws if it
     * is read outside that window, so late callbacks use this nullable field with ?. instead.
     */
    private var _investmentBasketViewBinding: FragmentMfInvestmentBasketBinding? = null
    /**
     * Replaced by a new adapter each time setAdapter runs. It stays null until the first
     * refresh-adapter emission, which is why every call on it is null-safe.
     */
    private var mfInvestmentAdapter: MFInvestmentBasketRVAdapter? = null
    internal val viewModel: MFInvestmentBasketViewModel by viewModels()
    private val tagName: String = MFInvestmentBasketFragment::class.java.simpleName
    private val investmentBasketViewBinding: FragmentMfInvestmentBasketBinding
        get() = _investmentBasketViewBinding!!

    /**
     * Each read inflates a brand-new layout. For that reason, each bottom-sheet method reads it
     * once into a local parentBinding and uses only that local; two reads would give two unrelated
     * views.
     */
    private val bottomSheetLayoutView: MfCommonBottomsheetBinding
        get() = MfCommonBottomsheetBinding.inflate(layoutInflater)

    /**
     * Together with investorIds, goes into MFUtils.getTermsAndConditionsPdfUrl when
     * startDownloading builds the PDF address. Both start as empty strings.
     */
    private var consumerCode: String = ""
    private var investorIds: String = ""
    /**
     * Set in onAttach only when the host implements the interface. It receives a padding value: 10
     * for the empty view and for back navigation, 280 for the cart view.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    /**
     * The Activity Result API needs launchers registered before the fragment is created. That is
     * why both launchers are built as property initializers and not in a lifecycle method.
     */
    private var startPGActivity = setOnActivityResultCallback()
    private val requestPermission: ActivityResultLauncher<String> = registerForActivityResultCallback()
    /**
     * Cached from the binding by initView. Both are null until the cart view is set up, so
     * observers touch them with ?..
     */
    private var ilLoader: ConstraintLayout? = null
    private var rvInvestmentBasket: RecyclerView? = null

    /**
     * Order matters: nominee and lookup requests go out first, then checkIsCartEmpty chooses the
     * screen. The listeners below are attached after that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MFAnalytics.trackScreen(requireActivity(), TAG)
        fetchInitialApi()
        fetchLookupValue()
        checkIsCartEmpty()
        // Handles the result posted under "mandateKey". A missing mandateStatus reads as false and
        // does nothing. When it is true, the mandates for the SIP dates are fetched again and a
        // success sheet is shown, unless a sheet with this fragment's tag is already on screen.
        setFragmentResultListener("mandateKey") { _, bundle ->
            val mandateStatus = bundle.getBoolean("mandateStatus")
            if (mandateStatus) {
                viewModel.fetchMandatesForSipDates()
                if (!MFUtils.isBottomSheetAdded(
                        childFragmentManager,
                        MFInvestmentBasketFragment.TAG
                    )
                ) {
                    MFSuccessBottomSheet.newInstance(
                        requireContext().getString(com.fiadvisor.R.string.mf_mandate_successfully_created),
                        "",
                        false,
                        null,
                        false,
                        true,
                        true
                    )
                        .show(childFragmentManager, MFInvestmentBasketFragment.TAG)
                }
            }
        }
        // Bound to viewLifecycleOwner, so it is removed when the view is destroyed. It resets the
        // host's padding to 10 before popping, matching what showErrorView uses.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            }
        )
    }

    /**
     * A null cart and a cart with no items both lead to the empty view. Otherwise the views are
     * wired and the observers registered before fetchData, so its results reach listeners that
     * already exist.
     */
    private fun checkIsCartEmpty() {
        if (viewModel.getMfCartObject() != null) {
            if (viewModel.getMfCartObject()?.cartItems.isNullOrEmpty()) {
                showErrorView()
            } else {
                showCartView()
                initView()
                registerObserver()
                viewModel.fetchData()
            }
        } else {
            showErrorView()
        }
    }

    private fun initView() {
        rvInvestmentBasket = investmentBasketViewBinding.rvBasket
        ilLoader = investmentBasketViewBinding.ilLoader.root

        // Validation runs at click time against the current cart, not when the view is set up.
        investmentBasketViewBinding.tvProceedToInvest.setOnClickListener {
           isCartValid(viewModel.isCartValid())
        }
    }

    /**
     * Maps a validation outcome to one user action. Valid adds to cart only if the nominee check
     * passes, MandateNotAvailable opens the create-mandate prompt, and every amount error shows a
     * snack bar with the offending amount. A null status does nothing.
     */
    private fun isCartValid(validationStatus: MFValidationStatus?) {
        validationStatus ?: return
        when (validationStatus) {
            is MFValidationStatus.Valid -> {
                // When isNomineeValid returns false, nothing is added here. The Soft nudge sheet
                // in registerObserver is the other place that calls addToCart.
                if (viewModel.isNomineeValid())
                    viewModel.addToCart()
            }

            is MFValidationStatus.MaximumAmountValidationError -> {
                showSnackBar(
                    getRupeeFormattedString(
                        validationStatus.amount,
                        R.string.mf_error_max_amount
                    )
                )
            }

            is MFValidationStatus.MandateAvailableAmountValidationError -> showSnackBar(
                getString(
                    R.string.mf_mandate_error
                )
            )

            is MFValidationStatus.SipMinimumAmountValidationError -> {
                showSnackBar(
                    getRupeeFormattedString(
                        validationStatus.amount,
                        R.string.mf_error_min_amount
                    )
                )
            }

            is MFValidationStatus.SipMultiplesAmountValidationError -> {
                showSnackBar(
                    getRupeeFormattedString(
                        validationStatus.amount,
                        R.string.mf_error_multiples_amount
                    )
                )
            }

            is MFValidationStatus.OTIMinimumAmountValidationError -> {
                showSnackBar(
                    getRupeeFormattedString(
                        validationStatus.amount,
                        R.string.mf_error_min_amount
                    )
                )
            }

            is MFValidationStatus.OTIMultiplesAmountValidationError -> {
                showSnackBar(
                    getRupeeFormattedString(
                        validationStatus.amount,
                        R.string.mf_error_multiples_amount
                    )
                )
            }

            is MFValidationStatus.FlexiSIPMinimumAmountValidationError -> {
                showSnackBar(
                    getRupeeFormattedString(
                        validationStatus.amount,
                        R.string.mf_error_min_amount
                    )
                )
            }

            is MFValidationStatus.FlexiSIPMaximumAmountValidationError -> {
                showSnackBar(
                    getRupeeFormattedString(
                        validationStatus.amount,
                        R.string.mf_error_min_amount
                    )
                )
            }

            is MFValidationStatus.FlexiSIPMultiplesAmountValidationError -> showSnackBar(
                getRupeeFormattedString(
                    validationStatus.amount,
                    R.string.mf_error_multiples_amount
                )
            )

            is MFValidationStatus.StepupSIPMinimumAmountValidationError -> showSnackBar(
                getRupeeFormattedString(
                    validationStatus.amount,
                    R.string.mf_error_min_amount
                )
            )

            is MFValidationStatus.StepupSIPMultiplesAmountValidationError -> showSnackBar(
                getRupeeFormattedString(
                    validationStatus.amount,
                    R.string.mf_error_multiples_amount
                )
            )

            is MFValidationStatus.MandateNotAvailable -> showCreateMandate()
            // InvalidSIPType and KycLimitExceeded are matched by equality, not with is, so they
            // are singletons. The other branches read an amount from their status instance.
            MFValidationStatus.InvalidSIPType -> showSnackBar(getString(R.string.mf_invalid_sip))
            // Unlike the other amount errors, this limit comes from a fixed literal and not from
            // the status object.
            MFValidationStatus.KycLimitExceeded -> showSnackBar(
                getRupeeFormattedString(
                    49999.0,
                    R.string.mf_error_max_amount
                )
            )

            else -> {
                // Any status not listed above falls back to a generic message.
                showSnackBar("Cart Validation failed")
            }
        }
    }

    /**
     * The string resource works as a format pattern: its single placeholder receives the amount
     * after Utils.getRupeeFormattedString has turned it into rupee text. A resource with no
     * placeholder would show the raw text with no amount.
     */
    private fun getRupeeFormattedString(amount: Double, resId: Int): String {
        return getString(resId).format(Utils.getRupeeFormattedString(context, amount))
    }

    /**
     * The nominee cache is cleared first, so the new and existing nominee fetches that follow do
     * not mix with earlier results.
     */
    fun fetchInitialApi() {
        viewModel.clearNomineeCache()
        viewModel.fetchNewNominee()
        viewModel.fetchExistingNominee()
    }

    private fun fetchLookupValue() {
        // Asks for both lookup keys in one request. The step-up values are later read through
        // fetchSetupLookUpSip when setAdapter builds the list.
        viewModel.fetchLookup(FILookUpRequest(listOf("MandateValidity", "STEPUP_SIP_DEFAULT_VALUES")))
    }

    /**
     * Opens the nominee flow for one holding. A folio of "-" is the new-folio marker, also used by
     * onFolioSelection, and selects the new-folio entry point. Any other folio selects the
     * existing-folio entry point.
     */
    internal fun navigateToChangeNominee(eventValue: NomineeValidationInfo) {
        val intent = Intent(requireContext(), NomineeActivity::class.java)
        intent.putExtra("isFrom", "mutualFund")
        // Falls back to an empty id when there is no cart or it has no holding profile id.
        intent.putExtra("mfHoldingProfileId", viewModel.getMfCartObject()?.holdingProfileId ?: "")
        intent.putExtra("nomineeData", eventValue)
        if (eventValue.folio == "-") {
            intent.putExtra("navigateToAddNomineeNewFolioV2", true)
        } else {
            intent.putExtra("navigateToAddNomineeExistingFolioV2", true)
        }
        startActivity(intent)
    }

    /**
     * Sends the same source and holding-profile extras as navigateToChangeNominee, but no nominee
     * data and no entry-point flag.
     */
    fun navigateToListScreen() {
        val intent = Intent(requireContext(), NomineeActivity::class.java)
        intent.putExtra("isFrom", "mutualFund")
        intent.putExtra("mfHoldingProfileId", viewModel.getMfCartObject()?.holdingProfileId ?: "")
        startActivity(intent)
    }

    /**
     * Opens only while the activity is not finishing and no sheet with this tag is showing, which
     * prevents stacked sheets on double taps. The callback sends the chosen month to the start or
     * end date by type string; any other type string is ignored.
     */
    override fun onAlertSipDateSelection(position: Int, type: String) {
        if (!com.elsavo.equity.utils.Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                childFragmentManager,
                MFAlertDateSelectionBottomSheet.TAG
            )
        ) {
            val bottomSheetDialog =
                MFAlertDateSelectionBottomSheet.newInstance(position, type, true)
            bottomSheetDialog.setCallback { typeValue, mfCurrentMonth ->
                when (typeValue) {
                    "AlertStartDate" -> viewModel.updateAlertStartDate(position, mfCurrentMonth)
                    "AlertEndDate" -> viewModel.updateAlertEndDate(position, mfCurrentMonth)
                }
            }
            bottomSheetDialog.show(childFragmentManager, MFAlertDateSelectionBottomSheet.TAG)
        }
    }

    override fun onAmountUpdate(amount: MFAmount) {
        viewModel.updateAmount(amount)
    }

    /**
     * Keeps the host as the padding callback only if it implements the interface; otherwise the
     * field stays null and every padding call is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    /**
     * Returns quietly if there is no selected holding profile or it has no banks. Joint holdings
     * pick an investor first and then open the mandate screen without a position. Single holdings
     * go straight there with this item's position. Any exception is logged and swallowed.
     */
    override fun onCreateMandate(position: Int) {
        try {
            val holdingProfile = viewModel.getSelectedHoldingProfile()
            if (holdingProfile == null || holdingProfile.banks.isNullOrEmpty()) {
                return
            }

            if (holdingProfile.joint) {
                showInvestorSelectionDialog(holdingProfile.investors, holdingProfile.banks)
            } else {
                redirectToMandateScreen(position)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Only inflates and stores the binding; all wiring waits for onViewCreated, when the view
     * lifecycle owner exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _investmentBasketViewBinding =
            FragmentMfInvestmentBasketBinding.inflate(inflater, container, false)
        return investmentBasketViewBinding.root
    }

    override fun onCutOffTimeInfoSelection() {
        // Only asks the view model; nothing is shown from this method directly.
        viewModel.getCutOffTime_2()
    }

    /**
     * Clearing the binding and loader lets the destroyed view be collected. The observers are tied
     * to viewLifecycleOwner, so they stop at the same time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _investmentBasketViewBinding = null
        ilLoader = null
    }


    /**
     * Offers two dividend options in a NumberPicker whose values run from 1 to 2. The view model's
     * current selection is 1-based, so it can go straight into value. On Select, the zero-based
     * index picks the label; for example, value 2 gives index 1, "Reinvestment".
     */
    override fun onDividendTypeSelection(position: Int) {
        val pickerDialog = BottomSheetDialog(requireContext())
        val dialogView: DialogSipDatePickerBinding =
            DialogSipDatePickerBinding.inflate(layoutInflater)
        pickerDialog.setContentView(dialogView.root)
        pickerDialog.setCanceledOnTouchOutside(true)

        dialogView.tvHeader.text = context?.getString(R.string.mf_dividend_type)
        dialogView.grpDuration.gone()

        val dividendTypeArray = arrayOf("Payout", "Reinvestment")

        val numberPicker: NumberPicker = dialogView.numberPicker
        numberPicker.minValue = 1
        numberPicker.maxValue = dividendTypeArray.size

        numberPicker.displayedValues = dividendTypeArray
        numberPicker.value = viewModel.getDividendSelection(position)
        // Starts from the current selection, so pressing Select without scrolling writes back the
        // existing choice.
        var updatedNumber = numberPicker.value - 1
        numberPicker.setOnValueChangedListener { _, _, newVal ->
            // Picker values start at 1, the array at 0
            updatedNumber = newVal - 1
        }
        dialogView.tvSelect.setOnClickListener {
            pickerDialog.dismiss()
            viewModel.updateDividend(position, dividendTypeArray[updatedNumber])
        }

        dialogView.ivInfoicon.setOnClickListener {
            if (dialogView.tvInfo.isVisible()) dialogView.tvInfo.gone()
            else {
                dialogView.tvInfo.visible()
                dialogView.tvInfo.text =
                    requireContext().getString(com.fiadvisor.R.string.info_dividend_type)
            }
        }
        pickerDialog.show()
    }

    /**
     * Lets the user pick a folio for one cart item. The raw "-" marker is shown as the localized
     * new-folio label, and on Select it is turned back into "-", so the view model only ever sees
     * raw folio values.
     */
    override fun onFolioSelection(position: Int) {

        val pickerDialog = BottomSheetDialog(requireContext())
        val dialogView: DialogSipDatePickerBinding =
            DialogSipDatePickerBinding.inflate(layoutInflater)
        pickerDialog.setContentView(dialogView.root)
        pickerDialog.setCanceledOnTouchOutside(true)

        dialogView.tvHeader.text = getContext()?.getString(R.string.mf_folio_)
        dialogView.grpDuration.gone()

        val folios = viewModel.getFoliosArray(requireContext(), position)
        val numberPicker: NumberPicker = dialogView.numberPicker
        var updatedNumber = 0
        numberPicker.minValue = 1
        numberPicker.maxValue = folios.size

        // The selection is read before the labels are replaced, so getFolioSelection still sees
        // the raw "-" entries.
        numberPicker.value = viewModel.getFolioSelection(position, folios)
        updatedNumber = numberPicker.value - 1
        // The array is changed in place, so the picker's labels and the Select lookup use the same
        // strings.
        var i = 0
        folios.forEach { folio ->
            if (folio == "-") folios[i] = getString(R.string.mf_new_folio)
            i++
        }
        numberPicker.displayedValues = folios
        numberPicker.setOnValueChangedListener { _, _, newVal ->
            // Picker values start at 1, the array at 0
            updatedNumber = newVal - 1
        }
        dialogView.tvSelect.setOnClickListener {
            pickerDialog.dismiss()
            val selectedFolio = folios[updatedNumber]
            viewModel.updateFolio(
                position,
                if (selectedFolio == getString(R.string.mf_new_folio)) "-" else selectedFolio
            )
        }

        dialogView.ivInfoicon.setOnClickListener {
            if (dialogView.tvInfo.isVisible()) dialogView.tvInfo.gone()
            else {
                dialogView.tvInfo.visible()
                dialogView.tvInfo.text =
                    requireContext().getString(com.fiadvisor.R.string.info_folio_number)
            }
        }
        pickerDialog.show()
    }

    override fun onIncreaseSipByInfoSelection() {
        // The info sheet shares this fragment's tag, so it will not open while any other sheet
        // with that tag is showing.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            MFInfoBottomSheet.newInstance(
                getString(R.string.mf_increase_sip),
                getString(R.string.mf_increase_sip_info),
                true
            ).show(childFragmentManager, TAG)
        }
    }


    override fun onInvestmentTypeSwitch(index: Int, investmentTYpe: String) {
        viewModel.updateSchemeOnSwitch(index, investmentTYpe)
    }

    /**
     * Shows the available goals. The adapter is left null, giving an empty list, when there is no
     * selected goal name or no goals.
     */
    override fun onInvestorGoalSelection(position: Int) {
        val parentBinding = bottomSheetLayoutView
        val bottomDialog =
            MFUtils.getBottomSheetDialog(parentBinding.root, true)
        val rvBinding = parentBinding.rvBottomsheet
        rvBinding.layoutParams.height =
            resources.getDimensionPixelOffset((R.dimen.dimen_200))
        // Stays null until a row is tapped. Select then keeps the current goal, but
        // updateSelectedGoal still runs for this item.
        var updatedPosition: Int? = null
        parentBinding.apply {
            tvHeader.text = getString(R.string.mf_available_portfolios)
            val goalList: List<MFGoal> = viewModel.getGoalList_2() ?: emptyList()

            ivInfoIcon.gone()

            val goalName = viewModel.getSelectedInvestorGoal()?.goalName
            val infoItemListAdapter: MFInvestorGoalSelectionAdapter? =
                if (goalName != null && goalList.isNotEmpty()) {
                    MFInvestorGoalSelectionAdapter(goalList,
                        goalName,

                        { position, _ ->
                                // This holds the last tapped row and stays null until a row is tapped. It indexes
                                // goalList, so the adapter rows must keep goalList's order.
                                updatedPosition = position
                        })
                } else {
                    null
                }

            tvSelect.setOnClickListener {
                if (goalList.isNotEmpty()) {
                    updatedPosition?.let { viewModel.updateSelectedInvestorGoal(goalList[it]) }
                    // Runs whenever goals exist, even without a tap, so the row is redrawn either
                    // way.
                    mfInvestmentAdapter?.updateSelectedGoal(position)
                }
                bottomDialog.dismiss()
            }
            rvBinding.adapter = infoItemListAdapter
        }
        bottomDialog.show()
    }

    /**
     * Lists the mandates usable for the given SIP date. The create-mandate action closes this
     * sheet first and then runs onCreateMandate for the same item.
     */
    override fun onMandateSelection(position: Int, sipDate: Int) {
        val parentBinding = bottomSheetLayoutView
        val bottomDialog =
            MFUtils.getBottomSheetDialog(parentBinding.root, true)

        val rvBinding = parentBinding.rvBottomsheet
        rvBinding.layoutParams.height =
            resources.getDimensionPixelOffset((R.dimen.dimen_200))
        var updatedPosition: Int? = null
        parentBinding.apply {
            with(tvCreateMandate) {
                setCompoundDrawableStart(R.drawable.ic_create_blue)
                setOnClickListener {
                    bottomDialog.dismiss()
                    onCreateMandate(position)
                }
            }

            tvHeader.text = getString(R.string.mf_mandate)
            tvCreateMandate.visible()

            val mandateList: List<MFMandate>? = viewModel.getMandateList(sipDate)
            tvSelect.setOnClickListener {
                bottomDialog.dismiss()
                mandateList?.let {
                    // updatedPosition indexes mandateList, so the adapter must list mandates in
                    // the same order.
                    // Without a tap, the mandate the basket shows (the current one, else the first) is kept.
                    val p = updatedPosition ?: it.indexOfFirst { m -> m.consumerCode == viewModel.getMandateSelection(position) }.coerceAtLeast(0)
                    // getOrNull covers an empty list. For example, with no mandates indexOfFirst
                    // gives -1, it is raised to 0, getOrNull(0) is null, and nothing is updated.
                    it.getOrNull(p)?.let { m -> viewModel.updateSelectedMandate(position, m.consumerCode) }
                }
            }

            // The same adapter serves both mandates and banks. Here the mandate list goes in, the
            // bank list is null and the flag is true; the redemption-bank sheet passes the
            // opposite.
            val infoItemListAdapter: MFBankSelectionRVAdapter? =
                MFBankSelectionRVAdapter(requireContext(),
                    mandateList,
                    null,
                    true,
                    viewModel.getMandateSelection(position),

                    { position ->
                            updatedPosition = position
                    }
                )
            rvBinding.adapter = infoItemListAdapter

            ivInfoIcon.setOnClickListener {
                if (tvInfo.isVisible()) tvInfo.gone()
                else {
                    tvInfo.visible()
                    tvInfo.text = requireContext().getString(com.fiadvisor.R.string.info_mandate)
                }
            }
        }
        bottomDialog.show()
    }

    /**
     * Posting defers the notify to a later message on the main thread. RecyclerView rejects change
     * notifications made while it is computing a layout or scrolling.
     */
    override fun onNotifyItem(index: Int) {
        investmentBasketViewBinding.rvBasket.post { mfInvestmentAdapter?.notifyItemChanged(index) }
    }

    override fun onPercentageUpdate(amount: MFPercentage) {
        viewModel.updatePercentage(amount)
    }

    /**
     * Works like onMandateSelection, but over the investor's banks and without the create-mandate
     * action. The choice is stored by bankId.
     */
    override fun onRedemptionBankSelection(position: Int) {
        val parentBinding = bottomSheetLayoutView
        val bottomDialog =
            MFUtils.getBottomSheetDialog(parentBinding.root, true)

        val rvBinding = parentBinding.rvBottomsheet
        rvBinding.layoutParams.height =
            resources.getDimensionPixelOffset((R.dimen.dimen_200))
        var updatedPosition: Int? = null
        parentBinding.apply {
            tvHeader.text = getString(R.string.mf_redemption_bank)
            val redemptionBankList: List<MFBank>? =
                viewModel.getBankList()

            tvSelect.setOnClickListener {
                bottomDialog.dismiss()
                redemptionBankList?.let {
                    // updatedPosition indexes redemptionBankList, so the adapter rows must keep
                    // its order.
                    // Without a tap, the bank the basket shows (the current one, else the first) is kept.
                    val p = updatedPosition ?: it.indexOfFirst { b -> b.bankId == viewModel.getBankSelection(position) }.coerceAtLeast(0)
                    // Example: banks [A, B] with B current and no tap gives p = 1, so B is written
                    // back. With A current and no tap, p = 0.
                    it.getOrNull(p)?.let { b -> viewModel.updateRedemptionBank(position, b.bankId) }
                }
            }

            val infoItemListAdapter: MFBankSelectionRVAdapter? =
                MFBankSelectionRVAdapter(requireContext(),
                    null,
                    redemptionBankList,
                    false,
                    viewModel.getBankSelection(position),

                    { position ->
                            updatedPosition = position
                    }
                )
            rvBinding.adapter = infoItemListAdapter

            ivInfoIcon.setOnClickListener {
                if (tvInfo.isVisible()) tvInfo.gone()
                else {
                    tvInfo.visible()
                    tvInfo.text =
                        requireContext().getString(com.fiadvisor.R.string.info_redemption_bank)
                }
            }
        }
        bottomDialog.show()
    }

    /**
     * Stores the fixed type string "regular"; onStepUpSipType stores "stepup" the same way.
     */
    override fun onRegularSipType(position: Int) {
        viewModel.updateSipType(position, "regular")
    }

    /**
     * Nothing is removed until the user agrees in the confirmation sheet.
     */
    override fun onRemoveCartItem(cartItem: MFCartItem) {
        showSchemeDeletionConfirmationDialog(cartItem)
    }

    /**
     * Opens the date sheet only when the item has a scheme, the activity is not finishing and no
     * date sheet is showing. The scheme's SIP dates become the choices, and
     * SipDateSelectionListener gets the scheme, this fragment and the position to handle the pick.
     */
    override fun onSipDateSelection(position: Int) {
        val scheme = viewModel.getCartItemForIndex(position)?.scheme
        try {
            if (scheme != null && !com.elsavo.equity.utils.Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                    childFragmentManager,
                    MFDateSelectionBottomSheet.TAG
                )
            ) {
                val bottomSheet = MFDateSelectionBottomSheet.newInstance(
                    1, scheme.sipDates.size,
                    101,
                    viewModel.getSipDateSelection(position),
                    scheme.sipDates.toIntArray(), true
                )
                bottomSheet.setCallback(SipDateSelectionListener(scheme, this, position))
                bottomSheet.show(childFragmentManager, MFDateSelectionBottomSheet.TAG)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Uses the same sheet class as the date picker, with the scheme's minimum tenure as the lower
     * bound and no fixed choices. The chosen value is written with updateSIPDuration.
     */
    override fun onSipDurationSelection(position: Int) {
        val scheme = viewModel.getCartItemForIndex(position)?.scheme
        if (scheme != null && !com.elsavo.equity.utils.Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                childFragmentManager,
                MFDateSelectionBottomSheet.TAG
            )
        ) {
            val bottomSheet = MFDateSelectionBottomSheet.newInstance(
                scheme.minimumSipTenure, 256,
                102,
                viewModel.getSipDurationSelection(position), intArrayOf(), true
            )
            bottomSheet.show(childFragmentManager, MFDateSelectionBottomSheet.TAG)
            bottomSheet.setCallback { value ->
                viewModel.updateSIPDuration(position, value)
            }
        }
    }

    /**
     * Nothing opens if the item has no scheme. The choices drop step-up even when the scheme
     * offers it. Pressing Select without tapping only dismisses the sheet.
     */
    override fun onSipTypeSelection(position: Int) {

        val parentBinding = bottomSheetLayoutView
        val bottomDialog =
            MFUtils.getBottomSheetDialog(parentBinding.root, true)

        parentBinding.apply {
            tvHeader.text = getString(R.string.mf_sip_type)
            val scheme = viewModel.getCartItemForIndex(position)?.scheme
            if (scheme != null) {
                var updatedSelection: Int? = null
                // Indexes into this filtered list, not scheme.sipTypes. Using the unfiltered list
                // would pick the wrong type once step-up has been removed.
                val sipTypeList: List<MFSIPType> = excludeStepUpSipType(scheme.sipTypes)
                val infoItemListAdapter: MFSipTypeRVAdapter? =
                    MFSipTypeRVAdapter(
                        requireContext(), sipTypeList,
                        viewModel.getSelectedSipType(position),

                        { position ->
                                updatedSelection = position
                        }
                    )
                rvBottomsheet.adapter = infoItemListAdapter

                tvSelect.setOnClickListener {
                    updatedSelection?.let { sel ->
                        viewModel.updateSipType(
                            position,
                            MFUtils.getSIPString(sipTypeList[sel].value)
                        )
                    }
                    bottomDialog.dismiss()
                }

                ivInfoIcon.gone()

                bottomDialog.show()
            }
        }
    }

    /**
     * Same picker pattern as the dividend type, but tapping outside does not close it, so the user
     * must press Select or go back.
     */
    override fun onStepUpFrequencySelection(position: Int) {
        val pickerDialog = BottomSheetDialog(requireContext())
        val dialogView: DialogSipDatePickerBinding =
            DialogSipDatePickerBinding.inflate(layoutInflater)
        pickerDialog.setContentView(dialogView.root)
        pickerDialog.setCanceledOnTouchOutside(false)

        dialogView.tvHeader.text = context?.getString(R.string.mf_frequency)
        dialogView.grpDuration.gone()

        val frequencyTypeArray = arrayOf("Annually", "Half-yearly")

        val numberPicker: NumberPicker = dialogView.numberPicker
        numberPicker.minValue = 1
        numberPicker.maxValue = frequencyTypeArray.size

        numberPicker.displayedValues = frequencyTypeArray
        numberPicker.value = viewModel.getStepUpFrequencySelection(position)
        // Example: a stored selection of 2 shows "Half-yearly" and gives index 1. Select then
        // writes that label.
        var updatedNumber = numberPicker.value - 1
        numberPicker.setOnValueChangedListener { _, _, newVal ->
            // Picker values start at 1, the array at 0
            updatedNumber = newVal - 1
        }
        dialogView.tvSelect.setOnClickListener {
            val stepUpType = frequencyTypeArray[updatedNumber]
            pickerDialog.dismiss()
            viewModel.updateStepUpFrequency(position, stepUpType)
        }

        dialogView.ivInfoicon.setOnClickListener {
            if (dialogView.tvInfo.isVisible()) dialogView.tvInfo.gone()
            else {
                dialogView.tvInfo.visible()
                dialogView.tvInfo.text =
                    requireContext().getString(com.fiadvisor.R.string.info_step_up_frequency)
            }
        }
        pickerDialog.show()

    }

    override fun onStepUpSipType(position: Int) {
        viewModel.updateSipType(position, "stepup")
    }

    override fun showHowItWorks() {
        showHowWorks()
    }

    /**
     * Returns null when the view model has no mandates for this SIP date; otherwise the item is
     * checked against those mandates.
     */
    override fun getValidationStatus(index: Int, sipDate: Int): MFValidationStatus? {
        return viewModel.getSipMandates(sipDate)?.let {
            viewModel.getValidationStatus(index, it)
        }
    }

    /**
     * Picks the first mandate whose available amount is strictly greater than the amount. Example:
     * amount 5000 with available amounts [5000, 8000] selects the second. If none qualifies, the
     * current selection stays.
     */
    override fun setMandates(position: Int, amount: Double, sipDate: Int) {
        val mandates = viewModel.getMandateList(sipDate)

        // First mandate whose available amount covers the requested amount
        val matchingMandate: MFMandate? = mandates?.firstOrNull { mandate ->
            mandate.availableAmount > amount
        }

        matchingMandate?.let {
            viewModel.updateSelectedMandate(position, it.consumerCode)
        }
    }

    /**
     * Observes the view model's state and updates the basket screen.
     */
    private fun registerObserver() {
        // Each emission rebuilds the whole adapter from the current cart through setAdapter.
        viewModel.getRefreshAdapter().observe(viewLifecycleOwner) {
            setAdapter()
        }

        // The single-item refresh is posted for the same reason as onNotifyItem. It passes the
        // item's index, object and validation status.
        viewModel.getRefreshAdapterItem().observe(viewLifecycleOwner) {
            rvInvestmentBasket?.post {
                mfInvestmentAdapter?.refreshItemChanged(
                    it.index,
                    it.obj,
                    it.itemValidationStatus
                )
            }
        }

        // Goes to the confirmation screen only while the view is resumed. safeNavigate is used for
        // this move.
        viewModel.getCartData().observe(viewLifecycleOwner) { event ->
            if (event.contentIfNotHandled != null) {
                if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                    return@observe
                }
                findNavController()
                    .safeNavigate(
                        MFInvestmentBasketFragmentDirections.actionMFInvestmentBasketFragmentToMFInvestmentConfirmationFragment()
                    )
            }
        }


        // Only add-to-cart and update-to-cart failures are shown here; failures from other screens
        // are ignored by this observer.
        viewModel.getResponseFailure().observe(
            viewLifecycleOwner
        ) { event ->
            event.contentIfNotHandled?.apply {
                if (screenName == MFResponseFailureScreen.AddToCart || screenName ==
                    MFResponseFailureScreen.UpdateToCart
                ) {
                    error?.let { showSnackBar(it.errorMessage()) }
                }
            }
        }

        // While loading, the loader shows and the proceed button is disabled and dimmed, so a
        // second submit cannot start. Done and Error both restore it, and Error also shows its
        // message.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            when (it) {
                is FINetworkLoadingStatus.Loading -> {
                    ilLoader?.visible()
                    _investmentBasketViewBinding?.tvProceedToInvest?.disable()
                    _investmentBasketViewBinding?.tvProceedToInvest?.alpha = 0.5f // Change opacity
                }
                is FINetworkLoadingStatus.Done -> {
                    ilLoader?.gone()
                    _investmentBasketViewBinding?.tvProceedToInvest?.enable()
                    _investmentBasketViewBinding?.tvProceedToInvest?.alpha = 1.0f // Change opacity
                }
                is FINetworkLoadingStatus.Error -> {
                    ilLoader?.gone()
                    _investmentBasketViewBinding?.tvProceedToInvest?.enable()
                    _investmentBasketViewBinding?.tvProceedToInvest?.alpha = 1.0f // Change opacity
                    showSnackBar(it.errorMessage)
                }

                else -> {}
            }
        }
        // The cut-off message is shown only while resumed, so an emission that arrives in the
        // background opens no sheet.
        viewModel.getCutOffTime().observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@observe
            }
            showCutOffTimeInfoScreen(it)
        }

        viewModel.getGoalList().observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                // Defaults to the first goal only when none is chosen yet, so an existing choice
                // survives later list emissions.
                if (viewModel.getSelectedInvestorGoal() == null) {
                    viewModel.updateSelectedInvestorGoal(list.first())
                }

                // This reads the cart from MFDatastore rather than viewModel.getMfCartObject() and
                // passes the item count to the adapter.
                val cartItemCount = MFDatastore.mfCart?.cartItems?.size
                if (cartItemCount != null) {
                    mfInvestmentAdapter?.updateSelectedGoal(cartItemCount)
                }
            }
        }

        // The HTML payload is split into a title and body for the re-KYC sheet. Missing investor
        // and portfolio values become empty strings.
        viewModel.getShowReKycBottomSheet().observe(viewLifecycleOwner) { event ->
            val htmlString = event?.contentIfNotHandled
            if (!htmlString.isNullOrEmpty()) {
               val (title, info) = MFUtils.extractHtmlString(htmlString)
                val investorId = viewModel.getSelectedInvestorId() ?: ""
                val portfolioName = viewModel.getSelectedHoldingProfile()?.holdingProfileName ?: ""
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFInvestmentBasketFragment.TAG)) {
                    val bottomSheetDialog = ReKycUpdateBottomSheet().newInstance( title, info, investorId, portfolioName)
                    bottomSheetDialog.show( childFragmentManager, MFInvestmentBasketFragment.TAG)
                    // Update starts the re-KYC onboarding flow of the host activity.
                    bottomSheetDialog.setCallBack {
                        (activity as? com.elsavo.mutualfund.scenes.MutualFundMainActivity)?.redirectToOnboardingFlow()
                    }
                }
            }
        }

        viewModel.getShowNomineeErrorBottomSheet().observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { nomineeValidationInfo ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFInvestmentBasketFragment.TAG)) {
                    // A Hard nudge offers only the update path. A Soft nudge also offers a later
                    // option that continues with addToCart. Any other nudge type shows nothing.
                    if (nomineeValidationInfo.nudgeType == NomineeNudgeType.Hard) {
                        val updateNomineeDetails = getString(R.string.update_nominee_details)
                        val descNomineeDetails = nomineeValidationInfo.desc.orEmpty()
                        val updateCaps = getString(R.string.update_caps)
                        MFNomineeInfoBottomSheet.newInstanceForUpdate(
                            updateNomineeDetails,
                            descNomineeDetails,
                            updateCaps,
                            { navigateToChangeNominee(nomineeValidationInfo) }
                        ).show(childFragmentManager, MFInvestmentBasketFragment.TAG)
                    } else if (nomineeValidationInfo.nudgeType == NomineeNudgeType.Soft) {
                        MFNomineeInfoBottomSheet.newInstanceForInfo(
                            getString(R.string.update_nominee_details),
                            nomineeValidationInfo.desc.orEmpty(),
                            getString(R.string.update_caps),
                            getString(R.string.do_it_later_small),

                            { navigateToChangeNominee(nomineeValidationInfo) },
                            { viewModel.addToCart() }
                        ).show(childFragmentManager, MFInvestmentBasketFragment.TAG)
                    }
                }
            }
        }
    }

    /**
     * Sets the host padding to 280 and swaps the cart group in for the empty layout.
     */
    private fun showCartView() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
        investmentBasketViewBinding.grpCartView.visible()
        investmentBasketViewBinding.ilNoInvestmentLayout.root.gone()
    }

    private fun showErrorView() {
        // A local copy evaluates the non-null accessor once for the rest of the method.
        val investmentBasketViewBinding = investmentBasketViewBinding

        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        investmentBasketViewBinding.grpCartView.gone()
        investmentBasketViewBinding.ilNoInvestmentLayout.root.visible()
        investmentBasketViewBinding.ilNoInvestmentLayout.mfExploreBtn.setOnClickListener {
            // The explore button opens the explore destination with the Explore entry, its
            // category label and the app bar shown.
            findNavController().navigate(
                com.fiadvisor.R.id.include_in_explore,
                bundleOf(
                    "categoryValue" to MFHomeEntry.Explore,
                    "category" to "Explore",
                    "showAppBar" to true
                )
            )
        }
    }

    /**
     * Asks before deleting. Agreeing removes the item, then either leaves the screen when the cart
     * is empty or hands the updated cart to the adapter. Any other answer does nothing.
     */
    private fun showSchemeDeletionConfirmationDialog(cartItem: MFCartItem) {

        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val bottomSheet = MFConfirmationBottomSheet.newInstance(
                R.string.mf_are_you_sure,
                R.string.mf_delete_confirmation_message,
                R.string.mf_delete,
                R.string.mf_cancel
            )
            bottomSheet.setCallback { dialogConfirmationStatus ->
                when (dialogConfirmationStatus) {
                    DialogConfirmationStatus.AGREE -> {
                        viewModel.deleteItemFromCart(cartItem)
                        // Get cart Object
                        viewModel.getMfCartObject()?.let {
                            if (it.cartItems.isEmpty()) {
                                // Cart is empty, navigate back
                                if (isAdded && !Utils.isFinished(requireActivity())) {
                                    viewModel.clearSelectedInvestorGoal()
                                    findNavController().popBackStack()
                                }
                            } else {
                                mfInvestmentAdapter?.setData(it)
                            }
                        }
                    }

                    else -> {}
                }
            }

            bottomSheet.show(childFragmentManager, TAG)
        }
    }

    /**
     * Anchored to the cart's parent layout through the non-null binding, so this must run while
     * the view exists.
     */
    private fun showSnackBar(message: String) {
        com.elsavo.equity.utils.Utils.showSnackBar(requireContext(), investmentBasketViewBinding.clParent, message)
    }

    /**
     * Uses view?, so no message appears once the view is gone.
     */
    private fun onDownloadingFailed() {
        view?.let { MFUtils.showSnackBar(requireContext(), it, getString(R.string.mf_mandate_failed_to_downloaded)) }
    }

    /**
     * Queues the terms PDF with DownloadManager into the public Downloads folder, adding the API
     * version, channel and stored access token as headers. It then queries the same download
     * repeatedly until it succeeds, fails or its row disappears. Any exception is logged and ends
     * the method.
     */
    private fun startDownloading() {
        try {
            val downloadManager: DownloadManager
            val downloadUri = Uri.parse(
                MFUtils.getTermsAndConditionsPdfUrl(
                    investorIds, consumerCode
                )
            )
            val request = DownloadManager.Request(downloadUri)
            request.apply {
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                setTitle("Download")
                setDescription("The file is downloading...")
                allowScanningByMediaScanner()
                addRequestHeader("x-api-version", "1.01.1")
                addRequestHeader("channel-id", "11")
                addRequestHeader("x-fi-access-token", MFDatastore.accessToken.orEmpty())
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                // Naming the file by the current milliseconds gives each download its own name.
                val fileName = "${System.currentTimeMillis()}.pdf"
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                // Assigned inside apply so the val is set before enqueue. With no activity, the
                // cast throws and the catch below handles it.
                downloadManager = (activity?.applicationContext
                    ?.getSystemService(Context.DOWNLOAD_SERVICE)) as DownloadManager
            }
            val downloadId = downloadManager.enqueue(request)
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            // All five status flags are combined, so the filter lets the download through in any
            // state.
            query.setFilterByStatus(
                DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED or
                    DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED
            )

            while (true) {
                val c: Cursor = downloadManager.query(query)
                try {
                    if (c.moveToFirst()) {
                        val status = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        // getColumnIndex returns -1 when the column is missing; the loop then ends
                        // without reporting either outcome.
                        if (status < 0) {
                            break
                        }
                        val statusCode = c.getInt(status)
                        if (statusCode == DownloadManager.STATUS_SUCCESSFUL) {
                            onDownloadingSuccess()
                            break
                        } else if (statusCode == DownloadManager.STATUS_FAILED) {
                            onDownloadingFailed()
                            break
                        }
                    } else {
                        // The download's row is gone, for example when the user cancelled it.
                        onDownloadingFailed()
                        break
                    }
                } finally {
                    // Each pass opens a new cursor, and finally closes it even when the loop
                    // breaks.
                    c.close()
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Does nothing without a cart. Otherwise it builds an adapter from the step-up lookup values
     * and the cart, with this fragment as the callback, then asks for the investor goal list.
     */
    private fun setAdapter() {
        viewModel.getMfCartObject()?.let {
            mfInvestmentAdapter = MFInvestmentBasketRVAdapter(
                viewModel.fetchSetupLookUpSip(),
                it,
                this@MFInvestmentBasketFragment
            )
            rvInvestmentBasket?.adapter = mfInvestmentAdapter
            viewModel.getInvestorGoalList()
        }
    }

    /**
     * Guarded and shown under tagName, which has the same value as TAG. Dismissing it through its
     * callback rebuilds the list.
     */
    private fun onDownloadingSuccess() {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                tagName
            )
        ) {
            val bottomSheet = MFSuccessBottomSheet.newInstance(
                getString(R.string.mf_mandate_successfully_downloaded),
                "",
                false,
                null,
                false,
                true
            )
            bottomSheet.setCallback {
                setAdapter()
            }
            bottomSheet.show(
                childFragmentManager,
                tagName
            )
        }
    }

    /**
     * Has its own sheet tag, so it is not blocked by sheets that use this fragment's TAG.
     */
    private fun showCutOffTimeInfoScreen(message: String) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFCutOffTime.TAG)) {
            MFCutOffTime.newInstance(
                getString(R.string.mf_cutoff_time), message, true
            )
                .show(childFragmentManager, MFCutOffTime.TAG)
        }
    }

    /**
     * Prompts the user to create a mandate when none is available.
     */
    private fun showCreateMandate() {
        // Only a true answer goes to the mandate screen, using the default position -1. The sheet
        // is dismissed whatever the answer.
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                TAG
            )
        ) {
            val bottomSheet = MFShowWarningBottomSheet.newInstance(true,
                getContext()?.getString(R.string.mf_setup_error_message) ?: "", true,
                getContext()?.getString(R.string.mf_create_mandate) ?: ""
            )
            bottomSheet.setCallback { value ->
                if (value == true){
                    redirectToMandateScreen()
                }
                bottomSheet.dismiss()
            }
            bottomSheet.show(childFragmentManager, TAG)
        }
    }

    /**
     * Filters by the raw value "stepup" only when the Stepup type is present. Example: [regular,
     * stepup] becomes [regular]; a list without Stepup comes back unchanged.
     */
    private fun excludeStepUpSipType(sipTypes: List<MFSIPType>): List<MFSIPType> {
        if (sipTypes.contains(MFSIPType.Stepup)) {
            return sipTypes.filter { it.value != "stepup" }
        }
        return sipTypes
    }

    /**
     * Lists the joint investors for the mandate flow. Next closes the sheet and opens the mandate
     * screen with the default position.
     */
    private fun showInvestorSelectionDialog(
        investor: List<MFJointInvestor>,
        mfBank: List<MFBank>?
    ) {
        val parentBinding = bottomSheetLayoutView
        val bottomDialog =
            MFUtils.getBottomSheetDialog(parentBinding.root, true)

        val rvBinding = parentBinding.rvBottomsheet
        parentBinding.apply {
            tvHeader.text = getString(R.string.mf_investor)

            var updatedPosition = ""
            val infoItemListAdapter: MFInvestorSelectionRvAdapter? =
                MFInvestorSelectionRvAdapter(
                    requireContext(), investor,
                    { position ->
                            updatedPosition = position
                    }
                )
            rvBinding.adapter = infoItemListAdapter
            tvSelect.visible()
            tvSelect.text = getString(R.string.mf_next)
            tvSelect.setOnClickListener {
                bottomDialog.dismiss()
                redirectToMandateScreen()
            }

            ivInfoIcon.gone()
        }

        bottomDialog.show()
    }

    /**
     * The position is saved and the old mandate UI state cleared before navigating, so the mandate
     * screen starts from this item's context; -1 means no specific item.
     */
    private fun redirectToMandateScreen(position: Int = -1) {
        viewModel.updateSelectedSchemePos(position)
        viewModel.clearMandateUIModel()
        findNavController().safeNavigate(
            MFInvestmentBasketFragmentDirections.actionMFInvestmentBasketFragmentToMFComposeScreen()
        )
    }

    /**
     * Reacts only to result code 222. If the returned data has paymentSuccess set to true, the
     * SIP-date mandates are fetched again; a missing extra or missing data does nothing.
     */
    private fun setOnActivityResultCallback() =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                if (it.resultCode == 222) {
                    try {
                        val data: Intent? = it.data
                        data?.getBooleanExtra("paymentSuccess", false)?.let { it ->
                            if (it) {
                                viewModel.fetchMandatesForSipDates()
                            }
                        }
                    } catch (e: Exception) {
                        CrashlyticsUtils.logHandledException(e)
                    }
                }
            })

    /**
     * Opens the step-up explainer PDF in the web view destination, titled with the how-it-works
     * string.
     */
    private fun showHowWorks() {
        findNavController().safeNavigate(
            MFInvestmentBasketFragmentDirections.investmentBasketToWebview(
                "https://cdn.example/postlogin/images/howitsworks_stepup_percentage.pdf",
                getString(R.string.how_it_works)
            )
        )
    }

    /**
     * A granted permission starts the download; a refusal shows a snack bar if the view still
     * exists.
     */
    private fun registerForActivityResultCallback() =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultCallback { isGranted ->
                if (isGranted) startDownloading()
                else view?.let {
                    MFUtils.showSnackBar(
                        requireContext(), it, getString(R.string.permission_declined)
                    )
                }
            })

    companion object {
        // Several different sheets in this fragment use this tag. While any one of them is
        // showing, the isBottomSheetAdded checks keep the others from opening.
        val TAG: String = MFInvestmentBasketFragment::class.java.simpleName
    }
}
