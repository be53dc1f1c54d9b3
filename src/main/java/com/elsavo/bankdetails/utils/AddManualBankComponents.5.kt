package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mf_primary_blue

/**
 * This is a stateless row. The caller owns selection and passes it back as isSelected.
 */
@Composable
fun BankAccountTypesListItem(type: String, isSelected: Boolean, onTypeSelected: (String) -> Unit) {
    // "Individual" accounts are shown and reported as "Single"
    val typeFinal = if (type == "Individual") "Single" else type
    // The whole row is the tap target, with no ripple shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // The callback gets the displayed label with " Account" appended, not the raw
                // type, so "Individual" arrives as "Single Account". Callers comparing against the
                // raw type will never match.
                onTypeSelected(typeFinal + " Account")
            }
            .padding(top = 10.dp, end = 15.dp, bottom = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The 14dp icon is nudged 3dp right and 1dp down so it lines up with the first text line
        // under top alignment.
        Box(
            modifier = Modifier
                .size(14.dp)
                .offset { IntOffset(3.dp.roundToPx(), 1.dp.roundToPx()) }
        ) {
            Image(
                painter = painterResource(if (isSelected) R.drawable.ic_investor_selected else R.drawable.ic_investor_unselect),
                contentDescription = if (isSelected) stringResource(R.string.investor_selected) else stringResource(R.string.investor_unselected),
                modifier = Modifier.align(Alignment.TopStart)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // This is the same label passed to onTypeSelected.
        Text(
            text = "$typeFinal Account",
            modifier = Modifier
                .fillMaxWidth(),
            style = openSansContentMedium15sp.copy(
                color = if (isSelected) mf_primary_blue else light_black_color
            ),
            textAlign = TextAlign.Start
        )
    }
}
