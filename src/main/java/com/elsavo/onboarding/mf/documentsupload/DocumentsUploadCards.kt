/*
 * Lays out the document cards of the upload step and hands every tap back to the caller through
 * callbacks, so the cards hold no state of their own. Whether a card counts as recorded is read at
 * composition from the view model's documentMap, keyed by the card's label resolved through the
 * Context. Its file name comes from documentMapName under a second resolved label. Opening the
 * chooser takes two callbacks in a fixed order: the item index first, then the chooser flag.
 */
package com.elsavo.onboarding.mf.documentsupload

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.DocumentUploadItems
import com.elsavo.network.model.response.Uploaded
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.mobileNumberHint15spTextStyle

/**
 * The six documents of the step, two cards a row in DocumentUploadItems order. A card reads its
 * document from the view model's maps under the same labels documentUploadSuccess and
 * DocumentsCheckResponse write: a recorded one shows its file name and a delete for its index; any
 * other opens the file chooser for its index.
 */
@Composable
internal fun DocumentsUploadCards(
    setFileChooser: (Boolean) -> Unit,
    setItemIndex: (Int) -> Unit,
    deleteDocumentItem: (Int) -> Unit,
    selectedDocumentItemIndex: Int,
    uploadedList: MutableList<Uploaded>,
    viewModel: DocumentsUploadViewModel,
    context: Context,
) {
    // item, its label in documentMap, its file name's label in documentMapName
    val cards = listOf(
        Triple(DocumentUploadItems.FIAccountDocument, R.string.fi_account_open, R.string.fi_account_open_docName),
        Triple(DocumentUploadItems.KycFormDocument, R.string.fi_kyc, R.string.kyc_docName),
        Triple(DocumentUploadItems.PanCardDocument, R.string.fi_pancard, R.string.pan_docName),
        Triple(DocumentUploadItems.AddressProofDocument, R.string.fi_overseas_address, R.string.overseas_address_docName),
        Triple(DocumentUploadItems.PassportUploadDocument, R.string.fi_passport, R.string.passport_docName),
        Triple(DocumentUploadItems.PassportSizePhotoDocument, R.string.fi_passport_size_photo, R.string.passportsize_photo_docName)
    )
    // chunked(2) turns the six entries into three rows of two; with an odd count the last row
    // would hold one card, and weight(1f) would let it take the full width.
    cards.chunked(2).forEach { row ->
        Row(Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, end = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Destructures each Triple into the item, the title resource and the file-name
            // resource.
            row.forEach { (item, label, nameLabel) ->
                val uploaded = viewModel.documentMap.containsKey(context.getString(label))
                // A recorded card ignores taps, so a new file can be chosen only after its entry
                // is deleted; the delete icon has its own clickable and still responds.
                Card(modifier = Modifier.weight(1f).clickable(enabled = !uploaded) {
                    // The index is set before the chooser flag so the chooser already knows which
                    // document the picked file belongs to.
                    setItemIndex(item.itemIndex)
                    setFileChooser(true)
                }) {
                    Column(Modifier.padding(10.dp)) {
                        Text(text = stringResource(label), style = mfVerificationBodyTextStyle)
                        if (uploaded) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // orEmpty shows a blank name when documentMap has the label but
                                // documentMapName has no entry for the file-name label.
                                Text(text = viewModel.documentMapName[context.getString(nameLabel)].orEmpty(),
                                    modifier = Modifier.weight(1f), style = mobileNumberHint15spTextStyle)
                                // Delete passes the item's itemIndex, not its position in the
                                // cards list.
                                Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = stringResource(R.string.mf_delete),
                                    modifier = Modifier.size(20.dp).clickable { deleteDocumentItem(item.itemIndex) })
                            }
                        } else {
                            Text(text = stringResource(R.string.eq_upload), style = mobileNumberHint15spTextStyle)
                        }
                    }
                }
            }
        }
    }
}
