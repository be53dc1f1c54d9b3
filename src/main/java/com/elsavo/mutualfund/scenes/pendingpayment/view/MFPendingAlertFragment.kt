/*
 * Shows the pending payment alerts for the selected holding profile, lets the user pick alerts,
 * and opens a confirmation screen carrying the picked ones. On first creation onViewCreated builds
 * the adapter and asks the view model to fetch alerts. Observers then switch between the loader,
 * the list and an empty state. The adapter calls back here to record picks in the view model and
 * to ask whether a row is picked. The footer button passes the view model's parcelable selection
 * to navigation. initViews must run before alert data arrives, since list updates go through
 * mAdapter.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentMfPendingPaymentAuthorisationBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MfPendingAlertAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.viewModel.MFPendingAlertViewModel
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.emptyStateUtil.ErrorState
import com.elsavo.mutualfund.utils.emptyStateUtil.ErrorStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.PendingPaymentEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.PendingPaymentEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.PortfolioEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.PortfolioEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.SIPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.SIPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.STPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.STPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.SWPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.SWPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.TriggerEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.TriggerEmptyStateFactory
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class MFPendingAlertFragment : MFBaseFragment(), MfPendingAlertAdapter.MFPendingAlertConfirmationListListener {
    /**
     * Stays null until initViews runs; every use goes through ?. so list updates before that are
     * silently skipped.
     */
    private var mAdapter: MfPendingAlertAdapter? = null
    private lateinit var binding: FragmentMfPendingPaymentAuthorisationBinding

    private val viewModel: MFPendingAlertViewModel by viewModels()
    private val TAG = MFPendingAlertFragment::class.java.simpleName
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentMfPendingPaymentAuthorisationBinding.inflate(inflater, container, false)
        // The cast assumes getPersistentView returns a binding of the same type as the one passed
        // in.
        binding = getPersistentView(inflated) as FragmentMfPendingPaymentAuthorisationBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Adapter creation and the fetch run only while the flag is false, but observers and the
        // click listener are registered on every call because they are bound to
        // viewLifecycleOwner.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initViews()

            val profileId = viewModel.getSelectedHoldingProfileId()
            // With no selected profile id nothing is fetched, so the observers receive no alert
            // list.
            profileId?.let { viewModel.fetchPendingAlertSchemes(it) }
        }

        observeLoader()
        observeSchemes()
        setOnClickListener()
        // The shared footer is reused with the apply button relabelled as proceed and the reset
        // button hidden.
        binding.btnFooter.apply {
            btnApplySort.text = MFUtils.capitalizeWord(getString(R.string.mf_proceed))
            btnResetSort.gone()
        }
    }

    private fun getPendingPaymentEmptyState(): ErrorState {
        val context = requireContext()
        val factory: ErrorStateFactory
        // The subject is the fixed class PendingPaymentEmptyState, so the branch taken is the one
        // that yields PendingPaymentEmptyStateFactory, built with false as its second argument.
        factory = when (PendingPaymentEmptyState::class) {
            SIPEmptyState::class -> SIPEmptyStateFactory(context, false)
            STPEmptyState::class -> STPEmptyStateFactory(context, false)
            SWPEmptyState::class -> SWPEmptyStateFactory(context, false)
            TriggerEmptyState::class -> TriggerEmptyStateFactory(context, false)
            PendingPaymentEmptyState::class -> PendingPaymentEmptyStateFactory(context, false)
            PortfolioEmptyState::class -> PortfolioEmptyStateFactory(context, false)
            else -> throw IllegalArgumentException()
        }
        return factory.makeErrorState()
    }

    private fun observeLoader() {
        // Done and Error both hide the loader image and show the content container; Error also
        // shows its message, while Loading does the reverse.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            when (it) {
                is FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                    binding.tabContainerView.visible()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.statusImage.gone()
                    binding.tabContainerView.visible()
                    showSnackBar(it.errorMessage)
                }

                is FINetworkLoadingStatus.Loading -> {
                    binding.tabContainerView.gone()
                    binding.statusImage.visible()
                }
            }
        }
    }

    private fun observeSchemes() {
        viewModel.mfPendingAlertSipScheme.observe(viewLifecycleOwner) {
            val data = it

            // A non-empty list replaces the adapter's alert and profile lists and redraws every
            // row; an empty list shows the factory's empty state, whose callback does nothing, and
            // hides the list and the proceed button.
            if (data.isNotEmpty()) {
                binding.rvPendingPaymentList.visible()
                mAdapter?.pendingAlertList = it
                mAdapter?.holdingProfileList = viewModel.getSelectedHoldingProfileList()
                mAdapter?.notifyDataSetChanged()
                binding.flEmptyState.gone()
            } else {
                val errorScreen = getPendingPaymentEmptyState()
                errorScreen.showEmptyErrorState(binding.flEmptyState) {
                }
                binding.flEmptyState.visible()
                binding.rvPendingPaymentList.gone()
                binding.btnFooter.btnApplySort.gone()
            }
        }

    }

    /**
     * The snack bar is attached to the parent fragment's view; with no parent or no view, nothing
     * is shown.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let { view ->
                MFUtils.showSnackBar(
                    requireContext(),
                    view,
                    errorMessage
                )
            }

        } catch (e: Exception) {
            // Any exception while showing the snack bar falls back to a toast, if an activity is
            // attached, and is logged as handled.
            activity?.let {
                Utils.showToast(it, errorMessage)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun addItemConfirmation(item: MFPendingAlertSipScheme) {
        // A copy is stored, so the view model's entry is a separate object from the item in the
        // adapter's list. The full redraw lets each row re-ask isAlertItemSelected, and the footer
        // is shown because at least one alert is now picked.
        viewModel.addConfirmItem(item.copy())
        mAdapter?.notifyDataSetChanged()
        binding.btnFooter.root.visible()
        binding.btnFooter.btnApplySort.visible()
    }


    fun initViews() {
        mAdapter = MfPendingAlertAdapter(ArrayList(), ArrayList(), this)
        binding.rvPendingPaymentList.adapter = mAdapter
    }

    /**
     * The adapter asks this for each row, and the answer comes from the view model's picked items,
     * matched by reference id.
     */
    override fun isAlertItemSelected(referenceId: String): Boolean {
        return viewModel.isAlertItemAdded(referenceId)
    }

    fun setOnClickListener() {
        binding.btnFooter.btnApplySort.setOnClickListener {
            // If the view model has no parcelable selection, the tap does nothing.
            viewModel.parcellableAlertConfirmItemsObject?.let { confirmItems ->
                findNavController().safeNavigate(
                    MFPendingAlertFragmentDirections.actionAlertToConfirmation(
                        confirmItems
                    )
                )
            }
        }
    }

}
