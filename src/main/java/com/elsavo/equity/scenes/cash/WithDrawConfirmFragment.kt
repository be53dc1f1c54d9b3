/*
 * Shows a read-only confirmation of a cash withdrawal and submits it. The six navigation arguments
 * are copied into fields in onCreate. initializeView writes them into disabled views. The continue
 * button sends them through ManageCashViewModel.withdrawCash. Results come back through the
 * LiveData streams observed in initObservers, which hide the progress indicator and then either
 * navigate back or show a snackbar. The view model must be assigned before the observers and the
 * click listener are set up.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle
import android.view.View
import android.widget.Toolbar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentConfirmCashBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.visible
import com.elsavo.scenes.gone
import com.elsavo.utils.Utils.checkForRupeeSymbol

/** This fragment holds view for withdraw confirmation for withdrawing cash */

class WithDrawConfirmFragment : FragmentX<FragmentConfirmCashBinding>(
    FragmentConfirmCashBinding::inflate
), ShowHideProgress {

    private var constraintLayout: ConstraintLayout? = null
    /**
     * navArgs reads the fragment's arguments lazily, so they are first parsed when onCreate copies
     * them.
     */
    private val args: WithDrawConfirmFragmentArgs by navArgs()
    private lateinit var viewModel: ManageCashViewModel

    private var clientId: String = ""
    private var accountHolder: String = ""
    private var investor: String = ""
    private var availablecash: String = ""
    private var cash: String = ""
    private var bankName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        investor = args.investor
        clientId = args.clientId
        bankName = args.bankName
        accountHolder = args.accountholder
        availablecash = args.availablecash
        cash = args.cash
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to this fragment rather than the activity. It is assigned
        // before initObservers and the click listener because both dereference it.
        viewModel = ViewModelProvider(this)[ManageCashViewModel::class.java]
        initObservers()
        initializeView()
        binding.btnContinue.setOnClickListener {
            confirmWithDrawCash()
        }

    }

    /** This function calls api to place the cash withdrawal request **/
    private fun confirmWithDrawCash() {
        // With no connection the method returns and shows no message. Otherwise the progress
        // indicator appears and stays until an observer in initObservers hides it.
        if (Utils.isInternetConnected(requireContext())) showProgress()
        else return
        // The amount is read back from the field that initializeView filled with the formatted
        // cash argument, and it passes through checkForRupeeSymbol. If that returns null, the !!
        // below throws.
        val amount = checkForRupeeSymbol(requireContext(), binding.etAmountValue.text.toString())
        if (Utils.isInternetConnected(requireContext())) {
            // The last argument is the displayed text of tvInvestorName, which initializeView set
            // from the investor argument.
            viewModel.withdrawCash(
                clientId,
                amount!!,
                bankName,
                accountHolder,
                binding.tvInvestorName.text.toString()
            )
        }
    }

    /** This function initialize view when the fragment is loaded **/
    private fun initializeView() {
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.apply {
            title = getString(R.string.eq_withdraw_cash)
        }
        constraintLayout = binding.clChild
        binding.apply {
            tvMakeOnlinePayment.text = getString(R.string.withdraw_confirmation)
            tvMakeOnlinePayment.visible()
            tvInvestorName.apply {
                // Each detail field loses its background and is disabled, so it reads as text that
                // cannot be edited.
                background = null
                isEnabled = false
                text = investor
            }

            tvBankName.apply {
                background = null
                isEnabled = false
                text = bankName
            }
            tvAccountNumber.apply {
                background = null
                isEnabled = false
                text = accountHolder
            }

            etAmountValue.apply {
                background = null
                isEnabled = false
                isSelected = false
                // The cash argument is shown through the rupees_formatter resource.
                // confirmWithDrawCash later parses this displayed text, not the cash field.
                setText(String.format(getString(R.string.rupees_formatter), cash))
            }
            tvAvailableCashAmount.apply {
                text = String.format(
                    getString(R.string.available_cash_amount),
                    Utils.getRupeeFormattedDecimalString(requireContext(), availablecash.toDouble())
                )
            }
            tvAvailableCashAmount.visible()

            tvClientId.gone()
            tvClientIdValue.gone()
            tvPaymentReferenceId.gone()
            etPaymentReferenceValue.gone()
            tvPaymentDate.gone()
            tvPaymentDateValue.gone()
        }
    }

    /** This function initializes live data observers. **/
    private fun initObservers() {
        viewModel.mediatorInvestorLiveData.observe(viewLifecycleOwner) {
        }

        viewModel.failureLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            // Failure code 10 shows a generic fetch error and also leaves this screen. Any other
            // failure shows its description, and only when that description is non-null.
            if (it.code == 10) {
                showSnackBar(getString(R.string.error_fetching_data))
                findNavController().popBackStack()
            } else it.desc?.let { desc ->
                showSnackBar(desc)
            }
        }

        viewModel.withdrawCashLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            // Only responseStatus 1 counts as success. Any other value keeps the user on this
            // screen and shows the response description.
            if (it.data.responseStatus == 1) {
                it.apply {
                    Utils.showOrderSuccessDialog(
                        requireContext(),
                        getString(R.string.your_request_for_withdrawing_cash_has_been_placed)
                    )
                    // With inclusive false, this pops every destination above manageCashFragment
                    // and leaves manageCashFragment on top.
                    findNavController().popBackStack(R.id.manageCashFragment, false)
                }
            } else {
                showSnackBar(it.desc)
            }
        }
    }
}
