/*
 * Renders one reward card per referee of an FIReferralRewards object and reports card,
 * unlock-animation and view-coupons taps to the callback given at construction. setData stores the
 * rewards object, and both item count and binding read its referees list. Binding resets the
 * expiry views and fills in the amount, name and referral date. A status-specific method then
 * picks the icon, the tvAmount top margin and which of the status text, coupon text and animation
 * are shown. Listeners route through companion functions that take the holder and adapter
 * explicitly; card and animation taps reach the callback only while the animation is visible.
 */
package com.elsavo.referral.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.databinding.ReferralRewardsCard1Binding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableEnd
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.FIReferralStatus
import com.elsavo.mutualfund.services.model.enumeration.FIRewardReferee
import com.elsavo.mutualfund.services.model.enumeration.FIRewardRefereeCallBack
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible

/**
 * The callback receives an FIRewardRefereeCallBack whose two flags tell which tap happened: both
 * false for a card tap, didUnLockClicked true for the animation, and didViewCouponClicked true for
 * the view-coupons text.
 */
class FIReferralRewardsAdapter(
    private val activity: FragmentActivity, val callback: (FIRewardRefereeCallBack) -> Unit
) : RecyclerView.Adapter<FIReferralRewardsAdapter.ViewHolder>() {

    /**
     * Stays null until setData is called, so getItemCount returns 0 before then and also whenever
     * referees is null.
     */
    private var referralReward: FIReferralRewards? = null

    override fun getItemCount(): Int = referralReward?.referees?.size ?: 0

    /**
     * Replaces the whole rewards object and redraws every row. Its userId is also read during
     * binding to pick out the owner's own entry.
     */
    fun setData(referralReward_: FIReferralRewards) {
        this.referralReward = referralReward_
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Listeners are set again on every bind so they capture this position's referee and this
        // holder. If referees is null, nothing is bound.
        referralReward?.referees?.get(position)?.let { referral ->
            holder.bind(referral)
            holder.binding.clRewards.setOnClickListener {
                onCardClick(holder, this, referral, it)
            }
            holder.binding.referralAnimation.setOnClickListener {
                onAnimationClick(holder, this, referral, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ReferralRewardsCard1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ReferralRewardsCard1Binding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(items: FIRewardReferee) {
            // Expiry views are hidden first because a recycled holder may still show them from a
            // single-coupon card. Only setUIForSingleCoupons makes them visible again.
            MFUtils.viewGone(listOf(binding.tvExpiryDateText, binding.tvExpiryDateValue))
            setAmount(items.amount)
            setNameOrFirstInvestment(items)
            setReferredDate(items.createdOn)
            setImageAndTextBasedOnStatus(items)
        }

        private fun setReferredDate(createdOn: String) {
            // The result is the R.string.on text followed directly by the createdOn date converted
            // by MFUtils; no separator is added here.
            binding.tvReferralDate.text = itemView.context.getString(R.string.on) + MFUtils.getISODateINddMMMYYYFormat(createdOn)
        }

        private fun setNameOrFirstInvestment(item: FIRewardReferee) {
            // A referee whose userId equals the rewards owner's userId is the owner's own first
            // investment and gets the fixed label on up to two lines without ellipsis. Any other
            // referee shows its name on one line, cut with an end ellipsis.
            if (item.userId == referralReward?.userId) {
                binding.tvReferralName.apply {
                    text = itemView.context.getString(R.string.my_first_investment)
                    ellipsize = null
                    maxLines = 2
                    hint = ""
                }
            } else {
                binding.tvReferralName.apply {
                    ellipsize = TextUtils.TruncateAt.END
                    visible(this)
                    maxLines = 1
                    text = item.name
                }
            }
        }

        private fun setAmount(amount: Double) {
            val rupeesSymbol = itemView.context.getString(R.string.rupee)
            // toInt truncates rather than rounds, so an amount of 149.75 shows as the rupee string
            // followed by 149.
            binding.tvAmount.text = rupeesSymbol + amount.toInt()
        }

        private fun setImageAndTextBasedOnStatus(item: FIRewardReferee) {
            // Each of the five statuses has its own branch. Every branch sets the icon and the
            // tvAmount top margin and shows or hides the status text, coupon text and animation,
            // so a recycled card does not keep these from an earlier bind. The one exception is
            // Redeemed with no coupons.
            when (item.status) {
                FIReferralStatus.Complete -> setUIForCompleteStatus()
                FIReferralStatus.InComplete -> setUIForInCompleteStatus()
                FIReferralStatus.UnLock -> setUIForUnLockStatus()
                FIReferralStatus.Redeemed -> setUIForRedeemedStatus(item)
                FIReferralStatus.Expired -> setUIForExpiredStatus(item)
            }
        }

        /**
         * Compound drawables are cleared because a recycled holder may still carry the copy icon
         * from a single-coupon card. The label is shown disabled and not clickable, in
         * fi_light_red.
         */
        private fun setUIForExpiredStatus(item: FIRewardReferee) {
            visible(binding.tvCouponCode)
            MFUtils.apply {
                setMarginTop(binding.tvAmount, itemView.resources.getDimension(R.dimen._60sdp).toInt())
                viewGone(listOf(binding.tvReferralStatus, binding.referralAnimation))
                binding.ivReferralStatus.setImageResource(R.drawable.ic_referral_expired)
                binding.tvCouponCode.apply {
                    text = itemView.context.getString(R.string.eq_expired_sip)
                    isClickable = false
                    disable()
                    setColor(R.color.fi_light_red)
                    setCompoundDrawables(null, null, null, null)
                    setOnClickListener {
                        copyExpiredCoupon(binding, this@ViewHolder, it)
                    }
                }
            }
        }

        private fun setUIForRedeemedStatus(item: FIRewardReferee) {
            // With an empty coupon list neither branch runs, so the card keeps the views left by
            // earlier steps and by any earlier bind of this holder. One coupon shows its pin; two
            // or more show a view-coupons link.
            item.coupons.let { list ->
                if (list.isNotEmpty()) {
                    when (list.size) {
                        1 -> setUIForSingleCoupons(item)
                        else -> setUIForMultipleCoupons(item)
                    }
                }
            }
        }

        private fun setUIForSingleCoupons(rewardReferee: FIRewardReferee) {
            val couponList = rewardReferee.coupons
            MFUtils.apply {
                // This is the only state that uses 50sdp and the only one that makes the expiry
                // row visible; the other states use 60sdp or 70sdp.
                setMarginTop(binding.tvAmount, itemView.resources.getDimension(R.dimen._50sdp).toInt())
                viewGone(listOf(binding.tvReferralStatus, binding.referralAnimation))
                viewVisible(
                    listOf(binding.tvExpiryDateText, binding.tvExpiryDateValue)
                )
                binding.ivReferralStatus.setImageResource(R.drawable.ic_referral_redeem)
                // Only the first coupon is read. If it or its expiresOn is null, the expiry value
                // keeps its previous text while the expiry views stay visible.
                couponList.firstOrNull()?.expiresOn?.let {
                    setExpiryDateText(it)
                }
                visible(binding.tvCouponCode)
                binding.tvCouponCode.apply {
                    // The pin becomes the view's text, which is what the copy listener below
                    // copies.
                    text = couponList.firstOrNull()?.pin
                    setCompoundDrawableEnd(R.drawable.ic_content_copy)
                    isClickable = true
                    enable()
                    setColor(R.color.dark_sub_color)
                    // Enabled, clickable, colour and alpha are all set explicitly because a
                    // recycled holder may last have been an expired card, which disables this
                    // view.
                    alpha = 1f
                    setOnClickListener {
                        copyCouponLink(this, this@ViewHolder, it)
                    }
                }
            }
        }

        private fun setUIForMultipleCoupons(fiRewardReferee: FIRewardReferee) {
            MFUtils.setMarginTop(
                binding.tvAmount, itemView.resources.getDimension(R.dimen._60sdp).toInt()
            )
            MFUtils.viewGone(listOf(binding.tvReferralStatus, binding.referralAnimation))
            binding.ivReferralStatus.setImageResource(R.drawable.ic_referral_redeem)
            binding.tvCouponCode.apply {
                visible(this)
                text = itemView.context.getString(R.string.view_coupons)
                isClickable = true
                enable()
                setColor(R.color.fi_referral_color_black)
                alpha = 1f
                binding.tvCouponCode.setFontSemiBold()
                // A tap sends this referee to the callback with didViewCouponClicked true, through
                // onViewCouponsClick.
                setOnClickListener {
                    onViewCouponsClick(this@FIReferralRewardsAdapter, fiRewardReferee, it)
                }
            }
        }

        /**
         * Among the status branches, UnLock is the only one that makes referralAnimation visible,
         * and that visibility is what lets card and animation taps reach the callback.
         */
        private fun setUIForUnLockStatus() {
            MFUtils.setMarginTop(
                binding.tvAmount, itemView.resources.getDimension(R.dimen._70sdp).toInt()
            )
            binding.ivReferralStatus.setImageResource(R.drawable.ic_referral_unlock)
            MFUtils.viewGone(listOf(binding.tvReferralStatus, binding.tvCouponCode))
            visible(binding.referralAnimation)
            setLottieAnimation()
        }

        private fun setExpiryDateText(expiresOn: String) {
            binding.tvExpiryDateValue.text = MFUtils.getFormattedDateWithYYYYFormat(expiresOn)
        }

        private fun setLottieAnimation() {
            // Only repeatCount is set here; the animation source and playback are not touched in
            // this method.
            binding.referralAnimation.repeatCount = LottieDrawable.INFINITE
        }

        /**
         * InComplete and Complete share the 70sdp margin and the same visibility choices,
         * differing only in icon and status text.
         */
        private fun setUIForInCompleteStatus() {
            MFUtils.setMarginTop(
                binding.tvAmount, itemView.resources.getDimension(R.dimen._70sdp).toInt()
            )
            binding.ivReferralStatus.setImageResource(R.drawable.ic_referral_signin)
            binding.tvReferralStatus.text =
                itemView.context.getString(R.string.application_not_summitted)
            visible(binding.tvReferralStatus)
            MFUtils.viewGone(listOf(binding.tvCouponCode, binding.referralAnimation))
        }

        private fun setUIForCompleteStatus() {
            MFUtils.setMarginTop(
                binding.tvAmount, itemView.resources.getDimension(R.dimen._70sdp).toInt()
            )
            binding.ivReferralStatus.setImageResource(R.drawable.ic_referral_acc_opened)
            binding.tvReferralStatus.text = itemView.context.getString(R.string.account_opened)
            visible(binding.tvReferralStatus)
            MFUtils.viewGone(listOf(binding.tvCouponCode, binding.referralAnimation))
        }
    }

    /**
     * Click handling lives in the companion, so each function receives as parameters the holder or
     * adapter it acts on instead of reaching an enclosing instance.
     */
    companion object {
        fun onCardClick(
            holder: FIReferralRewardsAdapter.ViewHolder,
            thisFRRA: FIReferralRewardsAdapter,
            referral: FIRewardReferee,
            it: View
        ) {
            notifyCardClick(holder, thisFRRA, referral, it)
        }

        private fun notifyCardClick(
            holder: ViewHolder,
            thisFRRA: FIReferralRewardsAdapter,
            referral: FIRewardReferee,
            it: View
        ) {
            // Clicks only count while the unlock animation is shown
            if (holder.binding.referralAnimation.isVisible()) {
                // A card tap sends the referee with both flags false.
                thisFRRA.callback.invoke(
                    FIRewardRefereeCallBack(
                        selectedItem = referral,
                        didUnLockClicked = false,
                        didViewCouponClicked = false
                    )
                )
            }
        }

        fun onAnimationClick(
            holder: FIReferralRewardsAdapter.ViewHolder,
            thisFRRA: FIReferralRewardsAdapter,
            referral: FIRewardReferee,
            it: View
        ) {
            notifyAnimationClick(holder, thisFRRA, referral, it)
        }

        private fun notifyAnimationClick(
            holder: ViewHolder,
            thisFRRA: FIReferralRewardsAdapter,
            referral: FIRewardReferee,
            it: View
        ) {
            // This uses the same visibility gate as a card tap, but the callback gets
            // didUnLockClicked true so the receiver can tell the two taps apart.
            if (holder.binding.referralAnimation.isVisible()) {
                thisFRRA.callback.invoke(
                    FIRewardRefereeCallBack(
                        selectedItem = referral,
                        didUnLockClicked = true,
                        didViewCouponClicked = false
                    )
                )
            }
        }

        fun copyCouponLink(
            textView: AppCompatTextView,
            holder: FIReferralRewardsAdapter.ViewHolder,
            view: View
        ) {
            // Copies whatever text the coupon view holds, which for a single coupon is its pin,
            // passing it with the item's context to MFUtils.copyReferralLink.
            MFUtils.copyReferralLink(textView.text.toString(), holder.itemView.context)
        }

        private fun copyExpiredLink(
            binding: ReferralRewardsCard1Binding, holder: ViewHolder, view: View
        ) {
            MFUtils.copyReferralLink(binding.tvCouponCode.text.toString(), holder.itemView.context)
        }

        private fun notifyViewCoupons(
            adapter: FIReferralRewardsAdapter, referee: FIRewardReferee, view: View
        ) {
            // There is no visibility gate here, since this listener is attached only in the
            // multiple-coupon state.
            adapter.callback.invoke(
                FIRewardRefereeCallBack(
                    selectedItem = referee, didUnLockClicked = false, didViewCouponClicked = true
                )
            )
        }

        fun copyExpiredCoupon(binding: ReferralRewardsCard1Binding, holder: ViewHolder, it: View) {
            copyExpiredLink(binding, holder, it)
        }

        fun onViewCouponsClick(thisFRRA: FIReferralRewardsAdapter, referee: FIRewardReferee, it: View) {
            notifyViewCoupons(thisFRRA, referee, it)
        }
    }
}
