package com.elsavo.equity.scenes.order

import android.view.View
import android.view.inputmethod.EditorInfo
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.utils.BottomSheetDialogFragmentX

class OrderFragment : BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {

    companion object {

        /**
         * Companion state is shared by every instance of this sheet, so opening a new one changes
         * ACTION for any sheet still alive.
         */
        private var ACTION = 0

        private var transactionType: String? = null
    }

    private var documentId: String? = null
    private lateinit var orderInfo: OrderInfo
    lateinit var profileViewModel: ProfileViewModel
    private var selectedMode: AppCompatRadioButton? = null
    private var orderType = ""
    private var segmentType = ""
    private var exchangeDataName: ArrayList<String>
    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    private val focusListener: View.OnFocusChangeListener

    /**
     * A result equal to the ddpi_error string signals failure. Any other documentId is kept, and
     * the profile is refetched for the selected investor, or index 0 when no profile is loaded.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            result.data?.getBundleExtra("eq")?.getString("documentId")?.let {
                if (it == getString(R.string.ddpi_error)) {
                    showDematFailureDialog()
                } else {
                    documentId = it
                    profileViewModel.fetchUserProfile(profileViewModel.userProfile?.selectedInvestorIndex ?: 0)
                }
            }
        }
    }

    private fun initUI() {
        // Delivery is the default mode before any toggle fires.
        selectedMode = getBinding().rbModeDelivery

        val type = this@OrderFragment.orderInfo.transactionType
        val topView = getBinding().topView
        topView.tvStockName.text = this@OrderFragment.orderInfo.symbol
        topView.tvCompanyName.text = this@OrderFragment.orderInfo.companyName
        topView.tvExchange.text = this@OrderFragment.orderInfo.exchange
        topView.tvExchange.setColor(Utils.getExchangeTextColor(this@OrderFragment.orderInfo.exchange))
        // The checkbox state is the buy/sell source of truth: checked means buy, and isBuyOrder
        // reads it back.
        topView.cbBuySell.isChecked = type.equals(getString(R.string.eq_buy), ignoreCase = true)
        val selectedDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.blue_rounded_corner)
        // Modify and repeat orders open on the order's own exchange
        if (ACTION == 22 || ACTION == 23) {

            // With a null segment no exchange is preselected.
            this@OrderFragment.orderInfo.segment?.let { segment ->
                if (this@OrderFragment.orderInfo.exchange.equals(getString(R.string.eq_nse), ignoreCase = true))
                    onNSEClick(selectedDrawable, segment)
                else onBSEClick(selectedDrawable, segment)
            }
        }
        topView.nse.setOnClickWithDebounce {
            // The exchange can be switched only when more than one exchange is listed and the
            // order is not a modify (22) or repeat (23). Those keep the exchange chosen in initUI.
            if (exchangeDataName.size > 1 && ACTION != 22 && ACTION != 23) {
                orderInfo.segment?.let { segment ->
                    onNSEClick(selectedDrawable, segment)
                }
            }
        }
        topView.bse.setOnClickWithDebounce {
            if (exchangeDataName.size > 1 && ACTION != 22 && ACTION != 23) {
                orderInfo.segment?.let { segment ->
                    onBSEClick(selectedDrawable, segment)
                }
            }
        }
        // Only sell orders change the background; buy keeps the layout default.
        if (type.equals(getString(R.string.eq_sell), ignoreCase = true)) {
            setSellBackground()
        }

        when (ACTION) {
            20, 21 -> disableViewsForBuySell()
            22 -> enableDisableViewForModifyOrder()
            23 -> populateValuesForRepeatOrder()
        }

        // The buy/sell toggle is locked for actions where switching the transaction type is not
        // allowed.
        if (!Utils.isTransactionTypeAllowed(requireContext(), ACTION)) {
            getBinding().topView.cbBuySell.isEnabled=false
            getBinding().topView.tvTypeSell.setColor(R.color.gray_disable_color)
        }

        getBinding().tvInvestorName.text = Utils.getUserDetails()?.name

    }

    private fun initListener() {
        // One shared listener handles every mode, order type, validity and buy/sell toggle.
        getBinding().topView.cbBuySell.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbModeDelivery.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbModeIntraday.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbModeMargin.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbOrderTypeMarket.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbOrderTypeLimit.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbOrderTypeStopLoss.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbValidityDay.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbValidityGtc.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().rbValidityAmo.setOnCheckedChangeListener(onCheckedChangeListener)
        getBinding().etQuantity.onFocusChangeListener = focusListener
        getBinding().etTrigger.onFocusChangeListener = focusListener
        getBinding().etLimit.onFocusChangeListener = focusListener
        getBinding().etDiscQuantity.onFocusChangeListener = focusListener
        getBinding().etQuantity.setOnEditTextImeBackListener(this)
        getBinding().etTrigger.setOnEditTextImeBackListener(this)
        getBinding().etLimit.setOnEditTextImeBackListener(this)
        getBinding().etDiscQuantity.setOnEditTextImeBackListener(this)
        getBinding().rlBottom.setOnClickWithDebounce {
            handleMTFMode()
        }
        getBinding().ivClose.setOnClickListener {
            // Closing restores the saved companion transactionType onto orderInfo, so a toggle
            // made in this sheet does not stick. When none was saved, orderInfo keeps its current
            // value.
            transactionType?.let { orderInfo.transactionType = it }
            dismiss()
        }

        // Returning false leaves the DONE action unconsumed, so the default IME handling still
        // runs after validation.
        getBinding().etLimit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onLimitFocusChange()
            false
        }

        getBinding().etTrigger.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) validateTriggerPrice()
            false
        }
        getBinding().etQuantity.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onQuantityFocusChange()
            false
        }
        getBinding().etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Quantity is revalidated on every edit, not only on DONE or focus loss.
            override fun afterTextChanged(s: Editable) {
                onQuantityFocusChange()
            }

        })

        getBinding().etDiscQuantity.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onDiscQuantityFocusChange()
            false
        }

        // Non-NRE investors get the add-cash shortcut, which creates a cart. NRE investors get
        // input filters instead.
        if (!viewModel.isNreInvestor())
            getBinding().brokerageView.findViewById<TextView>(R.id.tv_addCash).setOnClickListener { orderViewModel.createCart() }
        else setInputFilter()

        // orderType and segmentType start empty, and they are passed to getRequiredFund as they
        // stand after getAllComponentsState has run.
        getAllComponentsState()
        if (isBuyOrder()) {
            getRequiredFund("BUY", orderType, segmentType)
        } else {
            getRequiredFund("SELL", orderType, segmentType)
        }

    }

    private fun hideErrorViews() {
        getBinding().tvErrorLimit.hide()
        getBinding().tvErrorTrigger.hide()
        getBinding().tvBetweenErrorLimit.hide()
        getBinding().tvBetweenErrorLimitValue.hide()
    }

    private fun hideCollateralMargin() {
        getBinding().clCash.tvCollateralMargin.gone()
        getBinding().clCash.tvCollateralMarginValue.gone()
    }

    /**
     * A missing asmGsm flag counts as disabled.
     */
    private fun isAsmGsmEnabled(): Boolean = orderInfo.asmGsm ?: false

    private fun isBuyOrder(): Boolean = getBinding().topView.cbBuySell.isChecked
    /**
     * This is true only for a sell whose selected mode text matches delivery, ignoring case.
     */
    private fun isItDeliverySellTransaction(): Boolean = !isBuyOrder() && getSelectedMode().equals(getString(R.string.eq_delivery), ignoreCase = true)
    private fun isDeliveryModeType(): Boolean = getBinding().rbModeDelivery.isChecked
    private fun isIntraDayMode(): Boolean = getBinding().rbModeIntraday.isChecked

    private fun isMTFModeType(): Boolean = getBinding().rbModeMargin.isChecked

    private fun isMarketOrderType(): Boolean = getBinding().rbOrderTypeMarket.isChecked

    private fun isStopLossOrderType(): Boolean = getBinding().rbOrderTypeStopLoss.isChecked

    private fun isLimitOrderType(): Boolean = getBinding().rbOrderTypeLimit.isChecked

    private fun isMTFEnabled(): Boolean = viewModel.isMTFEnabled()

    private fun hideMarginAndMTFViews() {
        getBinding().rbModeMargin.hide()
        getBinding().mtfView.hide()
    }

    private fun hideMTFMessage() {
        getBinding().tvShowInfo.gone()
    }

}
