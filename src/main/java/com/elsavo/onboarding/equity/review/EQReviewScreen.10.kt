package com.elsavo.onboarding.equity.review

import android.os.Handler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.EquitySegmentActivation
import com.elsavo.network.model.response.EquitySegmentDocumentBo
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.onboarding.commoncomponent.review.CardContentWithActionForPreview
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.fi_white_color

// Segment activation card on the equity review screen, with its document preview and loader state.
@Composable
fun LoadSegmentActivationCard(
    activation: EquitySegmentActivation?,
    viewModel: EquityReviewScreenViewModel,
    selectedEditFlow: (OBBlockName) -> Unit
){
    var previewClicked = remember { mutableStateOf(false) }
    var showLoader = remember { mutableStateOf(false) }
    // Text from the lookup table takes priority, and the bundled string is used only when the
    // lookup gives no value.
    val fnoTextMessage =
        viewModel.getLookupRelationShipsByKey(FILookupType.FNOOptOutHelpText.value)?.first()?.value
            ?: stringResource(R.string.fno_text)

    val doc: EquitySegmentDocumentBo? = activation?.documents?.first()
    //Edit Icon
    ShowEditIconForSegment(remember(selectedEditFlow){
        {
            selectedEditFlow(it)
        }
    })
    //Spacer
    Spacer(modifier = Modifier.height(15.dp))
    //start card
    Card(
        colors = CardDefaults.cardColors(
            containerColor = fi_white_color
        ),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp)
    ) {
        val modifier = Modifier
        Spacer(modifier = modifier.height(10.dp))
        // The `!!` cannot throw here, because the elvis fallback to the string resource always
        // gives fnoTextMessage a value.
        LoadSegmentsInfo(activation?.segments ?: emptyList(), fnoTextMessage!!)
        //Preview
        doc?.name?.let {
            // The preview row is shown only when the first document has a name.
            CardContentWithActionForPreview(stringResource(R.string.ob_proof),stringResource(R.string.preview_),remember {
                {
                    previewClicked.value = true
                }
            })
        }
        Box(modifier = Modifier.fillMaxSize()) {
            if(showLoader.value){
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(30.dp),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }

        }
        activation?.dematType?.displayValue?.let {
            CardContent(stringResource(R.string.charges), it)
        }
        Spacer(modifier = modifier.height(10.dp))
    }
    //Preview
    if(previewClicked.value){
        // Setting the loader flag during composition shows the spinner for as long as
        // previewClicked stays true, so it appears as soon as a preview is requested.
        showLoader.value = true
        // The first callback clears previewClicked, which takes this block out of composition and
        // stops the download and preview from being requested again.
        DownloadFileAndShowPreview(doc,remember {
            { _->
                previewClicked.value = false
            }
        },remember {
            { _->
                Handler().postDelayed({
                    // The spinner stays up for 500 ms after the second callback fires, before it
                    // is hidden.
                    showLoader.value = false
                },500)
            }
        })
    }

}
