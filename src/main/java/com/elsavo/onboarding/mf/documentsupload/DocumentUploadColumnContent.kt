/*
 * Lays out the document upload section as a top-aligned column with two explanatory texts from
 * string resources, then the upload cards, then bottom spacing. It keeps no state of its own. It
 * reads the caller's MutableState values and hands them, with the callbacks, view model and
 * context, straight to DocumentsUploadCards. A change to the selected index or to the uploaded
 * list therefore recomposes this column.
 */
package com.elsavo.onboarding.mf.documentsupload

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.response.Uploaded
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.mobileNumberHint15spTextStyle

@Composable
internal fun DocumentUploadColumnContent(
    setFileChooser: (Boolean) -> Unit,
    setItemIndex: (Int) -> Unit,
    deleteDocumentItem: (Int) -> Unit,
    viewModel: DocumentsUploadViewModel,
    context: Context,
    selectedDocumentItemIndex: MutableState<Int>,
    uploadedListResponse: MutableState<List<Uploaded>>,
) {
    Column(
        Modifier
            .wrapContentSize()
            .padding(top = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    {


        // Both texts start 20dp in so they line up, but this one has a wider 40dp end inset than
        // the 10dp on the text below.
        Text(
            text = stringResource(id = R.string.documents_upload_content2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 10.dp, end = 40.dp, bottom = 0.dp),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
            style = mfVerificationBodyTextStyle
        )

        Text(
            text = stringResource(id = R.string.documents_upload_content3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 10.dp,
                    bottom = 0.dp
                ),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
            style = mobileNumberHint15spTextStyle
        )

        // Reading .value here subscribes this composable to both states. toMutableList builds a
        // fresh list on every recomposition, so any change made to it never reaches
        // uploadedListResponse.
        DocumentsUploadCards(
            setFileChooser,
            setItemIndex,
            deleteDocumentItem,
            selectedDocumentItemIndex.value
        , uploadedListResponse.value.toMutableList(),
            viewModel,
            context
        )

        // Padding on an empty Spacer gives it 40dp of height, which leaves room below the cards.
        Spacer(modifier = Modifier.padding(bottom = 40.dp))
    }
}
