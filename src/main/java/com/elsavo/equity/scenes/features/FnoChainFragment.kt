/*
 * Shows a futures-and-options chain for one symbol. The user picks a product type (Futures or
 * Options), then a symbol from an autocomplete list, and for Options only an expiry date, then
 * taps Go to load the chain into a RecyclerView. The layout reuses a valuation-calculator view,
 * relabelling its exchange, product and symbol fields as product type, symbol and expiry. Requests
 * go through FeaturesFnoViewModel, and results come back through LiveData observers that hide the
 * progress indicator and update the views. State kept between calls is symbolIndex and dateIndex,
 * which are positions into the current type's contract list and into the last expiry list; both
 * return to -1 when the product type changes.
 */
package com.elsavo.equity.scenes.features

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.customviews.CustomPopupMenu
import com.elsavo.databinding.FragmentFnoChainBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.FnoChain
import com.elsavo.equity.scenes.model.FnoContract
import com.elsavo.equity.scenes.model.FnoExpiryDate
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import java.util.Locale

class FnoChainFragment : FragmentX<FragmentFnoChainBinding>(FragmentFnoChainBinding::inflate), ShowHideProgress {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use.
     */
    private val viewModel: FeaturesFnoViewModel by lazy { ViewModelProvider(this).get(FeaturesFnoViewModel::class.java) }

    private var searchDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    private var fnoChainRVAdapter: FnoChainRVAdapter? = null
    /**
     * Position in the list returned by getFnoContractData for the product type currently shown; -1
     * means no symbol has been picked since the last product-type change.
     */
    private var symbolIndex: Int = -1
    /**
     * Position in fnoExpiryDateList chosen from the expiry popup; -1 until a date is picked, and
     * reset when a new Options symbol or a new product type is chosen.
     */
    private var dateIndex: Int = -1
    /**
     * Expiry dates for the selected Options symbol; replaced by the expiry observer and cleared
     * when switching to Options.
     */
    private var fnoExpiryDateList: ArrayList<FnoExpiryDate> = arrayListOf()
    private var optionType = ""
    /**
     * Product type the current fnoChainRVAdapter was built for; initRVAdapter compares it with the
     * product field to decide whether to rebuild. It starts as Futures to match the field's
     * initial text.
     */
    private var productType: String = "Futures"

    /**
     * Contracts are requested last, after the views, listeners and observers exist, because the
     * contract observer fills the symbol autocomplete.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Fno_Chain")
        initViews()
        initClickListener()
        initObservers()
        loadContracts()
    }

    /**
     * Relabels the shared calculator layout for this screen. The expiry label and field stay
     * hidden and disabled until Options is chosen, and the quantity, lot size and valuation rows
     * are hidden.
     */
    private fun initViews() {
        searchDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_search_equity)
        downArrowDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down)
        binding.includeViewValuationCalculator.apply {
            tvExchange.text = getString(R.string.eq_product)
            tvProduct.text = getString(R.string.equity)
            tvSymbol.text = getString(R.string.eq_expiry_date)
            tvSymbol.setTextColor(ContextCompat.getColor(requireContext(), R.color.background_color))
            tvExchangeField.text = "Futures"
            tvExchangeField.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
            tvProductField.hint = getString(R.string.eq_symbol_name)
            tvProductField.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
            // Suggestions appear after one typed character.
            tvProductField.threshold = 1
            tvSymbolField.setText(getString(R.string.eq_expiry_date))
            tvSymbolField.setTextColor(ContextCompat.getColor(requireContext(), R.color.background_color))
            tvSymbolField.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
            tvSymbolField.disable()
            // The expiry value is picked from a popup, not typed, so focus and cursor are turned
            // off.
            tvSymbolField.isFocusable = false
            tvSymbolField.isCursorVisible = false
            tvSymbol.hide()
            tvSymbolField.hide()
            tvQuantityOrPrice.hide()
            tvLotSize.hide()
            etQuantityOrPriceField.hide()
            includeViewValuationFields.root.hide()
        }
        // The Buy button becomes the Go button that runs calculateFnoChain; Sell and Cancel are
        // hidden.
        binding.includeViewValuationCalculator.llButtons.apply {
            tvBuy.text = getString(R.string.eq_go)
            tvBuy.setBackgroundResource(R.drawable.btn_round_corner_selector_blue)
            tvSell.hide()
            tvCancel.hide()
        }
        binding.includeViewFnoContractLabel.apply {
            tvCallLabel.text = "Call".uppercase(Locale.getDefault())
            tvPutLabel.text = "Put".uppercase(Locale.getDefault())
        }
    }

    /**
     * The symbol field opens its dropdown both on click and on gaining focus, and picking an item
     * resolves symbolIndex.
     */
    private fun initClickListener() {
        binding.includeViewValuationCalculator.apply {
            tvSymbolField.setOnClickListener { onExpiryDatesClick() }
            tvExchangeField.setOnClickListener { onProductTypeClick() }
            tvProductField.setOnItemClickListener { _, _, _, _ -> onEquityItemSelected() }
            tvProductField.setOnClickListener { onEquityListClick() }
            tvProductField.setOnFocusChangeListener { _, hasFocus -> onSymbolFocusChanged(hasFocus) }
            llButtons.tvBuy.setOnClickListener { onCalculateClick() }
        }
    }

    fun onExpiryDatesClick() {
        showExpiryDates()
    }

    fun onProductTypeClick() {
        showProductType()
    }

    fun onEquityListClick() {
        loadEquityList()
    }

    fun onCalculateClick() {
        calculateFnoChain()
    }

    /**
     * Finds the picked symbol in the contract list for the current product type and stores its
     * position in symbolIndex; when several contracts share the symbol, the last match wins. For
     * Options it then resets the expiry selection and requests that symbol's expiry dates, which
     * arrive through the expiry observer.
     */
    fun onEquityItemSelected() {
        val fnoType = binding.includeViewValuationCalculator.tvExchangeField.text.toString()
        var symbolName = binding.includeViewValuationCalculator.tvProductField.text.toString()
        val fnoContractList = viewModel.getFnoContractData(fnoType)
        if (fnoContractList == null) {
            Utils.showToast(requireContext(), getString(R.string.eq_there_are_no_entries))
            return
        }
        fnoContractList.forEachIndexed { index, fnoContract ->
            if (fnoContract.symbol == symbolName) {
                symbolIndex = index
            }
        }
        val fnoContract = fnoContractList[symbolIndex]
        if (fnoType == "Options") {
            binding.includeViewValuationCalculator.tvSymbolField.setText(getString(R.string.eq_expiry_date))
            loadFnoExpiryDate(fnoContract)
            dateIndex = -1
        }
        Utils.hideSoftKeyboard(requireActivity())
        // Restores the down arrow on the right, which showEquityList swapped for a search icon on
        // the left.
        binding.includeViewValuationCalculator.tvProductField.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
    }

    fun onSymbolFocusChanged(hasFocus: Boolean) {
        if (hasFocus && !Utils.isFinished(requireActivity())) {
            loadEquityList()
        }
    }

    /**
     * Validates the selection before requesting a chain. A symbol must be chosen, a contract must
     * exist at symbolIndex, and the field text must still equal that contract's symbol, so editing
     * the text after picking forces a new pick. Options also need dateIndex.
     */
    private fun calculateFnoChain() {
        val symbolName = binding.includeViewValuationCalculator.tvProductField.text.toString()
        val fnoType = binding.includeViewValuationCalculator.tvExchangeField.text.toString()

        if (symbolIndex == -1 || symbolName.isEmpty()) {
            Utils.showToast(requireContext(), getString(R.string.eq_select_a_symbol))
            return
        }
        val fnoContractList = viewModel.getFnoContractData(fnoType)
        if (fnoContractList == null) {
            Utils.showToast(requireContext(), getString(R.string.eq_something_went_wrong))
            return
        }
        val fnoContract = fnoContractList[symbolIndex] ?: run {
            Utils.showToast(requireContext(), getString(R.string.eq_something_went_wrong))
            return
        }
        if (fnoContract.symbol != symbolName) {
            Utils.showToast(requireContext(), getString(R.string.eq_select_a_symbol))
            return
        }

        var expiryInfo: FnoExpiryDate
        if (fnoType == "Options") {
            if (dateIndex == -1) {
                Utils.showToast(requireContext(), getString(R.string.eq_select_a_expiry))
                return
            }
            expiryInfo = fnoExpiryDateList[dateIndex]
        } else {
            // Futures skip the expiry check, and the request carries an FnoExpiryDate built from
            // empty strings.
            expiryInfo = FnoExpiryDate("", "")
        }
        loadFnoChain(fnoType, fnoContract, expiryInfo)
    }

    private fun loadContracts() {
        showProgress()
        viewModel.loadFnoContract()
    }

    private fun loadEquityList() {
        // Does nothing when Utils.isFinished reports true for the activity.
        if (Utils.isFinished(requireActivity())) return
        showEquityList()
    }

    private fun loadFnoExpiryDate(fnoContract: FnoContract) {
        showProgress()
        viewModel.getFnoExpiryDate(fnoContract.symbol, fnoContract.instrument)
    }

    private fun loadFnoChain(productType: String, fnoContract: FnoContract, fnoExpiryDate: FnoExpiryDate) {
        showProgress()
        viewModel.getFnoChain(fnoContract.instrument, fnoContract.symbol, productType, fnoExpiryDate.expiryDate, fnoExpiryDate.epoch)
    }

    /**
     * Requests details for one strike of the chain, identified by the row's epoch and strike price
     * plus the option type passed up by the adapter's click callback. The converted option type is
     * kept in optionType.
     */
    private fun loadFnoContractInfo(fnoContract: FnoContract, fnoChain: FnoChain, optionType: String) {
        showProgress()
        viewModel.getFnoContractInfo(fnoContract.symbol, fnoContract.instrument, fnoChain.epoch, fnoChain.strikePrice, optionType)
        this.optionType = Utils.getOptionType(optionType)
    }

    private fun initObservers() {
        // The symbol list is built for Futures, the product type the screen opens with.
        viewModel.getFnoContractLiveData().observe(viewLifecycleOwner) {
            hideProgress()
            updateSymbolListAdapterAsPerProductType("Futures")
        }

        viewModel.getFnoExpiryDateLiveData().observe(viewLifecycleOwner) {
            hideProgress()
            // Stored for showExpiryDates; nothing is shown until the user opens the expiry popup.
            this.fnoExpiryDateList = it as ArrayList<FnoExpiryDate>
        }

        // A chain result rebuilds or refreshes the list, switches the header labels to the current
        // product type and shows the underlying price.
        viewModel.getFnoChainLiveData().observe(viewLifecycleOwner) {
            hideProgress()
            initRVAdapter(it.detail, it.underlyingStockPrice)
            resetLabelViews()
            binding.includeViewFnoContractLabel.tvUnderlyingPriceValue.setText(it.underlyingStockPriceFormatted)
        }

        viewModel.getFnoContractInfoLiveData().observe(viewLifecycleOwner) {
            hideProgress()
            // Contract details are shown in a bottom sheet.
            ModalBottomSheetDialog(requireContext()).showBottomSheet(11, it)
        }

        viewModel.failureLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            // Failure code 10 gets the no-data message. Other failures use the text from
            // Utils.getFailureMessage, or a generic message when that returns null.
            val msg = if (it.code == 10) {
                getString(R.string.eq_no_data_present)
            } else {
                Utils.getFailureMessage(it) ?: getString(R.string.eq_something_went_wrong)
            }
            Utils.showToast(requireContext(), msg)
        }
    }

    /**
     * Example: the last chain was Futures and the field now reads Options, so the old adapter is
     * dropped, productType becomes Options and a new adapter is attached; a second Options request
     * then only updates the existing adapter.
     */
    private fun initRVAdapter(fnoChainList: List<FnoChain>, underlyingStockPrice: Double) {
        // A new adapter is built whenever the product type shown has changed
        val isSameTypeProduct = productType == binding.includeViewValuationCalculator.tvExchangeField.text.toString()
        if (!isSameTypeProduct) {
            fnoChainRVAdapter = null
        }
        if (fnoChainRVAdapter != null) {
            fnoChainRVAdapter!!.updateFnoChainRVAdapter(productType, fnoChainList, underlyingStockPrice)
        } else {
            productType = binding.includeViewValuationCalculator.tvExchangeField.text.toString()
            // The row callback looks up the contract at click time from the current product field
            // and symbolIndex. getOrNull turns a reset index of -1 into the error toast instead of
            // an exception.
            fnoChainRVAdapter = FnoChainRVAdapter(productType, requireContext(), fnoChainList, underlyingStockPrice) { fnoChain, optionType ->
                val fnoType = binding.includeViewValuationCalculator.tvExchangeField.text.toString()
                val fnoContractList = viewModel.getFnoContractData(fnoType)
                val fnoContract = fnoContractList?.getOrNull(symbolIndex)
                if (fnoContract == null) {
                    Utils.showToast(requireContext(), getString(R.string.eq_something_went_wrong))
                } else {
                    loadFnoContractInfo(fnoContract, fnoChain, optionType)
                }
            }
            // The layout manager is set only together with a new adapter;
            // scrollToUnderlyingStockPrice casts it back to LinearLayoutManager.
            val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rvFnoChain.layoutManager = layoutManager
            binding.rvFnoChain.adapter = fnoChainRVAdapter
        }
        // Only Options chains are scrolled to the underlying price, after both an update and a
        // rebuild.
        if (productType == "Options") {
            scrollToUnderlyingStockPrice(fnoChainList, underlyingStockPrice)
        }
    }

    /**
     * Lists the stored expiry dates in a popup anchored to the expiry field. The popup index maps
     * straight to fnoExpiryDateList because the menu is built in the same order.
     */
    private fun showExpiryDates() {
        val list = arrayListOf<String>()
        if (fnoExpiryDateList.isEmpty()) {
            var msg = ""
            // An empty list means either no symbol has been picked yet, or the picked symbol's
            // dates came back empty or have not arrived.
            msg = if (symbolIndex == -1) {
                getString(R.string.eq_select_a_symbol)
            } else {
                getString(R.string.eq_there_are_no_entries)
            }
            Utils.showToast(requireContext(), msg)
            return
        }

        for (fnoExpiryDate in fnoExpiryDateList) {
            list.add(fnoExpiryDate.expiryDate)
        }

        val popupMenu = CustomPopupMenu(requireContext())
        popupMenu.setMenuList(binding.includeViewValuationCalculator.tvSymbolField, list, { name, index ->
            binding.includeViewValuationCalculator.tvSymbolField.setText(name)
            dateIndex = index
        }, {})
        popupMenu.showPopUpMenu(binding.includeViewValuationCalculator.tvSymbolField)
    }

    /**
     * Switching to a different type clears the symbol text, reloads the symbol suggestions for
     * that type and resets both indices, because they point into the old type's lists. Choosing
     * the type already shown changes nothing.
     */
    private fun showProductType() {
        val popupMenu = CustomPopupMenu(requireContext())
        val productTypeList = arrayListOf("Futures", "Options")
        popupMenu.setMenuList(binding.includeViewValuationCalculator.tvExchangeField, productTypeList, { name, _ ->
            if (binding.includeViewValuationCalculator.tvExchangeField.text.toString() != name) {
                binding.includeViewValuationCalculator.tvExchangeField.setText(name)
                binding.includeViewValuationCalculator.tvProductField.setText("")
                updateSymbolListAdapterAsPerProductType(name)
                // Options show and enable the expiry picker and drop any expiry dates from an
                // earlier symbol; Futures hide the picker.
                if (name == "Options") {
                    fnoExpiryDateList.clear()
                    binding.includeViewValuationCalculator.tvSymbol.show()
                    binding.includeViewValuationCalculator.tvSymbol.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_color))
                    binding.includeViewValuationCalculator.tvSymbolField.enable()
                    binding.includeViewValuationCalculator.tvSymbolField.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_dark_shade))
                    binding.includeViewValuationCalculator.tvSymbolField.show()
                } else {
                    binding.includeViewValuationCalculator.tvSymbol.hide()
                    binding.includeViewValuationCalculator.tvSymbolField.hide()

                }
                symbolIndex = -1
                dateIndex = -1
            }
        }, {})
        popupMenu.showPopUpMenu(binding.includeViewValuationCalculator.tvExchangeField)
    }

    /**
     * Opens the symbol dropdown only when the adapter has items, with a search icon on the left
     * while it is open.
     */
    private fun showEquityList() {
        if (binding.includeViewValuationCalculator.tvProductField.adapter == null || binding.includeViewValuationCalculator.tvProductField.adapter.count <= 0) {
            Utils.showToast(requireContext(), getString(R.string.eq_there_are_no_entries))
            return
        }
        with(binding.includeViewValuationCalculator) {
            tvProductField.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null)
            tvProductField.showDropDown()
        }
    }

    /**
     * Options headers show the Call and Put columns with LTP and strike-price labels; Futures hide
     * those columns and their dividers and label the columns as equity and expiry date.
     */
    private fun resetLabelViews() {
        binding.includeViewFnoContractLabel.root.show()
        val expiryType = binding.includeViewValuationCalculator.tvExchangeField.text.toString()
        if (expiryType == "Options") {
            binding.includeViewFnoContractLabel.apply {
                tvCallLabel.show()
                tvPutLabel.show()
                viewCallDivider.visible()
                viewPutDivider.visible()
                tvLabel1.text = getString(R.string.ltp)
                tvLabel2.text = getString(R.string.eq_strike_price)
            }
        } else {
            binding.includeViewFnoContractLabel.apply {
                tvCallLabel.hide()
                tvPutLabel.hide()
                viewCallDivider.invisible()
                viewPutDivider.invisible()
                tvLabel1.text = getString(R.string.equity)
                tvLabel2.text = getString(R.string.eq_expiry_date)
            }
        }
    }

    /**
     * An empty or missing contract list shows a toast but still installs an empty adapter, so a
     * later showEquityList reports no entries.
     */
    private fun updateSymbolListAdapterAsPerProductType(productType: String) {
        val fnoContractList = viewModel.getFnoContractData(productType)
        val list = arrayListOf<String>()
        if (fnoContractList.isNullOrEmpty()) {
            Utils.showToast(requireContext(), getString(R.string.eq_there_are_no_entries))
        } else {
            for (fnoContract in fnoContractList) {
                list.add(fnoContract.symbol)
            }
        }
        val adapter = EquitySymbolSearchAdapter(requireContext(), R.layout.item_spinner, list, null)
        binding.includeViewValuationCalculator.tvProductField.setAdapter(adapter)
    }

    /**
     * Example: strikes 100, 110, 120, 130 and an underlying price of 125 give i = 3 and position
     * 1. With 115, i = 2 gives 0, which falls back to position 2. If no strike is above the price,
     * nothing scrolls.
     */
    private fun scrollToUnderlyingStockPrice(fnoChainList: List<FnoChain>, underlyingStockPrice: Double) {
        // Bring the first strike above the underlying price near the top, two rows below it when possible
        for (i in fnoChainList.indices) {
            if (fnoChainList[i].strikePrice > underlyingStockPrice) {
                var position = i - 2
                if (position <= 0) {
                    position = i
                }
                // The scroll is posted to run 500 ms later rather than at once, following the
                // adapter set or update in the same pass.
                binding.rvFnoChain.postDelayed({
                    val layoutManager = binding.rvFnoChain.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }, 500)
                break
            }
        }
    }
}
