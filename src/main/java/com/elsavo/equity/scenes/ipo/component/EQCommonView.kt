package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** The 6 dp rounded shape of the equity buttons. */
val Shape6 = RoundedCornerShape(6.dp)

/** Plain equity views shared by the IPO components. */
class EQCommonView {
    @Composable
    fun eqTextView(text: String, modifier: Modifier = Modifier, style: TextStyle) {
        Text(text = text, modifier = modifier, style = style)
    }
}
