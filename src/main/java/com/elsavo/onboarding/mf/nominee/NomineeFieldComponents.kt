/*
 * Builds the nominee and guardian form fields: editable name inputs, read-only picker fields, an
 * error line under each, and a summary card with an edit action. Each composable reads its value
 * and error from a state object the caller passes in, and reports changes only through callbacks.
 * The only state held locally is focus flags, one date-sheet visibility flag and one remembered
 * lookup. The four picker fields (date of birth, nominee relationship, guardian relationship,
 * identity) share RoundedCornerCustomOutlinedTextField, which calls its onClick when the field
 * gains focus or its trailing icon is tapped. Guardian-name errors arrive as an enum that
 * getErrorMessage turns into text; every other error is a string, where an empty string means no
 * error.
 */
package com.elsavo.onboarding.mf.nominee

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.commonComponents.EqNomineeRelationshipBS
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.request.FILookup
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianNameErrorType
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationShip
import com.elsavo.onboarding.mf.nominee.nomineeState.Identity
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDOB
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeGuardianName
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeName
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeRelationship
import com.elsavo.onboarding.mf.nominee.nomineeState.formatIsoToDobDisplay
import com.elsavo.theme.athensGray
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.mfDetailedContentNew
import com.elsavo.theme.textFieldContentStyle
import com.elsavo.theme.trueBlue
import com.elsavo.theme.tsBlackMedium15
import com.elsavo.theme.tsBlackNormal14
import java.util.Locale

/**
 * Editable single-line guardian-name input. Every keystroke goes to onValueChange unfiltered, and
 * the field always shows nameState.guardianName, so the caller must write the new text back into
 * the state or typing will appear to do nothing.
 */
@Composable
fun GuardianEditTextField(
    hint: String,
    imeAction: ImeAction,
    nameState: NomineeGuardianName,
    onValueChange: (String) -> Unit
) {
    // getErrorMessage is not composable and needs a Context to resolve string resources, so the
    // context is read here during composition.
    val context = LocalContext.current
    // Remembered per call site and updated from onFocusChanged; it only drives the label style and
    // resets to false if the field leaves composition.
    var isLabelFocused by remember { mutableStateOf(false) }
    Column {
        OutlinedTextField(
            value = nameState.guardianName,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .onFocusChanged {
                    isLabelFocused = it.isFocused
                },
            textStyle = textFieldContentStyle,
            label = {
                Text(
                    text = hint,
                    style = when {
                        // Focus wins over content: a focused field gets the blue label even when
                        // empty, and an unfocused field with any text gets the silver one. Only an
                        // unfocused, empty field falls through to the plain hint style.
                        isLabelFocused -> labelHintColorBlueFocused
                        nameState.guardianName.isNotEmpty() -> labelHintColorSilverFocused
                        else -> labelHintColor
                    }
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ),
            singleLine = true,
            shape = RoundedCornerShape(26.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = fi_primary_button_light_color,
                unfocusedBorderColor = greyColor,
                focusedLabelColor = fi_primary_button_light_color,
                unfocusedLabelColor = greyColor
            )
        )
        // EMPTY is the no-error value, and getErrorMessage maps it to an empty string. Skipping it
        // here keeps an empty, padded Text out of the layout.
        if (nameState.guardianNameError != GuardianNameErrorType.EMPTY) {
            Text(
                text = getErrorMessage(context,nameState.guardianNameError),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 3.dp, top = 8.dp, bottom = 0.dp),
                style = errorTextStyle
            )
        }
    }
}
/**
 * Read-only date-of-birth field. It shows the formatted date, or an empty string when
 * formatIsoToDobDisplay returns null, and opens ShowDobBottomSheet on tap. The chosen value is
 * forwarded unchanged to selectedDOB.
 */
@Composable
fun NomineeDOB(
    hint: String,
    nomineeDOB: NomineeDOB,
    selectedDOB: (String) -> Unit
) {
    // Focus is cleared when the sheet closes because the shared field only fires onClick on a
    // focus gain. A field left focused would not reopen the sheet on the next tap, except through
    // the trailing icon.
    val focusManager = LocalFocusManager.current
    // Local visibility flag for the sheet. Both the selection and dismiss paths reset it, so the
    // sheet never stays open after either outcome.
    var isDOBBottomSheetOpened by remember { mutableStateOf(false) }
    RoundedCornerCustomOutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        hint = hint,
        value = formatIsoToDobDisplay(nomineeDOB.dob)?:"",
        trailingIcon = painterResource(R.drawable.icon_nom_calendar),
        onClick = {
            isDOBBottomSheetOpened = true
        }
    )
    // The sheet is composed only while the flag is true. On selection the flag is cleared and
    // focus dropped before the caller's callback runs, so the sheet is already marked closed when
    // the caller updates state.
    if (isDOBBottomSheetOpened)
        ShowDobBottomSheet(
            title = stringResource(id = R.string.ob_nominee_dob),
            minimumYear = 110,
            selected = nomineeDOB.dob,
            hint = stringResource(id = R.string.onboarding_select_dob),
            ctaText = stringResource(id = R.string.onboarding_select_cta),
            onSelection = { selectedDob ->
                isDOBBottomSheetOpened = false
                focusManager.clearFocus()
                selectedDOB(selectedDob)
            },
            onDismiss = {
                focusManager.clearFocus()
                isDOBBottomSheetOpened = false
            },
            isChangeInYear = 0
        )
    // Any non-empty dobError is shown as-is below the field; an empty string hides the line
    // entirely.
    if (nomineeDOB.dobError.isNotEmpty()) {
        Text(
            nomineeDOB.dobError,
            modifier = Modifier
                .padding(top = 10.dp, start = 7.dp)
                .wrapContentWidth(),
            textAlign = TextAlign.Start,
            style = errorTextStyle
        )
    }
}
/**
 * Static card with a title, an edit control and a fixed explanatory message. The edit handler is
 * attached both to the icon row and to the text inside it, so taps on the icon, the spacer or the
 * label all reach onEditClick.
 */
@Composable
fun NomineeDetailsCard(onEditClick: () -> Unit,modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(athensGray)
                .padding(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = "Nominee Details", modifier = Modifier.padding(top = 2.dp), style = tsBlackMedium15)
                Row(
                    modifier = Modifier
                        .noRippleClickable {
                            onEditClick()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_nominee_edit),
                        contentDescription = "Edit",
                        modifier = Modifier.size(10.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.stock_edit),
                        modifier = Modifier
                            .padding(start = 3.dp, end = 4.dp)
                            .noRippleClickable {
                                onEditClick()
                            }
                            .align(Alignment.Top),
                        style = mfDetailedContentNew.copy(color = trueBlue, fontSize = 14.sp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(text = "We have filled in the contact details using your information—you can update them if needed.",
                style = tsBlackNormal14)
        }
    }
}
/**
 * Same layout, styling and focus logic as GuardianEditTextField, bound to NomineeName. Here the
 * error arrives as a ready-made string instead of an enum, so no Context is needed.
 */
@Composable
fun NomineeEditTextField(
    hint: String,
    imeAction: ImeAction,
    nameState: NomineeName,
    onValueChange: (String) -> Unit
) {
    var isLabelFocused by remember { mutableStateOf(false) }
    Column {
        OutlinedTextField(
            value = nameState.name,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .onFocusChanged {
                    isLabelFocused = it.isFocused
                },
            textStyle = textFieldContentStyle,
            label = {
                Text(
                    text = hint,
                    style = when {
                        isLabelFocused -> labelHintColorBlueFocused
                        nameState.name.isNotEmpty() -> labelHintColorSilverFocused
                        else -> labelHintColor
                    }
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ),
            singleLine = true,
            shape = RoundedCornerShape(26.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = fi_primary_button_light_color,
                unfocusedBorderColor = greyColor,
                focusedLabelColor = fi_primary_button_light_color,
                unfocusedLabelColor = greyColor
            )
        )
        // An empty nameError means valid input; any other value is shown verbatim under the field.
        if (nameState.nameError.isNotEmpty()) {
            Text(
                nameState.nameError,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 3.dp, top = 8.dp, bottom = 0.dp),
                style = errorTextStyle
            )
        }
    }
}
/**
 * Guardian relationship picker with no sheet of its own. Opening a chooser is left entirely to
 * showNomineeRelationShips, which the shared field calls on focus gain or icon tap.
 */
@Composable
fun NomineeGuardianRelationship(
    hint: String,
    guardianRelationShip: GuardianRelationShip,
    showNomineeRelationShips: () -> Unit
) {
    RoundedCornerCustomOutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        hint = hint,
        value = guardianRelationShip.relationship,
        trailingIcon = painterResource(R.drawable.icon_drop_down),
        onClick = showNomineeRelationShips
    )
    // The error line appears only for a non-empty relationshipError, mirroring the other picker
    // fields.
    if (guardianRelationShip.relationshipError.isNotEmpty()) {
        Text(
            guardianRelationShip.relationshipError,
            modifier = Modifier
                .padding(top = 10.dp, start = 7.dp)
                .wrapContentWidth(),
            textAlign = TextAlign.Start,
            style = errorTextStyle
        )
    }
}

/**
 * Read-only identity picker whose display text depends on identity.name; tapping it calls
 * showIdentity.
 */
@Composable
fun NomineeIdentity(hint: String, identity: Identity, showIdentity: () -> Unit ) {
    // Lower-casing with Locale.ROOT keeps the comparison below independent of the device language.
    val name = identity.name.lowercase(Locale.ROOT)
    // The prefix is stripped before being re-added so it appears exactly once. Both "1234" and
    // "XXXX XXXX 1234" end up displayed as "XXXX XXXX 1234".
    val rawValue = identity.value.removePrefix("XXXX XXXX ")
    val maskedValue = "XXXX XXXX $rawValue"

    // Apply masking rule based on identity name
    val displayValue = when {
        // Masking applies when the lower-cased name is exactly "aadhaar", or when the trimmed
        // lower-cased name equals "2". Only the second check trims, so surrounding spaces defeat
        // the first match but not the second. Any other name shows identity.value unchanged,
        // including a prefix it may already carry.
        name == "aadhaar" -> maskedValue
        identity.name.lowercase(Locale.ROOT).trim() == "2".trim() -> maskedValue
        else -> identity.value
    }

    RoundedCornerCustomOutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        hint = hint,
        value = displayValue,
        trailingIcon = painterResource(R.drawable.icon_drop_down),
        onClick = showIdentity
    )

    if (identity.error.isNotEmpty()) {
        Text(
            identity.error,
            modifier = Modifier
                .padding(top = 10.dp, start = 7.dp)
                .wrapContentWidth(),
            textAlign = TextAlign.Start,
            style = errorTextStyle
        )
    }
}

/**
 * Nominee relationship picker. The field itself calls showNomineeRelationShips. A local
 * relationship sheet is composed only while the remembered lookup holds a non-empty values list,
 * and its entries are sorted by their order field.
 */
@Composable
fun NomineeRelationship(
    hint: String,
    relationship: NomineeRelationship,
    showNomineeRelationShips: () -> Unit,
    updatedRelationship: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Remembered nullable lookup; null means the local sheet is hidden. Both the selection and
    // dismiss handlers reset it to null, which closes the sheet on the next recomposition.
    val nomineeRelationshipsLookup = remember { mutableStateOf<FILookup?>(null) }

    RoundedCornerCustomOutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        hint = hint,
        value = relationship.relationship,
        trailingIcon = painterResource(R.drawable.icon_drop_down),
        onClick = showNomineeRelationShips
    )

    // Show bottom sheet if list is not empty
    nomineeRelationshipsLookup.value?.values?.takeIf { it.isNotEmpty() }?.let { values ->
        EqNomineeRelationshipBS(
            selectedItem = relationship.relationship,
            title = stringResource(R.string.nominee_is_my),
            items = values.sortedBy { it.order },
            onSelection = {
                updatedRelationship(it)
                nomineeRelationshipsLookup.value = null
                focusManager.clearFocus()
            },
            onDismiss = {
                focusManager.clearFocus()
                nomineeRelationshipsLookup.value = null
            }
        )
    }
    // Error text is shown only when relationshipError is non-empty and is left-aligned under the
    // field.
    if (relationship.relationshipError.isNotEmpty()) {
        Text(
            relationship.relationshipError,
            modifier = Modifier
                .padding(top = 10.dp, start = 7.dp)
                .wrapContentWidth(),
            textAlign = TextAlign.Start,
            style = errorTextStyle
        )
    }
}
/**
 * Read-only outlined field shared by all pickers. onValueChange ignores input, so the shown text
 * changes only when the caller passes a new value. Interaction is reduced to onClick, called from
 * two places: focus gain and trailing-icon clicks.
 */
@Composable
fun RoundedCornerCustomOutlinedTextField(
    modifier: Modifier = Modifier,
    hint: String,
    value: String,
    trailingIcon: Painter,
    onClick: () -> Unit,
) {

    // Tracks focus only to choose the label style; the border and label colours stay grey whether
    // focused or not.
    var isFocused by remember { mutableStateOf(false) }

    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = modifier
            .onFocusChanged {
                isFocused = it.isFocused
                // Only a transition into focus triggers onClick; losing focus just updates the
                // flag. A field that is still focused will not fire again until focus is cleared,
                // which is why callers clear focus when their sheets close.
                if (it.isFocused) onClick()
            },
        readOnly = true,
        textStyle = textFieldContentStyle,
        label = {
            Text(
                text = hint,
                style = if (isFocused) labelHintColorBlueFocused
                else if (value.isNotEmpty()) labelHintColorSilverFocused else labelHintColor
            )
        },
        trailingIcon = {
            Image(
                painter = trailingIcon,
                contentDescription = null,
                modifier = Modifier
                    .width(12.dp)
                    .height(12.dp)
                    .clickable(onClick = onClick)
            )
        },
        singleLine = true,
        shape = RoundedCornerShape(26.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = greyColor,
            unfocusedBorderColor = greyColor,
            focusedLabelColor = greyColor
        )
    )

}
/**
 * Maps each guardian-name error to a localized message, with EMPTY giving an empty string. Because
 * the when is an exhaustive expression over the enum, adding a new constant stops compilation
 * until it gets a message here.
 */
fun getErrorMessage(context: Context, guardianNameError: GuardianNameErrorType): String {
    return when (guardianNameError) {
        GuardianNameErrorType.EMPTY -> ""
        GuardianNameErrorType.INVALID_NAME -> context.getString(R.string.please_enter_valid_guardian_name)
        GuardianNameErrorType.SAME_AS_INVESTOR -> context.getString(R.string.guardian_name_investor_name)
        GuardianNameErrorType.SAME_AS_NOMINEE -> context.getString(R.string.ob_guardian_and_nominee_is_same_error_message)
        GuardianNameErrorType.INVALID_FORMAT -> context.getString(R.string.ob_guardian_name_invalid_character)
    }
}
