/*
 * Runs the screen that builds a stock SIP: the user names it, picks eligible stocks from a search
 * field, enters each as a quantity or amount order, chooses a daily, weekly or monthly frequency
 * and proceeds to confirmation. The selected orders, mode, frequency, day and date live in the
 * activity-scoped view model, and the list adapter mirrors them. A stock picked from the dropdown
 * and added is checked against the stock limit and duplicates, matched to its ISIN in the eligible
 * list, and sent as a symbol-info request. Its price reply becomes an order stored in the view
 * model and the adapter. Stocks passed in the navigation arguments take the same request path
 * once, and flipping the quantity/amount switch converts every order already added.
 */
package com.elsavo.equity.scenes.stocksip

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.EqCreatestockSipfragmentBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.equity.scenes.features.EquitySymbolSearchAdapter
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.stocksip.adapter.EQCreateStockSIPAdapter
import com.elsavo.equity.scenes.stocksip.bottomsheet.EQDateSelectionBottomSheet
import com.elsavo.equity.scenes.stocksip.bottomsheet.EQDaySelectionBottomSheet
import com.elsavo.equity.scenes.stocksip.viewmodel.EQStockSIPViewModel
import com.elsavo.equity.service.model.EQStock
import com.elsavo.equity.service.model.EQStockSIPAmountOrder
import com.elsavo.equity.service.model.EQStockSIPFrequency
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.EQStockSIPQuantityOrder
import com.elsavo.equity.service.model.EQStockSIPWeekDay
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQStockSIPCallBack
import com.elsavo.equity.service.network.request.EQSymbolsInfo
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.regex.Pattern
import unnamed.EQExchanges

class EQCreateStockSIPFragment :
    FragmentX<EqCreatestockSipfragmentBinding>(EqCreatestockSipfragmentBinding::inflate),
    ShowHideProgress {

    /**
     * Nullable because onDestroyView clears it; each use goes through ?. so callbacks arriving
     * after that do nothing.
     */
    private var createStockSIPAdapter: EQCreateStockSIPAdapter? =
        null

    private val stockSIPViewModel: EQStockSIPViewModel by activityViewModels()
    /**
     * Filled by the eligible-stocks observer and used both for the search dropdown and for the
     * ISIN lookup in getIsinForSelectedStock.
     */
    private var eligibleStocksListForSIP: List<ScripInfo> = emptyList()
    /**
     * Scratch buffer for mode conversion: cleared and refilled by
     * constructOrderWithNewSelectionMode, then handed to the view model and the adapter.
     */
    private var stockSIPList: ArrayList<EQStockSIPOrder> =
        ArrayList()

    private val args by navArgs<EQCreateStockSIPFragmentArgs>()

    /**
     * Symbols from the navigation arguments, collected once in getBundleArguments and requested by
     * checkForSymbolInfoAPI.
     */
    private val symbolInfo = mutableListOf<EQSymbolsInfo>()
    /**
     * Full dropdown text of the picked stock, "<symbol> <exchange>"; empty when nothing is picked,
     * which the Add button reports as an empty-stock error.
     */
    private var selectedStockName = ""
    /**
     * Set by getBundleArguments in onCreate and cleared in onDestroyView, so the argument stocks
     * are requested only on the first view after creation and not again when the view is rebuilt
     * from the back stack.
     */
    private var isSymbolInfoAndMarketHolidayAPICalledAlready = false

    /**
     * Shared by the quantity/amount checkbox and the three frequency radio buttons. A radio switch
     * fires twice, once for the button turning off (font made regular) and once for the button
     * turning on, which sets its frequency and hides the other two sections.
     */
    val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        hideKeyBoard()
        if (buttonView.id == R.id.cb_qty_amt) {
            if (isChecked) {
                // The mode is stored before the conversion because the converted orders are shown
                // with whatever mode the view model then holds.
                stockSIPViewModel.setSelectedMode("Quantity")
            } else {
                stockSIPViewModel.setSelectedMode("Amount")
            }
            constructOrderWithNewSelectionMode()
        } else {
            if (isChecked) {
                buttonView.setFontBold()
                when (buttonView.id) {
                    R.id.rb_mode_weekly -> {
                        setWeeklyMode()
                        hideDailyMode()
                        hideMonthlyMode()
                    }

                    R.id.rb_mode_monthly -> {
                        setMonthlyMode()
                        hideDailyMode()
                        hideWeeklyMode()
                    }

                    R.id.rb_mode_daily -> {
                        setDailyMode()
                        hideWeeklyMode()
                        hideMonthlyMode()
                    }
                }
            } else {
                buttonView.setFontRegular()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again after a rotation, the screen finds its stocks, the arguments' among them,
        // still in the view model
        if (stockSIPViewModel.getSelectedStockSIPList().isEmpty()) getBundleArguments()
    }

    /**
     * Order matters: the observers must be attached before initUI and before the stock and symbol
     * requests, so that their replies reach this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMarketHolidaysAPI()
        observeLiveData()
        initUI()
        getEligibleStocksList()
        checkForSymbolInfoAPI()
    }

    private fun checkForSymbolInfoAPI(){
        // Only when onCreate just read the arguments and the first argument symbol has an ISIN;
        // otherwise no request is made for the arguments.
        if (isSymbolInfoAndMarketHolidayAPICalledAlready && symbolInfo.isNotEmpty()) {
            if (symbolInfo.first().isin != null) {
                showProgress()
                fetchAndObserveMultipleSymbolsInfo(symbolInfo)

            }
        }
    }

    /**
     * Returns false, and shows the duplicate error, when a stock with the same symbol and the same
     * exchange (compared ignoring case) is already in the list. Only the quantity orders are
     * scanned, unless there are none, in which case the amount orders are scanned. The return
     * false inside any leaves the whole method, because any is inline.
     */
    private fun checkISStockAlreadyAdded(selectedStock: String, exchange: String): Boolean {
        val allStockSIP = stockSIPViewModel.getSelectedStockSIPList()
        val instanceOfQuantityOrder = with(Utils) { allStockSIP.isInstanceOfQuantityOrder() }
        val instanceOfAmountOrder = with(Utils) { allStockSIP.isInstanceOfAmountOrder() }

        if (instanceOfQuantityOrder.isEmpty()) {
            if (instanceOfAmountOrder.isNotEmpty()) {
                instanceOfAmountOrder.any {
                    if (it.order.stock.symbol == selectedStock && it.order.stock.exchange.value.lowercase() == exchange.lowercase()) {
                        binding.tvSearchErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_already_added_stock) ?: "")
                        return false
                    }
                    // A non-match continues the scan; only the non-local return above ends it
                    // early.
                    return@any false
                }
            }
        } else {
            instanceOfQuantityOrder.any {
                if (it.order.stock.symbol == selectedStock && it.order.stock.exchange.value.lowercase() == exchange.lowercase()) {
                    binding.tvSearchErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_already_added_stock) ?: "")
                    return  false
                }
                return@any false
            }
        }
        // Reached only when no duplicate was found, so any earlier duplicate error is cleared.
        binding.tvSearchErrorView.disableErrorView()
        return true
    }

    private fun checkIsSIPNameAlreadyExist(): Boolean {
        val sipName = binding.llCreateSipHeader.tvSipName.text.toString()
        // The name is lowercased before the lookup; a match blocks proceeding and shows the name
        // error.
        if (stockSIPViewModel.getAlreadyExistingSIPNames().contains(sipName.lowercase())) {
            binding.llCreateSipHeader.tvSipNameErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_already_added_stock_error) ?: "")
            return false
        }
        binding.tvSearchErrorView.disableErrorView()
        return true
    }

    /**
     * The check runs before adding, so a list of 10 (10 > 9) rejects the next stock and a list of
     * 9 still allows it, giving at most 10 stocks per SIP.
     */
    private fun checkMaxStocksPerSIPLimit() : Boolean {
        val listSize = stockSIPViewModel.getSelectedStockSIPList().size
        return if (listSize > 9) {
            showSnackBar(getString(R.string.eq_stock_sip_max_stock_lmit))
            false
        } else {
            true
        }
    }

    /**
     * Rebuilds every order as the other kind, keeping id, stock, price and change and resetting
     * the two zero fields. For example, 3 shares at a price of 250.0 become an amount of 750.0,
     * and an amount of 1000.0 at 300.0 becomes 3 shares because toInt truncates 3.33.
     */
    private fun constructOrderWithNewSelectionMode() {
        stockSIPList.clear()
        if (!stockSIPViewModel.getSelectedStockSIPList().isNullOrEmpty()) {
            stockSIPViewModel.getSelectedStockSIPList().forEach { eqStockSIPOrder ->
               when (eqStockSIPOrder){
                   is EQStockSIPOrder.Quantity -> {
                       // A missing price gives an amount of 0.0.
                       stockSIPList.add(EQStockSIPOrder.Amount(EQStockSIPAmountOrder(eqStockSIPOrder.order.id, eqStockSIPOrder.order.stock, (eqStockSIPOrder.order.quantity * (eqStockSIPOrder.order.ltp?: 0.0)), 0, 0, eqStockSIPOrder.order.ltp, eqStockSIPOrder.order.change)))
                   }
                   is EQStockSIPOrder.Amount ->{
                       // A missing price divides by 1.0, so the quantity equals the amount
                       // truncated.
                       stockSIPList.add(EQStockSIPOrder.Quantity(EQStockSIPQuantityOrder(eqStockSIPOrder.order.id, eqStockSIPOrder.order.stock, (eqStockSIPOrder.order.amount/(eqStockSIPOrder.order.ltp?: 1.0)).toInt(), 0, 0, eqStockSIPOrder.order.ltp, eqStockSIPOrder.order.change)))
                   }

               }
            }
        }
        resetAdapterWithNewMode()
    }

    /**
     * Builds a new order from a fresh price and passes it to notifyAdapter. In Quantity mode it
     * starts at one share; in Amount mode its amount starts at the price of one share.
     */
    private fun constructStockSIPOrder(
        ticker: String,
        exchange: EQExchanges,
        isin: String,
        ltp: Double,
        change: Double
    ) {
        if (stockSIPViewModel.getSelectedMode() == "Quantity") {
            notifyAdapter(
                stockSip = EQStockSIPOrder.Quantity(
                    EQStockSIPQuantityOrder(
                        1,
                        EQStock(ticker, isin, "", EQSegment.Cash, exchange, ""),
                        1,
                        0,
                        0,
                        ltp,
                        change
                    )
                )
            )
        } else {
            notifyAdapter(
                stockSip = EQStockSIPOrder.Amount(
                    EQStockSIPAmountOrder(
                        1,
                        EQStock(ticker, isin, "", EQSegment.Cash, exchange, ""),
                        ltp,
                        0,
                        0,
                        ltp,
                        change
                    )
                )
            )
        }

    }

    /**
     * Keeps the full item text for the Add button but puts only the symbol in the field, with the
     * cursor at its end.
     */
    private fun customizeSelectedStockName(position: Int) {
        selectedStockName =
            binding.stStockSipSearch.autoCompleteTextView1.adapter.getItem(position).toString()
        // Search items read "<symbol> <exchange>"; only the symbol goes into the field
        val selectedStock = selectedStockName.substringBefore(" ")
        binding.stStockSipSearch.autoCompleteTextView1.apply {
            setText(selectedStock)
            setSelection(selectedStock.length)
        }
        binding.stStockSipSearch.cancelButton.visible()
    }

    private fun AppCompatTextView.disableErrorView() {
        gone()
    }

    /**
     * Checks in order blank, shorter than 3, longer than 20, then character set and spacing, so
     * only the first failure is shown. "ab" gives the minimum-length error, and "My  Plan" (two
     * spaces) passes the character check but fails the spacing check. Only a name that passes
     * every check is stored in the view model.
     */
    private fun doSIPNameValidations(): Boolean {
        val sipName = binding.llCreateSipHeader.tvSipName.text.toString()
        when {
            sipName.isBlank() -> {
                enableEmptySIPNameErrorView()
                return false
            }

            sipName.length < 3 -> {
                enableMinSIPNameErrorView()
                return false
            }

            sipName.length > 20 -> {
                enableMaxSIPNameErrorView()
                return false
            }

            else -> {
                if (isValidName(sipName) && isHavingExtraSpaces(sipName)) {
                    stockSIPViewModel.setStockSIPName(sipName)
                    binding.llCreateSipHeader.tvSipNameErrorView.disableErrorView()
                } else {
                    enableInValidSIPNameErrorView()
                    return false
                }
            }
        }
        return true
    }

    private fun doStockSIPListValidations(): Boolean {
        return if (stockSIPViewModel.getSelectedStockSIPList().isNotEmpty()) {
            binding.tvSearchErrorView.disableErrorView()
            true
        } else {
            binding.tvSearchErrorView.enableErrorView(
                context?.getString(R.string.eq_stock_sip_empty_stock_msg) ?: ""
            )
            false
        }
    }

    /**
     * The limit check runs first; on failure the duplicate check is skipped and only the limit
     * snackbar appears.
     */
    private fun doStockValidations(selectedStock: String, exchange: String): Boolean {
        return checkMaxStocksPerSIPLimit() && checkISStockAlreadyAdded(selectedStock,exchange)
    }

    /**
     * The && chain stops at the first failure, so the name format is checked before the list, and
     * the duplicate-name lookup only for a well-formed name with stocks. Navigation happens only
     * if all three pass.
     */
    private fun doValidationsToProceed() {
        val isAllStockSIPValidationSucceed = doSIPNameValidations() &&
            doStockSIPListValidations() &&
            checkIsSIPNameAlreadyExist()

        if (isAllStockSIPValidationSucceed) {
            findNavController().safeNavigate(EQCreateStockSIPFragmentDirections.actionEQCreateStockSIPFragmentToEQStockSIPConfrimationFragment())
        }
    }

    private fun enableEmptySIPNameErrorView() {
        binding.llCreateSipHeader.tvSipNameErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_empty_name_error) ?: "")
    }

    private fun AppCompatTextView.enableErrorView(message: String) {
        visible()
        this.text = message
    }

    private fun enableInValidSIPNameErrorView() {
        binding.llCreateSipHeader.tvSipNameErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_invalid_char_error) ?: "")
    }


    private fun enableMaxSIPNameErrorView() {
        binding.llCreateSipHeader.tvSipNameErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_max_char_error) ?: "")
    }

    private fun enableMinSIPNameErrorView() {
        binding.llCreateSipHeader.tvSipNameErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_min_char_error) ?: "")
    }

    /**
     * Sends the symbols to the view model and observes the reply. Each event's content is taken
     * only once, so a reply already handled yields null, which just hides the progress. Only the
     * first returned entry is used. A zero price or empty symbol is treated as an error, and the
     * ISIN comes from the request list, not from the reply.
     */
    private fun fetchAndObserveMultipleSymbolsInfo(symbolInfo: List<EQSymbolsInfo>) {

        stockSIPViewModel.constructRequestWithSymbolsList(symbolInfo.toList())
        stockSIPViewModel.getSymbolInfoForActiveTab().observe(
            viewLifecycleOwner
        ) { event ->
            event.getContentIfNotHandled()?.let { symbolInfoList ->
                if (symbolInfoList.isNotEmpty()) {
                    symbolInfoList.firstOrNull()?.let { info ->
                        if (info.lastTradedPrice == 0.0 || info.symbol == "") {
                            hideProgress()
                            showSnackBar(context?.getString(R.string.some_error_occur) ?: "")
                        } else {
                            constructStockSIPOrder(
                                ticker = info.symbol,
                                exchange = getExchange(info.exchange),
                                isin = symbolInfo.firstOrNull()?.isin ?: "",
                                ltp = info.lastTradedPrice,
                                change = info.change
                            )
                        }
                    }
                } else {
                    hideProgress()
                    showSnackBar(context?.getString(R.string.some_error_occur) ?: "")
                }

            } ?: run {
                hideProgress()
            }
        }
    }

    /**
     * Ignored while the activity is finishing or the fragment is detached, so no bottom sheet is
     * shown on a dying screen.
     */
    fun forDaysDateSelection(modeView: String) {
        if(!Utils.isFinished(requireActivity()) && this.isAdded) {
            if (modeView == "for_days_selection") {
                showDaySelectionBottomSheet()
            } else if (modeView == "for_date_selection") {
                showDateSelectionBottomSheet()
            }
        }
    }

    /**
     * Runs from onCreate only when the view model holds no stocks, so after a rotation the
     * arguments are not re-added. Any argument symbol marks the view model as coming from the
     * bottom-sheet flow.
     */
    private fun getBundleArguments() {
        if (!isSymbolInfoAndMarketHolidayAPICalledAlready) {
            isSymbolInfoAndMarketHolidayAPICalledAlready = true
            args.symbolinforequest?.let { request ->
                for (info in request.symbols) {
                    stockSIPViewModel.isFromBottomSheetFlow(true)
                    info.let {
                        symbolInfo.add(it)
                    }
                }
            }
        }
    }

    private fun getEligibleStocksList() {
        stockSIPViewModel.getEligibleStocksList()
    }

    /**
     * "bse" in any case maps to Bse; every other value, including an empty one, maps to Nse.
     */
    private fun getExchange(exchange: String): EQExchanges = if (exchange.equals("bse", ignoreCase = true)) EQExchanges.Bse else EQExchanges.Nse

    /**
     * Returns a one-item list for the first eligible stock whose ticker and exchange both match
     * exactly, carrying its ISIN, or an empty list when none matches; the Add button shows an
     * invalid-stock error for the empty case.
     */
    private fun getIsinForSelectedStock(
        selectedTicker: String,
        exchange: String
    ): List<EQSymbolsInfo> {
        eligibleStocksListForSIP.forEachIndexed { index, scripInfo ->
            if (scripInfo.t == selectedTicker && scripInfo.x == exchange) {
                return listOf(
                    EQSymbolsInfo(
                        selectedTicker.trim(),
                        scripInfo.i,
                        exchange.trim()
                    )
                ).toList()
            }
        }
        return emptyList()
    }

    private fun getMarketHolidaysAPI() {
        stockSIPViewModel.getMarketHolidaysAPI()
    }

    private fun getSelectedStockSIPObject() {
        if (stockSIPViewModel.getSelectedStockSIPList().isNotEmpty()) {
            populateAlreadySelectedStocks(stockSIPViewModel.getSelectedStockSIPList())
        }
    }

    private fun hideDailyMode() {
        binding.llModeDate.tvAllDay.gone()
    }

    fun hideKeyBoard() {
        Utils.hideSoftKeyboardFromView(
            requireActivity(),
            binding.clCreateSip
        )
    }

    private fun hideMonthlyMode() {
        binding.llModeDate.tvMonthly.gone()
    }

    private fun hideWeeklyMode() {
        binding.llModeDate.tvWeekly.gone()
    }

    /**
     * Remove callbacks update the view model first and touch the adapter only while the list is
     * idle and not laying out. The last removal hides the frequency section and info message.
     * Update callbacks need a non-null validation.
     */
    private fun initAdapter() {
        createStockSIPAdapter =
            EQCreateStockSIPAdapter { callbackObj: EQStockSIPCallBack ->
                if (callbackObj.isRemove) {
                    stockSIPViewModel.removeFromStockSIPList(callbackObj.eqStockSIPObject)
                    if (isRecyclerViewNotComputing()) {
                        createStockSIPAdapter?.deleteStockFromList(callbackObj.eqStockSIPObject)
                        // A change duration of 0 turns off the change animation for these in-place
                        // edits.
                        binding.rvStockSipList.itemAnimator?.changeDuration = 0
                    }
                    if (callbackObj.isLast) {
                        setFreqSelectionModeAndInfoMsgGone()
                    }
                } else {
                    if (isRecyclerViewNotComputing()) {
                        binding.rvStockSipList.itemAnimator?.changeDuration = 0
                        createStockSIPAdapter?.updateStockValue(callbackObj.eqStockSIPObject,callbackObj.position,callbackObj.validation!!)
                    }
                }

            }
        binding.rvStockSipList.adapter = createStockSIPAdapter
    }

    /**
     * Validates the name when the keyboard action is Done or Next or the key is Back. Returning
     * false leaves the default action, such as moving focus, in place.
     */
    private fun initAddListener() {
        binding.llCreateSipHeader.tvSipName.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                event.keyCode == KeyEvent.KEYCODE_BACK
            ) {
                doSIPNameValidations()
            }
            false
        }
    }

    private fun initButtonView() {
        binding.llButtons.tvSell.gone()
        binding.llButtons.tvCancel.visible()
        binding.llButtons.tvBuy.text = context?.getString(R.string.proceed)
    }

    private fun initCancelListener() {
        binding.stStockSipSearch.cancelButton.setOnClickListener {
            binding.stStockSipSearch.autoCompleteTextView1.setText("")
            binding.stStockSipSearch.cancelButton.gone()
        }
    }

    private fun initListeners() {
        binding.llCreateSipHeader.cbQtyAmt.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.llModeDate.rbModeDaily.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.llModeDate.rbModeMonthly.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.llModeDate.rbModeWeekly.setOnCheckedChangeListener(onCheckedChangeListener)
        initAddListener()
        initCancelListener()
    }

    /**
     * Called on every eligible-stocks emission, so the dropdown adapter is rebuilt each time the
     * list arrives.
     */
    private fun initSearchListener() {
        updateSearchListAdapter()
        binding.stStockSipSearch.autoCompleteTextView1.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            if (binding.stStockSipSearch.autoCompleteTextView1.hasFocus()) {
                // Opens the dropdown on focus without waiting for typed text.
                showSearchList()
            }
        }
        binding.stStockSipSearch.autoCompleteTextView1.setOnItemClickListener { _, _, position, _ ->
            customizeSelectedStockName(position)
            binding.tvSearchErrorView.disableErrorView()
            hideKeyBoard()
        }
        binding.stStockSipSearch.autoCompleteTextView1.setOnTouchListener { _, _ ->
            showSearchList()
            // Returning false lets the touch still reach the text field for cursor placement and
            // focus.
            false
        }
    }

    private fun initUI() {
        // Set before initListeners attaches the listener, so restoring the saved mode does not run
        // the mode conversion.
        binding.llCreateSipHeader.cbQtyAmt.isChecked =  stockSIPViewModel.getSelectedMode() == "Quantity"
        initAdapter()
        setPaddingForButtons()
        initListeners()
        getSelectedStockSIPObject()
        initButtonView()
        setOnClickListener()
    }

    /**
     * True only for words of letters, digits, underscore or hyphen separated by single spaces,
     * with no leading or trailing space. "My Plan" matches; " My Plan", "My Plan " and "My  Plan"
     * do not.
     */
    private fun isHavingExtraSpaces(word: String): Boolean {
        return Pattern
            .compile("^([A-Za-z0-9_-]+ )+[A-Za-z0-9_-]+$|^[A-Za-z0-9_-]+$")
            .matcher(word)
            .matches()
    }

    /**
     * RecyclerView rejects adapter changes made while it computes a layout, so changes are only
     * made when the list is idle and not laying out.
     */
    private fun isRecyclerViewNotComputing() = binding.rvStockSipList.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.rvStockSipList.isComputingLayout

    /**
     * Allows only letters, digits, underscore, space and hyphen. An empty string also matches, but
     * blank names are rejected before this runs.
     */
    private fun isValidName(word: String): Boolean {
        return Pattern
            .compile("^[a-zA-Z0-9_ -]*\$")
            .matcher(word)
            .matches()
    }

    /**
     * Final step of adding a stock. It stores the order in the view model, clears the recycled
     * views so rows are rebuilt for the current mode, and adds the row. It then empties the search
     * field and resets selectedStockName so a repeat Add click without a new pick reports an empty
     * stock.
     */
    private fun notifyAdapter(stockSip: EQStockSIPOrder) {
        setFreqSelectionModeAndInfoMsgVisible()
        stockSIPViewModel.setSelectedStockSIP(stockSip)
        binding.rvStockSipList.recycledViewPool.clear()
        createStockSIPAdapter?.addStockSIP(stockSip,stockSIPViewModel.getSelectedMode())
        binding.stStockSipSearch.autoCompleteTextView1.setText("")
        binding.stStockSipSearch.cancelButton.gone()
        hideProgress()
        selectedStockName = ""
    }

    private fun observeLiveData() {
        // The !! requires the view model never to emit null here.
        stockSIPViewModel.getEligibleStocksForSIP().observe(viewLifecycleOwner) { list ->
            eligibleStocksListForSIP = list!!
            initSearchListener()
        }

        stockSIPViewModel.getSymbolInfoAPIErrorSnackBar().observe(
            viewLifecycleOwner
        ) { event: MFEvent<String?>? ->
            event?.let { it ->
                it.getContentIfNotHandled()?.let {
                    hideProgress()
                    showSnackBar(it)
                }
            }

        }

        // The holiday list itself is not used here; its arrival re-applies the monthly section
        // when the monthly radio is already checked.
        stockSIPViewModel.getEligibleMarketHolidays().observe(viewLifecycleOwner) { list ->
            if (binding.llModeDate.rbModeMonthly.isChecked) {
                setMonthlyMode()
                binding.llModeDate.rbModeMonthly.setFontBold()
            }
        }
    }

    /**
     * The 400 ms debounce keeps rapid taps from sending several requests. "ABC NSE" splits into
     * symbol "ABC" and exchange "NSE". Text without a space gives an exchange equal to the whole
     * text, because substringAfter returns the input when the delimiter is missing. Every failing
     * branch hides the progress shown at the start.
     */
    private fun onAddSipClickListener() {
        binding.tvAddSip.setOnClickWithDebounce(400L) {
            hideKeyBoard()
            showProgress()
            // selectedStockName reads "<symbol> <exchange>"
            val selectedStock = selectedStockName.substringBefore(" ")
            val exchange = selectedStockName.substringAfter(" ").trim()
            if (selectedStock.isNotEmpty()) {
                if (doStockValidations(selectedStock, exchange)) {
                    val symbolInfo = getIsinForSelectedStock(selectedStock, exchange)
                    if (symbolInfo.isNotEmpty()) {
                        fetchAndObserveMultipleSymbolsInfo(symbolInfo)
                    } else {
                        hideProgress()
                        binding.tvSearchErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_valid_stock_msg) ?: "")
                    }
                } else {
                    hideProgress()
                }
            } else {
                hideProgress()
                binding.tvSearchErrorView.enableErrorView(context?.getString(R.string.eq_stock_sip_empty_stock_msg) ?: "")
            }
        }
    }

    /**
     * Copies the checkbox state into the view model before validating, so the confirmation screen
     * reads the mode shown on screen.
     */
    private fun onBuyClickListener() {
        binding.llButtons.tvBuy.setOnClickListener {
            if (binding.llCreateSipHeader.cbQtyAmt.isChecked) {
                stockSIPViewModel.setSelectedMode("Quantity")
            } else {
                stockSIPViewModel.setSelectedMode("Amount")
            }
            doValidationsToProceed()
        }
    }

    private fun onCancelClickListener() { binding.llButtons.tvCancel.setOnClickListener { activity?.onBackPressed() } }

    private fun populateAlreadySelectedStocks(selectedStockSIPList: ArrayList<EQStockSIPOrder>) {
        updateAdapter(selectedStockSIPList)
    }

    /**
     * Passes the freshly converted list to both the view model and the adapter, so the two show
     * the same orders.
     */
    private fun resetAdapterWithNewMode() {
        stockSIPViewModel.setSelectedStockSIPList(stockSIPList)
        createStockSIPAdapter?.updateList(stockSIPList,stockSIPViewModel.getSelectedMode())
    }


    private fun setDailyMode() {
        binding.llModeDate.tvAllDay.visible()
        stockSIPViewModel.setSelectedFrequency(EQStockSIPFrequency.Daily)
        binding.llModeDate.tvStartDate.text = context?.getString(R.string.eq_sip_date)
    }

    private fun setFreqSelectionModeAndInfoMsgGone(){
        val viewToBeGone=listOf(binding.llModeDate.root,binding.infoMessage)
        MFUtils.viewGone(viewToBeGone)
    }

    private fun setFreqSelectionModeAndInfoMsgVisible(){
        val viewToBeVisible=listOf(binding.llModeDate.root,binding.infoMessage)
        MFUtils.viewVisible(viewToBeVisible)
    }

    /**
     * With no date chosen yet the date defaults to 5. The default is used for the frequency and
     * the label but is not stored as the selected date; only the date bottom sheet stores one.
     */
    private fun setMonthlyMode() {
        val date = stockSIPViewModel.getSelectedDate() ?: 5
        stockSIPViewModel.setSelectedFrequency(
            EQStockSIPFrequency.Monthly(
                date
            )
        )
        binding.llModeDate.tvMonthly.run {
            text = MFUtils.ordinalOf(date)
            visible()
            setOnClickListener { forDaysDateSelection("for_date_selection") }
        }
        binding.llModeDate.tvStartDate.text = context?.getString(R.string.eq_sip_date)
    }

    private fun setOnClickListener() {
        onBuyClickListener()
        onAddSipClickListener()
        onCancelClickListener()
        binding.clCreateSip.setOnClickListener {
            hideKeyBoard()
        }
    }

    private fun setPaddingForButtons() { binding.llButtons.root.setPadding(0, 20, 0, 0) }

    /**
     * Uses the view model's day, which onDestroy resets to Monday. The 1200 ms debounce keeps a
     * double tap from opening two day sheets.
     */
    private fun setWeeklyMode() {
        val eqWeekSelectedDay = stockSIPViewModel.getSelectedDay()
        stockSIPViewModel.setSelectedFrequency(
            EQStockSIPFrequency.Weekly(
                eqWeekSelectedDay
            )
        )
        binding.llModeDate.tvWeekly.run {
            text = eqWeekSelectedDay.value.titleCaseFirstCharIfItIsUppercase()
            visible()
            setOnClickWithDebounce(1200L) {
                forDaysDateSelection("for_days_selection")
            }
        }
        binding.llModeDate.tvStartDate.text = context?.getString(R.string.eq_sip_day)
    }

    /**
     * The sheet opens only when the market holiday list has loaded; until then the tap does
     * nothing. It starts on the selected date, or 5 when none is set.
     */
    private fun showDateSelectionBottomSheet() {
        val bottomSheet =
            stockSIPViewModel.getMarketHolidaysList()?.let { marketHolidaysList -> (stockSIPViewModel.getSelectedDate() ?: 5).let {
                EQDateSelectionBottomSheet.newInstance(
                    it,
                    marketHolidaysList
                )
            }}

        bottomSheet?.show(requireActivity().supportFragmentManager, EQDateSelectionBottomSheet.TAG)
        bottomSheet?.let { dateSelectionBottomSheet ->
            dateSelectionBottomSheet.setCallback { day ->
                binding.llModeDate.tvMonthly.text = MFUtils.ordinalOf(day)
                stockSIPViewModel.setSelectedDate(day)
                stockSIPViewModel.setSelectedFrequency(
                    EQStockSIPFrequency.Monthly(
                        day
                    )
                )
            }
        }

    }

    private fun showDaySelectionBottomSheet() {
        EQDaySelectionBottomSheet.newInstance(
            EQStockSIPWeekDay.getEQWeekDaysList(),
            "for_days_selection",
            stockSIPViewModel.getSelectedDay()
        ).also { bottomSheet ->
            bottomSheet.show(requireActivity().supportFragmentManager, EQDaySelectionBottomSheet.TAG)
            // A picked day updates the label, the weekly frequency and the stored day together.
            bottomSheet.setCallback { day ->
                binding.llModeDate.tvWeekly.text = day.value.titleCaseFirstCharIfItIsUppercase()
                stockSIPViewModel.setSelectedFrequency(
                    EQStockSIPFrequency.Weekly(
                        day
                    )
                )
                stockSIPViewModel.setSelectedDay(day)
            }
        }
    }

    /**
     * Shows the dropdown only when there are items; posting defers it until the current touch or
     * focus event is handled.
     */
    private fun showSearchList() {
        binding.stStockSipSearch.autoCompleteTextView1.apply {
            if (adapter != null && adapter.count > 0) {
                post { showDropDown() }
            }
        }
    }

    private fun updateAdapter(eqStockSipFromEquityStaticData: ArrayList<EQStockSIPOrder>) {
        createStockSIPAdapter?.updateList(eqStockSipFromEquityStaticData, stockSIPViewModel.getSelectedMode())
        setFreqSelectionModeAndInfoMsgVisible()
    }

    /**
     * Each dropdown item is "<ticker> <exchange>", the form customizeSelectedStockName and the Add
     * button later split on the first space. An empty eligible list shows a toast and installs an
     * empty adapter.
     */
    private fun updateSearchListAdapter() {
        val searchList = ArrayList<String>()
        if (eligibleStocksListForSIP.isNotEmpty()) {
            eligibleStocksListForSIP.forEach { scripInfo ->
                searchList.add("${scripInfo.t} ${scripInfo.x}")
            }
        } else {
            Utils.showToast(requireContext(), getString(R.string.eq_there_are_no_entries))
        }

        val adapter =
            EquitySymbolSearchAdapter(
                ctx = requireContext(),
                layoutResource = R.layout.item_spinner,
                allItemList = searchList,
                isFromStockSIP = true
            )
        binding.stStockSipSearch.autoCompleteTextView1.setAdapter(adapter)
    }

    /**
     * The view model is activity-scoped and outlives this fragment, so its selection state is
     * reset here. The next create screen then starts with Monday, no stocks, no date and Quantity
     * mode. A configuration change (a rotation) keeps it for the screen made again in its place.
     */
    override fun onDestroy() {
        if (!requireActivity().isChangingConfigurations) {
            stockSIPViewModel.setSelectedDay(EQStockSIPWeekDay.Monday)
            stockSIPViewModel.clearStockSIPList()
            stockSIPViewModel.setSelectedDate(null)
            stockSIPViewModel.setSelectedMode("Quantity")
        }
        hideKeyBoard()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the adapter so it does not outlive the view.
        createStockSIPAdapter = null
        super.onDestroyView()
        // Reset so that when only the view is rebuilt, with onCreate not running again,
        // checkForSymbolInfoAPI skips the argument stocks already added.
        isSymbolInfoAndMarketHolidayAPICalledAlready = false
    }

}
