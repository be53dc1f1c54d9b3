/*
 * Shows a RecyclerView list of mixed transaction models, with one footer row appended after the
 * last item. getItemViewType maps each model's runtime class to one of three row layouts,
 * onCreateViewHolder inflates the matching binding, and each holder's bind re-reads confirmList at
 * its position and branches again on the model class to fill views and show or hide view groups.
 * Two pieces of adapter state are shared: isTermsConditionsAccepted, which the footer checkbox
 * reads and writes, and isFromSIPEditorExtendFlowMsg, which current-SIP rows write and the footer
 * reads. The footer's warning therefore depends on which SIP rows were bound before it. Bank names
 * and link taps go through the listener, and taps on a step-up amount go to onInstallment.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.ItemPaymentConfirmationFooterBinding
import com.elsavo.databinding.RowSipConfirmationBinding
import com.elsavo.databinding.RowStpConfirmationBinding
import com.elsavo.databinding.RowSwpConfirmationBinding
import com.elsavo.equity.scenes.common.setDrawableRightWithInfoIcon
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFPendingPaymentConfirmationListener
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSwitchScheme
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationCurrentSIP
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationPortfolioSIP
import com.elsavo.mutualfund.services.model.MFRedemptionScheme
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.setVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * confirmList holds models of several unrelated types, hence List<Any>. Positions 0 until
 * confirmList.size map to it, and position confirmList.size is the footer. holdingProfileName
 * feeds getGoalText only. The listener resolves bank names and handles the two footer links, and
 * onInstallment receives the step-up data when its amount is tapped.
 */
class AuthConfirmationAdapter(
    val confirmList: List<Any>,
    private val holdingProfileName: String,
    val mfPendingPaymentConfirmationListener: MFPendingPaymentConfirmationListener,
    val isOTPFlowEnabled: Boolean,
    private val onInstallment: (MFStepupSIP?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The footer checkbox is set from this on every bind and writes its new state back, so the
     * tick survives the footer being scrolled away and rebound.
     */
    var isTermsConditionsAccepted = false
    /**
     * Written by SIPViewHolder.bind for each current-SIP row and read by the footer. Because every
     * current-SIP bind overwrites it, the value comes from the last such row bound, and it is
     * empty unless that row came from an edit or edit-with-extend flow.
     */
    var isFromSIPEditorExtendFlowMsg: String = ""

    /**
     * View type ids only need to be distinct. onCreateViewHolder maps each back to a layout, and
     * any other value falls to the SIP layout there.
     */
    companion object {
        private const val SIP = 2
        private const val SWP = 1
        private const val STP_SWITCH = 3
        private const val FOOTER = 4
    }

    // The footer row follows the last list item.
    private fun itemViewType(position: Int): Int {
        // Positions below confirmList.size are classified by model class. Both SIP models share
        // the SIP layout, STP and switch share one, and redemption and SWP share one. An
        // unrecognised class also gets the SIP layout. Example: with 3 items, positions 0 to 2 are
        // classified and position 3 returns FOOTER.
        return if (position < confirmList.size) {
            val model = confirmList[position]
            when {
                model is MFPendingAuthorisationCurrentSIP -> {
                    SIP
                }
                model is MFPendingAuthorisationPortfolioSIP -> {
                    SIP
                }
                model is MFCurrentSTPScheme -> {
                    STP_SWITCH
                }
                model is MFCurrentSwitchScheme -> {
                    STP_SWITCH
                }
                model is MFRedemptionScheme -> {
                    SWP
                }
                model is MFCurrentSWPScheme -> {
                    SWP
                }
                else -> SIP
            }

        } else {
            FOOTER
        }
    }

    override fun getItemViewType(position: Int): Int = itemViewType(position)

    /**
     * Adds one for the footer, so an empty confirmList still shows the footer alone at position 0.
     */
    override fun getItemCount(): Int = confirmList.size.plus(1)

    /**
     * Builds HTML from font-colour spans for HtmlCompat.fromHtml. holdingProfileName is in the
     * primary text colour, the associated-text string is in the associated colour, and goalName,
     * padded with spaces, is in the primary colour again. StringBuilder appends a null goalName as
     * the text null.
     */
    fun getGoalText(context: Context, goalName: String?): String =
        StringBuilder().apply {
            append("<font color=")
            append(
                context.getColorFromAttr(
                    R.attr.mfPrimaryTextColour
                )
            )
            append('>')
            append(holdingProfileName)
            append("</font> <font color=")
            append(
                context.getColorFromAttr(
                    R.attr.mfAssocEmpTextColour
                )
            )
            append('>')
            append(context.getString(R.string.mf_portfolio_associated_text))
            append("</font><font color=")
            append(
                context.getColorFromAttr(
                    R.attr.mfPrimaryTextColour
                )
            )
            append("> ")
            append(goalName)
            append(" </font>")
        }.toString()

    /**
     * Produces the same markup as getGoalText, but the name comes from the parameter, which
     * shadows the adapter's holdingProfileName. This lets a current-SIP row show its own profile
     * name.
     */
    fun getNameWithGoalText(context: Context, goalName: String?, holdingProfileName: String): String =
        StringBuilder().apply {
            append("<font color=")
            append(context.getColorFromAttr(R.attr.mfPrimaryTextColour))
            append('>')
            append(holdingProfileName)
            append("</font> <font color=")
            append(
                context.getColorFromAttr(
                    R.attr.mfAssocEmpTextColour
                )
            )
            append('>')
            append(context.getString(R.string.mf_portfolio_associated_text))
            append("</font><font color=")
            append(
                context.getColorFromAttr(
                    R.attr.mfPrimaryTextColour
                )
            )
            append("> ")
            append(goalName)
            append(" </font>")
        }.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches by holder class rather than by view type, and each bind then re-reads the
        // model at that position. A holder of any other class is left untouched.
        when (holder) {
            is SwitchStpViewHolder -> {
                holder.bind(position)
            }
            is RedemptionSWPViewHolder -> {
                holder.bind(position)
            }

            is SIPViewHolder -> {
                holder.bind(position)
            }
            is FooterViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the row itself.
     * An unknown view type falls back to the SIP row, matching the fallback in itemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SIP -> {
                val view = RowSipConfirmationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SIPViewHolder(view)
            }
            STP_SWITCH -> {
                val view = RowStpConfirmationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SwitchStpViewHolder(view)
            }
            SWP -> {
                val view = RowSwpConfirmationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RedemptionSWPViewHolder(view)
            }
            FOOTER -> {
                val view = ItemPaymentConfirmationFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(view)

            }
            else -> {
                val view = RowSipConfirmationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SIPViewHolder(view)
            }
        }
    }

    /**
     * A null amcCode is passed to MFUtils.loadLogo as an empty string, together with the fixed
     * logo base path.
     */
    private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String?) {
        MFUtils.loadLogo(
            schemeLogo, "https://assets.example/amc_logo/", amcCode.orEmpty()
        )
    }

    /**
     * Renders STP and switch models into one shared layout. Holders are reused between the two
     * kinds, so each branch sets the visibility of every group it relies on. The STP branch hides
     * the dividend, mode, amount and folios groups, and the switch branch hides the STP date,
     * initial, monthly and total groups.
     */
    inner class SwitchStpViewHolder(private val rowStpConfirmationBinding: RowStpConfirmationBinding) :
        RecyclerView.ViewHolder(rowStpConfirmationBinding.root) {
        /**
         * The context is taken once from the container view and used for string and colour lookups
         * in bind.
         */
        private val context = rowStpConfirmationBinding.container.context
        fun bind(position: Int) {
            val currentSTPScheme = confirmList[position]
            rowStpConfirmationBinding.apply {
                // A model of any other class matches no branch and leaves the row's views as they
                // were.
                when (currentSTPScheme) {
                    is MFCurrentSTPScheme -> {
                        tvInvestment.text = context.getString(R.string.mf_transaction_type)
                        tvInvestmentAssociated.text = HtmlCompat.fromHtml(
                            getGoalText(context, currentSTPScheme.goalName),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )


                        includeSipHeader.apply {
                            grpTransferTo.visible()

                            loadLogo(ivAmcLogo, currentSTPScheme.amcCode)
                            mfTvSchemeName.text = currentSTPScheme.schemeName
                            currentStpLayoutContainer.apply {
                                loadLogo(ivSipTransferLogo, currentSTPScheme.toAmcCode)
                                tvSipTransferSchemeName.text = currentSTPScheme.toSchemeName
                            }
                            tvMfTransferTo.text =
                                context.getString(R.string.mf_transfer)
                        }
                        ilInvestmentValue.tvValueHolder.text = context.getString(R.string.mf_stp)
                        // Frequency decides which STP rows appear and how the per-instalment
                        // amount is labelled. A value other than these three changes none of these
                        // views, so they keep their state from this holder's previous bind.
                        when(currentSTPScheme.frequency.value){
                            "daily" ->{
                                // A daily STP has no day or date to show, so the date row is
                                // hidden along with the initial-amount row.
                                grpStpDate.gone()
                                grpStpInitial.gone()
                                tvStpMonthlyAmount.text = itemView.context.getString(R.string.mf_stp_daily_amount)
                            }
                            "weekly" ->{
                                tvStpDate.text = itemView.context.getString(R.string.mf_stp_day)
                                // For weekly, dayOrDate holds a day name, which is shown with its
                                // first character capitalised.
                                ilStpValue.tvValueHolder.text = MFUtils.capitalizeFirstChar(currentSTPScheme.dayOrDate)
                                tvStpMonthlyAmount.text = itemView.context.getString(R.string.mf_stp_weekly_amount)
                                grpStpDate.visible()
                                grpStpInitial.gone()
                            }
                            "monthly" ->{
                                // For monthly, dayOrDate is parsed as a number and formatted by
                                // getSipDateText. A non-numeric value gives null text.
                                ilStpValue.tvValueHolder.text =  currentSTPScheme.dayOrDate.toIntOrNull()?.let { MFUtils.getSipDateText(it) }
                                grpStpDate.visible()
                                grpStpInitial.gone()
                                tvStpMonthlyAmount.text = itemView.context.getString(R.string.mf_stp_monthly_amount)
                            }
                        }

                        // For STP, the units row is relabelled as the folio number and shows the
                        // folio, and the separate folios row is hidden further down.
                        tvUnits.text = itemView.context.getString(R.string.folio_number_text)
                        ilUnitsValue.tvValueHolder.text = currentSTPScheme.folio
                        ilStpInitialValue.tvValueHolder.text = context.getString(R.string.mf_rupee_amount, currentSTPScheme.initialInvestmentFormatted)

                        ilStpMonthlyValue.tvValueHolder.text = context.getString(
                            R.string.mf_rupee_amount,
                            currentSTPScheme.amountFormatted
                        )
                        // The total is formatted from the raw value by
                        // Utils.getRupeeFormattedString. The initial and monthly amounts instead
                        // put preformatted strings into the mf_rupee_amount template.
                        ilStpTotalAmountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, currentSTPScheme.totalStpAmount)
                        MFUtils.viewVisible(
                            listOf(
                                grpInvestment, grpStpMonthlyAmount, grpStpTotalAmount
                            )
                        )

                        MFUtils.viewGone(listOf(grpDividend, grpMfMode, grpAmount))
                        vLine11.gone()
                        tvFolios.gone()
                        ilFoliosValue.root.gone()
                        grpFolios.gone()

                    }
                    is MFCurrentSwitchScheme -> {
                        tvInvestment.text = context.getString(R.string.mf_transaction_type)
                        tvInvestmentAssociated.text = HtmlCompat.fromHtml(
                            getGoalText(context, currentSTPScheme.goalName),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                        includeSipHeader.apply {
                            grpTransferTo.visible()

                            // Logos load only when the AMC codes are present. Otherwise the image
                            // views are cleared.
                            currentSTPScheme.fromAmcCode?.let { loadLogo(ivAmcLogo, it) } ?: ivAmcLogo.setImageDrawable(null)
                            mfTvSchemeName.text = currentSTPScheme.fromSchemeName
                            currentStpLayoutContainer.apply {
                                currentSTPScheme.toAmcCode?.let { loadLogo(ivSipTransferLogo, it) } ?: ivSipTransferLogo.setImageDrawable(null)
                                tvSipTransferSchemeName.text = currentSTPScheme.toSchemeName
                            }
                            tvMfTransferTo.text =
                                context.getString(R.string.mf_switch_to)
                        }

                        ilInvestmentValue.tvValueHolder.text = context.getString(R.string.mf_switch)
                        // The dividend row shows only when the capitalised option is non-empty. A
                        // null option or value hides it.
                        val dividendOption =
                            currentSTPScheme.toDividendOption?.value?.let { MFUtils.capitalizeWord(it) }
                        if (!TextUtils.isEmpty(dividendOption)) {
                            ilDividendValue.tvValueHolder.text =
                                currentSTPScheme.toDividendOption?.value?.let { MFUtils.capitalizeWord(it) }
                            grpDividend.visible()
                        } else {
                            grpDividend.gone()
                        }
                        ilMfModeValue.tvValueHolder.text =
                            currentSTPScheme.switchMode?.value?.let { MFUtils.capitalizeWord(it) }

                        // A zero amount shows a dash. Any other non-null amount is formatted with
                        // decimals, and a null amount sets null text.
                        if (currentSTPScheme.amount == 0.0) {
                            ilAmountValue.tvValueHolder.text = "-"
                        } else {
                            ilAmountValue.tvValueHolder.text = currentSTPScheme.amount?.let {
                                Utils.getDecimalRupeeFormattedString(context, it.toDouble())
                            }
                        }

                        // Units follow the same dash rule for zero. When units is null, the row
                        // keeps its previous text.
                        if (currentSTPScheme.units != null) {
                            if (currentSTPScheme.units != 0.0) {
                                ilUnitsValue.tvValueHolder.text = currentSTPScheme.units.toString()
                            } else {
                                ilUnitsValue.tvValueHolder.text = "-"
                            }
                        }
                        ilFoliosValue.tvValueHolder.text = currentSTPScheme.folio
                        MFUtils.viewVisible(
                            listOf(
                                vLine11,
                                ilFoliosValue.root,
                                tvFolios,
                                grpInvestment,
                                grpMfMode,
                                grpAmount,
                                grpFolio,
                                grpFolios
                            )
                        )
                        // Hides the STP-only groups that the STP branch may have shown on this
                        // reused holder.
                        MFUtils.viewGone(listOf(grpStpDate, grpStpInitial, grpStpMonthlyAmount, grpStpTotalAmount))

                    }
                }
            }
        }
    }

    /**
     * Renders both SIP models into one layout. Current SIPs show the scheme header and rows that
     * depend on the SIP type. Portfolio SIPs hide the header and list their schemes in a nested
     * RecyclerView.
     */
    inner class SIPViewHolder(private val rowSipConfirmationBinding: RowSipConfirmationBinding) :
        RecyclerView.ViewHolder(rowSipConfirmationBinding.root) {
        private val context = rowSipConfirmationBinding.clInvestmentBasket.context

        fun bind(position: Int) {
            val currentSIPScheme = confirmList[position]
            rowSipConfirmationBinding.apply {

                when (currentSIPScheme) {
                    is MFPendingAuthorisationCurrentSIP -> {
                      // itemCount includes the footer, so itemCount-2 is the last list item, and
                      // only there does a current-SIP row show the name-and-goal line. Example: 3
                      // items give an itemCount of 4, so only position 2 shows it.
                      if (position == itemCount-2){
                          tvInvestmentAssociated.text = HtmlCompat.fromHtml(
                              getNameWithGoalText(context, currentSIPScheme.goalName, currentSIPScheme.holdingProfileName),
                              HtmlCompat.FROM_HTML_MODE_LEGACY
                          )
                          tvInvestmentAssociated.visible()
                      }else{
                          tvInvestmentAssociated.gone()
                      }
                        grpSchemeHeader.visible()
                        rvPortfolioRecyclerView.gone()

                        // Overwrites the shared footer message on every current-SIP bind.
                        // Edit-with-extend is checked first, so it wins when both flows apply.
                        // When neither applies the value is an empty string, which the footer
                        // treats as no warning.
                        isFromSIPEditorExtendFlowMsg =
                            if (currentSIPScheme.isFromSIPEditWithExtendFlow())
                                context.getString(R.string.existing_sip_extend_sip_cancel_msg)
                            else if(currentSIPScheme.isFromSIPEditFlow())
                                context.getString(R.string.existing_sip_cancel_msg)
                            else ""

                        // The step-up rows show for a step-up SIP only; its branch shows them again.
                        MFUtils.viewGone(listOf(grpAmount, grpFrequency, grpPercentage))
                        // sipType decides which date, maximum-amount and instalment rows show. The
                        // SIP type label set in some branches is overwritten after this when by
                        // the capitalised word form.
                        when (currentSIPScheme.sipType.value) {
                            "stepup" -> {
                                ilSipTypeValue.tvValueHolder.text =
                                    currentSIPScheme.sipType.value.uppercase()
                                ilSipDateValue.tvValueHolder.text =
                                    MFUtils.getSipDateText(currentSIPScheme.sipDate)
                                grpStartDate.gone()
                                grpEndDate.gone()
                                grpMaxSip.gone()
                                grpInstallments.visible()
                                // Without stepup data, the amount, frequency and percentage groups
                                // stay hidden from the reset above.
                                currentSIPScheme.stepup?.let { stepup ->
                                    grpAmount.visible()
                                    grpFrequency.visible()
                                    // The amount becomes tappable only when a percentage exists.
                                    // Tapping sends the step-up data to onInstallment, and an info
                                    // icon is drawn on its right.
                                    stepup.stepupPercentage?.let {
                                        grpPercentage.visible()
                                        ilAmountValue.tvValueHolder.apply {
                                            setOnClickListener {
                                                onInstallment(stepup)
                                            }
                                            setDrawableRightWithInfoIcon()
                                        }

                                    } ?: grpPercentage.gone()
                                    // The percentage is shown with a trailing sign, so 10 gives
                                    // 10%. When it is null its group is already hidden, so the
                                    // text null% is not visible.
                                    ilPercentageValue.tvValueHolder.text =
                                        "${stepup.stepupPercentage}%"
                                    ilAmountValue.tvValueHolder.text =
                                        Utils.getRupeeFormattedString(context, stepup.stepupAmount)
                                    // The frequency text keeps its previous value when
                                    // stepupFrequency is null.
                                    stepup.stepupFrequency?.let { freq ->
                                        ilFrequencyValue.tvValueHolder.text = checkFrequency(freq.value)
                                    }
                                }
                            }
                            "alert" -> {
                                // Alert SIPs show start and end dates instead of the instalment
                                // row. A null alert gives the text null in both date rows.
                                currentSIPScheme.alert.let { alert ->
                                    ilStartDateValue.tvValueHolder.text =
                                        alert?.startDate.toString()
                                    ilEndDateValue.tvValueHolder.text = alert?.endDate.toString()
                                    grpStartDate.visible()
                                    grpEndDate.visible()
                                    grpMaxSip.gone()
                                    grpInstallments.gone()
                                }
                            }
                            "flexi" -> {
                                ilSipDateValue.tvValueHolder.text =
                                    MFUtils.getSipDateText(currentSIPScheme.sipDate)
                                grpStartDate.gone()
                                grpEndDate.gone()
                                grpMaxSip.visible()
                                grpInstallments.visible()
                                // Flexi shows the maximum-amount row. A null flexi or
                                // maximumAmount sets null text.
                                currentSIPScheme.flexi.let { flexi ->
                                    ilMaxSipValue.tvValueHolder.text =
                                        flexi?.maximumAmount?.let {
                                            Utils.getRupeeFormattedString(
                                                context,
                                                it
                                            )
                                        }
                                }
                            }
                            "regular" -> {
                                ilSipDateValue.tvValueHolder.text =
                                    MFUtils.getSipDateText(currentSIPScheme.sipDate)
                                grpStartDate.gone()
                                grpEndDate.gone()
                                grpMaxSip.gone()
                                grpInstallments.visible()
                            }
                            else -> {
                                ilSipTypeValue.tvValueHolder.text =
                                    currentSIPScheme.sipType.value.uppercase()
                                ilSipDateValue.tvValueHolder.text =
                                    MFUtils.getSipDateText(currentSIPScheme.sipDate)
                                grpStartDate.gone()
                                grpEndDate.gone()
                                grpMaxSip.gone()
                                grpInstallments.visible()
                            }
                        }
                        // The transaction type row reads SIP for both SIP models.
                        ilInvestmentValue.tvValueHolder.text = "sip".uppercase()
                        ilSipTypeValue.tvValueHolder.text =
                            MFUtils.capitalizeWord(currentSIPScheme.sipType.value)
                        ilBankValue.tvValueHolder.text = currentSIPScheme.bankName
                        ilFolioValue.tvValueHolder.text = currentSIPScheme.folio
                        tvSchemeName.text = currentSIPScheme.schemeName
                        loadLogo(ivSchemeLogo, currentSIPScheme.amcCode)

                        // setSIPAmount takes the amount from the sub-object that matches sipType.
                        setSIPAmount(currentSIPScheme)

                        // A tenure of 999 or more means the SIP runs until cancelled.
                        ilInstallmentValue.tvValueHolder.text =
                            if (currentSIPScheme.tenure < 999) currentSIPScheme.tenure.toString() else context.getString(
                                R.string.mf_until_cancelled
                            )
                    }
                    is MFPendingAuthorisationPortfolioSIP -> {
                        // Portfolio rows show the goal line at every position, using portfolioName
                        // as the goal, unlike current-SIP rows, which show it only on the last
                        // item.
                        tvInvestmentAssociated.text = HtmlCompat.fromHtml(
                            getGoalText(context, currentSIPScheme.portfolioName),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        grpSchemeHeader.gone()
                        // Hides the rows that only current SIPs use, since a reused holder may
                        // have shown them.
                        MFUtils.viewGone(listOf(grpStartDate, grpEndDate, grpMaxSip, grpAmount, grpFrequency, grpPercentage))
                        rvPortfolioRecyclerView.apply {
                            visible()
                            // A new nested adapter is attached on each bind to list the
                            // portfolio's schemes, and its click callback does nothing.
                            adapter = MFCurrentSIPPortFolioSchemeAdapter(
                                currentSIPScheme.schemes
                            ) {

                            }
                            visible()
                        }
                        ilInvestmentValue.tvValueHolder.text = "sip".uppercase()
                        ilBankValue.tvValueHolder.text = currentSIPScheme.bankName
                        ilSipDateValue.tvValueHolder.text =
                            MFUtils.getSipDateText(currentSIPScheme.sipDate)
                        // A null amount keeps the previous amount text.
                        currentSIPScheme.amount?.let {
                            ilSipAmountValue.tvValueHolder.text =
                                Utils.getRupeeFormattedString(context, it.toDouble())
                        }
                        // portfolioSipType is in snake case and is converted to capitalised words
                        // for display.
                        ilSipTypeValue.tvValueHolder.text =
                            MFUtils.snakeToCapitalizeWords(currentSIPScheme.portfolioSipType.value)
                        ilInstallmentValue.tvValueHolder.text =
                            if (currentSIPScheme.tenure < 999) currentSIPScheme.tenure.toString() else context.getString(
                                R.string.mf_until_cancelled
                            )
                    }
                }
            }

        }

        /**
         * Maps the step-up frequency code to a label. HY or Half-yearly give Half-yearly, and any
         * other value, including null, gives Annually.
         */
        private fun checkFrequency(value: String?): String {
            return if (value == "HY" ||
                value == "Half-yearly"
            )
                "Half-yearly"
            else "Annually"
        }


        /**
         * Only stepup, alert and flexi have their own amount source, while regular and any unknown
         * type read regular. When the chosen sub-object is null, the amount text is not updated.
         */
        private fun setSIPAmount(currentSIPScheme: MFPendingAuthorisationCurrentSIP) {
            when (currentSIPScheme.sipType.value) {
                "stepup" -> {
                    currentSIPScheme.stepup?.let {
                        setCurrentSIPAmount(it.amount)
                    }
                }
                "alert" -> {
                    currentSIPScheme.alert?.let { setCurrentSIPAmount(it.amount) }
                }
                "flexi" -> {
                    currentSIPScheme.flexi?.let {
                        // flexiAmount is converted to Double before formatting, and a null
                        // flexiAmount leaves the text unchanged.
                        it.flexiAmount?.let { flexiAmount ->
                            setCurrentSIPAmount(flexiAmount.toDouble())
                        }
                    }
                }
                else -> {
                    currentSIPScheme.regular?.let {
                        setCurrentSIPAmount(it.amount)
                    }
                }
            }
        }

        /**
         * Writes the rupee-formatted amount into the SIP amount row, using the context of the
         * investment basket view.
         */
        private fun setCurrentSIPAmount(amount: Double) {
            rowSipConfirmationBinding.apply {

                rowSipConfirmationBinding.ilSipAmountValue.tvValueHolder.text =
                    Utils.getRupeeFormattedString(clInvestmentBasket.context, amount)
            }

        }
    }

    /**
     * Renders redemption and SWP models into one layout. Each branch shows its own groups and
     * hides the other's, because holders are reused between the two kinds.
     */
    inner class RedemptionSWPViewHolder(private val rowSwpConfirmationBinding: RowSwpConfirmationBinding) :
        RecyclerView.ViewHolder(rowSwpConfirmationBinding.root) {
        private val context = rowSwpConfirmationBinding.container.context
        fun bind(position: Int) {
            val redemptionItemList = confirmList[position]
            rowSwpConfirmationBinding.apply {
                when (redemptionItemList) {
                    is MFRedemptionScheme -> {
                        tvInvestmentAssociated.text = HtmlCompat.fromHtml(
                            getGoalText(context, redemptionItemList.goalName),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        tvInvestment.text = context.getString(R.string.mf_transaction_type)
                        tvSchemeName.text = redemptionItemList.schemeName
                        // A missing AMC code clears the logo, so a reused row does not keep
                        // another scheme's logo.
                        redemptionItemList.amcCode?.let { loadLogo(ivSchemeLogo, it) } ?: ivSchemeLogo.setImageDrawable(null)
                        ilInvestmentValue.tvValueHolder.text =
                            context.getString(R.string.redemption_title)
                        ilModeValue.tvValueHolder.text =
                            redemptionItemList.redemptionMode?.value?.let { MFUtils.capitalizeWord(it) }
                        // A zero amount or zero units show a dash. Otherwise the amount is
                        // formatted with decimals and the units are shown as their raw number.
                        if (redemptionItemList.amount == 0.0){
                            ilAmountValue.tvValueHolder.text = "-"
                        }else{
                            ilAmountValue.tvValueHolder.text =
                                Utils.getDecimalRupeeFormattedString(context, redemptionItemList.amount)
                        }

                        if (redemptionItemList.units == 0.0){
                            ilMfUnitsValue.tvValueHolder.text = "-"
                        }else{
                            ilMfUnitsValue.tvValueHolder.text = redemptionItemList.units.toString()
                        }

                        // The bank name comes from the listener, looked up by bankId. A null
                        // bankId sets null text.
                        ilBankValue.text = redemptionItemList.bankId?.let {
                            mfPendingPaymentConfirmationListener.getBankName(it)
                        }

                        ilFolioValue.tvValueHolder.text = redemptionItemList.folio

                        MFUtils.viewVisible(
                            listOf(
                                grpUnits,
                                grpBank,
                                grpMode,
                                grpAmount,
                                grpFolio
                            )
                        )
                        MFUtils.viewGone(listOf(grpSwp, grpSwpDate, grpInstallments))

                    }
                    is MFCurrentSWPScheme -> {
                        tvInvestment.text = context.getString(R.string.mf_transaction_type)
                        tvInvestmentAssociated.text = HtmlCompat.fromHtml(
                            getGoalText(context, redemptionItemList.goalName),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        tvSchemeName.text = redemptionItemList.schemeName
                        loadLogo(ivSchemeLogo, redemptionItemList.amcCode)
                        ilInvestmentValue.tvValueHolder.text = context.getString(R.string.mf_swp)
                        // dayOrDate is shown through getSipDateText only if it parses as a number.
                        // Otherwise the SWP date row keeps its previous text.
                        val swpDate = redemptionItemList.dayOrDate.toIntOrNull()
                        if (swpDate != null) {
                            ilSwpDateValue.tvValueHolder.text = MFUtils.getSipDateText(swpDate)
                        }
                        ilSwpValue.tvValueHolder.text = context.getString(
                            R.string.mf_rupee_amount,
                            redemptionItemList.amountFormatted
                        )

                        ilInstallmentValue.tvValueHolder.text =
                            redemptionItemList.numberOfInstallments.toString()
                        ilFolioValue.tvValueHolder.text = redemptionItemList.folio
                        MFUtils.viewGone(
                            listOf(
                                grpUnits,
                                grpBank,
                                grpMode,
                                grpAmount
                            )
                        )
                        MFUtils.viewVisible(listOf(grpSwp, grpSwpDate, grpInstallments, grpFolio))
                    }

                }

            }
        }


    }

    /**
     * Binds the single footer row: the terms checkbox, the optional SEBI notice, the terms link
     * and the edit-flow warning.
     */
    inner class FooterViewHolder
        (private val itemPaymentConfirmationFooterBinding: ItemPaymentConfirmationFooterBinding) :
        RecyclerView.ViewHolder(itemPaymentConfirmationFooterBinding.root) {
        private val context =
            itemPaymentConfirmationFooterBinding.clInvestmentBasket3.context

        fun bind() {
            itemPaymentConfirmationFooterBinding.apply {
                // The checkbox is restored before this bind attaches its listener. On a reused
                // footer the earlier listener may fire here, but it writes to the same adapter
                // field.
                cbMfTc.isChecked = this@AuthConfirmationAdapter.isTermsConditionsAccepted
                // Hides the total amount, payment mode and association line that this footer
                // layout also contains.
                MFUtils.viewGone(listOf(totalAmountLayout, modePaymentLayout, tvInvestmentAssociated))
                // Keeps the adapter field in step with the checkbox, so later binds restore the
                // same state.
                cbMfTc.setOnCheckedChangeListener { _, isChecked ->
                    cbMfTc.isChecked = isChecked
                    this@AuthConfirmationAdapter.isTermsConditionsAccepted = cbMfTc.isChecked
                }
                // The SEBI notice is shown, and given its clickable link, only when the OTP flow
                // is enabled. Taps go to the listener.
                tvSebiText.setVisible(this@AuthConfirmationAdapter.isOTPFlowEnabled)
                if(this@AuthConfirmationAdapter.isOTPFlowEnabled){
                    val value = MFUtils.makeTextLink(itemView.context, tvSebiText.context.getString(R.string.sebi_info_message), tvSebiText,
                        false, 12, 27,
                        R.color.color_primary) {
                        this@AuthConfirmationAdapter.mfPendingPaymentConfirmationListener.onSEBIRegulationClickSelection()
                    }
                    tvSebiText.text = value
                }

                // Turns the terms text into a link that forwards taps to the listener.
                tvTermsConditions.text = MFUtils.makeTextLink(
                    itemView.context,
                    context.getString(R.string.mf_terms_conditions), tvTermsConditions,
                    false, 11, 28
                ) {
                    this@AuthConfirmationAdapter.mfPendingPaymentConfirmationListener.onTermsAndConditionsSelection()
                }
                // Shows the message written by the last current-SIP bind. A blank message hides
                // the warning.
                if(this@AuthConfirmationAdapter.isFromSIPEditorExtendFlowMsg.isNotBlank()){
                    tvNewSipWarningMessage.visible()
                    tvNewSipWarningMessage.text = this@AuthConfirmationAdapter.isFromSIPEditorExtendFlowMsg
                }else{
                    tvNewSipWarningMessage.gone()
                }

            }

        }
    }


}
