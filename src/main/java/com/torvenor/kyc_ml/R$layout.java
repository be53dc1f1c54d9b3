package com.torvenor.kyc_ml;

/**
 * Layout ids; inflate() in the binding loads torvenor_ml_video_frag_layout.
 */
public final class R$layout {
  public static final int activity_ml_camera=0x7f0d003b;

  public static final int torvenor_ml_video_frag_layout=0x7f0d00ac;

  public static final int torvenor_preview_video=0x7f0d00ad;

  public static final int fragment_torvenor_camera_x=0x7f0d00fd;
}
