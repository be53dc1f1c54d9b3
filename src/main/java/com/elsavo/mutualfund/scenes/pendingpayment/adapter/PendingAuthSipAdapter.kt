/*
 * Lists SIP entries awaiting authorisation and fills each row with scheme name, logo, amount, SIP
 * date, goal, an account name or folio line, and the instalment count. The item to show reaches
 * the view holder through the adapter-level bindPosition field: onBindViewHolder sets it, then
 * calls bind, which reads it. This means bind must only run straight after that assignment.
 * setSIPAmount picks the amount source according to the SIP type, and a divider separates each row
 * from the one above it.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.ItemAuthListBinding
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationCurrentSIP
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class PendingAuthSipAdapter(
    val authorizeList: List<MFPendingAuthorisationCurrentSIP>,
    val holdingProfileID: Int
) : RecyclerView.Adapter<PendingAuthSipAdapter.PendingAuthSipChildViewHolder>() {

    companion object {}

    /**
     * The last position passed to onBindViewHolder is shared with every holder; bind reads it to
     * find the item and to decide whether the divider shows.
     */
    private var bindPosition = 0

    inner class PendingAuthSipChildViewHolder(private val rowPendingPaymentBinding: ItemAuthListBinding) : RecyclerView.ViewHolder(rowPendingPaymentBinding.root) {
        private val context = rowPendingPaymentBinding.root.context

        fun bind() {
            // The item is looked up by the position passed to onBindViewHolder.
            val currentSIPScheme = authorizeList[bindPosition]
            rowPendingPaymentBinding.tvSchemeName.text = currentSIPScheme.schemeName
            this@PendingAuthSipAdapter.loadLogo(rowPendingPaymentBinding.ivSchemeLogo, currentSIPScheme.amcCode)
            rowPendingPaymentBinding.includeSipDateAmount.tvSipDate.text = context.getString(R.string.amount)
            setSIPAmount(currentSIPScheme)
            rowPendingPaymentBinding.includeSipDateAmount.tvSipAmount.text = context.getString(R.string.mf_sip_date)
            rowPendingPaymentBinding.includeSipDateAmount.tvSipAmountInRupee.text = MFUtils.getSipDateText(currentSIPScheme.sipDate)
            rowPendingPaymentBinding.includeSipFolioName.tvSipDate.text = context.getString(R.string.mf_portfolio)
            rowPendingPaymentBinding.includeSipFolioName.tvSipMonth.text = currentSIPScheme.goalName
            // With holdingProfileID equal to 0, the row is labelled as an account name and shows
            // the trimmed holding profile name. Any other value labels it as a folio number and
            // shows the folio.
            if (holdingProfileID == 0) {
                rowPendingPaymentBinding.includeSipFolioName.tvSipAmount.text = context.getString(R.string.mf_account_name)
                rowPendingPaymentBinding.includeSipFolioName.tvSipAmountInRupee.text = currentSIPScheme.holdingProfileName.trim()
            } else {
                rowPendingPaymentBinding.includeSipFolioName.tvSipAmount.text = context.getString(R.string.mf_folio__number)
                rowPendingPaymentBinding.includeSipFolioName.tvSipAmountInRupee.text = currentSIPScheme.folio
            }

            rowPendingPaymentBinding.includeSipInstallment.tvInvestorName.text = context.getString(R.string.installment)
            // a tenure of 999 or more means the SIP runs until cancelled
            rowPendingPaymentBinding.includeSipInstallment.tvInvestorNameValue.text = if (currentSIPScheme.tenure < 999) {
                // For example, a tenure of 12 shows "12", and 998 still shows as a number.
                currentSIPScheme.tenure.toString()
            } else {
                context.getString(R.string.mf_until_cancelled)
            }
            // Position 0 hides the divider and every later position shows it, so there is no line
            // above the first row.
            if (bindPosition > 0) {
                rowPendingPaymentBinding.sipDivider.visible()
            } else {
                rowPendingPaymentBinding.sipDivider.gone()
            }
        }

        /**
         * The amount is written into tvSipMonth, the value slot paired with the amount label set
         * in bind.
         */
        private fun setCurrentSIPAmount(amount: Double) {
            rowPendingPaymentBinding.includeSipDateAmount.tvSipMonth.text = Utils.getRupeeFormattedString(context, amount)
        }

        private fun setSIPAmount(currentSIPScheme: MFPendingAuthorisationCurrentSIP) {
            // The sipType value picks which plan object supplies the amount, and any unrecognised
            // type falls back to regular. If that object is null, the amount text is left empty on
            // this bind.
            rowPendingPaymentBinding.includeSipDateAmount.tvSipMonth.text = ""
            when (currentSIPScheme.sipType.value) {
                "flexi" -> {
                    currentSIPScheme.flexi?.run {
                        flexiAmount?.toDouble()?.let { setCurrentSIPAmount(it) }
                    }
                }
                "stepup" -> {
                    currentSIPScheme.stepup?.run { setCurrentSIPAmount(amount) }
                }
                "alert" -> {
                    currentSIPScheme.alert?.run { setCurrentSIPAmount(amount) }
                }
                else -> {
                    // Any sipType value other than the three above, including an unexpected one,
                    // takes the amount from the regular plan.
                    currentSIPScheme.regular?.run { setCurrentSIPAmount(amount) }
                }
            }
        }

    }

    /**
     * A null amcCode becomes an empty string before the logo is loaded.
     */
    private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String?) {
        MFUtils.loadLogo(schemeLogo, "https://assets.example/amc_logo/", amcCode.orEmpty())
    }

    override fun getItemCount(): Int {
        return authorizeList.size
    }

    override fun onBindViewHolder(holder: PendingAuthSipChildViewHolder, position: Int) {
        // This assignment must come before bind, because bind has no position parameter and reads
        // the field instead.
        bindPosition = position
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PendingAuthSipChildViewHolder {
        val item =
            ItemAuthListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PendingAuthSipChildViewHolder(item)
    }
}
