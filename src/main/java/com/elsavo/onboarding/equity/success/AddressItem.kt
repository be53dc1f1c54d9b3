/*
 * Draws the address entry of a lazy list as two texts: a localized heading, then the name and
 * address taken from the shared state. The item reads that state's value during composition, so
 * Compose redraws it whenever a new response or null is written to the state.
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

/**
 * Address item.
 */
internal class AddressItem(
    private val fiAddress: MutableState<FIReachUsResponse?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        item.apply {
            // The end padding here is 60dp, against 10dp on the address below, so the heading
            // wraps well before the right edge while the address can run nearly to it.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 60.dp),
                text = stringResource(R.string.documents_account_activate_address),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = documentsListTextStyle
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 10.dp, end = 10.dp, bottom = 20.dp),
                text = buildAnnotatedString {
                    // When the state is null, both fields fall back to empty strings. The text is
                    // then just the line break, so the item still takes two lines of height.
                    append(fiAddress.value?.name ?: "")
                    append("\n")
                    append(fiAddress.value?.address ?: "")
                },
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = mobileNumberHint13spTextStyle
            )
        }
    }
}
