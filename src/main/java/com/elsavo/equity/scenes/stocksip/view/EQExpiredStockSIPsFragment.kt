/*
 * Shows the expired stock SIPs tab, with its state kept in an activity-scoped view model. On view
 * creation it reads the tab argument and builds the list adapter. It then observes three streams:
 * the expired list, symbol-info events and error events. Tapping a SIP stores it in the view model
 * and requests symbol info for its orders. When that info arrives, the latest prices are copied
 * onto the orders, the SIP is stored again and a detail bottom sheet opens. An empty list or an
 * error shows the error container, and an error also tries a snackbar on the parent fragment's
 * view.
 */
package com.elsavo.equity.scenes.stocksip.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.databinding.EqStocksipListFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.ShowHideProgress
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

class EQExpiredStockSIPsFragment :
    FragmentX<EqStocksipListFragmentBinding>(EqStocksipListFragmentBinding::inflate),
    ShowHideProgress {

    /**
     * Scoped to the activity, so the selected SIP and tab name set here outlive this fragment's
     * view.
     */
    private val stockSIPViewModel: EQStockSIPViewModel by activityViewModels()

    /**
     * Nulled in onDestroyView so no adapter is kept for a destroyed view, which is why every use
     * goes through ?.
     */
    private var stockSIPAdapter: EQStockSIPAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initUI, because setSelectedTabName reads the tab name back from the view
        // model.
        getBundleArguments()
        initUI()
        observeLiveData()
        observeFailureData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stockSIPAdapter = null
    }

    override fun onResume() {
        // Runs before super.onResume and sets the tab to expired on every resume, replacing
        // whatever the bundle argument set.
        stockSIPViewModel.setCurrentTabName(EQStockSIPTab.StockSIPExpired)
        super.onResume()
    }

    private fun getBundleArguments() {
        // Passes null through when there is no "equity_tab" argument.
        stockSIPViewModel.setCurrentTabName(arguments?.getParcelable("equity_tab"))
    }

    @JvmName("stockSIPViewModelOf")
    private fun getStockSIPViewModel(): EQStockSIPViewModel {
        return stockSIPViewModel
    }

    private fun initUI() {
        // Progress stays visible until the list observer or the error observer hides it.
        showProgress()
        initAdapter()
        setSelectedTabName()
        setClickListener()
        // The create button gets its listener first and is then hidden, so it is not shown in this
        // tab.
        hideFloatingIcon()
        binding.swipeRefreshLayout.gone()
    }

    private fun initAdapter() {
        // The SIP is stored before the request so the symbol-info observer can read it back with
        // getSIPList and rebuild its orders.
        stockSIPAdapter = EQStockSIPAdapter { selectedStockSIP ->
            getStockSIPViewModel().setSIPList(selectedStockSIP)
            val symbols = selectedStockSIP.orderType
            fetchSymbolsInfo(symbols)
        }
        binding.rvStockSipList.adapter = stockSIPAdapter
    }

    private fun getSelectedTabName(): EQStockSIPTab {
        return getStockSIPViewModel().getSelectedTabName()
    }

    private fun setSelectedTabName() {
        stockSIPAdapter?.setTabName(getSelectedTabName())
    }

    private fun setClickListener() {
        binding.fabCreateStockSip.setOnClickWithDebounce { onStartNavigation() }
    }

    private fun hideFloatingIcon() {
        binding.fabCreateStockSip.gone()
    }

    private fun onStartNavigation() {
        findNavController().safeNavigate(
            EQStockSIPListContainerFragmentDirections.actionEQStockSIPContainerFragmentToEQCreateStockSIPFragment()
        )
    }

    private fun setStockSIPList(stockSIPList: List<EQStockSIP>) {
        hideProgress()
        binding.rvStockSipList.visible()
        // Copied into a new mutable list, so submitList always receives a fresh instance.
        stockSIPAdapter?.submitList(stockSIPList.toMutableList())
    }

    private fun observeLiveData() {
        // The refresh indicator is cleared on every emission, including null, before anything else
        // is checked.
        getStockSIPViewModel().getExpiredStockSIPsList().observe(viewLifecycleOwner){ sipList ->
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // A null list is ignored, which leaves the progress indicator showing.
            if(sipList == null) return@observe
            if (sipList.isEmpty()){
                hideProgress()
                handleEmptyScreen()
            } else{
                hideProgress()
                setStockSIPList(sipList)
            }
        }

        // The body runs only when getContentIfNotHandled returns content, so a handled event does
        // not reopen the sheet.
        getStockSIPViewModel().getSymbolInfoExpiredTab().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {

                val orderList: MutableList<EQStockSIPOrder> = mutableListOf()

                getStockSIPViewModel().getSIPList()?.let { sip ->

                    val amountOrderList = sip.orderType?.filterIsInstance<EQStockSIPOrder.Amount>()

                    val quantityOrderList = sip.orderType?.filterIsInstance<EQStockSIPOrder.Quantity>()

                    // Copy the latest price and change onto each order, matched by position
                    if (!quantityOrderList.isNullOrEmpty()) {
                        // Quantity orders win: if any exist, amount orders are dropped from the
                        // rebuilt list. zip pairs orders with symbol info by position and stops at
                        // the shorter list, so 3 orders with 2 infos yield 2 orders. The existing
                        // order objects are changed in place and then wrapped in new Quantity
                        // instances.
                        quantityOrderList.zip(it).map { it.first.order.ltp = it.second.lastTradedPrice; it.first.order.change = it.second.change; it.first }.forEach {
                            orderList.add(EQStockSIPOrder.Quantity(it.order))
                        }
                    } else if (!amountOrderList.isNullOrEmpty()) {
                        amountOrderList.zip(it).map { it.first.order.ltp = it.second.lastTradedPrice; it.first.order.change = it.second.change; it.first }.forEach {
                            orderList.add(EQStockSIPOrder.Amount(it.order))
                        }
                    }

                    // If orderType was null or had neither kind, orderList is empty, and the SIP
                    // is saved with an empty order list.
                    sip.orderType = orderList
                    getStockSIPViewModel().setSIPList(sip)

                }

                // Runs even when no SIP is selected.
                loadStockSIPDetailBottomSheet()
            }
        }
    }

    private fun fetchSymbolsInfo(symbols: List<EQStockSIPOrder>) {
        getStockSIPViewModel().formMultipleSymbolInfoRequest(symbols)
    }

    private fun loadStockSIPDetailBottomSheet() {
        // The tag check keeps repeated events from stacking sheets, and a null result also skips
        // showing one.
        if (MFUtils.isBottomSheetAdded(
                    requireActivity().supportFragmentManager,
                    "EXPIRED_TAB_TAG"
                ) == false
        ) {
            EQStockSIPListBottomSheet.newInstance().show(
                requireActivity().supportFragmentManager,
                "EXPIRED_TAB_TAG"
            )
        }
    }

    /**
     * drawable is a drawable resource id.
     */
    private fun showEmptyScreen(drawable: Int, title: String, description: String) {
        binding.includeErrorContainer.apply {
            ComponentDispatcher.showErrorDetail(
                this,
                "getRoot(...)"
            )
            ivErrorImage.setImageResource(drawable)
            tvErrorTitle.text = title
            tvErrorDesc.text = description
        }
    }

    private fun observeFailureData(){
        getStockSIPViewModel().getExpiredTabSnackBarError().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { message ->
                hideProgress()
                val msg = message
                // The same message is used for the snackbar and for the error description.
                showSnackBarMessage(msg)
                showEmptyScreen(
                    drawable = R.drawable.ic_new_transaction,
                    title = getString(R.string.eq_stock_sip_empty_expired_message),
                    description = msg
                )
            }
        }
    }

    private fun handleEmptyScreen() {
        showEmptyScreen(
            drawable = R.drawable.ic_new_transaction,
            title = getString(R.string.eq_stock_sip_empty_expired_message),
            description = getString(R.string.eq_stock_sip_empty_expired_desc)
        )
    }

    private fun showSnackBarMessage(message: String) {
        try {
            // If there is no parent fragment or it has no view, nothing is shown and no toast
            // follows. Only a thrown exception leads to the toast and the logged exception.
            parentFragment?.view?.let { view ->
                MFUtils.showSnackBar(requireContext(), view, message)
            }
        } catch (e: Exception) {
            activity?.let { activity -> Utils.showToast(activity, message) }
            CrashlyticsUtils.logHandledException(e)
        }
    }
}
