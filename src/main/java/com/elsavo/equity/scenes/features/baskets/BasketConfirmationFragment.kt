/*
 * Bottom sheet that shows a basket and its stocks and lets the user confirm a buy order. onCreate
 * copies the fragment arguments into objBasket, BASKET_TYPE and basketQuantity, and bind() then
 * fills the views, sets the click handlers and starts observing the view model. Confirming posts
 * the order; the success observer dismisses the sheet and shows a success dialog, and the failure
 * observer shows a snackbar. orderPlacedCallback reports the result to the caller, but only if the
 * caller has set it.
 */
package com.elsavo.equity.scenes.features.baskets

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBasketsStockListBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.Symbol
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX

class BasketConfirmationFragment :
    BottomSheetDialogFragmentX<FragmentBasketsStockListBinding>(FragmentBasketsStockListBinding::inflate),
    ShowHideProgress {

    /**
     * Set by the caller and checked with isInitialized before each use, so leaving it unset only
     * skips the report; it gets true after a successful order and false when the close icon is
     * used.
     */
    lateinit var orderPlacedCallback: ((Boolean) -> Unit)
    /**
     * Created on first access and scoped to this fragment, so the buy and symbol-info calls share
     * one instance.
     */
    private val viewModel: EquityBasketsViewModel by lazy {
        ViewModelProvider(this).get(
            EquityBasketsViewModel::class.java
        )
    }
    private var objBasket: Baskets? = null
    /**
     * Overwritten in onCreate with an empty-string default, so when the argument is missing
     * initViews takes the non-recommended branch.
     */
    private var BASKET_TYPE: String = "RECOMMENDED"
    private var basketQuantity: Int = 0

    override fun bind() {
        // -1 is MATCH_PARENT; the height is then replaced with the screen height so the sheet
        // opens at full height.
        binding.parentView.layoutParams = ConstraintLayout.LayoutParams(-1, -1).apply {
            height = Utils.getScreenHeight()
        }
        initViews()
        initListener()
        observeLiveData()
    }

    private fun initListener() {
        binding.run {
            ivBack.gone()
            ivClose.visible()
            ivClose.setOnClickListener {
                dismiss()
                if (this@BasketConfirmationFragment::orderPlacedCallback.isInitialized) {
                    orderPlacedCallback.invoke(false)
                }
            }
            // Edit only dismisses and never invokes orderPlacedCallback.
            tvEdit.setOnClickListener {
                dismiss()
            }
            tvBuyConfirm.setOnClickListener {
                // Nothing happens with no basket or no connection; no progress is shown and no
                // message appears.
                objBasket?.let { basket ->
                    if (Utils.isInternetConnected(requireContext())) {
                        showProgress()
                        viewModel.postBasketBuy(basket.id, null, basketQuantity, BASKET_TYPE)
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding.tvSymbol.text = objBasket?.name
        binding.tvSymbolValue.text = objBasket?.index
        setConstraint()
        binding.run {
            confirmationGroupIds.visible()
            viewNoOfBaskets.gone()
            tvEdit.visible()
            tvInvestorName.visible()
            tvInvestorName.text = Utils.getUserDetails()?.name
            tvBuyConfirm.text = getString(R.string.confirm_order)
            tvNoOfBasketsValue.text = objBasket?.quantity.toString()
            Utils.setDrawable(this@BasketConfirmationFragment.requireContext(), tvEdit, R.drawable.ic_edit_order)
        }
        // A recommended basket shows its index and its rupee-formatted value; any other type hides
        // the index and relabels the value row.
        if (BASKET_TYPE == "RECOMMENDED") {
            binding.tvSymbolValue.text = objBasket?.index
            objBasket?.run {
                binding.tvMinBasketValue.text = Utils.getRupeeFormattedDecimalString(requireContext(), value)
            }
        } else {
            binding.tvSymbolValue.gone()
            binding.tvMinBasket.text = getString(R.string.basket_value)
            binding.tvMinBasketValue.text = "00"
        }
        //List of stocks

        objBasket?.run {
            (stocks as ArrayList<Symbol>).run {
                // The cast throws a ClassCastException if stocks is not an ArrayList.
                binding.rvBaskets.layoutManager = Utils.getLayoutManager(requireContext())
                binding.rvBaskets.adapter = BasketStockListRvAdapter(
                    requireContext(),
                    this,
                    R.layout.item_basket_stock,
                    false,
                    BASKET_TYPE
                ) { stock, _, _ ->
                    showProgress()
                    // A stock's info is fetched only when its segment is non-null; the response
                    // hides the progress and opens in a modal bottom sheet.
                    stock.segment?.run {
                        viewModel.getSymbolInfo(stock.exchange, stock.symbol, this)
                            .observe(this@BasketConfirmationFragment) { response ->
                                hideProgress()
                                ModalBottomSheetDialog(requireContext()).showBottomSheet(12, response)
                            }
                    }
                }
            }
        }
    }

    private fun observeLiveData() {
        viewModel.apply {
            //Basket Buy response
            getPostBuyBasket().observe(this@BasketConfirmationFragment) { _ ->
                hideProgress()
                // The sheet is dismissed before the success dialog opens, and
                // orderPlacedCallback(true) runs from that dialog's action.
                dismiss()
                Utils.showOrderSuccessDialog(
                    requireContext(),
                    getString(R.string.order_success),
                ) {
                    if (this@BasketConfirmationFragment::orderPlacedCallback.isInitialized) {
                        orderPlacedCallback.invoke(true)
                    }
                }
            }
            //Failure response
            failureLiveData.observe(this@BasketConfirmationFragment) { response ->
                hideProgress()
                // The first error's desc wins when errors is non-empty, then the top-level desc.
                // With errors = [{desc = null}], the generic text stays and the top-level desc is
                // ignored.
                var errorMsg = getString(R.string.eq_something_went_wrong)
                response.run {
                    if (errors?.isNotEmpty() == true) {
                        errors?.get(0)?.desc?.run {
                            errorMsg = this
                        }
                    } else {
                        if (desc?.isNotEmpty() == true) {
                            errorMsg = desc.toString()
                        }
                    }
                    showSnackBar(errorMsg)
                }
            }
        }
    }

    private fun setConstraint() {
        binding.parentView.run {
            val set = ConstraintSet()
            set.clone(binding.parentView)
            // Ends tv_symbol at the start of tv_investor_name, which initViews makes visible, so
            // the two texts share the row.
            set.connect(R.id.tv_symbol, ConstraintSet.END, R.id.tv_investor_name, ConstraintSet.START, 0)
            set.applyTo(this)
        }
    }

    private fun showSnackBar(message: String) {
        // The snackbar is attached to the dialog window's decor view; if there is no dialog or
        // window, no message appears.
        dialog?.window?.decorView?.let { view ->
            Utils.showSnackBar(requireContext(), view, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay: a null basket, "RECOMMENDED" and 0.
        arguments?.run {
            objBasket = getParcelable("basket")
            BASKET_TYPE = getString("noOfBaskets", "")
            // getInt gives 0 when the key is missing.
            basketQuantity = getInt("BasketValue")
        }
    }

    override fun getTheme() = R.style.Widget_AppTheme_BottomSheet

    companion object {
        private val TAG: String = BasketConfirmationFragment::class.java.simpleName
    }
}
