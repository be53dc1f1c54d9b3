/*
 * Yields MFCurrentSTPEditFragment's simple class name each time it is invoked.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view


private val MFCurrentSTPEditFragmentTag2: () -> String = { MFCurrentSTPEditFragment::class.java.simpleName }
