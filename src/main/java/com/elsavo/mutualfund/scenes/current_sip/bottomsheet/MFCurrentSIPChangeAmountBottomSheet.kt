/*
 * Presents a bottom sheet where the user edits the amount of an existing SIP, either its
 * instalment amount or its flexi amount, and submits the change through the activity-scoped
 * MFCurrentSIPViewModel. The action string given to newInstance is read in onCreate. onViewCreated
 * then seeds the current amount, step size and limits from the selected scheme or portfolio SIP,
 * and registers observers that set the minimum and maximum from scheme, mandate and portfolio
 * lookup data. Both live editing and the select button use the same validation. The submission
 * status drives the loader, an error snackbar, or a success sheet that notifies the host and
 * closes this sheet.
 */
package com.elsavo.mutualfund.scenes.current_sip.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.customviews.AmountView
import com.elsavo.databinding.MfcurrentSipChangeAmountBinding
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSIPViewModel
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.network.request.MFFlexiSIP
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFCurrentSIPChangeAmountBottomSheet : BottomSheetDialogFragment(), ShowHideLoader {

    /**
     * Kept from onCreateDialog so that onDialogShown can apply the shared bottom-sheet behaviour
     * once the dialog is visible.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * activityViewModels shares this view model with the host activity, so the selected SIP,
     * scheme data and the submission result all come from the screen that opened this sheet.
     */
    private val currentSIPViewModel: MFCurrentSIPViewModel by activityViewModels()

    /** View Binding */
    private var _changeAmountBinding: MfcurrentSipChangeAmountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. The !! throws if it is used outside that
     * window.
     */
    private val changeAmountBinding get() = _changeAmountBinding!!

    private var _viewSchemeAmount: AmountView? = null
    private val viewSchemeAmount get() = _viewSchemeAmount!!

    /**
     * This is the lower limit used by validation. It starts at 1000 and is replaced when the
     * scheme or portfolio lookup observers deliver.
     */
    private var minimumAmount = 1000.toDouble()
    /**
     * This is the upper limit. It stays 0 until the flexi values, the scheme observer for Alert
     * SIPs, or the mandate observer set it. Validation rejects any amount above it.
     */
    private var maximumAmount = 0.toDouble()
    /**
     * This is the baseline amount. Submitting an equal value shows the no-change snackbar instead
     * of calling the view model, and the mandate observer adds the available balance to it.
     */
    private var currentSIPAmount: Double = 0.toDouble()
    /**
     * Assigned only for portfolio SIPs. The lookup observer uses it to choose between the power
     * SIP minimum and the portfolio minimum.
     */
    private var sipType: MFSIPType? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(::onDialogShown)
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because getSelectedActionType and observeLiveData both
        // branch on editActionType.
        getBundleArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _changeAmountBinding =
            MfcurrentSipChangeAmountBinding.inflate(inflater, container, false)
        _viewSchemeAmount = changeAmountBinding.viewSchemeAmount
        return changeAmountBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these references lets the view hierarchy be collected while the fragment itself
        // may outlive its view.
        _changeAmountBinding = null
        _viewSchemeAmount = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Runs before observeLiveData, so currentSIPAmount and sipType are already set when the
        // observers first deliver. That delivery happens only once the view lifecycle reaches
        // STARTED.
        getSelectedActionType(view)
        observeLiveData()
        observeSIPEdited()
        changeAmountBinding.btnSelect.setOnClickListener(::onSelectClicked)
    }

    /**
     * Invoked with true after the user acknowledges the success sheet.
     */
    private var callBackToRedirectToList: ((Boolean) -> Unit)? = null

    fun setCallback(callback: (Boolean) -> Unit) {
        callBackToRedirectToList = callback
    }

    fun onSelectClicked(view: View) {
        val amount = viewSchemeAmount.getAmountValue()
        // A failed check has already shown its error on the amount view, so nothing else happens
        // here.
        if (showValidationText(amount)) {
            if (amount == currentSIPAmount) {
                // If the dialog or its window is null, no message is shown.
                dialog?.window?.decorView?.let { view ->
                    MFUtils.showSnackBar(
                        requireContext(),
                        view,
                        getString(R.string.mf_no_change_power_sip)
                    )
                }
            } else {
                currentSIPViewModel.changeCurrentSIPAmount(
                    amount,
                    MFSIPAction.ChangeFlexiAmount.value
                )
            }
        }
    }

    private fun onDialogShown(dialogInterface: DialogInterface) {
        MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
    }

    private fun getBundleArguments() {
        // If reading the arguments throws, the exception is logged and editActionType keeps its
        // previous value.
        try {
            editActionType =
                arguments?.getString("current_sip_action")
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Inserts the amount, as rendered by Utils.getRupeeFormattedString, into the given format
     * resource. For example, a maximum of 25000 is placed into the maximum-amount error text.
     */
    private fun getRupeeFormattedString(amount: Int, @StringRes formatRes: Int) =
        String.format(context?.getString(formatRes).toString(), Utils.getRupeeFormattedString(context, amount))

    /**
     * Picks the single-scheme path or the portfolio path from isPortfolioScheme. If the matching
     * selection is null, no amount, step or limit is seeded.
     */
    private fun getSelectedActionType(view: View) {
        if (currentSIPViewModel.isPortfolioScheme.not()) {
            val selectedCurrentSIP = currentSIPViewModel.selectedCurrentSIP
            selectedCurrentSIP?.let {
                setAmountForCurrentSIPSchemes(view, it)
            }
        } else {
            val portFolioCurrentSIP = currentSIPViewModel.selectedPortFolioCurrentSIP
            portFolioCurrentSIP?.let {
                setAmountForPortFolioSchemes(it)
            }
        }
    }

    private fun initAmountViewCallBack() {
        // This is wired only from observers, after a minimum has arrived, so the view's minimum
        // and the per-edit validation both use the observed limit.
        viewSchemeAmount.minAmount = minimumAmount
        viewSchemeAmount.setCallback { showValidationText(it) }
    }

    private fun observeLiveData() {
        if (!currentSIPViewModel.isPortfolioScheme) {
            val scheme = currentSIPViewModel.scheme
            scheme.observe(viewLifecycleOwner) {
                // Null values are ignored, which leaves the previous limits in place.
                it ?: return@observe
                val currentSIP = currentSIPViewModel.selectedCurrentSIP
                currentSIP?.let { sip ->
                    if (sip.sipType == MFSIPType.Alert) {
                        minimumAmount = it.alertSipMinimumInvestment
                        maximumAmount = it.maximumInvestment
                    } else {
                        minimumAmount = it.sipMinimumInvestment
                        viewSchemeAmount.multiples =
                            it.sipMultiplesOfInvestment.toInt()
                    }
                    initAmountViewCallBack()
                }
            }
        }

        // In flexi mode, the maximum and the starting amount already come from
        // setFlexiAmountValues. The mandate observer, the portfolio lookup observer and the
        // setAmount below are therefore skipped.
        if(editActionType != "change_flexi_amount") {
            currentSIPViewModel.mandate.observe(viewLifecycleOwner) { mandateList ->
                val sipType = currentSIPViewModel.selectedCurrentSIP
                if (sipType?.sipType != MFSIPType.Alert) {
                    if (mandateList.isNotEmpty()) {
                        val mandate = mandateList.first()
                        val balanceAmount = mandate.availableAmount
                        // Only the first mandate is used. For example, a current amount of 5000
                        // with 20000 available gives a maximum of 25000.
                        maximumAmount = currentSIPAmount + balanceAmount
                    } else {
                        // Without a mandate the headroom cannot be computed, so the error is shown
                        // and editing is disabled.
                        viewSchemeAmount.showError(getString(R.string.mandate_amount_error_message))
                        viewSchemeAmount.setEdit(value = false, isFromCurrentSIP = true)
                    }
                }
            }

            if (currentSIPViewModel.isPortfolioScheme) {
                val lookUpPortfolioValues = currentSIPViewModel.lookUpPortfolioValues
                lookUpPortfolioValues.observe(viewLifecycleOwner) {
                    // Here sipType is the field set by setAmountForPortfolioSchemes. Any of the
                    // three power SIP types takes the power SIP minimum.
                    minimumAmount = if ((sipType == MFSIPType.PowerSIP) || (sipType == MFSIPType.PowerSIPPassive) || (sipType == MFSIPType.PowerSIPActive))
                        it.powerSIPMinimumAmount
                    else
                        it.portFolioMinimumAmount
                    initAmountViewCallBack()
                }
            }

            // This runs synchronously during onViewCreated, so it shows the amount seeded by
            // getSelectedActionType before any observer delivers.
            viewSchemeAmount.setAmount(currentSIPAmount)
        }
    }

    private fun observeSIPEdited() {
        // The handler acts only when contentIfNotHandled is non-null. Loading shows the loader,
        // while Done and Error both hide it before showing their result.
        currentSIPViewModel.isFlexiSIPAmountChanged().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { isChanged ->
                when (isChanged) {
                    is FINetworkLoadingStatus.Loading -> {
                        showProgress()
                    }
                    is FINetworkLoadingStatus.Done -> {
                        hideProgress()
                        showBottomSheet()
                    }
                    is FINetworkLoadingStatus.Error -> {
                        hideProgress()
                        showErrorMessage(isChanged.errorMessage)
                    }
                }
            }
        }
    }

    private fun setAmountForCurrentSIPSchemes(
        view: View,
        selectedScheme: MFCurrentSIPScheme
    ) {
        val amountTitle: AppCompatTextView = view.findViewById(R.id.tv_change_sip_amount)
        // Only "change_flexi_amount" and "change_amount" are handled. Any other action leaves the
        // amount, the step and the title untouched.
        when (editActionType) {
            "change_flexi_amount" -> {
                amountTitle.text = getString(R.string.change_flexi_amount)
                setFlexiAmountValues(selectedScheme.flexi)
            }
            "change_amount" -> {
                val sipType = selectedScheme.sipType
                // These types, plus Design in the else branch, use a step of 1000, and every other
                // type uses 500. Validation enforces multiples only when the step is 1000.
                val isPortfolioOrPowerSchemes = if ((sipType is MFSIPType.PowerSIPActive) ||
                    sipType == MFSIPType.PowerSIPPassive ||
                    sipType == MFSIPType.PowerSIP ||
                    sipType == MFSIPType.InsSip ||
                    sipType == MFSIPType.PPSip ||
                    sipType == MFSIPType.Smart ||
                    sipType == MFSIPType.FtSmart ||
                    sipType == MFSIPType.Ma ||
                    sipType == MFSIPType.Setup ||
                    sipType == MFSIPType.Port
                ) {
                    true
                } else {
                    sipType == MFSIPType.Design
                }

                if (isPortfolioOrPowerSchemes) {
                    viewSchemeAmount.amountRange = 1000
                } else {
                    viewSchemeAmount.amountRange = 500
                }
                // A null next instalment leaves currentSIPAmount at its previous value, which is 0
                // on first use.
                selectedScheme.nextInstallmentAmount?.let { setAmountValue(it.toDouble()) }
            }
        }
    }

    private fun setAmountForPortFolioSchemes(selectedScheme: MFPortfolioSIP) {
        // For any other action, nothing is seeded for portfolio SIPs, and currentSIPAmount keeps
        // its previous value.
        if (editActionType == "change_amount")
            setAmountForPortfolioSchemes(selectedScheme)
    }

    private fun setAmountForPortfolioSchemes(portfolioCurrentSIP: MFPortfolioSIP) {
        sipType = portfolioCurrentSIP.portfolioSipType
        currentSIPAmount = portfolioCurrentSIP.amount.toDouble()
        val isPortfolioOrPowerSchemes = when (portfolioCurrentSIP.portfolioSipType) {
            MFSIPType.Smart, MFSIPType.PowerSIP, MFSIPType.PowerSIPPassive, MFSIPType.PowerSIPActive ->
                true
            else -> false
        }
        // Other portfolio types keep whatever amountRange the amount view already has.
        if (isPortfolioOrPowerSchemes) {
            viewSchemeAmount.amountRange = 1000
        }
    }

    private fun setAmountValue(amount: Double) {
        currentSIPAmount = amount
    }

    private fun setFlexiAmountValues(flexi: MFFlexiSIP?) {
        // A null flexi leaves every value untouched. A null flexiAmount still sets the maximum and
        // shows the existing currentSIPAmount.
        flexi?.let {
            it.flexiAmount?.let { amount ->
                currentSIPAmount = amount.toDouble()
            }
            maximumAmount = it.maximumAmount.toDouble()
            viewSchemeAmount.setAmount(currentSIPAmount)
        }
    }

    private fun showBottomSheet() {
        val title = getString(R.string.flexi_amount_change_title)
        val description = getString(R.string.change_flexi_amount_description)
        showSuccessDialogBottomSheet(title, description, callBack = {
            callBackToRedirectToList?.let {
                it(true)
                // Allowing state loss avoids the exception a plain dismiss would throw if the
                // state was already saved when the success sheet is acknowledged.
                dismissAllowingStateLoss()
            }
        })
    }

    private fun showErrorMessage(it: String) {
        dialog?.window?.decorView?.let { view ->
            MFUtils.showSnackBar(requireContext(), view, it)
        }
    }

    private fun showSuccessDialogBottomSheet(
        title: String,
        description: String,
        canDismiss: Boolean = false,
        callBack: () -> Unit
    ) {
        hideProgress()
        val tagName = "tagName"
        // The tag check on childFragmentManager stops a repeated Done status from stacking a
        // second success sheet.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            val bottomSheet =
                MFSuccessBottomSheet.newInstance(
                    title,
                    description,
                    false,
                    canDismiss = canDismiss,
                    isSuccess = true
                )
            bottomSheet.setCallback {
                callBack()
            }
            bottomSheet.show(childFragmentManager, tagName)
        }
    }

    private fun showValidationText(amount: Double): Boolean {
        when {
            // Checks run in order, so an amount that fails several checks shows only the first
            // error. For example, with a minimum of 1000, a maximum of 25000 and a step of 1000,
            // 30000 fails the maximum and 500 fails the minimum. 2500 fails the multiple check
            // because 2500 % 1000 is 500.
            amount > maximumAmount -> {
                viewSchemeAmount.showError(
                    getRupeeFormattedString(
                        maximumAmount.toInt(),
                        R.string.mf_error_max_amount
                    )
                )
                return false
            }
            amount < minimumAmount -> {
                viewSchemeAmount.showError(
                    getRupeeFormattedString(
                        minimumAmount.toInt(),
                        R.string.mf_error_min_amount
                    )
                )
                return false
            }
            // Multiples are enforced here only for a step of 1000. A step of 500 and the scheme
            // multiples are not checked by this method.
            viewSchemeAmount.amountRange == 1000 && amount % 1000 != 0.toDouble() -> {
                viewSchemeAmount.showError(
                    getRupeeFormattedString(
                        1000,
                        R.string.mf_error_multiples_amount
                    )
                )
                return false
            }
        }
        // This method never clears an error shown by an earlier call.
        return true
    }

    companion object {

        val TAG = MFCurrentSIPChangeAmountBottomSheet::class.java.simpleName
        /**
         * Because it is stored on the companion, all instances share it, and it holds the action
         * from whichever instance last ran onCreate.
         */
        private var editActionType: String? = null

        /**
         * The recognised types are "change_flexi_amount" and "change_amount". The value is stored
         * under the same key that getBundleArguments reads in onCreate.
         */
        fun newInstance(type: String): MFCurrentSIPChangeAmountBottomSheet {
            val bottomSheet = MFCurrentSIPChangeAmountBottomSheet()
            val bundle = Bundle()
            bundle.putString("current_sip_action", type)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }
}
