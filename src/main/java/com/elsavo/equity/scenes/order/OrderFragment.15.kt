package com.elsavo.equity.scenes.order

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.di.OBInjection
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * Bottom sheet for entering an order; its arguments come from one of the newInstance factories.
 */
class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(), EditTextBackEvent.EditTextImeBackListener {

    private var orderInfo: OrderInfo? = null

    private var mBehavior: BottomSheetBehavior<*>? = null

    private var buySellOrderConfirmCallback: (() -> Unit)? = null
    private var modifyRepeatOrderBookCallback: ((String) -> Unit)? = null

    private var termType: String? = null
    lateinit var profileViewModel: ProfileViewModel

    private val marketDepthList = mutableListOf<MarketDepthReq>()

    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.profileViewModel = ViewModelProvider(
            this,
            ProfileViewModel.provideFactory(OBInjection.equityRepository, this)
        ).get(ProfileViewModel::class.java)
        arguments?.let {
            ACTION = it.getInt("action")
            // Falls back to an empty OrderInfo so orderInfo is non-null whenever arguments exist.
            orderInfo = it.getParcelable("data") ?: OrderInfo()
            // newInstance stores "quantity" only when it is non-null, and getInt returns 0 for a
            // missing key, so this is never null here.
            quantity = it.getInt("quantity")
            // Keeps the previous termType when "type" is absent, as with the two-argument factory.
            termType = it.getString("type") ?: termType
            transactionType = it.getString("transactionType", null)
        }
        marketDepthList.clear()
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.getEligibleScrips()
        }
    }

    override fun onDestroy() {
        // Clears the repository's scrip token before the base teardown runs.
        viewModel.repo.scripToken = ""
        super.onDestroy()
    }

    // Re-validate whichever field had focus when the keyboard was dismissed
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (binding.etQuantity.hasFocus()) {
            onQuantityFocusChange()
        }
        if (binding.etTrigger.hasFocus()) {
            validateTriggerPrice()
        }
        if (binding.etLimit.hasFocus()) {
            onLimitFocusChange()
        }
        if (binding.etDiscQuantity.hasFocus()) {
            onDiscQuantityFocusChange()
        }
    }

    override fun onStart() {
        super.onStart()
        // Does nothing while mBehavior is null.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setCallback(callback: () -> Unit) {
        this.buySellOrderConfirmCallback = callback
    }

    fun setOrderBookCallback(orderBookCallback: (String) -> Unit) {
        this.modifyRepeatOrderBookCallback = orderBookCallback
    }

    /**
     * Shows a limit-price error that takes the entered price and the tick size as format
     * arguments.
     */
    private fun setLimitFieldValidationText(
        @StringRes resId: Int,
        tickSize: Double,
        price: String,
    ) {
        binding.tvErrorLimit.apply {
            visible()
            // The tick size is shown with two decimals, so 0.05 displays as "0.05".
            text = getString(resId, price, String.format("%.2f", tickSize))
            // Only one of the limit and trigger errors is shown at a time.
            if (binding.tvErrorTrigger.isVisible)
                binding.tvErrorTrigger.hide()

        }
    }

    private fun setLimitFieldValidationText(
        @StringRes resId: Int,
    ) {
        binding.tvErrorLimit.apply {
            visible()
            text = getString(resId)
            if (binding.tvErrorTrigger.isVisible)
                binding.tvErrorTrigger.hide()

        }
    }

    companion object {

        val TAG: String = OrderFragment::class.java.simpleName

        /**
         * These companion fields are shared by every OrderFragment, so each onCreate overwrites
         * the values left by the previous sheet.
         */
        private var ACTION = 0
        private var transactionType: String? = null
        private var quantity: Int? = null

        var isNewOrderConfirmed = false

        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @return A new instance of fragment OrderFragment.
         */
        fun newInstance(action: Int, dataString: OrderInfo): OrderFragment {
            val orderFragment = OrderFragment()
            val args = Bundle()
            args.putInt("action", action)
            args.putParcelable("data", dataString)
            orderFragment.arguments = args
            return orderFragment
        }

        /* *
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @return A new instance of fragment OrderFragment.
         */
        fun newInstance(
            action: Int,
            dataString: OrderInfo,
            termType: String,
            transactionType: String?,
            quantity: Int?,
        ): OrderFragment {
            val orderFragment = OrderFragment()
            val args = Bundle()
            args.putInt("action", action)
            args.putParcelable("data", dataString)
            args.putString("type", termType)
            args.putString("transactionType", transactionType)
            quantity?.apply {
                args.putInt("quantity", this)
            }
            orderFragment.arguments = args
            return orderFragment
        }
    }
}
