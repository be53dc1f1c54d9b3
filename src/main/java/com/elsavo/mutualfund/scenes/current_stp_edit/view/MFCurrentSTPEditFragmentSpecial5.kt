/*
 * Builds creation extras from extrasProducer when it exists and returns non-null. A null producer
 * or a null result falls back to the host activity's default extras.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class MFCurrentSTPEditFragmentSpecial5(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras {      return if (extrasProducer != null) {
      extrasProducer.invoke() ?: run {
        fragment.requireActivity().defaultViewModelCreationExtras
      }
    } else {
      fragment.requireActivity().defaultViewModelCreationExtras
    }
    }
}
