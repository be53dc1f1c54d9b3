/*
 * Shows a bottom sheet where the user picks a sort field from a list and toggles between ascending
 * and descending order, then applies the choice to the scheme search. A fragment-scoped sort view
 * model holds the pending choice: the order-by pair and the order type. The activity-scoped search
 * view model is shared with the search screen and reloads schemes when the user taps Apply.
 * onViewCreated fetches data and sets the arrow before building the adapter, and the adapter must
 * exist before the observer pushes data into it.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.elsavo.databinding.MfSchemeSortBinding
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeSearchViewModel
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeSortViewModel
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFSchemeSortFragment : BottomSheetDialogFragment(), MFSelectedItem {
    private lateinit var binding: MfSchemeSortBinding
    /**
     * Captured in onCreateDialog; used by the show listener and by Apply to dismiss the sheet.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sortAdapter: MFSchemeSortAdapter
    private val sortViewModel by viewModels<MFSchemeSortViewModel>()
    /**
     * Scoped to the host activity, so a reload triggered here updates the search screen behind the
     * sheet.
     */
    private val schemeViewModel by activityViewModels<MFSchemeSearchViewModel>()

    private fun changeSortOrderType() {
        sortViewModel.changeOrderType()
        // Re-reads the order type after the toggle, so the arrow matches the new value.
        setDrawables()
    }

    private fun clickListener() {
        binding.clHighToLow.setOnClickListener {
            changeSortOrderType()
        }
        binding.btnSortFooter.btnApplySort.setOnClickListener {
            onApplyButtonClick()
        }
        binding.btnSortFooter.btnResetSort.setOnClickListener {
            onResetButtonClick()
        }
    }

    private fun initRecyclerView() {
        // A tapped row only updates the pending order-by; nothing reaches the search until Apply.
        sortAdapter = MFSchemeSortAdapter { itemSelect ->
            sortViewModel.selectedOrderBy = itemSelect as NameValuePair
        }.apply {
            // The adapter reads the fragment's selectedItem to know which row is current.
            setOnClickListener(this@MFSchemeSortFragment)
        }
        binding.rvSortList.adapter = sortAdapter
    }

    private fun observeFormData() {
        sortViewModel.getSortFormData().observe(viewLifecycleOwner) {
            sortAdapter.updateData(it)
        }
    }

    private fun onApplyButtonClick() {
        // Runs before loadSchemeAPI, so the reload happens only after the order type has been set.
        sortViewModel.setSortOrderType()
        schemeViewModel.loadSchemeAPI()
        bottomSheetDialog.dismiss()
    }

    private fun onResetButtonClick() {
        sortViewModel.resetSort()
        // Reset always shows the descending arrow, and the full refresh redraws rows against the
        // reset selection.
        setDescendingDrawable()
        sortAdapter.notifyDataSetChanged()
    }

    private fun setAscendingDrawable() {
        // Rotation is an absolute angle: 180 turns the arrow upside down, while 360 shows it in
        // its original orientation.
        binding.ivHighLow.animate().rotation(180F).start()
    }

    private fun setDescendingDrawable() {
        binding.ivHighLow.animate().rotation(360F).start()
    }

    private fun setDrawables() {
        // Any order type other than Ascending shows the descending arrow.
        if (sortViewModel.selectedOrderType is MFOrderType.Ascending) setAscendingDrawable() else setDescendingDrawable()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply { this@MFSchemeSortFragment.bottomSheetDialog = this }
        // The behaviour is applied on show, once the sheet's views exist.
        dialog.setOnShowListener {
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MfSchemeSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sortViewModel.fetchData()
        setDrawables()
        initRecyclerView()
        observeFormData()
        clickListener()
    }

    /**
     * Reads through to the view model, so the adapter always sees the current pending selection.
     */
    override val selectedItem: NameValuePair? get() = sortViewModel.selectedOrderBy
}
