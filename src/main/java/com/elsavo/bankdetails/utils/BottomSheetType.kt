package com.elsavo.bankdetails.utils

/**
 * Selects which bottom sheet to show, one value per sheet.
 */
enum class BottomSheetType {
    DELETE_MANDATE,
    DELETE_BANK,
    DROP_ADD_BANK_MANUAL
}
