/*
 * Shows one holding's transaction history in a bottom sheet. newInstance packs symbol, scrip code
 * and company name into the arguments, and onCreate copies them into fields. bind then fills the
 * header from those fields, requests the history for symbol and scrip code from EquityViewModel,
 * and shows either a list or an empty view. Failures reported by the view model appear as a
 * snackbar on the dialog window.
 */
package com.elsavo.equity.scenes.portfolio

import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.databinding.FragmentTransactionHistoryBinding
import com.elsavo.di.OBInjection
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.service.network.EquityViewModel
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX

class TransactionHistoryFragment : BottomSheetDialogFragmentX<FragmentTransactionHistoryBinding>(FragmentTransactionHistoryBinding::inflate) {

    private var symbol: String = ""
    private var scripCode: String = ""
    private var companyName: String = ""

    /**
     * Built on first access, which is the history request in bind. It is scoped to this fragment
     * through ViewModelProvider(this) and gets the equity repository through the factory.
     */
    private val viewModel: EquityViewModel by lazy {
        ViewModelProvider(
            this,
            EquityViewModel.provideFactory(
                OBInjection.getEquityRepository(),
                this
            )
        )[EquityViewModel::class.java]
    }


    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet_history
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments or absent keys leave the empty-string defaults in place, so the header
        // and the request then use empty values.
        arguments?.let {
            symbol = it.getString(SYMBOL)?: ""
            scripCode = it.getString(SCRIP_CODE)?: ""
            companyName = it.getString(COMPANY_NAME)?: ""
        }
    }

    override fun bind() {
        EquityAnalytics.trackScreen(requireActivity(),"Equity_transaction_history")
        // This replaces the inflated params with full-width params whose height is the screen
        // height, so the sheet's content spans the whole screen.
        binding.parentId.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { height = Utils.getScreenHeight() }

        binding.tvStockName.text = companyName
        binding.tvSymbol.text = symbol
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Each emission rebuilds the adapter. A null or empty list hides the list and shows the
        // empty view with its image and message instead.
        viewModel.getTransactionHistory(symbol, scripCode).observe(this) { res ->
            if (!res.isNullOrEmpty()) {
                binding.rvTransactionHistory.visible()
                binding.includeEmptyView.root.gone()
                binding.rvTransactionHistory.adapter = EQTransactionHistoryRvAdapter(res)
            } else {
                binding.rvTransactionHistory.gone()
                binding.includeEmptyView.root.visible()
                binding.includeEmptyView.ivErrorImage.setImageResource(R.drawable.ic_empty_transactions_history)
                binding.includeEmptyView.tvErrorTitle.text = getString(R.string.no_transaction_found)
            }
        }

        // Failures without desc are ignored. The snackbar is anchored to the dialog window's decor
        // view, so nothing is shown while the dialog or window is absent.
        viewModel.failureLiveData.observe(this) { res ->
          res.desc?.let {
              dialog?.window?.decorView?.let { decorView ->
                  Utils.showSnackBar(requireContext(), decorView, it)
              }
               }
        }
    }

    companion object {
        val TAG: String = TransactionHistoryFragment::class.java.simpleName
        private const val SYMBOL = "symbol"
        private const val SCRIP_CODE = "scripCode"
        private const val COMPANY_NAME = "companyName"

        fun newInstance(symbol: String,scripCode: String,companyName: String): TransactionHistoryFragment {
            // These keys must match those read in onCreate, or the fields stay empty.
            val args = bundleOf(SYMBOL to symbol, SCRIP_CODE to scripCode)
            args.putString(COMPANY_NAME, companyName)
            val fragment = TransactionHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
