/*
 * Collects list popups in a set, so each one is held only once. A single call dismisses those
 * still showing, ignores any exception, and then empties the set.
 */
package com.elsavo.utils

import androidx.appcompat.widget.ListPopupWindow
import java.util.HashSet

class PopUpDismisser {
    private val popUpSet: HashSet<ListPopupWindow> = HashSet(5)

    fun addPopUp(popUP: ListPopupWindow?) {
        popUP?.let {
            popUpSet.add(it)
        }

    }

    fun dismissAll() {
        popUpSet.forEach {
            try {
                if (it.isShowing) {
                    it.dismiss()
                }

            } catch (e: Exception) {

            }
        }
        popUpSet.clear()
    }

}
