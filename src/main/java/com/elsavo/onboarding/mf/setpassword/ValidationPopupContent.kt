/*
 * Composable body for a password rules popup. It shows five rule rows: upper case, lower case,
 * special character, number, and length. Each row is tinted pantoneGreen when its check on content
 * returns true and blazeOrange otherwise. The checks run against the content passed at
 * construction, on every composition.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.pantoneGreen

class ValidationPopupContent(
    private val content: String
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // spacerHeight(8) gives a leading gap before the first rule row.
        ComponentDispatcher.spacerHeight(8, Modifier)
        // Each row's color is decided on its own, so any mix of green and orange rows can appear.
        ValidationPopupIndividualContent(
            stringResource(id = R.string.password_validation_upper_case),
            if (isContainsUpperCase(content)) pantoneGreen else blazeOrange
        )
        ValidationPopupIndividualContent(
            stringResource(id = R.string.password_validation_lower_case),
            if (isContainsLowerCase(content)) pantoneGreen else blazeOrange
        )
        ValidationPopupIndividualContent(
            stringResource(id = R.string.password_validation_special_character),
            if (isContainsSpecialCharacter(content)) pantoneGreen else blazeOrange
        )
        ValidationPopupIndividualContent(
            stringResource(id = R.string.password_validation_number),
            if (isContainsDigit(content)) pantoneGreen else blazeOrange
        )
        // The length row uses isMinLength, so its color depends only on how long content is.
        ValidationPopupIndividualContent(
            stringResource(id = R.string.password_validation_length),
            if (isMinLength(content)) pantoneGreen else blazeOrange
        )
        // Padding on an empty Spacer leaves 16 dp of space below the last rule.
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
    }

}
