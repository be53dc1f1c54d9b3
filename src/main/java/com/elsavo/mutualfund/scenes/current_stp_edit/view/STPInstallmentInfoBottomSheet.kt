/*
 * Shows completed and pending STP installment values in a bottom sheet. newInstance stores both
 * strings in a new fragment's arguments Bundle. Once the view exists, onViewCreated copies them
 * into fields and then into two TextViews. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavo.databinding.StpEditInstallmentBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class STPInstallmentInfoBottomSheet : BottomSheetDialogFragment() {
    private var _binding: StpEditInstallmentBottomsheetBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView,
     * so only code that runs during the view's lifetime may use it.
     */
    private val binding: StpEditInstallmentBottomsheetBinding get() = _binding!!
    private var completedInstallment :String? = null
    private var pendingInstallments :String? = null


    private fun getBundleArguments() {
        arguments?.let {
            // A missing key, or a key holding null, yields an empty string; with no arguments at
            // all, both fields stay null.
            completedInstallment = it.getString("KEY_COMPLETED_INSTALLMENT", "")
            pendingInstallments = it.getString("KEY_PENDING_INSTALLMENT", "")
        }
    }

    private fun setTextInUI() {
        binding.tvPendingInstallmentValue.text = pendingInstallments
        binding.tvCompletedInstallmentValue.text = completedInstallment

    }

    /**
     * Returns a new fragment rather than configuring the receiver; the values travel in its
     * arguments Bundle, which the framework keeps across recreation.
     */
    fun newInstance(
        _completedInstallments: String,
        _pendingInstallments: String,
    ): STPInstallmentInfoBottomSheet {
        val args = Bundle()
        args.putString("KEY_COMPLETED_INSTALLMENT", _completedInstallments)
        args.putString("KEY_PENDING_INSTALLMENT", _pendingInstallments)
        val fragment = STPInstallmentInfoBottomSheet()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = StpEditInstallmentBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here because the view is gone while the fragment itself may live
        // on; onDestroy clears it again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before setTextInUI, or the TextViews receive the still-null
        // fields.
        getBundleArguments()
        setTextInUI()
    }

    companion object {
        val TAG: String = STPInstallmentInfoBottomSheet::class.java.simpleName

    }


}
