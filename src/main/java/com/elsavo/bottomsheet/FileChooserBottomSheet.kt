/*
 * Shows a modal bottom sheet that asks the user to pick a source for a file and reports the choice
 * to the caller. A centred header sits above a row of three equal-width options, Camera, Gallery
 * and Files, and each option calls choosingIntent with its own FileChooser value. An outlined
 * button below the options calls onDismiss. Picking an option does not call onDismiss, so the
 * caller must close the sheet itself.
 */
package com.elsavo.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fileChooserBSHeaderTextStyle
import com.elsavo.theme.fileChooserOptionTextStyle

/**
 * The opt-in is required because ModalBottomSheet is marked experimental in Material 3, and the
 * function cannot compile without it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowFileChooser(onDismiss: () -> Unit, choosingIntent: (FileChooser) -> Unit) {
    // onDismiss is reached in two ways: through onDismissRequest, which fires when the user swipes
    // the sheet away or taps outside it, and through the outlined button at the bottom of the
    // content.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        containerColor = colorResource(R.color.bg_gray_color),
        contentColor = colorResource(R.color.bg_gray_color),
        dragHandle = `ComposableSingletons$FileChooserBottomSheetKt`.lambda_1,
        content = {
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 35.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // fillMaxWidth together with TextAlign.Center centres the header across the whole
                // sheet, inside its 20dp side padding.
                Text(
                    text = "Choose an option",
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = fileChooserBSHeaderTextStyle,
                    textAlign = TextAlign.Center,
                )

                // All three option columns use weight(1f), so they split the row evenly. For
                // example, a 360dp-wide sheet minus 40dp of side padding leaves 320dp, which gives
                // each option about 106.7dp.
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    // The clickable area covers the whole column, icon and label together. Tapping
                    // it passes FileChooser.Camera up to the caller and does nothing else.
                    Column(
                        modifier = Modifier.weight(1f).clickable { choosingIntent(FileChooser.Camera) },
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The icon is centred inside its own column, so it lines up with the
                        // centred label below it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_camera),
                            contentDescription = "",
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )

                        // The label fills the column width and centres its text, so the label
                        // lines up under the icon at any width.
                        Text(
                            text = "Camera",
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth(),
                            style = fileChooserOptionTextStyle,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // This option sends FileChooser.Gallery. Like the Camera option, it leaves
                    // closing the sheet to the caller.
                    Column(
                        modifier = Modifier.weight(1f)
                            .clickable { choosingIntent(FileChooser.Gallery) },
                        verticalArrangement = Arrangement.Top
                    ) {
                        // No contentScale is set here, so this image uses the Image default. The
                        // Camera icon sets ContentScale.Fit explicitly.
                        Image(
                            painter = painterResource(id = R.drawable.ic_gallery),
                            contentDescription = "",
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally),
                        )

                        Text(
                            text = "Gallery",
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth(),
                            style = fileChooserOptionTextStyle,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // The option labelled Files sends FileChooser.PDF, so whatever the caller does
                    // for the Files label is decided by how it handles PDF.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable{ choosingIntent(FileChooser.PDF) },
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // This icon has the same centred layout as the other two options, so the
                        // three columns look the same.
                        Image(
                            painter = painterResource(id = R.drawable.ic_file),
                            contentDescription = "",
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally),
                        )

                        // The dismiss button follows this column in the sheet's content. It is
                        // centred on its own and outlined with a 1dp brandeisBlue border on a
                        // transparent background.
                        Text(
                            text = "Files",
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth(),
                            style = fileChooserOptionTextStyle,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            OutlinedButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .padding(20.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent
                ),
                border = BorderStroke(1.dp, brandeisBlue),
                content = `ComposableSingletons$FileChooserBottomSheetKt`.lambda_2,
            )
        }
    )
}
