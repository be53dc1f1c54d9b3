package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher

/**
 * Supplies the fragment tag as a function object, built from the simple class name.
 */
class MFCurrentSTPCreateFragmentTag : () -> String {

    override fun invoke(): String {
        return ComponentDispatcher.getSimpleClassName(MFCurrentSTPCreateFragment::class.java)
    }
}
