/*
 * Shows equity recommendations with term filter chips, live price updates and a tappable research
 * disclosure link. On view creation it wires the retry button and the LiveData observers, then
 * asks the view model for recommendations. A non-empty result builds the filter chips, fills the
 * RecyclerView adapter and starts a websocket subscription on the full list. Chip callbacks change
 * the view model's selected terms and push a filtered list through initRVAdapter, which keeps one
 * adapter per view. shownRecommendations holds whatever list the adapter currently shows, so price
 * ticks indexed against the full list can be mapped onto it.
 */
package com.elsavo.equity.scenes.features

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.RecommendationsFragmentBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.Recommendation
import com.elsavo.equity.scenes.order.OrderFragment
import com.elsavo.equity.scenes.portfolio.HorizontalFilterView
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.utils.CrashlyticsUtils

@StabilityInferred(parameters = 0)
class RecommendationsFragment :
    FragmentX<RecommendationsFragmentBinding>(RecommendationsFragmentBinding::inflate),
    ShowHideProgress {

    /**
     * Lazily created view model scoped to this fragment, shared by the fetch, the filter and the
     * websocket paths.
     */
    private val viewModel: FeaturesEquityViewModel by lazy {
        ViewModelProvider(this)[FeaturesEquityViewModel::class.java]
    }
    private var chipView: HorizontalFilterView? = null
    private var recommendationRVAdapter: RecommendationRVAdapter? = null
    /**
     * The list last handed to the adapter, which may be a filtered subset of the full list the
     * websocket updates index into.
     */
    private var shownRecommendations: List<Recommendation>? = null


    /**
     * Observers are registered before loadRecommendations starts the fetch, and the disclosure
     * label is built after them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Recommendation")
        chipView = binding.llFilterView
        initClickListener()
        initObservers()
        loadRecommendations()
        // Only the eq_report_disclosure_text phrase inside the full disclosure text becomes
        // clickable and opens the PDF.
        val fullText = context?.getString(R.string.eq_recommendation_disclosure_text)
        val spannable = SpannableString(fullText)
        val linkTxt = object:ClickableSpan(){
            override fun onClick(widget: View) {
                openPdf()
            }

            // Drops the default link underline and colours the link from the theme's
            // mfPrimaryCTAColour attribute.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                context?.let { ctx ->
                    ds.color = ctx.getColorFromAttr(
                        R.attr.mfPrimaryCTAColour
                    )
                }
            }
        }
        // The span starts where the phrase is found in the full text and ends after its length,
        // e.g. a 15-character phrase found at 10 covers 10 to 25.
        val startIndex = context?.getString(R.string.eq_report_disclosure_text)?.let { reportText ->
            fullText?.indexOf(reportText)
        }
        val endIndex = context?.getString(R.string.eq_report_disclosure_text)?.let { reportText ->
            startIndex?.let { it + reportText.length }
        }

        if (startIndex != null && endIndex != null) {
            spannable.setSpan(linkTxt, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                context?.getColor(R.color.gray_value_color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvMarketRiskLabel.text = spannable
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
        binding.tvMarketRiskLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens the disclosure as a PDF through a chooser; NO_HISTORY keeps the viewer off the back
     * stack, and any exception from startActivity, such as no matching app, is logged instead of
     * crashing.
     */
    private fun openPdf(){
        val libUrl = "https://cdn.invest-app.example/prelogin/documents/RA_Research_Report_Disclosure.pdf"
        val url = Uri.parse(libUrl)
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(url, "application/pdf")
        pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        val intent = Intent.createChooser(pdfIntent, "Open Research Report Disclosure")
        try {
            startActivity(intent)
        }
        catch (e:Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onDestroy() {
        if (chipView != null) {
            chipView = null
        }

        // Detaches the view model's websocket data callback before the fragment is torn down.
        viewModel.removeWebSocketDataCallback() // REMOVE CALLBACK

        super.onDestroy()
    }

    /**
     * Restores the list, filters and disclosure label and hides the shared error container.
     */
    private fun hideErrorView() {
        binding.run {
            llFilterView.show()
            rvRecommendation.show()
            tvMarketRiskLabel.show()
            includeErrorContainer.root.hide()
        }
    }

    /**
     * Like showErrorView, but the chip row stays visible so the user can change a selection that
     * matched nothing.
     */
    private fun showEmptyFilterView(
        title: String,
        message: String
    ) {
        showErrorView(title, message)
        binding.llFilterView.show()
    }

    private fun showErrorView(
        title: String,
        message: String
    ) {
        binding.run {
            // The offline case is recognised by its title matching eq_offline, which
            // loadRecommendations passes; only that case offers a retry.
            if (title == getString(R.string.eq_offline)) {
                includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_offline)
                includeErrorContainer.tvErrorRetry.show()
            } else {
                includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_no_recommendation)
                includeErrorContainer.tvErrorRetry.hide()
            }

            includeErrorContainer.tvErrorTitle.text = title
            includeErrorContainer.tvErrorDesc.text = message
            llFilterView.hide()
            rvRecommendation.hide()
            tvMarketRiskLabel.hide()
            includeErrorContainer.root.show()
        }
    }

    private fun initClickListener() {
        // Retry re-runs the connectivity check and fetch, debounced against repeated taps.
        binding.includeErrorContainer.tvErrorRetry.setOnClickWithDebounce {
            loadRecommendations()
        }
    }

    private fun initObservers() {
        viewModel.run {
            recommendationsLiveData.observe(viewLifecycleOwner) { response ->
                hideProgress()
                // A null list, an empty list and a list of only null items all end in the
                // no-recommendation view.
                if (!response.isNullOrEmpty()) {
                    val result: List<Recommendation> = response.filterNotNull()
                    if (result.isNotEmpty()) {
                        configureFiltersWithDefaultSelection(result)
                        initRVAdapter(result)
                        // The subscription gets the full unfiltered list, since update positions
                        // refer to it.
                        subscribeRecommendations(result)
                    } else {
                        val theme = getString(R.string.eq_no_recommendation_title)
                        val themeDesc = getString(R.string.eq_no_recommendation_message)
                        showErrorView(theme, themeDesc)
                    }
                } else {
                    val theme = getString(R.string.eq_no_recommendation_title)
                    val themeDesc = getString(R.string.eq_no_recommendation_message)
                    showErrorView(theme, themeDesc)
                }
            }

            failureLiveData.observe(viewLifecycleOwner) { failure ->
                hideProgress()
                // Falls back to a generic message when the failure has none; the title is the
                // failure's name or empty.
                val message = Utils.getFailureMessage(failure!!) ?: getString(R.string.eq_something_went_wrong)
                showErrorView(failure.name ?: "", message)
            }
        }
    }

    private fun initRVAdapter(recommendationList: List<Recommendation>) {
        shownRecommendations = recommendationList
        // The adapter is built once per view. Later calls, such as a filter change, only swap its data.
        if (recommendationRVAdapter != null && binding.rvRecommendation.adapter === recommendationRVAdapter) {
            recommendationRVAdapter?.updateRVAdapter(recommendationList)
            return
        } else {
            // Create adapter instance only once per view
            recommendationRVAdapter = RecommendationRVAdapter(
                recommendationList = recommendationList,
                actionCallback = { recommendation, transactionType, windowCode ->
                    val isBuyAllowed = Utils.isTransactionTypeAllowed(requireContext(), transactionType)
                    if (!isBuyAllowed) {
                        var message = if (ModalBottomSheetDialog.ACTION_BUY == transactionType)
                            getString(R.string.buy_option_not_allowed)
                        else getString(R.string.sell_option_not_allowed)
                        with(Utils) { requireContext().showSellNotAllowedSnackBar(requireView(), message) }
                        return@RecommendationRVAdapter
                    }
                    val orderInfo = viewModel.mapRecommendationToOrderInfo(recommendation)
                    val orderFragment = if (windowCode != null) {
                        OrderFragment.newInstance(transactionType, orderInfo, windowCode, null, null)
                    } else {
                        OrderFragment.newInstance(transactionType, orderInfo)
                    }
                    orderFragment.show(requireActivity().supportFragmentManager, OrderFragment.TAG)
                }
            )

            binding.rvRecommendation.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rvRecommendation.adapter = recommendationRVAdapter
            // No item animator, so the frequent single-position refreshes from price ticks are not
            // animated.
            binding.rvRecommendation.itemAnimator = null
        }
    }

    private fun loadRecommendations() {
        // With no connection the error view gets the eq_offline title, which turns on the retry
        // button.
        if (Utils.isInternetConnected(requireActivity())) {
            showProgress()
            viewModel.getRecommendations()
        } else {
            val error = getString(R.string.eq_offline)
            val errorDesc = getString(R.string.eq_no_internet)
            showErrorView(error, errorDesc)
        }
    }

    //region WebSocket
    private fun subscribeRecommendations(recommendationList: List<Recommendation>) {
        val theme = getString(R.string.mf_all)
        // Each emission pairs a position with a snapshot list laid out like recommendationList.
        viewModel.subscribeRecommendations(theme).observe(viewLifecycleOwner) { pair ->
            try {
                // An update is dropped when the position is out of range or -1, or when the scrip
                // codes at that position differ ignoring case; indexing errors before those checks
                // end in the catch block.
                var position = pair.first
                var nseSnapShot = pair.second
                val scriptCode1 = recommendationList[position].scripCode
                val scriptCode2 = nseSnapShot[position].scripCode
                val scriptCode = if (scriptCode1 == scriptCode2) scriptCode1 else null
                if (scriptCode != null || scriptCode1 != scriptCode2) {
                    if (position >= recommendationList.size ||
                        position == -1 ||
                        !recommendationList[position].scripCode
                            .equals(nseSnapShot[position].scripCode, true)
                    ) {
                        return@observe
                    }
                }

                // Copy the live price and change into the displayed item
                val recommendation = pair.second[position]
                // Live values are written into the full list's item, with net change formatted to
                // two decimals.
                recommendationList[position].lastTradedPrice = recommendation.lastTradedPrice
                recommendationList[position].netChange =
                    Utils.getTwoDigitDecimalNumber(recommendation.netChange)
                val item = recommendationList[position]
                val shownList = shownRecommendations ?: recommendationList
                // Finds the same item in the shown list by identity first, then by scrip code;
                // e.g. an item at full-list position 5 may sit at index 1 of a filtered list, so
                // index 1 is refreshed.
                val shownPosition = shownList.indexOfFirst { it === item }
                    .takeIf { it != -1 } ?: shownList.indexOfFirst { it.scripCode == item.scripCode }
                // The updated item is hidden by the current filter, so there is nothing to redraw.
                if (shownPosition == -1) return@observe
                shownList[shownPosition].lastTradedPrice = item.lastTradedPrice
                shownList[shownPosition].netChange = item.netChange
                recommendationRVAdapter?.refreshDataForPosition(shownPosition, shownList)
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    //endregion WebSocket

    private fun configureFiltersWithDefaultSelection(recommendationList: List<Recommendation>) {
        // Filter out recommendations having null or empty termType
        val terms = recommendationList
            .filter { !it.termType.isNullOrEmpty() }
            .distinctBy { it.termType }
            .map { it.termType!! }
            .toMutableList()
        // Chips are the distinct non-empty term types with the "All" label first, e.g. Short,
        // Long, Short gives All, Short, Long; with no term types the chip row is not shown.
        if (terms.isNotEmpty()) {
            val allTerm = getString(R.string.mf_all)
            terms.add(0, allTerm)

            binding.llFilterView.show()

            chipView?.showFilterList(
                filterList = terms.toList(),
                addToFilterCallback = { filter ->
                    if (filter != getString(R.string.mf_all) && viewModel.filteredTerm.contains(
                            getString(R.string.mf_all)
                        )
                    ) {
                        // Choosing a specific term clears "All" from the selection so the two are
                        // not combined.
                        viewModel.removeTerm(getString(R.string.mf_all))
                    }
                    viewModel.addTerm(filter)
                    filterRecommendation()
                },
                removeFromFilterCallback = { filter, _ ->
                    viewModel.removeTerm(filter)
                    filterRecommendation()
                }
            )
        }
    }

    /**
     * Rebuilds the shown list from the view model's selected terms, using the "All" label as the
     * catch-all; an empty result keeps the chips and shows the empty view with a blank message.
     */
    private fun filterRecommendation() {
        val riskProfile = getString(R.string.mf_all)
        val filteredRecommendation = viewModel.getRecommendedForTerms(
            all = riskProfile,
            termType = viewModel.filteredTerm
        )

        if (!filteredRecommendation.isNullOrEmpty()) {
            hideErrorView()
            initRVAdapter(filteredRecommendation)
        } else {
            val title = getString(R.string.eq_no_recommendation_title)
            showEmptyFilterView(title, "")
        }
    }

    companion object {

        private const val TAG = "RecommendationsFragment"

    }
}
