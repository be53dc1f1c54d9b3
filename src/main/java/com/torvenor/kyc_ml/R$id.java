/*
 * Integer view ids, one constant per id, used as keys to find views in an inflated hierarchy.
 */
package com.torvenor.kyc_ml;

/**
 * View ids read by TorvenorMlVideoFragLayoutBinding.bind(). Each is a static final int, so the
 * compiler copies the value into every caller. A changed id takes effect only where callers are
 * recompiled. An id that no longer matches a view in the layout makes bind() throw.
 */
public final class R$id {
  /**
   * Every constant here begins with 0x7f0a, so none equals a drawable, layout or string constant
   * shown, which begin with 0x7f08, 0x7f0d and 0x7f14.
   */
  public static final int btn_capture=0x7f0a01e6;

  public static final int btn_retake=0x7f0a0205;

  public static final int btn_use_this=0x7f0a021b;

  public static final int capture_button=0x7f0a0245;

  /**
   * bind() assigns the view found under this id to a Chronometer variable, so a view of another
   * type there throws ClassCastException rather than being reported as missing.
   */
  public static final int chronometer=0x7f0a028e;

  public static final int control=0x7f0a0338;

  public static final int torvenor_close_screen=0x7f0a03c9;

  public static final int torvenor_direction_icon=0x7f0a03ca;

  public static final int torvenor_direction_left=0x7f0a03cb;

  /**
   * Not the same id as ml_camera_graphic_overlay, which is the one bind() looks up for the overlay
   * field.
   */
  public static final int torvenor_graphic_overlay=0x7f0a03cc;

  public static final int torvenor_img_preview=0x7f0a03cd;

  public static final int torvenor_instruction_img=0x7f0a03ce;

  public static final int torvenor_instruction_img_up=0x7f0a03cf;

  public static final int torvenor_lnr_direction_layout=0x7f0a03d0;

  public static final int torvenor_lnr_error=0x7f0a03d1;

  public static final int torvenor_lnr_otp=0x7f0a03d2;

  public static final int torvenor_lnr_prev_otp=0x7f0a03d3;

  public static final int torvenor_progress_direction=0x7f0a03d4;

  public static final int torvenor_rl_msg=0x7f0a03d5;

  public static final int torvenor_timer_layout=0x7f0a03d6;

  public static final int torvenor_toast_layout=0x7f0a03d7;

  public static final int torvenor_txt_capture=0x7f0a03d8;

  public static final int torvenor_txt_description=0x7f0a03d9;

  public static final int torvenor_txt_message=0x7f0a03da;

  public static final int torvenor_txt_message1=0x7f0a03db;

  public static final int torvenor_txt_message2=0x7f0a03dc;

  public static final int torvenor_txt_small_instruction=0x7f0a03dd;

  public static final int torvenor_txt_toast=0x7f0a03de;

  public static final int torvenor_txt_user_instruction=0x7f0a03df;

  public static final int torvenor_txt_user_instruction_more=0x7f0a03e0;

  public static final int fabRecordVideo=0x7f0a0487;

  /**
   * bind() stores the view under this id in the field fabRecordVideoLayout, and the one under
   * header_layout in headerLayout.
   */
  public static final int fabRecordVideo_layout=0x7f0a0488;

  public static final int fabstopVideo=0x7f0a048b;

  public static final int header_layout=0x7f0a059f;

  public static final int imagePlay=0x7f0a063d;

  public static final int imagePreview=0x7f0a063e;

  public static final int image_view=0x7f0a064b;

  public static final int layout_progress=0x7f0a07a8;

  public static final int lnr_retake_layout=0x7f0a0814;

  public static final int ml_camera_graphic_overlay=0x7f0a08d1;

  public static final int ml_nav_host_fragment=0x7f0a08d2;

  public static final int player_seekbar=0x7f0a09f3;

  public static final int preview_view=0x7f0a0a0e;

  public static final int retake_video=0x7f0a0a82;

  public static final int submit_video=0x7f0a0de0;

  public static final int txt_button_msg=0x7f0a1365;

  public static final int txt_call_otp=0x7f0a1366;

  public static final int txt_chronometer_total=0x7f0a1367;

  public static final int txt_current_time=0x7f0a1368;

  /**
   * If the layout lacks this id, bind() throws NullPointerException and names it through
   * getResourceName, which needs the id to exist in the app's resources.
   */
  public static final int txt_instruction=0x7f0a136b;

  public static final int txt_otp_torvenor=0x7f0a136c;

  public static final int txt_powered_torvenor=0x7f0a136d;

  public static final int txt_prev_otp_torvenor=0x7f0a136e;

  public static final int txt_total_time=0x7f0a136f;

  public static final int video_view=0x7f0a13b4;

  public static final int view1=0x7f0a13b6;

  /**
   * Must name a PreviewView in the layout, since bind() assigns it to a PreviewView field.
   */
  public static final int viewFinder=0x7f0a13b7;

  /**
   * Largest value in the class; the constants rise in the order listed, from 0x7f0a01e6 at
   * btn_capture up to this one.
   */
  public static final int viewbottom=0x7f0a1422;
}
