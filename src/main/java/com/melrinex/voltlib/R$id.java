/*
 * Declares integer resource ID constants for the toolbar and web_view views.
 */
package com.melrinex.voltlib;

public final class R$id {
    public static final int toolbar = 2131365466;
    public static final int web_view = 2131366967;
}
