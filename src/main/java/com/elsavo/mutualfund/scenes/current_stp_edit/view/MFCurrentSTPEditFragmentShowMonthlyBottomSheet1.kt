/*
 * Maps a chosen index to a string in listOfDates and passes it to the fragment view model's
 * onDateAndDayChange. An index of -1 or past the end does nothing.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

private class MFCurrentSTPEditFragmentShowMonthlyBottomSheet1(private val listOfDates: Array<String>, private val fragment: MFCurrentSTPEditFragment) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if(index != -1 && index < listOfDates.size) {
            val selectedValue : String = listOfDates[index]
            fragment.viewModel.onDateAndDayChange(selectedValue)
        }
    }

}
