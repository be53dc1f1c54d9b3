/*
 * Identity transform that hands each string back unchanged as a CharSequence.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

internal object LookupTypeToCharSequence : (String) -> CharSequence {
    override fun invoke(item: String): CharSequence {
        return item
    }

}
