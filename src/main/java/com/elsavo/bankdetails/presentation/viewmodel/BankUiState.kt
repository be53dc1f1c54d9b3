/*
 * Models a load as Loading, Error with a message, Success with data, or Empty.
 */
package com.elsavo.bankdetails.presentation.viewmodel

sealed class BankUiState<out T> {
    data object Loading : BankUiState<Nothing>()
    data class Error(val message: String) : BankUiState<Nothing>()
    data class Success<out T>(val data: T) : BankUiState<T>()
    data object Empty : BankUiState<Nothing>()
}
