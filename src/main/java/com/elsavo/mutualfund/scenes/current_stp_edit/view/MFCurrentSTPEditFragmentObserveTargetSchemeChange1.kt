/*
 * Holds a handler that takes an MFScheme and does nothing.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import com.elsavo.mutualfund.services.model.MFScheme

private val MFCurrentSTPEditFragmentObserveTargetSchemeChange1: (MFScheme) -> Unit = { _ ->  }
