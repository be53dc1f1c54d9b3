/*
 * Bottom sheet that lets the user pick one folio and writes it back to a GoldViewModel shared
 * across the nav_gold graph. onCreateDialog makes the sheet non-draggable, onCreateView inflates
 * the binding, and onViewCreated attaches the view model, tracks the screen and then builds the
 * list. initRecyclerView checks the folio that matches the view model's current folioNumber and
 * scrolls to it. The select button passes the checked folio to the view model and closes the
 * sheet.
 */
package com.elsavo.gold.customviews.adapter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.fiadvisor.R
import com.elsavo.customviews.DividerDecoration
import com.elsavo.databinding.FolioSelectionBinding
import com.elsavo.gold.ui.viewmodel.GoldViewModel
import com.elsavo.gold.util.GoldUtils
import com.elsavo.mutualfund.utils.MFAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Use the [GoldFolioSelectionBottomSheet.newInstance] factory method to
 * create an instance of this fragment.
 */
class GoldFolioSelectionBottomSheet : BottomSheetDialogFragment() {
    private lateinit var mAdapter: GoldFolioSelectionAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var _binding: FolioSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the nav_gold navigation graph, so this sheet sees the same GoldViewModel instance
     * as other destinations in that graph.
     */
    private val viewModel: GoldViewModel by hiltNavGraphViewModels(R.id.nav_gold)

    companion object {
        val TAG: String = GoldFolioSelectionBottomSheet::class.java.simpleName

        fun newInstance() = GoldFolioSelectionBottomSheet()
    }

    private fun initRecyclerView() {
        mAdapter = GoldFolioSelectionAdapter(viewModel)
        binding.rvFolio.apply {
            adapter = mAdapter
            addItemDecoration(
                DividerDecoration(
                    activity, R.drawable.divider_grey
                )
            )

        }
        // Finds the folio the view model already holds so the sheet opens with it checked; when
        // nothing matches, the adapter keeps its default index 0.
        val list = viewModel.folioData.value as ArrayList<String>
        val s = list.find { folio: String ->
            folio == (viewModel.folioNumber.value)
        }
        if (s != null) {
            val indexOf = list.indexOf(s)
            mAdapter.selected = indexOf

            // Scrolls only when the adapter already holds a row at that index, e.g. index 3 needs
            // a dataList size of at least 4.
            if (indexOf > -1) {
                if (mAdapter.dataList.size > indexOf)
                    binding.rvFolio.scrollToPosition(indexOf)
            }

        }



        binding.btnSelect.setOnClickListener {
            // Uses whichever index is checked at tap time, preset or tapped, and hands that folio
            // to the view model before closing.
            val selectedFolio = mAdapter.getSelectedFolio(mAdapter.selected)
            viewModel.setSelectedFolio(selectedFolio)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Stops the user from dragging the sheet; it closes through the select button or normal
        // dialog dismissal.
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.setOnShowListener {
            // Deferred until the dialog is shown, so GoldUtils.setBottomSheetBehaviour runs on a
            // sheet whose views already exist.
            GoldUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FolioSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        MFAnalytics.trackScreen(requireActivity(), TAG)

        // Runs last because it reads binding.rvFolio and the view model's folio values, which need
        // the binding inflated first.
        initRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

}
