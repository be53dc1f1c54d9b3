/*
 * Shows one confirmation row per pending alert SIP scheme and a single footer row after them,
 * where the user accepts terms and can open regulatory or terms links. Each scheme row fills in
 * dates, folio and an editable amount whose bounds come from AlertConfirmationAdapterListener.
 * Amount edits go back through MFPendingPaymentConfirmationListener with the row's adapter
 * position. The footer's checkbox state is kept in isTermsConditionsAccepted, and the first goal
 * name met while binding rows is kept in goalName; both are adapter state that outlives any single
 * bind.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemPaymentConfirmationFooterBinding
import com.elsavo.databinding.RowSipConfirmationBinding
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFPendingPaymentConfirmationListener
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.setVisible
import com.elsavo.scenes.visible

/**
 * Adapter listing pending alert SIP schemes, followed by a confirmation footer
 */
class MFPendingAlertConfirmationAdapter(
    var alertSchemeList: List<MFPendingAlertSipScheme>,
    val mfPendingPaymentConfirmationListener: MFPendingPaymentConfirmationListener,
    val alertConfirmationAdapterListener: AlertConfirmationAdapterListener,
    val holdingProfileName: String?,
    val isOTPFlowEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Written only by the footer checkbox listener, so it stays false until the footer has been
     * bound and the user toggles the box.
     */
    var isTermsConditionsAccepted = false
    /**
     * Set from the first scheme with a non-null goal that is bound. Once it is non-empty, later
     * rows with other goals still display this value.
     */
    var goalName = ""

    companion object

    /**
     * Amount limits for one scheme code, as returned by the lookup below.
     */
    class AlertAmount(val minAmount: Double, val maxAmount: Double, val schemeCode: String)

    interface AlertConfirmationAdapterListener {
        /**
         * A null result means no limits are known, and the amount view then gets 0.0 for both
         * bounds.
         */
        fun getAlertMinMaxAmount(schemeCode: String): AlertAmount?
    }

    private fun loadLogo(
        schemeLogo: AppCompatImageView,
        amcCode: String?
    ) {
        // A null amcCode is passed on as an empty string, not null.
        MFUtils.loadLogo(schemeLogo, "https://assets.example/amc_logo/", amcCode.orEmpty())
    }

    override fun getItemCount(): Int {
        // The extra slot is the footer, so an empty scheme list still shows one row.
        return alertSchemeList.size + 1
    }

    // The position after the last scheme holds the footer (type 2)
    override fun getItemViewType(position: Int): Int {
        return if (alertSchemeList.size == position) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holder type decides what is bound. A SIPViewHolder only ever exists for type-1
        // positions, which are below the list size, so indexing is in range.
        if (holder is SIPViewHolder)
            holder.bind(alertSchemeList[position])
        else if (holder is FooterViewHolder)
            holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 gets a footer holder.
        if (viewType == 1) {
            val binding = RowSipConfirmationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SIPViewHolder(binding)
        } else {
            val binding = ItemPaymentConfirmationFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FooterViewHolder(binding)
        }
    }

    inner class SIPViewHolder(private val rowSipConfirmationBinding: RowSipConfirmationBinding) :
        RecyclerView.ViewHolder(
            rowSipConfirmationBinding.root
        ) {
        /**
         * Every group is set visible or gone on each bind, because recycled views keep the
         * visibility left by the previous row.
         */
        fun bind(mfPendingAlertSipScheme: MFPendingAlertSipScheme) {
            rowSipConfirmationBinding.tvSchemeName.text = mfPendingAlertSipScheme.schemeName
            loadLogo(rowSipConfirmationBinding.ivSchemeLogo, mfPendingAlertSipScheme.amcCode)
            rowSipConfirmationBinding.ilStartDateValue.tvValueHolder.text =
                MFUtils.changeDateFormat(
                    mfPendingAlertSipScheme.startDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd.MM.yyyy"
                )
            // The SIP date row appears only when the scheme has one. The value is converted to Int
            // before formatting.
            if (mfPendingAlertSipScheme.sipDate != null) {
                rowSipConfirmationBinding.ilSipDateValue.tvValueHolder.text =
                    MFUtils.getSipDateText(mfPendingAlertSipScheme.sipDate.toInt())
                rowSipConfirmationBinding.grpSipDate.visible()
            } else {
                rowSipConfirmationBinding.grpSipDate.gone()
            }
            rowSipConfirmationBinding.ilFolioValue.tvValueHolder.text = mfPendingAlertSipScheme.folio

            rowSipConfirmationBinding.ilEndDateValue.tvValueHolder.text =
                MFUtils.changeDateFormat(
                    mfPendingAlertSipScheme.endDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd.MM.yyyy"
                )

            // The type and investment labels are fixed text here, not taken from the scheme.
            rowSipConfirmationBinding.ilSipTypeValue.tvValueHolder.text =
                MFUtils.capitalizeWord("alert")
            rowSipConfirmationBinding.ilInvestmentValue.tvValueHolder.text = "sip".uppercase()
            // Maximum SIP, bank and installment groups never apply to alert rows.
            MFUtils.viewGone(
                listOf(
                    rowSipConfirmationBinding.grpMaxSip,
                    rowSipConfirmationBinding.grpBank,
                    rowSipConfirmationBinding.grpInstallments
                )
            )

            MFUtils.viewVisible(
                listOf(
                    rowSipConfirmationBinding.grpStartDate,
                    rowSipConfirmationBinding.grpEndDate,
                    rowSipConfirmationBinding.grpDividend
                )
            )
            rowSipConfirmationBinding.viewSchemeAmount.visible()
            // Hidden first so a recycled view does not keep the association text from a row that
            // had a goal.
            rowSipConfirmationBinding.tvInvestmentAssociated.gone()
            // goalName is replaced only while it is empty. For example, rows with goals "Retire"
            // then "House" both show "Retire".
            mfPendingAlertSipScheme.goalName?.let { goal ->
                goalName =
                    goal.takeIf { goalName.isEmpty() } ?: goalName
                // Builds HTML that colours the profile name and goal with the primary text colour
                // and the portfolio label with the associated-text colour.
                val holderName =
                    "<font color=${
                        itemView.context.getColorFromAttr(R.attr.mfPrimaryTextColour)
                    }>${holdingProfileName}</font> <font color=${
                        itemView.context.getColorFromAttr(R.attr.mfAssocEmpTextColour)
                    }>${
                        itemView.context.getString(R.string.mf_portfolio_text)
                    }</font><font color=${
                        itemView.context.getColorFromAttr(R.attr.mfPrimaryTextColour)
                    }> $goalName </font>"
                rowSipConfirmationBinding.tvInvestmentAssociated.text =
                    HtmlCompat.fromHtml(holderName, HtmlCompat.FROM_HTML_MODE_LEGACY)
                rowSipConfirmationBinding.tvInvestmentAssociated.visible()
            }
            // Bounds are looked up again on every bind, so they follow the listener's current
            // data.
            val mfMinAmount =
                alertConfirmationAdapterListener.getAlertMinMaxAmount(mfPendingAlertSipScheme.schemeCode)
            rowSipConfirmationBinding.viewSchemeAmount.setAmount(mfPendingAlertSipScheme.amount)

            // Without a lookup result, both bounds fall back to 0.0.
            rowSipConfirmationBinding.viewSchemeAmount.minAmount = mfMinAmount?.minAmount ?: 0.0
            rowSipConfirmationBinding.viewSchemeAmount.maxAmount = mfMinAmount?.maxAmount ?: 0.0

            // absoluteAdapterPosition is read when the amount changes, not at bind time, so the
            // reported position follows later moves of the row.
            rowSipConfirmationBinding.viewSchemeAmount.setCallback {
                mfPendingPaymentConfirmationListener.updateAmount(absoluteAdapterPosition, it)
            }
        }
    }

    inner class FooterViewHolder(
        private val itemPaymentConfirmationFooterBinding: ItemPaymentConfirmationFooterBinding
    ) :
        RecyclerView.ViewHolder(
            itemPaymentConfirmationFooterBinding.root
        ) {
        private val context = itemPaymentConfirmationFooterBinding.clInvestmentBasket3.context
        fun bind() {

            // The total amount and payment mode sections are always hidden in this confirmation
            // footer.
            listOf(
                itemPaymentConfirmationFooterBinding.totalAmountLayout,
                itemPaymentConfirmationFooterBinding.modePaymentLayout
            ).run { MFUtils.viewGone(this) }
            // A new listener is attached on every bind. It copies the checkbox state into the
            // adapter field that callers read.
            itemPaymentConfirmationFooterBinding.cbMfTc.setOnCheckedChangeListener { _, isChecked ->
                itemPaymentConfirmationFooterBinding.cbMfTc.isChecked = isChecked
                isTermsConditionsAccepted = itemPaymentConfirmationFooterBinding.cbMfTc.isChecked
            }
            itemPaymentConfirmationFooterBinding.tvInvestmentAssociated.gone()

            // The regulatory notice is shown, and made into a link, only when the OTP flow is
            // enabled.
            itemPaymentConfirmationFooterBinding.tvSebiText.setVisible(isOTPFlowEnabled)

            if (isOTPFlowEnabled)
                // Turns part of the notice string into a clickable span coloured with the primary
                // colour. Tapping it calls the listener's regulation handler.
                itemPaymentConfirmationFooterBinding.tvSebiText.text = MFUtils.makeTextLink(
                    itemView.context,
                    itemPaymentConfirmationFooterBinding.tvSebiText.context.getString(R.string.sebi_info_message),
                    itemPaymentConfirmationFooterBinding.tvSebiText,
                    false,
                    12,
                    27,
                    R.color.color_primary,
                    {
                        mfPendingPaymentConfirmationListener.onSEBIRegulationClickSelection()
                    }
                )
            // Built on every bind. Tapping the linked part of the terms text calls
            // onTermsAndConditionsSelection.
            itemPaymentConfirmationFooterBinding.tvTermsConditions.text = MFUtils.makeTextLink(
                itemView.context,
                context.getString(R.string.mf_terms_conditions),
                itemPaymentConfirmationFooterBinding.tvTermsConditions,
                false,
                11,
                28
            ) {
                mfPendingPaymentConfirmationListener.onTermsAndConditionsSelection()
            }

        }
    }
}
