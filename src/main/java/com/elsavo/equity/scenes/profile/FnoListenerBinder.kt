/*
 * Stores the context, cast to ProfileListener, as the fragment's listener; any other context
 * throws.
 */
package com.elsavo.equity.scenes.profile

import android.content.Context

fun bindFnoListener(fragment: ProfileFragment, context: Context) {
    fragment._fnoListener = context as ProfileListener
}
