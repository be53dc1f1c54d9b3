/*
 * Holds one int constant per layout resource. Code inflates a layout, or builds RemoteViews for a
 * notification, by passing one of these ids. Views inside a layout are then found with the
 * constants in R$id.
 */
package com.nordalia.targetact.client;

public final class R$layout {
    public static final int bannernotification = 2131558490;
    public static final int carouselnotificationv2 = 2131558503;
    public static final int custom_normal_notification = 2131558522;
    public static final int custom_normal_notification_collapsed = 2131558523;
    public static final int dialog_visitor_info = 2131558570;
    public static final int nordalia_activity_notification = 2131558746;
    public static final int nordalia_webview_activity_notification = 2131558747;
    public static final int gifnotification = 2131558749;
    public static final int slidernotification = 2131559372;
}
