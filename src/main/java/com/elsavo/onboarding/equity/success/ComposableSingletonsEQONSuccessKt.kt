/*
 * Holds three composable lambdas in mutable static fields, used by the documents-verification
 * success flow. The first is a lazy-list item showing the activate-account instruction text. The
 * second is a terms-and-conditions row whose download icon starts a file download on tap, with no
 * visual press feedback. The third wires a documents view model to an onboarding network service
 * and renders EQDocumentsVerifyUI with OnUserType.NRI_ON. The getters expose the first two at read
 * time, so reassigning a field changes what they return.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.fiadvisor.R
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.services.download.FIFileDownloader
import com.elsavo.theme.documentsActivateTextStyle
import com.elsavo.theme.mobileNumberTextStyle
import java.util.HashMap

object ComposableSingletonsEQONSuccessKt {
    
    /**
     * The LazyItemScope receiver ties this text to use as content of a lazy list item. The 20dp
     * line height keeps wrapped lines evenly spaced whatever the style sets.
     */
    @JvmField
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.documents_activate_account_to_complete),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
            style = documentsActivateTextStyle
        )
    }
    
    /**
     * The ColumnScope receiver restricts this to Column content. The context is captured here
     * because the non-composable click handler cannot read LocalContext.
     */
    @JvmField
    var lambda2: @Composable ColumnScope.() -> Unit = {
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The weights 0.2, 0.5 and 0.2 split the row 2:5:2. For example, a 360dp row gives
            // about 80dp, 200dp and 80dp.
            Image(
                painterResource(R.drawable.ic_pdf),
                contentDescription = "",
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp)
                    .weight(0.2f)
            )
            // The 5dp padding sits inside the weighted slot, so it narrows the text area and
            // leaves the other items unchanged.
            Text(
                stringResource(R.string.terms_conditions),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp)
                    .weight(0.5f),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = mobileNumberTextStyle,
            )
            // The interaction source is remembered so the same instance is kept across
            // recompositions of this row instead of a new one being made each time.
            val interactionSource = remember { MutableInteractionSource() }
            // The 20dp size makes this icon smaller than the 50dp PDF icon. Passing indication
            // null turns off the ripple while the click still fires.
            Image(
                painterResource(R.drawable.ic_download_blue),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .weight(0.2f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Each tap builds a new downloader and passes an empty map as the third
                        // argument.
                        val fiFileDownloader = FIFileDownloader(context)
                        fiFileDownloader.downloadFile(
                            "https://cdn.example/equity/terms-conditions-segment.pdf",
                            "terms-conditions-segment.pdf",
                            HashMap()
                        )
                    }
            )
        }
    }
    
    /**
     * One service instance is passed for all three constructor arguments. The view model is not
     * remembered, so it is rebuilt on every recomposition of this lambda, while the nav controller
     * survives them.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = {

        val onboardingService = FINetworkBuilder.getOnBoardAPIService("https://localhost/")
        val navController = rememberNavController()

        val viewModel = ONRIDocumentsDownloadViewModel(
            FIOnBoardingRepository(
                FIOnBoardNetworkService(
                    onboardingService, onboardingService, onboardingService
                )
            )
        )

        EQDocumentsVerifyUI(viewModel, navController, OnUserType.NRI_ON)
    }
    /**
     * Returns the current field value, so a reassigned lambda shows through.
     */
    internal fun getLambda1(): @Composable LazyItemScope.() -> Unit {
        return lambda1
    }
    
    /**
     * Exposes the terms row lambda, reading the field on every call.
     */
    internal fun getLambda2(): @Composable ColumnScope.() -> Unit {
        return lambda2
    }
}
