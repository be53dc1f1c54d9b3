/*
 * Bottom sheet that shows a formatted warning about a stock, with cancel and proceed buttons. The
 * stock name and message travel in the arguments bundle and are read in onViewCreated; the text is
 * then formatted and the button listeners are set. Cancel dismisses the sheet, while proceed only
 * invokes the callback with true and leaves the sheet open. The callback lives only in a field set
 * through setCallBack, so it is not restored from the arguments.
 */
package com.elsavo.equity.scenes.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fiadvisor.R
import com.elsavo.databinding.AsmgsmBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AsmGsmBottomSheet : BottomSheetDialogFragment() {
    private var _binding: AsmgsmBottomsheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; at any other time _binding is null and
     * this access throws.
     */
    private val binding get() = _binding!!
    private var message: String? = null
    private var stockName: String? = null
    private var callBack: ((isCallback: Boolean) -> Unit)? = null

    companion object {
        val TAG = AsmGsmBottomSheet::class.java.simpleName
    }

    private fun getBundleArguments() = arguments?.let { bundle ->
        stockName = bundle.getString("keyResTitle", "")
        message = bundle.getString("keyResDesc", "")
    }

    private fun onclickListener() = binding.apply {
        tvAsmgsm.text = stockName?.let { name -> message?.let { updateMessage(name, it) } }
        btnCancel.setOnClickListener { dismiss() }
        btnProceed.setOnClickListener { callBack?.invoke(true) }
    }

    /**
     * The stock fills the first format argument of the resource string, and the text fills the
     * second.
     */
    private fun updateMessage(stock: String, text: String): CharSequence =
        getString(R.string.eq_asmGsm_Message).format(stock, text)

    /**
     * Builds a separate sheet instance and stores the values under the same keys that
     * getBundleArguments reads.
     */
    fun newInstance(_stockName: String, _message: String) =
        AsmGsmBottomSheet().apply {
            arguments = Bundle().apply {
                putString("keyResTitle", _stockName)
                putString("keyResDesc", _message)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = AsmgsmBottomsheetBinding.inflate(inflater, container, false)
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
        getBundleArguments()
        onclickListener()
    }

    fun setCallBack(callBack: (Boolean) -> Unit) {
        this.callBack = callBack
    }
}
