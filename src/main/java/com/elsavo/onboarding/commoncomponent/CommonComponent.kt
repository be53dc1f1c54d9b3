/*
 * Composables that draw one label and value row for a card. Each row fills the width and shows a
 * regular label on the left and a black, semibold value on the right, all at 18sp in
 * mobileNumberHintTextStyle. CardContentWithAction can add a tappable info icon that calls the
 * caller's callback. IdCardContent stacks an ID type above its number. The functions hold no state
 * of their own, so callers can stack them in any order inside a column or card.
 */
package com.elsavo.onboarding.commoncomponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.mobileNumberHintTextStyle

@Composable
fun CardContent(name: String, value: String) {
    // The row's own 5dp vertical padding adds to each Text's 5dp, so text sits 10dp from the row's
    // top and bottom edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp,bottom = 5.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Weights 0.7 and 1 split the row's width, so the label gets 0.7/1.7, about 41%, and the
        // value about 59%; on a 340dp row that is roughly 140dp and 200dp before padding.
        Text(
            text = name,
            modifier = Modifier
                .weight(0.7f)
                .padding(start = 15.dp, top = 5.dp, bottom = 5.dp),
            style = mobileNumberHintTextStyle.copy(
                fontSize = 18.sp,
            )
        )
        Text(
            text = value,
            modifier = Modifier
                .weight(1f)
                .padding(start = 30.dp, top = 5.dp, end = 15.dp,bottom = 5.dp),
            color = Color.Black,
            style = mobileNumberHintTextStyle.copy(
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp
            )
        )
    }
}
@Composable
fun CardContentWithAction(name: String, value: String,onInfoIconClick: (() -> Unit)) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp,bottom = 5.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Equal weights of 1 here and on the inner Row give the label and the value group half the
        // width each, unlike CardContent's 0.7 to 1 split.
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp, top = 5.dp, end = 0.dp,bottom = 5.dp),
            style = mobileNumberHintTextStyle.copy(
                fontSize = 18.sp,
            )
        )
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            // This Text has no weight, so it takes only its own width and the icon sits right
            // after it rather than at the far end.
            Text(
                text = value,
                modifier = Modifier
                    .padding( top = 5.dp, end = 5.dp,),
                color = Color.Black,
                style = mobileNumberHintTextStyle.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp
                )
            )
            // The info icon is shown only for an opted-out "Futures & Options" entry
            if (stringResource(R.string.opt_out) == value && name == "Futures & Options")
                // Both comparisons are exact and case-sensitive; if either fails, no icon is drawn
                // and onInfoIconClick can never fire.
                Image(
                    painter = painterResource(R.drawable.info_icon_blue),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 5.dp).clickable {
                        // Only taps on the icon itself reach the callback; the rest of the row is
                        // not clickable.
                        onInfoIconClick()
                    },

                    )
        }
    }
}

@Composable
fun IdCardContent(
    label: String,
    idType: String,
    idNumber: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp,bottom = 5.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp, top = 5.dp, end = 0.dp,bottom = 5.dp),
            style = mobileNumberHintTextStyle.copy(
                fontSize = 18.sp,
            )
        )
        // The column takes the right half of the row and stacks idType above idNumber in the same
        // semibold black style, with the same 15dp end inset as the other rows.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 5.dp, end = 15.dp,bottom = 5.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = idType,
                color = Color.Black,
                style = mobileNumberHintTextStyle.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp
                )
            )

            Text(
                text = idNumber,
                color = Color.Black,
                style = mobileNumberHintTextStyle.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp
                )
            )
        }
    }
}
