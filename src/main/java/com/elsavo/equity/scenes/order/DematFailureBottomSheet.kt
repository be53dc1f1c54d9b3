package com.elsavo.equity.scenes.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.RequestRejectedDdpiBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown when the demat debit (DDPI) e-sign comes back failed: the request was rejected.
 * The OK button runs the callback given to setCallBack; the callers dismiss the sheet there.
 */
class DematFailureBottomSheet : BottomSheetDialogFragment() {

    private var _binding: RequestRejectedDdpiBinding? = null
    private val binding get() = _binding!!

    private var callBack: () -> Unit = { dismiss() }

    companion object {
        val TAG: String = DematFailureBottomSheet::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RequestRejectedDdpiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvOk.setOnClickListener { callBack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setCallBack(callBack: () -> Unit) {
        this.callBack = callBack
    }
}
