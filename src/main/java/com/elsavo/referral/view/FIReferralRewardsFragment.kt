/*
 * Shows the user's referral rewards as a list, or an empty screen with a refer-now button, using a
 * view model shared across the fi_referral navigation graph. The first time the view is created,
 * it shows a loader, asks the view model for rewards, builds the adapter and wires the button.
 * Observers are attached each time the view is created. Rewards results switch between the list
 * and the empty state. An invitation-link result opens the share screen, and an error falls back
 * to the empty state with a snackbar.
 */
package com.elsavo.referral.view

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.databinding.FiReferralRewardsFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.referral.adapter.FIReferralRewardsAdapter
import com.elsavo.referral.viewmodel.FIReferralViewModel
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class FIReferralRewardsFragment : MFBaseFragment() {
    private lateinit var binding: FiReferralRewardsFragmentBinding
    /**
     * Scoped to the fi_referral graph's back stack entry, so the same instance and its state
     * outlive this fragment's view while the user moves to the unlock or share screens and back.
     */
    val fiReferralViewModel: FIReferralViewModel by navGraphViewModels(
        R.id.fi_referral
    )

    private var fiReferralRewardsAdapter: FIReferralRewardsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = getPersistentView(
            FiReferralRewardsFragmentBinding.inflate(
                inflater,
                container,
                false,
            )
        )
        // The cast throws if getPersistentView returns anything other than this binding type.
        this.binding = binding as FiReferralRewardsFragmentBinding
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The guard keeps fetching and one-time setup to a single run per fragment instance, so
        // returning from another screen does not refetch. Observers are attached outside the guard
        // because they are bound to viewLifecycleOwner, which is new for each created view.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            fetchReferralRewardsAPI()
            initView()
            initRecyclerView()
            initSetClickListener()
        }
        observeLiveData()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun fetchReferralRewardsAPI() {
        // The loader stays up and the rewards card stays hidden until a rewards or error observer
        // hides the loader.
        binding.ivLoader.visible()
        binding.cvReferralRewards.gone()
        fiReferralViewModel.fetchReferralRewardsAPI()
    }

    private fun initRecyclerView() {
        fiReferralRewardsAdapter = FIReferralRewardsAdapter(requireActivity()) {
            // The tapped referee is stored in the shared view model before navigating.
            fiReferralViewModel.setSelectedRewardReferee(it);
            navigateToUnLockScreen()
        }
        binding.rvReferralRewards.adapter = fiReferralRewardsAdapter
    }

    private fun initSetClickListener() {
        binding.referralRewardsEmptyScreen.apply {
            binding.referralRewardsEmptyScreen.tvReferNow.setOnClickListener {
                fiReferralViewModel.fetchInvitationLink()
            }
        }
    }

    private fun initView() {
        setToolBarColor()
    }

    private fun navigateToReferNow() {
        findNavController().safeNavigate(
            FIReferralRewardsFragmentDirections
                .actionFIReferralRewardsFragmentToFIShareReferralVPFragment()
        )
    }

    private fun navigateToUnLockScreen() {
        findNavController().safeNavigate(
            FIReferralRewardsFragmentDirections
                .actionFIReferralRewardsFragmentToFIReferralUnLockCouponFragment()
        )
    }

    private fun observeLiveData() {
        observeRewardsList()
        observeShareRewardsAPI()
        observeSnackBar()
    }

    private fun observeRewardsList() {
        with(fiReferralViewModel) {
            // Only non-null content from getContentIfNotHandled is rendered. An empty referee list
            // shows the empty screen rather than an empty list.
            referralRewards.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { rewards ->
                binding.ivLoader.gone()
                if (rewards.referees.isEmpty()) showEmptyScreen() else showRewardsList(rewards)
            } }

            // Same rendering as the initial load, but this path leaves the loader as it is.
            referralRewardsAfterUnLock.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { rewards ->
                if (rewards.referees.isEmpty()) showEmptyScreen() else showRewardsList(rewards)
            } }
        }
    }

    private fun observeShareRewardsAPI() {
        fiReferralViewModel.referralInvitationLink.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                navigateToReferNow()
            }
        }
    }

    private fun observeSnackBar() {
        // An error is handled like an empty result: the loader goes, the empty screen shows, and
        // the message appears in a snackbar.
        fiReferralViewModel.snackBarError.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                binding.ivLoader.gone()
                showEmptyScreen()
                MFUtils.showSnackBar(requireContext(), binding.cvReferralRewards, it)
            }
        }
    }

    private fun setTextColor(view: AppCompatTextView) {
        val colorCode1 = "#3C3D4B" //Dark
        val colorCode2 = "#00D77A" //Green
        // Builds the two-coloured "Your Rewards" heading from fixed hex colours, not theme
        // attributes.
        val textString = "<font color=$colorCode1>Your</font> <font color=$colorCode2>Rewards</font>"
        view.text = Html.fromHtml(textString, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun setToolBarColor() {
        // The toolbar belongs to the host activity. If it is not found, each safe call below is
        // skipped.
        val toolbar = activity?.findViewById<Toolbar>(R.id.tb_referral)
        toolbar?.setBackgroundColor(requireContext().getColorFromAttr(R.attr.fiReferralBgColor))
        toolbar?.setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
        toolbar?.setPadding(0, 0, 0, 0)
        toolbar?.elevation = 0f
    }

    private fun showEmptyScreen() {
        setTextColor(binding.referralRewardsEmptyScreen.tvEmptyRewards)
        // The empty and list states mirror each other: the same three views are hidden here and
        // shown in showRewardsList, and the empty container is toggled the opposite way.
        MFUtils.viewGone(
            listOf(binding.cvReferralRewards, binding.ivRewards, binding.tvRewards)
        )
        binding.clReferralEmptyScreen.visible()
    }

    private fun showRewardsList(referralRewards: FIReferralRewards) {
        setTextColor(binding.tvRewards)
        MFUtils.viewVisible(
            listOf(binding.cvReferralRewards, binding.ivRewards, binding.tvRewards),
        )
        binding.clReferralEmptyScreen.gone()
        // setData is skipped if the adapter has not been created yet.
        fiReferralRewardsAdapter?.setData(referralRewards)
    }
}
