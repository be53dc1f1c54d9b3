/*
 * Shows a bottom sheet with a NumberPicker for choosing one entry, either from a string array or
 * from a list of MFBank accounts, and passes the choice to a callback. A factory packs the options
 * into the fragment's Bundle. onViewCreated then reads that Bundle into companion fields, wires
 * the listeners and fills the picker, in that order. The picker listener and the load step record
 * the current row in the companion's selectedIndex. The select button then sends the matching
 * option, or a typed custom amount, to the callback and dismisses the sheet.
 */
package com.elsavo.mutualfund.scenes.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import com.fiadvisor.R
import com.elsavo.databinding.DialogSipDatePickerBinding
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFStringNumberPicker : BottomSheetDialogFragment() {

    /**
     * These fields sit in the companion, so every instance shares them; opening a new sheet
     * overwrites the options, title and selection left by the previous one.
     */
    companion object {
        val TAG: String = MFStringNumberPicker::class.java.simpleName
        private var arrayOFOptions:ArrayList<MFBank>?= ArrayList()
        private var arrayOFStringOptions:Array<String>? = arrayOf()
        private var selectedPosition=0
        private var selectedValue: MFBank? =null
        private var title:String?=null
        var selectedIndex:Int=0

        /**
         * Only a stringNumberPicker of 102 is later read back as string mode; the index is the row
         * preselected in loadPickerData.
         */
        fun newInstance(
            arrayOFStringOptions: Array<String>,title:String,selectedPosition:Int, stringNumberPicker: Int,
            isSchemeDetail: Boolean = false
        ):MFStringNumberPicker{

            val args = Bundle()
            args.putStringArray("string_array", arrayOFStringOptions)
            args.putString("title",title)
            args.putInt("index",selectedPosition)
            args.putInt("selected_number_picker",stringNumberPicker)
            args.putBoolean("scheme_detail",isSchemeDetail )

            val fragment = MFStringNumberPicker()
            fragment.arguments = args
            return fragment
        }

        /**
         * This Bundle carries no "selected_number_picker" key, so getInt returns 0 there and
         * getBundleArguments takes the bank branch.
         */
        fun newInstance(
            arrayOFOptions:ArrayList<MFBank>?, title: String, selectedValue: MFBank?
        ):MFStringNumberPicker{

            val args = Bundle()
            args.putParcelableArrayList("string_array", arrayOFOptions)
            args.putString("title",title)
            args.putParcelable("selected_value",selectedValue)

            val fragment = MFStringNumberPicker()
            fragment.arguments = args
            return fragment
        }
    }

    private var _numberPickerViewBinding: DialogSipDatePickerBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because the backing
     * field is null then.
     */
    private val numberPickerViewBinding get() = _numberPickerViewBinding!!
    private lateinit var bottomSheetDialog:BottomSheetDialog
    private var callback: ((Any?) -> Unit)? = null
    /**
     * Stays 0 in bank mode, since only the string branch of getBundleArguments sets it;
     * loadInitial and onSelectClick branch on it.
     */
    private var numberPickerConstant=0
    private var isSchemeDetail=false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _numberPickerViewBinding = DialogSipDatePickerBinding.inflate(inflater, container, false)
        return numberPickerViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy alive.
        _numberPickerViewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Arguments must be parsed before loadInitial, which reads title, the options and
        // numberPickerConstant from them.
        getBundleArguments()
        setOnClickListener()
        onValueChangeListeners()
        loadInitial()

    }

    private fun getBundleArguments() {
        val args = arguments
        args?.let {
            try {
                // 102 marks a picker of plain string options
                if (args.getInt("selected_number_picker")==102){
                    // In scheme detail mode the radio button is shown and relabelled as the custom
                    // option, and the sub-header and info icon are hidden; otherwise the whole
                    // duration group is hidden.
                    if(args.getBoolean("scheme_detail")){
                        numberPickerViewBinding.rbUntilCancelled.run {
                            visible()
                            text = getString(R.string.custom)
                        }
                        MFUtils.viewGone(listOf(numberPickerViewBinding.tvSubHeader, numberPickerViewBinding.ivInfoicon))
                    }else{
                        numberPickerViewBinding.grpDuration.gone()
                    }
                    arrayOFStringOptions = args.getStringArray("string_array")
                    title = args.getString("title")
                    selectedPosition = args.getInt("index")
                    numberPickerConstant=args.getInt("selected_number_picker")
                    isSchemeDetail = args.getBoolean("scheme_detail")
                }else{
                    arrayOFOptions = args.getParcelableArrayList("string_array")
                    title = args.getString("title")
                    selectedValue = args.getParcelable("selected_value")
                }

                // These titles get no info text in onInfoIconClick, so their info icon is hidden.
                if(title==getString(R.string.mf_dividend_option)||title==getString(R.string.mf_switch_option_caps)||
                    title==getString(R.string.mf_redemption)||title==getString(R.string.mf_portfolio_selection)||
                    title==getString(R.string.mf_frequency)){
                    numberPickerViewBinding.ivInfoicon.gone()
                }

            } catch (e: Exception) {
                // The exception is logged and swallowed, so fields not yet read keep the values
                // left by an earlier sheet.
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    private fun loadInitial(){
        numberPickerViewBinding.tvHeader.text = title //tv view header
        if (numberPickerConstant==102)
            loadPickerData()
        else{
            numberPickerViewBinding.grpDuration.gone()
            changeWidth()
            loadRedemptionBankDetail()
        }
    }

    private fun changeWidth(){
        val layoutParams = numberPickerViewBinding.numberPicker.layoutParams as ConstraintLayout.LayoutParams
        // A width of 0 under ConstraintLayout means match-constraint, so the picker stretches
        // between its constraints to fit the longer bank labels.
        layoutParams.width = 0
        numberPickerViewBinding.numberPicker.layoutParams = layoutParams
    }

    private fun loadPickerData() {
        // Rows run from 0 to size - 1; for example, with ["1000","2000","3000"] and
        // selectedPosition 1, the picker shows "2000" and selectedIndex becomes 1.
        setNumberPikerValues(arrayOFStringOptions!!, arrayOFStringOptions!!.size - 1)
        numberPickerViewBinding.numberPicker.run {
            value = selectedPosition
            selectedIndex = value
        }
    }

    private fun loadRedemptionBankDetail(){
        arrayOFOptions?.let { list->
            val arrayList=ArrayList<String>(list.size)
            list.forEach {
                // Each label is the bank name, two spaces, then the account number, for example "B
                // 1234"; the row index matches the index in arrayOFOptions.
                arrayList.add(it.bankName +"  "+it.accountNo)
            }
            setNumberPikerValues(arrayList.toTypedArray(),arrayList.size-1)
        }

        selectedValue?.let { selected ->
            arrayOFOptions?.withIndex()?.firstOrNull {
                it.value.accountNo==selected.accountNo
            }?.let {
                numberPickerViewBinding.numberPicker.value=it.index
            }
        }
        // Records the starting row, so pressing select without scrolling still returns that
        // account.
        selectedIndex = numberPickerViewBinding.numberPicker.value
    }

    private fun setOnClickListener() {
        numberPickerViewBinding.run {
            tvSelect.setOnClickListener { onSelectClick() }
            ivInfoicon.setOnClickListener { onInfoIconClick() }
            rbUntilCancelled.setOnClickListener { onCustomSelection() }
        }
    }

    fun onCustomSelection() {
        // Disabling the picker makes the amount view the only input; onSelectClick detects this
        // mode by the amount view being visible.
        numberPickerViewBinding.numberPicker.isEnabled = false
        numberPickerViewBinding.viewAmount.visible()
        setValuesForCustomAmountView()
    }

    private fun setValuesForCustomAmountView() {
        numberPickerViewBinding.viewAmount.apply {
            // The amount view opens preset to 5000 with a floor of 1000.
            setAmount(5000.0)
            minAmount = 1000.0
        }
    }

    fun onInfoIconClick() {
        numberPickerViewBinding.tvInfo.let { tvInfo ->
            if (tvInfo.isVisible()) tvInfo.gone() else {
                tvInfo.visible()
                val header = title
                if (header == tvInfo.context?.getString(R.string.mf_redemption_bank_caps))
                    tvInfo.text = requireContext().getString(R.string.info_redemption_bank)
                else if (header == tvInfo.context?.getString(R.string.mf_folio))
                    tvInfo.text = requireContext().getString(R.string.info_folio_number)
                else if (header == tvInfo.context?.getString(R.string.mf_dividend_type)) {
                    tvInfo.text =
                        requireContext().getString(R.string.info_dividend_type)
                }

            }
        }
    }


    private fun onValueChangeListeners() {
        numberPickerViewBinding.numberPicker.setOnValueChangedListener(StringNumberPickerValueListener())
    }

    fun onSelectClick() {
        if (numberPickerConstant==102) {
            // The custom option disabled the picker: the amount entered in its view is the choice,
            // in the options' plain form ("7000")
            if (numberPickerViewBinding.viewAmount.isVisible())
                // A double such as 7000.0 turns into the BigDecimal 7000.0; stripTrailingZeros
                // alone would give 7E+3, and toPlainString turns that into "7000".
                callback?.invoke(numberPickerViewBinding.viewAmount.getAmountValue().toBigDecimal().stripTrailingZeros().toPlainString())
            else if (selectedIndex != -1 && selectedIndex < arrayOFStringOptions!!.size)
                callback?.invoke(arrayOFStringOptions!![selectedIndex])
        }
        else
            arrayOFOptions?.let { options ->
                if (selectedIndex != -1) {
                    // selectedIndex is a row of the bank labels, and the labels were built one per
                    // option, so it indexes the same MFBank.
                    callback?.invoke(options[selectedIndex])

                }
            }
        // The sheet is dismissed even when no value was sent to the callback.
        bottomSheetDialog.dismiss()
    }

    private fun setNumberPikerValues(displayedValues: Array<String>, max: Int) {
        val min = 0

        numberPickerViewBinding.numberPicker.run {
            // Row i of the picker displays displayedValues[i]; the caller passes max as the last
            // index of that array.
            this.displayedValues = displayedValues
            minValue = min
            maxValue = max
        }
    }

    /**
     * Being a nested rather than an inner class, it reaches only companion members, so each scroll
     * writes the shared selectedIndex.
     */
    private class StringNumberPickerValueListener: NumberPicker.OnValueChangeListener {
        override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
            selectedIndex = newVal
        }
    }

    /**
     * The callback lives only in this instance, not in the Bundle, so it has to be set on each
     * instance before select is pressed.
     */
    fun setCallback(callback: (Any?) -> Unit) {
        this.callback = callback
    }
}
