package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.a
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.facebook.appevents.b
import com.elsavo.theme.Dark_Grey
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Decoration for a narrow text field: a dark grey framed, end-aligned row that hosts the inner text field.
 */
internal object NomineeScreenLambda1 : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    /**
     * Runs on each composition of the decoration. The changed value carries the caller's change
     * bits for innerTextField.
     */
    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        var combinedDirty = changed
        // The first argument's bits are asked of the composer only when the caller left them at
        // zero; 4 is recorded if the instance differs, 2 if it does not.
        if ((changed and 14) == 0) {
            combinedDirty = combinedDirty or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        // The body is skipped only when the recorded bits say nothing changed and the composer
        // allows skipping. No trace is open yet, so the early return needs no trace end.
        if ((combinedDirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1319378119, combinedDirty, -1, "com.elsavo.onboarding.mf.nominee.ComposableSingletons\$NomineeScreenKt.lambda-1.<anonymous> (NomineeScreen.kt:678)")
        }
        val modifier = Modifier.width(60.dp)
        // Color.value is a ULong, and toLong keeps the same bits.
        val darkGrey = Dark_Grey.value.toLong()
        val iconBorderModifier = b.a(5f, b.b(5f, modifier, darkGrey), 2.dp.value, Dark_Grey.value.toLong())
        // Pads 5 dp above and below and nothing at the sides, so the 60 dp width is kept.
        val paddedModifier = iconBorderModifier.padding(0.dp, 5.dp, 0.dp, 5.dp)
        val horizontalArrangement = Arrangement.End
        // The group key must stay fixed across compositions so that the slot table lines up.
        composer.startReplaceableGroup(693286680)
        val rowPolicy = a.h(Alignment.Companion, horizontalArrangement, composer, 6, -1323940314)
        // Read before the node is emitted, so the node gets this position's key hash and the
        // locals in scope.
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val nodeConstructor = nodeCompanion.Constructor
        val applyModifier = modifierMaterializerOf(paddedModifier)
        // A node can only be emitted under a composer with an applier; invalidApplier fails
        // otherwise.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion a new node is built; later compositions reuse the existing node.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        // Node updates are written through the same composer.
        val updater: Composer = composer
        val applyLayout = androidx.compose.animation.a.v(nodeCompanion, updater, rowPolicy, updater, localMap)
        // The key hash is written only on insertion or when the stored value differs from the
        // current hash.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
            android.org.apache.commons.codec.binary.a.A(compositeKeyHash, updater, compositeKeyHash, applyLayout)
        }
        android.org.apache.commons.codec.binary.a.B(0, applyModifier, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        if (androidx.compose.animation.a.B(composer, combinedDirty and 14, innerTextField)) {
            traceEventEnd()
        }
    }
}
