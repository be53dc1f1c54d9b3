package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function7

/**
 * Each body is wrapped once, under the same key its traceEventStart uses. For example, 1319378119
 * for lambda_1 matches NomineeScreenLambda1. Changing a key on one side only breaks that match.
 * Each is passed untracked, since the wrapped body is a fixed object.
 */
@Suppress("UNCHECKED_CAST")
object NomineeScreenComposables {
    internal var lambda_1: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> =
        composableLambdaInstance(1319378119, false, NomineeScreenLambda1) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
    internal var lambda_2: Function7<Modifier, Dp, MutableInteractionSource, Boolean, DpSize, Composer, Int, Unit> =
        composableLambdaInstance(338270069, false, NomineeScreenLambda2) as Function7<Modifier, Dp, MutableInteractionSource, Boolean, DpSize, Composer, Int, Unit>
    internal var lambda_3: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> =
        composableLambdaInstance(691277483, false, NomineeScreenLambda3) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
    internal var lambda_4: Function7<Modifier, Dp, MutableInteractionSource, Boolean, DpSize, Composer, Int, Unit> =
        composableLambdaInstance(-561151422, false, NomineeScreenLambda4) as Function7<Modifier, Dp, MutableInteractionSource, Boolean, DpSize, Composer, Int, Unit>
}
