package com.elsavo.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
     * The Int given to composableLambdaInstance is the group key Compose uses to match this
     * content across recompositions, so changing it changes the group's identity. The false
     * argument leaves the lambda untracked, which fits because it captures nothing. The cast
     * exposes the Composer and Int parameters that a navigation destination expects.
     */
    internal val lambda_1: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(1732259933, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            NomineeScreenNew(false) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    /**
     * Renders the same content as lambda_8, but each val is a separate instance with its own key,
     * so the two are not the same composition group.
     */
    internal val lambda_2: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(-1512838148, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            KYCDetails(FIProductNew.MutualFund, {}, {}) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    /**
     * Same content as lambda_10 under a different key.
     */
    internal val lambda_3: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(1636769497, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            FewMoreScreen(FIProductNew.MutualFund, {}, {}) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_4: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(1494364456, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            DocumentsDownloadScreen({}) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    /**
     * Takes no arguments, so this is the one shared instance for every place that shows it.
     */
    internal val lambda_5: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(-1846224061, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            ForceUpdate()
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_6: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(-1941714497, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            NomineeScreen { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_7: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(-319428247, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            ReviewScreen({}, {}) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_8: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(730440968, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            KYCDetails(FIProductNew.MutualFund, {}, {}) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    /**
     * Same content as lambda_12 under a different key. The true flag is fixed here, so every
     * destination using this lambda gets that value regardless of the route.
     */
    internal val lambda_9: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(1780310183, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            AddressNRI(FIProductNew.MutualFund, {}, {}, {}, true) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_10: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(-1464787898, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            FewMoreScreen(FIProductNew.MutualFund, {}, {}) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_11: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(-414918683, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            SuccessScreen()
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_12: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(-510409119, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            AddressNRI(FIProductNew.MutualFund, {}, {}, {}, true) { }
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_13: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(1016386695, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            DoneScreen()
        }) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
