/*
 * Bottom sheet that shows a description and a back-button title taken from its arguments, reports
 * true through callBack when the activate view is tapped, and dismisses itself when back is
 * tapped. The binding exists from onCreateView until onDestroyView or onDestroy clears it. The
 * arguments are applied in onViewCreated, while the binding is set. newInstance stores both
 * strings under fixed keys on a fresh sheet.
 */
package com.elsavo.equity.scenes.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.MtfDdpiBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MTFDDPIBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = MTFDDPIBottomSheet::class.java.simpleName
    }

    private var _binding: MtfDdpiBottomsheetBinding? = null
    /**
     * Must be assigned before activate is tapped, since invoking an unset lateinit property
     * throws.
     */
    lateinit var callBack: (isSubmit: Boolean) -> Unit
    // This property is only valid between onCreateView and onDestroyView.
    private val binding: MtfDdpiBottomsheetBinding
        get() = _binding!!

    /**
     * Does nothing when the sheet has no arguments; a missing key gives null text.
     */
    private fun getBundleArguments() {
        arguments?.run {
            val desc = getString("keyResDesc", null)
            val ctaTitle = getString("keyResTitle", null)
            binding.back.text = ctaTitle
            binding.tvDesc.text = desc
            binding.activate.setOnClickListener {
                callBack.invoke(true)
            }
            binding.back.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * @param desc - MTF/DPI Message
     * @param ctaTitle - Back Button Title
     */
    fun newInstance(
        ctaTitle: String,
        desc: String,
    ): MTFDDPIBottomSheet {
        // Called on an existing sheet, this builds a separate new instance and leaves the receiver
        // unchanged.
        val fragment = MTFDDPIBottomSheet()
        val arg = Bundle()
        arg.putString("keyResDesc", desc)
        arg.putString("keyResTitle", ctaTitle)
        fragment.arguments = arg
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.Widget_AppTheme_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MtfDdpiBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called when the Fragment is no longer needed
     */
    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment
     * This function will always be called before onDestroy()
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
    }
}
