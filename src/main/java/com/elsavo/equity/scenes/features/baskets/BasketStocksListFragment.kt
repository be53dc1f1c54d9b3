/*
 * Shows the stocks of one basket in a bottom sheet, keeps their prices live from view model
 * subscriptions, recomputes the displayed basket value as the basket count or mode changes, and
 * places a buy order. newInstance fills the arguments, onCreate reads them, and bind (run by the
 * base class) sizes the sheet, then initViews fills headers and wires listeners, then
 * observeLiveData builds the adapter and every observer. The basket's stocks list is shared: price
 * updates mutate it in place, and both the adapter and the value calculations read it. Tapping a
 * row leads to symbol info, then market depth, then a depth dialog that later socket frames patch
 * while it is showing.
 */
package com.elsavo.equity.scenes.features.baskets

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBasketsStockListBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.Symbol
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import java.util.Locale

class BasketStocksListFragment :
    BottomSheetDialogFragmentX<FragmentBasketsStockListBinding>(
        { FragmentBasketsStockListBinding.inflate(it) }
    ),
    ShowHideProgress {

    // Scoped to this fragment, so its live data and subscriptions last only as long as this sheet.
    // Created lazily on first use by bind or a click.
    private val viewModel: EquityBasketsViewModel by lazy {
        ViewModelProvider(this).get(EquityBasketsViewModel::class.java)
    }
    // Null when the arguments lack a basket, in which case the ?.let blocks below skip their work.
    private var objBasket: Baskets? = null
    // Invoked with true after a successful order, or after an edit started from this sheet
    // completes.
    private var orderPlacedCallback: ((Boolean) -> Unit)? = null
    // Depth last delivered by the view model, kept so later socket frames can update it and push
    // it into the open dialog.
    private var symbolMarketDepthData: SymbolMarketDepth? = null
    private var basketSymbolsAdapter: BasketStockListRvAdapter? = null

    // Compared against "RECOMMENDED" and "USER_DEFINED" throughout to choose headers, value
    // formula and order mode.
    private var BASKET_TYPE = "RECOMMENDED"

    private var modalBottomSheetDialog: ModalBottomSheetDialog? = null
    // All basket names held in one string. onNewBasketClick strips the current basket's entry
    // before passing it on.
    private var basketNames  = ""

    // Symbol info of the last tapped row, handed to the depth dialog when depth data arrives.
    private var symbolInfo: SymbolInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            objBasket = arguments.getParcelable("basket")
            // The basket type is read from the "noOfBaskets" key, which is the key newInstance
            // writes it under.
            BASKET_TYPE = arguments.getString("noOfBaskets", null)
            basketNames = arguments.getString("basketNames", null)
        }
    }

    companion object {
        val TAG: String = BasketStocksListFragment::class.java.simpleName

        /**
         * Builds the sheet with its arguments under the keys that onCreate reads back.
         */
        fun newInstance(
            dataString: Baskets,
            basketType: String,
            basketNames: String
        ): BasketStocksListFragment {
            val fragment = BasketStocksListFragment()
            val bundle = Bundle()
            bundle.putParcelable("basket", dataString)
            bundle.putString("noOfBaskets", basketType)
            bundle.putString("noOfBaskets", basketType)
            bundle.putString("basketNames", basketNames)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        orderPlacedCallback = callback
    }

    override fun bind() {
        // The parent view is forced to the full screen height so the sheet opens at that height.
        binding.parentView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            this.height = Utils.getScreenHeight()
        }
        if (BASKET_TYPE == "RECOMMENDED") {
            // Runs before the adapter is built in observeLiveData, so the list first renders with
            // adjusted shares already set.
            calculateAdjustedShares()
            binding.tvOrderType.visible()
            // The delivery/margin choice is offered only when the view model reports
            // isDDDPIActive.
            if (viewModel.isDDDPIActive()) {
                binding.rgMode.visible()
            } else {
                binding.rgMode.gone()
            }
            binding.tvBuyConfirm.text = getString(R.string.confirm_order)
        }
        // initViews goes first. Its quantity listener reaches the adapter through a null-safe call
        // because the adapter is only created in observeLiveData.
        initViews()
        observeLiveData()
    }

    private fun initViews() {

        binding.tvSymbol.text = objBasket?.name
        binding.tvEdit.gone()
        objBasket?.let {
            binding.viewNoOfBaskets.setQuantity(it.quantity)
        }
        setupModeChangeListener()
        setupQuantityChangeListener()

        if (BASKET_TYPE == "USER_DEFINED") {
            binding.tvMinBasket.text = getString(R.string.basket_value)
            // Placeholder that remains until calculateCustomBasketValue finds a non-zero total,
            // because that method leaves the text alone at zero.
            binding.tvMinBasketValue.text = "00"
            objBasket?.let {
                calculateCustomBasketValue(it.stocks)
            }
        } else {
            binding.tvMinBasket.text = getString(R.string.req_fund)
            objBasket?.let {
                // For baskets that are not user-defined, the model's value is shown as the
                // required funds, with the basket index beside it.
                binding.tvMinBasketValue.text = Utils.getRupeeFormattedDecimalString(requireContext(), it.value)
                binding.tvSymbolValue.text = objBasket?.index
            }
        }
        binding.ivClose.invisible()
        binding.ivBack.visible()
        binding.ivBack.setOnClickListener {
            onBackClick()
        }

        if (BASKET_TYPE == "USER_DEFINED") {
            binding.tvEditCustomBasket.visible()
            binding.tvEditCustomBasket.setOnClickListener {
                onNewBasketClick()
            }
        }

        binding.tvBuyConfirm.setOnClickListener {
            onBuyConfirmClick()
        }
    }


    // Does nothing when there is no basket or no connection. A mode is sent only for recommended
    // baskets. The result arrives through getPostBuyBasket or failureLiveData.
    fun onBuyConfirmClick() {
        objBasket?.let {
            if (Utils.isInternetConnected(requireContext())) {
                showProgress()
                viewModel.postBasketBuy(
                    it.id,
                    if (BASKET_TYPE == "RECOMMENDED") getSelectedMode() else null, getNoOfBaskets(),
                    BASKET_TYPE
                )
            }
        }
    }

    private fun observeLiveData() {
        viewModel.getPostBuyBasket().observe(this) {
            hideProgress()
            dismiss()
            // The order callback runs only from the success dialog's action, not when the response
            // arrives.
            Utils.showOrderSuccessDialog(requireContext(), "Order placed successfully!") {
                orderPlacedCallback?.invoke(true)
            }
        }

        viewModel.failureLiveData.observe(this) {
            hideProgress()
            // Message priority is the first entry's desc in errors, then the top-level desc, then
            // the generic string.
            var errorMessage = getString(R.string.eq_something_went_wrong)
            if (!it.errors.isNullOrEmpty()) {
                it.errors?.get(0)?.desc?.let { desc ->
                    errorMessage = desc
                }
            } else if (!it.desc.isNullOrEmpty()) {
                errorMessage = it.desc.toString()
            }
            Utils.showSnackBar(requireContext(), binding.parentView, errorMessage)
        }

        objBasket?.let {
            // This cast does not copy, so the price writes below change objBasket.stocks itself,
            // and the value calculations see them.
            val basketSymbols = it.stocks as ArrayList<Symbol>
            binding.rvBaskets.layoutManager = Utils.getLayoutManager(requireContext())
            basketSymbolsAdapter =
                BasketStockListRvAdapter(
                    requireContext(),
                    basketSymbols,
                    R.layout.item_basket_stock, false,
                    BASKET_TYPE
                ) { liveViewStockSymbol, _, _ ->
                    showProgress()
                    // A tap starts a depth subscription and a symbol info lookup. The info reaches
                    // onSymbolSelected, which requests depth, and the depth observer below opens
                    // the dialog. Rows with no segment get the subscription but no lookup.
                    viewModel.subscribeForMarketDepth(
                        liveViewStockSymbol.scripCode,
                        liveViewStockSymbol.exchange,
                        liveViewStockSymbol.segment
                    )

                    liveViewStockSymbol.segment?.let { segment ->
                        viewModel.getSymbolInfo(liveViewStockSymbol.exchange, liveViewStockSymbol.symbol, segment)
                            .observe(this, Observer { it?.let { info -> onSymbolSelected(info) } })
                    }
                }
            binding.rvBaskets.adapter = basketSymbolsAdapter
            // Each update pairs an index with a symbol list. It is applied only when the index is
            // in range and the scrip codes match ignoring case, so updates from a differently
            // ordered list are dropped.
            viewModel.subscribeBasketsSymbols(basketSymbols).observe(this) { pair ->
                val index: Int = pair.first
                val symbol: Symbol = pair.second.getOrNull(index) ?: return@observe
                if (index < basketSymbols.size && index != -1 &&basketSymbols[index].scripCode.equals(
                        symbol.scripCode,
                        true
                    )
                ) {

                    basketSymbols[index].lastTradedPrice =
                        symbol.lastTradedPrice
                    // Recommended rows recompute adjusted shares from the new price. User-defined
                    // rows recompute stock value from the price and the stock's quantity.
                    if (BASKET_TYPE == "RECOMMENDED") {
                        basketSymbols[index].adjustedShares =
                            getAdjustedShare(basketSymbols[index])
                    } else {
                        basketSymbols[index].stockValue =
                            Utils.calculateStockValue(
                                basketSymbols[index].lastTradedPrice,
                                basketSymbols[index].quantity
                            )
                    }
                    basketSymbolsAdapter?.refreshDataForPosition(pair.first, basketSymbols)
                    if (BASKET_TYPE == "USER_DEFINED") {
                        calculateCustomBasketValue(basketSymbols)
                    }

                    // While the depth dialog is open, last-traded fields from the same update are
                    // copied into the kept depth and pushed to the dialog.
                    modalBottomSheetDialog?.let {
                        if (it.isShowing) {
                            symbolMarketDepthData?.let { marketDepth ->
                                symbol.lastTradedQuantity?.let {
                                    marketDepth.lastTradedQuantityFormatted =
                                        it
                                }
                                symbol.lastTradedTime?.let { marketDepth.lastTradedTime = it }
                                symbol.openInterest?.let { openInterest ->
                                    if (openInterest.isNotEmpty() && openInterest.isNotEmpty() && openInterest.isNotEmpty() && openInterest.length > 0) {
                                        marketDepth.openInterest = openInterest.toLong()
                                    }
                                }
                                symbol.volume?.let { marketDepth.tradedVolumeFormatted = it }

                                it.setMarketDepthLastTradedValues(marketDepth)
                            }
                        }
                    }
                }
            }
        }

        viewModel.getSymbolMarketDepthLiveData().observe(this) { marketDepth ->
            hideProgress()
            // A new dialog is created for every depth delivery, using the symbol info stored by
            // onSymbolSelected. The depth is kept afterwards for socket frames.
            modalBottomSheetDialog = ModalBottomSheetDialog(requireContext())
            modalBottomSheetDialog!!.showBottomSheet(
                12,
                symbolInfo, null, marketDepth, null, null, null, null
            )
            this.symbolMarketDepthData = marketDepth
        }

        viewModel.getWebSocketMarketDepthLiveData().observe(this) { marketDepthResponse ->
            marketDepthResponse?.let { listData->
                EquityLogger.d(TAG, "Market depth data $listData")
                // Only the first entry of each frame is used.
                val marketDepthData = listData[0]
                symbolMarketDepthData?.let { marketDepth ->
                    marketDepth.bids = Utils.mapMarketWebSocketBuyData(marketDepth,marketDepthData)
                    marketDepth.asks = Utils.mapMarketWebSocketSellData(marketDepth,marketDepthData)
                    // Totals are replaced only by non-empty strings, so a frame with blank totals
                    // keeps the previous figures.
                    marketDepthData.totalBuyQuantity?.let {bid ->
                        if(bid.isNotEmpty() && bid.length>0){
                            marketDepth.totalBidQuantityFormatted = bid
                        }
                    }
                    marketDepthData.totalSellQuantity?.let {ask ->
                        if(ask.isNotEmpty() && ask.length>0){
                            marketDepth.totalAskQuantityFormatted = ask
                        }
                    }
                    modalBottomSheetDialog?.let {
                        if(it.isShowing){
                            it.setSymbolMarketDepth(marketDepth)
                        }
                    }
                }

            }
        }

        // A tick is applied only to the basket stock whose scrip code matches both the tick token
        // and the open dialog's scrip code. The loop stops at the first match.
        viewModel.getSingleWebSocketObserver().observe(this) {
            it ?: return@observe
            modalBottomSheetDialog?.let { modalBottomSheetDialog ->
                if (!this@BasketStocksListFragment.objBasket?.stocks.isNullOrEmpty() && modalBottomSheetDialog.isShowing) {
                    objBasket?.stocks?.let { stocks ->
                        for (symbol in stocks) {
                            if (symbol.scripCode == it.scripToken && symbol.scripCode == modalBottomSheetDialog.getScripCode()) {
                                //Calculating Change and Change Percentage
                                val (change, changePercentage) = Utils.getChangeAndChangePercentage(it.lastTradePrice, it.prevClosePrice ?: 0.0)
                                //Setting LTP and Percentage
                                symbol.segment?.let { segment ->
                                    modalBottomSheetDialog.setLtpPercentage(changePercentage, change, it.lastTradePrice, null, segment)
                                }
                                modalBottomSheetDialog.setWebSocketData(it)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    // Iterates over a copy but writes by index into the basket's own list. Each stock's shares
    // come from the basket value, its weightage and its last traded price.
    private fun calculateAdjustedShares() {
        objBasket?.let {
            val value = it.value
            val stocks = ArrayList<Symbol>()
            stocks.addAll(it.stocks)
            for ((index, symbol) in stocks.withIndex()) {
                val adjustedShares = Utils.getAdjustedShares(
                    value, symbol.weightage, symbol.lastTradedPrice
                )
                it.stocks[index].adjustedShares = adjustedShares
            }
        }
    }

    private fun setupModeChangeListener() {
        // Delivery and any other button use 1.0. The MTF button scales the value by the constant,
        // at the current basket count.
        binding.rgMode.setOnCheckedChangeListener { _, checkedId ->
            val multiplier = when (checkedId) {
                R.id.rb_mode_mtf -> 0.2631578947368421
                else -> 1.0
            }
            updateBasketValue(multiplier)
        }
    }

    private fun setupQuantityChangeListener() {
        // The adapter gets the new count and redraws all rows. The non-delivery multiplier here
        // must stay the same constant as the MTF branch of the mode listener, or the two paths
        // would show different values.
        binding.viewNoOfBaskets.setCallback { qty ->
            basketSymbolsAdapter?.let {
                it.noOfBasket = qty
                it.notifyDataSetChanged()
            }
            if (BASKET_TYPE == "USER_DEFINED") {
                objBasket?.let { calculateCustomBasketValue(it.stocks, qty) }
            } else {
                val modeMultiplier = if (binding.rbModeDelivery.isChecked)
                    1.0
                else 0.2631578947368421
                updateBasketValue(modeMultiplier, qty)
            }
        }
    }

    private fun updateBasketValue(multiplier: Double, qty: Int = getNoOfBaskets()) {
        objBasket?.let {
            // For example, 2 baskets of value 5000 in delivery mode give 2 × 5000 × 1.0 = 10000.
            val calculatedValue: Double = qty * it.value * (multiplier)
            binding.tvMinBasketValue.text =
                Utils.getRupeeFormattedDecimalString(requireContext(), calculatedValue)
            binding.tvSymbolValue.text = objBasket?.index
        }
    }


    private fun getNoOfBaskets(): Int {
        return binding.viewNoOfBaskets.getAmountValue()
    }

    // Upper-cased with the default locale and sent with the order as the mode.
    private fun getSelectedMode(): String {
        return if (binding.rbModeDelivery.isChecked) {
            getString(R.string.eq_delivery).uppercase(Locale.getDefault())

        } else {
            getString(R.string.eq_margin_announcement).uppercase(Locale.getDefault())
        }
    }

    // Depth comes back through getSymbolMarketDepthLiveData. The info is stored so that observer
    // can pass it to the dialog.
    fun onSymbolSelected(symbolInfo: SymbolInfo) {
        viewModel.getSymbolMarketDepth(
            symbolInfo.exchange, symbolInfo.symbol,
            symbolInfo.segment, false
        )
        this.symbolInfo = symbolInfo
    }

    override fun getTheme() = R.style.Widget_AppTheme_BottomSheet

    // Stocks priced exactly 0.0 are skipped. For example, prices 100 and 50 with quantities 2 and
    // 4 sum to 400, and 3 baskets give 1200. A zero total leaves the text unchanged.
    private fun calculateCustomBasketValue(basketStocks: List<Symbol>, basketQty: Int = getNoOfBaskets()) {
        var basketValue = 0.0
        basketStocks.forEach {
            val stock: Symbol = it
            val stockPrice = stock.lastTradedPrice
            if (stockPrice == 0.0) {
                return@forEach
            }
            basketValue += (stockPrice * stock.quantity)
        }
        basketValue *= basketQty
        if (basketValue != 0.0)
            binding.tvMinBasketValue.text =
                Utils.getRupeeFormattedDecimalString(requireContext(), basketValue)
    }

    private fun getAdjustedShare(stock: Symbol): Int {
        if (objBasket != null) {
            val minBasketValue = objBasket!!.value
            return Utils.getAdjustedShares(minBasketValue, stock.weightage, stock.lastTradedPrice)
        }
        // With no basket, every stock gets zero adjusted shares.
        return 0
    }

    fun onNewBasketClick() {
        // This shared flag blocks a second editor. It is set before showing, so repeated clicks
        // open only one.
        if (CreateNewBasketFragment.isFragmentVisible)
            return

        CreateNewBasketFragment.isFragmentVisible = true
        val existingBasketName = objBasket?.name
        if (existingBasketName!=null){
            // Removes this basket's name entry, with its "*$#" separator, from the names passed to
            // the editor.
            basketNames = basketNames.replace("$existingBasketName*$#","")
        }

        objBasket?.let {
            val bottomSheet = CreateNewBasketFragment.newInstance(it,basketNames)
            bottomSheet.show(requireActivity().supportFragmentManager, CreateNewBasketFragment.TAG)
            // When the edit completes, this sheet closes and reports true to its host.
            bottomSheet.setCallback {
                dismiss()
                orderPlacedCallback?.invoke(true)
            }

        }
    }

    fun onBackClick(){
        dismiss()
    }
    override fun onDestroy() {
        // The socket callback is removed before the view model outlives this fragment's observers.
        viewModel.removeWebSocketDataCallback()
        super.onDestroy()
    }

}
