/*
 * Binds a list of mutual fund transactions to cards in a RecyclerView and reports cancel taps
 * through the constructor's callback. updateList and clearList replace the adapter's list and
 * redraw every row. updateList also stores the holding profile id, which each bind reads to decide
 * whether the investor name shows. Each ViewHolder's bind fills the text fields first, then the
 * logo and sub type, then the actions link. Every branch sets views both ways because recycled
 * holders keep what the last row left on them.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.mutualfund.services.model.MFRecentTransaction
import com.elsavo.mutualfund.services.model.MFRecentTransactionsAction
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class MFRecentTransactionAdapter(
    private val callback: (shouldOpen: Boolean, schemeValue: MFRecentTransaction) -> Unit,
) :
    RecyclerView.Adapter<MFRecentTransactionAdapter.ViewHolder>() {
    /**
     * Owned by the adapter; the caller's list is copied in by updateList, so later changes to it
     * do not reach the rows.
     */
    private val transactionsList = mutableListOf<MFRecentTransaction>()
    /**
     * Zero makes each card show the investor name; any other value hides it. clearList leaves this
     * value as it was.
     */
    private var holdingProfileId: Int = 0

    fun clearList() {
        this.transactionsList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return transactionsList.size
    }


    /**
     * The trimmed id must parse as an Int; for example " 12 " stores 12, while a blank or
     * non-numeric id makes toInt throw before the redraw runs.
     */
    fun updateList(holdingProfileID: String, list: List<MFRecentTransaction>) {
        transactionsList.clear()
        transactionsList.addAll(list)
        this.holdingProfileId = holdingProfileID.trim().toInt()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(transactionsList[position])
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mf_recent_transaction_card,
                parent,
                false
            )
        )


    /**
     * Inner so that binding can read the adapter's holdingProfileId and callback.
     */
    inner class ViewHolder(mfTransactionDetailView: View) :
        RecyclerView.ViewHolder(mfTransactionDetailView) {
        private val schemeName: TextView = mfTransactionDetailView.findViewById(R.id.tv_scheme_name)
        private val schemeLogo: ImageView = mfTransactionDetailView.findViewById(R.id.iv_amc_logo)
        private val schemeCategory: TextView = mfTransactionDetailView.findViewById(R.id.tv_scheme_category)
        private val schemeType: TextView = mfTransactionDetailView.findViewById(R.id.scheme_type)
        private val transactionAmount: TextView =
            mfTransactionDetailView.findViewById(R.id.tv_amount_value)
        private val transactionDate: TextView = mfTransactionDetailView.findViewById(R.id.tv_date_value)
        private val units: TextView = mfTransactionDetailView.findViewById(R.id.tv_units_value)
        private val transactionNumber: TextView =
            mfTransactionDetailView.findViewById(R.id.tv_transaction_value)
        private val folioNumber: TextView =
            mfTransactionDetailView.findViewById(R.id.tv_folio_number_value)
        private val status: TextView = mfTransactionDetailView.findViewById(R.id.tv_status_value)
        private val type: TextView = mfTransactionDetailView.findViewById(R.id.tv_type_value)
        private val actionsView: AppCompatTextView =
            mfTransactionDetailView.findViewById(R.id.tv_actions)
        private val investorNameView: AppCompatTextView =
            mfTransactionDetailView.findViewById(R.id.tv_investor_name)
        private val investorNameTextViewValue: AppCompatTextView =
            mfTransactionDetailView.findViewById(R.id.tv_investor_name_value)


        // Only the Cancel action makes the link visible, and its click passes this row's
        // transaction to the callback; otherwise the link is hidden so a recycled card does not
        // keep another row's listener on screen.
        private fun checkActions(detailValue : MFRecentTransaction, actionsList: List<MFRecentTransactionsAction>){
            if(actionsList.contains(MFRecentTransactionsAction.Cancel)){
                actionsView.visible()
                actionsView.setOnClickListener { callback(true, detailValue) }
            }else{
                actionsView.gone()
            }
        }

        private fun setRecentTransactionImages(recentTransactionSchemeDetail: MFRecentTransaction){
            MFUtils.loadLogo(schemeLogo, "https://assets.example/amc_logo/", recentTransactionSchemeDetail.amcCode)
            // A null or empty sub type hides the label instead of leaving an empty gap or an old
            // value.
            if (recentTransactionSchemeDetail.subTransType.isNullOrEmpty()) {
                schemeType.gone()
            } else {
                schemeType.visible()
                schemeType.text = recentTransactionSchemeDetail.subTransType
            }
        }

        // Sets the status text before its colour, then formats the date from the stored pattern to
        // a day, short month and two-digit year.
        private fun setRecentTransactionTextValues(recentTransactionSchemeDetail: MFRecentTransaction) {
            schemeName.text = recentTransactionSchemeDetail.schemeName
            schemeCategory.text = recentTransactionSchemeDetail.subCategory
            // The amount is formatted through Utils with the view's context rather than shown as a
            // raw number.
            transactionAmount.text = Utils.getRupeeFormattedString(itemView.context, recentTransactionSchemeDetail.amount)
            transactionNumber.text = recentTransactionSchemeDetail.referenceNo
            folioNumber.text = recentTransactionSchemeDetail.folio
            setStatusText(recentTransactionSchemeDetail.status)
            type.text = recentTransactionSchemeDetail.type
            val formattedDate = MFUtils.parseDate(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "dd MMM yy", recentTransactionSchemeDetail.date
            )
            transactionDate.text = formattedDate
            setStatusColor(recentTransactionSchemeDetail.status)
            setUnitsValue(recentTransactionSchemeDetail)
            // A holding profile id of 0 shows the investor name on each card
            if(this@MFRecentTransactionAdapter.holdingProfileId == 0){
                investorNameTextViewValue.text = recentTransactionSchemeDetail.holdingprofilename
                investorNameTextViewValue.visible()
                investorNameView.visible()
                investorNameTextViewValue.visible()
            }else{
                investorNameView.gone()
                investorNameTextViewValue.gone()
            }
        }

        // The match on "pending" is case-sensitive, so "Pending" falls through to green. A blank
        // status gets black, which matches the hyphen shown by setStatusText.
        private fun setStatusColor(value: String) {
            when {
                value == "pending" -> status.setColor(R.color.red_error_indicator)
                value.isBlank() -> status.setColor(R.color.mf_black)
                else -> status.setColor(R.color.very_light_green)
            }
        }


        // A blank status shows a hyphen with a start margin of 35; any other status resets the
        // margin to 0, so a recycled card does not keep the extra offset.
        private fun setStatusText(transactionStatus: String) {
            if (transactionStatus.isNullOrBlank()) {
                status.text = itemView.context.getString(R.string.single_hypen)
                try {
                    MFUtils.setMarginStart(status, 35)
                } catch (e: Exception) {
                }
            } else {
                try {
                    MFUtils.setMarginStart(status, 0)
                } catch (e: Exception) {
                }
                status.text = transactionStatus
            }
            val displayValue = status.text.toString()
        }

        // Units of exactly 0.0 show the awaited text unless the status equals the completed
        // string, ignoring case. So 0.0 with a pending status shows awaited, 0.0 when completed
        // shows "0.00", and 3.5 shows "3.50".
        private fun setUnitsValue(recentTransactionSchemeDetail: MFRecentTransaction) {
            if (recentTransactionSchemeDetail.units == 0.0 && !itemView.context.getString(
                    R.string.recent_transaction_completed
                ).equals(recentTransactionSchemeDetail.status, true)
            ) {
                units.text = itemView.context.getString(R.string.status_awaited)
            } else {
                units.text = "%.2f".format(recentTransactionSchemeDetail.units)
            }
        }


        // Runs for every row on each bind, so each view the card uses is set on every call.
        fun bind(mfRecentTransactionDetail: MFRecentTransaction) {
            setRecentTransactionTextValues(mfRecentTransactionDetail)
            setRecentTransactionImages(mfRecentTransactionDetail)
            checkActions(mfRecentTransactionDetail, mfRecentTransactionDetail.actions)
        }
    }
}
