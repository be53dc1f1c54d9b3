/*
 * Holds two composable pieces for the bank screen: a snackbar renderer and a card row offering
 * manual bank linking. The snackbar lambda fills a host's snackbar slot and styles each
 * SnackbarData with the orange theme container and white content, action and dismiss colours. The
 * card lambda is a ColumnScope extension, so it can only run inside a Column, whose scope supplies
 * its align modifier.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.pumpkinOrange

internal val bankScreenSnackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        containerColor = pumpkinOrange,
        contentColor = Color.White,
        actionColor = Color.White,
        dismissActionContentColor = Color.White
    )
}

/**
 * Lays out an icon, a bold label and a trailing arrow on a white strip with 15dp padding;
 * align(Alignment.Start) places the row at the Column's start edge.
 */
internal val bankScreenCardLambda: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(15.dp)
            .align(Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative icon: contentDescription is null, so accessibility services skip it and the
        // label carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_bank_new),
            contentDescription = null
        )
        // Not weighted, so it keeps its text width and the weighted arrow after it takes what is
        // left; the 10dp start padding separates it from the icon.
        Text(
            stringResource(R.string.ob_link_bank_manually),
            modifier = Modifier.padding(start = 10.dp),
            style = contentText15spBold
        )
        // Takes the remaining row width so the arrow sits at the end
        Image(
            painter = painterResource(id = R.drawable.ic_blue_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .height(18.dp)
                .width(18.dp)
                .weight(1f)
                .padding(end = 7.dp),
            alignment = Alignment.CenterEnd
        )
    }
}
