/*
 * Shows the referral screen. On view creation it asks the view model for the lookup values under
 * one key, styles the activity toolbar and loads a banner. It then shows the returned values as
 * plain strings in a list. Taps either go to rewards or start view-model fetches whose results,
 * observed as events, open the share screen or a terms bottom sheet. A loading status drives a
 * loader and an error snack bar.
 */
package com.elsavo.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.databinding.FiReferralFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.response.FIReferralTermsAndCondition
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.referral.adapter.FIReferralAdapter
import com.elsavo.referral.bottomsheet.FIReferralTermsAndConditionBottomSheet
import com.elsavo.referral.viewmodel.FIReferralViewModel
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

internal class FIReferralFragment : MFBaseFragment() {
    private lateinit var binding: FiReferralFragmentBinding
    private var fiReferralAdapter: FIReferralAdapter? = null
    /**
     * Scoped to the fi_referral navigation graph, so fragments in that graph share one instance
     * and its fetched state while the graph is on the back stack.
     */
    val fiReferralViewModel: FIReferralViewModel by navGraphViewModels(R.id.fi_referral)
    /**
     * Tag used both to show the terms bottom sheet and to check whether it is already added.
     */
    private val tagName = ComponentDispatcher.simpleNameOf(FIReferralFragment::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindingProps = FiReferralFragmentBinding.inflate(inflater, container, false)
        // binding is assigned only here, so every later method that touches it needs onCreateView
        // to have run first.
        binding = getPersistentView(bindingProps) as FiReferralFragmentBinding
        return binding.root
    }

    private fun fetchLookUPAPI() {
        fiReferralViewModel.fetchLookup("REFERRAL_OFFER")
    }

    /**
     * Keeps only each lookup's value, in input order; an empty input list yields an empty list.
     */
    private fun getStringList(referralList: List<MFLookUpValues>): List<String> {
        val returnList = mutableListOf<String>()
        for (i in referralList) returnList.add(i.value)
        return returnList.toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup request is sent before the observers and adapter exist; the lookup observer
        // uses a safe call, so a result delivered while the adapter is still null is skipped.
        fetchLookUPAPI()
        initView()
        observeLiveData()
        initRecyclerView()
        initClickListener()
    }

    private fun initClickListener() {
        setOnClickListener()
    }

    private fun initRecyclerView() {
        fiReferralAdapter = FIReferralAdapter()
        binding.rvReferral.adapter = fiReferralAdapter
    }

    private fun initView() {
        setToolBarColor()
        loadReferralImageUrl()
    }

    private fun loadReferralImageUrl() {
        val referralImage = binding.ivReferEarn
        MFUtils.loadImageLogo(referralImage, "https://cdn.app.example/mobile/referral/referral-banner-3.png")
    }

    fun navigateToMyRewardsScreen() {
        val navDestination = FIReferralFragmentDirections.actionFIReferralFragmentToFIReferralRewardsFragment()
        findNavController().safeNavigate(navDestination)
    }

    private fun navigateToReferNow() {
        val navDestination = FIReferralFragmentDirections.actionFIReferralFragmentToFIShareReferralVPFragment()
        findNavController().safeNavigate(navDestination)
    }

    private fun observeLiveData() {
        // Only non-null content from getContentIfNotHandled reaches the adapter.
        fiReferralViewModel.lookUp.observe(viewLifecycleOwner) { it ->
            it.getContentIfNotHandled()?.let { referralList ->
                fiReferralAdapter?.setData(getStringList(referralList), false)
            }
        }
        observeReferralInvitationLink()
        observeReferralTermsAndCondition()
        observeLoader()
    }

    private fun observeLoader() {
        fiReferralViewModel.isLoading.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { loaderState ->
                when (loaderState) {
                    // Done and Error both hide the loader; Error also shows its message in a snack
                    // bar on the root layout, and any other status changes nothing.
                    FINetworkLoadingStatus.Done -> {
                        binding.ivLoader.gone()
                    }
                    FINetworkLoadingStatus.Loading -> {
                        binding.ivLoader.visible()
                    }
                    is FINetworkLoadingStatus.Error -> {
                        binding.ivLoader.gone()
                        MFUtils.showSnackBar(requireContext(), binding.clReferralView, loaderState.errorMessage)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeReferralInvitationLink() {
        fiReferralViewModel.referralInvitationLink.observe(viewLifecycleOwner) { shareIntent ->
            when {
                // The link's content is not read here; any non-null value only opens the share
                // screen.
                shareIntent.contentIfNotHandled != null -> navigateToReferNow()
            }
        }
    }

    private fun observeReferralTermsAndCondition() {
        fiReferralViewModel.referralTermsAndCondition.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showTermsAndConditionsBottomSheet(it)
            }
        }
    }

    private fun setOnClickListener() {
        binding.apply {
            tvSeeMyRewards.setOnClickListener {
                navigateToMyRewardsScreen()
            }
            tvReferNow.setOnClickListener {
                // Refer now does not navigate directly: it requests the invitation link, and
                // navigation happens when observeReferralInvitationLink sees the result.
                fiReferralViewModel.fetchInvitationLink()
            }
            tvTermsConditions.setOnClickListener {
                fiReferralViewModel.fetchReferralTermsAndConditions()
            }
        }
    }

    private fun setToolBarColor() {
        // The toolbar belongs to the activity, not this layout; if it is missing or there is no
        // activity, every styling call below is skipped by the safe calls.
        val referralToolBar = activity?.findViewById<Toolbar>(R.id.tb_referral)
        referralToolBar?.setBackgroundColor(requireContext().getColorFromAttr(R.attr.fiReferralBgColor))
        referralToolBar?.setPadding(0, 0, 0, 0) // Ignore default padding
        referralToolBar?.setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
        referralToolBar?.elevation = 0.0f
    }

    private fun showTermsAndConditionsBottomSheet(termsAndCondition: FIReferralTermsAndCondition) {
        // The tag check stops a second sheet from stacking when the terms event arrives again, for
        // example after repeated taps.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            FIReferralTermsAndConditionBottomSheet.newInstance(termsAndCondition)
                .show(childFragmentManager, tagName)
        }
    }

}
