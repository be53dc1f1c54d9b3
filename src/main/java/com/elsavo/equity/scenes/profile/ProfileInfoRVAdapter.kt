package com.elsavo.equity.scenes.profile

/**
 * This is top-level mutable state shared by every user in the process and starts at 0.
 */
var textColor = 0
var totalBrokerage = 0.0
