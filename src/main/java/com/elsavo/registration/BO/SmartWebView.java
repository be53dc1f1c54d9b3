package com.elsavo.registration.BO;

/**
 * Mutable static settings; a change here is seen by every later reader in the process.
 */
public class SmartWebView {

    public static boolean MV_CAMUPLOAD = true;        // Enable or Disable Camera Upload for Browser (true/false)
    public static boolean MV_FUPLOAD = true;          // Enable or Disable File/image Upload for Browser (true/false)
    public static String MV_F_TYPE = "*/*";          // Set Mime Type if you want to open a specific type of file/s

}
