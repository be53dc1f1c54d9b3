/*
 * Lists the four states the screen moves through while saving an investment entry.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

sealed class OthersUiState {
    data object Initial : OthersUiState()
    data object Loading : OthersUiState()
    data object Success : OthersUiState()
    data class Error(val message:String) : OthersUiState()
}
