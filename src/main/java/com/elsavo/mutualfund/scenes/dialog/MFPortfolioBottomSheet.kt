/*
 * Shows one mutual fund holding's details in a bottom sheet, with buttons for the actions its
 * transaction allows, and passes the chosen action back to the host. The host builds the sheet
 * through newInstance, which packs the transaction, portfolio name and id, investor id and two
 * flags into the fragment arguments, and registers a listener with setCallback. When the view is
 * created, getBundleArguments copies those arguments into fields and updateContent fills the views
 * from them. Each button goes through setCallBack, which passes the action, the stored
 * transaction, the portfolio name and the portfolio id to the listener, then dismisses the sheet.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.databinding.MfInvestmorePortfolioBottomsheetBinding
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFPortfolioBottomSheet : BottomSheetDialogFragment() {
    private var mfPortfolioTransaction: MFPortfolioTransaction? = null
    /**
     * Set only through setCallback and not kept in the arguments, so a sheet recreated by the
     * system has no listener, and its buttons only dismiss it.
     */
    private var redirectionCallback: ((MFPortfolioSealedClass, MFPortfolioTransaction, String, String) -> Unit)? =
        null
    private var mfPortFolioName: String = ""
    private var mfPortFolioId: String = ""
    private var investorId: String = ""

    private lateinit var binding: MfInvestmorePortfolioBottomsheetBinding

    companion object {
        val TAG = MFPortfolioBottomSheet::class.java.simpleName
        /**
         * These two flags live in the companion object, so each sheet that reads its arguments
         * overwrites the value seen by every instance.
         */
        private var isCancellable = true
        private var isRedeemable = false
        /**
         * Everything goes into the arguments bundle so the fragment can be recreated with the same
         * data. The keys must match the ones read in getBundleArguments.
         */
        fun newInstance(
            canDismiss: Boolean,
            mfPortfolioTransaction: MFPortfolioTransaction,
            portFolioName: String,
            id: String,
            isRedeemable: Boolean,
            investorId: String
        ): MFPortfolioBottomSheet {
            val sheet = MFPortfolioBottomSheet()
            val bundle = Bundle()
            bundle.putBoolean("keyDismiss", canDismiss)
            bundle.putParcelable("mfPortfolioTransaction", mfPortfolioTransaction)
            bundle.putString("mfPortFolioName", portFolioName)
            bundle.putString("mfPortFolioId", id)
            bundle.putBoolean("mfRedeemable", isRedeemable)
            bundle.putString("investorId", investorId)
            sheet.arguments = bundle
            return sheet
        }
    }

    /**
     * Fills the fields from the arguments, falling back to cancellable, not redeemable and empty
     * strings when a key is missing. Any exception is logged and the fields keep their earlier
     * values.
     */
    private fun getBundleArguments() {
        try {
            arguments?.let { bundle ->
                isCancellable = bundle.getBoolean("keyDismiss", true)
                mfPortfolioTransaction =
                    bundle.getParcelable("mfPortfolioTransaction")
                mfPortFolioName = bundle.getString("mfPortFolioName", "")
                mfPortFolioId = bundle.getString("mfPortFolioId", "")
                isRedeemable = bundle.getBoolean("mfRedeemable", false)
                investorId = bundle.getString("investorId", "")
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * The listener runs only when both a transaction and a listener are present. The sheet is
     * dismissed in every case.
     */
    fun setCallBack(type: MFPortfolioSealedClass) {
        if (mfPortfolioTransaction != null && redirectionCallback != null)
            redirectionCallback!!(type, mfPortfolioTransaction!!, mfPortFolioName, mfPortFolioId)
        dismiss()
    }

    /**
     * Builds the analytics payload with empty strings in place of a missing scheme name or holding
     * profile name.
     */
    private fun triggerCleverTapEvent(componentName: String) {
        val schemeName = mfPortfolioTransaction?.schemeName ?: ""
        val investorName = mfPortfolioTransaction?.holdingProfileName ?: ""
        val event =
            CleverTapEventType.CommonPayloadForCleverTap(holdingProfileName = investorName, investorId = investorId)
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.MFRedeemBottomSheetClickEvent(
                componentName = componentName,
                pageName = "mf_portfolio",
                schemeName = schemeName,
                portfolioName = mfPortFolioName,
                commonPayloadForCleverTap = event
            )
        )
    }

    /**
     * Must run after getBundleArguments, because it reads the fields that method fills.
     */
    private fun updateContent() = with(binding) {
        isCancelable = isCancellable
        mfPortfolioTransaction?.apply {
            // Each known action value reveals its own view, and unknown values are ignored. The
            // four trading actions also show the shared grpCTA group. For example, actions
            // "redeem" and "swp" show grpCTA, tvRedeem and tvSwp, but not btnInvestmore.
            actions?.forEach { btnAction ->
                when (btnAction.value) {
                    "invest" -> btnInvestmore.visible()
                    "redeem" -> {
                        grpCTA.visible()
                        tvRedeem.visible()
                        // A non-redeemable holding still shows its redeem button, with a lock icon
                        // added. Tapping it still sends Redeem to the listener.
                        if (!isRedeemable) {
                            tvRedeem.setCompoundDrawableStart(R.drawable.ic_icon_feather_lock)
                        }
                    }

                    "switch" -> {
                        grpCTA.visible()
                        tvSwitch.visible()
                    }

                    "stp" -> {
                        grpCTA.visible()
                        tvSTP.visible()
                    }

                    "swp" -> {
                        grpCTA.visible()
                        tvSwp.visible()
                    }

                    "move" -> {
                        moveLayout.visible()
                    }
                }
            }
        }
        mfPortfolioTransaction?.apply {
            // Joins the NAV with its as-of value in brackets. For example, nav 12.5 with navAsOn
            // "t" gives "12.5(t)".
            val navValue = "$nav(${navAsOn})"
            tvCurrentNavValue.text = navValue
            tvFolioNumberValue.text = folio
            // The account text is set only when the bank code and bank name are both non-null. It
            // becomes a hyphen when either one is empty, and is left unchanged when either is
            // null.
            redemptionBank?.let { redemptionBankCode ->
                redemptionBankName?.let { redemptionBankName ->
                    if (redemptionBankName.isNotEmpty() && redemptionBankCode.isNotEmpty()) {
                        val redemptionAccValue = MFUtils.getBankName(redemptionBankName, redemptionBankCode)
                        tvRedemptionAccountValue.text = redemptionAccValue
                    } else tvRedemptionAccountValue.text = context?.getString(R.string.single_hypen)
                }
            }
            // The email, investor and mobile fields each show a hyphen when the value is null or
            // blank, and the value itself otherwise.
            email?.let {
                if (it.isEmpty() || it.isBlank())
                    tvEmailValue.text = context?.getString(R.string.single_hypen)
                else
                    tvEmailValue.text = it
            } ?: run { tvEmailValue.text = context?.getString(R.string.single_hypen) }

            holdingProfileName?.let {
                if (it.isBlank() || it.isEmpty())
                    tvInvestorValue.text = context?.getString(R.string.single_hypen)
                else
                    tvInvestorValue.text = it
            } ?: run { tvInvestorValue.text = context?.getString(R.string.single_hypen) }

            mobile?.let {
                if (it.isEmpty() || it.isBlank())
                    tvMobileNumberValue.text = context?.getString(R.string.single_hypen)
                else
                    tvMobileNumberValue.text = it
            } ?: kotlin.run { tvMobileNumberValue.text = context?.getString(R.string.single_hypen) }

            tvUnitsValue.text = units.toString()
            // The logo is loaded from the fixed base path plus the AMC code, and only when that
            // code is non-null.
            mfPortfolioTransaction?.amcCode?.let {
                MFUtils.loadLogo(
                    includeSipHeader.ivAmcLogo, "https://cdn.example/amc_logo/", it
                )
            }
            includeSipHeader.mfTvSchemeName.text = schemeName
            includeSipHeader.tvSchemeCategory.text = category
            // The SIP tag is shown only for SIP holdings and is hidden otherwise.
            if (sip) {
                val sipIndicatorText = "sip".uppercase()
                includeSipHeader.tvSipTypeIndicator.text = sipIndicatorText
                includeSipHeader.tvSipTypeIndicator.visible()
            } else {
                includeSipHeader.tvSipTypeIndicator.gone()
            }
        }

        // Only this button is debounced, ignoring repeat taps within 1300 ms. The other buttons
        // react to every tap.
        btnInvestmore.setOnClickWithDebounce(1300L) {
            triggerCleverTapEvent("invest_scheme_portfolio")
            setCallBack(MFPortfolioSealedClass.InvestMore)
        }

        tvRedeem.setOnClickListener {
            triggerCleverTapEvent("redeem_scheme_portfolio")
            setCallBack(MFPortfolioSealedClass.Redeem)
        }
        binding.tvSTP.setOnClickListener {
            triggerCleverTapEvent("stp_scheme_portfolio")
            setCallBack(MFPortfolioSealedClass.STP)
        }

        binding.tvSwitch.setOnClickListener {
            triggerCleverTapEvent("switch_scheme_portfolio")
            setCallBack(MFPortfolioSealedClass.Switch)
        }

        // Transaction history is the only action that logs no analytics event.
        binding.tvTransaction.setOnClickListener {
            setCallBack(MFPortfolioSealedClass.TransactionHistory)
        }

        binding.moveLayout.setOnClickListener {
            triggerCleverTapEvent("move_scheme_portfolio")
            setCallBack(MFPortfolioSealedClass.Move)
        }

        binding.tvSwp.setOnClickListener {
            triggerCleverTapEvent("swp_scheme_portfolio")
            setCallBack(MFPortfolioSealedClass.SWP)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens fully expanded instead of at the default peek height.
        val dialog = BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MfInvestmorePortfolioBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the arguments first, so updateContent sees this sheet's data rather than empty
        // fields.
        getBundleArguments()
        updateContent()
    }

    /**
     * Call this before the user taps an action. Without a listener, taps only dismiss the sheet.
     */
    fun setCallback(callBack: (MFPortfolioSealedClass, MFPortfolioTransaction, String, String) -> Unit) {
        this.redirectionCallback = callBack
    }
}
