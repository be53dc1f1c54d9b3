/*
 * A bottom-sheet confirmation for deleting a watch list. The host registers a listener with
 * setCallBack. Only the delete button reports back, always with true, before the sheet closes;
 * cancel just closes it.
 */
package com.elsavo.equity.scenes.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fiadvisor.R
import com.elsavo.databinding.DeleteWatchlistBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class DeleteWatchListItem: BottomSheetDialogFragment() {
    /**
     * Holds a binding only between onCreateView and onDestroyView; outside that window the binding
     * getter throws because of its !!.
     */
    private var _binding: DeleteWatchlistBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Stays null until setCallBack is called; a tap on delete with no callback set still dismisses
     * the sheet.
     */
    private var callBack: ((Boolean ) -> Unit) ? = null

    companion object {
        val TAG: String = DeleteWatchListItem::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DeleteWatchlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDelete.setOnClickListener {
            callBack?.invoke(true)
            // dismissAllowingStateLoss lets the sheet close even after the host's state was saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun setCallBack(callBack: (Boolean )-> Unit ) {
        this.callBack = callBack
    }
}
