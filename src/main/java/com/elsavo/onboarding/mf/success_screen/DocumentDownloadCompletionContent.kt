/*
 * Draws a success card for the NRI document download flow, with a clock image over the card's top
 * edge and a progress spinner while loading. The Box stacks three layers in order: the spinner, a
 * column holding the card, and the clock image pinned to the top centre. The image reports its
 * height into clockHeight through a positioning callback. The column is then pushed down by half
 * that height. The shared states and view model go unchanged to DocumentCompletionContent, which
 * draws the card body.
 */
package com.elsavo.onboarding.mf.success_screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.pureWhite

/**
 * Only isLoading is read here, which makes this layout recompose when that shared flag changes;
 * the other states are just passed on.
 */
class DocumentDownloadCompletionContent(
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: NRIDocumentsDownloadCompletedViewModel,
    private val isEquityEnabled: MutableState<Boolean>,
    private val isNavigation: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    pureWhite
                )
                .padding(top = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // Because the spinner is the Box's first child, the column and image declared after it
            // are drawn above it.
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(alignment = Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }
            // The value starts at 2.dp, so the column gets 1.dp of top padding before the image is
            // measured. Once clockHeight holds, say, 80.dp, the padding becomes 40.dp. Remembering
            // it keeps the measured value across recompositions.
            val clockHeight = remember { mutableStateOf(2.dp) }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = clockHeight.value / 2),
                verticalArrangement = Arrangement.Top,
            ) {
                // These strings are looked up again on every recomposition and passed to the card
                // body as its info text and support contact details.
                val info = context.getString(R.string.kyc_complete_content3)
                val email = context.getString(R.string.contact_fundsindiacom_nri)
                val phoneNumber = context.getString(R.string.kyc_nri_query_contact_phone)
                val orText = context.getString(R.string.or_)

                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    colors =
                    CardDefaults.cardColors(
                        containerColor = colorResource(
                            id = R.color.mf_onri_success_screen_bg
                        )
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                ) {
                    // A new DocumentCompletionContent is built on each recomposition and invoked
                    // with the Card's column scope, so its children lay out vertically inside the
                    // card.
                    DocumentCompletionContent(
                        viewModel,
                        isEquityEnabled,
                        context,
                        isLoading,
                        isNavigation,
                        info,
                        supportEmail = email,
                        or = orText,
                        supportContact = phoneNumber
                    )(this)
                }
            }
            // The positioning callback below is keyed on this density, so it is rebuilt only when
            // density changes and otherwise kept across recompositions.
            val localDensity = LocalDensity.current
            Image(
                painter = painterResource(R.drawable.ic_sand_clock),
                contentDescription = "",
                modifier = Modifier
                    .align(alignment = Alignment.TopCenter)
                    // Records the clock image height so the column below can be offset by half of it
                    .onGloballyPositioned(
                        remember(localDensity) { TopBoxPaddingCallback(localDensity, clockHeight) }
                    )
            )
        }
    }
}
