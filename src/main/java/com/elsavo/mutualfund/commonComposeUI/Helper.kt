package com.elsavo.mutualfund.commonComposeUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.mutualfund.theme.mf_divider_color

object Helper {
    /**
     * The short grey bar a bottom sheet shows at its top-left corner as its drag handle.
     */
    @Composable
    fun LeftCornerBox(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .size(width = 40.dp, height = 4.dp)
                .background(color = mf_divider_color, shape = RoundedCornerShape(2.dp))
        )
    }
}
