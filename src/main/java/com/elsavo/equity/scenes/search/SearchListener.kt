/*
 * Callbacks a host implements to set the search hint and open the general or portfolio search.
 */
package com.elsavo.equity.scenes.search

interface SearchListener {
    fun setSearchHint(hint:String)
    fun showSearch()
    fun showPortfolioSearch()
}
