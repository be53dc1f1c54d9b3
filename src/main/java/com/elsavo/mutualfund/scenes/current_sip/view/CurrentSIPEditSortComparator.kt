/*
 * Orders items by their MFSIPAction value; every element must be an MFSIPAction or the cast throws
 * ClassCastException.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction

class CurrentSIPEditSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as MFSIPAction).value, (b as MFSIPAction).value)
    }
}
