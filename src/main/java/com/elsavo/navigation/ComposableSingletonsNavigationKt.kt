package com.elsavo.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.DoneScreen
import com.elsavo.onboarding.mf.address.AddressNRI
import com.elsavo.onboarding.mf.doc_download.DocumentsDownloadScreen
import com.elsavo.onboarding.mf.fewMoreScreens.FewMoreScreen
import com.elsavo.onboarding.mf.forceupdatescreen.ForceUpdate
import com.elsavo.onboarding.mf.kycdetails.KYCDetails
import com.elsavo.onboarding.mf.nominee.NomineeScreen
import com.elsavo.onboarding.mf.nominee.NomineeScreenNew
import com.elsavo.onboarding.mf.reviewscreen.ReviewScreen
import com.elsavo.onboarding.state.SuccessScreen

// Shared composable destination contents for the navigation graph; the callbacks are intentionally no-ops.
internal object `ComposableSingletons$NavigationKt` {
    /**
     * Each value is the content of one destination: the screen with no-op callbacks, since these
     * destinations are shown on their own, outside the onboarding flow that would handle them.
     */
    internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NomineeScreenNew(false) { }
    }

    /**
     * Renders the same content as lambda_8; each val is a separate instance.
     */
    internal val lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        KYCDetails(FIProductNew.MutualFund, {}, {}) { }
    }

    /**
     * Same content as lambda_10.
     */
    internal val lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FewMoreScreen(FIProductNew.MutualFund, {}, {}) { }
    }

    internal val lambda_4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DocumentsDownloadScreen({}) { }
    }

    internal val lambda_5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ForceUpdate()
    }

    internal val lambda_6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NomineeScreen { }
    }

    internal val lambda_7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ReviewScreen({}, {}) { }
    }

    internal val lambda_8: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        KYCDetails(FIProductNew.MutualFund, {}, {}) { }
    }

    /**
     * Same content as lambda_12. The true flag is fixed here, so every destination using this
     * lambda gets that value regardless of the route.
     */
    internal val lambda_9: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AddressNRI(FIProductNew.MutualFund, {}, {}, {}, true) { }
    }

    internal val lambda_10: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FewMoreScreen(FIProductNew.MutualFund, {}, {}) { }
    }

    internal val lambda_11: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SuccessScreen()
    }

    internal val lambda_12: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AddressNRI(FIProductNew.MutualFund, {}, {}, {}, true) { }
    }

    internal val lambda_13: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DoneScreen()
    }
}
