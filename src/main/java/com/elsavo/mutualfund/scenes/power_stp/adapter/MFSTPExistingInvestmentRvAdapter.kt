/*
 * Lists a user's existing STP investments as cards and reports a tapped row's adapter position
 * through callBack. Each holder finds its views once when it is built. bind then fills in the from
 * and to scheme names, the AMC logos, the total, the current and transferred amounts, and an info
 * link that opens a bottom sheet through the supplied FragmentManager. When an STP is stopped, the
 * row switches between a "stopped" block and the transfer-to group and re-anchors the to-fund
 * layout with a ConstraintSet.
 */
package com.elsavo.mutualfund.scenes.power_stp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFSTPExistingInvestmentRvAdapter(private val stpList: List<MFPowerSTPSchemeDetail>, private var fragmentManager: FragmentManager, private val callBack: (Int) -> Unit) : RecyclerView.Adapter<MFSTPExistingInvestmentRvAdapter.InvestmentsViewHolder>()  {

    override fun getItemCount(): Int = stpList.size

    private fun handleItemClick(position: Int, v: View?) {
        callBack.invoke(position)
    }

    override fun onBindViewHolder(holder: InvestmentsViewHolder, position: Int) {
        holder.bind(stpList[position], fragmentManager)
        // The click listener is set again on every bind, so the position it reports is the one
        // from the latest bind of this view.
        holder.itemView.setOnClickListener{ handleItemClick(position, it)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestmentsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.mf_item_existing_stp, parent, false)
        return InvestmentsViewHolder(itemView)

    }

    class InvestmentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTransferValue = itemView.findViewById<AppCompatTextView>(R.id.tv_transfer_value)
        private val tvAmountTransferValue = itemView.findViewById<AppCompatTextView>(R.id.tv_amount_transfered_value)
        /**
         * The text view is looked up inside the tv_current layout, so it is a different view from
         * tvCurrentValue.
         */
        private val tvCurrentVal = itemView.findViewById<ConstraintLayout>(R.id.tv_current).findViewById<AppCompatTextView>(R.id.tv_value_holder)
        private val tvCurrentValue = itemView.findViewById<AppCompatTextView>(R.id.tv_current_value)
        private val ilFromFund = itemView.findViewById<ConstraintLayout>(R.id.il_power_stp_from_fund)
        /**
         * Both fund layouts contain children with the same ids, so each logo and scheme name is
         * found within its own layout rather than from itemView.
         */
        private val ivFromFund = ilFromFund.findViewById<AppCompatImageView>(R.id.iv_amc_logo)
        private val ilToFund = itemView.findViewById<ConstraintLayout>(R.id.il_power_stp_to_fund)
        private val ivToFund = ilToFund.findViewById<AppCompatImageView>(R.id.iv_amc_logo)
        private val fromFundSchemeName = ilFromFund.findViewById<AppCompatTextView>(R.id.tv_scheme_name)
        private val toFundSchemeName = ilToFund.findViewById<AppCompatTextView>(R.id.tv_scheme_name)
        private val ilStoppedSTP = itemView.findViewById<ConstraintLayout>(R.id.il_power_stp_stopped)
        private val clParent = itemView.findViewById<ConstraintLayout>(R.id.cl_stp_details)
        private val grpTransferTo = itemView.findViewById<Group>(R.id.grp_transfer_to)

        fun bind(data: MFPowerSTPSchemeDetail, fragmentManager: FragmentManager) {

            val context = itemView.context

            fromFundSchemeName.text = data.fromSchemeName
            toFundSchemeName.text = data.toSchemeName

            // Both logos are loaded with the same amcCode, so the from and to funds show the same
            // AMC logo.
            MFUtils.loadLogo(ivFromFund, "https://assets.example/amc_logo/", data.amcCode)
            MFUtils.loadLogo(ivToFund, "https://assets.example/amc_logo/", data.amcCode)

            tvTransferValue.text  = rupeeString(data.totalAmount)

            val currentValue = data.currentValue
            // When currentValue is null, the current-value text is cleared so the row shows it empty.
            if (currentValue != null) {
                val doubleValue = currentValue.toDouble()
                tvCurrentValue.text  = rupeeString(doubleValue)

                // Green is used only when the current value is strictly greater than the total; a
                // total of 10000 with a current value of 10000 shows red.
                tvCurrentValue.setColor(if (data.totalAmount < doubleValue) R.color.dark_green_color else R.color.red_error_indicator)
            } else {
                tvCurrentValue.text = null
            }

            // A null transferred amount leaves the text empty.
            tvAmountTransferValue.text = data.trasferredAmount?.let { rupeeString(it.toDouble()) }
            tvCurrentVal.text = context.getString(R.string.mf_current_value)
            // The text appearance and drawable are set again on every bind, so a recycled row
            // always shows the info style.
            TextViewCompat.setTextAppearance(tvCurrentVal, R.style.open_sans_semi_bold_13sp_gray)
            tvCurrentVal.setCompoundDrawableRight(R.drawable.ic_mf_info_active)
            tvCurrentVal.setOnClickListener {
                val title = context.getString(R.string.mf_current_value)
                val content = context.getString(R.string.current_value_info)
                // The bottom sheet is tagged with this adapter's simple class name.
                MFInfoBottomSheet.newInstance(title, content, true).show(fragmentManager, MFSTPExistingInvestmentRvAdapter::class.simpleName)
            }
            // A stopped STP hides the transfer-to group and puts the to-fund layout directly under
            // the stopped block with no margin. An active one puts it under the divider with a top
            // margin of 22.
            if (data.stopped) {
                ilStoppedSTP.visible()
                grpTransferTo.gone()
                setConstraint(R.id.il_power_stp_stopped, 0)
            } else {
                ilStoppedSTP.gone()
                grpTransferTo.visible()
                setConstraint(R.id.divider, 22)
            }
        }

        private fun rupeeString(value: Double): String = Utils.getRupeeFormattedDecimalString(itemView.context, value)

        /**
         * Copies the current constraints of clParent and attaches the top of il_power_stp_to_fund
         * to the bottom of the given view. It then sets that top margin to value, which
         * ConstraintSet treats as pixels, and applies the result back to clParent.
         */
        private fun setConstraint(id: Int, value: Int) {
            ConstraintSet().apply {
                clone(clParent)
                connect(R.id.il_power_stp_to_fund, ConstraintSet.TOP, id, ConstraintSet.BOTTOM, 0)
                setMargin(R.id.il_power_stp_to_fund, ConstraintSet.TOP, value)
                applyTo(clParent)
            }
        }

    }
}
