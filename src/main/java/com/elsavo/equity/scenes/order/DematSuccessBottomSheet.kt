package com.elsavo.equity.scenes.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.RequestReceivedDdpiBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown when the demat debit (DDPI) e-sign comes back successful: the request has been received.
 * The OK button runs the callback given to setCallBack; the callers dismiss the sheet there.
 */
class DematSuccessBottomSheet : BottomSheetDialogFragment() {

    private var _binding: RequestReceivedDdpiBinding? = null
    private val binding get() = _binding!!

    private var callBack: () -> Unit = { dismiss() }

    companion object {
        val TAG: String = DematSuccessBottomSheet::class.java.simpleName
    }

    /**
     * The signed document's id travels in the arguments, so it survives recreation.
     */
    fun newInstance(documentId: String): DematSuccessBottomSheet {
        val fragment = DematSuccessBottomSheet()
        fragment.arguments = Bundle().apply { putString("keyDocumentId", documentId) }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RequestReceivedDdpiBinding.inflate(inflater, container, false)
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
