package com.elsavo.onboarding.mf.welcome

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.spacerHeight
import com.elsavo.extensions.noRippleDebouncedClickable
import com.elsavo.theme.welcomeTextStyle

// Email verification title, optionally preceded by a back icon that forwards to the back dispatcher.
@Composable
private fun HeaderView(isBackIconVisible: Boolean = true) {
    if (isBackIconVisible) {
        // The dispatcher is null when no owner is provided, and then tapping the icon does
        // nothing.
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Image(
            modifier = Modifier.height(45.dp).wrapContentWidth().noRippleDebouncedClickable {
                // The debounced click keeps a rapid double tap from popping the back stack twice.
                onBackPressedDispatcher?.onBackPressed()
            },
            painter = painterResource(id = R.drawable.ic_ob_back),
            contentDescription = null
        )
        // The spacer belongs to the icon, so hiding the icon also removes the gap above the title.
        spacerHeight(15, Modifier)
    }
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.fi_onboarding_email_verification),
        style = welcomeTextStyle.copy(
            fontSize = 25.sp
        ),
        textAlign = TextAlign.Start,
    )
}
