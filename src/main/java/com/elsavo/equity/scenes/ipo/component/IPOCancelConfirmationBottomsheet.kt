/*
 * Shows a modal bottom sheet asking the user to confirm cancelling an IPO application, with a
 * header, a description and two equal-width buttons. The composable keeps no state besides the
 * sheet state, and every outcome is passed to the caller through the two callbacks. The "no"
 * button and any dismiss request both go to onDismiss, and only the red "yes" button calls
 * onConfirmCancel. The sheet stays on screen as long as the caller keeps composing it, so the
 * caller must stop showing it in either case.
 */
package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.eqHeaderTextStyle
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.ipoGrey
import com.elsavo.theme.ipoRed
import com.elsavo.theme.light_white

/**
 * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are experimental
 * APIs in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IPOCancelConfirmationBottomsheet(
    onConfirmCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet cannot be dragged into another state; it only closes through onDismiss
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    // The empty dragHandle removes the default handle, and the 0dp corners give the sheet square
    // top edges. The container colour matches the column background, so no seam shows between
    // them.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = bottomSheetState,
        shape = RoundedCornerShape(
            0.dp
        ),
        containerColor = light_white,
        dragHandle = {}
    ) {
        // The 20dp padding applies to all four sides, and the header and description are centred
        // horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(light_white)
                .padding(
                    20.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.ipo_cancel_header),
                modifier = Modifier.padding(bottom = 5.dp),
                style = eqHeaderTextStyle
            )

            // This spacer adds to the header's 5dp bottom padding, so 20dp separates the header
            // from the description.
            Spacer(
                modifier = Modifier.height(15.dp)
            )

            Text(
                stringResource(R.string.ipo_cancel_desc),
                modifier = Modifier.padding(bottom = 5.dp),
                style = eqTextStyle
            )

            Spacer(
                modifier = Modifier.height(15.dp)
            )

            // spacedBy(8dp) places 8dp between every child, and the spacer below is also a child.
            // The visible gap between the buttons is therefore 8 + 20 + 8 = 36dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The tap goes to onDismiss, the same callback used for a dismiss request, so the
                // caller cannot tell the two apart. Both buttons have weight 1f, so they split the
                // width left after the spacer and gaps equally.
                Button(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .padding(
                            top = 7.dp,
                            bottom = 20.dp
                        )
                        .weight(
                            1f
                        ),
                    enabled = true,
                    content = { Text(stringResource(R.string.no), style = eqTextStyle) },
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = ipoGrey
                    ),
                    shape = RoundedCornerShape(
                        4.dp
                    )
                )

                // This spacer has no weight, so it keeps its fixed 20dp and is taken out before
                // the buttons share the width.
                Spacer(
                    Modifier.width(
                        20.dp
                    )
                )

                // This button is the only path to onConfirmCancel. Its containerColor replaces the
                // outlined default, and the white text sits on the red container.
                Button(
                    onClick = { onConfirmCancel() },
                    modifier = Modifier
                        .padding(
                            top = 7.dp,
                            bottom = 20.dp
                        )
                        .weight(
                            1f
                        ),
                    enabled = true,
                    content = { Text(stringResource(R.string.yes), style = eqTextStyle.copy(color = fi_white_color)) },
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = ipoRed
                    ),
                    shape = RoundedCornerShape(
                        4.dp
                    )
                )
            }
        }
    }
}
