/*
 * Renders the place-of-birth entry as one lazy-list item: a padded Column holding a
 * BirthPlaceInputField bound to the given FormTextValidators state. The field is labelled from the
 * place_of_birth string resource and receives the supplied IME action and focus manager.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators

internal class PlaceOfBirthItem(
    private val placeOfBirth: FormTextValidators,
    private val imeAction: ImeAction,
    private val localFocusManager: FocusManager,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 10 dp bottom padding keeps this field apart from the item below it in the list.
        Column(modifier = Modifier.padding(bottom = 10.dp)) {
            // The focus-change callback is empty, so leaving the field triggers nothing more here.
            BirthPlaceInputField(
                textState = placeOfBirth,
                content = stringResource(id = R.string.place_of_birth),
                imeAction = imeAction,
                focusManager = localFocusManager,
                onFocusChanged = {}
            )
        }
    }
}
