/*
 * Holds one int constant per drawable resource. Code passes these ids wherever Android expects a
 * drawable resource reference.
 */
package com.nordalia.targetact.client;

public final class R$drawable {
    public static final int black_rounded_corners = 2131231652;
    public static final int nordalia_button_bg = 2131231869;
    public static final int nordalia_close_black = 2131231870;
    public static final int nordalia_logo = 2131231873;
    public static final int ic_gif_play = 2131232216;
    public static final int ic_image_next = 2131232282;
    public static final int ic_image_prev = 2131232283;
    public static final int white_rounded_corners = 2131233706;
}
