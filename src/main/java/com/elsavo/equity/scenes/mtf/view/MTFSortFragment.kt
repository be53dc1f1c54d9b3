/*
 * Bottom sheet that lets the user pick an MTF sort field and direction, then pushes them into the
 * activity-scoped MTFStockViewModel. bind copies the current direction and field from the view
 * model, fills an adapter with the field labels, and wires three controls. The direction toggle
 * changes only local state. Apply copies the direction and field index into the view model and
 * dismisses. Reset writes the defaults to the view model at once and keeps the sheet open.
 */
package com.elsavo.equity.scenes.mtf.view

import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.databinding.LayoutMtfSortBinding
import com.elsavo.equity.scenes.common.dialog.ChangeUserRVAdapter
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX

class MTFSortFragment : BottomSheetDialogFragmentX<LayoutMtfSortBinding>(LayoutMtfSortBinding::inflate) {

    companion object {
        val TAG: String = MTFSortFragment::class.java.simpleName
    }

    /**
     * Shared with the host activity, so the applied sort outlives this sheet.
     */
    private val viewModel: MTFStockViewModel by activityViewModels()
    private lateinit var mtfSortAdapter: ChangeUserRVAdapter
    /**
     * Local copy of the direction, which reaches the view model only on Apply or Reset.
     */
    private var isAscendOrder:Boolean = true

    /**
     * Rotates the arrow to an absolute angle: 360 looks upright for ascending, while 180 flips it
     * for descending.
     */
    private fun setAZSortOrder() {
        if (isAscendOrder)
            binding.ivAz.animate().rotation(360F).start()
        else
            binding.ivAz.animate().rotation(180F).start()
    }
    /**
     * Position 0 is the name field, so it gets the A-to-Z label, and every other position gets the
     * low-to-high label.
     */
    private fun setSortType(int: Int) {
        if(int==0){
            binding.tvAz.text=resources.getString(R.string.a_to_z)
        }
        else{
            binding.tvAz.text=resources.getString(R.string.low_high)
        }
    }

    override fun bind() {
        isAscendOrder = viewModel.isAscendOrder
        setAZSortOrder()
        binding.apply {
            tvSort.text = resources.getString(R.string.eq_sort)
            viewBuySell.tvBuy.text = resources.getString(R.string.eq_apply)
            viewBuySell.tvSell.gone()
            viewBuySell.tvCancel.visible()
            viewBuySell.tvCancel.text = resources.getString(R.string.eq_reset)


            // Label order must match the index-to-MTFSortType mapping in the Apply handler; for
            // example, position 3 becomes FI.
            val sortArray = arrayListOf(
                getString(R.string.eq_mtf_name),
                getString(R.string.eq_mtf_var),
                getString(R.string.eq_mtf_el),
                getString(R.string.eq_mtf_fi),
                getString(R.string.eq_mtf_total)
            )
            mtfSortAdapter = ChangeUserRVAdapter(
                requireContext(), sortArray, R.layout.item_mtf_sort,
            ) {
                mtfSortAdapter.selectedPosition = it
                setSortType(mtfSortAdapter.selectedPosition)
            }
            // Restores the last applied field; if none is stored, selectedPosition keeps whatever
            // the adapter set.
            viewModel._allsort.value?.let {
                mtfSortAdapter.selectedPosition = it
            }
            setSortType(mtfSortAdapter.selectedPosition)
            binding.mtfSortRecyclerview.adapter = mtfSortAdapter


            tvAz.setOnClickListener {
                isAscendOrder = !isAscendOrder
                setAZSortOrder()
            }

            viewBuySell.tvBuy.setOnClickListener {
                viewModel.isAscendOrder = isAscendOrder

                viewModel.allsort.value = mtfSortAdapter.selectedPosition

                // Indices 0 to 4 follow the label order, and anything else falls back to NAME.
                when (mtfSortAdapter.selectedPosition) {
                    0 -> {
                        viewModel.setSortOrder(MTFSortType.NAME)
                    }
                    1 -> {
                        viewModel.setSortOrder(MTFSortType.VAR)
                    }
                    2 -> {
                        viewModel.setSortOrder(MTFSortType.EL)
                    }
                    3 -> {
                        viewModel.setSortOrder(MTFSortType.FI)
                    }
                    4 -> {
                        viewModel.setSortOrder(MTFSortType.TOTAL)
                    }
                    else -> {
                        viewModel.setSortOrder(MTFSortType.NAME)
                    }
                }
                dismiss()
            }

            // Reset applies right away without dismissing, restoring ascending order and the name
            // field.
            viewBuySell.tvCancel.setOnClickListener {
                isAscendOrder = true

                viewModel.isAscendOrder = isAscendOrder
                setAZSortOrder()

                viewModel.setSortOrder(MTFSortType.NAME)
                mtfSortAdapter.selectedPosition= 0
                setSortType(0)
                viewModel.allsort.value= mtfSortAdapter.selectedPosition

                // selectedPosition was set directly, so the list is redrawn to show the new
                // selection.
                mtfSortAdapter.notifyDataSetChanged()
            }

        }

    }
}
