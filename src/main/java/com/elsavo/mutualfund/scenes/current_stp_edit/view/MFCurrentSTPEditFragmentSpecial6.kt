/*
 * Returns the host activity's default ViewModelProvider.Factory. requireActivity throws when the
 * fragment has no activity.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class MFCurrentSTPEditFragmentSpecial6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {     return (fragment.requireActivity().defaultViewModelProviderFactory) }
}
