/*
 * Screen for requesting a cash withdrawal. onCreate reads the holder, client id and available cash
 * from navigation arguments. onViewCreated then either shows a blocking insufficient-balance
 * dialog when the cash is zero, or starts the observers and fetches the client's banks. The
 * fetched banks fill a picker, with the first one preselected. Continue checks the entered amount
 * against a minimum of 100 and the available cash, then navigates to the confirmation screen with
 * the shown bank and the amount.
 */
package com.elsavo.equity.scenes.cash

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.customviews.CustomPopupMenu
import com.elsavo.databinding.FragmentWithdrawCashBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.utils.Utils
import com.elsavo.investment.stocks.BO.EquityBankBO
import java.util.ArrayList

class WithdrawCashFragment :
    FragmentX<FragmentWithdrawCashBinding>(FragmentWithdrawCashBinding::inflate),
    ShowHideProgress {

    /**
     * Assigned only in onViewCreated, before the observers and the bank fetch that depend on it.
     */
    private lateinit var viewModel: ManageCashViewModel
    var bankNameTextView: AppCompatTextView? = null
    var accountNumberTextView: AppCompatTextView? = null
    private lateinit var popupMenu: CustomPopupMenu
    /**
     * Holds "0" until onCreate copies the navigation argument over it.
     */
    private var clientId = "0"
    private var availableCash: Double = 0.0
    private var accountHolder = ""
    /**
     * Kept in the same order as bankArray, because the picker's selected index is used to read the
     * account number from this list.
     */
    var clientBanks = java.util.ArrayList<EquityBankBO.EquityBank>()
    private val args: WithdrawCashFragmentArgs by navArgs()
    private val bankArray = java.util.ArrayList<String>()

    /**
     * Rebuilds the names in list order, so bankArray[i] always matches bankList[i], and preselects
     * the first bank. On an empty list the two text views keep whatever they showed before.
     */
    private fun getBankNames(bankList: ArrayList<EquityBankBO.EquityBank>) {
        bankArray.clear()
        bankList.forEach {
            bankArray.add(it.bankName)
        }
        if (bankArray.isNotEmpty()) {
            bankNameTextView?.setText(bankArray[0])
            accountNumberTextView?.setText(bankList[0].accountNumber)
        }
    }

    private fun initObservers() {
        // Progress stays visible until a bank list, failure or withdraw response arrives, or
        // until the bank fetch is skipped for lack of a connection.
        showProgress()
        viewModel.mediatorInvestorLiveData.observe(viewLifecycleOwner) {
        }
        viewModel.equityBankListLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            // Replacing the list before rebuilding the names keeps the picker indexes and
            // clientBanks aligned.
            clientBanks = it as ArrayList<EquityBankBO.EquityBank>
            getBankNames(clientBanks)
        }
        viewModel.failureLiveData.observe(viewLifecycleOwner) { failureResponse ->
            hideProgress()
            // Code 10 is handled as a failed load: a generic message is shown and the screen is
            // left. Any other code shows its description only when that description is non-null.
            if (failureResponse.code == 10) {
                showSnackBar(getString(R.string.error_fetching_data))
                findNavController().popBackStack()
            } else failureResponse.desc?.let { showSnackBar(it) }
        }
        viewModel.withdrawCashLiveData.observe(viewLifecycleOwner) { response ->
            hideProgress()
            // Only a status of 1 counts as success. Any other status shows the response
            // description and keeps the user on this screen.
            if (response.data.responseStatus == 1) {
                Utils.showOrderSuccessDialog(
                    requireContext(),
                    getString(R.string.your_request_for_withdrawing_cash_has_been_placed)
                )
                // Passing false returns to manageCashFragment and keeps it on the stack, removing
                // this screen and any screens above it.
                findNavController().popBackStack(R.id.manageCashFragment, false)
            } else {
                response.desc.let { showSnackBar(it) }
            }
        }
    }

    private fun initViews(view: View) {
        bankNameTextView = view.findViewById(R.id.tv_bank_name)
        accountNumberTextView = view.findViewById(R.id.tv_account_number)
        with(binding) {
            tvInvestorName.text = accountHolder
            // Fills the resource template with the available cash after rupee formatting.
            tvAvailableCashAmount.text = String.format(
                getString(R.string.available_cash_amount),
                Utils.getRupeeFormattedDecimalString(requireContext(), availableCash)
            )
        }
        with(binding.cvWithdraw) {
            show()
            val listOfContent: List<String> = listOf(
                getString(R.string.eq_withdraw_content_timing),
                getString(R.string.eq_withdraw_content_modify),
                getString(R.string.eq_withdraw_content_non_settlement)
            )
            // Inflates one row per content string with attachToRoot false, then adds each row to
            // cvWithdraw, so the rows appear in list order.
            listOfContent.forEach {
                val layout = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_withdraw, this, false)
                layout.findViewById<AppCompatTextView>(R.id.tv_withdraw_content).text = it
                addView(layout)
            }
        }
    }

    private fun showConfirmationFields() {
        // Bank name and account number are read from the text views, so whatever they display is
        // sent. If no bank was loaded, that text may be empty. The amount is sent as raw text.
        // Available cash is sent as Double.toString, so 5000 becomes "5000.0".
        findNavController().safeNavigate(
            WithdrawCashFragmentDirections.withdrawToConfirm(
                accountHolder,
                clientId,
                bankNameTextView?.text.toString(),
                accountNumberTextView?.text.toString(),
                availableCash.toString(),
                binding.etAmountValue.text.toString()
            )
        )
    }

    private fun showInsufficientAmountDialog() {
        // The dialog is skipped when the context is already finishing.
        if (!com.elsavo.utils.Utils.isFinished(requireContext())) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.insufficient_balance)
            builder.setMessage(R.string.you_do_not_have_enough_balance_to_withdraw_cash)
            // Because the dialog cannot be cancelled, OK is the only way out, and OK pops this
            // screen.
            builder.setCancelable(false)
            builder.setPositiveButton(
                R.string.ok,
            ) { _, _ ->
                findNavController().popBackStack()
            }

            val alertDialog = builder.create()
            // The colour is set on show because the dialog's button exists only once the dialog is
            // shown.
            alertDialog.setOnShowListener {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_color
                    )
                )
            }
            alertDialog.show()
        }
    }

    private fun validateAndContinueWithdraw() {
        val enteredAmount = binding.etAmountValue.text.toString()
        when {
            enteredAmount.isEmpty() -> showSnackBar(getString(R.string.error_valid_amount))
            enteredAmount.toDouble() < 100 -> showSnackBar(
                String.format(
                    getString(R.string.error_min_amount_add_cash), 100
                )
            )

            enteredAmount.toDouble() > availableCash -> showSnackBar(getString(R.string.insufficient_withdrawal_balance))
            else -> showConfirmationFields()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountHolder = args.accountholder
        // The argument arrives as a string and is parsed here.
        availableCash = args.availablecash.toDouble()
        clientId = args.clientId
    }

    override fun onDestroyView() {
        // popupMenu is never created on the zero-cash path, hence the check.
        if (this::popupMenu.isInitialized) popupMenu.dismissPopUpMenu()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ManageCashViewModel::class.java]
        initViews(view)
        // With zero cash, no observers, no bank fetch and no click handlers are set up.
        if (availableCash == 0.0) showInsufficientAmountDialog()
        else {
            initObservers()
            // Without a connection no response will arrive, so the progress shown in initObservers
            // is hidden here.
            if (Utils.isInternetConnected(requireContext())) viewModel.getEquityUserBanks(clientId)
            else hideProgress()
            popupMenu = CustomPopupMenu(requireContext())
            // The 1200 ms debounce stops repeated taps from navigating more than once.
            binding.btnContinue.setOnClickWithDebounce(1200) {
                validateAndContinueWithdraw()
            }

            bankNameTextView?.setOnClickListener {
                if (!::popupMenu.isInitialized) popupMenu = CustomPopupMenu(requireContext())
                popupMenu.setMenuList(view, bankArray,
                    { title, index ->
                        bankNameTextView?.setText(title)
                        accountNumberTextView?.setText(clientBanks[index].accountNumber)
                    }) {}

                // The picker opens only for two or more banks. With a single bank it is already
                // preselected, so a tap does nothing.
                if (clientBanks.isNotEmpty()) {
                    if (clientBanks.size != 1) bankNameTextView?.let { popupMenu.showPopUpMenu(it) }
                }
            }
        }
    }

    companion object
}
