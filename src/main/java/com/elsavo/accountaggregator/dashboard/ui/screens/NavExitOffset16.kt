package com.elsavo.accountaggregator.dashboard.ui.screens

object NavExitOffset16 : (Int) -> Int {
    override fun invoke(it: Int): Int {
        // The target equals the width, so 1080 gives 1080 and the screen leaves to the right.
        val offSet = it
        return offSet
    }
}
