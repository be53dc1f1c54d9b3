/*
 * Shows one stock SIP, taken from the activity-scoped view model, in a full-height bottom sheet
 * with its name, frequency, dates and order types, and lets the user delete it through a second
 * confirmation sheet. onCreateDialog does all the setup in order: it inflates the binding, sets
 * the layout params, attaches the content, registers a hide callback and then calls initUI to fill
 * the views. onStart then forces the sheet into the expanded state. To delete, the user taps the
 * footer tvEdit, which opens showConfrimationBottomSheet; deleteignOnClick then closes both sheets
 * and calls deleteStockSIP on the view model.
 */
package com.elsavo.equity.scenes.stocksip.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.databinding.DialogOrderValidationBinding
import com.elsavo.databinding.StocksipConfrimationAndListFragmentBinding
import com.elsavo.equity.scenes.common.setBold
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.equity.scenes.stocksip.adapter.EQStockSIPListingAndConfrimationAdapter
import com.elsavo.equity.scenes.stocksip.model.EQStockSIPTab
import com.elsavo.equity.scenes.stocksip.viewmodel.EQStockSIPViewModel
import com.elsavo.equity.service.model.EQStockSIPFrequency
import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EQStockSIPListBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the behavior of the sheet container, set in onCreateDialog. onStart uses it to skip
     * the collapsed state and expand the sheet.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    private val stockSIPViewModel: EQStockSIPViewModel by activityViewModels()
    /**
     * Read once from the view model. If it stays null, the name, dates, frequency and list are
     * left unfilled, and Delete only closes the confirmation dialog.
     */
    private var eqStockSIP : EQStockSIP? = null

    private var _binding: StocksipConfrimationAndListFragmentBinding? = null
    /**
     * Throws if read before onCreateDialog assigns _binding, so every view method here must run
     * from initUI or later.
     */
    private val binding get() = _binding!!

    private var stockListAdapter: EQStockSIPListingAndConfrimationAdapter? = null

    companion object {

        /**
         * Takes no arguments because the sheet reads its SIP from the activity's view model, which
         * must already hold it when the sheet is shown.
         */
        fun newInstance() = EQStockSIPListBottomSheet()

        /** Cancel on the delete confirmation: closes only the confirmation dialog. */
        @JvmStatic
        fun onSheetDialogClick(dialog: BottomSheetDialog, view: View?) {
            dialog.dismiss()
        }

    }

    /**
     * Expired SIPs hide the delete action and active ones show it. Any other tab leaves the
     * layout's own visibility untouched.
     */
    private fun checkForDeleteIconVisibility(){
        val selectedTab = stockSIPViewModel.getSelectedTabName()
        when(selectedTab){

            is EQStockSIPTab.StockSIPExpired -> binding.ilFooter.tvEdit.gone()

            is EQStockSIPTab.StockSIPActive -> binding.ilFooter.tvEdit.visible()

            else ->{}

        }
    }

    /**
     * Turns the footer's tvEdit into a red delete action and hides Continue. setOnClickListener
     * wires this same view to the confirmation sheet.
     */
    private fun enableTextAndIcons() {
        with(binding) {
            tvStockSipHeader.visible()
            ivClose.visible()
            with(binding.ilFooter) {
                btnContinue.gone()
                tvEdit.setCompoundDrawableStart(R.drawable.ic_delete_row)
                tvEdit.setText(requireContext().getString(R.string.mf_delete))
                tvEdit.setColor(R.color.light_red_color)
                tvEdit.setFontSemiBold()
            }
        }
    }

    /**
     * It sets eqStockSIP, which the later initUI steps read, so initUI calls it first. It also
     * fills the order-type text through updateOrderType.
     */
    private fun getAndUpdateStockSIPListFromViewModel(){
        stockSIPViewModel.getSIPList()?.let {
            eqStockSIP = it
            it.toString()
            updateOrderType()
        }
    }

    private fun initAdapter() {
        stockListAdapter = EQStockSIPListingAndConfrimationAdapter()
            binding.rvStockSipList.adapter = stockListAdapter
    }

    /**
     * The order matters: the SIP is fetched before the frequency, dates and list read it. The
     * adapter is created before setListForAdapter, because a null adapter would make that safe
     * call skip the list silently.
     */
    private fun initUI() {
        getAndUpdateStockSIPListFromViewModel()
        checkForDeleteIconVisibility()
        setBackgroundColorAndPadding()
        enableTextAndIcons()
        setOnClickListener()
        initAdapter()
        setFrequencyAndDateAndInfo()
        setListForAdapter()
    }

    private fun setBackgroundColorAndPadding(){
        with(binding) {
            clStockSip.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
    }

    /**
     * Daily shows only the capitalized frequency value. Monthly pairs that value with
     * MFUtils.ordinalOf(dayOfMonth), so dayOfMonth 3 passes 3 to ordinalOf. Weekly pairs it with
     * the capitalized weekday value.
     */
    private fun setFrequencyAndDateAndInfo(){
        with(binding) {
            tvStartDate.text = context?.getString(R.string.eq_start_date)
            tvSipName.text = eqStockSIP?.name
            when (eqStockSIP?.frequency) {
                is EQStockSIPFrequency.Daily -> {
                    tvFrequencyValue.text = eqStockSIP?.frequency?.value?.titleCaseFirstCharIfItIsUppercase()
                }

                is EQStockSIPFrequency.Monthly -> {
                    // eqStockSIP is a mutable var, so Kotlin cannot smart-cast frequency. The
                    // branch therefore casts explicitly after its is-check.
                    val day = (eqStockSIP?.frequency as EQStockSIPFrequency.Monthly).dayOfMonth
                    setFrequencyValue(
                        eqStockSIP?.frequency?.value?.titleCaseFirstCharIfItIsUppercase() ?: "",
                        MFUtils.ordinalOf(day.toString().toInt())
                    )
                }

                is EQStockSIPFrequency.Weekly -> {
                    val day = (eqStockSIP?.frequency as EQStockSIPFrequency.Weekly).day
                    setFrequencyValue(
                        eqStockSIP?.frequency?.value?.titleCaseFirstCharIfItIsUppercase() ?: "",
                        day.value.titleCaseFirstCharIfItIsUppercase(),
                    )

                }

                else -> {
                    // This returns from the whole function, not just the when. For an unknown or
                    // null frequency, the date views keep their layout visibility and no dates are
                    // set.
                    return
                }
            }
            // Reached only for the Daily, Monthly and Weekly frequencies.
            MFUtils.viewVisible(
                listOf(
                    tvEndDate,
                    tvEndDateValue,
                    vDivider3,
                    tvStartDateValue,
                    vDivider4
                )
            )
            // A null createdOn or expiresOn sets the text to null, which shows nothing.
            tvStartDateValue.text = eqStockSIP?.createdOn?.let { Utils.getDate(it) }
            tvEndDateValue.text = eqStockSIP?.expiresOn?.let { Utils.getDate(it) }
        }
    }

    /**
     * Fills eq_frequency_formatter with the frequency as its first argument and the day as its
     * second. If the fragment has no context, the text becomes null.
     */
    private fun setFrequencyValue(frequency: String?, day: String?) {
        with(binding) {
            tvFrequencyValue.text = context?.getString(R.string.eq_frequency_formatter)?.let {
                String.format(
                    it,
                    frequency,
                    day
                )
            }
        }
    }

    /**
     * Must run after the binding is inflated and before setContentView. The height is the full
     * Utils.getScreenHeight(), and the margins of 20 are raw pixels, not dp.
     */
    private fun setLayoutParams() {
        val rootLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            height = Utils.getScreenHeight()
            marginStart = 20
            marginEnd = 20
        }
        binding.clStockSip.layoutParams = rootLayoutParams
    }

    private fun setListForAdapter() {
        // A null orderType leaves the adapter with no items.
        val data = eqStockSIP?.orderType
        if (data != null) {
            stockListAdapter?.setList(data,"list")
        }
    }

    private fun setOnClickListener() {
        with(binding) {
            // Close
            ivClose.setOnClickListener {
                dismiss()
            }

            ilFooter.tvEdit.setOnClickListener {
                showConfrimationBottomSheet()
            }
        }
    }

    /**
     * Builds a separate sheet from the order-validation layout and gives its buttons new roles:
     * tvBuy becomes Cancel, tvCancel becomes Delete, and tvSell is hidden. Touching outside does
     * not close it.
     */
    fun showConfrimationBottomSheet() {
        val dialogBinding = DialogOrderValidationBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        dialogBinding.tvMessage.text = context?.getString(R.string.eq_are_you_sure_want_to_delete)
        dialogBinding.tvMessage.setBold()
        dialogBinding.buttonLayout.tvBuy.text = getString(R.string.eq_cancel)
        dialogBinding.buttonLayout.tvCancel.apply {
            visible()
            text = getString(R.string.mf_delete)
            setOnClickListener {
                deleteignOnClick(dialog)
            }
        }
        dialogBinding.buttonLayout.tvSell.gone()
        dialogBinding.buttonLayout.tvBuy.setOnClickListener {
            cancelOnClick(dialog)
        }
        dialog.apply {
            show()
        }
    }

    private fun cancelOnClick(dialog: BottomSheetDialog) {
        dialog.dismiss()
    }

    /**
     * Closes this list sheet before asking the view model to delete. The confirmation dialog is
     * closed in every case.
     */
    private fun deleteignOnClick(dialog: BottomSheetDialog) {
        eqStockSIP?.let {
            dismiss()
            stockSIPViewModel.deleteStockSIP(it)
        }
        dialog.dismiss()
    }

    private fun updateOrderType() {
        // A null orderType sets the text to null.
        binding.tvQtyAmt.text = eqStockSIP?.orderType?.let { Utils.getOrderTypeFromList(it,requireContext()) }
    }

    /**
     * onCreateDialog passes this style to the BottomSheetDialog through theme.
     */
    override fun getTheme(): Int = R.style.Widget_AppTheme_BottomSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet = BottomSheetDialog(requireContext(), theme)
        _binding = StocksipConfrimationAndListFragmentBinding.inflate(layoutInflater)
        setLayoutParams()
        bottomSheet.setContentView(binding.root)
        bottomSheet.setCanceledOnTouchOutside(true)
        // Read after setContentView, when the root has been placed inside the dialog's sheet
        // container, so the parent is that container.
        val parent = binding.root.parent as View
        mBehavior = BottomSheetBehavior.from(parent)
        if (mBehavior != null) {
            // Dragging the sheet fully down hides it, and this callback turns the hidden state
            // into a fragment dismiss.
            bottomSheet.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        // Runs inside onCreateDialog, so the views are filled before the dialog is returned and
        // shown.
        initUI()
        return bottomSheet
    }

    override fun onStart() {
        super.onStart()
        // Skipping the collapsed state means a drag down goes straight to hidden, which the
        // callback turns into a dismiss.
        mBehavior?.skipCollapsed = true
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
