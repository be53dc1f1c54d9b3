/*
 * String resource ids as compile-time int constants, all sharing the 0x7f14 prefix.
 */
package com.torvenor.kyc_ml;

public final class R$string {
  public static final int camera_capture=0x7f14023c;

  public static final int file_storage=0x7f1406ad;

  public static final int pref_key_camera_live_viewport=0x7f141061;

  public static final int storage_selection=0x7f14126a;
}
