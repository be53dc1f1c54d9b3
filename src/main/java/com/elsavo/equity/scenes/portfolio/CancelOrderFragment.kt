/*
 * Shows a list of transactions passed in through navigation arguments, lets the user select some,
 * and sends one cancel request per selected order through CancelOrderViewModel. onViewCreated
 * reads the argument list, stores it in the view model and builds the adapter, then registers
 * observers and the click handler. The view model's transaction list and the adapter's selected
 * list are shared state, and a successful result removes the selected rows from both. Either
 * outcome shows a bottom sheet for two seconds and then navigates up, while an error message only
 * shows a snackbar and re-enables the button.
 */
package com.elsavo.equity.scenes.portfolio

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.DialogOrderConfirmedBinding
import com.elsavo.databinding.FragmentExitPositionsBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.service.model.CancelOrderRequest
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog

class CancelOrderFragment :
    FragmentX<FragmentExitPositionsBinding>(FragmentExitPositionsBinding::inflate),
    ShowHideProgress {

    /**
     * Created on the first initAdapter call and null until then, which makes the click handler and
     * notifyItem return early.
     */
    private var mAdapter: CancelOrderAdapter? = null
    private val viewModel: CancelOrderViewModel by viewModels()
    private val args: CancelOrderFragmentArgs by navArgs()

    /**
     * Reads the parcelable list stored under "selected_transaction" in the nested Bundle argument,
     * using the typed getter from API 33 and the untyped one below it. When the list is absent,
     * neither the view model nor the adapter is set up.
     */
    private fun getBundleArgument() {
        val bundleData = args.transaction
        val selectedTransactions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundleData.getParcelableArrayList("selected_transaction", Transaction::class.java)
        } else {
            bundleData.getParcelableArrayList<Transaction>("selected_transaction")
        }
        selectedTransactions?.let { transacs ->
            viewModel.setTransaction(transacs)
            initAdapter(transacs)
        }
    }

    private fun initAdapter(portfolio: List<Transaction>) {
        with(binding.rvWatchlist) {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        // The passed list is used only when the adapter is first created; later calls just refresh
        // the existing adapter with its current data.
        if (mAdapter == null) {
            mAdapter = CancelOrderAdapter(portfolio)
        } else {
            mAdapter?.apply { notifyDataSetChanged() }
        }
        binding.rvWatchlist.adapter = mAdapter
        // With no item animator, the removals made in notifyItem apply without animation.
        binding.rvWatchlist.itemAnimator = null
    }

    private fun notifyItem() {
        val adapter = mAdapter ?: return
        // Each index is looked up after the previous removals
        for (transaction in adapter.selectedList) {
            val position = viewModel.getTransaction().indexOf(transaction)
            // The adapter is notified before the list shrinks, so the position still matches the
            // row being removed. Example: with [A, B, C] and B and C selected, B is removed at 1,
            // then C is found at 1 and removed there.
            adapter.notifyItemRemoved(position)
            viewModel.getTransaction().removeAt(position)
        }
        adapter.clearSelectedList()
        // Hands the shortened view model list back to the adapter once the selection has been
        // cleared.
        adapter.setData(viewModel.getTransaction())
    }

    private fun observeLiveData() {
        with(viewModel) {
            with(binding) {
                // A reported error re-enables the cancel button so the user can retry, and no rows
                // are removed.
                snackBarError.observe(viewLifecycleOwner) { desc ->
                    tvExitPos.enable()
                    Utils.showSnackBar(requireContext(), root, desc)
                }

                orderPlaced.observe(viewLifecycleOwner) { order ->
                    if (order == true) {
                        tvExitPos.enable()
                        notifyItem()
                        showSuccessDialog()
                    } else {
                        // The button stays disabled here, since the failure dialog leads back out
                        // of the screen.
                        showFailureDialog()
                    }
                }
            }
        }
    }

    private fun setOnClickListener() {
        binding.tvExitPos.setOnClickWithDebounce {
            val localAdapter = mAdapter ?: return@setOnClickWithDebounce
            val selectedList = localAdapter.selectedList
            // An empty selection does nothing. Otherwise the button stays disabled until the view
            // model reports a result, which blocks repeated submissions.
            if (selectedList.isNotEmpty()) {
                binding.tvExitPos.disable()
                val requests = ArrayList<CancelOrderRequest>()
                for (transaction in selectedList) {
                    requests.add(CancelOrderRequest(orderId = transaction.orderId))
                }
                viewModel.postDeleteOrder(requests)
            }
        }
    }

    private fun showFailureDialog() {
        try {
            val showSuccessFailure =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout =
                DialogOrderConfirmedBinding.inflate(showSuccessFailure)
            val showSuccessDialog = BottomSheetDialog(
                requireContext(),
                R.style.Widget_AppTheme_BottomSheet
            )
            showSuccessDialog.setContentView(layout.root)

            layout.mvSuccess.setImageResource(
                R.drawable.ic_failure_red
            )
            layout.tvSuccess.setColor(R.color.light_red_color)
            layout.tvSuccess.text = getString(R.string.eq_something_went_wrong)
            showSuccessDialog.show()

            val runnable =
                Runnable { dismissFailureAndNavigateUp(showSuccessDialog) }
            val handler = Handler(Looper.getMainLooper())

            // After 2000 ms the dialog is dismissed and the screen navigates up; any exception
            // while building the dialog is only logged.
            handler.postDelayed(runnable, 2000)
        } catch (anError: Exception) {
            EquityLogger.logHandledException(anError)
        }
    }

    fun dismissFailureAndNavigateUp(showSuccessDialog: BottomSheetDialog) {
        // The delayed runnable can run after the fragment has been detached, in which case nothing
        // is dismissed or navigated.
        if (!isAdded || activity == null) {
            return
        }
        showSuccessDialog.dismiss()
        findNavController().navigateUp()
    }

    private fun showSuccessDialog() {
        try {
            // Skips the dialog entirely if the fragment is no longer attached when the result
            // arrives.
            if (!isAdded || activity == null) {
                return
            }

            val showSuccessFailure =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout =
                DialogOrderConfirmedBinding.inflate(showSuccessFailure)
            val showSuccessDialog = BottomSheetDialog(
                requireContext(),
                R.style.Widget_AppTheme_BottomSheet
            )
            showSuccessDialog.setContentView(layout.root)

            layout.tvSuccess.text = getString(R.string.order_placed)
            showSuccessDialog.show()

            val runnable =
                Runnable { dismissSuccessAndNavigateUp(showSuccessDialog) }
            val handler = Handler(Looper.getMainLooper())

            handler.postDelayed(runnable, 2000)
        } catch (anError: Exception) {
            EquityLogger.logHandledException(anError)
        }
    }

    fun dismissSuccessAndNavigateUp(showSuccessDialog: BottomSheetDialog) {
        if (!isAdded || activity == null) {
            return
        }
        showSuccessDialog.dismiss()
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the click handler can act, and the observers use the view
        // lifecycle so they stop with the view.
        getBundleArgument()
        observeLiveData()
        setOnClickListener()
        binding.tvExitPos.text = getString(R.string.cancel_orders)
    }
}
