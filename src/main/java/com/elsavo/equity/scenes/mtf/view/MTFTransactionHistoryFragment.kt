/*
 * Shows the margin trading (MTF) transaction history for one symbol in a bottom sheet. newInstance
 * puts the symbol, exchange and company name into the arguments. onCreate copies them into
 * companion-object fields and starts observing the view model, and bind later reads those fields
 * to request the history and fill the header. A non-empty list fills the recycler view and an
 * empty one shows the empty view; either way the progress indicator shown at fetch time is hidden.
 * An error message hides the progress indicator and shows a snackbar over the dialog window.
 */
package com.elsavo.equity.scenes.mtf.view

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.FragmentTransactionHistoryBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.model.EQMTFTransactionHistory
import com.elsavo.equity.scenes.mtf.viewmodel.MTFTransactionHistoryViewModel
import com.elsavo.equity.scenes.portfolio.EQTransactionHistoryRvAdapter
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.utils.CrashlyticsUtils

class MTFTransactionHistoryFragment :
    BottomSheetDialogFragmentX<FragmentTransactionHistoryBinding>(FragmentTransactionHistoryBinding::inflate),
    ShowHideProgress {

    private val mtfViewModel: MTFTransactionHistoryViewModel by viewModels()


    /**
     * onCreate runs before bind, so the arguments are read and both observers attached before bind
     * starts the fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBundleArguments()
        observeLiveData()
    }

    override fun bind() {
        binding.apply {
            // The root is given match-parent params, then its height is overridden with the screen
            // height so the sheet spans the full screen.
            parentId.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                height = Utils.getScreenHeight()
            }
            fetchMTFTransactionHistory()
            setSymbolData()
        }
    }

    private fun fetchMTFTransactionHistory() {
        showProgress()
        // The view model is called only when both symbol and exchange are non-null.
        symbolName?.let { symbol ->
            exchange?.let { mExchange ->
                mtfViewModel.fetchMTFTransactionHistory(symbol = symbol, exchange = mExchange)
            }
        }
    }


    private fun getBundleArguments() {
        arguments?.let {
            try {
                // These keys must match the ones written in newInstance.
                symbolName = it.getString("symbol_name")
                exchange = it.getString("exchange_type")
                companyName = it.getString("companyName")
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    private fun initRecyclerView(mtfTransactionHistory: List<EQMTFTransactionHistory>) {
        binding.rvTransactionHistory.visible()
        binding.rvTransactionHistory.adapter = EQTransactionHistoryRvAdapter(mtfTransactionHistory)
    }

    private fun observeLiveData() {
        // The fragment itself is the lifecycle owner, so results are delivered only while it is at
        // least started.
        mtfViewModel.mtfHistoryLiveData.observe(this) { mtfHistory ->
            if (mtfHistory.isNotEmpty()) {
                hideProgress()
                initRecyclerView(mtfHistory)
            } else {
                hideProgress()
                showEmptyView()
            }
        }

        mtfViewModel.snackBarError.observe(this) {
            hideProgress()
            showSnackBar(it)
        }
    }

    private fun setSymbolData() {
        binding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvTitle.text = context?.getString(R.string.mtf_history)
            tvStockName.text = symbolName
            // A company name of "NA" is shown as blank text.
            tvSymbol.text = if (companyName != "NA") companyName else ""
        }
    }

    private fun showEmptyView() {
        binding.apply {
            rvTransactionHistory.gone()
            includeEmptyView.apply {
                root.visible()
                ivErrorImage.setImageResource(R.drawable.ic_empty_transactions_history)
                tvErrorTitle.text = getString(R.string.no_mtf_transaction)
                tvErrorDesc.text = getString(R.string.empty_mtf_transaction_message)
            }
        }
    }

    private fun showSnackBar(message: String) {
        // The snackbar is anchored to the dialog's decor view; if the dialog or its window is
        // null, nothing is shown.
        dialog?.window?.decorView?.let { rootView ->
            Utils.showSnackBar(
                requireContext(),
                rootView,
                message
            )
        }
    }

    companion object {
        val TAG: String = MTFTransactionHistoryFragment::class.java.simpleName
        /**
         * These fields live in the companion object, so every instance shares them and sees the
         * values from the latest getBundleArguments call.
         */
        private var symbolName: String? = null
        private var exchange: String? = null
        private var companyName: String? = null
        fun newInstance(symbolName: String, exchange: String, companyName: String) =
            MTFTransactionHistoryFragment().apply {
                arguments = bundleOf(
                    "symbol_name" to symbolName,
                    "exchange_type" to exchange
                ).apply {
                    // companyName is added with putString on the bundle built by bundleOf, under
                    // the "companyName" key read back in getBundleArguments.
                    putString("companyName", companyName)
                }
            }
    }
}
