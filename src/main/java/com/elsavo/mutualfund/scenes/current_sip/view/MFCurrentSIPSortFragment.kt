/*
 * Shows a bottom sheet where the user picks a field and a direction for sorting current SIPs. The
 * sheet starts from the view model's current sort, fills the sort adapter with `fetchFormData()`
 * and wires the clicks. Row picks, direction toggles and reset all change the local
 * `selectedSortValue`. Only Apply sends that value to the callback given through `setCallback`,
 * then closes the sheet.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.elsavo.databinding.MfSchemeSortBinding
import com.elsavo.mutualfund.scenes.current_sip.model.MFCurrentSIPSort
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSIPViewModel
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFCurrentSIPSortFragment : BottomSheetDialogFragment(), MFSelectedItem {

    /**
     * Set through `setCallback`. While it is null, Apply only dismisses the sheet.
     */
    private var sortSelectionCallBack: ((MFCurrentSIPSort) -> Unit)? = null

    private lateinit var binding: MfSchemeSortBinding

    private val currentSIPViewModel: MFCurrentSIPViewModel by activityViewModels()

    private var sortAdapter: MFSchemeSortAdapter? = null

    /**
     * Holds the selection being edited. It is null when the view model has no value; then row
     * picks and direction toggles do nothing.
     */
    private var selectedSortValue: MFCurrentSIPSort? = null

    private val tagName = MFCurrentSIPSortFragment::class.java.simpleName

    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast depends on `BottomSheetDialogFragment` building a `BottomSheetDialog`. The
        // dialog is kept so Apply can dismiss it.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.apply {
            // The bottom sheet behaviour is applied in the show listener, so it runs each time the
            // sheet is shown, not when the dialog is built.
            setOnShowListener {
                MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MfSchemeSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // The selection must be read before `setDrawables` and before the adapter asks for
        // `selectedItem`, so the arrow and the marked row match it.
        selectedSortValue = currentSIPViewModel.selectedSortType.value
        setDrawables()
        initRecyclerView()
        updateData()
        clickListener()
    }

    private fun clickListener() {
        binding.apply {
            clHighToLow.setOnClickListener { onOrderTypeChange() }
            btnSortFooter.btnApplySort.setOnClickListener { onApplyButtonClick() }
            btnSortFooter.btnResetSort.setOnClickListener { onResetButtonClick() }
        }
    }

    private fun initRecyclerView() {
        // When a row is picked, its value replaces `sipSortOrder` in place. The cast assumes the
        // adapter passes a `NameValuePair`.
        sortAdapter = MFSchemeSortAdapter( {
            selectedSortValue?.apply {
                sipSortOrder = it as NameValuePair
            }
        }).apply {
            // Registers this fragment as `MFSelectedItem`, so the adapter can read `selectedItem`.
            setOnClickListener(this@MFCurrentSIPSortFragment)
        }
        binding.apply {
            rvSortList.adapter = sortAdapter
        }
    }

    fun onApplyButtonClick() {
        // Nothing is sent if the selection or the callback is null, but the sheet is dismissed
        // either way.
        selectedSortValue?.let { sortSelectionCallBack?.invoke(it) }
        bottomSheetDialog.dismiss()
    }

    fun onOrderTypeChange() {
        selectedSortValue?.apply {
            // Any type other than Descending becomes Descending. For example, Ascending gives
            // Descending and Descending gives Ascending.
            sipSortOrderType = if (sipSortOrderType is MFOrderType.Descending) { // Change sorting order type
                MFOrderType.Ascending
            } else {
                MFOrderType.Descending
            }
        }
        setDrawables()
    }

    fun onResetButtonClick() {
        // Assigns a new object instead of changing the old one, so the object read from the view
        // model is left as it was. Nothing is sent until Apply.
        selectedSortValue = MFCurrentSIPSort(MFOrderType.Ascending, NameValuePair("Date", "Date"))
        setAscendingDrawable()
        // Makes the rows read `selectedItem` again, which is now "Date".
        sortAdapter?.notifyDataSetChanged()
    }

    private fun setAscendingDrawable() {
        // The arrow turns to an absolute angle: 180 for Ascending, 360 for Descending. Asking for
        // the state already shown does not move it.
        binding.ivHighLow.animate().rotation(180f).start()
    }

    private fun setDescendingDrawable() {
        binding.ivHighLow.animate().rotation(360f).start()
    }

    private fun setDrawables() {
        // A null selection shows the Descending arrow.
        if (selectedSortValue?.sipSortOrderType is MFOrderType.Ascending) {
            setAscendingDrawable()
        } else {
            setDescendingDrawable()
        }
    }

    fun setCallback(callback: (MFCurrentSIPSort) -> Unit) {
        sortSelectionCallBack = callback
    }

private fun updateData() {
    sortAdapter?.updateData(currentSIPViewModel.fetchFormData())
}

    /**
     * Gives the adapter the sort field currently chosen, or null when there is no selection.
     */
    override val selectedItem: NameValuePair? get() {
        return selectedSortValue?.sipSortOrder
    }
}
