/*
 * Shows pending alert SIP entries as a list, one row per entry, and passes checkbox clicks back to
 * the host through the listener. The adapter keeps no selection state of its own: on each bind it
 * asks the listener whether the row's reference id is selected, and on a click it passes the whole
 * entry to the listener. Account names come from holdingProfileList, matched by id on every bind.
 * The row layout's SIP and SWP footer views are relabelled here to show reference number, account
 * name and amount, and the folio view is hidden.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.RowPendingPaymentBinding
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class MfPendingAlertAdapter(
    var pendingAlertList: List<MFPendingAlertSipScheme>,
    var holdingProfileList: List<MFHoldingProfile>,
    val mfPendingAlertConfirmationListListener: MFPendingAlertConfirmationListListener
) : RecyclerView.Adapter<MfPendingAlertAdapter.AlertSipItemViewHolder>() {

    /**
     * isAlertItemSelected sets the checkbox state on every bind, and addItemConfirmation receives
     * the bound entry on a click, so the host must track the selection and rebind for the change
     * to show.
     */
    interface MFPendingAlertConfirmationListListener{
        fun addItemConfirmation(item: MFPendingAlertSipScheme)
        fun isAlertItemSelected(referenceId: String): Boolean
    }

    /**
     * A null amcCode is passed as an empty string, so MFUtils.loadLogo always gets a non-null
     * code.
     */
    private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String?) {
        MFUtils.loadLogo(schemeLogo, "https://assets.example/amc_logo/", amcCode.orEmpty())
    }

    /**
     * Returns the name of the first profile whose id matches. If no profile matches, or the
     * matched name is null, it returns an empty string, so the account value view shows blank text
     * instead of failing.
     */
    fun getHoldingProfileNameByID(holdingProfileID: String): String = holdingProfileList.find { it.holdingProfileId == holdingProfileID }?.holdingProfileName ?: ""

    override fun getItemCount(): Int = pendingAlertList.size
    inner class AlertSipItemViewHolder(private val rowPendingPaymentBinding: RowPendingPaymentBinding) : RecyclerView.ViewHolder(rowPendingPaymentBinding.root) {
        /**
         * This is taken once per holder and used only to read string resources.
         */
        private val context = rowPendingPaymentBinding.clCurrentSip.context

        fun bind(mfPendingAlertSipScheme: MFPendingAlertSipScheme) {
            // If referenceId is null, the listener is never called and the box stays unchecked;
            // the comparison with true turns the nullable result into a plain Boolean.
            rowPendingPaymentBinding.includeSipHeader.mfSelectFund.isChecked = mfPendingAlertSipScheme.referenceId?.let { mfPendingAlertConfirmationListListener.isAlertItemSelected(it) } == true
            rowPendingPaymentBinding.includeSipHeader.mfSelectFund.visible()
            rowPendingPaymentBinding.includeSipHeader.mfTvSchemeName.text = mfPendingAlertSipScheme.schemeName
            this@MfPendingAlertAdapter.loadLogo(rowPendingPaymentBinding.includeSipHeader.ivAmcLogo, mfPendingAlertSipScheme.amcCode)
            // The footer views are used as label and value pairs: tvSipDate and tvSipAmount hold
            // labels, and tvSipMonth and tvSipAmountInRupee hold the matching reference id and
            // account name.
            rowPendingPaymentBinding.includeSipFooter.tvSipDate.text = context.getString(R.string.mf_sip_ref_no)
            rowPendingPaymentBinding.includeSipFooter.tvSipAmount.text = context.getString(R.string.mf_account_name)
            rowPendingPaymentBinding.includeSipFooter.tvSipMonth.text = mfPendingAlertSipScheme.referenceId
            rowPendingPaymentBinding.includeSipFooter.tvSipAmountInRupee.text = this@MfPendingAlertAdapter.getHoldingProfileNameByID(mfPendingAlertSipScheme.holdingProfileId)
            rowPendingPaymentBinding.includeSwpFooter.tvSwpDate.text = context.getString(R.string.mf_amount)
            rowPendingPaymentBinding.includeSwpFooter.tvSwpDateValue.text = Utils.getRupeeFormattedString(context, mfPendingAlertSipScheme.amount)
            // The folio view is hidden on every bind, so a recycled row never shows it.
            rowPendingPaymentBinding.includeSwpFooter.tvFolio.gone()
            // The listener is set again on each bind, so a recycled row reports the entry it now
            // shows. The box's own toggle is not undone here; the shown state is corrected only
            // when the row is bound again.
            rowPendingPaymentBinding.includeSipHeader.mfSelectFund.setOnClickListener {
                mfPendingAlertConfirmationListListener.addItemConfirmation(mfPendingAlertSipScheme)
            }
        }
    }

    override fun onBindViewHolder(holder: AlertSipItemViewHolder, position: Int) {
        holder.bind(pendingAlertList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlertSipItemViewHolder =
        AlertSipItemViewHolder(RowPendingPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
