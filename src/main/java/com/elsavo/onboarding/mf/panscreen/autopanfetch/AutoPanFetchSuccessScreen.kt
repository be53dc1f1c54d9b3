/*
 * Renders the confirmation screen shown after a PAN has been fetched automatically, where the user
 * can confirm it, switch to manual entry or pick a resident type. AutoPanFetchSuccessScreen
 * collects the view model's UI state, runs PAN validation and a page-view event once, and passes a
 * collector to the view model's event flow. It then hands plain values and callbacks down to
 * AutoPanFetchSuccessScreenUI, which stacks the title, an optional error banner, PanCard, the
 * optional resident type selector and BottomCTAViewGroup. Each button logs an analytics event
 * before it calls the caller's callback, and the error flags decide both the title text and
 * whether the confirm button is shown.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.services.network.response.PanCallbackData
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.onboarding.mf.panscreen.ResidentTypeSelectionView
import com.elsavo.onboarding.mf.panscreen.panstates.ResidentTypePersistentUIState
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.black_dark
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.pastelBlue
import com.elsavo.theme.pastelOrange
import com.elsavo.theme.pastelPurple
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.openSansContentSemiBold15sp
import com.elsavo.theme.panDisclaimerTextStyle
import com.elsavo.theme.pumpkinOrange
import com.elsavo.theme.titleTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.theme.whiteLilac

@Composable
fun AutoPanFetchSuccessScreen(
    navigationController: NavController,
    autoPanFetchViewmodel: AutoPanFetchViewmodel,
    formViewModel: FormViewModel,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) {
    // collectAsState turns each later read of state.value into a snapshot read, so this screen
    // recomposes whenever the view model emits a new UI state.
    val state = autoPanFetchViewmodel.panAutoFetchUiState.collectAsState()
    // Keyed on Unit, this block runs once when the composable enters composition and not on
    // recomposition; if the screen leaves composition and comes back, validation and the page-view
    // event run again.
    LaunchedEffect(Unit) {
        autoPanFetchViewmodel.validatePan()
        MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("mobiletoPAN_panfetchedFE"))
    }

    LaunchedEffect (Unit) {
        // collect suspends until the effect is cancelled, which is why it has its own
        // LaunchedEffect instead of sharing the one above. The collector gets the State holder
        // rather than a copied value, so it can read whatever state is current when each event
        // arrives.
        autoPanFetchViewmodel.eventFlow.collect(AutoPanFetchSuccessCollector(formViewModel, autoPanFetchViewmodel, state))
    }


    // Back presses never pop this route; they only ask the host to show the log-out confirmation
    // sheet.
    BackHandler(enabled = true) {
        showLogOutConfirmBottomSheet(true)
    }


    // A Box is used so that the progress indicator can be drawn over the centre of the form
    // instead of being laid out below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White)
    ) {
        Column {

            // The positional arguments bind by their order in the UI function. isErrorShown is the
            // OR of the two error flags: for example, showAadhaarErrorMessage true and
            // showErrorMessage false still gives true, which switches the title to the error
            // label, hides the confirm button and shows the banner with the Aadhaar link.
            AutoPanFetchSuccessScreenUI(
                residentTypeData = state.value.residentType,
                state.value.panDetail,
                onConfirmClicked = {
                    autoPanFetchViewmodel.handleVerifiedPan()

                },
                onEditClicked = {
                    navigationController.navigate("PanManual", NavigateToBankLoadingOptions)
                },
                state.value.isResidentTypeSelectionVisibility,
                onResidentTypeSelected = { residentType ->
                    autoPanFetchViewmodel.updateSelectedResidentType(residentType)
                },
                state.value.showAadhaarErrorMessage || state.value.showErrorMessage,
                state.value.showErrorMessage,
                state.value.showAadhaarErrorMessage,
                errorMessage = state.value.errorMessage
            )
        }

        // The indicator is drawn on top while loading; the form underneath stays composed.
        if (state.value.panEntryPageEvent.loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }
}


/**
 * Takes only values and callbacks, never a view model, so all state changes go back up through
 * onConfirmClicked, onEditClicked and onResidentTypeSelected.
 */
@Composable
fun AutoPanFetchSuccessScreenUI(
    residentTypeData: ResidentTypePersistentUIState,
    panDetail: PanCallbackData,
    onConfirmClicked: () -> Unit,
    onEditClicked: () -> Unit,
    residentTypeVisibility: Boolean,
    onResidentTypeSelected: (OBResidentType) -> Unit,
    isErrorShown : Boolean,
    showErrorMessage: Boolean,
    showAdharErrorMessage: Boolean,
    errorMessage: String,

    ) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        // The title follows the combined error flag: it shows the error label when either error is
        // set and the confirm label otherwise.
        val text =  if (isErrorShown)  stringResource(R.string.ob_error_label ) else  stringResource(
                    R.string.ob_confirm_pan_label
                )

        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            color = Color.Black,
            style = needHelpTextStyle.copy(
                color = mirageBlack
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The banner shows if either flag is set. showAdharErrorMessage is passed as showLink, so
        // in the Aadhaar case the banner replaces errorMessage with a fixed string and adds a
        // link.
        if(showErrorMessage || showAdharErrorMessage){
            PanAutoFetchErrorHeaderUI(errorMessage,showAdharErrorMessage )
            Spacer(modifier = Modifier.height(10.dp))
        }
        PanCard(panDetail = panDetail)
        Spacer(modifier = Modifier.height(20.dp))

        // The selector is told that PAN verification is already complete; its choice goes straight
        // up to onResidentTypeSelected.
        if (residentTypeVisibility) {
            ResidentTypeSelectionView(
                formState = residentTypeData,
                isPanVerificationCompleted = true,
                onResidentTypeSelected = { residentType ->
                    onResidentTypeSelected(residentType)
                }
            )
        }

        // A weighted spacer takes all the height left in this fillMaxHeight column, which pushes
        // the CTA group to the bottom of the screen whatever the content above measures.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.End),
            horizontalArrangement = Arrangement.Start
        ) {
            BottomCTAViewGroup(isErrorShown,onConfirmClicked,onEditClicked)
        }
    }
}


/**
 * Shows a declaration line with an info icon above one or two buttons; the left button always
 * calls onEditClicked, and the confirm button exists only when no error is shown.
 */
@Composable
fun BottomCTAViewGroup(isErrorShown : Boolean ,onConfirmClicked : ()-> Unit, onEditClicked: ()-> Unit ){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    )
    {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(
                    R.drawable.ic_info
                ),
                contentDescription = "Info Icon",
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(id = R.string.declaration_pan_auto_fetch),
                style = panDisclaimerTextStyle,
            )
        }
        // Keeps a fixed 20dp gap between the declaration text and the buttons.
        Spacer(modifier = Modifier.height(20.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // In the error state the left button reads as the enter-PAN action, but it still calls
            // onEditClicked and still logs the same "mobiletoPAN_edit" button name, so both labels
            // lead to the same navigation.
            val buttonText = if (isErrorShown)  stringResource(R.string.cta_enter_pan) else  stringResource(
                R.string.cta_edit
            )
            // The click is logged with the displayed label as well as a fixed button and page
            // name, and only then is the callback invoked.
            OutlinedButton(
                onClick = {
                    MFAnalytics.logEventsForCleverTapAnalytics(
                        CleverTapEventType.ButtonClickedEvent(
                            buttonText.toString(),
                            buttonName = "mobiletoPAN_edit",
                            pageName = "mobiletoPAN_panfetchedFE"
                        )
                    )
                    onEditClicked()
                },
                modifier = Modifier.fillMaxWidth().weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent
                ),
                border = BorderStroke(1.dp, brandeisBlue)
            ) {
                Text(
                    buttonText,
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style= primaryCtaBtnTextStyle
                        .copy(color = trueBlue),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            // stringResource can only be called in composable scope, not inside the non-composable
            // onClick lambda, so the label is resolved here and captured by the click handler.
            val confirmText = stringResource(R.string.cta_confirm)
            if (!isErrorShown) {
                Spacer(modifier = Modifier.width(5.dp))
                OutlinedButton(
                    onClick = {
                        MFAnalytics.logEventsForCleverTapAnalytics(
                            CleverTapEventType.ButtonClickedEvent(
                                confirmText.toString(),
                                buttonName = "mobiletoPAN_confirm",
                                pageName = "mobiletoPAN_panfetchedFE"
                            )
                        )
                        onConfirmClicked()
                    },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = brandeisBlue
                    ),
                    border = BorderStroke(1.dp, brandeisBlue)
                ) {
                    Text(
                        confirmText,
                        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                        style=  primaryCtaBtnTextStyle
                            .copy(color = whiteLilac),
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
            }
        }
    }
}


/**
 * The text is clickable only when url is non-null. The null check inside the lambda is still
 * needed because the enabled flag does not narrow url's type for the compiler.
 */
@Composable
fun DynamicLinkText(
    text: String,
    url: String? = null
) {
    val context = LocalContext.current
    Text(
        text = text,
        modifier = Modifier
            .clickable(enabled = url != null) {
                if (url != null) {
                    // The URL string is parsed and sent as an ACTION_VIEW intent to whatever app
                    // handles it; startActivity throws ActivityNotFoundException if no app can,
                    // and nothing here catches it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                }
            }.padding(bottom = 10.dp),
        style =titleTextStyle
    )
}

/**
 * When showLink is true the banner body ignores message and shows the fixed not-linked string plus
 * a link text, but message is still used in the icon's content description. Passing null as
 * linkAddress keeps the link text visible but not clickable.
 */
@Composable
fun PanAutoFetchErrorHeaderUI(
    message : String,
    showLink : Boolean ,
    linkAddress: String? = "https://www.incometax.gov.in/iec/foportal/help/how-to-link-aadhaar"
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(pastelOrange),
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(4.dp))
        // Top padding of 16dp matches the text's top padding, so with top vertical alignment the
        // icon lines up with the first line of the message.
        Icon(
            painter = painterResource(id = R.drawable.ic_error_warning),
            contentDescription = "Warning - $message",
            modifier = Modifier.padding(16.dp, 16.dp, 8.dp,0.dp),
            tint = pumpkinOrange
        )
        Column {
            Text(
                text = if(showLink)  stringResource(R.string.ob_pan_not_link_to_aadhaar) else  message,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = Color.Black,
                style = titleTextStyle.copy(
                    color = mirageBlack
                )
            )

            Spacer(modifier = Modifier.width(4.dp))
            if (showLink)
                DynamicLinkText("Link PAN to Aadhar", linkAddress)
        }
        Spacer(modifier = Modifier.width(4.dp))
    }
}

/**
 * The caller's modifier is applied first, so anything it adds comes before the card's own full
 * width, clipping, gradient and 16dp inner padding.
 */
@Composable
fun PanCard( modifier: Modifier =Modifier,panDetail: PanCallbackData) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(pastelPurple, pastelBlue)
                )
            )
            .padding(16.dp)
    ) {
        // The card's header is built from static string and drawable resources; only the name and
        // PAN rows below read from panDetail.
        Column(
            modifier = Modifier.padding(bottom = 10.dp)
        ) {
            // Header: Department Info and Government Emblem
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Department Info Column
                Column(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This header text is enlarged to 16sp, while the department line under it is
                    // shrunk to 7sp so that it fits under the left text.
                    Text(
                        text = stringResource(R.string.pan_sample_devnagiri_text_left),
                        style = openSansContentSemiBold15sp.copy(color = black_dark,
                            fontSize =16.sp)
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    Text(
                        text = stringResource(R.string.text_it_department),
                        style = openSansContentSemiBold15sp.copy(color = black_dark ,
                            fontSize = 7.sp)
                    )
                }

                // Government Emblem
                Image(
                    painter = painterResource(R.drawable.ic_emblems),
                    contentDescription = "Indian Emblem",
                    modifier = Modifier
                        .size(48.dp).weight(1f)
                )

                // Government of India Column
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    // The fontSize argument is set together with a style, and in Compose a
                    // fontSize given explicitly takes precedence over the style's size.
                    Text(
                        text = stringResource(R.string.pan_sample_devnagiri_text_right),
                        fontSize =15.sp,
                        style = openSansContentSemiBold15sp.copy(color = black_dark )
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    Text(
                        text = stringResource(R.string.text_govt_of_india),
                        style = openSansContentSemiBold15sp.copy(color = black_dark ,
                            fontSize = 10.sp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The details row puts a weighted text column next to a fixed 80dp photo box.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the text column all the width the 80dp box leaves, minus 5dp of
                // end padding, so long masked values wrap instead of pushing the box out of the
                // card.
                Column(
                    modifier = Modifier.weight(1f).padding(end = 5.dp)
                ) {
                    // Name Section
                    Text(
                        text = stringResource(id = R.string.ob_name),
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // If maskedName is null, the label and spacers still show with no value under
                    // them, so the layout keeps its shape.
                    panDetail.maskedName?.let {
                        Text(
                            text = it,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                    // PAN Number Section
                    Text(
                        text = stringResource(R.string.onboarding_pan_number),
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // maskedPan is handled the same way: null leaves the PAN label with an empty
                    // space under it.
                    panDetail.maskedPan?.let {
                        Text(
                            text =  it,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                // Photo placeholder
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    // The photo slot always shows a fixed placeholder drawable; nothing from
                    // panDetail is shown in it, and the empty content description leaves it out
                    // for screen readers.
                    Icon(
                        painter = painterResource(R.drawable.ic_pan_image),
                        contentDescription = "",
                        modifier = Modifier.size(40.dp),
                        tint = Color.Gray
                    )
                }
            }
        }
    }
}
