package com.elsavo.mutualfund.scenes.current_stp_edit.view

import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher

/**
 * The name is looked up each time the lambda runs, not stored once.
 */
private val MFCurrentSTPEditFragmentTag2: () -> String = { ComponentDispatcher.getSimpleClassName(MFCurrentSTPEditFragment::class.java) }
