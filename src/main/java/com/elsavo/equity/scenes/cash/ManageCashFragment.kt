/*
 * Shows the account holder and available cash received as navigation arguments and handles three
 * actions: online payment, withdrawal and transaction history. The arguments are copied into
 * fields in onCreate, before onViewCreated sets up the views, the observers and then the click
 * listeners. For online payment, the fragment asks the view model to create a cart. When a
 * non-null cart arrives through its observer, the fragment starts EQPGActivity with the cart id
 * and the stored user code, then pops this screen. View model errors appear as snackbars, and the
 * cart is cleared when the view is destroyed.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentManageCashBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.utils.Preferences

class ManageCashFragment :
    FragmentX<FragmentManageCashBinding>(FragmentManageCashBinding::inflate) {

    private val args: ManageCashFragmentArgs by navArgs()

    private var availableCash: Double = 0.0
    private var isNRI: Boolean = false
    private var accountHolder: String = ""
    private var clientId: String = ""

    private val viewModel by viewModels<ManageCashViewModel>()

    /**
     * The arguments are read once per fragment instance, so the fields hold them before any view
     * code reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountHolder = args.accountholder.toString()
        availableCash = args.availablecash.toDouble()
        clientId = args.clientId.toString()
        isNRI = args.isNRI
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initListener()
    }

    /**
     * To Initiate Views
     */
    private fun initViews() {
        binding.layoutAccountHolder.tvTitle.text = resources.getString(R.string.account_holder)
        binding.layoutAccountHolder.tvValue.text = accountHolder
        binding.layoutAvailableCash.tvTitle.text = resources.getString(R.string.avl_cash)
        binding.layoutAvailableCash.tvValue.text =
            Utils.getRupeeFormattedDecimalString(requireContext(), availableCash)
        binding.layoutAvailableCash.viewDottedLine.gone()

        // Set Toolbar Title
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = getString(R.string.choose_payment)
    }

    /**
     * To Initiate Observers
     */
    private fun initObservers() {
        // The empty body still gives this LiveData an active observer for as long as the view
        // lives.
        viewModel.mediatorInvestorLiveData.observe(viewLifecycleOwner) { }
        viewModel.cart.observe(viewLifecycleOwner) {
            // A null cart is skipped, so no payment activity is started for it.
            if(it == null) return@observe

            startActivity(EQPGActivity.getIntent(requireActivity(), it.cartId, Preferences.getInstance(requireContext()).usercode))
            // After the payment activity starts, this screen is removed from the back stack.
            findNavController().popBackStack()
        }
        viewModel.onError.observe(viewLifecycleOwner) {
            Utils.showSnackBar(requireContext(), binding.clParent, it!!)
        }
    }

    /**
     * To Initiate Listeners
     */
    private fun initListener() {
        // All three views share one listener, which decides what to do from the clicked view's id.
        binding.tvMakeOnlinePayment.setOnClickListener(clickListener)
        binding.tvWithdrawToAccount.setOnClickListener(clickListener)
        binding.tvViewTransactions.setOnClickListener(clickListener)
    }

    // On Click Handling
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tv_make_online_payment -> {
                // Add Cart for Payment
                viewModel.createCart()
            }
            R.id.tv_view_transactions -> {
                findNavController().safeNavigate(
                    ManageCashFragmentDirections.managecashToWithdrawtransactions()
                )
            }
            R.id.tv_withdraw_to_account -> {
                // A balance of 0.0 or below shows the no_balance snackbar instead of opening the
                // withdrawal screen.
                if (availableCash <= 0)
                    showSnackBar(getString(R.string.no_balance))
                else {
                    // The cash is passed as text, so 1500.0 is sent as "1500.0".
                    findNavController().safeNavigate(
                        ManageCashFragmentDirections.managecashToWithdrawcash(
                            availableCash.toString(),
                            accountHolder,clientId
                        )
                    )
                }

            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        // The view model outlives the view, and LiveData hands its latest value to new observers,
        // so the cart is cleared before the next view registers its observer.
        viewModel.clearCart()
        super.onDestroyView()
    }
}
