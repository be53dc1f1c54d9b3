/*
 * Bottom sheet that lets the user pick a gold holding profile from the list held by the shared
 * GoldViewModel. It preselects and scrolls to the profile matching updatedHoldingProfile. On
 * Select, the adapter's current pick goes to setSelectedHoldingProfile and the sheet closes.
 */
package com.elsavo.gold.customviews

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.fiadvisor.R
import com.elsavo.customviews.DividerDecoration
import com.elsavo.databinding.HoldingProfileSelectionBinding
import com.elsavo.gold.customviews.adapter.GoldHoldingProfileSelectionAdapter
import com.elsavo.gold.ui.viewmodel.GoldViewModel
import com.elsavo.gold.util.GoldUtils
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.utils.MFAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GoldHoldingProfileSelectionBottomSheet : BottomSheetDialogFragment() {
  private var _binding: HoldingProfileSelectionBinding? = null
  private lateinit var bottomSheetDialog: BottomSheetDialog
  /**
   * Non-null only between onCreateView and onDestroyView, which clears _binding.
   */
  private val binding get() = _binding!!
  private lateinit var mAdapter: GoldHoldingProfileSelectionAdapter
  /**
   * Scoped to the nav_gold graph, so this sheet shares state with the other screens in that graph.
   */
  private val viewModel: GoldViewModel by hiltNavGraphViewModels(R.id.nav_gold)

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    bottomSheetDialog.behavior.run {
      // User drags cannot collapse or dismiss the sheet.
      isDraggable = false
    }
    bottomSheetDialog.setOnShowListener {
      // Runs once the dialog is shown, when the sheet's views exist.
      GoldUtils.setBottomSheetBehaviour(bottomSheetDialog)
    }
    return bottomSheetDialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = HoldingProfileSelectionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = viewModel
    MFAnalytics.trackScreen(requireActivity(), TAG)
    initRecyclerView()

  }

  private fun initRecyclerView() {
    mAdapter = GoldHoldingProfileSelectionAdapter(
      viewModel = viewModel
    )
    binding.rvHoldingProfile.run {
      adapter = mAdapter
      addItemDecoration(DividerDecoration(activity, R.drawable.divider_grey))
    }
    // Fails if the list is null or is not an ArrayList.
    val holdingProfiles = viewModel.holdingProfiles.value as ArrayList<MFHoldingProfile>
    val selectedHoldingProfile =
      holdingProfiles.find { it.holdingProfileId == viewModel.updatedHoldingProfile.value?.holdingProfileId }

    // With ids A, B and C and an updated profile of B, index 1 becomes selected; if nothing
    // matches, the adapter's selection stays unchanged.
    if (selectedHoldingProfile != null) {
      val selectedIndex: Int = holdingProfiles.indexOf(selectedHoldingProfile)
      mAdapter.selected = selectedIndex
    }
    // Scrolls only when the selection is a valid index into the adapter's list.
    if (mAdapter.selected > -1 && mAdapter.dataList.size > mAdapter.selected) {
      binding.rvHoldingProfile.scrollToPosition(mAdapter.selected)
    }
    binding.btnSelect.setOnClickListener {
      // Read at click time, so any change the user made in the list is used.
      val selectedHoldingProfile =
        mAdapter.getSelectedHoldingProfile(mAdapter.selected)
      viewModel.setSelectedHoldingProfile(selectedHoldingProfile)
      dismiss()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is not kept alive.
    _binding = null
  }

  companion object {
    val TAG: String = GoldHoldingProfileSelectionBottomSheet::class.java.simpleName
    fun newInstance() = GoldHoldingProfileSelectionBottomSheet()
  }
}
