/*
 * Models a nominee-percentage bottom sheet: a UI state with the nominee list and error text, edit
 * events that address a nominee by list index, and a redirection event that carries the list
 * onward.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData

sealed class NomineeDetailsBottomSheetState{

    /**
     * Nested only for grouping; it does not extend the sealed parent.
     */
    data class  NomineePercentageBottomSheetUiState(
        val nomineeData : List<NomineeData> = emptyList(),
        val showErrorText : Boolean = false,
        val errorText : String = ""
    )


    sealed class NomineePercentageBottomSheetEvent : NomineeDetailsBottomSheetState(){
        data class Increase(val index : Int) : NomineePercentageBottomSheetEvent()
        data class Decrease(val index : Int) : NomineePercentageBottomSheetEvent()
        /**
         * newValue is nullable, so handlers must accept an absent value as well as an integer.
         */
        data class ManualChange(val index: Int, val newValue: Int?) : NomineePercentageBottomSheetEvent()

    }

    sealed class NomineePercentageBottomSheetRedirectionEvent : NomineeDetailsBottomSheetState(){
        data class ValidateAndProceed(
            val nomineeData: List<NomineeData>
        ) : NomineePercentageBottomSheetRedirectionEvent()

    }


}
