/*
 * Shows a bottom sheet where the user picks how many pledged shares of one portfolio holding to
 * unpledge, confirms with an authorisation checkbox, and submits the request. The holding arrives
 * as a parcelable argument read in onCreate. bind then sizes the sheet, wires the clicks, fills
 * the symbol header, sets up the quantity picker and starts observing the view model. The first
 * click on the main button switches the sheet into a confirmation state, and a second click, with
 * the checkbox ticked and a connection present, sends an UnpledgeRequest. A failure result
 * re-enables the button and shows a snackbar, while an unpledge result closes the sheet and opens
 * a success dialog that passes symbol and exchange to the caller's callback.
 */
package com.elsavo.equity.scenes.pledge.view

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.FragmentUnpledgeBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.dialog.EQSuccessDialog
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.pledge.viewmodel.PledgeViewModel
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.network.request.UnpledgeRequest
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.equity.scenes.common.ShowHideProgress

class EQUnPledgeFragment : BottomSheetDialogFragmentX<FragmentUnpledgeBinding>
    (FragmentUnpledgeBinding::inflate), ShowHideProgress, View.OnClickListener {

    companion object {
        val TAG: String = EQUnPledgeFragment::class.java.simpleName

        /**
         * Stores the portfolio under the key "data", the same key onCreate reads back into
         * holdings.
         */
        fun newInstance(portfolioObj: Portfolio) =
            EQUnPledgeFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("data", portfolioObj)
                }
            }
    }

    /**
     * Set through setCallback and invoked only from the success dialog's callback, with the
     * holding's symbol and exchange; if it was never set, nothing is called.
     */
    private var unPledgeConfirmCallback: ((String, String) -> Unit)? = null

    private val viewModel by viewModels<PledgeViewModel>()

    /**
     * Assigned in onCreate; if the argument is missing, the error is only logged, and reading this
     * property later throws UninitializedPropertyAccessException.
     */
    private lateinit var holdings: Portfolio


    private fun changePledgeCTAText(text: String) {
        binding.tvUnpledge.text = text
    }

    private fun enableDisableAuthCTA(shouldEnable: Boolean) {
        binding.tvUnpledge.isEnabled = shouldEnable
    }

    /**
     * Quantity still pledged, for example pledged 50 with 20 already unpledged gives 30, which
     * becomes the picker's maximum and the header count.
     */
    private fun getTotalPledgeQuantity(): Int {
        return holdings.pledgedQuantity - holdings.unpledgedQuantity
    }

    private fun initQuantity() {
        binding.customUnpledgeQtyValue.apply {
            val increment = 1
            updateQuantity(increment)
            setMaxQuantity(getTotalPledgeQuantity())
            // When the picker reports an error, isMinError chooses the text: true shows the
            // minimum-limit message and false the maximum-limit message, both with the offending
            // quantity.
            setCallback { quantity, error, isMinError ->
                updateQuantity(quantity)
                if (error) {
                    binding.customUnpledgeQtyValue.showError(
                        if (isMinError) {
                            getString(R.string.eq_unpledge_minimum_limit)
                        } else {
                            getString(R.string.eq_unpledge_maximum_limit)
                        }, quantity
                    )
                }
            }
        }
    }

    private fun observeLiveData() {
        viewModel.pledgeLiveData.observe(this) {
        }

        viewModel.failureLiveData.observe(this) {
            hideProgress()
            // Falls back to the generic message when no message can be derived from the failure.
            val msg = Utils.getFailureMessage(it!!)
                ?: getString(R.string.eq_something_went_wrong)
            // The snackbar is attached to the dialog window's decor view so it appears over the
            // sheet; if there is no window, no message is shown.
            dialog?.window?.decorView?.let { view ->
                Utils.showSnackBar(requireContext(), view, msg)
            }
            // Restores the button that was disabled at submit so the user can retry.
            enableDisableAuthCTA(true)
        }

        viewModel.unPledges.observe(this) {
            hideProgress()
            dismiss()
            // Only the first result's date is used. If it cannot be parsed or formatted, the
            // observer returns after the sheet is already dismissed, so no success dialog appears.
            val dateStr = Utils.getDateFormatted(Utils.getStringInDate(it[0].date) ?: return@observe)
                ?: return@observe
            EQSuccessDialog(requireContext()).showSuccessDialog(message = getString(R.string.unpledge_initiated),
                description = getString(R.string.stocks_unpledge),
                transactionDate = dateStr, callback = {
                    unPledgeConfirmCallback?.invoke(
                        holdings.symbol,
                        holdings.exchange
                    )
                }
            )

        }
    }

    private fun setLayoutParams() {
        // set bottom sheet full height of the screen
        binding.bottomSheet.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).also {
            // The screen height replaces the MATCH_PARENT height so the sheet fills the screen.
            it.height = Utils.getScreenHeight()
        }
    }

    private fun setViewListener() {
        binding.apply {
            tvUnpledge.setOnClickListener(this@EQUnPledgeFragment)
            tvEdit.setOnClickListener(this@EQUnPledgeFragment)
            ivClose.setOnClickListener(this@EQUnPledgeFragment)
        }
    }

    /**
     * onClick reads tvEdit's visibility to tell which state the sheet is in, so showing or hiding
     * tvEdit here decides what the next button click does.
     */
    private fun showUnPledgeConfirmationView(isConfirmation: Boolean) {
        if (isConfirmation) {
            binding.customUnpledgeQtyValue.hide()
            binding.tvUnpledgeQtyValue.visible()
            binding.viewDottedLine1.visible()
            binding.cbPledgeAuthorize.visible()
            changePledgeCTAText(getString(R.string.eq_authorise))
            binding.tvEdit.show()
            Utils.setDrawable(
                requireContext(), binding.tvEdit,
                R.drawable.ic_edit_order
            )
        } else {
            binding.viewDottedLine1.hide()
            binding.cbPledgeAuthorize.hide()
            binding.tvEdit.hide()
            binding.tvUnpledgeQtyValue.invisible()
            changePledgeCTAText(getString(R.string.eq_unpledge))

            binding.customUnpledgeQtyValue.visible()
        }
    }

    private fun updateQuantity(quantity: Int) {
        binding.tvUnpledgeQtyValue.text = quantity.toString()
    }

    private fun updateSymbolInfo() {
        binding.ilSymbol.apply {
            ilSymbol.tvSymbol.text = holdings.symbol
            ilSymbol.tvExchange.text = holdings.exchange
            ilSymbol.tvExchange.setColor(Utils.getExchangeTextColor(holdings.exchange))
            ilSymbol.tvHoldings.apply {
                // Shows free plus withheld shares, for example 100 and 10 display as 110.
                text = Utils.getDecimalFormattedNumberString(holdings.run { quantity + withheldQuantity })
                Utils.setDrawable(requireContext(), this, R.drawable.ic_icon_green)
            }
            ilSymbol.tvUnpledgeCount.apply {
                // The pledged count and divider are filled only when something is pledged;
                // otherwise the layout's defaults stay.
                if (holdings.pledgedQuantity > 0) {
                    ilSymbol.viewVerticalLine.visible()
                    text = getTotalPledgeQuantity().toString()
                    Utils.setDrawable(requireContext(), this, R.drawable.ic_gray_rupee)
                }
            }
            tvTitle.text = getString(R.string.eq_unpledge)
        }
    }

    /**
     * holdings must already be set by onCreate, because updateSymbolInfo and initQuantity read it.
     */
    override fun bind() {
        setLayoutParams()
        setViewListener()
        updateSymbolInfo()
        initQuantity()
        observeLiveData()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                dismiss()
            }

            R.id.tv_unpledge -> {
                // When tvEdit is gone, the sheet is in edit state and this click only moves to
                // confirmation; when it is visible, this click submits. Any other visibility does
                // nothing.
                if (binding.tvEdit.visibility == View.GONE) {
                    showUnPledgeConfirmationView(true)
                } else if (binding.tvEdit.visibility == View.VISIBLE) {
                    if (binding.cbPledgeAuthorize.isChecked) {
                        showProgress()
                        // The CTA stays disabled while the request runs, which blocks repeat
                        // submits. The failure observer and the offline path enable it again.
                        enableDisableAuthCTA(false)
                        if (Utils.isInternetConnected(requireActivity())) {
                            viewModel.initiateUnPledgeRequest(
                                UnpledgeRequest(
                                    Injection.equityRepository.getClientId(),
                                    holdings.isin ?: "",
                                    binding.tvUnpledgeQtyValue.text.toString().toInt()
                                )
                            )
                        } else {
                            // The offline path undoes the progress indicator and the button
                            // disable, because no response will arrive.
                            hideProgress()
                            enableDisableAuthCTA(true)
                            dialog?.window?.decorView?.let { view ->
                                Utils.showSnackBar(
                                    requireContext(),
                                    view,
                                    getString(R.string.no_internet)
                                )
                            }
                        }
                    } else {
                        // Submitting without ticking the checkbox only shows a toast; the button
                        // stays enabled.
                        Utils.showToast(requireContext(), getString(R.string.authorize))
                    }
                }
            }

            R.id.tv_edit->{
                // Returns to the picker without resetting the chosen quantity.
                showUnPledgeConfirmationView(false)
            }
        }
    }

    /**
     * Replaces any earlier callback; it must be set before the success dialog's callback runs to
     * have any effect.
     */
    fun setCallback(callback: (String, String) -> Unit) {
        unPledgeConfirmCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            try {
                // If the argument is absent, the !! throws; the catch logs the error and leaves
                // holdings uninitialised.
                holdings = it.getParcelable("data")!!
            } catch (ex: Exception) {
                EquityLogger.logHandledException(ex)
            }
        }
    }
}
