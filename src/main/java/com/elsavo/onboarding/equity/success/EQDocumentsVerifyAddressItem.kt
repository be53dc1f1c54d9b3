/*
 * Renders the address part of the documents list as two left-aligned Text rows: a fixed heading
 * from a string resource, then a block built from the name and address in fiAddress. Because
 * fiAddress.value is read during composition, the item recomposes whenever that state is set.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.theme.documentsListTextStyle
import com.elsavo.theme.mobileNumberHint13spTextStyle

// Lazy list item showing the address to which the account activation documents are sent.
@Composable
internal fun LazyItemScope.EQDocumentsVerifyAddressItem(
    fiAddress: MutableState<FIReachUsResponse?>,
) {

    // Heading row; its 60dp end padding, against 10dp for the block below, keeps the heading
    // narrower than the address.
    Text(
        text = stringResource(R.string.documents_account_activate_address),
        style = documentsListTextStyle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 60.dp),
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
    )

    // Name and address share one Text, split by a newline, so they use one style and line height.
    Text(text = buildAnnotatedString {
        // While the value is null, orEmpty turns both parts into empty strings, so the block is
        // just the newline, shown as blank lines.
        append(fiAddress.value?.name.orEmpty())
        append("\n")
        append(fiAddress.value?.address.orEmpty())
    },
        style = mobileNumberHint13spTextStyle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 10.dp, end = 10.dp, bottom = 20.dp),
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
    )

}
