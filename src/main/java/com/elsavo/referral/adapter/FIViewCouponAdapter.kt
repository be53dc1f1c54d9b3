/*
 * Shows a list of reward coupons in a RecyclerView. Each row shows the coupon pin and an expiry
 * line, and tapping the pin copies it. setData replaces the whole list and redraws every row.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the coupon at that
 * position to the holder for display.
 */
package com.elsavo.referral.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.RowReferralViewCouponBinding
import com.elsavo.mutualfund.services.model.enumeration.RewardCoupon
import com.elsavo.mutualfund.utils.MFUtils

class FIViewCouponAdapter : RecyclerView.Adapter<FIViewCouponAdapter.ViewHolder>() {

    private val rewardsCouponList = mutableListOf<RewardCoupon>()

    override fun getItemCount(): Int {
        return rewardsCouponList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(referralList_: List<RewardCoupon>) {
        rewardsCouponList.clear()
        // The adapter keeps its own list, so later changes to the caller's list do not reach the
        // rows until setData is called again.
        rewardsCouponList.addAll(referralList_.toMutableList())
        // Redraws all rows with no per-item change animations, because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val referralItem = rewardsCouponList[position]
        holder.bind(referralItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = RowReferralViewCouponBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: RowReferralViewCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(items: RewardCoupon) {
            binding.tvCouponCode.text = items.pin
            // The label is always shown; when expiresOn is null the date part becomes an empty
            // string, leaving only the label.
            binding.tvExpiryDate.text =
                    "${itemView.context.getString(R.string.expiry_Date)}${items.expiresOn?.let {
                        MFUtils.getISODateINddMMMYYYFormat(
                            it
                        )
                    } ?: ""}"

            // Tapping the coupon code copies it
            binding.tvCouponCode.setOnClickListener {
                // The pin is read from the view at tap time, so a recycled holder copies whatever
                // pin it was last bound to.
                val pin = binding.tvCouponCode.text.toString()
                MFUtils.copyReferralLink(pin, itemView.context)
            }
        }

    }

}
