/*
 * Builds the body of a success screen as a centred column: a greeting that includes the investor
 * name from the view model, two fixed paragraphs, an optional equity section, a support line with
 * tappable email and contact spans, and a card whose content is built from the same view model.
 * Constructor values are captured once, but the MutableState fields are read while composing. A
 * change to isEquityEnabled.value therefore re-runs invoke and adds or removes the equity block.
 * The isLoading and isNavigation states are not read here; they are only handed to the equity
 * button's click action.
 */
package com.elsavo.onboarding.mf.success_screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.commonComponents.SecondaryBlueCTABtn
import com.elsavo.onboarding.equity.EquityHighLights
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.kycCompletedContentTextStyle
import com.elsavo.theme.pureWhite
import com.elsavo.theme.selectedContent
import com.elsavo.theme.trueBlue

/**
 * Strings such as kycCompleteContent3, supportEmail, or and supportContact arrive already
 * resolved, so the support line renders them exactly as given, with no resource lookup.
 */
class DocumentCompletionContent(
    private val viewModel: NRIDocumentsDownloadCompletedViewModel,
    private val isEquityEnabled: MutableState<Boolean>,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val isNavigation: MutableState<Boolean>,
    private val kycCompleteContent3: String,
    private val supportEmail: String,
    private val or: String,
    private val supportContact: String
){

    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(columnScope), from inside a Compose scope.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The padding comes before background in the modifier chain, so the 50dp top gap stays
        // outside the white fill and only the area below it is painted.
        Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 50.dp)
                    .background(pureWhite),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The investor name is passed as a format argument to the greeting resource. A
                // name that pushes the text past two lines is cut off by maxLines.
                Text(
                    stringResource(R.string.success_screen_greeting, viewModel.getInvestorName()),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = selectedContent
                )
                // This paragraph has a 10dp bottom padding and the next has a 10dp top padding,
                // which adds up to a 20dp gap between them.
                Text(
                    stringResource(R.string.kyc_complete_content1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 10.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = kycCompletedContentTextStyle
                )
                Text(
                    stringResource(R.string.kyc_complete_content2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 10.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = kycCompletedContentTextStyle
                )

                // Equity UI
                if (isEquityEnabled.value) {
                    // This block is composed only while isEquityEnabled.value is true. When it
                    // becomes false, the highlights and the button leave the tree entirely.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The order of this array is the order in which the seven highlight
                        // strings are passed to EquityHighLights. Each one is resolved on every
                        // recomposition of this block.
                        val equityHighlights = arrayOf(
                            stringResource(R.string.equity_dedicated_coach),
                            stringResource(R.string.equity_customized_portfolio),
                            stringResource(R.string.equity_call_and_trade),
                            stringResource(R.string.equity_buy_pay_later),
                            stringResource(R.string.equity_stock_sips),
                            stringResource(R.string.equity_world_class_research_team),
                            stringResource(R.string.equity_first_year_amc_free)
                        )
                        // The array, the title resource and 0.dp are passed positionally, so the
                        // argument order has to match EquityHighLights' parameters.
                        EquityHighLights(
                            equityHighlights,
                            stringResource(R.string.mf_ond_eq_highlights_title),
                            0.dp
                        )
                        // The button label comes from context.getString rather than
                        // stringResource. A new click action object is built from the view model
                        // and the two MutableState flags on each recomposition.
                        SecondaryBlueCTABtn(
                            onclick = InitiateEquityRegistrationAction(viewModel, isLoading, isNavigation),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp)
                                .wrapContentHeight()
                                .align(Alignment.CenterHorizontally),
                            buttonText = context.getString(R.string.open_demat_account)
                        )
                    }
                }

                // Support and related content
                Column(
                    modifier = Modifier.padding(start = 30.dp, end = 30.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // All four spans share a 15sp semi-bold style and differ only in colour. Only
                    // the email and contact spans are blue and carry a string annotation whose tag
                    // and value are both the shown text. For example, an email of "help@x" is
                    // tagged "help@x" over exactly those characters.
                    val supportText = buildAnnotatedString {
                        withStyle(SpanStyle(color = darkSilver, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = elsaVoFontFamily)) {
                            append(kycCompleteContent3)
                        }
                        withStyle(SpanStyle(color = trueBlue, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = elsaVoFontFamily)) {
                            pushStringAnnotation(supportEmail, supportEmail)
                            append(supportEmail)
                        }
                        withStyle(SpanStyle(color = fi_dark_black, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = elsaVoFontFamily)) {
                            append(or)
                        }
                        withStyle(SpanStyle(color = trueBlue, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = elsaVoFontFamily)) {
                            pushStringAnnotation(supportContact, supportContact)
                            append(supportContact)
                        }
                    }
                    // ClickableText reports the tapped character offset. The handler is given this
                    // same supportText instance, so that offset lines up with the annotation
                    // ranges built above.
                    ClickableText(
                        text = supportText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        style = TextStyle(textAlign = TextAlign.Center, lineHeight = 20.sp),
                        onClick = AnnotatedLinkClickHandler(supportText, context)
                    )
                }

                // Card with dynamic content
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 30.dp),
                    colors = CardDefaults.cardColors(colorResource(R.color.card_background_document_screen)),
                    content = { DocumentDownloadCompletionCardContent(viewModel) }
                )
            }
    }
}
