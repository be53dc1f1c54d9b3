package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.request.ReviewNominee
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.trueBlue
import com.fiadvisor.R

// Nominee section: the label with its edit controls, followed by the nominee details card.
@Composable
fun LoadNomineeCard(
    nominee: List<ReviewNominee>?,
    nomineeOptedOut: Boolean?,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    // This emits the header row, a spacer and the card as siblings with no wrapper of its own, so
    // the caller must place it inside a Column for them to stack vertically.
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.ob_nominee),
            modifier = Modifier.clickable(onClick = {


            }),
            style = contentText15spBold
        )
        // The weighted spacer takes the row's leftover width, pushing the edit icon and the "Edit"
        // text to the end, away from the label.
        Spacer(modifier = Modifier.weight(1f))
        // The icon and the text beside it open the same Nominee edit flow, so either one works as
        // the edit control. The icon has no content description because the text next to it names
        // the action.
        Image(
            painter = painterResource(R.drawable.ic_ob_edit_blue),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 2.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                    selectedEditFlow(OBBlockName.Nominee)
                })
        )
        // Each clickable remembers its own interaction source, and passing a null indication draws
        // no ripple on press.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.ob_edit),
            color = trueBlue,
            modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                selectedEditFlow(OBBlockName.Nominee)
            }),
            style = termsConditionTextStyle.copy(fontSize = 17.sp)
        )
    }

    // The card's 10dp top padding comes before its shape in the modifier chain, so it sits outside
    // the card. The visible gap below the header is 15 + 10 = 25dp.
    Spacer(modifier = Modifier.height(15.dp))

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(top = 10.dp),// The modifier to be applied to the Card.
        shape = RoundedCornerShape(10.dp), // The shape of the Card.
        colors = CardDefaults.cardColors(containerColor = fi_white_color) // Optional, set the container color of the Card.
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = fi_milk_white_color),
            verticalArrangement = Arrangement.Top
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                shape = RoundedCornerShape(10.dp), // The shape of the Card.
                colors = CardDefaults.cardColors(containerColor = fi_white_color) // Optional, set the container color of the Card.
            ) {
                LoadNomineeCardContent(nomineeOptedOut, nominee)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}
