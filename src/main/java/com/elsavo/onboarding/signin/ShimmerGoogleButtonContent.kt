/*
 * Row content for the Google sign-in button: the Google icon and label normally, and only an empty
 * padded text while loading.
 */
package com.elsavo.onboarding.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.theme.primaryCtaBtnTextStyle

@Composable
private fun RowScope.ShimmerGoogleButtonContent(
    isLoading: Boolean,
    btnText: String,
) {
    // The icon is left out while loading; an Unspecified tint keeps the drawable's own colors at
    // its 24dp size.
    if (!isLoading) {
        Icon(
            painterResource(id = R.drawable.ic_google_sso),
            contentDescription = "Google Signin",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
    }
    // The text is emitted in both states, empty while loading, so its padded slot stays in the
    // row.
    Text(
        text = if (isLoading) "" else btnText,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        style = primaryCtaBtnTextStyle,
        textAlign = TextAlign.Center,
    )
}
