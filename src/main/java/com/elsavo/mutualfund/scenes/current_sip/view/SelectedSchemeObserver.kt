/*
 * Forwards the scheme carried by a selection event to the view model's validateSelectedScheme. A
 * null event or null contentIfNotHandled skips the call, so no validation runs.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFScheme

class SelectedSchemeObserver(
    private val model: MFCurrentSTPCreateViewModel
) : (MFEvent<MFScheme>?) -> Unit {
    override fun invoke(it: MFEvent<MFScheme>?) {
        it?.contentIfNotHandled?.let {
            model.validateSelectedScheme(it)
        }
    }
}
