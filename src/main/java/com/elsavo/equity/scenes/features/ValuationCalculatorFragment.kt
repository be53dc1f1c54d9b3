/*
 * Runs an option valuation calculator screen. Option contracts are read from a local file on a
 * background thread and narrowed to symbols ending in CE or PE. A symbol autocomplete is then
 * filled with the names that match the chosen Call or Put type. The user picks a symbol, which
 * sets symbolName from the row's tag, and enters spot price, implied volatility and interest rate.
 * Calculate checks each input, builds a request map through the view model and sends it. A result
 * opens a bottom sheet and a failure shows a toast, and each of these hides the progress shown
 * before the request.
 */
package com.elsavo.equity.scenes.features

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.customviews.CustomPopupMenu
import com.elsavo.databinding.FragmentValuationCalculatorBinding
import com.elsavo.databinding.IncludeFeaturesCalculatorViewBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.model.SearchFile
import com.elsavo.equity.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValuationCalculatorFragment :
    FragmentX<FragmentValuationCalculatorBinding>(FragmentValuationCalculatorBinding::inflate),
    ShowHideProgress {
    /**
     * Created on first use and scoped to this fragment, so both observers and requests share one
     * instance.
     */
    private val viewModel: FeaturesFnoViewModel by lazy {
        ViewModelProvider(this)[FeaturesFnoViewModel::class.java]
    }

    private var searchDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    /**
     * Stays empty until the file load finishes, so switching the option type before then filters
     * an empty list and shows the no-entries toast.
     */
    private var allEquityList: List<SearchFile> = emptyList()
    /**
     * An empty value means no symbol is selected, and calculateValuation refuses to run then.
     * Typing in the field does not set it; only clicking a list row whose tag is non-null does.
     */
    var symbolName = ""

    /**
     * Cancelled in onDestroy, which stops an unfinished contract load.
     */
    private val coroutineScope = MainScope()

    companion object {
        private const val TAG = "ValuationCalculatorFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track screen view
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Valuation")

        // The order matters: drawables are cached before the listeners use them, and the observers
        // are registered before the first load or request can trigger progress changes.
        initViews()
        resetCalculator()
        initClickListener()
        initObservers()
        loadAndShowDefaultOptionsData()
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun initViews() {
        // These two icons are swapped on the symbol field: the search icon sits on the left while
        // it has focus, and the arrow sits on the right otherwise.
        searchDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_search_equity)
        downArrowDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down)

        binding.includeViewValuationCalculator.apply {
            tvExchangeField.setText("NSE")

            tvProductField.apply {
                setText("Call")
                // The field is not focusable, so a tap opens the Call/Put popup instead of the
                // keyboard.
                isFocusable = false
                isCursorVisible = false
                setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
            }

            tvSymbolField.apply {
                hint = getString(R.string.eq_symbol_name)
                setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
                // Suggestions appear after a single typed character.
                threshold = 1
            }

            // This shared calculator layout is adapted here: lot size is hidden, the product and
            // quantity labels become option type and spot price, and the buy and sell buttons
            // become Calculate and Reset.
            tvLotSize.hide()

            tvProduct.text = getString(R.string.eq_option_type)
            tvQuantityOrPrice.text = getString(R.string.eq_spot_price)

            llButtons.tvBuy.apply {
                text = getString(R.string.calculate)
                setBackgroundResource(R.drawable.btn_round_corner_selector_blue)
            }

            llButtons.tvSell.apply {
                text = getString(R.string.reset)
                setBackgroundResource(R.drawable.btn_round_corner_selector_gray)
                TextViewCompat.setTextAppearance(this, R.style.Btn_light_grey)
            }


        }
    }


    /**
     * Clears the symbol and all numeric inputs but keeps the option type and the current adapter.
     */
    fun resetCalculator() {
        binding.includeViewValuationCalculator.tvSymbolField.setText("")
        symbolName = ""
        resetInputFields()
    }

    private fun initClickListener() {
        binding.includeViewValuationCalculator.apply {
            llButtons.tvBuy.setOnClickListener { calculateValuation() }
            llButtons.tvSell.setOnClickListener { resetCalculator() }
            tvProductField.setOnClickListener { showOptionType() }
            // Both listeners are extension functions on the binding, so their bodies reach
            // tvSymbolField and the input fields directly.
            tvSymbolField.onFocusChangeListener = this.getSymbolFocusChangeListener()
            tvSymbolField.onItemClickListener = this.getSymbolItemClickListener()
        }
    }

    private fun initObservers() {
        viewModel.getValuationCalculatorLiveData().observe(viewLifecycleOwner) {
            hideProgress()

            // Each emission opens a new bottom sheet with the response.
            ModalBottomSheetDialog(requireContext()).showBottomSheet(10, valuationCalculatorResponse = it)
        }

        viewModel.failureLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            // Falls back to a generic message when Utils gives no text for the failure.
            val message = Utils.getFailureMessage(it) ?: getString(R.string.eq_something_went_wrong)
            Utils.showToast(requireContext(), message)
        }
    }

    fun IncludeFeaturesCalculatorViewBinding.getSymbolItemClickListener() =
        AdapterView.OnItemClickListener { _, view, _, _ ->
            tvSymbolField.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
            // Picking a symbol clears spot price, volatility and rate so values typed for the
            // previous symbol are not reused, then moves focus to the spot price field.
            resetInputFields()
            etQuantityOrPriceField.requestFocus()

            // The request uses the row's tag, not the displayed company name; a row without a tag
            // leaves symbolName at its earlier value.
            if (view?.tag != null) {
                symbolName = view.tag as String
            }
        }

    fun IncludeFeaturesCalculatorViewBinding.getSymbolFocusChangeListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The dropdown opens on focus only when the adapter has entries; otherwise a toast
                // says there are none.
                if (tvSymbolField.adapter != null && tvSymbolField.adapter.count > 0) {
                    tvSymbolField.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null)
                    tvSymbolField.showDropDown()
                } else {
                    Utils.showToast(
                        requireContext(),
                        getString(R.string.eq_there_are_no_entries)
                    )
                }
            } else {
                tvSymbolField.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrowDrawable, null)
            }
        }
    }

    /**
     * Leaves the symbol text, symbolName and option type as they are.
     */
    private fun resetInputFields() {
        binding.includeViewValuationCalculator.apply {
            etQuantityOrPriceField.setText("")
            includeViewValuationFields.etImpliedVolatilityField.setText("")
            includeViewValuationFields.etInterestRateField.setText("")
        }
    }

    /**
     * Checks run in order and the first failing one shows its toast and returns without a request.
     * Each field is trimmed before parsing, so " 100 " passes as 100, while "" or "abc" fails.
     * Zero and negative numbers pass.
     */
    fun calculateValuation() {
        if (symbolName.isEmpty()) {
            Utils.showToast(requireContext(), getString(R.string.eq_select_a_symbol))
            return
        }

        val spotPrice = binding.includeViewValuationCalculator.etQuantityOrPriceField.text.toString().trim()
        if (spotPrice.toDoubleOrNull() == null) {
            Utils.showToast(requireContext(), getString(R.string.eq_enter_spot_price))
            return
        }

        val impliedVolatility = binding.includeViewValuationCalculator.includeViewValuationFields.etImpliedVolatilityField.text.toString().trim()
        if (impliedVolatility.toDoubleOrNull() == null) {
            Utils.showToast(requireContext(), getString(R.string.eq_enter_implied_volatility))
            return
        }

        val riskFreeInterestRate = binding.includeViewValuationCalculator.includeViewValuationFields.etInterestRateField.text.toString().trim()
        if (riskFreeInterestRate.toDoubleOrNull() == null) {
            Utils.showToast(requireContext(), getString(R.string.eq_enter_interest_rate))
            return
        }

        // The code comes from the visible Call/Put label, so it always follows the last popup
        // choice.
        val optionType = Utils.getOptionTypeCode(binding.includeViewValuationCalculator.tvProductField.text.toString())

        // Progress stays visible until either observer receives a result or a failure.
        showProgress()
        val map = viewModel.getValuationRequestMap(
            symbolName,
            optionType,
            spotPrice.toDouble(),
            impliedVolatility.toDouble(),
            riskFreeInterestRate.toDouble()
        )
        viewModel.getValuationCalculator(map)
    }

    fun showOptionType() {
        val popupMenu = CustomPopupMenu(requireContext())

        // Choosing the type already shown does nothing. Choosing the other one clears the symbol
        // and rebuilds the suggestions for that type.
        popupMenu.setMenuList(binding.includeViewValuationCalculator.tvProductField,
            arrayListOf("Call", "Put"),
            { menuOptionName, _ ->
                if (binding.includeViewValuationCalculator.tvProductField.text.toString() != menuOptionName) {
                    binding.includeViewValuationCalculator.tvProductField.setText(menuOptionName)
                    binding.includeViewValuationCalculator.tvSymbolField.setText("")
                    symbolName = ""
                    updateSymbolListAdapterAsPerOptionType(menuOptionName)
                }
            },
            { }
        )

        popupMenu.showPopUpMenu(binding.includeViewValuationCalculator.tvProductField)
    }

    private fun loadAndShowDefaultOptionsData() {
        coroutineScope.launch {
            getOptionsEquityData()
        }
    }

    private suspend fun getOptionsEquityData() {
        // Progress is shown on the main thread before the work moves to IO.
        showProgress()

        withContext(Dispatchers.IO) {
            // When the file yields nothing, the block ends early and allEquityList keeps its
            // value. The adapter update and hideProgress below still run.
            val json = Utils.loadFNOContractFromFile(requireContext()) ?: return@withContext

            // Only symbols ending in "CE" or "PE" are kept. The per-type split happens later in
            // updateSymbolListAdapterAsPerOptionType.
            val optionEquities = Utils.processFNOContracts(json, requireContext())
                .filter { it.symbolName.endsWith("CE") || it.symbolName.endsWith("PE") }

            // This is written on an IO thread and read on the main thread only after withContext
            // returns.
            allEquityList = optionEquities
        }

        // "Call" matches the default label set in initViews.
        updateSymbolListAdapterAsPerOptionType("Call")

        hideProgress()
    }

    private fun updateSymbolListAdapterAsPerOptionType(optionTypeName: String) {
        // A symbol is kept when its name ends with the returned code.
        val optionType = Utils.getOptionTypeCode(optionTypeName)
        // Matching is by the suffix of the code from getOptionTypeCode, not an exact field compare.
        val equityList = allEquityList
            .filter { it.symbolName.endsWith(optionType) }

        val equityNameList = mutableListOf<String>()
        // Suggestions show companyName. An empty match still installs an empty adapter, so old
        // suggestions disappear and the focus listener later reports no entries.
        if (equityList.isNotEmpty()) {
            equityList.forEach {
                equityNameList.add(it.companyName)
            }
        } else {
            Utils.showToast(
                requireContext(),
                getString(R.string.eq_there_are_no_entries)
            )
        }

        // The adapter receives both the display names and the matching records.
        val autoCompleteAdapter = EquitySymbolSearchAdapter(
            requireContext(),
            R.layout.item_spinner,
            equityNameList,
            null,
            equityList
        )
        binding.includeViewValuationCalculator.tvSymbolField.setAdapter(autoCompleteAdapter)
    }
}
