/*
 * Shows a review screen for a stock SIP create request cached in the activity-scoped view model,
 * submits it, and reacts to the result. When the view is created, it reads the request, fills the
 * frequency, date, quantity/amount, name and stock list views, wires the footer buttons and
 * observes the creation result. Continue passes the request to the view model's createStockSIP.
 * The observer hides progress and, for result code 200, shows a success dialog that navigates
 * back. For codes 8571 and 8572 it shows a failure dialog that returns to the create screen.
 */
package com.elsavo.equity.scenes.stocksip.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.StocksipConfrimationAndListFragmentBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.equity.scenes.dialog.EQFailureDialog
import com.elsavo.equity.scenes.dialog.EQSuccessDialog
import com.elsavo.equity.scenes.stocksip.adapter.EQStockSIPListingAndConfrimationAdapter
import com.elsavo.equity.scenes.stocksip.viewmodel.EQStockSIPViewModel
import com.elsavo.equity.service.model.EQStockSIPCreateRequest
import com.elsavo.equity.service.model.EQStockSIPFrequency
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class EQStockSIPConfrimationFragment:
    FragmentX<StocksipConfrimationAndListFragmentBinding>(
        StocksipConfrimationAndListFragmentBinding::inflate
    ), ShowHideProgress {
    /**
     * Scoped to the activity, so this instance and its cached request outlive this fragment's
     * view.
     */
    private val stockSIPViewModel by activityViewModels<EQStockSIPViewModel>()
    /**
     * Set to null in onDestroyView so the adapter is not held after its RecyclerView is gone.
     */
    private var confrimationStockSIPAdapter: EQStockSIPListingAndConfrimationAdapter? = null
    private var eqStockSIPCreateRequest:EQStockSIPCreateRequest?=null

    private fun getCachedStockSIPFromViewModel(){
        eqStockSIPCreateRequest = stockSIPViewModel.getStockSIPCreateRequest()
    }
    /**
     * loadAdapter must run before setListForAdapter, otherwise the safe call on a null adapter
     * silently drops the stock list.
     */
    private fun initUI() {
        setFrequencyAndDate()
        setQtyAmtField()
        setOnClickListener()
        loadAdapter()
        setListForAdapter()
        observeLiveData()
    }
    private fun loadAdapter(){
        confrimationStockSIPAdapter = EQStockSIPListingAndConfrimationAdapter()
        binding.rvStockSipList.adapter = confrimationStockSIPAdapter
    }
    private fun observeLiveData() {
        // The block runs only when getContentIfNotHandled returns a value, so an already handled
        // result does not reopen a dialog. A code other than 200, 8571 or 8572 only hides the
        // progress indicator.
        stockSIPViewModel.isStockSIPCreated().observe(viewLifecycleOwner) { isStockSIPCreated ->
            isStockSIPCreated?.getContentIfNotHandled()?.let {
                hideProgress()
                when (it) {
                    200 -> {
                        EQSuccessDialog(requireContext()).showSuccessDialog(
                            getString(R.string.stock_sip_success),
                            getString(R.string.stock_sip_success_message),
                            R.color.green_color,
                            "",
                            false,
                            2800,
                            true,
                        ){
                            // Clears the view model's list API flag before navigating away.
                            stockSIPViewModel.setStockSIPListAPIFlag(false)
                            redirectToPreviousScreen()
                        }
                    }
                    8571 -> {
                        EQFailureDialog(requireContext()).showFailureDialog(
                            getString(R.string.stock_sip_failure),
                            getString(R.string.stock_sip_failure_message),
                            R.color.light_red_color,
                            false,
                            2800,
                            true,
                        ){
                            // The non-inclusive pop keeps the create screen on the back stack and
                            // shows it again.
                            findNavController().popBackStack(R.id.EQCreateStockSIPFragment, false)
                        }
                    }
                    8572 -> {
                        EQFailureDialog(requireContext()).showFailureDialog(
                            getString(R.string.stock_sip_failure),
                            getString(R.string.stock_sip_existing_issue),
                            R.color.light_red_color,
                            false,
                            2800,
                            true,
                        ){
                            // Same return to the create screen as 8571; only the message string
                            // differs.
                            findNavController().popBackStack(R.id.EQCreateStockSIPFragment, false)
                        }
                    }
                }
            }
        }
    }
    fun redirectToPreviousScreen(){
        // Navigation is skipped when the fragment is not both added and visible, for example if
        // the dialog callback fires late.
        if (isVisible && isAdded) {
            showProgress()
            // In the bottom sheet flow the flag is reset and the create screen itself is popped
            // (inclusive). Otherwise the stack returns to the list container, which is kept.
            if (stockSIPViewModel.getBottomSheetFlowFlag()) {
                stockSIPViewModel.isFromBottomSheetFlow(false)
                findNavController().popBackStack(R.id.EQCreateStockSIPFragment, true)
            } else {
                findNavController().popBackStack(R.id.EQStockSIPListContainerFragment, false)
            }
        }
    }
    private fun setFrequencyAndDate(){
        // Weekly shows the title-cased day name, and Monthly shows the ordinal of dayOfMonth.
        // Daily hides the date row and its divider. A null frequency returns early, which leaves
        // the frequency and name texts unset.
        when(val frequency = eqStockSIPCreateRequest?.frequency) {
            is EQStockSIPFrequency.Weekly -> {
                gone(binding.tvAllDay)
                binding.tvStartDateValue.text =
                    frequency.day.value.titleCaseFirstCharIfItIsUppercase()
                binding.tvStartDate.text = context?.getString(R.string.eq_sip_day)
                visible(binding.tvStartDateValue)
            }

            is EQStockSIPFrequency.Monthly -> {
                gone(binding.tvAllDay)
                binding.tvStartDateValue.text = MFUtils.ordinalOf(frequency.dayOfMonth)
                visible(binding.tvStartDateValue)
            }

            is EQStockSIPFrequency.Daily -> {
                gone(binding.tvStartDateValue)
                gone(binding.tvStartDate)
                gone(binding.tvAllDay)
                gone(binding.vDivider3)
            }

            else -> return
        }
        binding.tvFrequencyValue.text = eqStockSIPCreateRequest?.frequency?.value?.run { this.titleCaseFirstCharIfItIsUppercase() }
        binding.tvSipName.text = eqStockSIPCreateRequest?.name
    }

    private fun setListForAdapter(){
        // The mode string is passed to the shared listing/confirmation adapter exactly as written.
        eqStockSIPCreateRequest?.stocks?.let { confrimationStockSIPAdapter?.setList(it,"Confrim") }
    }
    private fun setOnClickListener(){
        binding.ilFooter.tvEdit.setOnClickListener {
            // Edit only goes back and does not change the cached request.
            activity?.onBackPressed()
        }
        // The debounce blocks repeat taps within 1200 ms, so one tap gives at most one create
        // call. A null request does nothing.
        binding.ilFooter.btnContinue.setOnClickWithDebounce(intervalMillis = 1200){
            eqStockSIPCreateRequest?.let {
                showProgress()
                stockSIPViewModel.createStockSIP(it)
            }
        }
    }
    private fun setQtyAmtField(){
        // With null stocks the text is set to null, so the field is empty.
        binding.tvQtyAmt.text = eqStockSIPCreateRequest?.stocks?.let { Utils.getOrderTypeFromList(it, requireContext()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confrimationStockSIPAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request must be cached before initUI, because every setup step reads it.
        getCachedStockSIPFromViewModel()
        initUI()
        super.onViewCreated(view, savedInstanceState)
    }
}
