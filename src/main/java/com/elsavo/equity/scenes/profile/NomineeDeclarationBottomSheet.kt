/*
 * Shows a bottom sheet with opt-in and opt-out buttons, reports the choice through a
 * caller-supplied callback (true for opt in, false for opt out) and then dismisses itself.
 */
package com.elsavo.equity.scenes.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.NomineeDeclarationBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeDeclarationBottomSheet : BottomSheetDialogFragment() {
    private var _binding: NomineeDeclarationBottomsheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and any access outside that window
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Must be set through setCallback before either button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callBack: (Boolean) -> Unit


    private fun onclickListener() {

        with(binding) {
            // Both handlers report the choice before calling dismiss.
            btnOptOut.setOnClickListener {
                callBack(false)
                dismiss()
            }
            btnOptIn.setOnClickListener {
                callBack(true)
                dismiss()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = NomineeDeclarationBottomsheetBinding.inflate(inflater, container, false)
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
        // Listeners are wired here because the binding exists only after onCreateView.
        onclickListener()
    }

    fun setCallback(callBack: (Boolean) -> Unit) {
        this.callBack = callBack
    }

    companion object

}
