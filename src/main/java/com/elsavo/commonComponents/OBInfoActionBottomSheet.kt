/*
 * Shows a modal bottom sheet with a centered title, a description and one primary button on a
 * milk-white background, with no drag handle. Its sheet state turns down every requested state
 * change, so dragging cannot move or hide it. onDismissRequest forwards to dismissAction, and the
 * button runs the optional action.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle

@Composable
fun OBInfoActionBottomSheet(
    title: String,
    description: String,
    actionButtonTitle: String,
    action: (() -> Unit )? = null,
    dismissAction: () -> Unit,
) {
    // skipPartiallyExpanded opens the sheet only fully expanded, and the confirmValueChange lambda
    // returning false rejects each transition the sheet requests, such as a drag to hidden.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = {
        false
    })

    // Keyed on dismissAction, so the same lambda is kept until the caller passes a different one.
    val onDismissRequest = remember(dismissAction) { dismissAction }

    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier
            .padding(WindowInsets.systemBars.asPaddingValues()),
        sheetState = bottomSheetState,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {},
        windowInsets = WindowInsets.systemBars,
    ) {

        // Turns the nullable action into the non-null lambda PrimaryCTABtn needs; with a null
        // action a click does nothing. It is rebuilt only when action changes.
        val retriedAction: () -> Unit = remember(action) { {
            action?.invoke()
        } }

        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth()
                .padding(30.dp)
            ,
            verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                textAlign = TextAlign.Center,
                style = primaryCtaBtnTextStyle.copy(
                    color = Color.Black,
                    fontSize = 19.sp
                )
            )

            TextView15spMedium(
                text = description
            )

            // This 30dp plus the button's 5dp top padding leaves 35dp between description and
            // button.
            Spacer(modifier = Modifier.height(30.dp))
            PrimaryCTABtn(
                onClick = retriedAction,
                modifier = Modifier
                    .padding(top = 5.dp),
                text = actionButtonTitle,
            )

            // Together with the column's 30dp padding, this leaves 45dp below the button.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
