/*
 * Identity function on Int that returns the given count unchanged.
 */
package com.elsavo.bankdetails.utils

object ShowSuccessBottomSheetIdentity2 : Function1<Int, Int> {
    override fun invoke(count: Int): Int {
        return count
    }
}
