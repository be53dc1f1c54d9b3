/*
 * Shows the active stock SIP list from an activity-scoped view model and turns its LiveData into
 * the list, an empty or error screen, snackbars and delete-result banners. When the view is
 * created it records the tab, wires the adapter, clicks and observers, and only then asks for the
 * list. Pull-to-refresh and a successful delete fetch the list again. Tapping a row stores that
 * SIP in the view model and requests symbol info for its orders. When prices arrive, they are
 * written into the orders, the SIP is saved back and the detail bottom sheet opens once.
 */
package com.elsavo.equity.scenes.stocksip.view

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.EqStocksipListFragmentBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.stocksip.adapter.EQStockSIPAdapter
import com.elsavo.equity.scenes.stocksip.bottomsheet.EQStockSIPListBottomSheet
import com.elsavo.equity.scenes.stocksip.model.EQStockSIPTab
import com.elsavo.equity.scenes.stocksip.viewmodel.EQStockSIPViewModel
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.util.Locale

class EQActiveStockSIPsFragment :
    FragmentX<EqStocksipListFragmentBinding>(EqStocksipListFragmentBinding::inflate),
    ShowHideProgress {

    /**
     * Scoped to the host activity, so the tab name and selected SIP it holds outlive this
     * fragment's view.
     */
    private val stockSIPViewModel: EQStockSIPViewModel by activityViewModels()
    /**
     * Created in initAdapter and dropped in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    private var stockSIPAdapter: EQStockSIPAdapter? = null
    /**
     * Read from the view model on each access rather than cached here.
     */
    private val selectedTabName
        get() = stockSIPViewModel.getSelectedTabName()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initUI so that setSelectedTabName hands the adapter the tab taken from the
        // arguments; if "equity_tab" is absent, null is passed on.
        getBundleArguments()
        initUI()
        fetchStockSIPList()
    }

    private fun getBundleArguments() {
        stockSIPViewModel.setCurrentTabName(
            arguments?.getParcelable("equity_tab")
        )
    }

    private fun initUI() {
        initAdapter()
        setSelectedTabName()
        setClickListener()
        observeLiveData()
    }

    override fun onResume() {
        // Every resume resets the view model's current tab to Active, whatever the arguments said.
        stockSIPViewModel.setCurrentTabName(EQStockSIPTab.StockSIPActive)
        super.onResume()
    }

    private fun hideEmptyScreen() = binding.includeErrorContainer.root.gone()

    private fun setClickListener() {
        binding.fabCreateStockSip.setOnClickWithDebounce(1200) {
            onStartNavigation()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            showProgress()
            stockSIPViewModel.fetchStockSIPList()
        }
    }

    private fun fetchStockSIPList() = with(stockSIPViewModel) {
        // Progress is shown before the request; the list and error observers are what hide it
        // again.
        showProgress()
        fetchStockSIPList()
    }

    private fun fetchUpdatedList() = with(stockSIPViewModel) {
        showProgress()
        fetchStockSIPList()
    }

    private fun observeLiveData() {
        observeStockSIPList()
        observeErrorLiveData()
        observeSymbolsInfo()
        observeDeleteAPI()
    }

    private fun observeStockSIPList() = with(stockSIPViewModel) {
        getActiveStockSIPsList().observe(viewLifecycleOwner) {
            // The refresh spinner is stopped for every emission, a null one included, before
            // anything else is checked.
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            if (it == null) return@observe
            // An empty list hides the create button and shows the empty screen, while a non-empty
            // one shows the list and the button.
            if (it.isEmpty()) {
                hideProgress()
                goToEmptyScreen()
            } else {
                hideProgress()
                binding.rvStockSipList.visible()
                showFloatingIcon()
                hideEmptyScreen()
                setStockSIPList(it)
            }
        }
    }

    private fun observeDeleteAPI() = with(stockSIPViewModel) {

        isStockSIPDeleted().observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { isSuccess ->
                if (isSuccess) {
                    setToPreventAPICallAgain(false)
                    showSuccessOrFailureView(binding.tvDeleteSuccess)
                    fetchUpdatedList()
                } else {
                    showSuccessOrFailureView(binding.tvDeleteFailure)
                }
            }

        }
        getSymbolInfoAPIErrorSnackBar().observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { errorMsg ->
                showSnackBar(errorMsg)
            }
        }
    }

    private fun observeErrorLiveData() = with(stockSIPViewModel) {
        // A fetch error appears both as a snackbar and as the description on the empty screen,
        // which also offers the create-SIP button.
        getActiveTabSnackBarError().observe(viewLifecycleOwner) {
            hideProgress()
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            showSnackBarMessage(it)
            showEmptyScreen(
                R.drawable.ic_new_transaction,
                getString(R.string.eq_stock_sip_active_message),
                it
            )
        }
    }

    private fun observeSymbolsInfo() = with(stockSIPViewModel) {
        getSymbolInfoForActiveTab().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { data ->
                val stockSHIP = getSIPList()
                val listOfQuantity = stockSHIP?.orderType?.filterIsInstance<EQStockSIPOrder.Quantity>()
                val listOfAmount = stockSHIP?.orderType?.filterIsInstance<EQStockSIPOrder.Amount>()

                val listOfLTP = mutableListOf<EQStockSIPOrder>()

                // Prices are paired by index with the orders the request named
                if(listOfAmount == null || listOfAmount.isEmpty()){
                    // All-quantity case: with orders [Q1, Q2] and data [p1, p2], Q1 takes p1's
                    // price and change and Q2 takes p2's.
                    listOfQuantity?.zip(data)
                    ?.forEach {
                        val stockSIPOrder = it.first as EQStockSIPOrder.Quantity
                        stockSIPOrder.order.ltp = (it.second.lastTradedPrice)
                        stockSIPOrder.order.change = (it.second.change)
                        // The order object is changed in place, then wrapped anew for the rebuilt
                        // list.
                        listOfLTP.add(EQStockSIPOrder.Quantity(stockSIPOrder.order))
                    }
                }else if (listOfQuantity == null || listOfQuantity.isEmpty()) {
                    // All-amount case, which pairs the amount orders with the data by position in
                    // the same way.
                    listOfAmount.zip(data)
                        .forEach {
                            val stockSIPOrder = it.first as EQStockSIPOrder.Amount
                            stockSIPOrder.order.ltp = (it.second.lastTradedPrice)
                            stockSIPOrder.order.change = (it.second.change)
                            listOfLTP.add(EQStockSIPOrder.Amount(stockSIPOrder.order))
                        }
                } else {
                    // The request names the quantity orders only, so only they are priced; the
                    // amount orders are kept as they are.
                    listOfQuantity.zip(data).forEach {
                        // No cast is needed here, because listOfQuantity is already typed to
                        // Quantity.
                        val stockSIPOrder = it.first
                        stockSIPOrder.order.ltp = (it.second.lastTradedPrice)
                        stockSIPOrder.order.change = (it.second.change)
                        listOfLTP.add(EQStockSIPOrder.Quantity(stockSIPOrder.order))
                    }
                    // Amount orders go after the quantity ones, so a mixed [A1, Q1] comes back as
                    // [Q1(priced), A1].
                    listOfLTP.addAll(listOfAmount)
                }

                // The SIP is stored back in the view model before the bottom sheet opens.
                stockSHIP?.orderType = listOfLTP
                stockSHIP?.let { setSIPList(stockSHIP) }

                loadStockSIPDetailBottomSheet()
            }
        }
    }

    private fun loadStockSIPDetailBottomSheet() {
        // The tag check stops a second sheet from stacking if symbol info arrives again while one
        // is open; it is shown on the activity's fragment manager, not as a child of this
        // fragment.
        if (!MFUtils.isBottomSheetAdded(requireActivity().supportFragmentManager, ACTIVE_TAB_TAG)) {
            val detailBottomSheet = EQStockSIPListBottomSheet.newInstance()
            detailBottomSheet.show(
                requireActivity().supportFragmentManager,
                ACTIVE_TAB_TAG
            )
        }
    }

    private fun initAdapter() {
        // A row tap selects that SIP and requests prices for all of its orders; the reply reaches
        // observeSymbolsInfo.
        stockSIPAdapter = EQStockSIPAdapter { stockSIP ->
            stockSIPViewModel.setSIPList(stockSIP)
            fetchMultipleSymbolsInfoAPI(stockSIP.orderType)
        }.apply {
            binding.rvStockSipList.adapter = this
        }
    }

    private fun setSelectedTabName() = stockSIPAdapter?.setTabName(selectedTabName)

    private fun setStockSIPList(stockSIP: List<EQStockSIP>) {
        hideProgress()
        binding.rvStockSipList.visible()
        // A new list object is passed on each call rather than the one the view model emitted.
        stockSIPAdapter?.submitList(stockSIP.toMutableList())
    }

    /**
     * Hides only the list and leaves the create button alone; goToEmptyScreen hides the button
     * itself, while the error path leaves it as it was.
     */
    private fun showEmptyScreen(@DrawableRes iconId: Int, stockSIPTitle: String, stockSIPDesc: String) {
        binding.rvStockSipList.gone()

        binding.includeErrorContainer.apply {
            root.visible()
            ivErrorImage.setImageResource(iconId)
            tvErrorTitle.text = stockSIPTitle
            tvErrorDesc.text = stockSIPDesc

            enableCreateSIPFlow()
        }
    }

    private fun enableCreateSIPFlow() = binding.includeErrorContainer.tvErrorRetry.apply {
        visible()
        // Locale.ROOT keeps the upper-casing independent of the device language.
        text = getString(R.string.eq_create_sip).uppercase(Locale.ROOT)
        background = ContextCompat.getDrawable(
            context,
            R.drawable.btn_round_corner_selector_blue
        )
        setColor(R.color.white_color)

        // Uses the same 1200 ms debounce as the floating button, so a double tap navigates only
        // once.
        setOnClickWithDebounce(1200) {
            onStartNavigation()
        }
    }

    private fun onStartNavigation() {
        findNavController().safeNavigate(
            EQStockSIPListContainerFragmentDirections.actionEQStockSIPContainerFragmentToEQCreateStockSIPFragment()
        )
    }

    private fun showFloatingIcon() {
        binding.fabCreateStockSip.visible()
    }

    @Suppress("SameParameterValue")
    private fun showSnackBarMessage(message: String) {
        // The snackbar is anchored on the parent fragment's view, so nothing shows if the parent
        // has no view; if showing it throws, a toast is shown instead and the exception is logged.
        try {
            parentFragment?.view?.let { parentView ->
                MFUtils.showSnackBar(
                    requireContext(),
                    parentView,
                    message
                )
            }
        } catch (e: Exception) {
            activity?.let {
                Utils.showToast(it, message)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference once the view and its RecyclerView are gone.
        stockSIPAdapter = null
    }

    private fun fetchMultipleSymbolsInfoAPI(stocks: List<EQStockSIPOrder>) {
        stockSIPViewModel.formMultipleSymbolInfoRequest(stocks)
    }

    private fun showSuccessOrFailureView(myView: AppCompatTextView) {
        myView.visible()
        // The banner hides itself two seconds after being shown.
        myView.postDelayed({ myView.gone() }, 2000)
    }

    private fun goToEmptyScreen() {
        showEmptyScreen(
            R.drawable.ic_new_transaction,
            getString(R.string.eq_stock_sip_active_message),
            getString(R.string.eq_stock_sip_empty_active_desc)
        )
        // On a genuinely empty list the screen's own create-SIP button replaces the floating one.
        binding.fabCreateStockSip.gone()
    }

    companion object {
        /**
         * The same tag is used both to check for an open sheet and to show one, which keeps the
         * check in loadStockSIPDetailBottomSheet accurate.
         */
        private const val ACTIVE_TAB_TAG = "ACTIVE_TAB_TAG"
    }
}
