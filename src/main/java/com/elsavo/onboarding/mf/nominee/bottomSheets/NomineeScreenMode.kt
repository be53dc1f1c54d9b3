package com.elsavo.onboarding.mf.nominee.bottomSheets

/**
 * Exactly two modes, so a when over this needs no else branch.
 */
enum class NomineeScreenMode {
    VIEW_LIST,  // Showing existing nominees
    EDIT_FORM   // Adding/editing a nominee
}
