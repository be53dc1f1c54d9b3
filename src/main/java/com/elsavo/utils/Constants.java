/*
 * Holds mutable static settings: two lock-related string keys and a flag for showing progress.
 */
package com.elsavo.utils;

public class Constants {



    public static String DEVICE_LOCK_SETTING = "DeviceLockSetting";

    public static String DEVICE_LOCK_SCREEN = "DeviceLockScreen";

    public static boolean SHOW_PROGRESS = true;
}
