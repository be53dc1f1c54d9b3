/*
 * Declares a callback that receives an integer size when a filter runs.
 */
package com.elsavo.equity.scenes.mtf.view

interface EQEligibleFilterInterface {
    fun onFilter(size: Int)
}
