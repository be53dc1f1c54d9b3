/*
 * Names the two kinds of nominee bottom sheet as enum constants.
 */
package com.elsavo.onboarding.mf.nominee.utils

enum class NomineeBottomSheetType {
    ADD_NOMINEE,
    ADD_SOMEONE_NOMINEE
}
