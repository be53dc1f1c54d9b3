/*
 * Sort fields, in the same order as the sort sheet's labels.
 */
package com.elsavo.equity.scenes.mtf.view

enum class MTFSortType {
    NAME,
    VAR,
    EL,
    FI,
    TOTAL
}
