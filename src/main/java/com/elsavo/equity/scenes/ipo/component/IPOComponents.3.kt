package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.theme.dark_gray_color
import com.elsavo.theme.eqBoldContentTextStyle
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mfErrorTextStyle

/**
 * An empty textState.value.name means no file is chosen: it picks the icons and the click action,
 * and clearing stores ChequeData with an empty name.
 */
@Composable
fun FileUploadComponent(
    modifier: Modifier = Modifier,
    headerName: String,
    textState: FormDocValidators,
    subHeaderValue: String = "",
    onUploadSelection: () -> Unit
) {
    // Height wraps its content, so it grows or shrinks as the optional lines appear.
    Column(modifier = modifier.wrapContentHeight().fillMaxWidth().background(fi_white_color),verticalArrangement = Arrangement.Top){
        Text(
            headerName, style = eqBoldContentTextStyle.copy(
                color = dark_gray_color,
                fontSize = 16.sp
            ), modifier = Modifier.padding(top = 5.dp, bottom = 10.dp)
        )

        // Once a file is chosen the trailing icon clears it; otherwise it starts a new upload.
        DropDownTextField(
            onClick = { if (textState.value.name.isNotEmpty()) { textState.change(ChequeData("","")) } else onUploadSelection() },
            dropDownSymbol = if (textState.value.name.isNotEmpty()) painterResource(R.drawable.eq_ipo_fail_icon) else painterResource(R.drawable.ipo_blue_download),
            leadingIcon = if (textState.value.name.isNotEmpty()) painterResource(R.drawable.eq_ipo_file_upload_green) else null,
            prePopulatedValue = textState.value.name,
            )


        // The sub-header defaults to "", so callers that pass none get no extra line or padding.
        if (subHeaderValue.isNotEmpty())
        {
            Text(subHeaderValue, style = eqTextStyle, modifier = Modifier.padding(start = 2.dp, top = 5.dp))
        }
        // The error line depends only on hasError, so it can show alongside a chosen file name and
        // the sub-header.
        if (textState.hasError)
        {
            Text(textState.errorMessage, style = mfErrorTextStyle, modifier = Modifier.fillMaxWidth().padding(start = 5.dp, top = 12.dp))
        }
    }

}

@Composable
fun HeaderTitle(header: String) = Text(
    header, style = eqBoldContentTextStyle.copy(fontSize = 17.sp), modifier = Modifier.padding(bottom = 7.dp)
)
