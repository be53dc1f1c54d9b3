/*
 * Renders one row per scheme of a pending payment held as MFPendingPaymentSchemeDetail, either a
 * one-time (Oti) or a SIP variant. getItemCount reads the scheme list size of whichever variant is
 * held. onBindViewHolder routes Sip rows to bindSip and Oti rows to bindOti, then gives the holder
 * the constructor callback. Each bind fills the shared labels, the AMC logo, the scheme name and
 * the amount. The last row of a multi-row list also shows the form's total, and the NEFT info
 * group appears on the last row only while the status is PaymentWaiting.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemPendingPaymentBinding
import com.elsavo.mutualfund.services.model.MFPendingPaymentSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.TransactionStatus
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.setVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * holdingProfileID 0 makes the investor name row visible. A null transactionStatus keeps the NEFT
 * group hidden. callback is passed unchanged to every bound holder.
 */
class PendingOtiRVAdapter(
    private var mfPendingScheme: MFPendingPaymentSchemeDetail,
    private val holdingProfileName: String,
    val holdingProfileID: Int,
    val paymentId: String,
    val transactionStatus: TransactionStatus?,
    private var callback: (Boolean) -> Unit
) : RecyclerView.Adapter<PendingOtiRVAdapter.OTIItemViewHolder>() {

    /**
     * Inner, so binding can read the adapter's scheme, paymentId, status and profile fields
     * directly.
     */
    inner class OTIItemViewHolder(private val itemViewBinding: ItemPendingPaymentBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        private val context: Context = itemViewBinding.root.context
        /**
         * Stays a no-op until onBindViewHolder calls setCallback. The private setter keeps outside
         * code from reassigning it except through that method.
         */
        var callback: (Boolean) -> Unit = {}
            private set
        fun setCallback(callback: (Boolean) -> Unit) {
            this.callback = callback
        }

        /**
         * Reuses the SIP footer views for the payment reference label, the amount label and the
         * paymentId value. The parameter shadows the holder's own binding, but callers pass that
         * same binding.
         */
        private fun setCommonViewSet(itemViewBinding: ItemPendingPaymentBinding) {
            context.run {
                itemViewBinding.run {
                    includeSipFooter.run {
                        tvSipDate.text = context.getString(R.string.mf_payment_ref_no)
                        tvSipAmount.text = context.getString(R.string.mf_amount)
                        tvSipMonth.text = paymentId
                    }
                    includeSwpFooter.run {
                        tvInvestorName.text = context.getString(R.string.mf_investor_name)
                        tvInvestorNameValue.text = getHoldingProfileName()
                        // The investor name row appears only for profile id 0; for any other id it
                        // is hidden.
                        investorNameContainer.setVisible(holdingProfileID == 0)
                    }
                }
            }
        }

        // Shows the amount of the SIP variant matching the SIP type, falling back to the regular SIP.
        fun updateAmount(mFSIPInvestmentScheme: MFSIPInvestmentScheme) {
            // Matches the exact lowercase strings. When the chosen variant is null, the amount
            // text is not written and keeps its previous content.
            when (mFSIPInvestmentScheme.sipType.value) {
                "regular" -> {
                    mFSIPInvestmentScheme.regular?.let {
                        itemViewBinding.includeSipFooter.tvSipAmountInRupee.text =
                            Utils.getRupeeFormattedString(context, it.amount
                            )
                    }
                }

                "flexi" -> {
                    mFSIPInvestmentScheme.flexi?.let {
                        itemViewBinding.includeSipFooter.tvSipAmountInRupee.text =
                            Utils.getRupeeFormattedString(context, it.amount
                            )
                    }
                }

                "stepup" -> {
                    mFSIPInvestmentScheme.stepup?.let {
                        itemViewBinding.includeSipFooter.tvSipAmountInRupee.text =
                            Utils.getRupeeFormattedString(context, it.amount
                            )
                    }
                }

                "alert" -> {
                    mFSIPInvestmentScheme.alert?.let {
                        itemViewBinding.includeSipFooter.tvSipAmountInRupee.text =
                            Utils.getRupeeFormattedString(context, it.amount
                            )
                    }
                }

                else -> {
                    mFSIPInvestmentScheme.regular?.let {
                        itemViewBinding.includeSipFooter.tvSipAmountInRupee.text =
                            Utils.getRupeeFormattedString(context, it.amount
                            )
                    }
                }
            }
        }

        /**
         * size is the total scheme count. With size 3, rows 0 and 1 show the footer divider and
         * row 2 shows the form total. With size 1, row 0 shows neither.
         */
        fun bindOti(mfOneTimeInvestmentScheme: MFOneTimeInvestmentScheme, size: Int) {
            context.run {
                setCommonViewSet(itemViewBinding)
                itemViewBinding.run {
                    // The lambda reads the callback property at tap time, so a callback set after
                    // this bind still takes effect.
                    clCurrentSip.setOnClickListener { callback(true) }
                    if (size > 1 && absoluteAdapterPosition == (size - 1)) {
                        grpTotalAmount.visible()
                        val totalAmount =
                            (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.totalAmount
                        ilInvestmentValue.tvValueHolder.text = Utils.getRupeeFormattedString(context, totalAmount
                        )
                    } else {
                        grpTotalAmount.gone()
                        if (size != 1) {
                            viewFooter.visible()
                        } else {
                            viewFooter.gone()
                        }
                    }
                    // This check has no size > 1 condition, so a single-row list also gets the
                    // NEFT group on row 0 when payment is waiting.
                    if (absoluteAdapterPosition == (size - 1) && transactionStatus is TransactionStatus.PaymentWaiting) {
                        grpNeftInfo.visible()
                    } else {
                        grpNeftInfo.gone()
                    }
                    includeSipHeader.let {
                        // With no amcCode the drawable is cleared, so a recycled row does not keep
                        // another scheme's logo.
                        mfOneTimeInvestmentScheme.amcCode?.let { amcCode -> loadLogo(it.ivAmcLogo, amcCode) }
                            ?: it.ivAmcLogo.setImageDrawable(null)
                        it.mfTvSchemeName.text = mfOneTimeInvestmentScheme.schemeName
                    }
                    // One-time rows take the amount straight from the scheme, unlike SIP rows,
                    // which pick a variant in updateAmount.
                    includeSipFooter.tvSipAmountInRupee.text = Utils.getRupeeFormattedString(context, mfOneTimeInvestmentScheme.amount
                    )
                }
            }
        }

        /**
         * Follows the same total, footer and NEFT rules as bindOti, but reads the Sip form's total
         * and sets the amount through updateAmount.
         */
        fun bindSip(mFSIPInvestmentScheme: MFSIPInvestmentScheme, size: Int) {
            context.run {
                setCommonViewSet(itemViewBinding)
                itemViewBinding.run {
                    clCurrentSip.setOnClickListener { callback(true) }
                    if (size > 1 && absoluteAdapterPosition == (size - 1)) {
                        val amount =
                            (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.totalAmount
                        ilInvestmentValue.tvValueHolder.text = Utils.getRupeeFormattedString(context, amount
                        )
                        grpTotalAmount.visible()
                    } else {
                        grpTotalAmount.gone()
                        if (size != 1) {
                            viewFooter.visible()
                        } else {
                            viewFooter.gone()
                        }
                    }
                    if (absoluteAdapterPosition == (size - 1) && transactionStatus is TransactionStatus.PaymentWaiting) {
                        grpNeftInfo.visible()
                    } else {
                        grpNeftInfo.gone()
                    }
                    includeSipHeader.let {
                        mFSIPInvestmentScheme.amcCode?.let { amcCode -> loadLogo(it.ivAmcLogo, amcCode) }
                            ?: it.ivAmcLogo.setImageDrawable(null)
                        it.mfTvSchemeName.text = mFSIPInvestmentScheme.schemeName
                    }
                    updateAmount(mFSIPInvestmentScheme)
                    // Rewrites the same investor name fields that setCommonViewSet already set for
                    // this row.
                    includeSwpFooter.run {
                        tvInvestorNameValue.text = getHoldingProfileName()
                        investorNameContainer.setVisible(holdingProfileID == 0)
                    }
                }
            }
        }
    }

    /**
     * Hands the view, a fixed logo base path and the AMC code to MFUtils.loadLogo, which does the
     * loading.
     */
    private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String) {
        MFUtils.loadLogo(
            schemeLogo, "https://logos.example/amc_logo/", amcCode
        )
    }

    fun getHoldingProfileName(): String {
        return holdingProfileName
    }

    /**
     * The when is exhaustive over the three variants. PortfolioSip is counted from mfPortfolio's
     * scheme list even though its rows are not bound.
     */
    override fun getItemCount(): Int {
        return when (mfPendingScheme) {
            is MFPendingPaymentSchemeDetail.Sip -> {
                (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes.size
            }

            is MFPendingPaymentSchemeDetail.Oti -> {
                (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes.size
            }

            is MFPendingPaymentSchemeDetail.PortfolioSip -> {
                (mfPendingScheme as MFPendingPaymentSchemeDetail.PortfolioSip).mfPortfolio.schemes.size
            }
        }
    }

    fun getMfPendingScheme(): MFPendingPaymentSchemeDetail {
        return mfPendingScheme
    }

    /**
     * position indexes the same list that getItemCount sized, and that list's size is passed so
     * the bind can find the last row.
     */
    override fun onBindViewHolder(holder: OTIItemViewHolder, position: Int) {
        when (mfPendingScheme) {
            is MFPendingPaymentSchemeDetail.Sip -> {
                val mFSIPInvestmentScheme =
                    (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes[position]
                holder.bindSip(
                    mFSIPInvestmentScheme,
                    (mfPendingScheme as MFPendingPaymentSchemeDetail.Sip).pendingPaymentSIPInvestmentForm.schemes.size
                )
                // Runs after bindSip, which is fine because the click listener reads the property
                // only when tapped.
                holder.setCallback(callback)
            }

            is MFPendingPaymentSchemeDetail.Oti -> {
                val mFOneTimeInvestmentScheme =
                    (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes[position]
                holder.bindOti(
                    mFOneTimeInvestmentScheme,
                    (mfPendingScheme as MFPendingPaymentSchemeDetail.Oti).pendingPaymentOneTimeInvestmentForm.schemes.size
                )
                holder.setCallback(callback)
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OTIItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = ItemPendingPaymentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OTIItemViewHolder(view)
    }

    companion object
}
