/*
 * Shows a bottom sheet where the user picks a sort field and direction for recent transactions,
 * then hands the choice back through a callback. newInstance packs the starting sort and an
 * entry-point flag into the arguments, and onCreate reads them back. onViewCreated then sets the
 * arrow, fills the option list and wires the buttons. One mutable sort object is shared by the
 * list adapter, which writes its sortOrder, and by the direction toggle, reset and apply. The
 * choice reaches the caller only if setCallback was called before apply.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeSortBinding
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFRecentTransactionSort
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFRecentTransactionsSortFragment : BottomSheetDialogFragment(), MFSelectedItem {

        private val TAG = MFRecentTransactionsSortFragment::class.java.simpleName

        private lateinit var bottomSheetDialog: BottomSheetDialog

        private lateinit var binding: MfSchemeSortBinding

        private var sortAdapter: MFSchemeSortAdapter? = null

        /**
         * Defaults to descending by Date; onCreate replaces it whenever arguments are present.
         */
        private var selectedSortValue: MFRecentTransactionSort? =
            MFRecentTransactionSort(MFOrderType.Descending, NameValuePair("Date", "Date"))

        private var isFromTransactionEntryPoint: Boolean = false

        private var sortSelectionCallBack: ((MFRecentTransactionSort) -> Unit)? = null

        companion object {
            fun newInstance(selectedSortOption: MFRecentTransactionSort, isFromTransaction: Boolean): MFRecentTransactionsSortFragment {
                val fragment = MFRecentTransactionsSortFragment()
                val bundle = Bundle()
                bundle.putParcelable("filter", selectedSortOption)
                bundle.putBoolean("isFromTransaction", isFromTransaction)
                fragment.arguments = bundle
                return fragment
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.let {
                try {
                    // If the "filter" key is absent this stores null, after which the toggle
                    // assigns nothing and apply skips the callback.
                    selectedSortValue = it.getParcelable("filter")
                    isFromTransactionEntryPoint = it.getBoolean("isFromTransaction")
                } catch (e: Exception) {
                    EquityLogger.logHandledException(e)
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The cast relies on the parent returning a BottomSheetDialog. The sheet behaviour is
            // applied in the show listener, so it runs once the dialog is shown rather than at
            // creation.
            bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            bottomSheetDialog.setOnShowListener {
                MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
            }
            return bottomSheetDialog
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding = MfSchemeSortBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            MFAnalytics.trackScreen(requireActivity(), TAG)

            // initRecyclerView must run before updateData, because updateData reaches the adapter
            // through a safe call and would silently leave the list empty.
            setDrawables()
            initRecyclerView()
            updateData()

            clickListener()
        }

        private fun clickListener() {
            binding.clHighToLow.setOnClickListener {
                onOrderTypeChange()
            }
            binding.btnSortFooter.btnApplySort.setOnClickListener {
                onApplyButtonClick()
            }

            binding.btnSortFooter.btnResetSort.setOnClickListener {
                onResetButtonClick()
            }
        }

        fun setCallback(callback: (selectedSort: MFRecentTransactionSort) -> Unit) {
            sortSelectionCallBack = callback
        }

        /**
         * From the transaction entry point only Date is offered; otherwise Name comes first, then
         * Date.
         */
        private fun getSortOptions(): MutableList<NameValuePair> {
            val options = mutableListOf<NameValuePair>()
            if (isFromTransactionEntryPoint) {
                options.add(NameValuePair("Date", "Date"))
            } else {
                options.add(NameValuePair("Name", "Name"))
                options.add(NameValuePair("Date", "Date"))
            }
            return options
        }

        private fun initRecyclerView() {
            // Tapping a row stores that option as the sort field on the shared object. The
            // fragment is also passed as MFSelectedItem, so the adapter can read the current field
            // back through selectedItem.
            sortAdapter = MFSchemeSortAdapter({ item ->
                selectedSortValue?.sortOrder = item as NameValuePair
            }).apply {
                setOnClickListener(this@MFRecentTransactionsSortFragment)
            }
            binding.rvSortList.adapter = sortAdapter
        }

        fun onApplyButtonClick() {
            if (sortSelectionCallBack != null && selectedSortValue != null) {
                // The callback fires only when both it and the sort are set; the dialog is
                // dismissed either way.
                sortSelectionCallBack!!(selectedSortValue!!)
            }
            bottomSheetDialog.dismiss()
        }

        /**
         * Flips the direction: Descending becomes Ascending and anything else becomes Descending,
         * then the arrow is redrawn to match.
         */
        fun onOrderTypeChange() {
            selectedSortValue?.sortOrderType =
                if (selectedSortValue?.sortOrderType is MFOrderType.Descending) MFOrderType.Ascending else MFOrderType.Descending
            setDrawables()
        }

        fun onResetButtonClick() {
            // Reset builds a new Date/descending object instead of editing the old one. It neither
            // calls back nor dismisses, and notifyDataSetChanged lets the rows re-read
            // selectedItem.
            selectedSortValue = MFRecentTransactionSort(MFOrderType.Descending, NameValuePair("Date", "Date"))
            setDescendingDrawable()
            sortAdapter?.notifyDataSetChanged()
        }

        private fun setAscendingDrawable() {
            // Rotation is absolute, so 180 turns the arrow upside down for ascending.
            binding.ivHighLow.animate().rotation(180f).start()
        }

        private fun setDescendingDrawable() {
            // 360 ends at the same angle as 0, restoring the upright arrow with a full turn of
            // animation.
            binding.ivHighLow.animate().rotation(360f).start()
        }

        private fun setDrawables() {
            if (selectedSortValue?.sortOrderType is MFOrderType.Ascending) {
                setAscendingDrawable()
            } else {
                setDescendingDrawable()
            }
            // The header text is set again on every toggle, not only when the view is created.
            binding.tvBottomSheetHeader.text = getString(R.string.mf_scheme_sort)
        }

        /**
         * Returns null when no sort object is held.
         */
        override val selectedItem: NameValuePair? get() = selectedSortValue?.sortOrder

        private fun updateData() {
            sortAdapter?.updateData(getSortOptions())
        }
}
