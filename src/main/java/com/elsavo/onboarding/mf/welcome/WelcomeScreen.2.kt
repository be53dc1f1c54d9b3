package com.elsavo.onboarding.mf.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.fiadvisor.R
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.greyDark
import com.elsavo.theme.light_Grey
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.outlineText13SpStyle
import com.elsavo.theme.outlineTextStyle
import com.elsavo.theme.popupSpanStyle
import com.elsavo.theme.trueBlue

@Composable
fun Email(
    emailState: TextFieldStateNew,
    isEnabled: Boolean = true,
    imeAction: ImeAction = ImeAction.Next,
    focusRequester: FocusRequester,
    onImeAction: () -> Unit = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    domainState: List<String>,
    isDropdownExpanded: Boolean,
    updateDropDownStatus: (status: Boolean) -> Unit,
    padding: Dp = 0.dp
) {

    // height of the text field in dp
    var textFieldHeight by remember { mutableStateOf(0.dp) }
    var clearFocus by remember { mutableStateOf(false) }
    val localDensity = LocalDensity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is recomputed from the current text on every recomposition and is not remembered.
    var parts: List<String> = emptyList()
    var selectedValue by remember { mutableStateOf("") }

    // While the flag is set, ClearFocus is composed. Its callback resets the flag and closes the
    // dropdown, so it runs once for each request.
    if (clearFocus) {
        ClearFocus(
            { clearFocus = false; updateDropDownStatus(false) }
        )
    }

    // suggestions are built from the part typed after "@"
    parts = emailState.textFieldValue.text.split("@")
    // Suggestions appear only when the text has exactly one "@". With none, or with two or more,
    // the list is empty. For example, "ab@gm" splits into ["ab", "gm"], so the list holds the
    // domains that start with "gm".
    val emailIds = if (parts.size == 2) {
        val afterDomainString = parts[1]
        (
            if (afterDomainString.isBlank() ||
                afterDomainString.equals("g", true) ||
                afterDomainString.equals("m", true)
            ) {
                // An empty or blank part after "@", or just "g" or "m" in either case, always
                // offers gmail.com alone, whatever domainState holds.
                listOf("gmail.com")
            } else {
                domainState.filter {
                    // startsWith is case-sensitive here, so "ab@Gm" matches no domain. A lone "G"
                    // or "M" still gets gmail.com through the ignore-case check above.
                    it.startsWith(afterDomainString)
                }
            }
            )
            .map {
                "@${it}"
            }
    } else {
        emptyList()
    }

    // Once no domain matches, the dropdown is closed even though the "@" typed earlier opened it.
    if (emailIds.isEmpty() && emailState.textFieldValue.text.isNotEmpty()) {
        updateDropDownStatus(false)
    }

    // After a suggestion is picked, selectedValue equals the text, so the dropdown stays shut
    // until the user edits the address again.
    if (emailState.textFieldValue.text == selectedValue) {
        updateDropDownStatus(false)
    }

    var dropdownBounds by remember {
        mutableStateOf<Rect?>(null)
    }

    Column {
        OutlinedTextField(
            value = emailState.textFieldValue,
            shape = RoundedCornerShape(26.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = fi_primary_button_light_color,
                unfocusedBorderColor = light_Grey,
                focusedLabelColor = fi_primary_button_light_color
            ),
            enabled = isEnabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .onFocusChanged {
                    // Errors are switched on only when focus leaves the field. Typing switches
                    // them off again, so a partial address is not flagged mid-entry.
                    emailState.onFocusChange(it.isFocused)
                    if (!it.isFocused) {
                        emailState.enableShowErrors()
                    }
                }
                .onGloballyPositioned {
                    // The size is measured after the 30dp top padding, so it is the field's own
                    // height. For a 56dp field, the dropdown is raised by 28dp.
                    textFieldHeight = with(localDensity) {
                        it.size.height.toDp()
                    }
                }
                .focusRequester(focusRequester)
                .zIndex(1f)
                .background(color = Color.White),
            textStyle = if (isEnabled) {
                outlineTextStyle.copy(
                    fontWeight = FontWeight.Medium
                )
            } else {
                // disabled case
                outlineTextStyle.copy(
                    color = fi_dark_black,
                    fontWeight = FontWeight.Medium,
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = imeAction,
                keyboardType = KeyboardType.Email
            ),
            onValueChange = { newText ->
                emailState.disableShowErrors()
                when {
                    // A value with two spaces in a row is dropped and the field keeps its previous
                    // text. The dropdown status is still updated from the rejected text.
                    newText.text.contains("  ") -> {}
                    else -> {
                        emailState.textFieldValue = newText.copy(
                            text = newText.text
                        )
                    }
                }
                updateDropDownStatus(newText.text.contains("@"))
            },
            label = {
                Text(
                    text = stringResource(R.string.onboarding_email),
                    style = if (isEnabled) {
                        outlineText13SpStyle.copy(
                            color = trueBlue
                        )
                    } else {
                        outlineText13SpStyle.copy(
                            color = fi_text_dividerColor
                        )
                    },
                    modifier = Modifier.padding(top = 6.dp)
                )
            },
            trailingIcon = trailingIcon,
            keyboardActions = KeyboardActions(
                onDone = {
                    focusRequester.requestFocus()
                    onImeAction.invoke()
                    updateDropDownStatus(false)
                    clearFocus = true
                    if (isEnabled) {
                        // The keyboard is hidden on Done only while the field is enabled.
                        keyboardController?.hide()
                    }
                },
                onNext = {
                    focusRequester.requestFocus()
                }
            ),
            singleLine = true,
            maxLines = 1
        )
        // The list is shown only when opened by the parent, there is at least one suggestion, and
        // the text is not the value just picked.
        if (isDropdownExpanded && emailIds.isNotEmpty() && emailState.textFieldValue.text != selectedValue) {
            // The dropdown is shifted up by half the field height so its top sits behind the
            // field. The field's zIndex(1f) and white background draw over that overlap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = -textFieldHeight / 2)
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(8.dp, 8.dp, 20.dp, 20.dp)
                    )
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .onGloballyPositioned { coordinates ->
                        dropdownBounds = Rect(
                            coordinates.positionInRoot().x,
                            coordinates.positionInRoot().y,
                            coordinates.positionInRoot().x + coordinates.size.width,
                            coordinates.positionInRoot().y + coordinates.size.height
                        )
                    }
                    .padding(vertical = 4.dp)
            ) {
                // This keeps the first suggestion clear of the part hidden behind the field.
                Spacer(modifier = Modifier.height(25.dp))
                if (emailIds.isNotEmpty()) {
                    emailIds.forEach { suggestion ->
                        Text(
                            text = buildAnnotatedString {
                                // The typed local part is drawn in grey and the suggested
                                // "@domain" in a darker colour. A tap writes parts[0] plus the
                                // suggestion as the whole text.
                                withStyle(
                                    style = popupSpanStyle.copy(color = greyDark),
                                    block = {
                                        append(parts[0])
                                    }
                                )
                                withStyle(
                                    style = popupSpanStyle.copy(color = mirageBlack),
                                    block = {
                                        append(suggestion)
                                    }
                                )
                            },
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                                .clickable(
                                    onClick = {
                                        val newText = parts[0] + suggestion
                                        emailState.textFieldValue = TextFieldValue(newText)
                                        selectedValue = newText
                                        clearFocus = true
                                        updateDropDownStatus(false)
                                    }
                                )
                                .padding(vertical = 8.dp)
                        )
                    }
                }
            }
        }
        if (!emailState.error.isNullOrEmpty()) {
            // Showing an error always closes the suggestion list.
            updateDropDownStatus(false)
            Text(
                text = emailState.error ?: "",
                textAlign = TextAlign.Start,
                style = errorTextStyle,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
            )
        }
        // Focus is requested on first composition and again each time the field turns enabled.
        LaunchedEffect(isEnabled) {
            if (isEnabled) {
                focusRequester.requestFocus()
            }
        }
    }
}
