/*
 * Shows external transaction records as cards in a RecyclerView, one card per
 * ECASTransactionSchemeData. The adapter owns a mutable list: setData replaces it wholesale and
 * updateTransactionHistory appends to it. Each change is followed by the matching notification, so
 * the list and the view stay in step. Each holder fills its card's text fields from one record,
 * formatting the date and the rupee amounts.
 */
package com.elsavo.mutualfund.scenes.portfolio.transactions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.databinding.MfPortfolioTransactionHistoryCardBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.network.response.ECASTransactionSchemeData
import com.elsavo.mutualfund.utils.MFUtils

@StabilityInferred(parameters = 0)
class MFExternalTransactionAdapter :
    RecyclerView.Adapter<MFExternalTransactionAdapter.SectionTransactionViewHolder>() {
  /**
   * This list is read by getItemCount and onBindViewHolder. Change it only through setData or
   * updateTransactionHistory, so every change is paired with a notification.
   */
  private var items: MutableList<ECASTransactionSchemeData> = mutableListOf()

  override fun getItemCount(): Int = items.size

  /**
   * Copies the given elements in, so later changes to the caller's list don't reach the adapter.
   * The full-refresh notification then redraws every row.
   */
  public fun setData(list: List<ECASTransactionSchemeData>) {
    items.clear()
    items.addAll(list)
    notifyDataSetChanged()
  }

  public fun updateTransactionHistory(transactionsList: List<ECASTransactionSchemeData>) {
    // The size taken before adding is the first new index. For example, with 10 rows and 5
    // appended, rows 10 to 14 are announced as inserted.
    val positionStart: Int = items.size
    items.addAll(transactionsList)
    notifyItemRangeInserted(positionStart, transactionsList.size)
  }

  public override fun onBindViewHolder(holder: SectionTransactionViewHolder, position: Int) {
    holder.bind(items[position] )
  }

  public override fun onCreateViewHolder(parent: ViewGroup,
      viewType: Int): SectionTransactionViewHolder {
    val binding: MfPortfolioTransactionHistoryCardBinding =
        MfPortfolioTransactionHistoryCardBinding.inflate(LayoutInflater.from(parent.context), parent,
        false)
    return SectionTransactionViewHolder(binding)
  }

  inner class SectionTransactionViewHolder(
    private val binding: MfPortfolioTransactionHistoryCardBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    private fun setTransactionTextValues(transactionHistoryDetail: ECASTransactionSchemeData):
        Unit {
      binding.cvTransactionHistory.setCardBackgroundColor(ContextCompat.getColor(itemView.context,
          R.color.mf_white))
      // When the date is null, let is skipped and the text is set to null, leaving the field
      // empty. The amount fields below follow the same pattern.
      binding.tvDateValue.text =
          transactionHistoryDetail.investedOn?.let { MFUtils.getISODateINddMMMYYYFormat(it) }
      binding.tvTypeValue.text = transactionHistoryDetail.type
      // Each money value is converted to Double before rupee formatting.
      binding.tvAmountValue.text =
          transactionHistoryDetail.amount?.let { Utils.getRupeeFormattedDecimalStringWithZero(itemView.context, it.toDouble()) }
      binding.tvStampValue.text =
          transactionHistoryDetail.stampDuty?.let { Utils.getRupeeFormattedDecimalStringWithZero(itemView.context, it.toDouble()) }
      binding.tvSttValue.text =
          transactionHistoryDetail.stt?.let { Utils.getRupeeFormattedDecimalStringWithZero(itemView.context, it.toDouble()) }
      binding.tvTdsTextValue.text =
          transactionHistoryDetail.tds?.let { Utils.getRupeeFormattedDecimalStringWithZero(itemView.context, it.toDouble()) }
      binding.tvPriceValue.text =
          transactionHistoryDetail.nav?.let {
              Utils.getRupeeFormattedDecimalStringWithZero(itemView.context, it.toDouble())
          }
      // Unlike the fields above, units and balance units are shown through toString, with no null
      // check or formatting.
      binding.tvUnitsValue.text = transactionHistoryDetail.units.toString()
      binding.tvBalancedUnits.text =
          binding.tvBalancedUnits.context.getString(R.string.mf_balanced_units)
      binding.tvBalancedUnitsValue.text = transactionHistoryDetail.balanceUnits.toString()
    }

    public fun bind(mfRecentTransactionDetail: ECASTransactionSchemeData) {
      setTransactionTextValues(mfRecentTransactionDetail)
    }
  }
}
