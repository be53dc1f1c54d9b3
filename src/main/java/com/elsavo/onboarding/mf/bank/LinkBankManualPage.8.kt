package com.elsavo.onboarding.mf.bank

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.appAvailableTextStyle
import com.elsavo.theme.mobileNumberHint15spTextStyle

// Bottom sheet asking the user to allow camera access, with an icon,
// two texts and a button that opens the app settings.
@Composable
fun ShowCameraNeedAlert(context: Context, onDismissRequest: () -> Unit) {
    // With skipPartiallyExpanded set, the state has no half-open stop, so expand() moves it
    // straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on Unit, so expansion is requested once, when this composable first enters
    // composition, and not again on recomposition.
    LaunchedEffect(Unit) {
        sheetState.expand()
    }
    // The sheet is composed only while sheetState reports visible. Until the expansion requested
    // above takes effect, nothing is drawn.
    if (sheetState.isVisible) {
        ModalBottomSheet(onDismissRequest = onDismissRequest) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .wrapContentSize()
                    .background(Color.White)
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = "",
                        modifier = Modifier
                            .width(140.dp)
                            .height(140.dp)
                            .padding(top = 5.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.permission_req),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 5.dp),
                        textAlign = TextAlign.Center,
                        style = appAvailableTextStyle
                    )
                    Text(
                        text = stringResource(id = R.string.permission_req_content),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(10.dp),
                        textAlign = TextAlign.Center,
                        style = mobileNumberHint15spTextStyle
                    )
                    // The button's weight(1f) stretches it across the row's remaining width,
                    // inside the row's 10dp side padding.
                    Row(
                        modifier = Modifier.padding(10.dp, 0.dp, 10.dp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Building the intent with a "package" URI opens this app's own settings
                        // page, where the user can grant the camera permission.
                        // FLAG_ACTIVITY_NEW_TASK is needed because the passed context may not be
                        // an Activity; starting an activity from a non-Activity context without it
                        // throws. The sheet is dismissed right after launch, so it is gone when
                        // the user comes back.
                        Button(
                            onClick = {
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                                onDismissRequest()
                            },
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .weight(1f)
                                .padding(16.dp, 10.dp, 16.dp, 10.dp),
                            shape = RoundedCornerShape(50.dp),
                            colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.mf_products_type_blue)
                            )
                        ) {
                            Text(
                                text = "Turn On Permission",
                                style = appAvailableTextStyle
                            )
                        }
                    }
                }
            }
        }
    }
}
