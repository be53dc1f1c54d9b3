/*
 * Builds the app's dynamic launcher shortcuts as one of two sets of four, and each new set
 * replaces the one published before. Each public method clears every dynamic shortcut, pushes four
 * shortcuts in a fixed order, then records in Preferences which set is now active. Every shortcut
 * launches SplashScreenActivity through a fresh intent from getSplashActivityIntent. That intent
 * carries two extras: keyShortcutId, which repeats the shortcut's own id, and keyShortCutType. The
 * start-SIP and current-SIP shortcuts appear in both sets and carry mutualFundShortType even when
 * the equity set pushes them.
 */
package com.elsavo.mutualfund.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.fiadvisor.R
import com.elsavo.SplashScreenActivity
import com.elsavo.utils.Preferences

class FIShortCutsUtils {

    companion object

    fun createEquityMutualShortcut(context: Context) {

        // Clearing first makes either method replace the other's set instead of adding to it, so
        // shortcuts from the previous set never linger next to the new ones.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        ShortcutManagerCompat.pushDynamicShortcut(context, createAddCashShortCut(context))
        ShortcutManagerCompat.pushDynamicShortcut(context, createWatchListShortCut(context))
        ShortcutManagerCompat.pushDynamicShortcut(context, createStartSipShortCut(context))
        ShortcutManagerCompat.pushDynamicShortcut(context, getCurrentSipShortCut(context))

        // This is written only after all four pushes succeed, so the stored value names the set
        // that was published last. createMutualFundShortcut stores mutualFundShortType instead.
        Preferences.getInstance(context).shortCutType = "bothFundShortType"
    }

    fun createMutualFundShortcut(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        ShortcutManagerCompat.pushDynamicShortcut(context, createStartSipShortCut(context))
        ShortcutManagerCompat.pushDynamicShortcut(context, getExploreShortCut(context))
        ShortcutManagerCompat.pushDynamicShortcut(context, getPortFolioShortCut(context))
        ShortcutManagerCompat.pushDynamicShortcut(context, getCurrentSipShortCut(context))

        Preferences.getInstance(context).shortCutType = "mutualFundShortType"
    }

    private fun getCurrentSipShortCut(context: Context): ShortcutInfoCompat {
        val actionIntent = getSplashActivityIntent(context).apply {
            putExtra("keyShortcutId", "currentSipShortCut")
            putExtra("keyShortCutType", "mutualFundShortType")
        }

        // The builder id and the keyShortcutId extra use the same string, so the launcher's id and
        // the id read from the intent match. Changing one means changing the other, here and in
        // every builder below.
        return ShortcutInfoCompat.Builder(context, "currentSipShortCut")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_current_sip))
            .setShortLabel("Current SIP")
            .setIntent(actionIntent)
            .build()
    }

    private fun getPortFolioShortCut(context: Context): ShortcutInfoCompat {
        val actionIntent = getSplashActivityIntent(context).apply {
            putExtra("keyShortcutId", "portfolioSipShortCut")
            putExtra("keyShortCutType", "mutualFundShortType")
        }

        return ShortcutInfoCompat.Builder(context, "portfolioSipShortCut")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_portfolio))
            .setShortLabel("Portfolio")
            .setIntent(actionIntent)
            .build()
    }

    private fun getExploreShortCut(context: Context): ShortcutInfoCompat {
        val actionIntent = getSplashActivityIntent(context).apply {
            putExtra("keyShortcutId", "exploreShortCut")
            putExtra("keyShortCutType", "mutualFundShortType")

        }

        return ShortcutInfoCompat.Builder(context, "exploreShortCut")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_explore))
            .setShortLabel("Explore")
            .setIntent(actionIntent)
            .build()
    }

    private fun createStartSipShortCut(context: Context): ShortcutInfoCompat {
        val actionIntent = getSplashActivityIntent(context).apply {
            putExtra("keyShortcutId", "startSipShortCut")
            putExtra("keyShortCutType", "mutualFundShortType")
        }

        return ShortcutInfoCompat.Builder(context, "startSipShortCut")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_start_sip))
            .setShortLabel("Start a SIP")
            .setIntent(actionIntent)
            .build()
    }

    /**
     * Shortcuts for Equity
     */

    private fun createWatchListShortCut(context: Context): ShortcutInfoCompat {

        val actionIntent = getSplashActivityIntent(context).apply {
            putExtra("keyShortcutId", "watchlistShortCut")
            // Unlike the other shortcuts, watchlist and add-cash tag themselves with
            // equityFundShortType.
            putExtra("keyShortCutType", "equityFundShortType")
        }

        return ShortcutInfoCompat.Builder(context, "watchlistShortCut")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_watchlist))
            .setShortLabel("Watchlist")
            .setIntent(actionIntent)
            .build()
    }

    /**
     * The action is set because a shortcut intent must carry one, and building a shortcut from an
     * intent without an action fails. A new Intent is made on each call, so extras added for one
     * shortcut never reach another.
     */
    private fun getSplashActivityIntent(context: Context): Intent {
        return Intent(context, SplashScreenActivity::class.java).apply {
            action = Intent.ACTION_VIEW
        }
    }

    private fun createAddCashShortCut(context: Context): ShortcutInfoCompat {

        val actionIntent = getSplashActivityIntent(context).apply {
            putExtra("keyShortcutId", "addCashShortCut")
            putExtra("keyShortCutType", "equityFundShortType")
        }

        return ShortcutInfoCompat.Builder(context, "addCashShortCut")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_add_cash))
            .setShortLabel("Add cash")
            .setIntent(actionIntent)
            .build()
    }

}
