package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.darkSilver
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.labelHintStyle
import com.elsavo.theme.light_Grey
import com.elsavo.theme.textFieldContentStyle

/**
 * A rounded, bordered box that shows a picked value (a date, a relation) with an icon at its end;
 * it is not typed into. Tapping it calls onClick(true) (the caller opens its picker). With no value
 * yet the label stands in the box; once there is one, the label sits small above it. A field error
 * turns the border orange and shows its message below.
 */
@Composable
fun CurvedBox(
    value: FormTextValidators,
    label: String,
    painter: Painter,
    onClick: (Boolean) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 15.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .border(1.dp, if (value.hasError) blazeOrange else light_Grey, RoundedCornerShape(8.dp))
                .noRippleClickable { CurvedBoxClick(onClick).invoke() }
                .padding(horizontal = 15.dp)
        ) {
            if (value.value.isEmpty()) {
                Text(
                    text = label,
                    style = textFieldContentStyle.copy(color = darkSilver),
                    modifier = Modifier.align(Alignment.CenterStart)
                )
            } else {
                Column(modifier = Modifier.align(Alignment.CenterStart).padding(end = 30.dp)) {
                    Text(text = label, style = labelHintStyle.copy(color = darkSilver))
                    Text(text = value.value, style = textFieldContentStyle)
                }
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(20.dp)
            )
        }
        if (value.hasError) {
            Text(
                text = value.errorMessage,
                style = errorTextStyle,
                modifier = Modifier.padding(start = 5.dp, top = 5.dp)
            )
        }
    }
}
