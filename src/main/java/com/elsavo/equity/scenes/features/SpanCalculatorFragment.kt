/*
 * A fragment that prices a basket of futures and options positions by their span margin. When the
 * view is created it reads the contract file on an IO coroutine, then on the main thread keeps the
 * futures contracts and loads their company names into the symbol search. Picking a suggestion
 * sets `symbol` and `lotSize`. Add sends the new position together with every position already
 * held in `spanList` to the view model. The reply replaces `spanList`, the total and the list
 * rows, and removing a row prices the rest again. Reset and the product popup both rebuild the
 * symbol list from `allEquityList`, so the contract load must finish before either gives results.
 */
package com.elsavo.equity.scenes.features

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.customviews.CustomPopupMenu
import com.elsavo.databinding.FragmentSpanCalculatorBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.FnoSpanCalculator
import com.elsavo.equity.scenes.model.SearchFile
import com.elsavo.equity.scenes.model.Spans
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpanCalculatorFragment :
    FragmentX<FragmentSpanCalculatorBinding>(FragmentSpanCalculatorBinding::inflate),
    ShowHideProgress {
    private var spanCalculatorRvAdapter: SpanCalculatorRvAdapter? = null
    private var fnoSpanCalculator: FnoSpanCalculator? = null
    private lateinit var popupMenuProduct: CustomPopupMenu
    /**
     * Units per lot of the picked contract, taken from `bodLotQty`. At 0, Add sends the entered
     * number unchanged.
     */
    private var lotSize = 0
    /**
     * Never reassigned in the code shown. It is the total displayed before any result, after reset
     * and after the last row is removed.
     */
    private var initialTotalAmount = 0.0
    /**
     * Every contract parsed from the file. It is filled on the IO thread and then filtered by
     * `showSymbolList` for the chosen product.
     */
    private var allEquityList = emptyList<SearchFile>()
    private var symbolIndex = -1
    /**
     * Positions priced by the last reply. Each Add sends them again, so the server prices the
     * whole basket.
     */
    private var spanList: ArrayList<Spans> = arrayListOf()
    /**
     * Contracts for the current product. A picked suggestion is matched against their company
     * names.
     */
    private var equitySymbolList = emptyList<SearchFile>()
    /**
     * The `symbolName` of the picked contract. It is empty until a pick and after a reset, and
     * while empty Add shows the empty symbol toast.
     */
    private var symbol = ""
    /**
     * This scope runs on the IO dispatcher and is not tied to the fragment's lifecycle, so
     * `onDestroyView` cancels its children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Scoped to this fragment, so the state survives for as long as the fragment does.
     */
    private val viewModel: FeaturesFnoViewModel by lazy {
        ViewModelProvider(this)[FeaturesFnoViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Span")
        initViews()
        initAdapter()
        // The failure observer is registered before any request can be made, so no error reply is
        // missed.
        initObserver()
        if (isAdded) {
            // `popupMenuProduct` is `lateinit`. The product click and `onDestroyView` both rely on
            // it being set here.
            popupMenuProduct = CustomPopupMenu(requireContext())
        }
        // The contract file is read off the main thread. The list is then built on the main thread
        // because it touches views, and it is skipped if the fragment was detached in the
        // meantime.
        coroutineScope.launch {
            getSearchDataForSymbol()
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    showSymbolList("Futures")
                }
            }
        }
    }

    private fun initViews() {
        with(binding) {
            tvProductField.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getCompoundDrawables(R.drawable.ic_down_arrow_spinner),
                null
            )
            includeViewSpanFields.tvTotalAmountRequiredValue.text =
                Utils.getRupeeFormattedDecimalString(
                    requireContext(), initialTotalAmount
                )
            // The shared button row is reused here: Buy becomes Add, Cancel becomes Reset, and
            // Sell is hidden. Both visible buttons go through `onClickListener`.
            llButtons.tvBuy.apply {
                text = getString(R.string.add)
                setBackgroundResource(R.drawable.btn_round_corner_selector_blue)
                setOnClickListener(onClickListener)
            }
            llButtons.tvCancel.apply {
                show()
                text = getString(R.string.reset)
                setOnClickListener(onClickListener)
            }
            llButtons.tvSell.hide()
            tvProductField.setOnClickListener(onClickListener)
            ivSymbolSpinner.setOnClickListener(onClickListener)
            // Scans every contract for a case-insensitive match on company name. If several match,
            // the last one wins. If none matches, `symbol` and `lotSize` keep their previous
            // values.
            tvSymbolSearch.setOnItemClickListener { _, _, _, _ ->
                for (file in equitySymbolList) {
                    if (file.companyName.equals(tvSymbolSearch.text.toString(), true)) {
                        symbol = file.symbolName
                        lotSize = file.bodLotQty.toInt()
                    }
                }
                setLotSize(lotSize)
                resetSearchField()
                ivSymbolSpinner.visible()
                // The quantity is cleared so a lot count typed for another contract is not reused.
                etQuantity.setText(getString(R.string.empty_string))
                etQuantity.requestFocus()
            }
            setLotSize(0)
            // With focus the field shows its search icon and the dropdown. Losing focus brings
            // back the spinner arrow.
            tvSymbolSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showSearchSymbol()
                } else {
                    ivSymbolSpinner.visible()
                    resetSearchField()
                }
            }
        }
    }

    private fun getCompoundDrawables(drawable: Int): Drawable? {
        return AppCompatResources.getDrawable(requireContext(), drawable)
    }

    /**
     * Returns without any change when the fragment has no context. If the loader yields null,
     * `allEquityList` keeps its previous value, which is empty on the first load.
     */
    private fun getSearchDataForSymbol() {
        val context = context ?: return
        Utils.loadFNOContractFromFile(context)?.let {
            allEquityList = Utils.processFNOContracts(
                it,
                context
            )
        }
    }

    private fun showSearchSymbol() {
        binding.ivSymbolSpinner.gone()
        binding.tvSymbolSearch.setCompoundDrawablesWithIntrinsicBounds(
            getCompoundDrawables(R.drawable.ic_search_equity), null, null, null
        )
        // Opens the suggestion list without waiting for typed input.
        binding.tvSymbolSearch.showDropDown()
    }

    /**
     * Clears the typed text and `symbol`, so a contract picked under one product cannot be priced
     * under another.
     */
    private fun setSearchHintAndSymbol() {
        with(binding) {
            tvSymbolSearch.hint = getString(R.string.eq_symbol_name)
            tvSymbolSearch.setText(getString(R.string.empty_string))
            symbol = ""
            ivSymbolSpinner.visible()
            resetSearchField()
        }
    }

    private fun setSearchAdapter(list: ArrayList<String>, equityList: ArrayList<SearchFile>) {
        // Names and contracts are passed in the same order, since both are built from the same
        // filtered list.
        val adapter = EquitySymbolSearchAdapter(
            requireContext(), R.layout.item_spinner, list, null, equityList
        )
        with(binding) {
            tvSymbolSearch.setAdapter(adapter)
            // Suggestions start after a single typed character.
            tvSymbolSearch.threshold = 1
        }
    }

    private fun showSymbolList(option: String) {
        // Cleared first, so a previous product's contracts never linger in the list.
        equitySymbolList = emptyList()
        val symbolList = arrayListOf<String>()
        // Futures are symbols containing "FUT" and options are those ending in "CE" or "PE",
        // matched case-sensitively. Any other option leaves both lists empty.
        if (option.equals("Futures", ignoreCase = true)) {
            equitySymbolList = allEquityList.filter {
                it.symbolName.contains("FUT")
            }
            equitySymbolList.forEach {
                symbolList.add(it.companyName)
            }
        } else if (option.equals("Options", ignoreCase = true)) {
            equitySymbolList = allEquityList.filter {
                it.symbolName.endsWith("CE") || it.symbolName.endsWith(
                    "PE"
                )
            }
            equitySymbolList.forEach {
                symbolList.add(it.companyName)
            }
        }
        setSearchAdapter(symbolList, equitySymbolList as ArrayList<SearchFile>)
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.iv_symbol_spinner -> {
                showSearchSymbol()
            }

            R.id.tv_product_field -> {
                // The selection callback acts only when the picked product differs from the shown
                // one. Picking the current product again keeps the symbol and the list.
                popupMenuProduct.setMenuList(
                    it,
                    Utils.getCalculatorProductList(),
                    { itemText: String, _: Int ->
                        if (binding.tvProductField.text.toString() != itemText) {
                            binding.tvProductField.text = itemText
                            setSearchHintAndSymbol()
                            showSymbolList(itemText)
                        }
                    },
                    {}
                )
                popupMenuProduct.showPopUpMenu(it)
            }

            R.id.tv_buy -> {
                // A symbol is valid only if it is non-empty and not equal to the hint text.
                if (!Utils.isStringEmpty(symbol) && !symbol.equals(
                        getString(R.string.eq_symbol_name),
                        true
                    )
                ) {
                    val lots = binding.etQuantity.text.toString()
                    if (Utils.isStringEmpty(lots)) {
                        Utils.showToast(
                            requireContext(),
                            getString(R.string.error_empty_lots)
                        )
                        return@OnClickListener
                    }
                    // The entered value is a number of lots; convert it to units
                    var quantity = Utils.parseInteger(lots)
                    try {
                        // For example, 3 lots with a lot size of 25 become 75 units.
                        if (lotSize != 0) {
                            quantity *= lotSize
                        }
                    } catch (exception: Exception) {
                        EquityLogger.logHandledException(exception)
                    }
                    // The new position comes first, followed by request maps rebuilt from every
                    // held position, so the reply covers the whole basket.
                    val spanRequestList = ArrayList<Map<String, Any>>()
                    spanRequestList.add(
                        viewModel.getFnoSpanCalculatorRequestMap(
                            symbol,
                            binding.tvProductField.text.toString(),
                            getTransactionType(),
                            quantity
                        )
                    )
                    if (spanList.isNotEmpty()) {
                        spanRequestList.addAll(viewModel.getSpanRequest(spanList))
                    }
                    calculateSpan(spanRequestList)
                } else {
                    Utils.showToast(
                        requireContext(),
                        getString(R.string.error_empty_symbol)
                    )
                }
            }

            R.id.tv_cancel -> {
                resetCalculator()
            }
        }
    }

    private fun calculateSpan(list: ArrayList<Map<String, Any>>) {
        // Without a connection it returns silently and no progress is shown.
        if (!Utils.isInternetConnected(requireContext())) return
        showProgress()
        // Each call observes a fresh result bound to the view lifecycle. Failures arrive through
        // `failureLiveData` instead, which also hides the progress.
        viewModel.getFnoSpanCalculatorData(list).observe(viewLifecycleOwner, Observer {
            hideProgress()
            fnoSpanCalculator = it
            // When the reply has no spans, the previous `spanList` is kept and shown again.
            it.spans?.let { spans ->
                spanList = spans as ArrayList<Spans>
            }
            binding.includeViewSpanFields.tvTotalAmountRequiredValue.text = Utils
                .getRupeeFormattedDecimalString(requireContext(), it.totalAmountRequired)
            spanCalculatorRvAdapter?.setData(spanList)
            // Shows the full reply in a bottom sheet.
            ModalBottomSheetDialog(requireContext()).showBottomSheet(
                9,
                it
            )
        })
    }

    private fun getTransactionType(): String {
        // A checked box means buy and an unchecked one means sell. The label is upper-cased in the
        // default locale.
        return (if (binding.includeViewSpanFields.clBuySellOption.cbBuySell.isChecked) {
            getString(R.string.eq_buy)
        } else {
            getString(R.string.eq_sell)
        }).uppercase(Locale.getDefault())
    }

    private fun initAdapter() {
        binding.rvSpanCalculator.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // The callback receives a row position. The bounds check ignores a position that no longer
        // exists in `spanList`.
        spanCalculatorRvAdapter = SpanCalculatorRvAdapter(
            requireContext(), spanList
        ) {
            if (spanList.isNotEmpty() && it < spanList.size) {
                spanList.removeAt(it)
            }
            // With positions left, the span is requested again for the rest; with none left, the
            // list and the total are reset and no request is made.
            if (spanList.isNotEmpty()) {
                // The remaining positions are priced again from their own request maps. No new
                // position is added.
                calculateSpan(viewModel.getSpanRequest(spanList))
            } else {
                spanCalculatorRvAdapter?.setData(spanList)
                binding.includeViewSpanFields.tvTotalAmountRequiredValue.text =
                    Utils.getRupeeFormattedDecimalString(requireContext(), initialTotalAmount)
            }
        }
        binding.rvSpanCalculator.adapter = spanCalculatorRvAdapter
    }

    private fun initObserver() {
        // The error text prefers the first error's description, then the top-level description,
        // and otherwise falls back to the generic message.
        viewModel.failureLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            if (!isAdded) return@observe
            var errorMessage = getString(R.string.eq_something_went_wrong)
            it?.let { errorResponse ->
                if (!errorResponse.errors.isNullOrEmpty()) {
                    errorResponse.errors?.get(0)?.desc?.let { message ->
                        errorMessage = message
                    }
                } else {
                    if (!errorResponse.desc.isNullOrEmpty()) {
                        errorMessage = errorResponse.desc.toString()
                    }
                }
            }
            Utils.showSnackBar(
                requireContext(), binding.root, errorMessage
            )
        }
    }

    /**
     * Restores the starting screen: Futures product, no symbol, empty quantity, buy checked, the
     * initial total and an empty list.
     */
    private fun resetCalculator() {
        symbolIndex = -1
        setSearchHintAndSymbol()
        binding.tvProductField.text = "Futures"
        showSymbolList("Futures")
        binding.etQuantity.setText(getString(R.string.empty_string))
        binding.includeViewSpanFields.clBuySellOption.cbBuySell.isChecked = true
        binding.includeViewSpanFields.tvTotalAmountRequiredValue.text =
            Utils.getRupeeFormattedDecimalString(
                requireContext(), initialTotalAmount
            )
        // `setLotSize` only updates the label, so the field is reset separately on the next line.
        setLotSize(0)
        lotSize = 0
        // `spanList` is cleared in place. The next Add then sends only the new position.
        spanList.clear()
        spanCalculatorRvAdapter?.setData(spanList)
    }

    private fun setLotSize(lotSize: Int) {
        // The parameter shadows the field. Only the displayed text changes.
        binding.tvLotSize.text = getString(R.string.eq_lot_size_specified, lotSize)
    }

    private fun resetSearchField() {
        with(binding.tvSymbolSearch) {
            // Removes every compound drawable, including the search icon set by
            // `showSearchSymbol`.
            setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    override fun onDestroyView() {
        // Cancelling the scope's jobs stops a contract load still running after the view is gone.
        coroutineScope.coroutineContext.cancelChildren()
        // Dismisses the popup so it does not outlive the view it was anchored to.
        popupMenuProduct.dismissPopUpMenu()
        super.onDestroyView()
    }
}
