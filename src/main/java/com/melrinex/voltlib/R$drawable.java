/*
 * Declares the integer resource ID of the arrow_back drawable as a constant.
 */
package com.melrinex.voltlib;

public final class R$drawable {
    public static final int arrow_back = 2131231435;
}
