/*
 * Forwards the scheme list carried by an event to the view model's validateSchemeDetail. A null
 * event or null contentIfNotHandled skips the call, so no validation runs.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFScheme

class SchemeDetailObserver(
    private val model: MFCurrentSTPCreateViewModel
) : (MFEvent<List<MFScheme>>?) -> Unit {
    override fun invoke(it: MFEvent<List<MFScheme>>?) {
        it?.contentIfNotHandled?.let {
            model.validateSchemeDetail(it)
        }
    }
}
