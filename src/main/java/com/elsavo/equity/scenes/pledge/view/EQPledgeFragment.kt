/*
 * A bottom sheet that lets the user pledge shares of one portfolio holding, which is passed in
 * through newInstance and read into holdings in onCreate. The sheet works in two states: an edit
 * state, where a quantity view and segment radio buttons set the amount and the stock and
 * collateral values update live, and a confirmation state, marked by tvEdit being visible, where
 * the authorise checkbox must be ticked. Authorising sends a one-item PledgeRequest through
 * PledgeViewModel. The pledgeDetail it returns is serialized to JSON and launched in
 * EQCDSLActivity. The JSON that activity returns decides between a success dialog, which calls the
 * registered callback, and a failure dialog whose text is chosen from a status code. Most
 * exceptions along the way are caught and logged instead of shown.
 */
package com.elsavo.equity.scenes.pledge.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.FragmentPlegdeBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.dialog.EQFailureDialog
import com.elsavo.equity.scenes.dialog.EQSuccessDialog
import com.elsavo.equity.scenes.model.PledgeCDSLResponse
import com.elsavo.equity.scenes.model.PledgeRequestData
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.order.OrderFragment
import com.elsavo.equity.scenes.pledge.viewmodel.PledgeViewModel
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.request.PledgeRequest
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.utils.CrashlyticsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EQPledgeFragment :
    BottomSheetDialogFragmentX<FragmentPlegdeBinding>(FragmentPlegdeBinding::inflate),
    ShowHideProgress {

    private val viewModel: PledgeViewModel by viewModels()
    /**
     * Bolds the label of whichever segment radio button becomes checked and returns the one being
     * unchecked to the regular font.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.setFontBold()
            } else {
                buttonView.setFontRegular()
            }
        }

    /**
     * Reflected type handed to Gson so the JSON extra returned by the activity is parsed as a
     * PledgeCDSLResponse.
     */
    private val cdslTypeOrder = object : TypeToken<PledgeCDSLResponse>() {}.type

    /**
     * Set only from the fragment arguments in onCreate and read by nearly every view method, so
     * the fragment must be built through newInstance or bind fails on the uninitialized property.
     */
    lateinit var holdings: Portfolio

    /**
     * Stays null unless setCallback is called; a pledge still completes then, but nobody is
     * notified.
     */
    private var pledgeConfirmCallback: ((symbol: String, exchange: String) -> Unit)? = null

    /**
     * Registered as a field initializer so registration happens before the fragment is started, as
     * the Activity Result API requires.
     */
    private val startCDSLActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            try {
                // A result other than RESULT_OK, or an OK result without the expected extra,
                // leaves the sheet open and shows nothing.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = activityResult.data
                    data?.let {
                        try {
                            if (it.hasExtra("CDSLSuccess")) {
                                val cdslResponseString = data.getStringExtra("CDSLSuccess")
                                val cdslRes = Gson().fromJson<PledgeCDSLResponse>(
                                    cdslResponseString, cdslTypeOrder
                                )
                                val itemList = cdslRes.pledgeItemResponseList
                                if (!itemList.isNullOrEmpty()) {
                                    // Only the first item's status is read, matching the one-item
                                    // request sent. A non-numeric status throws here; the inner
                                    // catch logs it, and the sheet stays open because dismiss is
                                    // skipped.
                                    val status = itemList[0].status.toInt()
                                    if (status == 200) {
                                        EQSuccessDialog(requireContext()).showSuccessDialog(
                                            getString(R.string.eq_pledge_success),
                                            holdings.message ?: "",
                                            transactionDate = cdslRes.date,
                                            callback = {
                                                pledgeConfirmCallback?.invoke(
                                                    holdings.symbol,
                                                    holdings.exchange
                                                )
                                            }
                                        )
                                    } else {
                                        val errorMsg = getErrorMessage(status)
                                        showPledgeFailureDialog(errorMsg)
                                    }
                                } else {
                                    // An empty or missing item list goes through
                                    // getErrorMessage(0), which matches no case, so the failure
                                    // dialog gets an empty description.
                                    val errorMsg = getErrorMessage(0)
                                    showPledgeFailureDialog(errorMsg)
                                }
                                // Reached after either dialog has been shown, so the sheet closes
                                // in every case where the response parsed.
                                dismiss()
                            }
                        } catch (e: Exception) {
                            CrashlyticsUtils.logHandledException(e)
                        }
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }

    /**
     * The callback is invoked with the holding's symbol and exchange, and only from the success
     * dialog's callback.
     */
    fun setCallback(callback: (symbol: String, exchange: String) -> Unit) {
        this.pledgeConfirmCallback = callback
    }

    override fun getTheme() = R.style.Widget_AppTheme_BottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            try {
                // A missing argument makes the !! throw; the exception is logged and holdings is
                // left unset.
                holdings = it.getParcelable(ARG_DATA)!!
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }
        }
    }

    /**
     * Runs the setup steps in this order. updateSymbolInfo and handleSegment read holdings,
     * initQuantity attaches the quantity callback, and the view model observers are registered
     * last.
     */
    override fun bind() {
        setLayoutParams()
        setOnClickListeners()
        initListener()
        updateSymbolInfo()
        handleSegment()
        initQuantity()
        observeLiveData()
    }

    private fun setLayoutParams() {
        // Replaces the sheet's layout params so it fills the full screen height instead of
        // wrapping its content.
        binding.bottomSheet.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { height = Utils.getScreenHeight() }
    }

    private fun setOnClickListeners() {
        binding.ivClose.setOnClickListener {
            // Clears OrderFragment's shared isNewOrderConfirmed flag before closing.
            OrderFragment.isNewOrderConfirmed = false
            dismiss()
        }
        binding.tvPledge.setOnClickListener {
            // The authorisation check applies only once the confirmation view is shown;
            // otherwise the confirmation view is shown first.
            if (binding.tvEdit.isVisible()) {
                if (binding.cbPledgeAuthorize.isChecked) {
                    // The button stays disabled until pledgeDetail or failureLiveData re-enables
                    // it (or at once when offline), so a second tap can't send a duplicate request.
                    enableDisableAuthCTA(false)
                    initiatePledgeRequest()
                } else {
                    Utils.showToast(requireContext(), getString(R.string.authorize))
                }
            } else {
                showPledgeConfirmationViews()
            }
        }
    }

    private fun initListener() {
        binding.rbSegmentCash.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbSegmentFno.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbSegmentBoth.setOnCheckedChangeListener(onCheckedChangeListener)
    }


    private fun handleSegment() {
        // The segment is fixed only when the holding allows exactly the Cash segment: the radio
        // group is hidden and the fixed label is shown in its place.
        if (getPledgeSegment()) {
            binding.rgSegmentType.hide()
            binding.tvPledgeSegment.show()
        } else {
            binding.rgSegmentType.show()
            binding.tvPledgeSegment.hide()
        }
    }

    /**
     * Returns false for a null or empty list and for more than one segment; for example, a list of
     * Cash and Fno gives false, so the radio group is shown.
     */
    private fun getPledgeSegment() =
        holdings.pledgeSegments?.let { it.size == 1 && it[0] == EQSegment.Cash.value } ?: false


    private fun initiatePledgeRequest() {
        val arrayList = arrayListOf<PledgeRequest>()
        // This method is reached only from the confirmation state. There,
        // showPledgeConfirmationViews has filled the label with quantity.toString(), so toInt
        // parses an integer.
        arrayList.add(getPledgeRequestItem(getQuantityValue().toInt()))
        // Progress is shown before the connectivity check. The offline branch hides it here; the
        // online branch leaves it to the pledgeDetail or failureLiveData observer.
        showProgress()
        if (Utils.isInternetConnected(requireActivity())) {
            viewModel.initiatePledgeRequest(arrayList)
        } else {
            // Offline, the request is not sent; progress is hidden, the button re-enabled, and a
            // snackbar on the sheet's window is shown.
            hideProgress()
            enableDisableAuthCTA(true)
            dialog?.window?.decorView?.let {
                Utils.showSnackBar(
                    requireContext(),
                    it,
                    getString(R.string.no_internet)
                )
            }
        }
    }

    private fun getQuantityValue() =
        binding.ilPledgeStockValue.tvPledgeQtyValue.text.toString()

    /**
     * The client id comes from the view model, a null ISIN is sent as an empty string, and the
     * segment is read from the confirmation label.
     */
    private fun getPledgeRequestItem(quantityValue: Int): PledgeRequest {
        return PledgeRequest(
            viewModel.clientId,
            holdings.symbol,
            holdings.isin ?: "",
            quantityValue,
            holdings.exchange,
            getSegment()
        )
    }


    /**
     * Compares the label ignoring case against the three segment strings and falls back to Cash.
     * The literal CASH written for cash-only holdings therefore resolves to Cash whether or not it
     * matches eq_cash.
     */
    private fun getSegment(): EQSegment {
        val segment = binding.tvPledgeSegment.text.toString()
        return if (segment.equals(getString(R.string.eq_cash), true)) {
            EQSegment.Cash
        } else if (segment.equals(getString(R.string.eq_fno), true)) {
            EQSegment.Fno
        } else if (segment.equals(getString(R.string.eq_both), true)) {
            EQSegment.Both
        } else {
            EQSegment.Cash
        }
    }

    /**
     * Returns the text of the radio button whose id the group reports as checked.
     */
    private fun getSelectedSegment() =
        binding.root.findViewById<AppCompatRadioButton>(binding.rgSegmentType.checkedRadioButtonId).text.toString()


    /**
     * The quantity view starts at the maximum, the same value updateSymbolInfo used for the
     * initial stock and collateral figures.
     */
    private fun initQuantity() {
        val maxQuantity = getMaxQuantity()
        binding.ilPledgeStockValue.viewQuantity.apply {
            setMaxQuantity(maxQuantity)
            setQuantity(maxQuantity)
            setCallback { quantity, shouldCallService, fromMinusView ->
                if (shouldCallService) {
                    val errorMsg =
                        if (fromMinusView) {
                            getString(R.string.eq_pledge_minimum_limit)
                        } else if (quantity > maxQuantity) {
                            if (quantity <= holdings.quantity) {
                                String.format(
                                    getString(R.string.eq_pledge_max_limit),
                                    maxQuantity
                                )
                            } else {
                                getString(R.string.eq_pledge_maximum_limit)
                            }
                        } else {
                            getString(R.string.eq_pledge_maximum_limit)
                        }
                    binding.ilPledgeStockValue.viewQuantity.showError(errorMsg, quantity)
                }
                // The figures are recalculated on every change, even when an error was just shown.
                updateStockValueCollateralMarginValue(quantity)
            }
        }
    }

    private fun observeLiveData() {
        viewModel.pledgeLiveData.observe(this) {
        }
        viewModel.pledgeDetail.observe(this) {
            tag
            // Re-enables the button that the tvPledge click disabled, then hands the returned
            // details to gotoCDSL.
            enableDisableAuthCTA(true)
            hideProgress()
            gotoCDSL(it)
        }
        viewModel.failureLiveData.observe(this) { pair ->
            enableDisableAuthCTA(true)
            hideProgress()
            // Uses a generic message when no message can be derived from the failure pair.
            var responseMessage = Utils.getFailureMessage(pair)
            if (responseMessage == null) {
                responseMessage = getString(R.string.eq_something_went_wrong)
            }

            // The snackbar is anchored to the sheet's own window; if the dialog has no window,
            // nothing is shown.
            val view = dialog?.window?.decorView
            if (view != null) {
                Utils.showSnackBar(
                    requireContext(),
                    view,
                    responseMessage
                )
            }
        }
    }

    private fun getMaxQuantity(): Int {
        // Owned plus withheld shares, minus the net pledged count. For example, 100 + 20 − (50 −
        // 10) = 80.
        return holdings.quantity + holdings.withheldQuantity - getTotalPledgeQuantity()
    }

    private fun calculateStockValue(quantity: Int) = quantity * holdings.lastDayClosePrice

    /**
     * Haircut is treated as a percentage. A stock value of 20000.0 with a haircut of 25 gives
     * 20000 − 5000 = 15000.0.
     */
    private fun calculateCollateralValue(stockValue: Double) =
        stockValue - ((holdings.haircut * stockValue) / 100)


    private fun updateSymbolInfo() {
        val ilSymbol = binding.ilSymbol
        ilSymbol.tvTitle.text = getString(R.string.eq_pledge)
        ilSymbol.ilSymbol.tvSymbol.text = holdings.symbol
        val tvExchange = ilSymbol.ilSymbol.tvExchange
        tvExchange.text = holdings.exchange
        tvExchange.setColor(Utils.getExchangeTextColor(holdings.exchange))

        val tvHoldings = binding.ilSymbol.ilSymbol.tvHoldings
        // The holdings count shown includes withheld shares, matching the base of getMaxQuantity.
        tvHoldings.text =
            Utils.getDecimalFormattedNumberString(holdings.quantity + holdings.withheldQuantity)
        Utils.setDrawable(requireContext(), tvHoldings, R.drawable.ic_icon_green)
        val tvUnpled = ilSymbol.ilSymbol.tvUnpledgeCount
        val viewVerticalLine = ilSymbol.ilSymbol.viewVerticalLine
        viewVerticalLine.visible()
        // The count is filled only when something is pledged, and it shows the net figure. For
        // example, 50 pledged and 10 unpledged shows 40.
        if (holdings.pledgedQuantity > 0) {
            tvUnpled.text = getTotalPledgeQuantity().toString()
            Utils.setDrawable(requireContext(), tvUnpled, R.drawable.ic_gray_rupee)
        }
        binding.tvStockPledgeTime.text = holdings.message
        binding.ilPledgeStockValue.tvHaircutValue.text =
            Utils.getPercentFormattedString(requireContext(), holdings.haircut.toString())
        updateStockValueCollateralMarginValue(getMaxQuantity())
    }

    private fun getTotalPledgeQuantity(): Int {
        return holdings.pledgedQuantity - holdings.unpledgedQuantity
    }

    private fun updateStockValueCollateralMarginValue(value: Int) {
        val stockValue = calculateStockValue(value)
        updateStockValue(stockValue)
        val collateralValue = calculateCollateralValue(stockValue)
        updateCollateralMarginValue(collateralValue)
    }

    private fun updateStockValue(value: Double) {
        // Rounded to two decimals before being formatted as a rupee string.
        val value1 = Utils.getTwoDigitDecimalNumber(value)
        binding.ilPledgeStockValue.tvStockValue.text =
            Utils.getRupeeString(
                requireContext(),
                value1.toString()
            )
    }

    private fun updateCollateralMarginValue(value: Double) {
        val value1 = Utils.getTwoDigitDecimalNumber(value)
        binding.ilPledgeStockValue.tvCollateralMarginValue.text =
            Utils.getRupeeString(
                requireContext(),
                value1.toString()
            )
    }

    private fun setPledgeQuantity(quantity: Int) {
        binding.ilPledgeStockValue.tvPledgeQtyValue.apply {
            show()
            text = quantity.toString()
        }
    }


    /**
     * Public, and also the action of the tvEdit tap. Hiding tvEdit sends the next tvPledge tap
     * back to the branch that shows the confirmation state.
     */
    fun showPledgeViews() {
        with(binding) {
            cbPledgeAuthorize.hide()
            tvEdit.hide()

            ilPledgeStockValue.tvPledgeQtyValue.hide()
            ilPledgeStockValue.viewQuantity.show()
            ilSymbol.tvTitle.text = getString(R.string.eq_pledge)
            changePledgeCTAText(getString(R.string.eq_pledge))
            // For holdings that are not cash-only, the label is hidden and the radio group
            // restored, so the segment can be changed again.
            if (getPledgeSegment()) {
                tvPledgeSegment.show()
            } else {
                tvPledgeSegment.hide()
                rgSegmentType.show()
            }
        }
    }

    private fun changePledgeCTAText(authorise: String) {
        binding.tvPledge.text = authorise
    }

    private fun showPledgeConfirmationViews() {
        with(binding) {
            cbPledgeAuthorize.show()
            // The edit listener is set again on each entry into confirmation, always with the same
            // action.
            tvEdit.apply {
                show()
                setCompoundDrawableStart(R.drawable.ic_edit_order)
                setOnClickListener {
                    showPledgeViews()
                }
            }
            changePledgeCTAText(getString(R.string.eq_authorise))
            val viewQuantity = ilPledgeStockValue.viewQuantity
            // Copies the current quantity into the label that initiatePledgeRequest later parses.
            setPledgeQuantity(viewQuantity.getQuantity())
            viewQuantity.hide()
            ilSymbol.tvTitle.text = getString(R.string.eq_confirmation)
            rgSegmentType.hide()
            tvPledgeSegment.show()
            // This label becomes the source that getSegment reads when the request is built.
            binding.tvPledgeSegment.text =
                if (getPledgeSegment()) "CASH" else getSelectedSegment()
        }
    }

    private fun gotoCDSL(pledgeDetail: PledgeRequestData) {
        // The details are sent as JSON with the mode string pledge. The activity's answer arrives
        // in startCDSLActivity.
        val request = Gson().toJson(pledgeDetail)
        val intent = EQCDSLActivity.getCDSLIntent(
            requireActivity(),
            request,
            "pledge"
        )
        startCDSLActivity.launch(intent)
    }

    private fun showPledgeFailureDialog(description: String) {
        try {
            // The dialog is skipped when Utils.isFinished reports the context as finished; any
            // exception is logged.
            if (!Utils.isFinished(requireContext())) {
                EQFailureDialog(requireContext()).showFailureDialog(
                    getString(R.string.eq_cdsl_auth_failure_message),
                    description
                ) {
                    // Closing the failure dialog also dismisses the sheet.
                    dismiss()
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Maps a fixed set of status codes to string resources. Any other code, including the 0 used
     * for an empty item list, yields an empty string.
     */
    private fun getErrorMessage(status: Int): String {
        var errorMsg = ""
        when (status) {
            8532 -> {
                errorMsg = getString(R.string.invalid_request)
            }

            8535 -> {
                errorMsg = getString(R.string.psn_cdsl_update_error)
            }

            8534 -> {
                errorMsg = getString(R.string.cdsl_decrypt_error)
            }

            8536 -> {
                errorMsg = getString(R.string.cdsl_eod_process_started)
            }

            8527 -> {
                errorMsg = getString(R.string.investor_info_not_found)
            }

            8533 -> {
                errorMsg = getString(R.string.no_pledge_found)
            }

            8531 -> {
                errorMsg = getString(R.string.unable_to_process_request)
            }

            8526 -> {
                errorMsg = getString(R.string.pledge_not_eligible)
            }

            8530 -> {
                errorMsg = getString(R.string.transaction_cancelled)
            }

            8529 -> {
                errorMsg = getString(R.string.no_of_attempt_exceeds)
            }
        }
        return errorMsg
    }

    /**
     * The single switch used to block repeat taps while a request runs and to re-enable the button
     * afterwards.
     */
    private fun enableDisableAuthCTA(shouldEnable: Boolean) {
        binding.tvPledge.isEnabled = shouldEnable
    }


    companion object {
        val TAG: String = EQPledgeFragment::class.java.simpleName
        /**
         * Key shared by newInstance when writing and onCreate when reading the holding.
         */
        private const val ARG_DATA = "data"

        /**
         * The only builder that supplies the holding that onCreate requires.
         */
        fun newInstance(portfolioObj: Portfolio): EQPledgeFragment {
            val fragment = EQPledgeFragment()
            val args = Bundle()
            args.putParcelable(ARG_DATA, portfolioObj)
            fragment.arguments = args
            return fragment
        }
    }
}
