package com.elsavo.bankdetails.utils

import com.fiadvisor.R

/**
 * Selects which bottom sheet to show, one value per sheet. stringID is the string resource shown
 * for each kind of bottom sheet.
 */
enum class BottomSheetType(val stringID: Int) {
    DELETE_MANDATE(R.string.delete_mandate),
    DELETE_BANK(R.string.delete_bank),
    DROP_ADD_BANK_MANUAL(R.string.are_you_sure)
}
