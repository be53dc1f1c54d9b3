/*
 * Shows one row per pending payment. Each row either renders a portfolio SIP summary or nests a
 * PendingOtiRVAdapter that lists one-time investment schemes. onBindViewHolder takes the payment's
 * id, holding profile id, status and scheme detail from paymentList and hands them to the view
 * holder, skipping rows whose detail is null. Selection state is kept outside the adapter: the
 * checkbox reads it from pendingPayListener.isPaymentSelected and reports new selections through
 * addPendingPayment, using the row's position to index back into paymentList.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.ItemPendingPaymentOtiBinding
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPendingPaymentSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.TransactionStatus
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.scenes.gone
import com.elsavo.scenes.setVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * Adaptor PendingPaymentList Order based holding profile RecyclerView.
 */
class PendingPaymentChildRVAdapter(
    paymentList: ArrayList<MFPendingPaymentScheme>,
    val holdingProfileID: Int,
    val pendingPayListener: PendingPaymentSectionRVAdapter.MFPendingPaymentListListener,
    private val holdingProfileList:List<MFHoldingProfile>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both payment kinds share one layout, so each branch of bind hides the other kind's views
     * before filling its own.
     */
    inner class OTIChildViewHolder(private val itemViewBinding: ItemPendingPaymentOtiBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        // Adapter for the one-time investment rows of this payment.
        private lateinit var pendingOtiRVAdapter: PendingOtiRVAdapter

        // Bind views and data.
        fun bind(item: MFPendingPaymentSchemeDetail, paymentId:String, holdingProfileId:String, transactionStatus: TransactionStatus?) {
            with(itemViewBinding) {
                with(ivAddSchemeIndicator){
                    setOnClickListener {
                        pendingPayListener.deleteItem(paymentId, holdingProfileId)
                    }
                }
                mfSelectFund.apply {
                   // The old listener is detached before the checked state is restored, so a
                   // recycled row does not report a selection just because isChecked is reset.
                   setOnCheckedChangeListener(null)
                   isChecked =  pendingPayListener.isPaymentSelected(paymentId)
                    visible()
                }
                ivAddSchemeIndicator.gone()
                if (item is MFPendingPaymentSchemeDetail.PortfolioSip){
                    rvPendingOti.gone()
                    itemViewBinding.mfTag.gone()
                    ilPortfolio.apply {
                        clCurrentSip.visible()
                        mfTag.apply {
                            visible()
                            text = item.mfPortfolio.portfolioName
                        }

                        // The NEFT info group appears only while the payment is in the
                        // PaymentWaiting state.
                        if (transactionStatus is TransactionStatus.PaymentWaiting){
                            grpNeftInfo.visible()
                        }else{
                            grpNeftInfo.gone()
                        }
                        // This uses the adapter-wide holdingProfileID, not the row's own id, so
                        // the investor name shows only when the adapter was built with 0.
                        includeSwpFooter.investorNameContainer.setVisible(holdingProfileID == 0)
                        includeSipHeader.rvPortfolioRecyclerView.apply {
                            adapter = MFCurrentSIPPortFolioSchemeAdapter(item.mfPortfolio.schemes) { }
                            visible()
                        }
                        includeSipHeader.mfTvSchemeName.gone()
                        includeSipHeader.ivAmcLogo.gone()
                        with(item.mfPortfolio){
                            includeSwpFooter.tvInvestorName.text = itemView.context.resources.getString(
                                R.string.mf_investor_name)
                            includeSwpFooter.tvInvestorNameValue.text = holdingProfileName
                            includeSipFooter.tvSipDate.text = itemView.context.resources.getString(
                                R.string.mf_payment_ref_no)
                            includeSipFooter.tvSipAmount.text = itemView.context.resources.getString(R.string.mf_amount)
                            includeSipFooter.tvSipMonth.text = paymentId
                            // When amount is null, the rupee text is left unchanged.
                            amount?.let {amount ->
                                includeSipFooter.tvSipAmountInRupee.text = Utils.getRupeeFormattedString(itemView.context,amount.toDouble())
                            }
                            grpTotalAmount.gone()
                            viewFooter.gone()
                        }

                    }
                }else{
                    rvPendingOti.visible()
                    ilPortfolio.clCurrentSip.gone()
                    ilPortfolio.mfTag.gone()
                    if (item is MFPendingPaymentSchemeDetail.Oti){
                        // The VIP tag depends only on the first scheme. A failed cast throws, and
                        // onBindViewHolder's catch logs it, leaving the row partly bound.
                        if (item.pendingPaymentOneTimeInvestmentForm.schemes.isNotEmpty() && (item.pendingPaymentOneTimeInvestmentForm.schemes[0] as MFOneTimeInvestmentScheme).investmentSubType == "VIP"){
                            itemViewBinding.mfTag.apply {
                                text = "VIP"
                                visible()
                            }
                        }else{
                            itemViewBinding.mfTag.gone()
                        }
                    }else{
                        itemViewBinding.mfTag.gone()
                    }
                    // The profile name is looked up by the row's own id, while the adapter-wide
                    // holdingProfileID is passed separately.
                    pendingOtiRVAdapter = PendingOtiRVAdapter(item, getHoldingProfileNameByID(holdingProfileId),holdingProfileID, paymentId, transactionStatus,{
                        // The nested list's callback selects this payment exactly once. If the box
                        // was unchecked, setting it to true fires the listener below, which adds
                        // the payment. If it was already checked, no change event fires, so
                        // addPendingPayment is called directly.
                        val wasChecked = mfSelectFund.isChecked
                        mfSelectFund.isChecked = true
                        if (wasChecked) pendingPayListener.addPendingPayment(paymentList[absoluteAdapterPosition], absoluteAdapterPosition)
                    })
                    rvPendingOti.adapter = pendingOtiRVAdapter
                }

                // This is attached last so the isChecked changes made during bind go unreported.
                // Only a change to checked adds the payment, and unchecking does nothing here.
                mfSelectFund.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        pendingPayListener.addPendingPayment(
                            paymentList[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }
            }
        }

    }


    /**
     * getPaymentList returns this same instance, so a caller that changes it also changes what the
     * adapter shows.
     */
    private var paymentList = paymentList


    fun getPaymentList():ArrayList<MFPendingPaymentScheme> = paymentList


    override fun getItemCount(): Int {
        return paymentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is logged instead of crashing, and the row keeps the state
        // it was in when the exception happened.
        try {
            if (holder is OTIChildViewHolder) {
                val mfPaymentDetail = paymentList[position].schemeDetail
                val paymentId = paymentList[position].paymentId
                val holdingProfileId = paymentList[position].holdingProfileId
                val transactionStatus = paymentList[position].transactionStatus
                // Rows with a null schemeDetail are not bound, so a recycled view keeps its
                // previous content.
                mfPaymentDetail?.let {
                    holder.bind(it, paymentId, holdingProfileId, transactionStatus)
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPendingPaymentOtiBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OTIChildViewHolder(binding)
    }

    companion object

    /**
     * Searches holdingProfileList in order and returns an empty string when no profile matches the
     * id.
     */
    fun getHoldingProfileNameByID(holdingProfileID: String):String {
        return holdingProfileList.find { it.holdingProfileId == holdingProfileID }?.holdingProfileName  ?: ""
    }
}
