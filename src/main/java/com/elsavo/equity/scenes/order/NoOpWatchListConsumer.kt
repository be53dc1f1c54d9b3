/*
 * Private function value that accepts a watch-list list and ignores it.
 */
package com.elsavo.equity.scenes.order

import com.elsavo.equity.scenes.model.WatchList

private val noOpWatchListConsumer: (List<WatchList>) -> Unit = {}
