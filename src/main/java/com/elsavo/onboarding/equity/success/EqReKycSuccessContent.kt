/*
 * Draws the body of the re-KYC success screen. It shows a centred greeting with the investor's
 * name, a success section driven by the view model and loading flag, and a card holding the form
 * download row. The class keeps no state of its own, since the view model and the MutableState are
 * supplied by the caller and shared with the collectors that update it.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.selectedContent

class EqReKycSuccessContent(
	private val viewModel: ONDDocumentsDownloadViewModel,
	private val isLoading: MutableState<Boolean>
) {

	/**
	 * Content is declared as a ColumnScope extension inside the class. It can only be called with
	 * an instance in scope and inside a ColumnScope, e.g. with(content) { Content() } within a
	 * Column.
	 */
	@Composable
	fun ColumnScope.Content() {
		Column(
			modifier = Modifier
				.wrapContentSize()
				.padding(top = 50.dp),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The label joins the string resource and the stored investor name. For example,
			// greeting G and name N give "G N!". The Text below clips it at two lines.
			val userContentLabel = "${stringResource(id = R.string.kyc_complete_greeting)} ${OBDataStore.getInvestorName()}!"

			Text(
				text = userContentLabel,
				modifier = Modifier
					.fillMaxWidth()
					.padding(start = 20.dp, end = 20.dp),
				textAlign = TextAlign.Center,
				lineHeight = 20.sp,
				maxLines = 2,
				style = selectedContent
			)
			// Reading isLoading.value during composition subscribes this screen to the flag. The
			// section therefore recomposes whenever a collector toggles loading.
			EQReKYCONDSuccessContentsUI(
				modifier = Modifier
					.padding(start = 30.dp, end = 30.dp),
				viewModel = viewModel,
				isProcessing = isLoading.value
			)
			val desColor = colorResource(id = R.color.card_background_document_screen)
			// The card has equal 20 dp padding on every side. Its container colour comes from the
			// resource resolved just above.
			Card(
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight()
					.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp),
				colors = CardDefaults.cardColors(containerColor = desColor)

			) {
				Text(
					text = stringResource(id = R.string.onboarding_download_pdf),
					modifier = Modifier
						.fillMaxWidth()
						.padding(top = 20.dp),
					textAlign = TextAlign.Center,
					style = contentText15spBold.copy(fontSize = 17.sp)
				)
				ReKYCFormDownloadUI(
					modifier = Modifier
						.padding(start = 10.dp, top = 10.dp, end = 10.dp),
					viewModel = viewModel
				)
				// Leaves 10 dp below the download row before the card's bottom edge.
				Spacer(modifier = Modifier.height(10.dp))

			}
		}
	}
}
