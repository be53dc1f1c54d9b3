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
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics

// Signature card with a check-mark badge on its top-end corner.
@Composable
fun UserSignatureUI2(modifier: Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
        // Top padding of 10dp leaves room for the badge, which is shifted 7dp above the Box's top
        // edge.
        Box(modifier = Modifier.padding(top = 10.dp)) {
            // The card is empty. Its 5dp padding inside the 150x90 size leaves a 140x80 visible
            // surface.
            Card(
                modifier = Modifier
                    .width(150.dp)
                    .height(90.dp)
                    .padding(5.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(id = R.color.white_color)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
                content = {}
            )
            // Declared after the Card so the Box draws it on top. TopEnd plus the offset moves it
            // 5dp right and 7dp up, over the card's corner.
            Image(
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = 5.dp, y = (-7).dp),
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = ""
            )
        }
    }
}

/**
 * All values are fixed, so every call logs the same click event.
 */
internal fun sendONFlowDataToCT() {
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ButtonClickedEvent(
            category = "offline_process",
            subCategory = "on_flow",
            toolName = "digilocker_kyc_initiate"
        )
    )
}
