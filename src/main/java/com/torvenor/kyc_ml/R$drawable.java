/*
 * Drawable resource ids as compile-time int constants, sharing the 0x7f08 prefix.
 */
package com.torvenor.kyc_ml;

public final class R$drawable {
  public static final int ic_pause=0x7f0807aa;

  public static final int ic_play_arrow=0x7f0807b1;
}
