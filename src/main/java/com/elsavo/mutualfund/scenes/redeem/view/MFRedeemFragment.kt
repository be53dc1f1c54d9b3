/*
 * Shows the redeem screen for one mutual fund holding. It fills the scheme, folio, bank and
 * available amounts from navigation arguments, and decides whether the holding is redeemed in
 * full, partially, or with a choice between the two. The redeem type, cutoff and redeem mode live
 * in a view model shared with the activity. This fragment writes them and then navigates to the
 * confirmation screen. A checkbox switches the single input between units (checked) and amount
 * (unchecked), and each switch resets that input's bounds and multiples. One-time setup is guarded
 * by hasInitializedRootView, while listeners and observers are attached again on every view
 * creation.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.FragmentTypeRedeemBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketFragment
import com.elsavo.mutualfund.scenes.redeem.viewModel.RedeemViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemMode
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemOption
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import kotlin.math.roundToLong

class MFRedeemFragment : MFBaseFragment() {
    private lateinit var binding: FragmentTypeRedeemBinding
    private val TAG: String = MFRedeemFragment::class.java.simpleName
    /**
     * Scoped to the activity, so the redeem type, cutoff, redeem mode and flags set here are
     * shared with other fragments of the same activity.
     */
    private val viewModel: RedeemViewModel by activityViewModels()
    private val args: MFRedeemFragmentArgs by navArgs()
    /**
     * holdingProfileId, redemptionBank and investScheme are filled from the arguments in
     * initializeView. Until then investScheme is null, so setAmount, setUnit,
     * setUnitOrAmountEnabled and the validators do nothing, and getType returns an empty string.
     */
    private var holdingProfileId: String = ""
    private var redemptionBank: String = ""
    private var investScheme: MFInvestedScheme? = null

    /**
     * Enabled from creation, so back always pops to the portfolio list rather than to the previous
     * destination.
     */
    private val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTypeRedeemBinding.inflate(inflater, container, false)
        // The result of getPersistentView is cast back to FragmentTypeRedeemBinding, so that call
        // must return a binding of this type or the cast throws.
        binding = getPersistentView(binding) as FragmentTypeRedeemBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        // Observers bind to viewLifecycleOwner, so they are added again on each view creation and
        // removed when the view is destroyed.
        observeLiveData()
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Runs once per persistent view. clearRedeemType comes before initializeView because
        // initializeView only sets up the redeem type view when the stored type is null or empty.
        // initializeView runs before the checkbox listener below is attached, so checkbox changes
        // made during setup do not fire that listener.
        if (!hasInitializedRootView) {
            viewModel.getRedeemCutOffTime()
            viewModel.clearRedeemType()
            hasInitializedRootView = true
            initializeView()
        }

        // Checked means unit mode and unchecked means amount mode. In unit mode the range is set
        // to 5; in amount mode it is set to 500. If nothing was entered in the new mode yet
        // (getSelectedUnit or getSelectedAmount is 0.0), the bounds are set and the value is reset
        // to 0. Otherwise the earlier entry is restored first and the bounds are reapplied without
        // a reset. For example, switching back to units after entering 12 units sets the field to
        // 12 again.
        binding.cbRedeemType.setOnCheckedChangeListener { checkbox, isChecked ->
            if (isChecked) {
                binding.tvRedeemValue.setAmountEnabled(false)
                binding.tvRedeemValue.hideError()
                setUnitSelected()
                binding.tvRedeemValue.setAmountRange(5)
                if (binding.tvRedeemValue.getSelectedUnit() == 0.0) {
                    setUnit(true)
                } else {
                    binding.tvRedeemValue.setAmount(binding.tvRedeemValue.getSelectedUnit())
                    setUnit(false)
                }
            } else {
                binding.tvRedeemValue.setAmountEnabled(true)
                binding.tvRedeemValue.hideError()
                setAmountSelected()
                binding.tvRedeemValue.setAmountRange(500)
                if (binding.tvRedeemValue.getSelectedAmount() == 0.0) {
                    setAmount(true)
                } else {
                    binding.tvRedeemValue.setAmount(binding.tvRedeemValue.getSelectedAmount())
                    setAmount(false)
                }
            }
        }

        binding.mfTvCutoff.setOnClickListener {
            showCutOffInfoBottomSheet()
        }

        binding.btnProceed.setOnClickListener {
            validateRedeemType()
        }
    }

    /**
     * Any exception while filling the screen is logged to Crashlytics and swallowed, so a failure
     * leaves the screen partly filled instead of crashing.
     */
    private fun initializeView() {
        try {
            holdingProfileId = args.holdingProfileId
            redemptionBank = args.redemptionBank
            binding.ilRedemptionBankValue.setText(redemptionBank)
            val investScheme = args.investScheme
            this.investScheme = investScheme
            // Looks up the holding by scheme code and profile. If it or its amcCode is missing, no
            // logo is loaded and no folio bank details are requested.
            val investedSchemesByHoldingProfileID = viewModel.getInvestedSchemesByHoldingProfileID(investScheme.schemeCode, holdingProfileId)
            investedSchemesByHoldingProfileID?.scheme?.amcCode?.let {
                val amcLogoUrl = "https://cdn.example/amc_logo/"
                // The logo is loaded from the base URL together with the AMC code. Folio bank
                // details are then requested for that single code, and the result arrives through
                // the folioBanks observer.
                MFUtils.loadLogo(binding.ivSchemeLogo, amcLogoUrl, it)
                viewModel.getFolioBankDetails(listOf(it), holdingProfileId)
            }

            // questionnaireId is only overwritten when the argument is present; otherwise the
            // shared view model keeps whatever value it already had.
            args.questionnaireId?.let {
                viewModel.questionnaireId = it
            }

            // The available line uses the redeemable figures (redemption.amount and
            // redemption.unitsFormatted). The total line below uses the holding's current amount
            // and full units, and it is filled only when currentAmount is non-null.
            binding.tvAvlAmountUnitsValue.text =
                String.format(
                    requireContext().getString(R.string.mf_avaialble_amt_unt),
                    Utils.getRupeeFormattedString(
                        requireContext(),
                        investScheme.redemption.amount
                    ), investScheme.redemption.unitsFormatted
                )

            investScheme.currentAmount?.toDouble()?.let {
                binding.tvTtlAmountUnitsValue.text =
                    String.format(
                        requireContext().getString(R.string.mf_avaialble_amt_unt),
                        Utils.getRupeeFormattedString(
                            requireContext(),
                            it
                        ), investScheme.unitsFormatted
                    )
            }
            binding.ilFolioValue.setText(investScheme.folio)
            binding.unitsTitleValue.text = investScheme.redemption.unitsFormatted
            binding.amtTitleValue.text =
                Utils.getRupeeFormattedString(requireContext(), investScheme.redemption.amount)
            binding.tvSchemeName.text = (investScheme.schemeName)
            // Builds one HTML string of profile name, portfolio text and goal name, each in its
            // own font color. ContextCompat.getColor returns an int, which is concatenated
            // directly into the color attribute. The dark and light themes differ only in the
            // colors used for the name and the goal. The final 0 is
            // HtmlCompat.FROM_HTML_MODE_LEGACY.
            binding.tvInvested.text = HtmlCompat.fromHtml(
                if (MFUtils.isDarkTheme()) "<font color=" + ContextCompat.getColor(
                    requireContext(),
                    R.color.light_gray_bg
                ) + ">" + viewModel.repo.getProfileNameById(
                    holdingProfileId
                ) + "</font> <font color=" + ContextCompat.getColor(
                    requireContext(),
                    R.color.bermuda_grey
                ) + ">" + requireContext().getString(R.string.mf_portfolio_text) + "</font><font color=" + ContextCompat.getColor(
                    requireContext(), R.color.color_primary
                ) + "> " + this.investScheme?.goalName + " </font>"
                else
                    "<font color=" + ContextCompat.getColor(
                        requireContext(),
                        R.color.black_shade
                    ) + ">" + viewModel.repo.getProfileNameById(
                        holdingProfileId
                    ) + "</font> <font color=" + ContextCompat.getColor(
                        requireContext(), R.color.bermuda_grey
                    ) + ">" + requireContext().getString(R.string.mf_portfolio_text) + "</font><font color=" + ContextCompat.getColor(
                        requireContext(), R.color.black_shade
                    ) + "> " + this.investScheme?.goalName + " </font>", 0
            )

            // setAmountUnitValue first sets up the input for the checkbox's current state.
            // showRedeemTypeView then picks the type, and through setUnitOrAmountEnabled it may
            // re-check the checkbox and change the range.
            if (viewModel.getRedeemType().isNullOrEmpty()) {
                setAmountUnitValue()
                showRedeemTypeView()
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    private fun observeLiveData() {
        // Filters the loaded banks down to the ones whose folio matches this scheme's folio.
        viewModel.folioBanks.observe(this.viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { banks ->
                if (banks.isNotEmpty()) {
                    val foliosList = banks.filter { bank -> bank.folio == investScheme?.folio }
                }
            }
        }

        // Each cutoff event is consumed once and stored with setRedeemCutOff. Both Proceed and the
        // cutoff info sheet do nothing while viewModel.getRedeemCutOff() returns null.
        viewModel.cutoff.observe(this.viewLifecycleOwner) { dto ->
            dto?.contentIfNotHandled?.let {
                viewModel.setRedeemCutOff(it)
            }
        }
    }

    /**
     * Chooses the input mode from which figures exceed their minimums. For example, amount 10000
     * over a minimum of 500 and units 50 over a minimum of 1 gives both: the checkbox is enabled
     * and starts in unit mode. If only units exceed their minimum, the checkbox is locked checked.
     * If only the amount does, it is locked unchecked with amount bounds and the value reset. If
     * neither exceeds its minimum, nothing changes. When called later from the picker, a change to
     * isChecked fires the checkbox listener, which sets the unit bounds.
     */
    private fun setUnitOrAmountEnabled() {
        investScheme?.let {
            when {
                it.redemption.amount > it.redemption.minimumAmount && it.redemption.units > it.redemption.minimumUnits -> {
                    binding.cbRedeemType.isEnabled = true
                    binding.cbRedeemType.isChecked = true
                    setUnitSelected()
                    binding.tvRedeemValue.setAmountEnabled(false)
                    binding.tvRedeemValue.setAmountRange(5)
                }

                it.redemption.units > it.redemption.minimumUnits -> {
                    binding.cbRedeemType.isChecked = true
                    binding.cbRedeemType.isEnabled = false
                    setUnitSelected()
                    binding.tvRedeemValue.setAmountEnabled(false)
                    binding.tvRedeemValue.setAmountRange(5)
                }

                it.redemption.amount > it.redemption.minimumAmount -> {
                    binding.cbRedeemType.isEnabled = false
                    binding.cbRedeemType.isChecked = false
                    setAmountSelected()
                    setAmount(true)
                    binding.tvRedeemValue.setAmountEnabled(true)
                    binding.tvRedeemValue.setAmountRange(500)
                }
            }
        }
    }

    /**
     * Sets up the input from the checkbox's current state and always resets the entered value to
     * 0.
     */
    private fun setAmountUnitValue() {
        if (binding.cbRedeemType.isChecked) {
            binding.tvRedeemValue.setAmountEnabled(false)
            binding.tvRedeemValue.setAmountRange(5)
            setUnitSelected()
            setUnit(true)
        } else {
            binding.tvRedeemValue.setAmountEnabled(true)
            binding.tvRedeemValue.setAmountRange(500)
            setAmountSelected()
            setAmount(true)
        }
    }

    /**
     * Highlights the units label and dims the amounts label. setAmountSelected does the reverse.
     * Both use theme-specific colors.
     */
    private fun setUnitSelected() {
        if (MFUtils.isDarkTheme()) {
            binding.tvUnits.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_gray_bg
                )
            )
            binding.tvAmounts.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.spanish_gray
                )
            )
        } else {
            binding.tvUnits.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_shade
                )
            )
            binding.tvAmounts.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bermuda_grey
                )
            )
        }
    }

    private fun setAmountSelected() {
        if (MFUtils.isDarkTheme()) {
            binding.tvUnits.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.spanish_gray
                )
            )
            binding.tvAmounts.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_gray_bg
                )
            )
        } else {
            binding.tvUnits.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bermuda_grey
                )
            )
            binding.tvAmounts.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_shade
                )
            )
        }
    }

    /**
     * Amount bounds come from the redeemable amount and its minimum. With setValue false the
     * current entry is kept, which is how the checkbox listener restores an earlier entry.
     */
    private fun setAmount(setValue: Boolean) {
        investScheme?.let {
            binding.tvRedeemValue.setMultiples(it.redemption.multiples)
            binding.tvRedeemValue.setMaxAmount(it.redemption.amount)
            binding.tvRedeemValue.setMinAmount(it.redemption.minimumAmount)
            if (setValue) {
                binding.tvRedeemValue.setAmount(0.0)
            }
        }
    }

    /**
     * Unit bounds come from the redeemable units and minimum units. The same redemption.multiples
     * value is used in both modes.
     */
    private fun setUnit(setValue: Boolean) {
        investScheme?.let {
            binding.tvRedeemValue.setMultiples(it.redemption.multiples)
            binding.tvRedeemValue.setMinAmount(it.redemption.minimumUnits)
            binding.tvRedeemValue.setMaxAmount(it.redemption.units)
            if (setValue) {
                binding.tvRedeemValue.setAmount(0.0)
            }
        }
    }

    /**
     * Offers two options, all and partial. The preselected index is the position of the stored
     * type, so "partial" gives 1. A missing type, or any other value such as "both", gives -1. The
     * shared selectedIndex is reset before showing, and the tag check stops a second sheet from
     * opening.
     */
    fun showDividendBottomSheet() {
        if (!Utils.isFinished(requireActivity())) {
            val pos = if (viewModel.getRedeemType().isNullOrEmpty()) -1
            else arrayOf(
                getString(R.string.mf_al),
                getString(R.string.mf_partial)
            ).indexOf(viewModel.getRedeemType())
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFStringNumberPicker.TAG)) {
                val stringNumberPicker = MFStringNumberPicker.newInstance(
                    arrayOf(
                        getString(R.string.mf_al),
                        getString(R.string.mf_partial)
                    ),
                    getString(R.string.mf_redemption),
                    pos,
                    REDEEM_TYPE
                )
                MFStringNumberPicker.selectedIndex = -1
                stringNumberPicker.show(childFragmentManager, MFStringNumberPicker.TAG)
                // The callback is registered after show and runs when the user picks an option.
                // Partial switches to the input view and applies setUnitOrAmountEnabled. Any other
                // choice first clears the label's drawables, then puts back the drop-down arrow,
                // stores "all" and hides the input.
                stringNumberPicker.setCallback {
                    if (it == getString(R.string.mf_partial)) {
                        showPartialView()

                        viewModel.setRedeemType(getString(R.string.mf_partial))
                        binding.ilRedemValue.setText(it.toString())
                        setUnitOrAmountEnabled()
                    } else {
                        binding.ilRedemValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.ilRedemValue.setCompoundDrawableRight(R.drawable.ic_drop_down_blue)
                        viewModel.setRedeemType(getString(R.string.mf_al))
                        binding.ilRedemValue.setText(it.toString().trim())
                        showFullView()
                    }
                }
            }
        }
    }

    fun showCutOffInfoBottomSheet() {
        // The same MFInvestmentBasketFragment.TAG is used for both the duplicate check and show,
        // so the check matches this sheet. Nothing opens until a cutoff has been stored.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFInvestmentBasketFragment.TAG)) {
            viewModel.getRedeemCutOff()?.let {
                MFInfoBottomSheet.newInstance(
                    getString(R.string.mf_cutoff_time),
                    it.cutoff_redemption_time_msg.content, true
                )
                    .show(childFragmentManager, MFInvestmentBasketFragment.TAG)
            }
        }
    }

    /**
     * Partial redemptions are checked by unit or amount depending on the checkbox. Any other type
     * is treated as full redemption: no input is validated and redeemValue is passed as null. In
     * each path, navigation needs a stored cutoff. disableInstaRedeem and setRedeem run before
     * navigating, so the shared view model is updated before the confirmation screen opens.
     */
    fun validateRedeemType() {
        if (viewModel.getRedeemType() == (getString(R.string.mf_partial))) {
            if (binding.cbRedeemType.isChecked) {
                validateUnit()
            } else {
                validateAmount()
            }
        } else {
            investScheme?.let {
                viewModel.getRedeemCutOff()?.let { cutOff ->
                    disableInstaRedeem()
                    setRedeem(it)
                    findNavController().safeNavigate(
                        MFRedeemFragmentDirections.redeemTypeToConfirmation(
                            investScheme = it,
                            redeemAmount = null,
                            balanceAmount = null,
                            redeemValue = null,
                            redemptionBank = binding.ilRedemptionBankValue.text.toString(),
                            holdingProfileId = holdingProfileId
                        )
                    )
                }
            }
        }
    }

    /**
     * A value of 0 shows the minimum amount rounded to a whole number. A value above the
     * redeemable amount shows that maximum. For example, with 1200 redeemable, 1500 shows a
     * maximum of "1200", while 800 navigates with redeemValue "800.0", because a Double is passed
     * as text. Navigation also needs the redeemable amount to exceed its minimum; otherwise a
     * snackbar shows the minimum instead.
     */
    private fun validateAmount() {
        investScheme?.let {
            if (binding.tvRedeemValue.amountValue == 0.0) {
                binding.tvRedeemValue.showError(
                    String.format(
                        requireContext().getString(R.string.minimum_amount),
                        it.redemption.minimumAmount.roundToLong().toString()
                    )
                )
            } else if (binding.tvRedeemValue.amountValue > it.redemption.amount) {
                binding.tvRedeemValue.showError(
                    String.format(
                        requireContext().getString(R.string.mf_max_amount),
                        it.redemption.amount.roundToLong().toString()
                    )
                )
            } else {
                binding.tvRedeemValue.setAmount(binding.tvRedeemValue.amountValue)
                if (it.redemption.amount > it.redemption.minimumAmount) {
                    viewModel.getRedeemCutOff()?.let { redeemCutOff ->
                        disableInstaRedeem()
                        setRedeem(it)
                        findNavController().safeNavigate(
                            MFRedeemFragmentDirections.redeemTypeToConfirmation(
                                investScheme = it,
                                redeemAmount = null,
                                balanceAmount = null,
                                redeemValue = binding.tvRedeemValue.amountValue.toString(),
                                redemptionBank = binding.ilRedemptionBankValue.text.toString(),
                                holdingProfileId = holdingProfileId
                            )
                        )
                    }
                } else {
                    MFUtils.showSnackBar(
                        requireContext(),
                        binding.root,
                        String.format(
                            requireContext().getString(R.string.mf_minimum_amount),
                            it.redemption.minimumAmount.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Same checks as validateAmount, applied to units. Unit limits are shown unrounded and the
     * entry is not written back. Navigation needs redemption.units to exceed minimumUnits;
     * otherwise a snackbar reports the minimum.
     */
    private fun validateUnit() {
        investScheme?.let {
            if (binding.tvRedeemValue.amountValue == 0.0) {
                binding.tvRedeemValue.showError(
                    String.format(
                        requireContext().getString(R.string.minimum_units),
                        it.redemption.minimumUnits.toString()
                    )
                )
            } else if (binding.tvRedeemValue.amountValue > it.redemption.units) {
                binding.tvRedeemValue.showError(
                    String.format(
                        requireContext().getString(R.string.mf_max_units),
                        it.redemption.units.toString()
                    )
                )
            } else {
                if (it.redemption.units > it.redemption.minimumUnits) {
                    viewModel.getRedeemCutOff()?.let { redeemCutOff ->
                        disableInstaRedeem()
                        setRedeem(it)
                        findNavController().safeNavigate(
                            MFRedeemFragmentDirections.redeemTypeToConfirmation(
                                investScheme = it,
                                redeemAmount = null,
                                balanceAmount = null,
                                redeemValue = binding.tvRedeemValue.amountValue.toString(),
                                redemptionBank = binding.ilRedemptionBankValue.text.toString(),
                                holdingProfileId = holdingProfileId
                            )
                        )
                    }
                } else {
                    MFUtils.showSnackBar(
                        requireContext(),
                        binding.root,
                        String.format(
                            requireContext().getString(R.string.mf_minimum_units),
                            it.redemption.minimumUnits.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * True only when units are below their minimum while the amount is above its minimum. For
     * example, 0.4 units with a minimum of 1 and 900 against a minimum of 500 gives true.
     */
    private fun redemptionModeSupportOnlyPartialAmount(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.redemption.units < investedScheme.redemption.minimumUnits && investedScheme.redemption.amount > investedScheme.redemption.minimumAmount
    }

    /**
     * Full view shows the fixed redeemable units and amount and hides the checkbox and input.
     * showPartialView does the reverse.
     */
    private fun showFullView() {
        binding.unitsTitle.visible()
        binding.amtTitle.visible()
        binding.unitsTitleValue.visible()
        binding.amtTitleValue.visible()

        binding.cbRedeemType.gone()
        binding.tvRedeemValue.gone()
        binding.tvUnits.gone()
        binding.tvAmounts.gone()
    }

    private fun showPartialView() {
        binding.cbRedeemType.visible()
        binding.tvAmounts.visible()
        binding.tvUnits.visible()
        binding.tvRedeemValue.visible()

        binding.unitsTitle.gone()
        binding.unitsTitleValue.gone()
        binding.amtTitleValue.gone()
        binding.amtTitle.gone()
    }

    /**
     * Maps getType to the screen. "all" shows the full view with no picker. "both" defaults to
     * partial, styles the label as tappable and opens the picker on tap. Any other result,
     * including partial or an empty string, shows the partial view with that label and no picker.
     */
    private fun showRedeemTypeView() {
        if (getType() == getString(R.string.mf_al)) {
            binding.ilRedemValue.setText(getString(R.string.mf_al))
            viewModel.setRedeemType((getString(R.string.mf_al)))
            showFullView()
        } else if (getType() == getString(R.string.mf_both)) {
            binding.ilRedemValue.setText(getString(R.string.mf_partial))
            viewModel.setRedeemType((getString(R.string.mf_partial)))
            showPartialView()
            binding.ilRedemValue.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_primary
                )
            )
            binding.ilRedemValue.setCompoundDrawableRight(R.drawable.ic_drop_down_blue)
            binding.ilRedemValue.setOnClickListener {
                showDividendBottomSheet()
            }
            setUnitOrAmountEnabled()
        } else {
            showPartialView()
            viewModel.setRedeemType((getType()))
            binding.ilRedemValue.setText(getType())
            setUnitOrAmountEnabled()
        }
    }

    /**
     * Decides from the label text rather than the stored type; every path that sets one also sets
     * the other to the same option. Full redemption records all redeemable units. Partial
     * redemption records the entered value as units or as an amount, depending on the checkbox.
     */
    private fun setRedeem(investedScheme: MFInvestedScheme) {
        if (binding.ilRedemValue.text.toString() == (getString(R.string.mf_partial))) {
            if (binding.cbRedeemType.isChecked) {
                viewModel.redeemMode = MFRedeemMode.Partial(MFRedeemOption.Unit(binding.tvRedeemValue.amountValue))
            } else {
                viewModel.redeemMode = MFRedeemMode.Partial(MFRedeemOption.Amount(binding.tvRedeemValue.amountValue))
            }
        } else {
            viewModel.redeemMode = MFRedeemMode.Full(investedScheme.redemption.units)
        }
    }

    // Decides which redemption type label (all, partial or both) the scheme offers.
    private fun getType(): String {
        // With lock-in, the threshold test is only reached when either the units or the amount are
        // fully redeemable. Once the threshold test passes, isRedemptionAllAloneSupported checks
        // the same conditions and is therefore true, so the result is "both" if only a partial
        // amount is possible and "all" otherwise. For example, 0.5 units with a minimum of 1 and
        // an amount of 400 against 500 gives "all", while an amount of 900 gives "both".
        investScheme?.let {
            if (it.isLockIn) {
                if (it.units == it.redemption.units || it.currentAmount == it.redemption.amount) {
                    if (it.redemption.units < 1 || it.redemption.units < it.redemption.minimumUnits ||
                        it.redemption.amount < it.redemption.minimumAmount
                    ) {
                        if (isRedemptionAllAloneSupported(it) && !redemptionModeSupportOnlyPartialAmount(it)) {
                            return getString(R.string.mf_al)
                        }
                        if (redemptionModeSupportOnlyPartialAmount(it)) {
                            return getString(R.string.mf_both)
                        }
                    }
                }
            } else {
                if (it.redemption.units < 1 || it.redemption.units < it.redemption.minimumUnits ||
                    it.redemption.amount < it.redemption.minimumAmount
                ) {
                    if (isRedemptionAllAloneSupported(it) && !redemptionModeSupportOnlyPartialAmount(it)) {
                        return getString(R.string.mf_al)
                    }
                    if (redemptionModeSupportOnlyPartialAmount(it)) {
                        return getString(R.string.mf_both)
                    }
                }
            }
            // Reached when no threshold applies. "both" is returned when the units or the amount
            // are fully redeemable, otherwise "partial". For example, a lock-in holding of 100
            // units with 40 redeemable gives "partial".
            return getString(if (it.units == it.redemption.units || it.currentAmount == it.redemption.amount) R.string.mf_both else R.string.mf_partial)
        }
        // An empty result sends showRedeemTypeView to its last branch with an empty label.
        return ""
    }

    /**
     * Returns true exactly when getType's threshold test would be reached and pass, including the
     * lock-in requirement that the units or the amount are fully redeemable.
     */
    private fun isRedemptionAllAloneSupported(investedScheme: MFInvestedScheme): Boolean {
        if (investedScheme.isLockIn) {
            if (investedScheme.units == investedScheme.redemption.units || investedScheme.currentAmount == investedScheme.redemption.amount) {
                if (investedScheme.redemption.units < 1 || investedScheme.redemption.units < investedScheme.redemption.minimumUnits ||
                    investedScheme.redemption.amount < investedScheme.redemption.minimumAmount
                ) {
                    return true
                }
            }
        } else {
            if (investedScheme.redemption.units < 1 || investedScheme.redemption.units < investedScheme.redemption.minimumUnits ||
                investedScheme.redemption.amount < investedScheme.redemption.minimumAmount
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Clears the three flags in the shared view model before every navigation to confirmation.
     */
    private fun disableInstaRedeem() {
        viewModel.instaRedeem = (false)
        viewModel.redeemable = (false)
        viewModel.serviceEnabled = (false)
    }

    private fun popBackStack() {
        // Pops back to the portfolio list and keeps it on the stack. If that destination is not on
        // the back stack, nothing is popped.
        findNavController().popBackStack(R.id.MFPortfolioListFragment, false)
    }

    companion object {
        /**
         * Request code passed to the redeem-type picker.
         */
        private const val REDEEM_TYPE = 102
    }
}
