package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.equity.scenes.ipo.screens.HelpDialogType
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.eq_light_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.medium_Grey

/**
 * Helper dialog to show information for specific elements like DP ID
 */
@ExperimentalMaterial3Api
@Composable
fun HelpDialogBottomSheet(
    helpDialogType: HelpDialogType,
    onDismiss: () -> Unit
) {
    // Skipping the partial state makes the sheet open fully expanded and close in one step, so the
    // short help text is never half-hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The empty drag handle removes the grip bar; the sheet still closes through onDismiss on back
    // press, outside tap or swipe.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 35.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This `when` is used as a value, so it must cover every HelpDialogType; a new type
            // fails to compile until it gets a title here.
            val title = when (helpDialogType) {
                HelpDialogType.DP_ID -> stringResource(id = R.string.eq_ipo_dp_id)
                HelpDialogType.DEPOSITORY_NAME -> stringResource(id = R.string.eq_ipo_depository_participant_name)
            }

            // Title
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 10.dp),
                style = eqTextStyle.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
            )

            // Divider
            Divider(
                modifier = Modifier.padding(vertical = 5.dp),
                thickness = 1.dp,
                color = medium_Grey
            )

            // Content based on type
            if (!title.equals(
                    stringResource(id = R.string.eq_ipo_depository_participant_name),
                    ignoreCase = true
                )
            ) {
                // Shown whenever the resolved title differs from the depository name text,
                // ignoring case, which in practice means DP_ID.
                val exampleText = stringResource(id = R.string.ipo_dpID_example)

                Text(
                    text = exampleText,
                    modifier = Modifier.padding(
                        top = 10.dp
                    ),
                    style = eqTextStyle.copy(
                        color = eq_light_black,
                        fontSize = 14.sp
                    )
                )
            }

            // Shown whenever the title differs from the DP ID text, ignoring case; if both strings
            // resolved to the same text, neither block would render.
            if (!title.equals(
                    stringResource(id = R.string.eq_ipo_dp_id),
                    ignoreCase = true
                )
            ) {
                val exampleLines = listOf(
                    stringResource(id = R.string.ipo_participant_example_line1),
                    stringResource(id = R.string.ipo_participant_example_line2),
                    stringResource(id = R.string.ipo_participant_example_line3)
                )

                // The first line gets 10dp to clear the divider; the following lines use 4dp so
                // the three read as one block.
                exampleLines.forEachIndexed { index, text ->
                    Text(
                        text = text,
                        modifier = Modifier.padding(top = if (index == 0) 10.dp else 4.dp),
                        style = eqTextStyle.copy(
                            color = eq_light_black,
                            fontSize = 14.sp
                        )
                    )
                }
            }

        }
    }
}
