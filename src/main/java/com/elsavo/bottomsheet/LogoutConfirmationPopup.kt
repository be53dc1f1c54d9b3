/*
 * Shows a modal bottom sheet that asks the user to confirm leaving, inside either a mutual-fund
 * RE-KYC flow or an onboarding or login session. FormViewModel.isMFREKYCFlow decides both the
 * outlined button's label and its action: inside that flow it opens the dashboard activity, and
 * outside it logs out, resets navigation to the sign-in route and signs out of Google. The primary
 * button only calls onDismiss. isInvestorLogin changes the explanatory text and the primary
 * button's label. The caller owns visibility and must stop composing this function when onDismiss
 * fires.
 */
package com.elsavo.bottomsheet

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.extensions.bounceClick
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.paragraphContentTextStyle
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.util.GoogleSignInUtil
import com.elsavo.utils.CrashlyticsUtils

@SuppressLint("SuspiciousIndentation")
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ShowLogoutConfirmationPopup(navController: NavController,    // <-- Pass it from your screen
    onDismiss: () -> Unit, isFromEmailVerification: Boolean,isInvestorLogin:Boolean = false) {
    // Every state change the sheet asks this callback to confirm is refused, so gestures cannot
    // move the sheet between states; it closes through onDismissRequest or the buttons calling
    // onDismiss.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false, confirmValueChange = { false })

    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so the sheet
    // shares that owner's FormViewModel instance rather than creating its own per sheet.
    val formViewModel: FormViewModel = hiltViewModel()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager  = LocalFocusManager.current
    // Message and flag for the error sheet composed after the modal; remember keeps them across
    // recompositions but not after this function leaves composition.
    var bottomErrorMessage  = remember { mutableStateOf("") }
      val context = LocalContext.current
    var isBottomErrorSheetVisible = remember { mutableStateOf(false)}
    // The empty dragHandle removes the default handle, and the matching container and content
    // colours give a plain milk-white surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.wrapContentHeight(),
        sheetState = sheetState,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        // navigationBarsPadding keeps the buttons above the system navigation bar on edge-to-edge
        // layouts.
        Column(modifier = Modifier
            .background(color = fi_milk_white_color)
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()) {
            Column(modifier = Modifier
            .background(color = fi_milk_white_color)
            .fillMaxWidth()
                .padding(start = 30.dp, top = 30.dp, end = 30.dp)) {
                Text(
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    text = stringResource(id = R.string.onboarding_logout_msg), style = primaryCtaBtnTextStyle.copy(fontSize = 19.sp, color = Color.Black)
                )
                Spacer(modifier = Modifier.height(15.dp))
                // Investor logins skip the message about continuing registration, so they see only
                // the title and the two buttons.
                if(!isInvestorLogin){
                    Text(
                        textAlign = TextAlign.Center,
                        text = stringResource(id = R.string.onboarding_continue_reg_msg),
                        style = paragraphContentTextStyle
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))
                OutlinedButton(
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                    border = BorderStroke(1.dp, brandeisBlue)
                ) {
                    // The button's own onClick is empty, so the action runs only from bounceClick
                    // on this label. The same isMFREKYCFlow check picks both the label and the
                    // action. Outside that flow it then signs out of Google; every path hides the
                    // keyboard, clears focus and calls onDismiss, in that order.
                    Text(
                        textAlign = TextAlign.Center,
                        text = if(formViewModel.isMFREKYCFlow()){ stringResource(id = R.string.mf_exit_to_dashboard) }else{   stringResource(id = R.string.onboarding_logout) },
                        modifier = Modifier
                            .bounceClick(clickCallback = {
                                if(formViewModel.isMFREKYCFlow()){
                                         // A failed startActivity is logged and not rethrown, so
                                         // the dismiss steps below still run.
                                         try {
                                             // The dashboard is started on top of the current
                                             // task, and nothing here finishes the current
                                             // activity.
                                             val intent = Intent(context, FIDashboardActivity::class.java)
                                             context.startActivity(intent)
                                         }catch (e:Exception){
                                             CrashlyticsUtils.logHandledException(e)
                                         }
                                }else{
                                    // The view model handles logout on this path; the navigation,
                                    // analytics and Google sign-out that follow run in the same
                                    // click after this call returns.
                                    formViewModel.userLogout()
                                }

                                if(!formViewModel.isMFREKYCFlow() && isFromEmailVerification) {
                                    // Only when the sheet comes from email verification is the
                                    // logout flag stored in OBDataStore before navigating, and
                                    // this branch sends no analytics event.
                                    OBDataStore.setDoLogout(true)
                                    // Popping up to the graph's own id with inclusive = true
                                    // clears the whole back stack, so Back cannot return to the
                                    // screens that were open before logout; launchSingleTop stops
                                    // a second sign-in entry from being stacked.
                                    navController.navigate("SignInScreen") {
                                        popUpTo(navController.graph.id) { inclusive = true }
                                        launchSingleTop = true

                                    }
                                }
                                else if(!formViewModel.isMFREKYCFlow()){
                                    // Same back-stack reset as the email-verification branch, but
                                    // without setting the OBDataStore flag.
                                    navController.navigate(route = "SignInScreen") {
                                        popUpTo(navController.graph.id) { inclusive = true }
                                        launchSingleTop = true

                                    }
                                    // Only this non-email-verification logout path records the
                                    // CleverTap button click, and it does so after navigation has
                                    // been requested.
                                    MFAnalytics.logEventsForCleverTapAnalytics(
                                        event = CleverTapEventType.ButtonClickedEvent(
                                            buttonText = "logout",
                                            buttonName = "logout",
                                            pageName = "page_logout"
                                        )
                                    )



                                }
                                if(!formViewModel.isMFREKYCFlow()) GoogleSignInUtil.doGoogleSignOut(context)
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                onDismiss()
                            })
                            .padding(12.dp)
                            .weight(1F, fill = false),

                        style = primaryCtaBtnTextStyle.copy(color = trueBlue)
                    )

                }
                Spacer(modifier = Modifier.height(15.dp))
                // This is the "stay" choice: it only dismisses, with no logout, navigation or
                // analytics, so the user stays on the current screen.
                PrimaryCTABtn(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    text = if (isInvestorLogin) stringResource(id = R.string.onboarding_continue_login) else stringResource(id = R.string.onboarding_continue_reg)
                )
                Spacer(modifier = Modifier.height(26.dp))

            }
        }
    }
    // The error sheet is composed only while the flag is true, and its dismiss callback flips the
    // flag back to false, which removes it on the next recomposition.
    if(isBottomErrorSheetVisible.value){
        ShowErrorBottomSheet(errorMessage = bottomErrorMessage.value, onDismiss = {
            isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
        })
    }

    LaunchedEffect(key1 = true, block = {

    })
}
