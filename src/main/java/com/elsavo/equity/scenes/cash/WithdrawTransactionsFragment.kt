/*
 * Shows a client's withdrawal transaction history as a list and lets the user cancel a withdrawal
 * from it. On view creation the fragment gets ManageCashViewModel, registers its LiveData
 * observers and then requests the history. Results, cancel confirmations and failures all come
 * back through those observers, which toggle between the list and an empty view. A confirmed
 * cancel shows a success snackbar and fetches the history again, so the list refreshes.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentWithdrawTransactionsBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.network.request.EQWithdrawCancel
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.fiadvisor.R

class WithdrawTransactionsFragment : FragmentX<FragmentWithdrawTransactionsBinding>(FragmentWithdrawTransactionsBinding::inflate), ShowHideProgress {

    private lateinit var viewModel: ManageCashViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ManageCashViewModel::class.java]
        observeLivedata()
        getTransactionHistory()
    }

    private fun getTransactionHistory() {
        try {
            val clientId = Injection.equityRepository.getClientId()
            // When offline nothing is requested and no message is shown, so the screen keeps
            // whatever it last displayed.
            if (Utils.isInternetConnected(requireContext())) {
                showProgress()
                viewModel.getWithdrawTransactionHistory(clientId)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    private fun observeLivedata() {
        // The empty body does nothing with the values; the observation only keeps this LiveData
        // active for the view's lifecycle.
        viewModel.mediatorInvestorLiveData.observe(viewLifecycleOwner) {}
        viewModel.transactions.observe(viewLifecycleOwner) {
            hideProgress()
            it.data?.let { transactions ->
                if (transactions.transList.isEmpty()) {
                    // The empty string makes showEmptyScreen fall back to the default
                    // no-transactions text.
                    showEmptyScreen("")
                } else {
                    binding.apply {
                        rvWithdrawTransactionHistory.visible()
                        includeEmptyView.root.gone()
                        // A new layout manager and adapter are built on every emission, replacing
                        // the previous list.
                        rvWithdrawTransactionHistory.layoutManager = Utils.getLayoutManager(requireContext())
                        // Each row's cancel action passes its withdraw id to onCancel.
                        rvWithdrawTransactionHistory.adapter =
                            WithDrawTransactionsRvAdapter(transactions.transList) { onCancel(it) }
                    }
                }
            } ?: showEmptyScreen(it.details)
        }

        viewModel.cancelWithdrawLiveData.observe(viewLifecycleOwner) {
            try {
                with(Utils) { requireContext().showSuccessSnackBar(binding.clParent, it) }
                // Re-fetching shows progress again, and the transactions observer hides it when
                // the new list arrives.
                getTransactionHistory()
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }

        viewModel.failureLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            // A null desc shows no snackbar at all, while an empty desc shows the generic error
            // string.
            it.desc?.let { desc ->
                Utils.showSnackBar(
                    requireContext(),
                    binding.clParent,
                    desc.ifEmpty { getString(R.string.some_error_occur) })
            }
        }
    }


    private fun onCancel(withdrawId: String) {
        try {
            if (Utils.isInternetConnected(requireContext()))
                viewModel.cancelWithdrawRequest(EQWithdrawCancel(withdrawId))
            else
                Utils.showSnackBar(
                    requireContext(),
                    binding.clParent,
                    getString(R.string.no_internet)
                )
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * For example, "" shows no_transaction_found, while "Server busy" is shown as given.
     */
    private fun showEmptyScreen(message: String) {
        binding.apply {
            rvWithdrawTransactionHistory.gone()
            includeEmptyView.root.visible()
            includeEmptyView.ivErrorImage.setImageResource(R.drawable.ic_empty_transactions_history)
            includeEmptyView.tvErrorTitle.text =
                message.ifEmpty { getString(R.string.no_transaction_found) }
        }
    }

    companion object {
        private val TAG: String = WithdrawTransactionsFragment::class.java.simpleName
    }
}
