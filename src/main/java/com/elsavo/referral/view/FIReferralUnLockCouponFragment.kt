/*
 * Shows one referral reward picked earlier in the flow and unlocks its coupons. On view creation
 * it sets up the coupon list, reads the selected referee from the view model shared across the
 * fi_referral navigation graph, and fills in the name, amount and date. It then either shows the
 * coupons at once, if they were already viewed, or asks the view model to redeem. A redeem result
 * that matches the selected referee plays the unlock animation and then swaps it for the coupon
 * views. View model error messages appear as a snackbar.
 */
package com.elsavo.referral.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FiUnlockRewardFragmentBinding
import com.elsavo.mutualfund.services.model.enumeration.FIRewardReferee
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.referral.adapter.FIViewCouponAdapter
import com.elsavo.referral.viewmodel.FIReferralViewModel
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class FIReferralUnLockCouponFragment :
    FragmentX<FiUnlockRewardFragmentBinding>(FiUnlockRewardFragmentBinding::inflate) {

    /**
     * Scoped to the fi_referral graph, so rewardReferee and its flags are shared with other
     * screens in that graph.
     */
    private val fiReferralViewModel: FIReferralViewModel by navGraphViewModels(R.id.fi_referral)
    private var fiViewCouponAdapter: FIViewCouponAdapter? = null
    /**
     * Copied from the view model in getLoadData; redeem responses are matched against its userId.
     */
    private var selectedRewardReferral: FIRewardReferee? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        setOnClickListener()
        getLoadData()
        observeLiveData()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun checkViewUnLockClicked() {
        // Coupons are shown straight away only when the view model says they were already viewed.
        if (fiReferralViewModel.rewardReferee?.didViewCouponClicked == true && selectedRewardReferral != null) {
            showCouponsList(selectedRewardReferral!!, true)
        }
    }

    private fun checkWhetherAPICallNeeded() {
        // Redeems automatically only when unlock was tapped but coupons were not yet viewed; a
        // null rewardReferee fails both checks.
        if (fiReferralViewModel.rewardReferee?.didUnLockClicked == true &&
            fiReferralViewModel.rewardReferee?.didViewCouponClicked == false
        ) {
            doRedeemReferralAPICall()
        }
    }

    private fun doRedeemReferralAPICall() {
        // A null selection or null userId skips the call.
        selectedRewardReferral?.userId?.let { fiReferralViewModel.doRedeemReferralAPICall(it.toInt()) }
    }

    private fun getLoadData() {
        selectedRewardReferral = fiReferralViewModel.rewardReferee?.selectedItem
        if (selectedRewardReferral != null) {
            loadData(selectedRewardReferral!!)
        }
    }

    /**
     * Matches by userId only; no match returns null and the caller then leaves the screen
     * unchanged.
     */
    private fun getSelectedRewardReferee(referees: List<FIRewardReferee>): FIRewardReferee? =
        referees.find { it.userId == selectedRewardReferral?.userId }

    private fun initRecyclerView() {
        fiViewCouponAdapter = FIViewCouponAdapter()
        binding.rvViewRewards.adapter = fiViewCouponAdapter
    }

    private fun initSetData(selectedRewardReferee: FIRewardReferee?) {
        // Exactly one coupon is shown inline as pin and expiry with the list hidden; any other
        // non-null list shows the list and unlock card and hides the inline texts; null coupons
        // change nothing.
        if (selectedRewardReferee != null &&
            selectedRewardReferee.coupons?.size == 1
        ) {
            val coupon = selectedRewardReferee.coupons.first()
            binding.rvViewRewards.gone()
            binding.tvCouponCode.text = coupon.pin
            binding.tvExpiryDate.text =
                context?.getString(R.string.expiry_Date) + coupon.expiresOn?.let {
                    MFUtils.getISODateINddMMMYYYFormat(it)
                }
        } else if (selectedRewardReferee != null) {
            if (selectedRewardReferee.coupons != null) {
                MFUtils.viewVisible(listOf(binding.rvViewRewards, binding.cvUnlock))
                MFUtils.viewGone(listOf(binding.tvExpiryDate, binding.tvCouponCode))
                fiViewCouponAdapter?.setData(selectedRewardReferee.coupons)
            }
        }
    }

    private fun loadData(selectedRewardReferee: FIRewardReferee?) {
        binding.tvReferralName.text = selectedRewardReferee?.name
        binding.tvAmount.text =
            context?.getString(R.string.rupee) + selectedRewardReferee?.amount?.toInt()
        binding.tvReferralDate.text =
            selectedRewardReferee?.createdOn?.let { MFUtils.getISODateINddMMMYYYFormat(it) }
        // The two checks exclude each other through didViewCouponClicked, so at most one of them
        // acts.
        checkViewUnLockClicked()
        checkWhetherAPICallNeeded()
    }

    private fun observeLiveData() {
        observeReferralUnLockSuccess()
        observeSnackBar()
    }

    private fun observeReferralUnLockSuccess() {
        fiReferralViewModel.referralRewards.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { response ->
                val referee = getSelectedRewardReferee(response.referees)
                if (referee != null) {
                    showUnLockSuccessJson(referee)
                }
            }
        }
    }

    private fun observeSnackBar() {
        fiReferralViewModel.snackBarError.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { message ->
                MFUtils.showSnackBar(requireContext(), binding.clParent, message)
            }
        }
    }

    private fun setOnClickListener() {
        // Tapping the lock animation redeems only while coupons have not been viewed; a null
        // rewardReferee does nothing.
        binding.referralAnimation.setOnClickListener {
            val rewardReferee = fiReferralViewModel.rewardReferee
            if (rewardReferee?.didViewCouponClicked == false) {
                doRedeemReferralAPICall()
            }
        }
    }

    private fun showCouponsList(selectedRewardReferee: FIRewardReferee, didViewCouponClicked: Boolean) {
        // The view-coupon icon appears only on the already-viewed path, not after a fresh unlock.
        if (didViewCouponClicked) {
            binding.ivViewCoupon.visible()
        }
        binding.referralAnimation.gone()
        initSetData(selectedRewardReferee)
    }

    private fun showUnLockSuccessJson(rewards: FIRewardReferee) {
        binding.referralAnimationUnlock.visible()
        // Hides the lock animation and icon so only the unlock animation is visible while it
        // plays.
        MFUtils.viewGone(listOf(binding.referralAnimation, binding.ivViewCoupon))
        // duration is in milliseconds, so a 1500 ms animation shows the coupons after 500 ms.
        val lavUnlock = binding.referralAnimationUnlock
        lavUnlock.playAnimation()
        // Show the coupons a third of the way into the unlock animation
        Handler(Looper.getMainLooper()).postDelayed(
            { showCouponsList(rewards, false) },
            lavUnlock.duration / 3,
        )
    }
}
