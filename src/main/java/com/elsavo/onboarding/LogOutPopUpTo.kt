/*
 * Marks a popUpTo as inclusive, so the target destination itself is also popped.
 */
package com.elsavo.onboarding

import androidx.navigation.PopUpToBuilder

fun PopUpToBuilder.logOutPopUpTo() {
    inclusive = true
}
