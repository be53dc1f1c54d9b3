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
internal object NomineeScreenLambda3 : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    /**
     * Runs on each composition of the decoration. The changed value carries the caller's change
     * bits for innerTextField.
     */
    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        var dirty = changed
        // The bits are asked of the composer only when the caller left them at zero: 4 if the
        // instance differs, 2 if not.
        if ((changed and 14) == 0) {
            dirty = changed or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        // Skipped only when nothing is marked changed and the composer allows skipping. The trace
        // is never opened on that path.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(691277483, dirty, -1, "com.elsavo.onboarding.mf.nominee.ComposableSingletons\$NomineeScreenKt.lambda-3.<anonymous> (NomineeScreen.kt:1315)")
            }
            val wrapped = Modifier.width(60.dp)
            // Color.value is a ULong, and toLong keeps the same bits.
            val darkGrey = Dark_Grey.value.toLong()
            val border = b.a(5f, b.b(5f, wrapped, darkGrey), 2.dp.value, Dark_Grey.value.toLong())
            // 5 dp of padding above and below, none at the sides, keeps the 60 dp width.
            val padded = border.padding(0.dp, 5.dp, 0.dp, 5.dp)
            val horizontalArrangement = Arrangement.End
            // The group key must stay the same across compositions for the slot table to line up.
            composer.startReplaceableGroup(693286680)
            val rowPolicy = a.h(Alignment.Companion, horizontalArrangement, composer, 6, -1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val nodeConstructor = nodeCompanion.Constructor
            val applyModifier = modifierMaterializerOf(padded)
            // Emitting a node requires an applier; invalidApplier fails otherwise.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is built on insertion; otherwise the earlier node is reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            // Node updates are written through the same composer.
            val updater: Composer = composer
            val applyLayout = androidx.compose.animation.a.v(nodeCompanion, updater, rowPolicy, updater, localMap)
            // Written only on insertion or when the stored hash differs from the current one.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                android.org.apache.commons.codec.binary.a.A(compositeKeyHash, updater, compositeKeyHash, applyLayout)
            }
            android.org.apache.commons.codec.binary.a.B(0, applyModifier, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            if (androidx.compose.animation.a.B(composer, dirty and 14, innerTextField)) {
                traceEventEnd()
            }
        }
    }
}
