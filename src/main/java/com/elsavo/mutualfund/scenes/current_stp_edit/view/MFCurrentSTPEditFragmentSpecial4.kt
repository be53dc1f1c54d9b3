/*
 * Supplies the host activity's ViewModelStore, which keeps the resulting view models at activity
 * scope.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class MFCurrentSTPEditFragmentSpecial4(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {     return (fragment.requireActivity().viewModelStore) }
}
