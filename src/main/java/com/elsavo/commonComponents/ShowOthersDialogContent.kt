/*
 * Renders the body of the dialog where a custom relationship is typed: a title with a close icon,
 * a rounded text field bound to others, an inline error and a confirm button. Typing filters input
 * into others and sets showRelationError, and confirming reads both, trims trailing spaces and
 * closes the dialog through showDialog and onDismiss. newValue is a shared reference that holds a
 * whitespace-collapsed copy of the latest input. The field is attached to focusRequester so the
 * keyboard Done action can use it.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.greyColor
import com.elsavo.theme.trueBlue
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.quickestTagTextStyle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Composable
fun ShowOthersDialogContent(
    others: MutableState<String>,
    focusRequester: FocusRequester,
    showRelationError: MutableState<Boolean>,
    onClose: (String) -> Unit,
    showDialog: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    newValue: Ref.ObjectRef<String>,
    onDismiss:  (String) -> Unit,
) {


    Column(
        modifier = Modifier
            .padding(20.dp)
            .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = stringResource(id = R.string.onboarding_others),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .padding(end = 20.dp),
                color = fi_dark_black,
                style = quickestTagTextStyle.copy(fontSize = 16.sp),
            )

            // The close action object is built and invoked on each click, receiving the dialog
            // flag, onClose and the text state.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_new),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable { ShowOthersDialogCloseAction(showDialog, onClose, others)() },
                tint = trueBlue
            )

        }

        Spacer(modifier = Modifier.height(20.dp))

        // The field always shows others.value, so input that onValueChange does not store never
        // appears in the field.
        others.value.let { value ->
            val shape = RoundedCornerShape(32.dp)
            val color = greyColor
            val colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor =color,
                unfocusedBorderColor = color,
                focusedLabelColor =color)
            OutlinedTextField(
                value = value,
                onValueChange = {
                    // Relation Others InlineError Message
                    val regex = Regex("^(?!.* {2})[A-Za-z ]*$")
                    newValue.element = it.replace("\\s+".toRegex()," ")
                    when {
                        // Input starting with a space is stored with leading whitespace removed,
                        // skipping the pattern check; for example " ab" becomes "ab", and a lone
                        // space becomes empty.
                        newValue.element!!.isNotEmpty() &&
                                newValue.element!!.first() == ' ' -> {
                            others.value = it.trimStart().toString()
                        }
                        // Otherwise the raw input is kept only if, once trimmed, it holds letters
                        // and single spaces alone and its collapsed length is under 40; "John
                        // Doe" is rejected for its double space, and any edit matching neither
                        // branch leaves others unchanged.
                        regex.matches(it.trim().toString())
                                && newValue.element!!.length < 40 -> {
                            others.value = it
                        }
                    }
                    if (it.isNotEmpty()) {
                        // The error follows trimmed length, so "a" shows it and "ab" clears it,
                        // while clearing the field to empty leaves the flag as it was.
                        showRelationError.value =
                            it.trim().toString().length < 2
                    }
                }, keyboardActions = KeyboardActions(
                    onDone = {
                        ShowOthersDialogImeAction(coroutineScope, focusRequester)(this)
                    }
                ), modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .focusRequester(focusRequester), maxLines = 2, minLines = 1, shape = shape, colors = colors
            )
        }
        if (showRelationError.value) {
            ShowInlineErrorMessage(
                stringResource(id = R.string.please_provide_relationship)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        PrimaryCTABtn(
            onClick = {
                when {
                    // An empty value always shows the error, and while the error is shown,
                    // confirming does nothing.
                    others.value.isEmpty() -> {
                        showRelationError.value = true
                    }

                    !showRelationError.value -> {
                        when {
                            // A trailing space is trimmed before closing, and newValue is set to
                            // the trimmed text so both hold the same value.
                            others.value.isNotEmpty() &&
                                    others.value.last() == ' ' -> {
                                others.value = others.value.trimEnd().toString()
                                newValue.element = others.value
                                showDialog.value = false
                                onDismiss(others.value)
                            }

                            else -> {
                                showDialog.value = false
                                onDismiss(others.value)
                            }
                        }
                    }
                }
            },
            modifier = Modifier
                .width(180.dp)
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.onboarding_confirm)
        )

    }
}
