package com.elsavo.equity.scenes.order

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.ExchangeData
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.service.model.EQEligibleScripData
import com.elsavo.equity.service.network.request.ExchangeRequest
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.utils.Preferences

class OrderFragment : BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(), EditTextBackEvent.EditTextImeBackListener {

    private var eMarginRate = 0.0
    private var ltp: Double = 0.0
    lateinit var profileViewModel: ProfileViewModel
    private var termType: String? = null
    private var cashMarginModel: CashMargin? = null
    private var documentId: String? = null
    private val marketDepthList = mutableListOf<MarketDepthReq>()
    var symbolMarkerDepth: SymbolMarketDepth? = null
    private var orderType: String = ""
    private val eligibleScripList: MutableList<EQEligibleScripData> = ArrayList()
    private val exchangeList: MutableList<ExchangeData> = ArrayList()
    private var supportsMultipleExchanges = false
    private lateinit var orderInfo: OrderInfo
    private val exchangeDataName: ArrayList<String> = ArrayList()

    override fun bind() {
        // Everything below reads orderInfo, so the whole setup is skipped while it is unset;
        // touching the lateinit before then would throw.
        if (::orderInfo.isInitialized) {
            //buttons
            if (orderInfo.transactionType.equals(context?.resources?.getString(R.string.buy), ignoreCase = true)) {
                binding.rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_green)
                binding.tvProceed.text = context?.resources?.getString(R.string.buy)
            } else {
                binding.rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_red)
                binding.tvProceed.text = context?.resources?.getString(R.string.sell)
            }

            // This is the companion's transactionType, shared by every instance. The remembered
            // quantity is written into the field only when the remembered side differs from this
            // order's side.
            transactionType?.let { transact ->
                if (!transact.equals(orderInfo.transactionType, ignoreCase = true)) {
                    binding.etQuantity.setText(quantity.toString())
                }
            }

            viewModel.setCurrentExchange(exchange = orderInfo.exchange)
            // Opens the socket only when the repository reports it has not been acknowledged yet.
            if (!viewModel.repo.isWebSocketAcknowledged()) {
                viewModel.repo.initWebSocket(isAppForeground = true)
            }
            EquityAnalytics.trackScreen(requireActivity(), "Equity_OrderScreen")

            // the sheet takes the full screen height
            val params: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The explicit height replaces the MATCH_PARENT height given above, so the sheet gets
            // the full screen height.
            params.height = Utils.getScreenHeight()
            binding.bottomSheet.layoutParams = params

            // This local hides the companion transactionType for the rest of bind. The e-margin
            // rate is fetched only for buy orders. While ltp is still 0 the required-fund view is
            // filled locally; otherwise the server is asked.
            val transactionType = if (isBuyOrder()) {
                viewModel.fetchEMarginRate()
                "BUY"
            } else "SELL"

            //calling api for get Required Order Value
            orderInfo.segment?.value?.let { includeExchange ->
                if (ltp == ZERO_FORMAT.toDouble()) setRequiredFundView(orderType, transactionType) else
                    getRequiredFund(transactionType, orderInfo.orderType, includeExchange)
            }

            // For CASH, BSE and NSE are fetched in one request. Any other segment asks for a
            // single exchange, so the multi-exchange flag is forced false.
            if (orderInfo.segment?.value == "CASH") {
                //fetching details of BSE and NSE exchange
                orderInfo.segment?.let { segment ->
                    viewModel.fetchBothExchangeData(
                        segment,
                        listOf(ExchangeRequest(viewModel.clientId, listOf("BSE", "NSE"), orderInfo.symbol))
                    )
                }
            } else {
                supportsMultipleExchanges = false
                // getting symbol details for only one exchange
                orderInfo.segment?.let { segment ->
                    viewModel.getSymbolInfo(
                        orderInfo.exchange,
                        orderInfo.symbol,
                        segment,
                        false
                    )
                }
            }

            //subscribing watchList item
            subscribeSingleWatchListItem(
                scripCode = orderInfo.scripCode,
                exchange = orderInfo.exchange,
                segment = orderInfo.segment
            )

            // subscribing for symbol market depth
            orderInfo.segment?.let { segment ->
                if (!supportsMultipleExchanges) {
                    // A single request for the current exchange only; the CASH path subscribes
                    // every exchange from the exchangeData observer instead.
                    val marketDepthLists = mutableListOf(
                        MarketDepthReq(
                            scripCode = orderInfo.scripCode,
                            segment = segment.value,
                            exchange = viewModel.currentExchange
                        )
                    )

                    viewModel.subscribeForMarketDepth(marketDepthLists)
                }
            }


            // The flag is read here while bind runs, before the exchangeData observer can set it.
            // When true, the market-depth fetch happens inside that observer instead.
            if (!supportsMultipleExchanges) {
                viewModel.symbolInfoLiveData.observe(this) { symbolInfo ->
                    viewModel.getSymbolMarketDepth(
                        symbolInfo.exchange,
                        symbolInfo.symbol,
                        symbolInfo.segment,
                        isIntraDay = false
                    )
                }
            }
            // documentId is filled by the DDPI sheet callbacks. The ddpi_error string doubles as
            // the failure marker, so any other value counts as a document id.
            profileViewModel.userProfileData.observe(this) { profileData ->
                documentId?.let { документId ->
                    if (документId == getString(R.string.ddpi_error)) {
                        showDematFailureDialog()
                    } else {
                        showDematSuccessDialog(документId)
                    }
                }
            }

            profileViewModel.cart.observe(this) { cart ->
                cart ?: return@observe
                startActivity(
                    EQPGActivity.getIntent(
                        requireActivity(),
                        cart.cartId,
                        Preferences.getInstance(requireContext()).usercode
                    )
                )
            }

            profileViewModel.ddpiStatus.observe(this) { ddpi ->
                ddpi ?: return@observe
                // On success the returned id is stored. On failure the ddpi_error marker is
                // stored, which the profile observer turns into the failure dialog.
                Utils.showDematDebitBottomSheet(
                    this,
                    ddpi,
                    { id -> documentId = id },
                    { documentId = getString(R.string.ddpi_error) }
                )
            }

            profileViewModel.ddpiError.observe(this) { error ->
                error ?: return@observe
                // The snackbar is anchored to the parent fragment's view; with no parent view,
                // nothing is shown.
                parentFragment?.view?.let {
                    Utils.showSnackBar(
                        requireContext(),
                        it,
                        error
                    )
                }
            }

            // The empty body is intentional: an active observer keeps this LiveData active while
            // the sheet is started.
            viewModel.processedWatchListLiveData.observe(this) { }

            // For these two ACTION values, price fields come from symbol info and the exchange
            // toggles further down are left unchanged.
            if (ACTION == 22 || ACTION == 23) {
                viewModel.symbolInfoLiveData.observe(this) { symbolInfo ->
                    EquityLogger.d(TAG, symbolInfo.toString())
                    // The price is kept both locally and on orderInfo, so later required-fund
                    // checks and the order itself see the same value.
                    ltp = symbolInfo.lastTradedPrice
                    orderInfo.lastTradedPrice = ltp
                    orderInfo.change = symbolInfo.change
                    orderInfo.changePercentage = symbolInfo.changePercentage
                    orderInfo.pledgedQuantity = symbolInfo.pledgedQuantity
                    setLtpChangePercent(orderInfo)
                }

                //calling api for get symbol Info
                if (Utils.isInternetConnected(requireContext())) {
                    orderInfo.segment?.let { segment ->
                        viewModel.getSymbolInfo(
                            exchange = orderInfo.exchange,
                            symbol = orderInfo.symbol,
                            segment = segment,
                            isIntraDay = false
                        )
                    }
                }


            }

            // Any value that does not parse as a double becomes 0.0.
            viewModel.eMarginRate.observe(this) { eMarginRate ->
                this.eMarginRate = eMarginRate.toString().toDoubleOrNull() ?: 0.0
            }

            viewModel.eligibleScrips.observe(this) { rateList ->
                eligibleScripList.clear()
                // The list is replaced on each emission, not appended.
                eligibleScripList.addAll(rateList)

                validateMtfEligibility()
            }

            viewModel.exchangeData.observe(this) { exchangeResource ->
                exchangeResource ?: return@observe
                exchangeList.clear()
                exchangeList.addAll(exchangeResource.first)

                validateMtfEligibility()
                supportsMultipleExchanges = exchangeResource.first.size > 1
                viewModel.mapBothExchangeDataToSymbolInfoOrder(
                    exchangeResource.first,
                    exchangeResource.second
                ).find { symbolInfo -> symbolInfo.exchange == viewModel.currentExchange }
                    ?.let { symbolInfo ->
                        symbolInfo.tickSize?.toDouble()?.let { ticks -> orderInfo.tickSize = ticks }
                        viewModel.symbolInfo.value = symbolInfo
                        viewModel.getSymbolMarketDepth(
                            symbolInfo.exchange,
                            symbolInfo.symbol,
                            symbolInfo.segment,
                            isIntraDay = false
                        )
                    }
                // This lambda's orderInfo is the mapped order for the current exchange and hides
                // the field of the same name.
                viewModel.mapBothExchangeDataToOrder(exchangeResource.first)
                    .find { orderInfo -> orderInfo.exchange == viewModel.currentExchange }
                    ?.let { orderInfo ->
                        ltp = orderInfo.lastTradedPrice
                        setLtpChangePercent(orderInfo)
                        setCompany(orderInfo)
                    }

                for (i in exchangeResource.first.indices) {
                    exchangeDataName.add(exchangeResource.first[i].exchange)
                }
                binding.topView.apply {
                    if (ACTION != 22 && ACTION != 23) {
                        // With both exchanges present, a termType containing "BSE" selects BSE;
                        // anything else, null included, selects NSE.
                        if (exchangeDataName.contains("BSE") && exchangeDataName.contains("NSE")) {
                            bse.show()
                            nse.show()
                            if (termType?.contains("BSE") == true) {
                                setBSC()
                            } else {
                                setNSC()
                            }
                        } else {
                            // With only one exchange, BSE wins if it is listed. Otherwise NSE is
                            // shown, even for an empty list.
                            when {
                                exchangeDataName.contains("BSE") -> {
                                    bse.show()
                                    nse.hide()
                                    setBSC()
                                }

                                else -> {
                                    bse.hide()
                                    nse.show()
                                    setNSC()
                                }
                            }
                        }
                    }
                    for (i in exchangeResource.first.indices) {
                        marketDepthList.add(
                            MarketDepthReq(
                                exchangeResource.first[i].scripCode,
                                exchangeResource.first[i].segment,
                                exchangeResource.first[i].exchange
                            )
                        )
                    }

                }


                //subscribe market depth socket
                if (marketDepthList.isNotEmpty()) {
                    // Subscribes depth for every exchange in the response, not just the current
                    // one.
                    viewModel.subscribeForMarketDepth(marketDepthList)
                }
            }

            //getting market depth data
            viewModel.symbolMarketDepthLiveData.observe(this) { depthList ->
                depthList?.let {
                    symbolMarkerDepth = it
                    setSymbolMarketDepth(depthList)
                }
            }

            //for Socket Market Depth Responses
            marketDepthSocketObserve()


            //calling api for available margin
            val availableMarginResponse =
                viewModel.getAvailableCashMargin(getSymbolInfo(), getExchange())

            availableMarginResponse.observe(this) {
                it?.let { marginInfo ->
                    cashMarginModel = marginInfo
                    setUpCashMarginView(marginInfo)
                }
            }

            // Code 123 fills the amount info instead of showing a snackbar.
            viewModel.failureLiveData_2.observe(this) { error ->
                if (error.code == 123) {
                    setAmountInfo()
                } else {
                    val msg = Utils.getFailureMessage(error) ?: getString(R.string.eq_something_went_wrong)
                    showSnackBar(msg)
                }
            }

            orderViewModel.orderListLiveData.observe(this) { _ ->
                ObjectAnimator.ofFloat(binding.ivProceed, "translationX", 0f, 500f).apply {
                    duration = 1000
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            findNavController().popBackStack()
                        }
                    })
                    start()
                }
            }

            orderViewModel.failureLiveData_2.observe(this) { error ->
                val msg = Utils.getFailureMessage(error) ?: getString(R.string.eq_something_went_wrong)
                showSnackBar(msg)
            }

            // This cart path leaves the screen right after starting payment; the profile cart
            // observer above does not.
            orderViewModel.cart.observe(this) { cart ->
                cart ?: return@observe
                startActivity(
                    EQPGActivity.getIntent(
                        requireActivity(),
                        cart.cartId,
                        Preferences.getInstance(requireContext()).usercode
                    )
                )

                findNavController().popBackStack()
            }

            // UI setup runs after every observer is registered, so values that are already
            // available reach the views.
            initUI()
            initListener()
            getHoldingsCount()
            setTermType()
            setBrokerage()
        }
    }

    /**
     * These fields live in the companion, so they are shared by all instances and outlive a single
     * sheet.
     */
    companion object {
        private var ACTION = 0
        private var quantity: Int? = null
        private var transactionType: String? = null
        private lateinit var ZERO_FORMAT: String
    }
}
