/*
 * Three stateless dashboard composables: a right-aligned sort control that reports taps through a
 * callback, an empty white bordered card of fixed height, and a row pairing a grey title with an
 * add control that reports that title back when tapped.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.theme.light_grey_

@Composable
fun AASortComponent(onSortClicked : ()->Unit){
    // The click modifier sits on the whole row, so a tap on the icon, the label or the empty space
    // to their left fires onSortClicked, with no ripple shown.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 15.dp, bottom = 10.dp)
        .noRippleClickable { onSortClicked() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End) {
        // The icon's content description reuses the label string, so accessibility services
        // announce it with the same text as the visible label.
        Image( painter = painterResource(id = R.drawable.ic_sort_up_down_arrow), contentDescription = stringResource(R.string.acc_agg_sort))
        Text(stringResource(R.string.acc_agg_sort),
            modifier = Modifier.padding(start = 5.dp),
            style = interRegular15sp.copy(color = Color.Black, fontSize = 13.sp))
    }
}

@Composable
fun AccAggLoaderUI(){
    // The content lambda is empty, so the card draws only its 120dp white frame with a 1dp light
    // grey border.
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 10.dp, bottom = 10.dp)
        .height(120.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, light_grey_)
    ){

    }
}
@Composable
fun AddCard(
    title: String,
    onAddClicked: (String) -> Unit
) {
    // The 10dp offset moves the drawn row down without changing the space it takes in its parent's
    // layout.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp)
            .offset(y = 10.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = interLightGrey.copy(
                color = mf_mild_gray,
                fontSize = 13.sp
            )
        )
        Column {
            Column(
                modifier = Modifier
                    .offset(y = -10.dp)
            ) {
                // The lambda passes this card's title, so a single onAddClicked handler can tell
                // which card was tapped.
                AddCardComponent{onAddClicked(title)}
            }
        }
    }
}
