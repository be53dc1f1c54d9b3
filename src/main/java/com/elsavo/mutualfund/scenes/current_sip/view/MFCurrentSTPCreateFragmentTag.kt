/*
 * Supplies MFCurrentSTPCreateFragment's simple class name as a string tag.
 */
package com.elsavo.mutualfund.scenes.current_sip.view


class MFCurrentSTPCreateFragmentTag : () -> String {

    override fun invoke(): String {
        return MFCurrentSTPCreateFragment::class.java.simpleName
    }
}
