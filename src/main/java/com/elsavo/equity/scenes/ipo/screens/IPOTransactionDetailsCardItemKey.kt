/*
 * Key function that reads items[index], so a bad index throws, then always returns null.
 */
package com.elsavo.equity.scenes.ipo.screens

class IPOTransactionDetailsCardItemKey(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
