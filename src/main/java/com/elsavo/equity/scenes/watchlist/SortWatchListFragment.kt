/*
 * A bottom sheet that lets the user pick one of six sort orders for the currently selected
 * watchlist. The order is kept in the activity-scoped WatchlistViewModel as a list of sort types
 * indexed by the selected watchlist. When the view is created, click listeners are wired, and the
 * stored order is read so that its label is highlighted. Each click highlights its own label,
 * resets the other five labels, writes the new sort type at the selected index, and calls
 * performSort unless the watchlist is empty. All of this uses the binding, so it must run between
 * onCreateView and onDestroyView.
 */
package com.elsavo.equity.scenes.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.databinding.LayoutSortWatchlistBinding
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.equity.scenes.common.setColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SortWatchListFragment: BottomSheetDialogFragment() {
    /**
     * activityViewModels returns the view model instance owned by the hosting activity, so a sort
     * chosen here is visible wherever that same view model is used.
     */
    private val viewModel by activityViewModels<WatchlistViewModel>()
    private var _binding: LayoutSortWatchlistBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called in onCreate and
        // not later.
        setStyle(STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutSortWatchlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view goes away, so the fragment does not hold on to
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps touch binding, which is ready by this point; listeners are wired first, then
        // the stored order is shown.
        onclickListener()
        getDefaultSortOrder()
    }

    private fun onclickListener() {
        binding.apply {
            tvNameHL.setOnClickListener {
                sortOptionAtoZSelected()
            }
            tvNameLH.setOnClickListener {
                sortOptionZtoASelected()
            }
            tvLtpHL.setOnClickListener {
                sortOptionLTPHighToLow()
            }
            tvLtpLH.setOnClickListener {
                sortOptionLTPLowToHigh()
            }
            tvChangeHL.setOnClickListener {
                sortOptionChangePercentageHighToLow()
            }
            tvChangeLH.setOnClickListener {
                sortOptionChangePercentageLowToHigh()
            }
        }
    }

    private fun getDefaultSortOrder(){
        // getOrNull means an index past the end of the list (for example, index 3 in a two-entry
        // list) highlights nothing, and every label keeps its layout look.
        viewModel.getWatchlistSortType().getOrNull(viewModel.getSelectedWatchList())?.let { currentSort ->
            binding.apply {
                // Any sort type not listed below leaves all labels as they are.
                when(currentSort){
                    WatchlistSortType.A_Z -> {
                        onFilterSelection(tvNameHL, tvNameLH, tvChangeHL, tvLtpHL, tvLtpLH, tvChangeLH)
                        // Only the two name orders also rewrite a label's text; the price and
                        // change labels keep their text.
                        reverseAppliedFilterAtoZ(tvNameHL)
                    }
                    WatchlistSortType.Z_A -> {
                        onFilterSelection(tvNameLH, tvNameHL, tvChangeHL, tvLtpHL, tvLtpLH, tvChangeLH)
                        reverseAppliedFilterAtoZ(tvNameLH)
                    }
                    WatchlistSortType.LTP_ASCENDING -> {
                        onFilterSelection(tvLtpLH, tvLtpHL, tvChangeLH, tvChangeHL, tvNameLH, tvNameHL)
                    }
                    WatchlistSortType.LTP_DESCENDING -> {
                        onFilterSelection(tvLtpHL, tvLtpLH, tvChangeLH, tvChangeHL, tvNameLH, tvNameHL)
                    }
                    WatchlistSortType.CHANGE_PERCENTAGE_ASCENDING -> {
                        onFilterSelection(tvChangeLH, tvChangeHL, tvLtpLH, tvLtpHL, tvNameLH, tvNameHL)
                    }
                    WatchlistSortType.CHANGE_PERCENTAGE_DESCENDING -> {
                        onFilterSelection(tvChangeHL, tvChangeLH, tvLtpLH, tvLtpHL, tvNameLH, tvNameHL)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun reverseAppliedFilterAtoZ(sortLabelTextView: TextView) {
        // Plain indexing is used here, but the only caller runs after getOrNull has already found
        // this index, so the element exists. For example, A_Z gives the A_to_Z string, Z_A gives
        // Z_to_A, and any other value falls back to A_to_Z.
        val sortText = when (viewModel.getWatchlistSortType()[viewModel.getSelectedWatchList()]) {
            WatchlistSortType.A_Z -> getString(R.string.A_to_Z)
            WatchlistSortType.Z_A -> getString(R.string.Z_to_A)
            else -> getString(R.string.A_to_Z)
        }

        sortLabelTextView.text = sortText
    }

    companion object {

        val TAG = "SortWatchListFragment"
    }

    private fun setBackgroundActive(view: TextView){
        view.backgroundDrawable(R.drawable.bg_rectangle_blue_filled)
        view.setColor(R.color.white)
    }

    /**
     * Inactive labels get the white background with dark gray text, the reverse of the active
     * look.
     */
    private fun setBackgroundInActive(vararg views: TextView){
        views.forEach {
            it.backgroundDrawable(R.drawable.bg_rectangle_white)
            it.setColor(R.color.dark_gray_color)
        }
    }

    /**
     * Every call in this class passes a binding TextView as selectedView, so the cast succeeds.
     */
    private fun onFilterSelection(selectedView: View, vararg views: TextView) {
        // Set selected view background to active state
        setBackgroundActive(selectedView as TextView)
        // Set other views to inactive state
        setBackgroundInActive(*views)
    }

    /**
     * Public, but it needs a live binding like the other handlers; the label is highlighted before
     * the sort type is stored.
     */
    fun sortOptionAtoZSelected(){
        viewModel.apply {
            binding.apply {
                onFilterSelection(tvNameHL, tvNameLH, tvChangeHL, tvLtpHL, tvLtpLH, tvChangeLH)
            }
            // Unlike the read in getDefaultSortOrder, this indexed write has no bounds guard. The
            // stored type is saved even when the list is empty, and only performSort is skipped.
            getWatchlistSortType()[getSelectedWatchList()] = WatchlistSortType.A_Z
            if (!isWatchListEmpty()) performSort()
        }
    }

    fun sortOptionZtoASelected(){
        viewModel.apply {
            binding.apply {
                onFilterSelection(tvNameLH, tvNameHL, tvChangeHL, tvLtpHL, tvLtpLH, tvChangeLH)
            }
            getWatchlistSortType()[getSelectedWatchList()] = WatchlistSortType.Z_A
            if (!isWatchListEmpty()) performSort()
        }
    }

    /**
     * tvLtpHL maps to LTP_DESCENDING and tvLtpLH to LTP_ASCENDING; the change labels follow the
     * same high-to-low and low-to-high mapping.
     */
    fun sortOptionLTPHighToLow(){
        viewModel.apply {
            binding.apply {
                onFilterSelection(tvLtpHL, tvNameHL, tvNameLH, tvChangeHL, tvLtpLH, tvChangeLH)
            }
            getWatchlistSortType()[getSelectedWatchList()] = WatchlistSortType.LTP_DESCENDING
            if (!isWatchListEmpty()) performSort()
        }
    }

    fun sortOptionLTPLowToHigh(){
        viewModel.apply {
            binding.apply {
                onFilterSelection(tvLtpLH, tvNameHL, tvNameLH, tvChangeHL, tvLtpHL, tvChangeLH)
            }
            getWatchlistSortType()[getSelectedWatchList()] = WatchlistSortType.LTP_ASCENDING
            if (!isWatchListEmpty()) performSort()
        }
    }

    fun sortOptionChangePercentageHighToLow(){
        viewModel.apply {
            binding.apply {
                onFilterSelection(tvChangeHL, tvNameHL, tvNameLH, tvLtpHL, tvLtpLH, tvChangeLH)
            }
            getWatchlistSortType()[getSelectedWatchList()] = WatchlistSortType.CHANGE_PERCENTAGE_DESCENDING
            if (!isWatchListEmpty()) performSort()
        }
    }

    fun sortOptionChangePercentageLowToHigh(){
        viewModel.apply {
            binding.apply {
                onFilterSelection(tvChangeLH, tvNameHL, tvNameLH, tvLtpHL, tvLtpLH, tvChangeHL)
            }
            getWatchlistSortType()[getSelectedWatchList()] = WatchlistSortType.CHANGE_PERCENTAGE_ASCENDING
            if (!isWatchListEmpty()) performSort()
        }
    }
}
