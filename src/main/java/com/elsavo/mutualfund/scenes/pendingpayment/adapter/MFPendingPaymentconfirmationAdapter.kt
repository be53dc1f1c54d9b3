/*
 * Builds a RecyclerView confirmation list for a pending mutual fund payment: one row per scheme,
 * then a single footer row. The MFPendingPaymentSchemeDetail variant passed in decides the row
 * count, which position holds the footer and which bind method fills each scheme row. Scheme rows
 * show or hide groups of label/value views to fit one-time, SIP or portfolio SIP data, and also
 * fill in the payment reference and holding profile name. The footer shows a total for
 * multi-scheme baskets, the terms checkbox and, in OTP flow, a regulatory notice; link taps go to
 * the listener, and the checkbox state is kept in an adapter field.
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
import com.elsavo.databinding.ItemPaymentConfirmationBinding
import com.elsavo.databinding.ItemPaymentConfirmationFooterBinding
import com.elsavo.equity.scenes.common.setDrawableRightWithInfoIcon
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFPendingPaymentConfirmationListener
import com.elsavo.mutualfund.services.model.MFPendingPaymentSchemeDetail
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.setVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * mfPendingScheme is fixed for the adapter's lifetime, so every row of one list comes from the
 * same variant. onSelect receives a step-up SIP's details when its SIP amount is tapped, and only
 * then.
 */
class MFPendingPaymentconfirmationAdapter(
    val mfPendingScheme : MFPendingPaymentSchemeDetail,
    val holdingProfileName  : String,
    val paymentId                   : String,
    val mfPendingPaymentConfirmationListener: MFPendingPaymentConfirmationListener,
    val isOTPFlowEnabled: Boolean,
    private val onSelect : (startupSIP: MFStepupSIP) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>()     {
    /**
     * Kept on the adapter rather than on the footer holder, so the checkbox state survives
     * recycling; each footer bind copies it back onto the checkbox.
     */
    var isTermsConditionsAccepted = false
    /**
     * The two view-type codes only need to differ. onCreateViewHolder treats any code other than
     * typeListView as the footer.
     */
    private val typeFooterView = 1
    private val typeListView = 2

    /**
     * The footer sits right after the last scheme. For example, an Oti basket with 3 schemes has
     * rows 0–2 as list rows and row 3 as the footer, which matches getItemCount returning 4. A
     * portfolio SIP always has one scheme row at 0 and the footer at 1.
     */
    private fun getConfirmItemViewType(position: Int): Int {
        return when (mfPendingScheme) {
            is MFPendingPaymentSchemeDetail.Oti -> {
                if (position == (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes.size)
                    typeFooterView
                else
                    typeListView
            }

            is MFPendingPaymentSchemeDetail.PortfolioSip -> {
                if (position == 1)
                    typeFooterView
                else
                    typeListView
            }

            is MFPendingPaymentSchemeDetail.Sip -> {
                if (position == (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes.size)
                    typeFooterView
                else
                    typeListView
            }

            else -> {
                typeListView
            }
        }
    }

    /**
     * Builds HTML in the form "<profile name> <portfolio label> <goalType>". Each part is wrapped
     * in a font tag coloured from a theme attribute. Callers render the result with
     * HtmlCompat.fromHtml, flag 0 being the legacy mode, so the names must not contain markup
     * characters or they will be parsed as HTML.
     */
    private fun getSpanPortfolioText(context: Context, goalType: String): String {
        return StringBuilder("<font color=")
            .append(context.getColorFromAttr(R.attr.mfPrimaryTextColour)).append('>')
            .append(holdingProfileName)
            .append("</font> <font color=")
            .append(context.getColorFromAttr(R.attr.mfAssocEmpTextColour)).append('>')
            .append(context.getString(R.string.mf_portfolio_text))
            .append("</font><font color=")
            .append(context.getColorFromAttr(R.attr.mfPrimaryTextColour))
            .append("> ").append(goalType).append(" </font>")
            .toString()
    }


    /**
     * Every scheme logo is fetched from one base location keyed by the AMC code, and MFUtils does
     * the loading into the view.
     */
    private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String) {
        MFUtils.loadLogo(schemeLogo,"https://assets.example/amc_logo/",amcCode)
    }

    /**
     * The same layout serves all three scheme variants. Each bind method hides or shows view
     * groups for its own variant and leaves the others as the layout or an earlier bind set them.
     */
    inner class ConfirmItemViewHolder(private val itemPaymentConfirmationBinding: ItemPaymentConfirmationBinding) :
        RecyclerView.ViewHolder(itemPaymentConfirmationBinding.root){
         private val context = itemPaymentConfirmationBinding.clInvestmentBasket.context

        /**
         * schemes is the full basket, passed only to test whether this row is the last one.
         * bindingAdapterPosition is compared with schemes.size - 1.
         */
        fun bindOti(mfOneTimeInvestmentScheme: MFOneTimeInvestmentScheme, schemes : List<MFOneTimeInvestmentScheme>) {
            // Everything is cleared first, and the one-time amount and account name groups are
            // then shown. A recycled row therefore starts from a known state whatever it showed
            // before.
            MFUtils.viewGone(
                listOf(
                    itemPaymentConfirmationBinding.grpAmountOti,
                    itemPaymentConfirmationBinding.grpDividend,
                    itemPaymentConfirmationBinding.grpSipDate,
                    itemPaymentConfirmationBinding.grpStartDate,
                    itemPaymentConfirmationBinding.grpEndDate,
                    itemPaymentConfirmationBinding.grpInstallments,
                    itemPaymentConfirmationBinding.grpSipAmount,
                    itemPaymentConfirmationBinding.grpMaxSip,
                    itemPaymentConfirmationBinding.grpBank,
                    itemPaymentConfirmationBinding.grpFolio
                )
            )
            itemPaymentConfirmationBinding.grpAmountOti.visible()
            itemPaymentConfirmationBinding.grpAccountName.visible()
            // The portfolio line appears once, under the last scheme. With 3 schemes, only the row
            // at position 2 shows it.
            if (bindingAdapterPosition == schemes.size - 1) {
                itemPaymentConfirmationBinding.tvInvestmentAssociated.visible()
            } else {
                itemPaymentConfirmationBinding.tvInvestmentAssociated.gone()
            }

            // With a null goalType, the let yields null and the text is cleared.
            itemPaymentConfirmationBinding.tvInvestmentAssociated.text =
                mfOneTimeInvestmentScheme.goalType?.let {
                    HtmlCompat.fromHtml(getSpanPortfolioText(context, it) , 0)
                }

            // With no AMC code, the image is cleared so that a recycled row does not keep an
            // earlier scheme's logo.
            mfOneTimeInvestmentScheme.amcCode?.let {
                loadLogo(itemPaymentConfirmationBinding.ivSchemeLogo, it)
            } ?: itemPaymentConfirmationBinding.ivSchemeLogo.setImageDrawable(null)

            itemPaymentConfirmationBinding.tvSchemeName.text = mfOneTimeInvestmentScheme.schemeName
            // Only an exact "VIP" subtype shows "VIP". Any other value, null included, shows the
            // lump-sum label.
            itemPaymentConfirmationBinding.ilInvestmentValue.tvValueHolder.text =
                if (mfOneTimeInvestmentScheme.investmentSubType == "VIP") {
                    "VIP"
                } else {
                    context.getString(R.string.mf_lumsum)
                }
            itemPaymentConfirmationBinding.ilAccountNameValue.tvValueHolder.text =
                holdingProfileName
            itemPaymentConfirmationBinding.ilPaymentRefNoValue.tvValueHolder.text = paymentId
            itemPaymentConfirmationBinding.ilAmountValue.tvValueHolder.text = Utils.getRupeeFormattedString(context, mfOneTimeInvestmentScheme.amount)

        }

        /**
         * The portfolio's schemes are listed in a nested RecyclerView inside this one row. The
         * single-scheme logo, name and one-time fields are hidden.
         */
        fun bindPortfolio(confirmItem: MFPendingPaymentSchemeDetail.PortfolioSip) {
            itemPaymentConfirmationBinding.apply {
                // The nested adapter is given an empty click handler, so tapping a nested scheme
                // does nothing here.
                val myAdapter =
                    MFCurrentSIPPortFolioSchemeAdapter(confirmItem.mfPortfolio.schemes) { _ ->

                    }
                rvPortfolioRecyclerView.adapter = myAdapter
                rvPortfolioRecyclerView.visible()
            }

            itemPaymentConfirmationBinding.ivSchemeLogo.gone()
            itemPaymentConfirmationBinding.tvSchemeName.gone()
            itemPaymentConfirmationBinding.grpStartDate.gone()
            itemPaymentConfirmationBinding.grpEndDate.gone()
            itemPaymentConfirmationBinding.grpMaxSip.gone()
            itemPaymentConfirmationBinding.grpAmountOti.gone()
            itemPaymentConfirmationBinding.grpAccountName.gone()

            itemPaymentConfirmationBinding.ilInvestmentValue.tvValueHolder.text = "sip".uppercase()
            itemPaymentConfirmationBinding.ilPaymentRefNoValue.tvValueHolder.text = paymentId
            itemPaymentConfirmationBinding.ilAccountNameValue.tvValueHolder.text = holdingProfileName
            // A null amount leaves the SIP amount text as it was rather than clearing it.
            confirmItem.mfPortfolio.amount?.toDouble()?.let {
                itemPaymentConfirmationBinding.ilSipAmountValue.tvValueHolder.text = Utils.getRupeeFormattedString(context, it)
            }
            itemPaymentConfirmationBinding.ilSipDateValue.tvValueHolder.text =
                MFUtils.getSipDateText(confirmItem.mfPortfolio.sipDate)
            // A tenure of 999 or more means the SIP runs until cancelled
            itemPaymentConfirmationBinding.ilInstallmentValue.tvValueHolder.text =
                if (confirmItem.mfPortfolio.tenure < 999) {
                    confirmItem.mfPortfolio.tenure.toString()
                } else context.getString(R.string.mf_until_cancelled)
            // The bank name comes from the listener. A null bankId sets the text to null without
            // calling it.
            itemPaymentConfirmationBinding.ilBankValue.tvValueHolder.text = confirmItem.mfPortfolio.bankId?.let {
                mfPendingPaymentConfirmationListener.getBankName(it)
            }
            // The folio value is a fixed dash.
            itemPaymentConfirmationBinding.ilFolioValue.tvValueHolder.text = "-"
            // The SIP type is shown in capitalised words.
            itemPaymentConfirmationBinding.ilSipTypeValue.tvValueHolder.text = MFUtils.snakeToCapitalizeWords(confirmItem.mfPortfolio.portfolioSipType.value)
                itemPaymentConfirmationBinding.tvInvestmentAssociated.text =
                    HtmlCompat.fromHtml(getSpanPortfolioText(context, confirmItem.mfPortfolio.portfolioName), 0)
        }

        /**
         * Common SIP fields are filled first. The when on sipType.value then sets the
         * type-specific groups and returns the installment text, and that text decides at the end
         * whether the installments group is shown.
         */
        fun bindSip(confirmItem: MFSIPInvestmentScheme) {
            confirmItem.amcCode?.let {
                loadLogo(itemPaymentConfirmationBinding.ivSchemeLogo, it)
            } ?: itemPaymentConfirmationBinding.ivSchemeLogo.setImageDrawable(null)
            itemPaymentConfirmationBinding.tvSchemeName.text = confirmItem.schemeName
            itemPaymentConfirmationBinding.ilInvestmentValue.tvValueHolder.text = "sip".uppercase()
            itemPaymentConfirmationBinding.ilPaymentRefNoValue.tvValueHolder.text = paymentId
            itemPaymentConfirmationBinding.ilAccountNameValue.tvValueHolder.text = holdingProfileName

            itemPaymentConfirmationBinding.rvPortfolioRecyclerView.gone()
            itemPaymentConfirmationBinding.grpAmountOti.gone()
            itemPaymentConfirmationBinding.grpAccountName.gone()

            itemPaymentConfirmationBinding.ilSipDateValue.tvValueHolder.text =
                MFUtils.getSipDateText(confirmItem.sipDate)

            itemPaymentConfirmationBinding.ilBankValue.tvValueHolder.text =
                mfPendingPaymentConfirmationListener.getBankName(confirmItem.bankId)

            itemPaymentConfirmationBinding.ilFolioValue.tvValueHolder.text =
                confirmItem.folio

            itemPaymentConfirmationBinding.ilSipTypeValue.tvValueHolder.text =
                MFUtils.capitalizeWord(confirmItem.sipType.value)

            itemPaymentConfirmationBinding.tvInvestmentAssociated.text =
                HtmlCompat.fromHtml(getSpanPortfolioText(context, confirmItem.goalType), 0)

            // The step-up groups and the SIP amount's right drawable and click listener are reset
            // before the branch. Only the step-up branch turns them back on, so another SIP type
            // reusing this row cannot keep the info icon or the tap that calls onSelect.
            // compoundDrawables comes in left, top, right, bottom order, so index 2 is the one
            // dropped.
            itemPaymentConfirmationBinding.grpAmount.gone()
            itemPaymentConfirmationBinding.grpFrequency.gone()
            itemPaymentConfirmationBinding.grpPercentage.gone()
            val sipamountDrawables = itemPaymentConfirmationBinding.ilSipamountValue.tvValueHolder.compoundDrawables
            itemPaymentConfirmationBinding.ilSipamountValue.tvValueHolder.setCompoundDrawables(sipamountDrawables[0], sipamountDrawables[1], null, sipamountDrawables[3])
            itemPaymentConfirmationBinding.ilSipamountValue.tvValueHolder.setOnClickListener(null)

            // The string each branch returns is the installment text. An empty string hides the
            // installments group below.
            val installment: String = when (confirmItem.sipType.value) {
                "stepup" -> {
                    itemPaymentConfirmationBinding.grpStartDate.gone()
                    itemPaymentConfirmationBinding.grpEndDate.gone()
                    itemPaymentConfirmationBinding.grpMaxSip.gone()
                    confirmItem.stepup?.let { stepup ->
                        itemPaymentConfirmationBinding.grpAmount.visible()
                        itemPaymentConfirmationBinding.grpFrequency.visible()
                        // A percentage being present is what adds the info icon and makes the SIP
                        // amount tappable. Without it, the percentage group stays hidden and the
                        // tap does nothing.
                        stepup.stepupPercentage?.let { stepupPercentage ->
                            itemPaymentConfirmationBinding.grpPercentage.visible()
                            itemPaymentConfirmationBinding.ilPercentageValue.tvValueHolder.text = "${stepup.stepupPercentage}%"
                            itemPaymentConfirmationBinding.ilSipamountValue.tvValueHolder.setDrawableRightWithInfoIcon()
                            itemPaymentConfirmationBinding.ilSipamountValue.tvValueHolder.setOnClickListener {
                                onSelect(stepup)
                            }
                        } ?: run {
                            itemPaymentConfirmationBinding.grpPercentage.gone()
                        }
                        itemPaymentConfirmationBinding.ilSipamountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, stepup.stepupAmount)
                        // Only "Y" maps to "Annually". Any other frequency value, or a null one,
                        // shows "Half-yearly".
                        itemPaymentConfirmationBinding.ilFrequencyValue.tvValueHolder.text =
                            if (stepup.stepupFrequency?.value == "Y") {
                                "Annually"
                            } else {
                                "Half-yearly"
                            }
                        itemPaymentConfirmationBinding.ilSipAmountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, stepup.amount)
                        // Works like the portfolio tenure check. For example, a tenure of 24 shows
                        // "24", and 999 shows the until-cancelled text.
                        if (stepup.tenure < 999) {
                            stepup.tenure.toString()
                        } else context.getString(R.string.mf_until_cancelled)
                    }?:run{
                        ""
                    }
                }

                "alert" -> {
                    itemPaymentConfirmationBinding.grpStartDate.visible()
                    itemPaymentConfirmationBinding.grpEndDate.visible()
                    itemPaymentConfirmationBinding.grpMaxSip.gone()
                    itemPaymentConfirmationBinding.grpInstallments.gone()

                    confirmItem.alert?.let {alert->
                        itemPaymentConfirmationBinding.ilSipAmountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, alert.amount)
                        itemPaymentConfirmationBinding.ilStartDateValue.tvValueHolder.text =
                            alert.startDate
                        itemPaymentConfirmationBinding.ilEndDateValue.tvValueHolder.text =
                            alert.endDate
                    }
                    ""
                }

                "flexi" -> {
                    itemPaymentConfirmationBinding.grpStartDate.gone()
                    itemPaymentConfirmationBinding.grpEndDate.gone()
                    itemPaymentConfirmationBinding.grpMaxSip.visible()
                    confirmItem.flexi?.let {flexi->
                        itemPaymentConfirmationBinding.ilMaxSipValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, flexi.maximumAmount)
                        itemPaymentConfirmationBinding.ilSipAmountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, flexi.amount)

                        if (flexi.tenure < 999) {
                            flexi.tenure.toString()
                        } else context.getString(R.string.mf_until_cancelled)
                    }?:run{
                        ""
                    }

                }

                "regular" -> {
                    itemPaymentConfirmationBinding.grpStartDate.gone()
                    itemPaymentConfirmationBinding.grpEndDate.gone()
                    itemPaymentConfirmationBinding.grpMaxSip.gone()

                    confirmItem.regular?.let {regular->
                        itemPaymentConfirmationBinding.ilSipAmountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, regular.amount)

                        if (regular.tenure < 999) {
                            regular.tenure.toString()
                        } else context.getString(R.string.mf_until_cancelled)
                    } ?:run{
                        ""
                    }
                }

                else -> {
                    itemPaymentConfirmationBinding.grpStartDate.gone()
                    itemPaymentConfirmationBinding.grpEndDate.gone()
                    itemPaymentConfirmationBinding.grpMaxSip.gone()

                    confirmItem.regular?.let {regular->
                        itemPaymentConfirmationBinding.ilSipAmountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, regular.amount)

                        if (regular.tenure < 999) {
                            regular.tenure.toString()
                        } else context.getString(R.string.mf_until_cancelled)
                    }?:run{
                        ""
                    }
                }
            }

            // Both null and empty strings count as empty here. Every branch returns "" when its
            // type-specific block is null.
            if (!TextUtils.isEmpty(installment)) {
                itemPaymentConfirmationBinding.ilInstallmentValue.tvValueHolder.text =
                    installment
                itemPaymentConfirmationBinding.grpInstallments.visible()
            } else {
                itemPaymentConfirmationBinding.grpInstallments.gone()
            }
        }
    }

    /**
     * The footer closes every list whatever the variant. Its total line depends on how many
     * schemes the variant holds.
     */
    inner class FooterViewHolder(private val itemPaymentConfirmationFooterBinding: ItemPaymentConfirmationFooterBinding) :
        RecyclerView.ViewHolder(itemPaymentConfirmationFooterBinding.root) {
        private val context = itemPaymentConfirmationFooterBinding.clInvestmentBasket3.context

        fun bind() {
            // The stored acceptance is restored before anything else, so a rebound footer shows
            // what the user last chose.
            itemPaymentConfirmationFooterBinding.cbMfTc.isChecked =
                isTermsConditionsAccepted
            // The payment mode layout is always hidden.
            MFUtils.viewGone(listOf(itemPaymentConfirmationFooterBinding.modePaymentLayout))
            when (mfPendingScheme) {
                is MFPendingPaymentSchemeDetail.Oti -> {
                    // A total is shown only for baskets: 1 scheme hides it, and 2 or more show the
                    // form's totalAmount.
                    if ((mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes.size > 1) {
                        itemPaymentConfirmationFooterBinding.totalAmountLayout.visible()
                        itemPaymentConfirmationFooterBinding.ilTotalAmountValue.tvValueHolder.text =
                            Utils.getRupeeFormattedString(context, (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.totalAmount)
                    } else {
                        itemPaymentConfirmationFooterBinding.totalAmountLayout.gone()
                    }
                }

                is MFPendingPaymentSchemeDetail.PortfolioSip -> {
                    itemPaymentConfirmationFooterBinding.totalAmountLayout.gone()
                }

                is MFPendingPaymentSchemeDetail.Sip -> {
                    if ((mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes.size > 1) {
                        itemPaymentConfirmationFooterBinding.totalAmountLayout.visible()
                        itemPaymentConfirmationFooterBinding.ilTotalAmountValue.tvValueHolder.text  = Utils.getRupeeFormattedString(context, (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.totalAmount)
                    } else {
                        itemPaymentConfirmationFooterBinding.totalAmountLayout.gone()
                    }

                }
            }

            // The notice is hidden when OTP flow is off and keeps whatever text it last had.
            itemPaymentConfirmationFooterBinding.tvSebiText.setVisible(isOTPFlowEnabled)
            if (isOTPFlowEnabled) {
                // Part of the notice becomes a link whose tap is handed to the listener. The index
                // arguments are passed to MFUtils unchanged.
                itemPaymentConfirmationFooterBinding.tvSebiText.text =
                    MFUtils.makeTextLink(
                        itemView.context,
                        itemPaymentConfirmationFooterBinding.tvSebiText.context.getString(R.string.sebi_info_message),
                        itemPaymentConfirmationFooterBinding.tvSebiText,
                        underlined = false,
                        startIndex = 12,
                        endIndex = 27,
                        R.color.color_primary,
                        action = {
                            mfPendingPaymentConfirmationListener.onSEBIRegulationClickSelection()
                        }
                    )
            }

            // Each change is written back to the adapter field, which keeps the accepted state for
            // the next bind of this footer.
            itemPaymentConfirmationFooterBinding.cbMfTc.setOnCheckedChangeListener { _, isChecked ->
                itemPaymentConfirmationFooterBinding.cbMfTc.isChecked = isChecked
                isTermsConditionsAccepted = itemPaymentConfirmationFooterBinding.cbMfTc.isChecked
            }

            // Part of the terms text becomes a link whose tap is handed to the listener. No colour
            // is passed here, unlike the notice link.
            itemPaymentConfirmationFooterBinding.tvTermsConditions.text =
                MFUtils.makeTextLink(
                    itemView.context,
                    context.getString(R.string.mf_terms_conditions),
                    itemPaymentConfirmationFooterBinding.tvTermsConditions,
                    underlined = false,
                    startIndex = 11,
                    endIndex = 28,
                    action = {
                        mfPendingPaymentConfirmationListener.onTermsAndConditionsSelection()
                    }
                )
        }
    }

    /**
     * One row per scheme plus the footer. A portfolio SIP always counts 2, because all its schemes
     * sit in the nested list of one row. An Oti or Sip form with no schemes still gives a count of
     * 1, the footer alone.
     */
    override fun getItemCount(): Int = when (mfPendingScheme) {
        is MFPendingPaymentSchemeDetail.Oti -> {
            (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes.size + 1
        }

        is MFPendingPaymentSchemeDetail.PortfolioSip -> {
            2
        }

        is MFPendingPaymentSchemeDetail.Sip -> {
            (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getConfirmItemViewType(position)
    }

    /**
     * position indexes the scheme list directly. This holds because getConfirmItemViewType gives a
     * list holder only to positions below the scheme count, while the footer position always gets
     * a FooterViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ConfirmItemViewHolder -> when (mfPendingScheme) {
                is MFPendingPaymentSchemeDetail.Oti -> {
                    val scheme = (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes

                    holder.bindOti(scheme[position], scheme)
                }

                is MFPendingPaymentSchemeDetail.PortfolioSip -> {
                    // A portfolio SIP has a single scheme row that shows the whole portfolio, so
                    // position is not used.
                    holder.bindPortfolio((mfPendingScheme as MFPendingPaymentSchemeDetail.PortfolioSip))
                }

                is MFPendingPaymentSchemeDetail.Sip -> {
                    val scheme = (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes
                    holder.bindSip(scheme[position])
                }

            }

            is FooterViewHolder -> {
                holder.bind()
            }

        }
    }

    /**
     * The view type comes from getItemViewType, so typeListView inflates a scheme row and every
     * other value inflates the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            typeListView -> {
                return ConfirmItemViewHolder(ItemPaymentConfirmationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                return FooterViewHolder(
                    ItemPaymentConfirmationFooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
