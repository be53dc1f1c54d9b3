/*
 * A bottom sheet that lets the user pick one watch list name and hand it back to the host.
 * onViewCreated reads the stored names from EquityPrefWrapper, builds an EditWatchListAdapter over
 * them and preselects the row given by the "action" argument. The edit button then closes the
 * sheet and passes the chosen name and its index to the callback set through setCallBack. When no
 * names are stored, the adapter is never created, so both the preselection and the callback are
 * skipped.
 */
package com.elsavo.equity.scenes.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fiadvisor.R
import com.elsavo.databinding.LayoutEditWatchlistBinding
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class EditWatchListFragment: BottomSheetDialogFragment() {
    private var _binding: LayoutEditWatchlistBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Stays uninitialized when getWatchListName returns null, which is why every later use checks
     * isInitialized first.
     */
    private lateinit var mAdapter: EditWatchListAdapter

    private var callBack: ((String, Int) -> Unit) ? = null

    companion object {
        val TAG: String = EditWatchListFragment::class.java.simpleName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutEditWatchlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = EquityPrefWrapper.getWatchListName()

        list?.let {
            // The adapter has already stored the tapped index itself before calling this lambda;
            // writing it again keeps the two in step.
            mAdapter = EditWatchListAdapter(it) { position ->
                mAdapter.selectedPosition = position
            }
            binding.rvWatchList.adapter = mAdapter
        }
        // With arguments present but no "action" key, getInt yields 0, which matches the adapter's
        // default selection.
        val action = arguments?.getInt("action")
        if (action != null && ::mAdapter.isInitialized) {
            mAdapter.selectedPosition = action
        }
        binding.btnEdit.setOnClickWithDebounce {
            // Skipping dismiss once state is saved avoids the throw a plain dismiss would cause;
            // the callback below still runs either way.
            if (!isStateSaved) {
                dismiss()
            }
            if (::mAdapter.isInitialized) {
                // The name is read as list[selectedPosition], so the "action" argument is expected
                // to lie between 0 and the list size minus one.
                callBack?.let { it(mAdapter.list[mAdapter.selectedPosition], mAdapter.selectedPosition) }
            }
        }
    }

    fun setCallBack(callBack: (String, Int) -> Unit) {
        this.callBack = callBack
    }
}
