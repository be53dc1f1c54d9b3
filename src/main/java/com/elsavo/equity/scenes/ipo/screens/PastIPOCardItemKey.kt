/*
 * Implements Function1, taking an index into the held list and returning Any?.
 */
package com.elsavo.equity.scenes.ipo.screens

internal class PastIPOCardItemKey(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]

        return null
    }
}
