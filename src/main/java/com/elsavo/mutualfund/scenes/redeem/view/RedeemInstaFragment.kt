/*
 * Shows the instant redemption screen for one mutual fund scheme and sends the user on to the
 * confirmation step. On first creation it copies the navigation arguments into fields and into the
 * activity-scoped RedeemViewModel, fills in the scheme details and, when online, hides the amount
 * input behind a loader while the view model verifies how much can be redeemed instantly. The
 * instaVerify observer stores that limit and the service flags, then shows the input again. Each
 * unit update from the amount view re-runs instaRedemption to refresh the restriction text and
 * balanceAmount. Proceed then picks a path from serviceEnabled and redeemable, and the shared view
 * model is cleared whenever this view is destroyed.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elsavo.IncludeInInstaRedeemArgs
import com.elsavo.MyApplication
import com.elsavo.customviews.InstaAmountView
import com.elsavo.databinding.FragmentInstaredeemBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketFragment
import com.elsavo.mutualfund.scenes.redeem.viewModel.RedeemViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemMode
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemOption
import com.elsavo.mutualfund.services.network.request.InstaRedeemRequest
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.fiadvisor.R

class RedeemInstaFragment : MFBaseFragment(), InstaAmountView.InstaListener {
    /**
     * The simple class name, sent to analytics as the screen name.
     */
    private val TAG = RedeemInstaFragment::class.java.simpleName
    private lateinit var investScheme: MFInvestedScheme
    /**
     * Set only from the instaVerify response; while it is null, instaRedemption returns false, so
     * the service-enabled path of Proceed does nothing.
     */
    private var maxRedeemableAmt: String? = null
    private var enteredAmt: String? = null
    private var totalAmt: Double = 0.0
    /**
     * The part of the entered amount above the instant limit, passed to confirmation; it stays
     * null while the entry is within the limit.
     */
    private var balanceAmount: String? = null
    private lateinit var binding: FragmentInstaredeemBinding
    private val args: IncludeInInstaRedeemArgs by navArgs()
    private val viewModel: RedeemViewModel by activityViewModels()
    /**
     * Both stay empty strings until initializeView copies them from the navigation arguments.
     */
    private var holdingProfileId: String = ""
    private var redemptionBank: String = ""

    /**
     * Back goes straight to the portfolio list instead of the previous destination; the callback
     * is registered with viewLifecycleOwner, so it is dropped together with the view.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentInstaredeemBinding.inflate(inflater, container, false)
        // The binding field holds whatever getPersistentView returns, cast back to the binding
        // type, and the hasInitializedRootView flag decides whether setup runs again.
        binding = getPersistentView(inflated) as FragmentInstaredeemBinding
        return binding.root
    }

    override fun onDestroyView() {
        // The view model is scoped to the activity, so it outlives this fragment; its data is
        // cleared here before the base class tears the view down.
        viewModel.clearData()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Observers are attached on every view creation and before the one-time setup, so they are
        // in place when the verify and cut-off responses arrive.
        observeLiveData()
        if (!hasInitializedRootView) {
            // One-time setup marks the flow as instant and requests the cut-off time; the result
            // comes back through the cutoff observer, which stores it with setRedeemCutOff.
            viewModel.instaRedeem = true
            viewModel.getRedeemCutOffTime()
            hasInitializedRootView = true
            initializeView()
        }
        binding.btnProceed.setOnClickListener {
            checkServiceRedeemEnabled()
        }
        binding.mfTvCutoff.setOnClickListener {
            // The info sheet opens only when no fragment with this tag is already attached, which
            // stops repeated taps from stacking sheets; nothing opens until the cut-off has
            // loaded.
            if (!MFUtils.isBottomSheetAdded(
                    childFragmentManager,
                    MFInvestmentBasketFragment.TAG
                )
            ) {
                viewModel.getRedeemCutOff()?.let {
                    val bottomSheetMsg =
                        MFInfoBottomSheet.newInstance(
                            getString(R.string.mf_cutoff_time),
                            it.cutoff_redemption_time_msg.content,
                            true
                        )
                    bottomSheetMsg.show(childFragmentManager, MFInvestmentBasketFragment.TAG)
                }
            }
        }
    }

    /**
     * The flag pair picks the path. If both flags are true, a valid instant amount goes to
     * confirmation. If only redeemable is true, a failure sheet is shown with no way to continue.
     * In every other case, a zero amount shows the minimum-amount error, and any other amount
     * shows a failure sheet whose callback continues as a regular partial redemption.
     */
    fun checkServiceRedeemEnabled() {
        val viewModel: RedeemViewModel = this.viewModel

        // If service is enabled and redeemable, proceed with normal flow
        if (viewModel.serviceEnabled && viewModel.redeemable) {
            // Check if instant redemption is valid
            if (instaRedemption()) {
                // Proceeding needs the cut-off; if it has not loaded yet, the tap has no effect.
                viewModel.getRedeemCutOff()?.let { cutOff ->
                    // Show an error if no amount was entered
                    if (binding.amountView.getAmountValue() == 0.0) {
                        // Zero passes instaRedemption because it is at or below any non-negative
                        // limit, so it is rejected here with the 500 minimum formatted as rupees.
                        binding.amountView.showError(
                            String.format(
                                requireContext().getString(R.string.insta_minimum_amount),
                                Utils.getRupeeFormattedString(
                                    context,
                                    500
                                )
                            )
                        )
                    } else {
                        // Proceed with redemption
                        viewModel.setRedeemType(getType())

                        // The mode is always Partial with the entered amount, even when getType
                        // reports a full redemption.
                        val amount = MFRedeemOption.Amount(binding.amountView.getAmountValue())
                        viewModel.redeemMode = MFRedeemMode.Partial(amount)

                        // balanceAmount is passed by position between the named arguments; it is
                        // null when the whole amount fits inside the instant limit.
                        findNavController().safeNavigate(
                            RedeemInstaFragmentDirections.redeemTypeToConfirmation(
                                investScheme = investScheme,
                                redeemAmount = binding.amountView.getAmountValue().toString(),
                                balanceAmount,
                                redemptionBank = binding.ilRedemptionBankValue.text.toString(),
                                holdingProfileId = holdingProfileId
                            )
                        )
                    }
                }
            }
        }

// If service is disabled but still redeemable
        else if (!viewModel.serviceEnabled && viewModel.redeemable) {
// Only show failure if the service and redeemable flags are not both on
            if (viewModel.serviceEnabled && viewModel.redeemable) {
                // no-op
            } else if (!Utils.isFinished(requireContext())) {
                // The sheet is shown only when Utils.isFinished returns false for the current
                // context.
                MFRedeemFailure.newInstance(
                    getString(R.string.mf_redeem_failure),
                    getString(R.string.redemption_technical_issue),
                    true,
                    true
                ).show(parentFragmentManager, MFRedeemFailure.TAG)
            }
        }

// Default case - scheme is not redeemable
        else {
            val amountValue = binding.amountView.getAmountValue()

            if (amountValue == 0.0) {
// User hasn't entered any amount
                binding.amountView.showError(
                    String.format(
                        requireContext().getString(R.string.insta_minimum_amount),
                        Utils.getRupeeFormattedString(
                            context,
                            500
                        )
                    )
                )
            } else {
                if (!Utils.isFinished(requireContext())) {
                    // This sheet takes a callback; when it fires, the same amount continues
                    // through the regular, non-instant flow.
                    MFRedeemFailure.newInstance(
                        getString(R.string.mf_redeem_failure),
                        getString(R.string.redemption_technical_issue),
                        false,
                        true
                    ).also { failure ->
// Callback for proceeding with regular redemption
                        failure.setCallback {
                            // Navigation below runs only once the cutoff is loaded; until then
                            // proceeding does nothing.
                            val cutOff = viewModel.getRedeemCutOff()

                            cutOff?.let {
                                // This path always records a partial type and clears instaRedeem,
                                // so later steps treat the request as a regular redemption.
                                viewModel.setRedeemType(getString(R.string.mf_partial))
                                val amount =
                                    MFRedeemOption.Amount(binding.amountView.getAmountValue())
                                viewModel.redeemMode = MFRedeemMode.Partial(amount)
                                viewModel.instaRedeem = false

                            findNavController().safeNavigate(
                                RedeemInstaFragmentDirections.redeemTypeToConfirmation(
                                    investScheme = investScheme,
                                    redeemAmount = binding.amountView.getAmountValue().toString(),
                                    balanceAmount,
                                    redemptionBank = binding.ilRedemptionBankValue.text.toString(),
                                    holdingProfileId = holdingProfileId
                                )
                            )
                            }
                        }
                    }.show(parentFragmentManager, MFRedeemFailure.TAG)
                }
            }
        }
    }

    private fun initializeView() {
        // Any exception in the setup is logged to Crashlytics and swallowed, so a failure partway
        // through leaves the later views unset and sends no verify request.
        try {
            investScheme = args.investScheme
            holdingProfileId = args.holdingProfileId
            args.redemptionBank.let { redemptionBank = it }
            binding.ilRedemptionBankValue.setText(redemptionBank)
            args.questionnaireId?.let { viewModel.questionnaireId = it }
            args.nav?.let { viewModel.nav = it.toDouble() }
            binding.run {
                tvSchemeName.text = investScheme.schemeName
                tvUnitsValue.text = investScheme.unitsFormatted
                // The units label starts at 0.0 and is rewritten by onUpdateUnit once the amount
                // changes.
                tvUnitsVal.text = String.format(
                    requireContext().getString(R.string.mf_redeem_unit),
                    0.0
                )
                tvAmountValue.text = Utils.getRupeeFormattedString(
                    requireContext(),
                    investScheme.redemption.amount
                )
                viewModel.nav?.let { amountView.setNav(it.toDouble()) }
                amountView.setUnitListener(this@RedeemInstaFragment)

                // The input starts at 0 and is bounded below by 500, above by the scheme's full
                // redeemable amount, and to the scheme's redemption multiples.
                amountView.setAmount(0.0)
                amountView.setMinAmount(500.0)
                amountView.setMaxAmount(investScheme.redemption.amount)
                amountView.setMultiples(investScheme.redemption.multiples)
                enteredAmt = amountView.getAmountValue().toString()
                ivTimerLogo.visible()
                ilFolioValue.text = investScheme.folio
                // totalAmt keeps the full redeemable amount for the first restriction message
                // built in the instaVerify observer.
                totalAmt = investScheme.redemption.amount
                val amcCode =
                    viewModel.getInvestedSchemesByHoldingProfileID(
                        investScheme.schemeCode,
                        holdingProfileId
                    )?.scheme?.amcCode

                // Without an AMC code for this scheme and holding profile, both the logo and the
                // folio bank lookup are skipped.
                amcCode?.let {
                    MFUtils.loadLogo(ivSchemeLogo, "https://cdn.example/amc_logo/", amcCode)
                    viewModel.getFolioBank(listOf(amcCode), holdingProfileId)
                }

                val context = requireContext()
                // Both branches build the same three coloured spans (holding profile name,
                // portfolio text, goal name) and differ only in the colour resources; a missing
                // holding profile is concatenated as the text "null".
                if (MFUtils.isDarkTheme()) {
                    tvInvested.text = HtmlCompat.fromHtml(
                        "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.light_gray_bg
                        ) + ">" + viewModel.repo.getSelectedHoldingProfile(false)?.holdingProfileName +
                                "</font> <font color=" + ContextCompat.getColor(
                            context,
                            R.color.spanish_gray
                        ) + ">" + requireContext().getString(R.string.mf_portfolio_text) + "</font>" + "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.color_primary
                        ) + "> " + investScheme.goalName + " </font>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    tvInvested.text = HtmlCompat.fromHtml(
                        "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.black_shade
                        ) + ">" + viewModel.repo.getSelectedHoldingProfile(false)?.holdingProfileName +
                                "</font> <font color=" + ContextCompat.getColor(
                            context,
                            R.color.bermuda_grey
                        ) + ">" + requireContext().getString(R.string.mf_portfolio_text) + "</font>" + "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.black_shade
                        ) + "> " + investScheme.goalName + " </font>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
                binding.amountView.getAmountValue().toString().also {
                    enteredAmt = it
                }
                // When offline no verify request is sent: the loader stays hidden, the input stays
                // visible, and maxRedeemableAmt stays null.
                if (Utils.isInternetConnectedBoolean(requireActivity())) {
                    // Verify the instantly redeemable amount while showing the loader
                    val request = InstaRedeemRequest(
                        500.0,
                        investScheme.folio,
                        holdingProfileId,
                        investScheme.goalId,
                        investScheme.schemeCode
                    )
                    // The input and units label are hidden until the verify response arrives; the
                    // instaVerify observer shows them again along with the Proceed button.
                    ilLoader.root.visible()
                    amountView.gone()
                    tvUnitsVal.gone()
                    viewModel.fetchInstaRedeemVerify(request)
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun popBackStack() {
        // Pops every destination above the portfolio list and keeps the list itself, because
        // inclusive is false.
        findNavController().popBackStack(R.id.MFPortfolioListFragment, false)
    }

    /**
     * Sets balanceAmount and the restriction text as side effects and returns whether the amount
     * may proceed. Example with limit 10000, full amount 25000 and minimum 1000: entering 8000
     * returns true with no balance; 15000 returns true with a balance of 5000 and the split
     * message; 10500 returns true with a balance of 500 and the instant-limit message; 30000 hides
     * the notice and returns false.
     */
    private fun instaRedemption(): Boolean {
        val minimumAmount = investScheme.redemption.minimumAmount
        val allUnitsAmount = investScheme.redemption.amount
        enteredAmt = binding.amountView.getAmountValue().toString()
        maxRedeemableAmt?.let {
            when {
                enteredAmt!!.toDouble() <= it.toDouble() -> {
                    // When the entry is at or below the limit, the difference is zero or negative,
                    // so takeIf turns it into a null balance.
                    balanceAmount =
                        (enteredAmt!!.toDouble() - it.toDouble()).takeIf { amount ->
                            amount > 0
                        }?.toString()
                    binding.clAmc.visible()
                    binding.tvAmc.text = String.format(
                        requireContext().getString(R.string.without_amc_restriction),
                        Utils.getRupeeFormattedString(context, enteredAmt!!.toDouble())
                    )

                    return true
                }

                enteredAmt!!.toDouble() > it.toDouble() &&
                        enteredAmt!!.toDouble() <= allUnitsAmount -> {
                    when {
                        // Balance above the instant limit meets the minimum amount
                        enteredAmt!!.toDouble() - it.toDouble() >= minimumAmount -> {
                            binding.clAmc.visible()
                            (enteredAmt!!.toDouble() - it.toDouble()).also { amount ->
                                balanceAmount = amount.toString()
                                binding.tvAmc.text = String.format(
                                    requireContext().getString(R.string.amc_restriction),
                                    Utils.getRupeeFormattedString(context, it.toDouble()),
                                    Utils.getRupeeFormattedString(context, amount)
                                )
                            }
                        }
                        // Balance above the instant limit is below the minimum amount
                        else -> {
                            // The remainder is below the minimum, so the message shows only the
                            // instant limit, yet the balance is still stored and passed on.
                            balanceAmount = (enteredAmt!!.toDouble() - it.toDouble()).toString()
                            binding.clAmc.visible()
                            binding.tvAmc.text = String.format(
                                requireContext().getString(R.string.instarestriction),
                                Utils.getRupeeFormattedString(context, it.toDouble())
                            )
                        }
                    }
                    return true
                }

                // An entry above the full redeemable amount hides the notice and blocks Proceed.
                enteredAmt!!.toDouble() > allUnitsAmount -> {
                    binding.clAmc.gone()
                    return false
                }

                else -> {
                    if (enteredAmt!!.toDouble() < minimumAmount)
                        binding.clAmc.gone()
                    return false
                }
            }
        }
        return false
    }

    /**
     * Returns the type of redemption, either full redeem or partial redeem
     */
    private fun getType(): String {
        // Any one of the three checks makes the result the full-redemption string; for example,
        // 0.5 redeemable units gives the full type whatever amount was entered.
        return when {
            // Check if sell units and total sell units are same
            investScheme.units == investScheme.redemption.units -> {
                getString(R.string.mf_al)
            }

            // Check if current value of portfolio and redeemable amount is same
            investScheme.currentAmount == investScheme.redemption.amount -> {
                getString(R.string.mf_al)
            }

            // Check if total units available for redemption is less than 1 on scheme
            investScheme.redemption.units < 1.0 -> {
                getString(R.string.mf_al)
            }

            else -> {
                getString(R.string.mf_partial)
            }
        }
    }

    /**
     * Called by the amount view with the unit count for the current entry; the label is updated
     * first, then the restriction text is refreshed, and the Boolean result is not used here.
     */
    override fun onUpdateUnit(unit: String) {
        binding.tvUnitsVal.text = String.format(
            requireContext().getString(R.string.mf_redeem_unit),
            unit
        )
        instaRedemption()
    }

    private fun observeLiveData() {
        val viewModel: RedeemViewModel = this.viewModel
        viewModel.apply {
            folioBanks.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.isEmpty()
            }
            snackBarError.observe(viewLifecycleOwner) {
                it?.run {
                    binding.ilLoader.root.gone()
                    MFUtils.showSnackBar(requireContext(), binding.root, this)
                }
            }
            instaVerify.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { getInstaVerify ->
                    maxRedeemableAmt = getInstaVerify.maxRedeemableAmount

                    viewModel.verifyReferenceId = getInstaVerify.referenceId
                    viewModel.serviceEnabled = getInstaVerify.serviceEnabled
                    viewModel.redeemable = getInstaVerify.redeemable
                    binding.btnProceed.visible()
                    binding.ilLoader.root.gone()
                    binding.amountView.visible()
                    binding.tvUnitsVal.visible()
                    maxRedeemableAmt?.let {
                        when {
                            // The notice is shown only once some amount has been entered.
                            binding.amountView.getAmountValue() == 0.0 -> {
                                binding.clAmc.gone()
                            }

                            else -> {
                                binding.clAmc.visible()
                            }
                        }
                        // The first message is based on the full holding, not the entry. With a
                        // total of 25000 and a limit of 10000, it shows 10000 instant and 15000
                        // remaining. With a total of 8000 and a limit of 10000, it shows the limit
                        // of 10000 with no restriction.
                        if (totalAmt > it.toDouble()) {
                            (totalAmt - it.toDouble()).also { bal ->
                                binding.tvAmc.text = String.format(
                                    requireContext().getString(R.string.amc_restriction),
                                    Utils.getRupeeFormattedString(context, it.toDouble()),
                                    Utils.getRupeeFormattedString(context, bal)
                                )
                            }
                        } else {
                            binding.tvAmc.text = String.format(
                                requireContext().getString(R.string.without_amc_restriction),
                                Utils.getRupeeFormattedString(context, it.toDouble())
                            )
                        }
                    }
                }
            }
            cutoff.observe(viewLifecycleOwner) {
                // The stored cut-off is what getRedeemCutOff returns to the Proceed paths and to
                // the cut-off info tap.
                it?.getContentIfNotHandled()?.let { cutOff ->
                    viewModel.setRedeemCutOff(cutOff)
                }
            }
        }
    }

    companion object
}
