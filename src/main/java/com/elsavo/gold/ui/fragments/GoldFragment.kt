/*
 * Hosts the gold screen. On each view creation it inflates a data-bound layout, hides the
 * transaction card, attaches the view model and observers, then requests initial data. Observers
 * open the profile or folio bottom sheets, fill the transaction card, show error snackbars and
 * refetch when the holding profile changes. The view model is scoped to the nav_gold graph, so
 * other screens in that graph share it.
 */
package com.elsavo.gold.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.fiadvisor.R
import com.elsavo.databinding.FragmentGoldBinding
import com.elsavo.gold.customviews.GoldHoldingProfileSelectionBottomSheet
import com.elsavo.gold.customviews.adapter.GoldFolioSelectionBottomSheet
import com.elsavo.gold.ui.viewmodel.GoldViewModel
import com.elsavo.gold.util.GoldUtils
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoldFragment : Hilt_GoldFragment() {

    private var _binding: FragmentGoldBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: GoldViewModel by hiltNavGraphViewModels(R.id.nav_gold)

    companion object {}

    private fun observeData() {
        viewModel.selectedData.observe(viewLifecycleOwner) { newState ->
            if (newState == true && !MFUtils.isBottomSheetAdded(parentFragmentManager, GoldHoldingProfileSelectionBottomSheet.TAG))
                showBottomSheet()
        }
        viewModel.selectedFolioData.observe(viewLifecycleOwner) { newState ->
            if (newState == true && !MFUtils.isBottomSheetAdded(parentFragmentManager, GoldFolioSelectionBottomSheet.TAG))
                showFolioBottomSheet()
        }
        viewModel.goldTransactionData.observe(viewLifecycleOwner) { list ->
            binding.cvTransactionDetails.visible()
            binding.goldTransactionDetails.setData(list)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FINetworkLoadingStatus.Error -> {
                    // The loader is hidden only on Error; other loading states fall through to the
                    // empty branch.
                    binding.ivLoader.gone()
                    // An error code of 0 shows the message carried by the error. Any other code
                    // shows the generic network error string.
                    if (state.errorCode == 0) {
                        view?.let {
                            GoldUtils.showSnackBar(
                                requireContext(), it, state.errorMessage
                            )
                        }
                    } else
                        view?.let {
                            GoldUtils.showSnackBar(
                                requireContext(), it, getString(R.string.network_error_code)
                            )
                        }
                }

                else -> {}
            }
        }
        // Any emission triggers a fetch, whatever its value.
        viewModel.updatedHoldingProfile.observe(viewLifecycleOwner) {
            viewModel.getORFetchGoldAPI()
        }
    }

    private fun setUPBindingUtil() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.goldErrorLayout.ivEmptyState.playAnimation()
        observeData()
    }

    private fun showBottomSheet() {
        val goldHoldingProfileSelectionBottomSheet =
            GoldHoldingProfileSelectionBottomSheet.newInstance()
        goldHoldingProfileSelectionBottomSheet.show(
            parentFragmentManager, GoldHoldingProfileSelectionBottomSheet.TAG
        )
    }

    private fun showFolioBottomSheet() {
        val goldFolioSelectionBottomSheet = GoldFolioSelectionBottomSheet.newInstance()
        goldFolioSelectionBottomSheet.show(
            parentFragmentManager, GoldFolioSelectionBottomSheet.TAG
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGoldBinding.inflate(inflater, container, false)
        binding.cvTransactionDetails.gone()
        setUPBindingUtil()
        // This runs on every view creation, so returning to this screen from the back stack
        // requests the data again.
        viewModel.fetchInitialAPIs()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not outlive the destroyed view.
        _binding = null
    }

    override fun onDetach() {
        // Clears data held by the graph-scoped view model before detaching.
        viewModel.clearDataStore()
        super.onDetach()
    }
}
