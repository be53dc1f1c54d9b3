/*
 * Bundles the validators for each bank account form field, both holder names and the chosen cheque
 * upload into one data class value that is passed and copied whole.
 */
package com.elsavo.bankdetails.utils

import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators

data class AccountStates(
    val accountNumberState: FormTextValidators,
    val ifscCodeState: FormTextValidators,
    val bankAccountTypeState: FormTextValidators,
    val accountTypeState: FormTextValidators,
    val firstHolderNameValidationState: FormTextValidators,
    val secondHolderNameValidationState: FormTextValidators,
    val selectedAssetForChequeUpload: FormDocValidators,
)
