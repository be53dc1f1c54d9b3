/*
 * Runs a bottom sheet that creates a new stock basket or edits an existing one. The user picks a
 * symbol from a search dropdown, its details are fetched, and it is added to a list adapter;
 * deleting a row or changing a quantity reports back through the adapter's callback. basketValue
 * is a running total: adds, deletes, quantity edits and live price updates each adjust it by a
 * difference instead of summing the list again. onCreate reads the basket from the arguments, then
 * bind sets up the views, the click listeners and the LiveData observers, in that order. Saving
 * posts a new basket or puts an existing one, and the result arrives through the observers.
 */
package com.elsavo.equity.scenes.features.baskets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.databinding.FragmentCreateNewBasketBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.features.EquitySymbolSearchAdapter
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.SearchFile
import com.elsavo.equity.scenes.model.Symbol
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.utils.CrashlyticsUtils

class CreateNewBasketFragment : BottomSheetDialogFragmentX<FragmentCreateNewBasketBinding>(
    FragmentCreateNewBasketBinding::inflate
), ShowHideProgress {

    /**
     * Lazily created on first use and scoped to this fragment, so every method here shares one
     * view model.
     */
    private val viewModel: EquityBasketsViewModel by lazy {
        ViewModelProvider(this)[EquityBasketsViewModel::class.java]
    }
    /**
     * Runs when the success dialog shown after a save reports back.
     */
    private var basketCallback: (() -> Unit)? = null
    private var objBasket: Baskets? = null

    /**
     * Searchable cash symbols, filled by updateEquityListAdapter; equityIndex points into it.
     */
    private var equityList: List<SearchFile> = emptyList()
    /**
     * -1 means no symbol is selected; it is reset to -1 after a stock is added or a duplicate is
     * rejected.
     */
    private var equityIndex = -1
    private var basketSymbolsAdapter: BasketStockListRvAdapter? = null

    /**
     * Running total in rupees, shown through updateBasketValue after every change.
     */
    private var basketValue = 0.0


    companion object {
        var isFragmentVisible = false
        val TAG: String = CreateNewBasketFragment::class.java.simpleName

        /**
         * A null basket means a new basket is created. basketNames holds the existing names joined
         * by "*$#", which saveBasket splits to reject a duplicate name.
         */
        fun newInstance(dataString: Baskets?, basketNames: String): CreateNewBasketFragment {
            val bundle = Bundle().apply {
                putParcelable("basket", dataString)
                putString("basket_name", basketNames)
            }
            return CreateNewBasketFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * When editing, the same stock list instance goes both to the adapter and to the live price
     * subscription.
     */
    private fun initViews() {
        showProgress()

        objBasket?.let { basket ->
            binding.etBasketName.setText(basket.name)
            basketValue = basket.value

            val stocks = basket.stocks as ArrayList<Symbol>
            initRVAdapter(stocks)
            subscribeBasketsSymbols(stocks)

        }

        updateBasketValue()

        binding.tvStockSearch.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_search_equity),
            null, null, null
        )
        // Suggestions appear after a single typed character.
        binding.tvStockSearch.setThreshold(1)

        updateEquityListAdapter()
        hideProgress()
    }

    private fun initClickListener() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvAddStock.setOnClickListener { addStockToBasket() }
        binding.tvSaveBasket.setOnClickListener { saveBasket() }
        // Gaining focus opens the full list, even before anything is typed.
        binding.tvStockSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showEquityList()
            }
        }
        // The chosen text is matched back to an index in equityList.
        binding.tvStockSearch.setOnItemClickListener { _, _, _, _ ->
            onEquityItemSelected()
        }
    }

    /**
     * The callback keeps basketValue in step with the adapter. A delete subtracts the stock's
     * value; any other change is a quantity edit and adds the difference between the old and new
     * value.
     */
    private fun initRVAdapter(listOfBasketStocks: ArrayList<Symbol>) {
        basketSymbolsAdapter = BasketStockListRvAdapter(
            requireContext(),
            listOfBasketStocks,
            R.layout.item_custom_basket_add_stock,
            true,
            ""
        ) { symbol, isItemDeleted, previousStockValue ->
            if (isItemDeleted) {
                basketSymbolsAdapter?.deleteStockFromBasket(symbol)
                basketValue -= symbol.stockValue

            } else {
                basketSymbolsAdapter?.updateStockQuantity(symbol)
                updateStockValueInBasketValue(previousStockValue, symbol.stockValue)
            }
            updateBasketValue()
        }
        binding.rvBaskets.layoutManager = Utils.getLayoutManager(requireContext())
        binding.rvBaskets.adapter = basketSymbolsAdapter
    }

    /**
     * Example: previous 200.0 and current 350.0 give diff -150.0, so basketValue -= -150.0 raises
     * the total by 150.0.
     */
    private fun updateStockValueInBasketValue(
        previousStockValue: Double,
        currentStockValue: Double
    ) {
        val diff = previousStockValue - currentStockValue
        basketValue -= diff
    }

    private fun updateBasketValue() {
        // Rounded to two decimals before formatting.
        binding.tvBasketValue.text = getString(
            R.string.eq_rupees_formatter_no_space,
            Utils.getTwoDigitDecimalNumber(basketValue).toString()
        )
    }

    private fun onEquityItemSelected() {
        Utils.hideSoftKeyboardFromView(requireContext(), binding.tvStockSearch)

        val selectedStock = binding.tvStockSearch.text.toString()
        // Exact, case-sensitive match on symbolName, taking the first hit. Text that matches
        // nothing leaves the earlier selection in place.
        val resultId = equityList.indexOfFirst { it.symbolName == selectedStock }
        if (resultId != -1) {
            equityIndex = resultId
        }
    }

    /**
     * Checks run in order: a selection exists, the name is non-empty, it is not already in the
     * basket, and the basket has fewer than 30 stocks. Only then is the symbol info fetched.
     */
    fun addStockToBasket() {
        if (equityIndex == -1) {
            Utils.showToast(requireContext(), getString(R.string.eq_select_a_symbol))
            return
        }

        val basketRvAdapterStocks = basketSymbolsAdapter?.getBasketStocks()
        val stockName = equityList[equityIndex].symbolName
        if (stockName.isEmpty()) {
            return
        }
        var i = 0
        // Linear scan comparing each basket stock's symbol with the selected name. A duplicate
        // clears both the selection and the search text.
        while (basketRvAdapterStocks != null && i < basketRvAdapterStocks.size) {
            val basketStock = basketRvAdapterStocks[i]
            if (basketStock.symbol == stockName) {
                Utils.showToast(requireContext(), getString(R.string.eq_symbol_already_added))
                equityIndex = -1
                binding.tvStockSearch.setText("")
                return
            }
            ++i
        }
        // Allows at most 30 stocks; with no adapter yet, the size counts as 0.
        if (30 <= (basketRvAdapterStocks?.size ?: 0)) {
            Utils.showToast(requireContext(), getString(R.string.eq_basket_max_stocks))
            return
        }
        val stock = equityList[equityIndex]
        // exchangeWebSocket "nse_cm" maps to NSE; any other value maps to BSE.
        val exchange = if (stock.exchangeWebSocket == "nse_cm") "NSE" else "BSE"

        Utils.hideSoftKeyboardFromView(requireContext(), binding.parentView)
        showProgress()

        // Each emission of this LiveData adds one stock built from the returned info.
        viewModel.getSymbolInfo(exchange, stock.symbolName, EQSegment.Cash)
            .observe(this, Observer { resultSymbolInfo: SymbolInfo? ->
                hideProgress()
                addStockInfoToAdapterAndResetView(resultSymbolInfo!!)
            })
    }

    /**
     * A new stock starts with quantity 1, so its stockValue equals the last traded price. For
     * example, a price of 250.5 raises basketValue by 250.5. If no adapter exists yet, as for a
     * new empty basket, one is created holding just this stock.
     */
    private fun addStockInfoToAdapterAndResetView(resultSymbolInfo: SymbolInfo) {
        Symbol().apply {
            exchange = resultSymbolInfo.exchange
            segment = resultSymbolInfo.segment
            symbol = resultSymbolInfo.symbol
            companyName = resultSymbolInfo.companyName
            lastTradedPrice = resultSymbolInfo.lastTradedPrice
            quantity = 1
            scripCode = resultSymbolInfo.scripCode
            stockValue = resultSymbolInfo.lastTradedPrice
        }.also {
            basketSymbolsAdapter?.addStockToBasket(it) ?: initRVAdapter(arrayListOf(it))
            basketValue += it.stockValue
            updateBasketValue()
            equityIndex = -1
            binding.tvStockSearch.setText("")
            binding.rvBaskets.smoothScrollToPosition(0)
        }
    }

    /**
     * Validation runs in order: the name has at least 3 characters, it is not an existing basket
     * name, and the basket has at least one stock. The first check that fails shows a toast and
     * stops the save.
     */
    fun saveBasket() {
        val basketNames = arguments?.getString("basket_name")?.split("*$#")
        val basket_Name = binding.etBasketName.text.toString()

        if (basket_Name.isEmpty() || basket_Name.length < 3) {
            Utils.showToast(
                requireContext(),
                getString(R.string.eq_basket_name_invalid)
            )
            return
        }
        // List.contains compares whole names exactly, so a name differing only in case is
        // accepted.
        if (!basketNames.isNullOrEmpty() && basketNames.contains(basket_Name)) {
            Utils.showToast(
                requireContext(),
                getString(R.string.eq_basket_name_exist)
            )
            return
        }
        val basketStocks = basketSymbolsAdapter?.getBasketStocks()
        if (basketStocks.isNullOrEmpty()) {
            Utils.showToast(
                requireContext(),
                getString(R.string.eq_basket_atleast_one_stock)
            )
            return
        }

        // An edited basket is changed in place. A new basket is built with the client id and type
        // "USER_DEFINED", then stored in objBasket so later saves and the success message use it.
        objBasket?.apply {
            this.name = basket_Name
            this.value = basketValue
            this.stocks = basketStocks
        } ?: Baskets(
            viewModel.getClientId(),
            basket_Name,
            "",
            1,
            basketValue,
            "",
            "USER_DEFINED",
            basketStocks
        ).let { objBasket = it }

        showProgress()
        // Empty id and index mean the basket has not been stored yet, so it is posted; otherwise
        // it is put as an update.
        if (objBasket!!.id.isEmpty() && objBasket!!.index.isEmpty()) {
            viewModel.postBasket(objBasket!!)
        } else {
            viewModel.putBasket(objBasket!!)
        }
    }

    private fun observeLiveData() {
        // On success the sheet closes, and the message repeats the id/index test from saveBasket
        // to choose "saved" or "updated".
        viewModel.getPostCustomBasket().observe(this, Observer { _: Baskets? ->
            hideProgress()
            dismiss()
            val message =
                if (objBasket?.id.isNullOrEmpty() && objBasket?.index.isNullOrEmpty())
                    getString(R.string.eq_basket_saved)
                else
                    getString(R.string.eq_basket_updated)

            Utils.showOrderSuccessDialog(requireContext(), message) { basketCallback?.invoke() }
        })
        viewModel.failureLiveData.observe(this, Observer { failureResponse: FailureResponse? ->
            hideProgress()
            // Falls back to a generic message when getFailureMessage returns null.
            val message = Utils.getFailureMessage(failureResponse!!) ?: getString(R.string.eq_something_went_wrong)
            // The snackbar is attached to the dialog window's decor view, so it shows inside the
            // bottom sheet.
            dialog?.window?.decorView?.let { Utils.showSnackBar(requireContext(), it, message) }
        })
    }

    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

    @SuppressLint("UseKtx")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Null when the fragment was opened to create a basket.
            objBasket = getParcelable("basket")
        }
    }

    override fun bind() {
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Create_Edit_Baskets")

        // Set height of layout to exactly screen height
        binding.parentView.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            // Forces the sheet's content to the full screen height.
            it.height = Utils.getScreenHeight()
        }
        initViews()
        initClickListener()
        observeLiveData()
    }

    override fun onDestroyView() {
        isFragmentVisible = false
        // Closes any open suggestion popup before the view is torn down.
        binding.tvStockSearch.dismissDropDown()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops live price callbacks once the fragment is destroyed.
        viewModel.removeWebSocketDataCallback()
        super.onDestroy()
    }

    private fun updateEquityListAdapter() {
        // If no stock file loads, the method returns early: equityList stays empty and no search
        // adapter is set.
        val stockStr = Utils.loadEquityStocksFromFile(requireContext())?: return
        // Filters to "CASH" and "BSENSE" entries.
        equityList = Utils.getSupportedSearchData(stockStr, "CASH", "BSENSE", requireContext())

        // The two lists are filled in the same order, so index i in both refers to the same stock.
        val symbolList = ArrayList<String>()
        val nseBseList = ArrayList<String>()
        if (equityList.isNotEmpty()) {
            for (stock in equityList) {
                symbolList.add(stock.symbolName)
                nseBseList.add(stock.exchangeWebSocket)
            }
        } else
            Utils.showToast(
                requireContext(),
                getString(R.string.eq_there_are_no_entries)
            )

        EquitySymbolSearchAdapter(
            requireContext(),
            R.layout.item_spinner,
            symbolList,
            nseBseList
        ).also { binding.tvStockSearch.setAdapter(it) }
    }

    private fun showEquityList() {
        if (binding.tvStockSearch.adapter != null && binding.tvStockSearch.adapter.count > 0) {
            // Posting defers the popup to a later pass of the view's message queue.
            binding.tvStockSearch.post { binding.tvStockSearch.showDropDown() }
        } else Utils.showToast(
            requireContext(),
            getString(R.string.eq_there_are_no_entries)
        )
    }

    /**
     * Each update carries an index (pair.first) into a list (pair.second). The stock whose
     * scripCode matches, ignoring case, gets its new price and a stockValue recomputed from price
     * and quantity. The row is refreshed and the total adjusted by the difference. Any exception,
     * such as an index out of range, is logged and skipped.
     */
    private fun subscribeBasketsSymbols(mutableList: MutableList<Symbol>) {
        // Live price updates: refresh the matching basket stock and the basket value
        viewModel.subscribeBasketsSymbols(mutableList)
            .observe(this, Observer { pair ->
                try {
                    val symbols = pair.second[pair.first]

                    val basketStocks = basketSymbolsAdapter?.getBasketStocks()
                    basketStocks?.forEachIndexed { index, symbol ->
                        if (symbol.scripCode.equals(symbols.scripCode, ignoreCase = true)) {
                            val previousStockValue = symbol.stockValue
                            symbol.lastTradedPrice = symbols.lastTradedPrice
                            symbol.stockValue =
                                Utils.calculateStockValue(symbol.lastTradedPrice, symbol.quantity)
                            basketSymbolsAdapter?.refreshDataForPosition(index, basketStocks)
                            updateStockValueInBasketValue(previousStockValue, symbol.stockValue)
                            updateBasketValue()
                        }
                    }
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            })
    }

    /**
     * Stored and invoked only after a successful save.
     */
    fun setCallback(callback: () -> Unit) {
        basketCallback = callback
    }
}
