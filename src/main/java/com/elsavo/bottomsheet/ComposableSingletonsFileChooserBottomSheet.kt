package com.elsavo.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$FileChooserBottomSheetKt` {
    /**
     * Wraps the block's singleton INSTANCE, so no new lambda is allocated on each composition.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1355206732,
            false,
            `ComposableSingletons$FileChooserBottomSheetKt$1`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    /**
     * Variant with a RowScope receiver, for content laid out inside a Row.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1075478717,
            false,
            `ComposableSingletons$FileChooserBottomSheetKt$2`.INSTANCE
        ) as Function3<RowScope, Composer, Int, Unit>
}
