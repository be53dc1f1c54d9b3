/*
 * Callback contract for reporting a clicked option by its integer id.
 */
package com.elsavo.dashboard

interface OptionListener {

    fun onOptionClickListener(id: Int)
}
