/*
 * Makes both the STP info and STP instructions views visible through MFUtils.viewVisible whenever
 * an event yields content via contentIfNotHandled. A null event or null content leaves their
 * visibility as it was.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.databinding.FragmentCurrentStpEditBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.utils.MFUtils

class StpInfoVisibilityObserver(
    private val binding: FragmentCurrentStpEditBinding
) : (MFEvent<Boolean>?) -> Unit {
    override fun invoke(it: MFEvent<Boolean>?) {
        it?.contentIfNotHandled?.let {
            MFUtils.viewVisible(
                listOf(
                    binding.stpInfo,
                    binding.stpInstructions
                )
            )
        }
    }
}
