/*
 * Lists the user's holdings so they can pick which ones to authorise, then runs that authorisation
 * through a separate CDSL screen and reports the result in a success or failure dialog. On start
 * it reads the intent extras and asks TPINViewModel for the holdings. The activity then reacts to
 * the view model's LiveData streams for the holdings list, TPIN generation, authorisation
 * responses and snackbar errors. Selection, the sort field and the sort direction are kept in the
 * view model, so the checkbox, the adapter and the sort popup all read and write the same state.
 * Boolean view tags record which mode the select checkbox is in and which direction the sort
 * toggle is in.
 */
package com.elsavo.equity.scenes.tpin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.PopupWindow

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.fiadvisor.R
import com.elsavo.abstracts.BaseActivity
import com.elsavo.databinding.ActivityTpinBinding
import com.elsavo.databinding.SortPopupBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableStarEnd
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.dialog.EQFailureDialog
import com.elsavo.equity.scenes.dialog.EQSuccessDialog
import com.elsavo.equity.scenes.model.EQHoldingsAuthorize
import com.elsavo.equity.scenes.model.EQTPINPortfolioBook
import com.elsavo.equity.scenes.model.TPINCDSLResponse
import com.elsavo.equity.scenes.pledge.view.EQCDSLActivity
import com.elsavo.equity.utils.Utils
import com.elsavo.investment.mutualfund.TooltipWindow
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class TPINActivity : BaseActivity() {

    /**
     * Owns the holdings list, the sort fields and the network calls; this activity only triggers
     * them and observes the results.
     */
    private val viewModel: TPINViewModel by viewModels()
    private var _binding: ActivityTpinBinding? = null
    /**
     * Throws once onDestroy has cleared _binding, so it must not be reached from callbacks that
     * arrive after destruction.
     */
    private val binding get() = _binding!!

    private var _sortBinding: SortPopupBinding? = null
    /**
     * Non-null only after showAlertFilter has inflated the popup; the sort lambdas that use it are
     * only attached to views of that popup.
     */
    private val sortBinding get() = _sortBinding!!

    private var filterPopup: PopupWindow? = null
    private var tpinAdapter: TPINRvAdapter? = null

    /**
     * getArguments must run before the final call because it fills the symbol, exchange and entry
     * flag passed to getHoldingsAuthorizeStatus. initAdapter runs before observeLiveData so the
     * first holdings emission finds an adapter, and showProgress is paired with hideProgress in
     * each observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTpinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        getArguments()
        setDrawables()
        initListener()
        setCheckedChangeListener()
        initAdapter()
        observeLiveData()
        showProgress()
        viewModel.getHoldingsAuthorizeStatus(symbol, exchnage, isFromOrderScreen)
    }


    /**
     * Reads the extras that getIntent writes; any missing string extra leaves the field null. The
     * fields live in the companion object, so later instances overwrite them.
     */
    fun getArguments() {
        intent?.let {
            isFromOrderScreen = it.getBooleanExtra("Entry_screen", false)
            symbol = it.getStringExtra("symbol")
            exchnage = it.getStringExtra("exchange")
        }
    }

    /**
     * One listener shared by the sort label, the unselect label and the info icon, registered in
     * initListener and dispatched by view id.
     */
    val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.tv_sort -> showAlertFilter()
            R.id.tv_unselect_all -> {
                // If the checkbox was checked, unchecking it also fires onSelectAllCheckedChange
                // with false; the explicit call then clears every item either way.
                binding.cbSelect100.isChecked = false
                viewModel.updateAllItemsCheckedStatus(false)
            }

            R.id.iv_info_icon -> {
                // A new TooltipWindow is built on each tap and is shown only while it reports no
                // tooltip already visible.
                val tooltipWindow = TooltipWindow(this)
                if (!tooltipWindow.isTooltipShown()) {
                    tooltipWindow.showToolTipCDSL(binding.ivInfoIcon)
                }
            }
        }
    }

    /**
     * Declared as a property initializer so the launcher is registered before the activity starts,
     * as the Activity Result API requires.
     */
    private val startCDSLActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if (result.resultCode == Activity.RESULT_OK) {
                    val resultIntent = result.data
                    // A cancelled result, or one without the CDSLSuccess extra, leaves the screen
                    // unchanged.
                    if (resultIntent != null && resultIntent.hasExtra("CDSLSuccess")) {
                        val cdslResponse = Gson().fromJson<TPINCDSLResponse>(
                            resultIntent.getStringExtra("CDSLSuccess"),
                            cdslTypeOrder
                        )
                        // If parsing or this conversion throws, the catch block below shows the
                        // failure dialog with an empty description.
                        val code = cdslResponse.code.toInt()
                        if (code == 200) {
                            // Dismissing the success dialog closes this screen.
                            EQSuccessDialog(this).showSuccessDialog(
                                getString(R.string.eq_tpin_success),
                                getString(R.string.eq_tpin_success_description),
                                transactionDate = cdslResponse.date
                            ) {
                                finish()
                            }
                        } else {
                            // Codes with no entry in getErrorMessage give an empty description
                            // under the generic failure title.
                            showTPINFailureDialog(getErrorMessage(code))
                        }
                    }
                }
            } catch (e: Exception) {
                showTPINFailureDialog("")
                CrashlyticsUtils.logHandledException(e)
            }

        }

    /**
     * Maps a result code to a message through the when block. For example, 8557 gives
     * eq_tpin_service_disabled, while any unlisted code, such as 500, falls through and returns an
     * empty string.
     */
    private fun getErrorMessage(errorCode: Int): String {
        var message = ""
        when (errorCode) {
            8530 -> {
                message = getString(R.string.eq_transaction_cancellled_by_user)
            }

            8546 -> {
                message = getString(R.string.eq_request_timeout)
            }

            8527 -> {
                message = getString(R.string.eq_investor_not_found)
            }

            8545 -> {
                message = getString(R.string.eq_invalid_otp)
            }

            8521 -> {
                message = getString(R.string.eq_error_on_processing)
            }

            8555 -> {
                message = getString(R.string.eq_invalid_pin)
            }

            8556, 8557, 8558, 8559 -> {
                message = getString(R.string.eq_tpin_service_disabled)
            }

        }
        return message
    }

    /**
     * Skipped when Utils.isFinished reports the activity as finished. Closing the dialog finishes
     * the activity, and any exception while showing it is logged instead of thrown.
     */
    private fun showTPINFailureDialog(description: String) {
        try {
            if (!Utils.isFinished(this)) {
                EQFailureDialog(this).showFailureDialog(
                    getString(R.string.eq_cdsl_auth_failure_message),
                    description
                ) {
                    finish()
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Built after startCDSLActivity is initialised, but read only inside its callback when a
     * result arrives, by which point it is set.
     */
    private val cdslTypeOrder: Type = object : TypeToken<TPINCDSLResponse?>() {}.type

    private fun observeLiveData() {
        // Every observer first hides the progress shown before the request.
        viewModel.holdings.observe(this) { result ->
            hideProgress()
            // A non-empty list fills the adapter, sets the checkbox label and mode from the count,
            // and enables unselect only if something is selected. An empty list hides the whole
            // group.
            if (result.isNotEmpty()) {
                visible(binding.grpManageAuth)
                tpinAdapter?.setData(result)
                changeCTAText(result.size)
                enableDisableViewClick(result)
            } else {
                gone(binding.grpManageAuth)
            }
        }

        viewModel.getGenerateTpin().observe(this) { response ->
            hideProgress()
            // Only a true status shows the confirmation; a false or null response just hides the
            // progress.
            if (response?.status == true) {
                val successMessage = getString(R.string.eq_create_tpin_message)
                with(Utils) { this@TPINActivity.showSuccessSnackBar(binding.llTpinParent, successMessage) }
            }
        }

        viewModel.getAuthorizeTpin().observe(this) { response ->
            hideProgress()
            // A null response is ignored; otherwise it is serialised and the CDSL screen is
            // opened.
            response?.let { gotoCDSL(it) }
        }

        viewModel.getSnackBarError().observe(this) { errorMessage ->
            hideProgress()
            showSnackBar(errorMessage)
        }
    }

    private fun initAdapter() {
        // Row toggles go to the view model keyed by symbol and exchange, and the updated list
        // comes back through the holdings observer.
        tpinAdapter = TPINRvAdapter { symbol, exchange, isChecked ->
            viewModel.updateCheckedItem(symbol, exchange, isChecked)
        }
        binding.rvHoldings.adapter = tpinAdapter
    }

    private fun initListener() {
        // Clicks are debounced by 1200 ms. The checks run in order: an empty list, then no
        // selection, then more than 100 selected, then connectivity. For example, 150 selected
        // shows the limit warning, and 0 selected asks the user to pick holdings. Before the first
        // load the value is null and the click does nothing.
        binding.tvContinueCdsl.setOnClickWithDebounce(1200) {
            val holdings = viewModel.holdings.value
            if (holdings != null) {
                if (holdings.isEmpty()) {
                    showSnackBar(getString(R.string.eq_no_stocks_to_authorise))
                } else if (!holdings.any { it.selected }) {
                    showSnackBar(getString(R.string.eq_please_select_holdings))
                } else if (holdings.count { it.selected } > 100) {
                    showMaxLimitWarningMessage()
                } else {
                    if (Utils.isInternetConnected(this)) {
                        showProgress()
                        viewModel.authorizeTPIN()
                    } else {
                        Utils.showToast(this, R.string.eq_no_internet)
                    }
                }
            }
        }

        binding.tvCreateTpin.setOnClickWithDebounce(1200) {
            // Unlike the continue action, this starts the request without a connectivity check.
            showProgress()
            viewModel.generateTPIN()
        }
        binding.tvSort.setOnClickListener(onClickListener)
        binding.tvUnselectAll.setOnClickListener(onClickListener)
        binding.ivInfoIcon.setOnClickListener(onClickListener)
    }

    private fun showMaxLimitWarningMessage() {
        val errorMessage =
            getString(R.string.message_100_stocks_allowed)
        with(Utils) { this@TPINActivity.showSellNotAllowedSnackBar(binding.llTpinParent, errorMessage) }
    }

    private fun showSnackBar(errorMessage: String) {
        Utils.showSnackBar(this, binding.llTpinParent, errorMessage)
    }

    /**
     * Reads the mode from the tag set by changeCTAText: true selects or clears every holding, and
     * false acts on only the first 100. If no tag is set yet, the cast throws and the exception is
     * logged.
     */
    val onSelectAllCheckedChange = { buttonView: CompoundButton, isChecked: Boolean ->
        try {
            val isActionSelectAll = buttonView.tag as Boolean
            if (isActionSelectAll) {
                viewModel.updateAllItemsCheckedStatus(isChecked)
            } else {
                viewModel.updateFirst100Selected(isChecked)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun setCheckedChangeListener() {
        binding.cbSelect100.setOnCheckedChangeListener(onSelectAllCheckedChange)
    }


    private fun setDrawables() {
        binding.tvSort.setCompoundDrawableStarEnd(
            R.drawable.ic_sort,
            R.drawable.ic_arrow_down
        )
    }

    /**
     * The authorisation response goes to EQCDSLActivity as a Gson JSON string with the literal
     * "tpin", and the outcome returns through startCDSLActivity.
     */
    private fun gotoCDSL(tPinDetail: EQHoldingsAuthorize) {
        val gson = Gson()
        val data = gson.toJson(tPinDetail)
        val cdslIntent = EQCDSLActivity.getCDSLIntent(this, data, "tpin")
        startCDSLActivity.launch(cdslIntent)
    }

    private fun initToolBar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow_equity)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.open_sans_bold_18sp)
    }

    private fun showAlertFilter() {
        // Each tap inflates a fresh popup binding and window, which replaces the previous
        // _sortBinding. The window is focusable and touchable outside, so an outside touch reaches
        // the interceptor, which dismisses it.
        _sortBinding = SortPopupBinding.inflate(layoutInflater)
        filterPopup = PopupWindow(this)
        filterPopup!!.isFocusable = true
        filterPopup!!.contentView = sortBinding.root.rootView
        filterPopup!!.isOutsideTouchable = true
        filterPopup!!.setBackgroundDrawable(null)

        filterPopup!!.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                filterPopup!!.dismiss()
                true
            } else {
                false
            }
        }

        filterPopup!!.height = WindowManager.LayoutParams.WRAP_CONTENT

        filterPopup!!.width =
            binding.tvSort.width - filterPopup!!.width +
                    100

        filterPopup!!.showAsDropDown(binding.tvSort, 0, 0)
        // Listeners are attached before the saved field is checked, so checking it runs the
        // listener. That listener unchecks the other option, writes the same field back and sets
        // the labels.
        sortBinding.rgQty.setOnCheckedChangeListener(onQuantityCheckedChange)
        sortBinding.rgAZ.setOnCheckedChangeListener(onAzCheckedChange)
        if (viewModel.sortOrderByProperty == "Quantity") {
            sortBinding.rgQty.isChecked = true
        } else {
            sortBinding.rgAZ.isChecked = true
        }
        // Sets the toggle tag to match the saved direction and rewrites the labels for it.
        setPrevSelectedOrder()
        sortBinding.viewEmpty.setOnClickListener(onSortOrderToggleClick)
    }

    /**
     * rgQty and rgAZ are kept mutually exclusive by hand. Unchecking the other option fires its
     * listener with false, which does nothing. With "asc" saved, quantity shows low to high.
     */
    val onQuantityCheckedChange = { buttonView: CompoundButton, isStateChanged: Boolean ->
        if (isStateChanged) {
            sortBinding.rgAZ.isChecked = false
            setSortOrderType("Quantity")
            if (viewModel.sortOrder == "asc") {
                setSortOrderText(R.string.eq_low, R.string.eq_high)
            } else {
                setSortOrderText(R.string.eq_high, R.string.eq_low)
            }
        }
    }


    val onAzCheckedChange = { buttonView: CompoundButton, isStateChanged: Boolean ->
        if (isStateChanged) {
            sortBinding.rgQty.isChecked = false
            setSortOrderType("A_z")
            if (viewModel.sortOrder == "asc") {
                setSortOrderText(R.string.eq_a, R.string.eq_z)
            } else {
                setSortOrderText(R.string.eq_z, R.string.eq_a)
            }
        }
    }

    private fun setSortOrderType(type: String) {
        viewModel.sortOrderByProperty = type
    }

    // The tag of the toggle view holds whether the current order is ascending
    val onSortOrderToggleClick = {
        view: View ->
        if (view.tag == true) {
            // A true tag flips the order to descending; a false or unset tag switches it to
            // ascending.
            viewModel.sortOrder = "desc"
            setSortOrderDescending()
        } else {
            viewModel.sortOrder = "asc"

            setSortOrderAscending()
        }
    }

    /**
     * Restores the direction saved in the view model each time the popup opens.
     */
    private fun setPrevSelectedOrder() {
        if (viewModel.sortOrder == "asc") {
            setSortOrderAscending()
        } else {
            setSortOrderDescending()
        }
    }

    private fun setSortOrderAscending() {
        // A true tag means the next toggle tap switches to descending. The labels follow whichever
        // field is currently checked.
        sortBinding.viewEmpty.tag = true
        if (sortBinding.rgQty.isChecked) {
            setSortOrderText(R.string.eq_low, R.string.high)
        } else {
            setSortOrderText(R.string.eq_a, R.string.eq_z)
        }
    }

    private fun setSortOrderDescending() {
        // A false tag means the next toggle tap switches to ascending.
        sortBinding.viewEmpty.tag = false
        if (sortBinding.rgQty.isChecked) {
            setSortOrderText(R.string.eq_high, R.string.eq_low)
        } else {
            setSortOrderText(R.string.eq_z, R.string.eq_a)
        }
    }

    private fun setSortOrderText(textIdStart: Int, textIdEnd: Int) {
        // tvStart and tvEnd show the two ends of the current ordering.
        sortBinding.tvStart.text = resources.getString(textIdStart)
        sortBinding.tvEnd.text = resources.getString(textIdEnd)
    }

    // The checkbox tag tells whether it selects all holdings or only the first 100
    private fun changeCTAText(userHoldings: Int) {
        // For example, 150 holdings gives the "first 100" label with tag false, and 40 holdings
        // gives "select all" with tag true. Exactly 100 still counts as select all.
        binding.let {
            var text: String
            if (userHoldings > 100) {
                text = it.cbSelect100.resources.getString(R.string.eq_select_first_100)
                it.cbSelect100.tag = false
            } else {
                text = it.cbSelect100.resources.getString(R.string.eq_select_all)
                it.cbSelect100.tag = true
            }

            it.cbSelect100.text = text
        }
    }

    /**
     * Unselect is enabled only while at least one holding is selected, and its colour is switched
     * to match.
     */
    private fun enableDisableViewClick(userHoldings: List<EQTPINPortfolioBook>){
        val tvUnselectAll = binding.tvUnselectAll
        tvUnselectAll.isEnabled = userHoldings.any { it.selected }
        if (tvUnselectAll.isEnabled) {
            tvUnselectAll.setColor(R.color.dark_gray_color)
        } else {
            tvUnselectAll.setColor(R.color.grey_color)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy; any later use of binding throws.
        _binding = null
    }

    companion object {

        val TAG: String = TPINActivity::class.java.simpleName
        const val KEY_ENTRY_SCREEN = "Entry_screen"
        /**
         * Companion fields are shared by every instance in the process, and each new instance
         * overwrites them in getArguments.
         */
        private var isFromOrderScreen = false
        private var symbol: String? = null
        private var exchnage: String? = null
        

        /**
         * Builds the launch intent; its extra keys must match the ones getArguments reads.
         */
        fun getIntent(
            context: Context,
            isFromOrderScreen: Boolean,
            symbol: String?,
            exchange: String?
        ) = Intent(context, TPINActivity::class.java).apply {
            putExtra(KEY_ENTRY_SCREEN, isFromOrderScreen)
            putExtra("symbol", symbol)
            putExtra("exchange", exchange)
        }
    }

}
