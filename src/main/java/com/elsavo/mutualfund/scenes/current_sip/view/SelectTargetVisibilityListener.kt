/*
 * Shows or hides the select-target label of the transfer-in layout from a boolean event.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.databinding.FragmentCurrentStpEditBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class SelectTargetVisibilityListener(private val binding : FragmentCurrentStpEditBinding): (MFEvent<Boolean>?) -> Unit{
    override fun invoke(it: MFEvent<Boolean>?) {
        // A null event, or a null result from getContentIfNotHandled, leaves visibility unchanged;
        // true shows the label and false hides it.
        it?.getContentIfNotHandled()?.let { isMulti ->
            if (isMulti) {
                binding.includeInStpTransferLay.tvSelectTarget.visible()
            } else {
                binding.includeInStpTransferLay.tvSelectTarget.gone()
            }
        }

    }
}
