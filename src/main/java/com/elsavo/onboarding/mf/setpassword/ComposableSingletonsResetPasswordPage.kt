package com.elsavo.onboarding.mf.setpassword

import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elsavo.theme.pumpkinOrange

/** Shows the given snackbar in pumpkin orange with white content. */
internal val lambda1 = @Composable { data: androidx.compose.material3.SnackbarData ->
    Snackbar(
        snackbarData = data,
        containerColor = pumpkinOrange, contentColor = Color.White
    )
}

/** Empty composable content. */
internal val lambda2 = @Composable {

}

/** Empty composable content. */
internal val lambda3 = @Composable {
}
