package com.elsavo.bankdetails.utils

/**
 * Any exhaustive when over this enum must also handle a new entry.
 */
enum class ClickedElement{
    MAKE_PRIMARY,
    DELETE,
    COMPLETE_REGISTRATION,
}
