/*
 * Supplies column-scoped content that nests its own top-arranged Column holding the
 * R.string.ifcs_info text in outlineFewMoreTextStyle.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.outlineFewMoreTextStyle

/**
 * The fixed padding sets no bottom value, so navigationBarsPadding alone supplies the bottom space
 * and keeps the text above the system navigation bar.
 */
internal val CommonComponentsLambda11: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(start = 25.dp, top = 20.dp, end = 20.dp)
            .navigationBarsPadding(), verticalArrangement = Arrangement.Top
    ) {

        Text(
            text = stringResource(id = R.string.ifcs_info),
            style = outlineFewMoreTextStyle
        )

    }

}
