/*
 * Shows a bottom-sheet wheel picker of goals and hands the chosen goal back through a callback.
 * newInstance packs the goal list, title and preselected goal into the fragment arguments.
 * onViewCreated copies them into companion-object fields, fills the wheel with goal names and
 * moves it to the preselected goal's position. Scrolling updates selectedIndex, and tapping select
 * passes the goal at that index to the callback and dismisses the sheet. Because those fields live
 * in the companion object, every instance reads and overwrites the same values, and setCallback
 * has to run before the tap for anything to be delivered.
 */
package com.elsavo.mutualfund.scenes.portfolio.move.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsavo.databinding.DialogSipDatePickerBinding
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFPortfolioSelectionPicker : BottomSheetDialogFragment() {

    /**
     * Holds a position in the goal list, not a goal id; loadPickerData and the wheel listener keep
     * it equal to the wheel value.
     */
    var selectedIndex: Int = 0
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var _numberPickerViewBinding: DialogSipDatePickerBinding? = null
    /**
     * Throws through !! if read before onCreateView or after onDestroyView, which clears the
     * backing field.
     */
    private val numberPickerViewBinding get() = _numberPickerViewBinding!!
    private var callback: ((Any) -> Unit)? = null

    companion object {
        val TAG: String = MFPortfolioSelectionPicker::class.java.simpleName
        /**
         * Filled by getBundleArguments and read by loadPickerData and onSelectClick; it becomes
         * null when the arguments have no list under that key.
         */
        private var arrayOFGoalOptions: ArrayList<MFGoal>? = arrayListOf()
        private var title: String? = null
        private var selectedValue: MFGoal? = null

        fun newInstance(
            arrayOFOptions: ArrayList<MFGoal>,
            title: String,
            selectedValue: MFGoal?,
            stringNumberPicker: Int
        ): MFPortfolioSelectionPicker {
            val fragment = MFPortfolioSelectionPicker()
            val bundle = Bundle()
            bundle.putParcelableArrayList("string_array", arrayOFOptions)
            bundle.putString("title", title)
            bundle.putParcelable("selected_value", selectedValue)
            bundle.putInt("selected_number_picker", stringNumberPicker)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun changeWidth() {
        val param = numberPickerViewBinding.numberPicker.layoutParams as ConstraintLayout.LayoutParams
        // A width of 0 inside a ConstraintLayout means match constraints, so the wheel stretches
        // between its constraints instead of wrapping the names.
        param.width = 0
        numberPickerViewBinding.numberPicker.layoutParams = param
    }

    private fun getBundleArguments() {
        arguments?.let {
            try {
                // Uses the keys written by newInstance; if a read throws, the exception is logged
                // and any field not yet assigned keeps its earlier companion value.
                arrayOFGoalOptions = it.getParcelableArrayList("string_array")
                title = it.getString("title")
                selectedValue = it.getParcelable("selected_value")
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    private fun getTypedArray(arrayOFOptions: ArrayList<MFGoal>?): Array<String> {
        val returnArrayList = ArrayList<String>()
        arrayOFOptions?.forEach { returnArrayList.add(it.goalName) }
        return returnArrayList.toTypedArray()
    }

    private fun loadInitial() {
        numberPickerViewBinding.tvHeader.text = title
        // Only the header, the wheel and the select button stay visible for goal picking.
        numberPickerViewBinding.ivInfoicon.gone()
        numberPickerViewBinding.grpDuration.gone()
        changeWidth()
        loadPickerData()
    }

    private fun loadPickerData() {
        numberPickerViewBinding.numberPicker.wrapSelectorWheel = false
        val typedArray = getTypedArray(arrayOFGoalOptions)
        // With three goals the wheel runs from 0 to 2; a null list gives a maximum of 0.
        val maxIndex = (arrayOFGoalOptions?.size ?: 1) - 1
        setNumberPikerValues(typedArray, maxIndex)
        // Falls back to the first entry when the selected goal is not in the list
        val requiredIndex = arrayOFGoalOptions?.withIndex()
            ?.firstOrNull { it.value.goalId == selectedValue?.goalId }?.index ?: 0
        // If the preselected goal's id matches the second entry, requiredIndex is 1 and the wheel
        // opens there; selectedIndex is set by hand because setting the value from code does not
        // notify the change listener.
        numberPickerViewBinding.numberPicker.value = requiredIndex
        selectedIndex = requiredIndex
    }

    fun onSelectClick() {
        arrayOFGoalOptions?.let { options ->
            if (selectedIndex != -1) {
                // The MFGoal is handed over typed as Any, so the receiver has to cast it back.
                callback?.invoke(options[selectedIndex])
            }
        }
        // Dismisses the sheet whether or not a callback was set.
        bottomSheetDialog.dismiss()
    }

    private fun onValueChangeListeners() {
        // Records each new wheel position in selectedIndex so onSelectClick picks the goal under
        // the wheel.
        numberPickerViewBinding.numberPicker.setOnValueChangedListener { _, _, newVal ->
            if (numberPickerViewBinding.numberPicker.wrapSelectorWheel && newVal == 0) {
                selectedIndex = newVal
            } else {
                selectedIndex = newVal
            }
        }
    }

    private fun setNumberPikerValues(displayedValues: Array<String>, maxValue: Int) {
        // Names keep list order, so wheel value n shows the goal at index n of the stored list.
        numberPickerViewBinding.numberPicker.displayedValues = displayedValues
        numberPickerViewBinding.numberPicker.minValue = 0
        numberPickerViewBinding.numberPicker.maxValue = maxValue
    }

    private fun setOnClickListener() {
        numberPickerViewBinding.tvSelect.setOnClickListener {
            onSelectClick()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept so onSelectClick can dismiss the sheet directly.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _numberPickerViewBinding =
            DialogSipDatePickerBinding.inflate(inflater, container, false)
        return numberPickerViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no views after its view is destroyed.
        _numberPickerViewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Has to run before loadInitial, which reads the title, list and selected goal that this
        // call stores.
        getBundleArguments()
        setOnClickListener()
        loadInitial()
        onValueChangeListeners()
    }

    /**
     * Only the latest callback is kept; it is called from onSelectClick.
     */
    fun setCallback(callback: (Any) -> Unit) { this.callback = callback }
}
