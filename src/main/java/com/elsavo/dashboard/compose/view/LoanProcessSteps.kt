/*
 * Pairs a step's count label with its step text, both held as strings.
 */
package com.elsavo.dashboard.compose.view

data class LoanProcessSteps(val count: String, val steps: String)
