/*
 * popUpTo settings that set inclusive, so the target destination is popped too.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }

}
