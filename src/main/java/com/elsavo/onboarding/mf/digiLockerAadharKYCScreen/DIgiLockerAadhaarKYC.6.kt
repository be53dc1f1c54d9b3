package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R

// Two composables that draw the user's image and signature panels,
// each with a small badge image in the top-end corner.

@Composable
fun UserImageUINonBlur(modifier: Modifier) {
    // The Row only centres the panel horizontally; the caller's modifier sets its width and outer
    // spacing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        // The 10dp top padding matches the badge's -10dp vertical offset, so the raised badge
        // stays inside the Box instead of drawing above it. Offsets do not change layout size, so
        // the badge's 7dp shift to the right draws past the Box's end edge.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
        ) {
            // Profile Image
            Image(
                painter = painterResource(id = R.drawable.ic_woman),
                contentDescription = "",
                modifier = Modifier
                    .width(140.dp)
                    .height(140.dp)
            )

            // Done Icon
            Image(
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(7.dp, (-10).dp)
            )
        }
    }
}

/**
 * Same layout as UserImageUINonBlur, with a smaller badge offset because the card's own 5dp
 * padding insets its visible edge from the Box.
 */
@Composable
fun UserSignatureUI1(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        // With 10dp top padding and a -7dp offset, the badge top sits 3dp below the Box top, while
        // the card's visible top sits 15dp below it.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
        ) {
            // Signature card
            Card(
                modifier = Modifier
                    .width(150.dp)
                    .height(90.dp)
                    .padding(5.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(id = R.color.white_color)
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 5.dp
                ),
            ) {

            }

            // Done Icon
            Image(
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(5.dp, (-7).dp)
            )
        }
    }
}
