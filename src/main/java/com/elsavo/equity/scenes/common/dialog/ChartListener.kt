/*
 * A one-method callback that takes an exchange string to show an index chart.
 */
package com.elsavo.equity.scenes.common.dialog

interface ChartListener {
    fun showIndexChart(exchange: String)
}
