/*
 * Declares the integer resource ID constant for the activity_volt_main layout.
 */
package com.melrinex.voltlib;

public final class R$layout {
    public static final int activity_volt_main = 2131558478;
}
