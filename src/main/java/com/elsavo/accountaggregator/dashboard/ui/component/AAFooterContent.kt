/*
 * Builds a stateless Compose footer whose caller supplies both strings and handles taps through
 * onInfoClicked. A row of prefixed date plus icon sits above a prefixed note line, and both texts
 * copy the 15sp base style down to 12sp in mild gray.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_mild_gray

// Footer: the refresh date with an info icon, and the remarks note below it.
@Composable
fun AAFooterContent(refreshDate: String, remarks: String, onInfoClicked: () -> Unit) {

    // Full width with start alignment keeps both lines flush to the leading edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 10dp bottom padding spaces the date row from the note.
        Row(
            modifier = Modifier.padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The label and date are joined with one space, so an empty refreshDate leaves just
            // the label and a trailing space.
            Text(
                stringResource(id = R.string.as_on) + " " + refreshDate,
                modifier = Modifier.padding(end = 5.dp),
                style = interRegular15sp.copy(
                    color = mf_mild_gray,
                    fontSize = 12.sp
                )
            )
            // The icon is centered vertically against the taller text line.
            Image(
                painter = painterResource(R.drawable.ic_wealth_info),
                contentDescription = stringResource(R.string.informations),
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .noRippleClickable {
                        // This tap is the footer's only click target and shows no ripple.
                        onInfoClicked.invoke()
                    }
            )
        }
        // The template joins the note label and remarks the same way as the date line.
        Text(
            "${stringResource(id = R.string.note)} $remarks",
            style = interRegular15sp.copy(
                color = mf_mild_gray,
                fontSize = 12.sp
            )
        )
    }
}
