/*
 * Builds the equity onboarding review screen in Jetpack Compose, where each section card shows
 * part of the investor's stored profile and its edit controls report an OBBlockName so that block
 * can be reopened. EQReviewScreen starts the review fetch once and passes two callbacks to
 * LoadReviewScreen: one for edits and one for moving on. LoadReviewScreen collects the view
 * model's shared flow through ReviewScreenEventCollector and tracks loading, navigation and error
 * state. It also turns a downloaded document into an image or PDF preview dialog. ReviewUI hosts
 * ReviewItemContent, and LoadReviewScreenFooter's submit button calls confirmProfileReview on the
 * view model.
 */
package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.BankInfo
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.onboarding.commoncomponent.review.CardContentWithActionForPreview
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.contentText15spBold
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.request.OBInvestorInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import com.elsavo.network.model.request.ReviewNominee
import com.elsavo.theme.fi_milk_white_color
import androidx.compose.material3.Divider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.elsavo.onboarding.commoncomponent.IdCardContent
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewNomineeState
import com.elsavo.theme.mobileNumberHintTextStyle
import com.elsavo.network.model.response.OBPanDetail
import com.elsavo.network.model.enumeration.OBAddressType
import com.elsavo.network.model.request.OBAddressInfoReview
import com.elsavo.network.repository.OBDataStore
import android.net.Uri
import android.view.ViewParent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.elsavo.commonComponents.OBInfoActionBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBProfileReview
import com.elsavo.onboarding.mf.reviewscreen.ErrorHandlingState
import com.elsavo.onboarding.mf.reviewscreen.ShowImagePreview
import com.elsavo.onboarding.mf.reviewscreen.ShowPdfPreview
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.reviewscreen.bottomSheet.UpdateNomineeBottomSheet
import com.elsavo.theme.fi_theme_light_primary
import unnamed.NotificationHelper
import androidx.compose.ui.text.style.TextAlign
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.needHelpTextStyle
import android.os.Handler
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.EquitySegmentActivation
import com.elsavo.network.model.response.EquitySegmentDocumentBo
import androidx.compose.foundation.lazy.LazyColumn
import com.elsavo.commonComponents.ShowInfoBottomSheet
import com.elsavo.network.model.response.EquitySegment
import com.elsavo.onboarding.commoncomponent.CardContentWithAction
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewPrimaryState

/**
 * Entry composable. It gets two Hilt view models: EquityReviewScreenViewModel holds the review
 * data and EQOBUserFlowViewModel drives the wider onboarding flow. Only the review view model is
 * handed to LoadReviewScreen. The flow view model is reached only through the two callbacks built
 * here, so edits and completion are routed through it.
 */
@Composable
fun EQReviewScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val viewModel: EquityReviewScreenViewModel = hiltViewModel()
    val formViewModel : EQOBUserFlowViewModel =  hiltViewModel()
    // Keyed on Unit, so the fetch and the screen tracking run once when the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // The nominee-V3 flag picks the review API: fetchProfileReviewNew takes the investor ID
        // and the Equity product, while fetchProfileReviewAPI takes no arguments.
        if (viewModel.isNomineeV3Enabled()) {
            viewModel.fetchProfileReviewNew(viewModel.investorID, FIProductNew.Equity)
        } else{
            viewModel.fetchProfileReviewAPI()
        }
        // The screen view is logged against the activity found from the composition's context,
        // under the confirm-details string as the screen name.
        MFAnalytics.trackScreen(
            context.findActivity(),
            context.getString(R.string.onboarding_equity_confirm_details)
        )
    }
    // onNavigateBack receives whichever OBBlockName an edit control emits and asks the flow view
    // model to reopen that block; the onNextPressed lambda does not use its Boolean argument.
    LoadReviewScreen(
        showLogOutConfirmBottomSheet,
        viewModel,
        onNavigateBack = {
            formViewModel.onEditClickedFromReviewScreen(it)
        },
        onNextPressed = {
            // Once the review is confirmed, a fresh profile status moves the flow to the first
            // block still incomplete.
            formViewModel.fetchProfileStatusAPI(
                xFIAccessToken = formViewModel.fiAccessToken(),
                investorId = formViewModel.getInvestorId(),
                productType = FIProductNew.Equity.value,
                action = FirstIncompleteBlockNavigator(formViewModel)
            )
        })
}

/**
 * Bank section: a bold title, then a white rounded card with bank name, account number and IFSC,
 * each shown as "-" when null. If obBankDetail is null, the card still draws but holds only its
 * two 10dp spacers. The proof row appears only when cheque is neither null nor empty. Its preview
 * action just invokes downLoadAction, so fetching the file is left to the caller.
 */
@Composable
fun LoadBankCard(obBankDetail: BankInfo?, downLoadAction: () -> Unit) {
    Text(text = stringResource(id = R.string.ob_bank), style = contentText15spBold)
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        obBankDetail?.let {
            CardContent(
                stringResource(id = R.string.ob_bank_name),
                it.bankName ?: "-"
            )
            CardContent(
                stringResource(id = R.string.ob_account_number),
                it.accountNo ?: "-"
            )
            CardContent(stringResource(id = R.string.ob_ifsc_code), it.ifsc ?: "-")
            if (!it.cheque.isNullOrEmpty()) {
                CardContentWithActionForPreview(
                    stringResource(id = R.string.ob_proof),
                    stringResource(id = R.string.preview_),
                    onPreview = { downLoadAction() }
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
    Spacer(modifier = Modifier.height(10.dp))
}

// Draws the FATCA details card and its edit control.
@Composable
fun LoadFatcaCard(
    fatcaDetail: OBInvestorFatcaInfo?,
    residentType: OBResidentType,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    // The weighted spacer pushes the edit icon and the Edit label to the right edge; both report
    // OBBlockName.Fatca through selectedEditFlow.
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(id = R.string.onboarding_fatca_header),
            style = contentText15spBold,
            modifier = Modifier.clickable { },
        )
        Spacer(modifier = Modifier.weight(1f))
        // indication = null removes the ripple, and each clickable remembers its own
        // MutableInteractionSource, so the icon and the label keep separate press state.
        Image(
            painter = painterResource(id = R.drawable.ic_ob_edit_blue),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { selectedEditFlow(OBBlockName.Fatca) }
                .padding(bottom = 2.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(id = R.string.ob_edit),
            style = termsConditionTextStyle.copy(fontSize = 17.sp),
            color = trueBlue,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { selectedEditFlow(OBBlockName.Fatca) }
        )
    }
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color),
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // Rows are drawn only for a non-null fatcaDetail. Each yes/no answer is its enum's value
        // passed through titleCaseFirstCharIfItIsUppercase, or "-" when the answer is null.
        fatcaDetail?.apply {
            CardContent(
                stringResource(id = R.string.ob_politically_exposed_person),
                politicallyExposed?.value?.titleCaseFirstCharIfItIsUppercase() ?: "-"
            )
            // The US citizen or resident question is shown only for NRI investors; other resident
            // types skip the row entirely.
            if (residentType == OBResidentType.Nri) {
                CardContent(
                    stringResource(id = R.string.ob_citizen_resident_of_usa),
                    citizenOfUSA?.value?.titleCaseFirstCharIfItIsUppercase() ?: "-"
                )
            }
            CardContent(
                stringResource(id = R.string.ob_tax_out_of_india),
                payingTaxOutsideIndia?.value?.titleCaseFirstCharIfItIsUppercase() ?: "-"
            )
            // One block per tax country. The heading counts from 1, so the first entry in the list
            // gets the count-1 label. A null fatcaTaxCountries list draws no blocks at all.
            fatcaTaxCountries?.forEachIndexed { index, obFatcaTaxCountryInfo ->
                val index = index + 1
                Text(
                    stringResource(id = R.string.ob_tax_residence_count, index),
                    style = mobileNumberTextStyle,
                    modifier = Modifier.padding(start = 5.dp)
                )
                CardContent(
                    stringResource(id = R.string.onboarding_country_of_tax_residence),
                    obFatcaTaxCountryInfo.country.titleCaseFirstCharIfItIsUppercase()
                )
                // The tax reference row appears only when taxReferenceNumber is non-null. Country
                // and identification type are always shown; the country is title-cased and the
                // identification type is printed as stored.
                obFatcaTaxCountryInfo.taxReferenceNumber?.let {
                    CardContent(
                        stringResource(id = R.string.onboarding_tax_ref_no),
                        it
                    )
                }
                CardContent(
                    stringResource(id = R.string.onboarding_identification_type),
                    obFatcaTaxCountryInfo.identificationType
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
    Spacer(modifier = Modifier.height(10.dp))
}

// KYC details card with its header row and edit controls
@Composable
fun LoadKYCCard(kycDetail : OBInvestorInfo?, selectedEditFlow: (OBBlockName) -> Unit) {
    // Header row for the KYC card; the icon and the Edit label both send OBBlockName.Kyc, with the
    // ripple disabled.
    Row(
        modifier = Modifier.padding(top = 10.dp)
            .wrapContentSize(), verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(id = R.string.onboarding_kyc_details),
            Modifier.clickable { },
            style = contentText15spBold)
        Spacer(modifier = Modifier.weight(1f))
        // Each clickable gets its own remembered interaction source, held in a named val.
        val editIconInteractionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = R.drawable.ic_ob_edit_blue),
            contentDescription = null,
            modifier = Modifier
                .clickable(interactionSource = editIconInteractionSource, indication = null) {
                    selectedEditFlow(OBBlockName.Kyc)
                }
                .padding(bottom = 2.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        val editLabelInteractionSource = remember { MutableInteractionSource() }
        Text(
            stringResource(R.string.ob_edit),
            modifier = Modifier
                .clickable(interactionSource = editLabelInteractionSource, indication = null) {
                    selectedEditFlow(OBBlockName.Kyc)
                },
            color = trueBlue,
            style = termsConditionTextStyle.copy(fontSize = 17.sp)
        )
    }
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = fi_white_color
        )
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // Rows are drawn only for non-null KYC data. The date-of-birth row is skipped when
        // dateOfBirth is null, and shows "-" when MFUtils.getDateINddMMMYYYFormat returns null.
        kycDetail?.let { mInvestorInfo ->
            mInvestorInfo.dateOfBirth?.let {mDob ->
                val mDateFormat =
                    MFUtils.getDateINddMMMYYYFormat(mDob)
                CardContent(stringResource(R.string.onboarding_dob), mDateFormat ?: "-")
            }
            // Father's and mother's names are title-cased when present and shown as "-" when null.
            CardContent(stringResource(R.string.onboarding_father_name), mInvestorInfo.fatherName?.let {
                it.titleCaseFirstCharIfItIsUppercase()
            } ?: "-")
            CardContent(stringResource(R.string.onboarding_mother_name), mInvestorInfo.motherName?.let {
                it.titleCaseFirstCharIfItIsUppercase()
            } ?: "-")
            // The remaining fields go through toString(), so the text shown is whatever each
            // field's type produces, with no "-" fallback.
            CardContent(stringResource(R.string.onboarding_gender), mInvestorInfo.gender.toString())
            CardContent(stringResource(R.string.onboarding_marital_status), mInvestorInfo.maritalStatus.toString())
            CardContent(stringResource(R.string.onboarding_country_of_birth), mInvestorInfo.countryOfBirth.toString())
            CardContent(stringResource(R.string.onboarding_nationality), mInvestorInfo.nationality.toString())
            CardContent(stringResource(R.string.onboarding_occupation), mInvestorInfo.occupation.toString())
            CardContent(stringResource(R.string.onboarding_annual_income), mInvestorInfo.annualIncome.toString())
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
    Spacer(modifier = Modifier.width(10.dp))
}

// Nominee section: the label with its edit controls, followed by the nominee details card.
@Composable
fun LoadNomineeCard(
    nominee: List<ReviewNominee>?,
    nomineeOptedOut: Boolean?,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    // Header row for the nominee card; the title's clickable has an empty handler, so only the
    // icon and the Edit label act.
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.ob_nominee),
            modifier = Modifier.clickable(onClick = {


            }),
            style = contentText15spBold
        )
        Spacer(modifier = Modifier.weight(1f))
        // Here padding comes before clickable, so the 2dp bottom padding lies outside the tap
        // area, unlike the other sections' edit icons.
        Image(
            painter = painterResource(R.drawable.ic_ob_edit_blue),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 2.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                    selectedEditFlow(OBBlockName.Nominee)
                })
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The Edit label emits OBBlockName.Nominee, the same as the icon.
        Text(
            text = stringResource(R.string.ob_edit),
            color = trueBlue,
            modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                selectedEditFlow(OBBlockName.Nominee)
            }),
            style = termsConditionTextStyle.copy(fontSize = 17.sp)
        )
    }

    Spacer(modifier = Modifier.height(15.dp))

    // An outer white card with 10dp top padding wraps a milk-white column, which holds an inner
    // white card. The nominee content itself comes from NomineeCardDetails.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(top = 10.dp),// The modifier to be applied to the Card.
        shape = RoundedCornerShape(10.dp), // The shape of the Card.
        colors = CardDefaults.cardColors(containerColor = fi_white_color) // Optional, set the container color of the Card.
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = fi_milk_white_color),
            verticalArrangement = Arrangement.Top
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                shape = RoundedCornerShape(10.dp), // The shape of the Card.
                colors = CardDefaults.cardColors(containerColor = fi_white_color) // Optional, set the container color of the Card.
            ) {
                // NomineeCardDetails receives the opt-out flag first and then the nominee list.
                NomineeCardDetails(nomineeOptedOut, nominee)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

// Nominee section of the review screen: a header with an edit action, then a card with the
// nomination preference and each nominee's details.
@Composable
fun LoadNomineeCardNew(
    nomineeList: List<ReviewNomineeState>?, nomineeOptedOut: Boolean?, selectedEditFlow: (OBBlockName) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.ob_nominee),
                style = contentText15spBold
            )
            Spacer(modifier = Modifier.weight(1f))
            // Unlike the other section headers, this icon and label use plain clickable, so the
            // default ripple indication is kept.
            Image(
                painter = painterResource(R.drawable.ic_ob_edit_blue),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 2.dp)
                    .clickable { selectedEditFlow(OBBlockName.Nominee) }
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.ob_edit),
                modifier = Modifier.clickable { selectedEditFlow(OBBlockName.Nominee) },
                color = trueBlue,
                style = termsConditionTextStyle.copy(fontSize = 17.sp)
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = fi_white_color)
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(fi_milk_white_color)
                .padding(vertical = 10.dp)) {
                // The nomination preference row appears only when nomineeOptedOut is non-null.
                // true shows the opt-out string and false shows the opt-in string, via
                // getOptInOutValue.
                nomineeOptedOut?.let {
                    CardContent(
                        stringResource(R.string.ob_nomination_preference),
                        getOptInOutValue(it))
                }
                // Every nominee starts with a 1dp divider, the first included, which separates it
                // from the preference row or from the previous nominee. A null list draws only the
                // preference row.
                nomineeList?.forEachIndexed { index, nominee ->
                    Divider(thickness = 1.dp, color = Color(0xFFDFE0E1))
                    Spacer(modifier = Modifier.height(10.dp))
                    // Heading text: a list of one gives "Nominee", while in a list of three the
                    // second entry is headed "Nominee 2".
                    var nomineeIndex = if (nomineeList.size == 1) "Nominee" else "Nominee ${index + 1}"
                    Text(
                        text = nomineeIndex,
                        style = mobileNumberHintTextStyle.copy(
                            lineHeight = 18.sp, fontWeight = FontWeight.SemiBold
                        ),
                        color = Color.Black,
                        modifier = Modifier.padding(start = 15.dp)
                    )
                    // The relationship row is always drawn, even when the relationship is blank.
                    CardContent(
                        stringResource(R.string.nominee_relationship_label),
                        nominee.nomineeRelationship.titleCaseFirstCharIfItIsUppercase()
                    )
                    // The name row is drawn only for a non-blank name. With a blank relationship
                    // it takes the generic nominee-name label; otherwise the relationship fills
                    // the format string's argument, so "Spouse" is placed into the label.
                    if (nominee.name.isNotBlank()) {
                        val nomineeNameLabel = if (nominee.nomineeRelationship.isBlank()) stringResource(
                            R.string.ob_nominee_name
                        ) else stringResource(
                            R.string.ob_nominee_relationship_name_format, nominee.nomineeRelationship
                        )
                        CardContent(nomineeNameLabel, nominee.name.titleCaseFirstCharIfItIsUppercase())
                    }
                    // The share is shown with " %" appended, so "50" becomes "50 %"; a blank share
                    // hides the row.
                    if (nominee.sharePercentage.isNotBlank()) {
                        CardContent(
                            stringResource(R.string.ob_nominee_share_percentage), "${nominee.sharePercentage} %"
                        )
                    }
                    if (nominee.nomineeDob.isNotBlank()) {
                        CardContent(
                            stringResource(R.string.ob_nominee_dob), nominee.nomineeDob
                        )
                    }
                    // The ID row needs both the ID type and the masked number to be non-blank; its
                    // label is the literal "ID Number".
                    if (nominee.idType.isNotBlank() && nominee.idNumberMasked.isNotBlank()) {
                        IdCardContent(
                            "ID Number",
                            nominee.idType,
                            nominee.idNumberMasked
                        )
                    }
                    // Email, mobile, address and the guardian rows below are each skipped when
                    // blank, so a nominee with no guardian shows no guardian rows.
                    if (nominee.email.isNotBlank()) {
                        CardContent(stringResource(R.string.ob_email), nominee.email)
                    }
                    if (nominee.mobile.isNotBlank()) {
                        CardContent(stringResource(R.string.ob_mobile), nominee.mobile
                        )
                    }
                    if (nominee.address.isNotBlank()) {
                        CardContent(stringResource(R.string.ob_address), nominee.address
                        )
                    }
                    if (nominee.guardianName.isNotBlank()) {
                        CardContent(
                            stringResource(R.string.ob_guardian_name),
                            nominee.guardianName.titleCaseFirstCharIfItIsUppercase()
                        )
                    }

                    // The guardian relationship is shown as stored, while the guardian name above
                    // is title-cased.
                    if (nominee.guardianRelationship.isNotBlank()) {
                        val value = nominee.guardianRelationship
                        CardContent(
                            stringResource(R.string.onboarding_nominee_guardian_is), value
                        )
                    }
                    if (nominee.guardianAddress.isNotBlank()) {
                        nominee.guardianAddress?.let { value ->
                            CardContent(
                                stringResource(R.string.guardian_address), value
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * PAN section with no edit icon. Tapping the header title calls selectedEditFlow with the string
 * "PAN", a String callback unlike the OBBlockName callbacks of the other sections. The card shows
 * the PAN via toString() and the investor name title-cased, or "-" when the name is null. Nothing
 * is drawn inside the card when obPanDetail is null.
 */
@Composable
fun LoadPanDetailCard(obPanDetail: OBPanDetail?, selectedEditFlow: (String) -> Unit) {

    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.title_pan_header),
            modifier = Modifier
                .clickable {
                    selectedEditFlow("PAN")
                },
            style = contentText15spBold
        )
        Spacer(modifier = Modifier.width(10.dp))
    }
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color)
    ) {
        // card content
        Spacer(modifier = Modifier.height(10.dp))
        if (obPanDetail != null) {
            CardContent(
                stringResource(R.string.ob_pan_number),
                obPanDetail.pan.toString()
            )
            val customInvestorNameTitle =
                stringResource(R.string.ob_investor_name)
            val aadhaarFullName =
                obPanDetail.investorName?.titleCaseFirstCharIfItIsUppercase() ?: "-"
            CardContent(customInvestorNameTitle, aadhaarFullName)
        }
        Spacer(modifier = Modifier.height(10.dp))
    }

}

/**
 * Address section. The edit icon and label are composed only when viewModel.isONDFlow() is false,
 * and each click checks it again before sending OBBlockName.Address. The address shown depends on
 * the resident type read from OBDataStore, not on anything passed in.
 */
@Composable
fun LoadPermanentAddressScreen(
    address: List<OBAddressInfoReview>?,
    viewModel: EquityReviewScreenViewModel,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    // Header row (custom header for the card)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.wrapContentSize()
    ) {
        // Header text
        Text(
            text = stringResource(id = R.string.address),
            modifier = Modifier,
            style = contentText15spBold
        )

        Spacer(Modifier.weight(1f))

        // Edit button
        if (!viewModel.isONDFlow()) {
            Image(
                painter = painterResource(id = R.drawable.ic_ob_edit_blue),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        if (!viewModel.isONDFlow()) {
                            selectedEditFlow(OBBlockName.Address)
                        }
                    }
                    .padding(bottom = 2.dp)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.ob_edit),
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        if (!viewModel.isONDFlow()) {
                            selectedEditFlow(OBBlockName.Address)
                        }
                    },
                color = trueBlue,
                style = termsConditionTextStyle.copy(fontSize = 17.sp),
            )
        }
    }

    Spacer(Modifier.height(15.dp))

    // Card for address
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = fi_white_color
        ),
    ) {
        Spacer(Modifier.height(10.dp))

        // find returns the first entry of the chosen type, so when duplicates exist the later ones
        // are ignored; with no match, or a null list, selectedAddress is null.
        val selectedAddress: OBAddressInfoReview? =
            if (OBDataStore.getInvestorResidentType() == OBResidentType.Nri) {
                // NRI investors show their communication address
                address?.find { it.addressType == OBAddressType.Communication }
            } else {
                // Everyone else shows their permanent address
                address?.find { it.addressType == OBAddressType.Permanent }
            }

        // Compose the display address string if selected exists
        val addressText = selectedAddress?.let { review ->
            val candidates = listOf(
                review.addressLine1,
                if (!review.addressLine2.isNullOrBlank()) review.addressLine2 else null,
                review.city,
                review.state
            )
            // mapNotNull drops null parts, including a blank addressLine2, which was turned into
            // null above, and ", " joins the rest. For example, line1 "12 Park Rd", blank line2,
            // city "Pune" and state "Maharashtra" give "12 Park Rd, Pune, Maharashtra".
            val formattedAddress = candidates.mapNotNull { it }
                .joinToString(", ") { part ->
                    part
                }
            if (!address.isNullOrEmpty()) formattedAddress else null
        } ?: "" // empty when no matching address

        // Finally render card content
        CardContent(stringResource(R.string.onboarding_address), addressText)


        Spacer(Modifier.height(10.dp))
    }

    Spacer(Modifier.height(10.dp))
}

// Review screen: collects view model events, handles downloaded documents and shows
// the preview dialogs and bottom sheets.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadReviewScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    viewModel: EquityReviewScreenViewModel,
    onNavigateBack: (OBBlockName) -> Unit,
    onNextPressed: (Boolean) -> Unit
) {
    val context = LocalContext.current

    // The MutableState objects themselves, not just their values, are handed to
    // ReviewScreenEventCollector below; the delegated vars read and write the same state.
    val isBottomErrorSheetVisibleState = remember { mutableStateOf(false) }
    var isBottomErrorSheetVisible by isBottomErrorSheetVisibleState
    // obReviewInfo is only passed to the collector; the UI below reads reviewState from the view
    // model instead.
    val obReviewInfo = remember { mutableStateOf<OBProfileReview?>(null) }

    // collectAsState recomposes this screen whenever reviewUiState emits, which feeds both
    // ReviewUI and the nominee sheet flag.
    val reviewState by viewModel.reviewUiState.collectAsState()

    val errorHandlingState = remember {
        mutableStateOf(ErrorHandlingState(isVisible = false, errorMessage = "", action = null))
    }

    val errorMessageState = remember { mutableStateOf("") }
    var errorMessage by errorMessageState

    // isLoading starts true, so the spinner shows and ReviewUI gets a false submit flag until
    // something clears it.
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState

    // While isNavigation is true, the submit flag passed to ReviewUI is false as well.
    val isNavigation = remember { mutableStateOf(false) }

    // downloadInfo is state held by the view model; reading its value during composition makes
    // every change recompose and rerun the when below.
    val downloadInfo = viewModel.downloadInfo

    /*  Image */
    var showImagePreviewDialog by remember { mutableStateOf(false) }

    val setImagePreviewDialog: (Boolean) -> Unit = {
        showImagePreviewDialog = it
    }
    /*  Image */

    /* PDF */
    var showPdfPreviewDialog by remember { mutableStateOf(false) }

    val setPdfPreviewDialog: (Boolean) -> Unit = {
        showPdfPreviewDialog = it
    }
    /* PDF */

    var imageResult by remember { mutableStateOf<String?>(null) }

    val setImagePreviewResult: (String) -> Unit = {
        imageResult = it
    }

    var pdfResult by remember { mutableStateOf<String?>(null) }

    val setPDFPreviewResult: (String?) -> Unit = {
        pdfResult = it
    }

    // The download result is handled inline during composition. Loading shows the spinner. Error
    // marks the notification as failed, clears the value and hides the spinner. Success writes the
    // stream to a file and picks a preview. Setting downloadInfo back to null after Error and
    // Success means each result is handled once; otherwise every recomposition would write the
    // file again.
    downloadInfo.value?.let { dataState ->
        when (dataState) {
            is FIDataState.Loading -> {
                isLoading = true
            }

            is FIDataState.Error -> {
                NotificationHelper.updateNotification(context, isSuccess = false)
                viewModel.downloadInfo.value = null
                isLoading = false
            }

            is FIDataState.Success -> {
                with(dataState.data) {
                    // A null file name or MIME type becomes an empty string before the stream is
                    // written.
                    val safeFileName = fileName ?: ""
                    val fileMimeType = mimeType ?: ""

                    val filePath = writeInputStreamToFile(
                        context = context,
                        inputStream = data,
                        fileName = safeFileName,
                        mimeType = fileMimeType
                    )

                    // When writeInputStreamToFile returns null, no preview opens, but downloadInfo
                    // is still cleared below.
                    filePath?.let { path ->
                        // Route by file extension
                        val suffix = path.substring(path.lastIndexOf("."))
                        if (suffix == ".pdf") {
                            setPDFPreviewResult(path)
                        } else {
                            setImagePreviewResult(path)
                        }
                    }
                    viewModel.downloadInfo.value = null
                }
                isLoading = false
            }
        }
    }

    // System back does not pop this screen; it asks the host to show the logout confirmation.
    BackHandler {
        showLogOutConfirmBottomSheet(true)
    }


    // Keyed on true, so a single collector runs for as long as this composable stays in
    // composition. It receives the state holders and callbacks, so events from sharedFlow can
    // drive loading, navigation, errors and onNextPressed.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect(
            ReviewScreenEventCollector(
                errorHandlingState,
                context,
                viewModel,
                isNavigation,
                onNextPressed,
                obReviewInfo,
                isLoadingState,
                onNavigateBack,
                errorMessageState,
                isBottomErrorSheetVisibleState
            )
        )
    }

    // The dismiss lambda flips the flag, and since the sheet only shows while the flag is true,
    // the flip always hides it.
    if (isBottomErrorSheetVisible) {
        ShowErrorBottomSheet(
            errorMessage = errorMessage,
            onDismiss = { isBottomErrorSheetVisible = !isBottomErrorSheetVisible }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Submit is enabled only when nothing is loading and no navigation is pending; edit clicks
        // from the review content go straight to onNavigateBack.
        ReviewUI(reviewState.reviewPrimaryState, viewModel, !isLoading && !isNavigation.value) {
            onNavigateBack(it)
        }

        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        // The dialogs open from the result values: while imageResult or pdfResult is non-null,
        // every composition sets the matching show flag to true again.
        if (imageResult != null) {
            setImagePreviewDialog(true)
        }
        if (pdfResult != null) {
            setPdfPreviewDialog(true)
        }

        // Back press and outside taps cannot close this dialog. ShowImagePreview's onDismiss
        // clears both the flag and imageResult, so the check above does not reopen it.
        if (showImagePreviewDialog) {
            AlertDialog(
                onDismissRequest = { setImagePreviewDialog(false) },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                ShowImagePreview(
                    imageResult,
                    imageVisibility = setImagePreviewResult,
                    onDismiss = {
                        setImagePreviewDialog(false)
                        imageResult = null
                    },
                )
            }
        }

        /* Nominee Bottom Sheet */
        if (reviewState.showNomineeBottomSheet) {
            // Both actions hide the sheet through updateNomineeInfoUiState(false); Update also
            // reopens the Nominee block.
            UpdateNomineeBottomSheet(
                onUpdateClick = {
                    viewModel.updateNomineeInfoUiState(false)
                    onNavigateBack(OBBlockName.Nominee)
                },
                onDismiss = {
                    viewModel.updateNomineeInfoUiState(false)
                },
            )
        }
        /* Nominee Bottom Sheet */

        /* Error Bottom Sheet */
        if (errorHandlingState.value.isVisible) {
            // The sheet shows the title, message and action held in the error state; dismissing
            // replaces it with a hidden, empty state.
            val errorState = errorHandlingState.value
            OBInfoActionBottomSheet(
                title = errorState.title,
                description = errorState.errorMessage,
                actionButtonTitle = stringResource(R.string.proceed),
                action = errorState.action,
                dismissAction = {
                    errorHandlingState.value =
                        ErrorHandlingState(isVisible = false, errorMessage = "", action = null)
                }
            )
        }
        /* Error Bottom Sheet */

        /* Show Pdf Full View */
        if (showPdfPreviewDialog) {
            // decorFitsSystemWindows = false lets the PDF dialog draw under the system bars, and
            // back or outside taps do not close it. ShowPdfPreview also receives
            // setPDFPreviewResult, through which it can change pdfResult.
            AlertDialog(
                onDismissRequest = { setPdfPreviewDialog(false) },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    decorFitsSystemWindows = false
                )
            ) {
                pdfResult?.let {
                    // The dialog content's parent view is cast to DialogWindowProvider to reach
                    // the dialog window, and its dim amount is set to 0 so the screen behind is
                    // not darkened.
                    val parentView: ViewParent = LocalView.current.parent
                    (parentView as DialogWindowProvider).window.run {
                        setDimAmount(0f)
                    }
                    // The local file path is parsed into a Uri for the PDF preview.
                    val pdfUri = Uri.parse(it)
                    ShowPdfPreview(
                        pdfUri = pdfUri,
                        pdfVisibility = setPDFPreviewResult,
                        onDismiss = { setPdfPreviewDialog(false) },
                    )
                }
            }
        }
        /* Show Pdf Full View */
    }
}

/**
 * Footer under the review content. The submit button calls confirmProfileReview only when
 * isSubmitButtonEnable is true; otherwise a tap does nothing. The help link opens
 * NeedHelpBottomSheet, from which the FAQ sheet for the ConfirmDetails category can be opened.
 */
@Composable
fun LoadReviewScreenFooter(
    viewModel: EquityReviewScreenViewModel,
    isSubmitButtonEnable: Boolean = true
) {
    // --- FAQ ---
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }
    val faqViewModel: FaqViewModel = hiltViewModel()
    // faqResponse is state in FaqViewModel; reading its value here recomposes the footer when an
    // FAQ fetch reports a result.
    val faqResponse = faqViewModel.faqResponse
    val faqState = faqResponse.value
    if (faqState != null) {
        when (faqState) {
            is FIDataState.Success -> {
                // Once the FAQs have loaded, swap the need-help sheet for the FAQ sheet
                LaunchedEffect(true) {
                    showNeedHelp = false
                    showFaq = true
                }
                // Clearing the response right away means a later recomposition skips this branch,
                // so one success is acted on once; results other than Success are left in place.
                faqResponse.value = null
            }

            else -> {
            }
        }
    }
    // The button is always composed; whether a tap submits depends only on isSubmitButtonEnable.
    PrimaryCTABtn(
        onClick = {
            if (isSubmitButtonEnable) {
                viewModel.confirmProfileReview()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 25.dp),
        text = stringResource(com.fiadvisor.R.string.onboarding_submit)
    )
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { showNeedHelp = true },
        text = stringResource(com.fiadvisor.R.string.onboarding_tail_help_text),
        textAlign = TextAlign.Center,
        style = needHelpTextStyle
    )
    if (showNeedHelp) {
        // Choosing FAQ fetches when no items are loaded yet and resets the list otherwise, then
        // swaps straight to the FAQ sheet. onFAQEmpty only triggers a fetch.
        NeedHelpBottomSheet(
            onDismiss = { showNeedHelp = false },
            onFAQClicked = {
                if (faqViewModel.itemsState.isEmpty()) faqViewModel.fetchFAQ(FAQCategory.ConfirmDetails)
                else faqViewModel.resetFaq(FAQCategory.ConfirmDetails)
                showNeedHelp = false
                showFaq = true
            },
            onFAQEmpty = {
                faqViewModel.fetchFAQ(FAQCategory.ConfirmDetails)
            }
        )
    }
    if (showFaq) {
        // The FAQ sheet reads faqViewModel.itemsState and sends item taps to onItemClicked.
        ShowFAQBottomSheet(onDismiss = { showFaq = false }, itemsState = faqViewModel.itemsState, onItemClicked = faqViewModel::onItemClicked)
    }
}

// Segment activation card on the equity review screen, with its document preview and loader state.
@Composable
fun LoadSegmentActivationCard(
    activation: EquitySegmentActivation?,
    viewModel: EquityReviewScreenViewModel,
    selectedEditFlow: (OBBlockName) -> Unit
){
    // previewClicked starts the document download and preview; showLoader controls the spinner
    // inside the card.
    var previewClicked = remember { mutableStateOf(false) }
    var showLoader = remember { mutableStateOf(false) }
    // The F&O help text is the value of the first lookup entry under FNOOptOutHelpText, falling
    // back to the fno_text string when no such entry or value exists.
    val fnoTextMessage =
        viewModel.getLookupRelationShipsByKey(FILookupType.FNOOptOutHelpText.value)?.firstOrNull()?.value
            ?: stringResource(R.string.fno_text)

    // Only the first document of the activation is used for the proof preview; null activation or
    // documents give null.
    val doc: EquitySegmentDocumentBo? = activation?.documents?.firstOrNull()
    //Edit Icon
    ShowEditIconForSegment(remember(selectedEditFlow){
        {
            // The wrapper is remembered keyed on selectedEditFlow, so a new callback from the
            // caller replaces it, while recompositions with the same callback reuse it.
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
        // A null activation or segment list gives an empty list, which draws no segment rows.
        LoadSegmentsInfo(activation?.segments ?: emptyList(), fnoTextMessage!!)
        //Preview
        doc?.name?.let {
            // The proof row appears only when the first document has a name; tapping Preview sets
            // previewClicked, which starts the download below.
            CardContentWithActionForPreview(stringResource(R.string.ob_proof),stringResource(R.string.preview_),remember {
                {
                    previewClicked.value = true
                }
            })
        }
        // A full-size Box inside the card hosts the spinner while showLoader is true.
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
        // The charges row appears only when the demat type has a display value.
        activation?.dematType?.displayValue?.let {
            CardContent(stringResource(R.string.charges), it)
        }
        Spacer(modifier = modifier.height(10.dp))
    }
    //Preview
    if(previewClicked.value){
        // While previewClicked stays true, each composition sets showLoader and composes
        // DownloadFileAndShowPreview with the document. Its first callback clears previewClicked,
        // which removes the call; its second hides the spinner after a 500 ms delay posted on a
        // Handler. Both callbacks ignore their argument.
        showLoader.value = true
        DownloadFileAndShowPreview(doc,remember {
            { _->
                previewClicked.value = false
            }
        },remember {
            { _->
                Handler().postDelayed({
                    showLoader.value = false
                },500)
            }
        })
    }

}

@Composable
fun LoadSegmentsInfo(segments: List<EquitySegment>, fnoTextMessage: String) {
    // One row per segment: the value is getOptInOutValue(!opted), so an opted segment reads as
    // opt-in and a segment that is not opted reads as opt-out. The info icon toggles that row's
    // flag.
    for (i in segments) {
        // remember inside the loop gives each row its own tooltip flag, tied to its position in
        // the list.
        var showToolTip by remember { mutableStateOf(false) }
        CardContentWithAction(
            name = i.segment.displayValue,
            value = getOptInOutValue(!i.opted),
            onInfoIconClick = { showToolTip = !showToolTip },
        )
        // The flag decides whether the sheet is composed at all. Every segment shows the same
        // fnoTextMessage.
        if (showToolTip) {
            ShowInfoBottomSheet(
                content = fnoTextMessage
            ) {
                // Dismissing the sheet clears this row's flag, which removes the sheet from
                // composition.
                showToolTip = false
            }
        }
    }
}

/**
 * Lays out the review as a column with 10dp top and bottom padding. The column holds a LazyColumn
 * with a single item, so ReviewItemContent is composed as one scrolling block. The item receives
 * the review state, the edit callback and the view model.
 */
@Composable
fun ReviewUI(
    obReviewInfo: ReviewPrimaryState,
    viewModel: EquityReviewScreenViewModel,
    isSubmitButtonEnable: Boolean = true,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    Column(modifier = Modifier.padding(0.dp,10.dp,0.dp,10.dp).wrapContentSize(), verticalArrangement = Arrangement.SpaceBetween) {
        LazyColumn(
            modifier = Modifier.wrapContentSize()
        ) {
            item {
                ReviewItemContent(obReviewInfo, selectedEditFlow, viewModel)
            }
        }
    }
}

/**
 * Header row for the segment activation card: the title, a weighted spacer, then the edit icon and
 * Edit label.
 */
@Composable
fun ShowEditIconForSegment(selectedEditFlow: (OBBlockName) -> Unit) {

    Row(modifier= Modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {


        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.segment_activation),
            style = contentText15spBold

        )

        Spacer(modifier = Modifier.weight(1f))


        // Icon and label both open the segment activation edit flow, without a ripple
        Image(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    selectedEditFlow.invoke(OBBlockName.SegmentActivation)
                }
                .padding(bottom = 2.dp),
            painter = painterResource(id = R.drawable.ic_ob_edit_blue),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                selectedEditFlow.invoke(OBBlockName.SegmentActivation)
            },
            text = stringResource(id = com.fiadvisor.R.string.ob_edit),
            style = termsConditionTextStyle.copy(
                fontSize = 17.sp
            ), color = trueBlue
        )
    }
}

/**
 * Header text follows the same resident-type rule as the address card: NRI investors get the
 * Communication address type's display value and everyone else gets Permanent's.
 */
fun getHeaderName()=if(OBDataStore.getInvestorResidentType() == OBResidentType.Nri)
    OBAddressType.Communication.displayValue
else
    OBAddressType.Permanent.displayValue

@Composable
fun getOptInOutValue(isOptOut:Boolean) = if(isOptOut)
    stringResource(id = R.string.opt_out)
else
    stringResource(id = R.string.opt_in)
