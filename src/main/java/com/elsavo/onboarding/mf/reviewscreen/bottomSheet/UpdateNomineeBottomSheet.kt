/*
 * Shows a modal bottom sheet asking the user to update nominee details, with a warning icon,
 * title, explanation and full-width button stacked in a centred column. It keeps no state: the
 * button calls onUpdateClick and dismissal calls onDismiss, so the caller decides when the sheet
 * leaves composition.
 */
package com.elsavo.onboarding.mf.reviewscreen.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.tsBlackBold18
import com.elsavo.theme.tsBlackNormal14
import com.elsavo.theme.tsWhiteBold16

@Composable
fun UpdateNomineeBottomSheet(onUpdateClick: () -> Unit, onDismiss: () -> Unit) {
    // Float turned into dp for the gaps above and below the button, so 20f gives 20 dp at both and
    // changing it moves both gaps together.
    val spacing = 20f
    // Only the top corners are rounded so the sheet meets the bottom edge flush; swiping down or
    // tapping outside triggers onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Color.Unspecified turns off tinting so the drawable keeps its own colours, and 48 dp
            // fixes the icon bounds whatever the drawable's intrinsic size.
            Icon(
                painter = painterResource(R.drawable.ic_warning_new),
                contentDescription = "Warning",
                tint = Color.Unspecified,
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = "Update Nominee Details",
                style = tsBlackBold18,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "Please update your nominee details to stay compliant and avoid any transaction issues.",
                style = tsBlackNormal14,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(spacing.dp))
            // The button only forwards the click and does not close the sheet, so onUpdateClick
            // must hide it if the sheet should go away.
            Button(
                onClick = onUpdateClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E71F3)),
                shape = RoundedCornerShape(100.dp)
            ) {
                Text(
                    text = "UPDATE",
                    style = tsWhiteBold16
                )
            }
            Spacer(modifier = Modifier.height(spacing.dp))
        }
    }
}
