/*
 * Shows the portfolio positions passed in through navigation arguments as a list and sends a
 * square-off order for the rows the user selects. onViewCreated must run getBundleArg before the
 * observers and click listener, because that step stores the list in the view model and builds the
 * adapter that the click handler reads from. The click posts the order through the view model,
 * which reports back through orderPlaced or snackBarError. On success the exited rows are removed
 * from the shared list, and a bottom sheet is shown for two seconds before the screen navigates
 * up.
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
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExitPositonFragment :
    FragmentX<FragmentExitPositionsBinding>(FragmentExitPositionsBinding::inflate),
    ShowHideProgress {
    private val args by navArgs<ExitPositonFragmentArgs>()
    private val viewModel: ExitPositionViewModel by viewModels()

    private var mAdapter: ExitPositionAdapter? = null

    private fun getBundleArg() {
        // The class-typed getParcelableArrayList exists only from API 33, so older devices use the
        // untyped form. If "selected_portfolio" is missing, nothing is set, mAdapter stays null
        // and the exit button does nothing.
        val array: ArrayList<Portfolio>? = if (Build.VERSION.SDK_INT >= 33) {
            args.portfolio.getParcelableArrayList("selected_portfolio", Portfolio::class.java)
        } else {
            args.portfolio.getParcelableArrayList<Portfolio>("selected_portfolio")
        }
        array?.let {
            // The same list object goes to the view model and the adapter, so notifyItem's
            // removals trim the list the adapter was built from.
            viewModel.portfolio = it
            initAdapter(it)
        }
    }

    private fun initAdapter(portfolio: List<Portfolio>) {
        binding.rvWatchlist.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // mAdapter is a fragment field and outlives the view, so a re-created view reuses it and
        // only refreshes it.
        if (mAdapter != null) {
            mAdapter?.notifyDataSetChanged()
        } else {
            mAdapter = ExitPositionAdapter(portfolio)
        }
        binding.rvWatchlist.adapter = mAdapter
        // With no item animator, removed rows vanish at once.
        binding.rvWatchlist.itemAnimator = null
    }

    // Drops the exited positions from the list and refreshes the adapter.
    private fun notifyItem() {
        mAdapter?.let {
            // Each item is looked up in the current list, so indexes already account for earlier
            // removals. With [A,B,C] and A and C selected, A is found at 0, leaving [B,C], and
            // then C is found at 1, leaving [B].
            for (item in it.getSelectedList()) {
                val index = viewModel.portfolio.indexOf(item)
                it.notifyItemRemoved(index)
                viewModel.portfolio.removeAt(index)
            }
            // Clearing the selection keeps the next click from resending positions that are
            // already exited.
            it.clearSelectedList()
            it.setData(viewModel.portfolio)
        }
    }

    private fun observeLiveData() {
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            // This re-enables the button that the click disabled, so the user can retry after an
            // error.
            binding.tvExitPos.enable()
            Utils.showSnackBar(requireContext(), binding.root, it)
        }
        viewModel.orderPlaced.observe(viewLifecycleOwner) { res ->
            if (res) {
                binding.tvExitPos.enable()
                notifyItem()
                showSuccessDialog()
            } else {
                // The button stays disabled here, and the failure dialog leaves the screen anyway.
                showFailureDialog()
            }
        }
    }

    private fun setOnClickListener() {
        binding.tvExitPos.setOnClickWithDebounce {
            // order is null when no adapter exists and may be empty when nothing is selected, and
            // in both cases no request is sent.
            val order = mAdapter?.getSelectedList()?.let { selected -> viewModel.formSquareOff(selected) }
            if (!order.isNullOrEmpty()) {
                // Disabling the button until a result arrives prevents a second submission of the
                // same order.
                binding.tvExitPos.disable()
                viewModel.postSquareOff(order)
            }
        }
    }

    private fun showFailureDialog() {
        try {
            val inflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bindingDialog = DialogOrderConfirmedBinding.inflate(inflater)
            val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.Widget_AppTheme_BottomSheet)
            bottomSheetDialog.setContentView(bindingDialog.root)
            bindingDialog.mvSuccess.setImageResource(R.drawable.ic_failure_red)
            bindingDialog.tvSuccess.setColor(R.color.light_red_color)
            bindingDialog.tvSuccess.text = getString(R.string.wrong_placing_order)
            bottomSheetDialog.show()

            Handler(Looper.getMainLooper()).postDelayed(
                {
                    bottomSheetDialog.dismiss()
                    // The fragment may have left during the two-second wait, and findNavController
                    // needs it attached.
                    if (isAdded && !isDetached) {
                        findNavController().navigateUp()
                    }
                },
                2000
            )
        } catch (e: Exception) {
            // Failures such as requireContext on a detached fragment are logged and not rethrown,
            // so no dialog appears.
            EquityLogger.logHandledException(e)
        }
    }

    private fun showSuccessDialog() {
        try {
            val inflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bindingDialog = DialogOrderConfirmedBinding.inflate(inflater)
            val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.Widget_AppTheme_BottomSheet)
            bottomSheetDialog.setContentView(bindingDialog.root)
            // Only the text is set, so the layout's default image and colour are used for success.
            bindingDialog.tvSuccess.text = getString(R.string.multiple_exit_order)
            bottomSheetDialog.show()

            Handler(Looper.getMainLooper()).postDelayed(
                {
                    bottomSheetDialog.dismiss()
                    if (isAdded && !isDetached) {
                        findNavController().navigateUp()
                    }
                },
                2000
            )
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArg()
        observeLiveData()
        setOnClickListener()
    }

}
