/*
 * Maps a chosen index to a string in listOfDays and sends it to the fragment view model's
 * onDateAndDayChange. An index of -1 or past the end does nothing.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

private class MFCurrentSTPEditFragmentShowWeeklyBottomSheet1(private val listOfDays: Array<String>, val fragment: MFCurrentSTPEditFragment) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if(index != -1 && index < listOfDays.size) {
            val selectedValue : String = listOfDays[index]
            fragment.viewModel.onDateAndDayChange(selectedValue)
        }
    }
}
