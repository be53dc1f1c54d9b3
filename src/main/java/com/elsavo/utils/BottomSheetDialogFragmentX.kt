/*
 * Builds a bottom sheet dialog whose content is a view binding made by the supplied inflate
 * function. Subclasses fill that binding in bind(), and the sheet is shown expanded when the
 * fragment starts. The binding is set in onCreateDialog and cleared in onDestroyView.
 */
package com.elsavo.utils

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.elsavo.equity.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomSheetDialogFragmentX<T : ViewBinding>(
    private val inflateMethod: (LayoutInflater) -> T
) : BottomSheetDialogFragment() {
    private var _binding: T? = null
    val binding: T
        get() {
            return _binding ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")
        }
    private var mBehavior: BottomSheetBehavior<*>? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
        /* context = */
            requireContext(),
        /* theme = */
            theme
        )
        _binding = inflateMethod(layoutInflater)
        bind()
        dialog.setContentView(binding.root)


        // This needs setContentView to have run first, because the behavior is read from the
        // container the dialog placed the root in.
        mBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        mBehavior?.let {
            Utils.bottomSheetBehaviorCallback(it)
        }

        return dialog
    }

    abstract fun bind()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // mBehavior stays null until onCreateDialog has run, so the safe call skips expanding in
        // that case.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
