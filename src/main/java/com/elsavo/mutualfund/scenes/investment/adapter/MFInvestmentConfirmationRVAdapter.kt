/*
 * Builds the list on an investment confirmation screen: one row per cart item, then a single
 * footer row, so a cart of n items gives n+1 rows and an empty cart gives none.
 * InvestmentConfirmationViewHolder binds each item row. It picks a lump-sum or SIP layout from the
 * item's investment type and the scheme's sip/oti flags, then fills amounts, dates, mandate,
 * folio, dividend and redemption bank. FooterViewHolder binds the footer: investor and goal names,
 * the terms checkbox, the linked terms text and optional SEBI text, read from the shared
 * MFDatastore.mfCart. Both holders send user actions to callBack through
 * MFInvestmentConfirmationInterface, and a tap on a computed step-up amount goes to
 * showInstallment. refreshItemChanged swaps a cart item's scheme and rebinds that row.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemInvestmentConfirmationBinding
import com.elsavo.databinding.ViewInvestmentBasketFooterBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setDrawableRightWithInfoIcon
import com.elsavo.mutualfund.scenes.investment.callback.MFInvestmentConfirmationInterface
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentConfirmationFragment
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min
import kotlin.text.titlecase

/**
 * Holds the cart it was built with and reads cartItems on every count, type and bind call, so
 * changes to that list show only after a notify call. isTermsNConditionsChecked and
 * isOTPFlowEnabled are fixed for the adapter's lifetime and passed to every footer bind. callBack
 * is used as the MFInvestmentConfirmationInterface listener of both holder types, so the fragment
 * must implement that interface for onCreateViewHolder to compile.
 */
class MFInvestmentConfirmationRVAdapter(
    private val mfCart: MFCart,
    private val isTermsNConditionsChecked: Boolean,
    private val isOTPFlowEnabled: Boolean,
    private val callBack: MFInvestmentConfirmationFragment,
    private val showInstallment: (MFStepupSIP) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * View type returned for the footer row. It must differ from typeListView, because
     * onCreateViewHolder picks the holder class by comparing against these two values.
     */
    private val typeFooterView = 1
    /**
     * View type returned for every cart item row. Any view type other than this and typeFooterView
     * makes onCreateViewHolder throw.
     */
    private val typeListView = -2

    override fun getItemCount(): Int {

        // cart items plus the footer
        val cartCount = mfCart.cartItems.size
        // Example: 3 cart items give 4 rows, with the footer at position 3. With 0 items no footer
        // is created either, so getItemViewType and the footer's bind never run for an empty cart.
        return if (cartCount > 0) {
            cartCount + 1
        } else {
            cartCount // When empty, return 0
        }
    }

    /**
     * Only the position equal to the cart size is the footer. For 3 items, positions 0 to 2 are
     * item rows and position 3 is the footer, which matches the count from getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        val cartCount = mfCart.cartItems.size

        return when {
            position == cartCount -> typeFooterView
            else -> typeListView

        }
    }

    /**
     * Dispatches on the holder's runtime class rather than on the position, so the holder created
     * by onCreateViewHolder decides which bind runs. Any exception thrown while binding, such as a
     * bad index or a null forced with !!, is caught here, so that row stays partly bound instead
     * of crashing the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Wrap the entire bind operation in a try/catch
        try {
            when (holder) {
                is InvestmentConfirmationViewHolder -> {
                    // Item rows use the position directly as the cart index. This is valid because
                    // the footer sits after the last item, so positions 0 to size-1 map one to one
                    // onto cartItems.
                    holder.bind(mfCart.cartItems[position], showInstallment)
                }

                is FooterViewHolder -> {
                    // Both calls pass the same profile name, goal name and terms flag, and differ
                    // only in the last argument. That argument alone decides whether the footer
                    // shows the SEBI text.
                    if (isOTPFlowEnabled) {
                        holder.bind(
                            mfCart.holdingProfileName,
                            mfCart.goalName,
                            isTermsNConditionsChecked,
                            true,
                        )
                    } else {
                        holder.bind(
                            mfCart.holdingProfileName,
                            mfCart.goalName,
                            isTermsNConditionsChecked,
                            false,
                        )
                    }
                }
            }

        } catch (e: Exception) {
            // Binding failures are logged instead of crashing the list
            CrashlyticsUtils.logHandledException(e)
        }

    }

    /**
     * Inflates the footer or the item layout for the view type from getItemViewType, passing the
     * parent's context and callBack to the holder. Inflating with attachToRoot false leaves
     * attaching to RecyclerView, as RecyclerView.Adapter requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == typeFooterView -> {
                FooterViewHolder(
                    parent.context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_investment_basket_footer, parent, false),
                    callBack
                )
            }

            viewType == typeListView -> {
                InvestmentConfirmationViewHolder(
                    parent.context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_investment_confirmation, parent, false),
                    callBack
                )
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Precondition: position must be a cart index (0 to size-1). The footer position or a larger
     * one makes the list access throw. The scheme is replaced on the item before
     * notifyItemChanged, so the rebind that follows reads the new scheme, including its isExpanded
     * flag.
     */
    fun refreshItemChanged(position: Int, scheme: MFScheme) {
        mfCart.cartItems[position].scheme = scheme
        notifyItemChanged(position)
    }

    /**
     * Binds the single footer row. Apart from the arguments passed to bind, all cart data here
     * comes from the shared MFDatastore.mfCart, not from the adapter's constructor cart.
     */
    class FooterViewHolder(
        private val context: Context,
        itemView: View,
        val listener: MFInvestmentConfirmationInterface,
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * View binding created once per holder over the inflated footer layout and reused on every
         * bind.
         */
        private val footerBinding = ViewInvestmentBasketFooterBinding.bind(itemView)

        /**
         * True only when the shared cart exists and reports containing a SIP scheme. A null cart
         * gives false, so the SIP info row is not shown.
         */
        private fun checkSIPSchemesInCart(): Boolean {
            return (MFDatastore.mfCart?.isCartContainsSIPScheme() == true)
        }
        /**
         * True only when the shared cart exists and reports that all its items are additional
         * investments. A null cart gives false, which leaves the investor and goal names on the
         * path that shows them.
         */
        private fun checkAdditionalInvestmentSchemes(): Boolean {
            val hasAdditionalSchemes = MFDatastore.mfCart?.allAreAdditionalInvestmentSchemes() == true
            return (hasAdditionalSchemes)
        }

        /**
         * Sets the name rows first, then the terms, SEBI and SIP-info rows. investorName and
         * goalName come from the adapter's cart, while the checks that hide the names read
         * MFDatastore.mfCart.
         */
        fun bind(
            investorName: String,
            goalName: String,
            isTermsNConditionsChecked: Boolean,
            isOTPFlowEnabled: Boolean,
        ) {
            // Investor and goal names are hidden when every cart item is an additional investment
            if (!checkAdditionalInvestmentSchemes()) {
                this.footerBinding.tvInvestorName.visible()
                this.footerBinding.tvGoalName.visible()
                footerBinding.tvGoalName.setText(goalName)
                footerBinding.tvGoalName.setColor(R.color.mf_black)
                // Builds the investor line as two HTML font runs: the investor name in the theme's
                // heading colour, then the portfolio label string in the secondary text colour.
                // Both colours are read from theme attributes on each bind, and the markup is
                // parsed in legacy mode.
                footerBinding.tvInvestorName.text = HtmlCompat.fromHtml(
                    "<font color=${itemView.context?.getColorFromAttr(R.attr.mfHeadingColours)}>$investorName</font> " +
                            "<font color=${itemView?.context?.getColorFromAttr(R.attr.mfSecondaryTextColour)}>${
                                itemView?.context?.getString(R.string.mf_portfolio_text)
                            }</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                // The footer sits at position size, so bindingAdapterPosition - 1 points at the
                // last cart item. Example: 3 items put the footer at 3, so it looks up index 2. If
                // the holder has no position (NO_POSITION, -1) the index is -2, getOrNull returns
                // null, and the names stay visible.
                val item = getMFCart(bindingAdapterPosition - 1)
                // When the last item is an invest-more item chosen as a one-time investment, the
                // names just made visible are hidden again. Every other last item keeps them
                // shown.
                if (item?.isInvestMore == true) {
                    if (item.selectedInvestmentType == MFInvestmentType.OneTimeInvestment) {
                        with(footerBinding) {
                            this.tvInvestorName.gone()
                            this.tvGoalName.gone()
                        }
                    }
                }
            }else{
                // The path taken when every cart item is an additional investment. Both name rows
                // are hidden and their text is left unset.
                with(footerBinding) {
                    this.tvInvestorName.gone()
                    this.tvGoalName.gone()
                }
            }

            with(footerBinding) {
                // Check the checkbox if isTermsNConditionsChecked is true
                if (isTermsNConditionsChecked) {
                    // The checkbox is set here before the new change listener is attached below.
                    // Only the true case writes to the checkbox, so a false flag leaves whatever
                    // checked state the view already has.
                    cbMfTc.isChecked = true
                }


                // The checkbox and the terms text are always shown, and the cutoff-time row is
                // always hidden, whatever the flags are.
                cbMfTc.visible()
                tvCutoffTime.gone()
                tvTermsConditions.visible()

                // set link to terms and conditions
                tvTermsConditions.text =
                    MFUtils.makeTextLink(
                        itemView.context,
                        tvTermsConditions.context.getString(R.string.mf_terms_conditions),
                        tvTermsConditions,
                        false,
                        11,
                        28,
                        R.color.color_primary,
                    ) {
                        listener.onTermsAndConditionsSelection()
                    }

                // With the OTP flow on, the SEBI text is shown and built through
                // MFUtils.makeTextLink in the same way as the terms text, and its callback goes to
                // onSEBIRegulationClickSelection. With the OTP flow off, the row is hidden and its
                // text is left as it was.
                if (isOTPFlowEnabled) {
                    tvSebiText.visible()

                    // set link to SEBI regulation
                    tvSebiText.text =
                        MFUtils.makeTextLink(
                            itemView.context,
                            tvSebiText.context.getString(R.string.sebi_info_message),
                            tvSebiText,
                            false,
                            12,
                            27,
                            R.color.color_primary,
                        ) {
                            listener.onSEBIRegulationClickSelection()
                        }
                } else {
                    tvSebiText.gone()
                }

                // Attached after the checkbox may have been set to checked above, so that initial
                // check is not reported through this listener. Each later toggle sends the new
                // state to onAgreeOrDisAgreeTC.
                cbMfTc.setOnCheckedChangeListener { _, isChecked ->
                    listener.onAgreeOrDisAgreeTC(isChecked)
                }

                // The SIP info icon and text are only ever made visible here, when the cart has a
                // SIP scheme. This method never hides them.
                if (checkSIPSchemesInCart()) {
                    MFUtils.viewVisible(
                        listOf(
                            footerBinding.sipInfoIcon, footerBinding.sipInfoText
                        )
                    )
                }
            }
        }

        /**
         * Reads the shared MFDatastore.mfCart rather than the adapter's cart. Both a null cart and
         * an out-of-range index give null, so callers must handle null.
         */
        fun getMFCart(pos: Int) =
            MFDatastore.mfCart?.cartItems?.getOrNull(pos)

    }


    /**
     * Binds one cart item row. bind chooses a layout branch from the item's investment data, and
     * the private helpers handle step-up amounts, alert dates and expand state.
     * expandCollapseClicked in the companion reports taps on the expand icon back through
     * listener.
     */
    class InvestmentConfirmationViewHolder(
        private val context: Context,
        itemView: View,
        private val listener: MFInvestmentConfirmationInterface,
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Private, yet read by the companion object below, which Kotlin allows because the
         * companion is nested in this class.
         */
        private val binding = ItemInvestmentConfirmationBinding.bind(itemView)

        // Step-up amount rounded up to the scheme's investment multiple and capped at its maximum investment
        private fun calculateStepSIP(
            scheme: MFScheme,
            stepupSip: MFStepupSIP,
            stepupPercent: Int,
        ): String {
            // Example: scheme maximum 5000, multiples of 100, SIP amount 1000 and step-up of 10
            // percent. The stepped amount is 1000 + 0.10 * 1000 = 1100.
            val maximumAmountInvestment = scheme.maximumInvestment
            var sipAmount = stepupSip.amount
            val installmentsSIP = scheme.multiplesOfInvestment
            // Divides the stepped amount by the investment multiple and rounds up, giving a whole
            // number of multiples. Example: 1150 / 100 = 11.5, which ceil turns into 12.
            val installmentAmount =
                ceil((sipAmount + ((stepupPercent / 100.0) * sipAmount)) / installmentsSIP)
            var investAmount = installmentAmount * installmentsSIP
            // Caps the rounded amount at the scheme maximum. Example: 12 * 100 = 1200 stays 1200
            // under a 5000 maximum, but becomes 1100 if the maximum is 1100.
            investAmount = min(investAmount, maximumAmountInvestment)
            // Subtracting the base amount and then adding stepupSip.amount back returns to
            // investAmount. For the 1000 base at 10 percent the formatted result is 1100.
            sipAmount = investAmount - sipAmount
            sipAmount += stepupSip.amount
            return Utils.getRupeeFormattedString(context, sipAmount)
        }

        /**
         * A true isExpanded hides the scheme details layout, and a false one shows it. bind calls
         * this with the scheme's flag, so flipping the flag and rebinding switches the layout.
         */
        private fun expandOrCollapseView(isExpanded: Boolean) {
            if (isExpanded) {
                binding.clSchemeLayout.gone()
            } else {
                binding.clSchemeLayout.visible()
            }
        }

        /**
         * A null date gives an empty string, so the alert start or end field shows blank. A
         * non-null string is parsed by MFUtils.getMonthYear and formatted by
         * MFUtils.getMonthYearString.
         */
        private fun getAlertDateText(dateString: String?): String {
            return if (dateString != null) {
                MFUtils.getMonthYearString(MFUtils.getMonthYear(dateString))
            } else {
                ""
            }
        }

        /**
         * With no step-up data, the whole step-up include and its percentage rows are hidden.
         * Otherwise updateStepUpVisibility decides what to show.
         */
        private fun handleStepUpVisibility(
            stepupSip: MFStepupSIP?,
        ) {
            stepupSip?.let {
                updateStepUpVisibility(it)
            } ?: run {
                binding.ilStepupSip.root.gone()
                hideStepupPercentage()
            }
        }

        /**
         * Hides the percentage label and its value together so the two never show apart.
         */
        private fun hideStepupPercentage() {
            binding.ilStepupSip.tvStepupSipPercentage.gone()
            binding.ilStepupSip.tvStepupSipPercentageValue.gone()
        }

        /**
         * Shows the percentage label and its value together. It is called only after the value
         * text may have been set.
         */
        private fun showStepupPercentage() {
            binding.ilStepupSip.tvStepupSipPercentage.visible()
            binding.ilStepupSip.tvStepupSipPercentageValue.visible()
        }


        /**
         * Three cases for ispercentage. If it is null, only the percentage rows are hidden and the
         * method returns, leaving the include's visibility as it was. If it is true, the include
         * and the percentage rows are shown. If it is false, the percentage rows are hidden.
         */
        private fun updateStepUpVisibility(
            stepup: MFStepupSIP,
        ) {
            if (stepup.ispercentage ?: return run {
                    hideStepupPercentage()
                }
            ) {
                binding.ilStepupSip.root.visible()

                if (!(stepup.stepupPercentage == null)) {
                    // The percentage is cut to an Int before the percent sign is added, so 12.7
                    // shows as "12%". A null percentage leaves the text from an earlier bind in
                    // place.
                    binding.ilStepupSip.tvStepupSipPercentageValue.text =
                        ((stepup.stepupPercentage ?: 0.0).toInt()).toString() + "%"
                }

                showStepupPercentage()
            } else {
                hideStepupPercentage()
            }
        }


        /**
         * Picks one of two top-level paths. The first is for invest-more one-time items with no
         * investmentType; it splits into lump-sum and SIP using the scheme flags. The second
         * switches on the investment type string: "sip", "oti" or "additional investment". Every
         * path ends with the shared dividend, folio and bank rows. Because holders are reused,
         * each branch sets visibility for the views it relies on.
         */
        fun bind(
            mfCartItem: MFCartItem,
            showInstallment: (MFStepupSIP) -> Unit,
        ) {
            // Filled by whichever branch runs, then used by the shared rows at the end of bind. A
            // branch that sets none of them, such as an unmatched investment type, leaves these
            // rows showing null text.
            var firmName: String? = null
            var folioNo: String? = null
            var dividendOption: String? = null
            var schemeType: String? = null

            with(binding) {
                // Set Name
                tvSchemeName.text = mfCartItem.scheme.name

                val investmentScheme = mfCartItem.investmentScheme
                // An explicit investmentType on the item wins. Otherwise the selected type is
                // used. The resulting string is matched below against "sip", "oti" and "additional
                // investment", and any other value binds only the shared rows.
                val investmentType = if (mfCartItem.investmentType != null) {
                    mfCartItem.investmentType!!.value
                } else {
                    mfCartItem.selectedInvestmentType.value
                }

                // set Logo
                MFUtils.loadLogo(
                    ivSchemeLogo, "https://assets.example/amc_logo/", mfCartItem.scheme.amcCode
                )

                // set expanded view
                expandOrCollapseView(mfCartItem.scheme.isExpanded)
                // The icon is rotated to 180 degrees when the scheme is flagged expanded and to 0
                // otherwise, matching the layout state set just above.
                if (mfCartItem.scheme.isExpanded) binding.ivExpandCollapse.animate().rotation(180f)
                    .start()
                else binding.ivExpandCollapse.animate().rotation(0f).start()
                // The listener is set again on each bind so it captures the current cart item. The
                // click handling lives in the companion.
                binding.ivExpandCollapse.setOnClickListener { expandCollapseClicked(mfCartItem,this@InvestmentConfirmationViewHolder) }

                // This path applies only when all three hold: the item is an invest-more item, it
                // has no explicit investmentType, and one-time investment is selected. Every other
                // item goes to the type switch in the else branch.
                if (mfCartItem.isInvestMore && mfCartItem.investmentType == null && mfCartItem.selectedInvestmentType == MFInvestmentType.OneTimeInvestment) {
                    // The lump-sum layout is used when the scheme does not allow SIP or does allow
                    // one-time investment. Only a SIP-only scheme (sip true, oti false) takes the
                    // SIP layout below.
                    if (!mfCartItem.scheme.sip || mfCartItem.scheme.oti) {
                        binding.grpSipType.gone()
                        binding.grpMandate.gone()
                        binding.tvIncreaseSipBy.gone()
                        binding.ilRegularSipDate.root.gone()
                        binding.vLine3.gone()
                        // The portfolio line is shown only on these lump-sum invest-more layouts.
                        // It fills the format string with the goal name of the already invested
                        // scheme, which can be null.
                        binding.tvPortfolioName.visible()
                        binding.tvPortfolioName.text = String.format(
                            context.getString(R.string.mf_portfolio_associated_text_name),
                            mfCartItem.investedScheme?.goalName,
                        )

                        // The redemption bank comes from the investment scheme's own bank name and
                        // account number, while folio, dividend option and amount come from its
                        // one-time part. Any null link leaves the matching value null.
                        val oti = investmentScheme?.otiScheme
                        firmName = investmentScheme?.let {
                            MFUtils.getBankName(
                                it.bankName, it.accountNumber
                            )
                        }
                        folioNo = oti?.folio
                        dividendOption = oti?.dividendOption?.value
                        binding.tvInvestmentTypeValue.text = context.getString(R.string.mf_lumsum)
                        binding.tvSipAmount.text = context.getString(R.string.mf_lum_sum)
                        oti?.let { binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount) }

                    } else {
                        // for SIP
                        binding.grpSipType.visible()
                        // schemeType is taken from the SIP part's type and shown title-cased, for
                        // example "flexi" as "Flexi". It then selects one of the four sub-layouts
                        // below.
                        binding.tvInvestmentTypeValue.text = context.getString(R.string.mf_sip_caps)
                        val sip = investmentScheme?.sipScheme
                        schemeType = sip?.sipType?.value
                        binding.tvSipTypeValue.text =
                            schemeType?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                        firmName = investmentScheme?.let {
                            MFUtils.getBankName(
                                it.bankName, it.accountNumber
                            )
                        }
                        folioNo = sip?.folio
                        dividendOption = sip?.dividendOption?.value
                        val mandateId = investmentScheme?.consumerCode
                        var tenure = 0

                        // The four known SIP types each set their own visibility set. An unknown
                        // or null schemeType matches none of them and still runs the mandate and
                        // date block below, with tenure still 0.
                        when {
                            schemeType == "regular" -> {
                                // sip regular
                                binding.grpMandate.visible()
                                binding.grpSipAmount.visible()
                                binding.ilRegularSipDate.root.visible()
                                binding.tvIncreaseSipBy.gone()
                                binding.ilFlexiSip.root.gone()
                                binding.grpAlertSipDate.gone()
                                binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                binding.tvPortfolioName.gone()


                                // tenure stays 0 when the regular part is null, so the duration
                                // row then shows "0 Months".
                                val regular = sip?.regular
                                regular?.let {
                                    binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                    tenure = it.tenure // Months
                                }

                            }

                            schemeType == "flexi" -> {
                                // Flexi sip
                                binding.tvIncreaseSipBy.gone()
                                binding.ilFlexiSip.root.visible()
                                binding.grpMandate.visible()
                                binding.grpSipAmount.gone()
                                binding.grpAlertSipDate.gone()
                                binding.ilRegularSipDate.root.visible()
                                binding.ilStepupSip.root.invisible()
                                binding.tvPortfolioName.gone()
                                // The flexi layout shows a minimum and a maximum amount in its own
                                // include instead of the single amount group. The step-up include
                                // is made invisible, not gone, here.
                                val flexi = sip?.flexi
                                flexi?.let {
                                    binding.ilFlexiSip.tvFlexiSipAmountValue.text = Utils.getRupeeFormattedString(context,it.amount)
                                    binding.ilFlexiSip.tvFlexiMaxSipAmountValue.text = Utils.getRupeeFormattedString(context,it.maximumAmount)
                                    tenure = it.tenure // Months
                                }


                            }

                            // The alert layout hides the mandate rows and the regular date include
                            // and shows a start and end date. Because of that, the shared mandate
                            // and date block below is skipped for alert.
                            schemeType == "alert" -> {
                                // sip alert
                                binding.tvIncreaseSipBy.invisible()
                                binding.ilFlexiSip.root.gone()
                                binding.grpMandate.gone()
                                binding.grpSipAmount.visible()
                                binding.grpAlertSipDate.visible()
                                binding.ilRegularSipDate.root.invisible()
                                binding.ilStepupSip.root.gone()
                                binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                binding.tvPortfolioName.gone()
                                val alertDate = sip?.alert
                                alertDate?.let {
                                    binding.ilAlertSipDateView.tvSipStartDateValue.text =
                                        getAlertDateText(it.startDate)
                                    binding.ilAlertSipDateView.tvSipEndDateValue.text =
                                        getAlertDateText(it.endDate)
                                    binding.ilAlertSipDateView.tvSipStartDateValue.setColor(
                                        if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                    )
                                    binding.ilAlertSipDateView.tvSipEndDateValue.setColor(
                                        if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                    )
                                    binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                }

                                // sip cannot be null here, because schemeType is "alert" only when
                                // it was read from sip's type.
                                binding.tvAlertSipDateValue.text =
                                    MFUtils.getSipDateText(sip!!.sipDate)

                            }

                            // Step-up uses the regular date and mandate rows plus the step-up
                            // include. In this path the step-up amount is shown as stored, without
                            // the rounding done by calculateStepSIP.
                            schemeType == "stepup" -> {
                                // sip Stepup
                                binding.grpMandate.visible()
                                binding.grpSipAmount.visible()
                                binding.ilRegularSipDate.root.visible()
                                binding.tvIncreaseSipBy.visible()
                                binding.grpAlertSipDate.gone()
                                binding.ilFlexiSip.root.gone()
                                binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                binding.ilStepupSip.root.visible()
                                // Replaces the "Stepup" label set above with "Regular", so a
                                // step-up SIP is labelled as a regular SIP.
                                binding.tvSipTypeValue.text =
                                    "regular".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                                binding.tvPortfolioName.gone()


                                val stepup = sip?.stepup
                                // Only the "HY" code gives "Half-yearly". Any other code, or
                                // missing step-up data, shows "Annually".
                                binding.ilStepupSip.tvStepupSipFrequencyValue.text =
                                    if (stepup?.stepupFrequency?.value == "HY") "Half-yearly" else "Annually"

                                stepup?.let {
                                    tenure = it.tenure // Months
                                    binding.ilStepupSip.tvStepupSipAmountValue.text =
                                        Utils.getRupeeFormattedString(context,it.stepupAmount)
                                    binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                }

                            }
                        }

                        // Mandates are looked up by the item's sipDate as a string key in the
                        // shared cart's map. The matching entry is then the one whose consumerCode
                        // equals the investment scheme's consumerCode. A missing map or key leaves
                        // the mandate rows as they were.
                        if (schemeType != "alert") {
                            // to find mandate
                            val mandate = MFDatastore.mfCart?.sipDateMandatesMapFilter?.getOrElse(
                                mfCartItem.sipDate.toString(),
                                { null })

                            var mandateEntry: Int? = null
                            mandate?.let { mandateList ->
                                mandateEntry =
                                    mandateList.indexOfFirst { mandateId == it.consumerCode }
                                // If no mandate matches, indexOfFirst gives -1 and this return
                                // leaves only the let block, so the mandate rows are not filled.
                                // The SIP date, duration, dividend, folio and redemption bank
                                // rows below are still set for this item.
                                if (mandateEntry == -1 || mandateEntry!! >= mandateList.size) return@let

                                mandateEntry?.let {
                                    // Fills the mandate row with the bank name and account from
                                    // MFUtils.getBankName, and the available-amount row with the
                                    // mandate's formatted available amount inserted into a string
                                    // resource.
                                    val bMandate: MFMandate = mandateList[it]
                                    binding.tvMandateValue.text =
                                        MFUtils.getBankName(
                                            bMandate.bank.bankName, bMandate.bank.accountNo
                                        )

                                    binding.tvMandateAvailableAmount.text =
                                        context.getString(
                                            R.string.mf_mandate_available_amount,
                                            Utils.getRupeeFormattedString(context, bMandate.availableAmount)
                                        )
                                }

                            }

                            // The SIP date text is set only when SIP data exists. Its colour
                            // follows the dark theme check on every bind.
                            sip?.let {
                                binding.ilRegularSipDate.tvSipDateValue.setColor(
                                    if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                )
                                binding.ilRegularSipDate.tvSipDateValue.text =
                                    MFUtils.getSipDateText(it.sipDate)
                            }

                            binding.ilRegularSipDate.tvSipDurationValue.setColor(
                                if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                            )
                            // A tenure of 999 shows the until-cancelled string. Any other value is
                            // shown as a month count, for example 12 as "12 Months".
                            binding.ilRegularSipDate.tvSipDurationValue.text = if (tenure == 999) {
                                context.getString(R.string.mf_until_cancelled)
                            } else {
                                tenure.toString() + " Months"
                            }
                        }
                    }

                } else {
                    // This switch handles every item outside the invest-more one-time path above.
                    // Values other than these three strings set no type-specific views.
                    when (investmentType) {
                        "sip" -> {

                            // for SIP
                            binding.grpSipType.visible()
                            binding.tvInvestmentTypeValue.text = context.getString(R.string.mf_sip_caps)
                            // Same SIP setup as the invest-more path, with one difference: here
                            // the regular and step-up branches also call handleStepUpVisibility.
                            val sip = investmentScheme?.sipScheme
                            schemeType = sip?.sipType?.value
                            binding.tvSipTypeValue.text =
                                schemeType?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                            firmName = investmentScheme?.let {
                                MFUtils.getBankName(
                                    it.bankName, it.accountNumber
                                )
                            }
                            folioNo = sip?.folio
                            dividendOption = sip?.dividendOption?.value
                            val mandateId = investmentScheme?.consumerCode
                            var tenure = 0

                            when {
                                schemeType == "regular" -> {
                                    // sip regular
                                    binding.grpMandate.visible()
                                    binding.grpSipAmount.visible()
                                    binding.ilRegularSipDate.root.visible()
                                    binding.tvIncreaseSipBy.gone()
                                    binding.ilFlexiSip.root.gone()
                                    binding.grpAlertSipDate.gone()
                                    binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                    binding.tvPortfolioName.gone()
                                    // A regular SIP carrying step-up data shows the step-up
                                    // include through this call. Without step-up data the include
                                    // and its percentage rows are hidden.
                                    handleStepUpVisibility(sip?.stepup)

                                    val regular = sip?.regular
                                    regular?.let {
                                        binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                        tenure = it.tenure // Months
                                    }

                                }

                                schemeType == "flexi" -> {
                                    // Flexi sip
                                    binding.tvIncreaseSipBy.gone()
                                    binding.ilFlexiSip.root.visible()
                                    binding.grpMandate.visible()
                                    binding.grpSipAmount.gone()
                                    binding.grpAlertSipDate.gone()
                                    binding.ilRegularSipDate.root.visible()
                                    // Invisible keeps the step-up include's space in the layout
                                    // while hiding it, unlike gone.
                                    binding.ilStepupSip.root.invisible()
                                    binding.tvPortfolioName.gone()
                                    val flexi = sip?.flexi
                                    flexi?.let {
                                        binding.ilFlexiSip.tvFlexiSipAmountValue.text = Utils.getRupeeFormattedString(context,it.amount)
                                        binding.ilFlexiSip.tvFlexiMaxSipAmountValue.text = Utils.getRupeeFormattedString(context,it.maximumAmount)
                                        tenure = it.tenure // Months
                                    }


                                }

                                schemeType == "alert" -> {
                                    // sip alert
                                    binding.tvIncreaseSipBy.invisible()
                                    binding.ilFlexiSip.root.gone()
                                    binding.grpMandate.gone()
                                    binding.grpSipAmount.visible()
                                    binding.grpAlertSipDate.visible()
                                    binding.ilRegularSipDate.root.invisible()
                                    binding.ilStepupSip.root.gone()
                                    binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                    binding.tvPortfolioName.gone()
                                    val alertDate = sip?.alert
                                    alertDate?.let {
                                        binding.ilAlertSipDateView.tvSipStartDateValue.text =
                                            getAlertDateText(it.startDate)
                                        binding.ilAlertSipDateView.tvSipEndDateValue.text =
                                            getAlertDateText(it.endDate)
                                        binding.ilAlertSipDateView.tvSipStartDateValue.setColor(
                                            if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                        )
                                        binding.ilAlertSipDateView.tvSipEndDateValue.setColor(
                                            if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                        )
                                        binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                    }

                                    // sip is non-null here for the same reason as in the
                                    // invest-more path: "alert" can only come from sip's type.
                                    binding.tvAlertSipDateValue.text =
                                        MFUtils.getSipDateText(sip!!.sipDate)

                                }

                                schemeType == "stepup" -> {
                                    // sip Stepup
                                    binding.grpMandate.visible()
                                    binding.grpSipAmount.visible()
                                    binding.ilRegularSipDate.root.visible()
                                    binding.tvIncreaseSipBy.visible()
                                    binding.grpAlertSipDate.gone()
                                    binding.ilFlexiSip.root.gone()
                                    binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                    binding.ilStepupSip.root.visible()
                                    binding.tvSipTypeValue.text =
                                        "regular".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                                    binding.tvPortfolioName.gone()
                                    // Sets the include and percentage visibility from the step-up
                                    // data before the amount is filled in below. This can hide the
                                    // include that was made visible a few lines above when the
                                    // data is missing.
                                    handleStepUpVisibility(sip?.stepup)


                                    val stepup = sip?.stepup
                                    binding.ilStepupSip.tvStepupSipFrequencyValue.text =
                                        if (stepup?.stepupFrequency?.value == "HY") "Half-yearly" else "Annually"



                                    // The step-up amount shown depends on the percentage. A
                                    // percentage that truncates to 0, such as 0.5, shows the
                                    // stored step-up amount. A null percentage also falls back to
                                    // the stored amount. Any other percentage shows the amount
                                    // computed by calculateStepSIP.
                                    stepup?.let { stepupSip ->
                                        tenure = stepupSip.tenure // Months
                                        if (stepupSip.stepupPercentage?.toInt() == 0) {
                                            binding.ilStepupSip.tvStepupSipAmountValue.text =
                                                Utils.getRupeeFormattedString(context,stepupSip.stepupAmount)
                                        } else {
                                            // The computed amount gets an info icon, and tapping
                                            // it passes this step-up data to showInstallment.
                                            // Example: a base of 1000 at 10 percent with multiples
                                            // of 100 shows 1100.
                                            stepupSip.stepupPercentage?.let { percentage ->
                                                val calculatedValue = calculateStepSIP(
                                                    mfCartItem.scheme, stepupSip, percentage.toInt()
                                                )
                                                binding.ilStepupSip.tvStepupSipAmountValue.text =
                                                    calculatedValue

                                                binding.ilStepupSip.tvStepupSipAmountValue.setDrawableRightWithInfoIcon()
                                                binding.ilStepupSip.tvStepupSipAmountValue.setOnClickListener {
                                                    showInstallment(stepupSip)
                                                }
                                            } ?: run {
                                                binding.ilStepupSip.tvStepupSipAmountValue.text =
                                                    Utils.getRupeeFormattedString(context,stepupSip.stepupAmount)
                                            }
                                        }

                                        binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,stepupSip.amount)
                                    }

                                }
                            }

                            // Same mandate, date and duration handling as in the invest-more path,
                            // keyed by the item's sipDate and matched by consumerCode, and again
                            // skipped for alert SIPs.
                            if (schemeType != "alert") {
                                // to find mandate
                                val mandate = MFDatastore.mfCart?.sipDateMandatesMapFilter?.getOrElse(
                                    mfCartItem.sipDate.toString(),
                                    { null })

                                var mandateEntry: Int? = null
                                mandate?.let { mandateList ->
                                    mandateEntry =
                                        mandateList.indexOfFirst { mandateId == it.consumerCode }
                                    // If no mandate matches, indexOfFirst gives -1 and this return
                                    // leaves only the let block, so the mandate rows are not
                                    // filled. The SIP date, duration, dividend, folio and
                                    // redemption bank rows below are still set for this item.
                                    if (mandateEntry == -1 || mandateEntry!! >= mandateList.size) return@let

                                    mandateEntry?.let {
                                        val bMandate: MFMandate = mandateList[it]
                                        binding.tvMandateValue.text =
                                            MFUtils.getBankName(
                                                bMandate.bank.bankName, bMandate.bank.accountNo
                                            )

                                        binding.tvMandateAvailableAmount.text =
                                            context.getString(
                                                R.string.mf_mandate_available_amount,
                                                Utils.getRupeeFormattedString(context, bMandate.availableAmount)
                                            )
                                    }

                                }

                                sip?.let {
                                    binding.ilRegularSipDate.tvSipDateValue.setColor(if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black)
                                    binding.ilRegularSipDate.tvSipDateValue.text =
                                        MFUtils.getSipDateText(it.sipDate)
                                }

                                binding.ilRegularSipDate.tvSipDurationValue.setColor(
                                    if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                )
                                // 999 again selects the until-cancelled text. A missing plan part
                                // leaves tenure at 0, which shows "0 Months".
                                binding.ilRegularSipDate.tvSipDurationValue.text = if (tenure == 999) {
                                    context.getString(R.string.mf_until_cancelled)
                                } else {
                                    tenure.toString() + " Months"
                                }
                            }

                        }

                        "oti" -> {
                            // The one-time layout hides all SIP, mandate and date rows and the
                            // portfolio line. Unlike the invest-more lump-sum layout, it makes the
                            // divider invisible rather than gone.
                            binding.grpSipType.gone()
                            binding.grpMandate.gone()
                            binding.tvIncreaseSipBy.gone()
                            binding.ilRegularSipDate.root.gone()
                            binding.tvPortfolioName.gone()
                            binding.vLine3.invisible()

                            // The label uses the mf_lumpsum string here, while the invest-more
                            // lump-sum path uses mf_lum_sum. Folio, dividend and amount come from
                            // the one-time part, and the bank comes from the investment scheme.
                            val oti = investmentScheme?.otiScheme
                            binding.tvInvestmentTypeValue.text = context.getString(R.string.mf_lumsum)
                            binding.tvSipAmount.text = context.getString(R.string.mf_lumpsum)
                            dividendOption = oti?.dividendOption?.value
                            folioNo = oti?.folio
                            firmName = investmentScheme?.let {
                                MFUtils.getBankName(
                                    it.bankName, it.accountNumber
                                )
                            }
                            oti?.let { binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount) }
                        }

                        "additional investment" -> {
                            // An additional investment takes the SIP layout only for a SIP-only
                            // scheme (sip true, oti false). Every other scheme falls to the
                            // lump-sum layout with the portfolio line in the else branch.
                            if (mfCartItem.scheme.sip && !mfCartItem.scheme.oti) {

                                // for SIP
                                binding.grpSipType.visible()
                                binding.tvInvestmentTypeValue.text = context.getString(R.string.mf_sip_caps)
                                val sip = investmentScheme?.sipScheme
                                schemeType = sip?.sipType?.value
                                binding.tvSipTypeValue.text =
                                    schemeType?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                                firmName = investmentScheme?.let {
                                    MFUtils.getBankName(
                                        it.bankName, it.accountNumber
                                    )
                                }
                                folioNo = sip?.folio
                                dividendOption = sip?.dividendOption?.value
                                val mandateId = investmentScheme?.consumerCode
                                var tenure = 0

                                // Same four SIP sub-layouts as the invest-more SIP path. Here too
                                // the regular and step-up branches do not call
                                // handleStepUpVisibility, and step-up shows the stored amount.
                                when {
                                    schemeType == "regular" -> {
                                        // sip regular
                                        binding.grpMandate.visible()
                                        binding.grpSipAmount.visible()
                                        binding.ilRegularSipDate.root.visible()
                                        binding.tvIncreaseSipBy.gone()
                                        binding.ilFlexiSip.root.gone()
                                        binding.grpAlertSipDate.gone()
                                        binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                        binding.tvPortfolioName.gone()


                                        val regular = sip?.regular
                                        regular?.let {
                                            binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                            tenure = it.tenure // Months
                                        }

                                    }

                                    schemeType == "flexi" -> {
                                        // Flexi sip
                                        binding.tvIncreaseSipBy.gone()
                                        binding.ilFlexiSip.root.visible()
                                        binding.grpMandate.visible()
                                        binding.grpSipAmount.gone()
                                        binding.grpAlertSipDate.gone()
                                        binding.ilRegularSipDate.root.visible()
                                        binding.ilStepupSip.root.invisible()
                                        binding.tvPortfolioName.gone()
                                        val flexi = sip?.flexi
                                        flexi?.let {
                                            binding.ilFlexiSip.tvFlexiSipAmountValue.text = Utils.getRupeeFormattedString(context,it.amount)
                                            binding.ilFlexiSip.tvFlexiMaxSipAmountValue.text = Utils.getRupeeFormattedString(context,it.maximumAmount)
                                            tenure = it.tenure // Months
                                        }


                                    }

                                    schemeType == "alert" -> {
                                        // sip alert
                                        binding.tvIncreaseSipBy.invisible()
                                        binding.ilFlexiSip.root.gone()
                                        binding.grpMandate.gone()
                                        binding.grpSipAmount.visible()
                                        binding.grpAlertSipDate.visible()
                                        binding.ilRegularSipDate.root.invisible()
                                        binding.ilStepupSip.root.gone()
                                        binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                        binding.tvPortfolioName.gone()
                                        val alertDate = sip?.alert
                                        alertDate?.let {
                                            binding.ilAlertSipDateView.tvSipStartDateValue.text =
                                                getAlertDateText(it.startDate)
                                            binding.ilAlertSipDateView.tvSipEndDateValue.text =
                                                getAlertDateText(it.endDate)
                                            binding.ilAlertSipDateView.tvSipStartDateValue.setColor(
                                                if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                            )
                                            binding.ilAlertSipDateView.tvSipEndDateValue.setColor(
                                                if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                            )
                                            binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                        }

                                        binding.tvAlertSipDateValue.text =
                                            MFUtils.getSipDateText(sip!!.sipDate)

                                    }

                                    schemeType == "stepup" -> {
                                        // sip Stepup
                                        binding.grpMandate.visible()
                                        binding.grpSipAmount.visible()
                                        binding.ilRegularSipDate.root.visible()
                                        binding.tvIncreaseSipBy.visible()
                                        binding.grpAlertSipDate.gone()
                                        binding.ilFlexiSip.root.gone()
                                        binding.tvSipAmount.text = context.getString(R.string.mf_sip_amount)
                                        binding.ilStepupSip.root.visible()
                                        binding.tvSipTypeValue.text =
                                            "regular".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                                        binding.tvPortfolioName.gone()


                                        val stepup = sip?.stepup
                                        binding.ilStepupSip.tvStepupSipFrequencyValue.text =
                                            if (stepup?.stepupFrequency?.value == "HY") "Half-yearly" else "Annually"

                                        // tenure and the amounts are read only when step-up data
                                        // exists. Otherwise the duration shows "0 Months" and the
                                        // amount views keep their earlier text.
                                        stepup?.let {
                                            tenure = it.tenure // Months
                                            binding.ilStepupSip.tvStepupSipAmountValue.text =
                                                Utils.getRupeeFormattedString(context,it.stepupAmount)
                                            binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount)
                                        }

                                    }
                                }

                                // Mandate lookup and the date and duration rows, the same as in
                                // the other SIP paths and skipped for alert SIPs.
                                if (schemeType != "alert") {
                                    // to find mandate
                                    val mandate = MFDatastore.mfCart?.sipDateMandatesMapFilter?.getOrElse(
                                        mfCartItem.sipDate.toString(),
                                        { null })

                                    var mandateEntry: Int? = null
                                    mandate?.let { mandateList ->
                                        mandateEntry =
                                            mandateList.indexOfFirst { mandateId == it.consumerCode }
                                        // If no mandate matches, indexOfFirst gives -1 and this
                                        // return leaves only the let block, so the mandate rows
                                        // are not filled. The SIP date, duration, dividend, folio
                                        // and redemption bank rows below are still set for this
                                        // item.
                                        if (mandateEntry == -1 || mandateEntry!! >= mandateList.size) return@let

                                        mandateEntry?.let {
                                            val bMandate: MFMandate = mandateList[it]
                                            binding.tvMandateValue.text =
                                                MFUtils.getBankName(
                                                    bMandate.bank.bankName, bMandate.bank.accountNo
                                                )

                                            binding.tvMandateAvailableAmount.text =
                                                context.getString(
                                                    R.string.mf_mandate_available_amount,
                                                    Utils.getRupeeFormattedString(context, bMandate.availableAmount)
                                                )
                                        }

                                    }

                                    sip?.let {
                                        binding.ilRegularSipDate.tvSipDateValue.setColor(
                                            if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                        )
                                        binding.ilRegularSipDate.tvSipDateValue.text =
                                            MFUtils.getSipDateText(it.sipDate)
                                    }

                                    binding.ilRegularSipDate.tvSipDurationValue.setColor(
                                        if (MFUtils.isDarkTheme()) R.color.mf_white else R.color.mf_black
                                    )
                                    // 999 maps to the until-cancelled string, and any other tenure
                                    // to "<n> Months".
                                    binding.ilRegularSipDate.tvSipDurationValue.text = if (tenure == 999) {
                                        context.getString(R.string.mf_until_cancelled)
                                    } else {
                                        tenure.toString() + " Months"
                                    }
                                }

                            } else {

                                // Lump-sum layout for an additional investment in a scheme that
                                // allows one-time investment or does not allow SIP. It shows the
                                // invested scheme's goal name in the portfolio line.
                                binding.grpSipType.gone()
                                binding.grpMandate.gone()
                                binding.tvIncreaseSipBy.gone()
                                binding.ilRegularSipDate.root.gone()
                                binding.vLine3.gone()
                                binding.tvPortfolioName.visible()
                                binding.tvPortfolioName.text = String.format(
                                    context.getString(R.string.mf_portfolio_associated_text_name),
                                    mfCartItem.investedScheme?.goalName,
                                )

                                val oti = investmentScheme?.otiScheme
                                firmName = investmentScheme?.let {
                                    MFUtils.getBankName(
                                        it.bankName, it.accountNumber
                                    )
                                }
                                folioNo = oti?.folio

                                dividendOption = oti?.dividendOption?.value
                                binding.tvInvestmentTypeValue.text = context.getString(R.string.mf_lumsum)
                                binding.tvSipAmount.text = context.getString(R.string.mf_lum_sum)
                                oti?.let { binding.viewSchemeAmount.text = Utils.getRupeeFormattedString(context,it.amount) }

                            }
                        }
                    }
                }

                // Growth schemes hide the dividend rows. Any other option shows them with the
                // dividend option collected by the branch above, which may be null.
                if (mfCartItem.scheme.option is MFSchemeOption.Growth) {
                    binding.grpDividend.gone()
                } else {
                    binding.grpDividend.visible()
                    binding.tvDividendTypeValue.text = dividendOption
                }
                // A folio of "-" shows the new-folio string. Any other value is shown as it is,
                // and null leaves the text empty.
                binding.tvFolioValue.text =
                    if (folioNo == "-") context.getString(R.string.mf_new_folio) else folioNo
                // The bank name built by MFUtils.getBankName in the branch that ran, or null when
                // no branch set it.
                binding.tvRedemptionBankValue.text = firmName
            }
        }

        /**
         * Kept in a private companion so it can reach the holder's private binding and listener,
         * given the holder as an argument.
         */
        private companion object {
            private fun expandCollapseClicked(item: MFCartItem, holder: InvestmentConfirmationViewHolder) {
                // Reports the inverse of the scheme's current flag: expanded gives false and
                // collapsed gives true. This method does not change item.scheme.isExpanded itself.
                // The icon rotation started in each branch is the angle bind uses for the current
                // flag.
                var isExpanded = false
                if (item.scheme.isExpanded) {
                    isExpanded = false
                    holder.binding.ivExpandCollapse.animate().rotation(180f)
                        .start()
                } else {
                    isExpanded = true
                    holder.binding.ivExpandCollapse.animate().rotation(0f)
                        .start()
                }
                // Sends the holder's absolute adapter position and the requested state to the
                // listener. Since item rows come before the footer, this position is also the cart
                // index that refreshItemChanged expects.
                holder.listener.onExpandOrCollapse(
                    holder.absoluteAdapterPosition, isExpanded
                )
            }
        }
    }
}
