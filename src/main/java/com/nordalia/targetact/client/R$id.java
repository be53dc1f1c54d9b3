/*
 * Holds one int constant per view id. Code finds a view by passing one of these ids to
 * findViewById on an inflated view tree, or to RemoteViews setters when it fills a notification
 * layout. The same id may appear in several layouts, and a lookup only searches the tree it is
 * called on. The constants are listed in name order and their values rise in that same order. Each
 * value is distinct, so no id stands for two views.
 */
package com.nordalia.targetact.client;

public final class R$id {
    public static final int all = 2131362130;
    public static final int app_icon = 2131362153;
    public static final int app_name = 2131362154;
    public static final int app_sdk_version = 2131362155;
    public static final int bottom_space = 2131362233;
    public static final int butbgcolor = 2131362340;
    public static final int button = 2131362341;
    /**
     * The button ids come in sets of one, two and three. Each set is numbered from 1 up to its
     * size, so button3_2 is the second id of the three-id set.
     */
    public static final int button1_1 = 2131362342;
    public static final int button2_1 = 2131362344;
    public static final int button2_2 = 2131362345;
    public static final int button3_1 = 2131362346;
    public static final int button3_2 = 2131362347;
    public static final int button3_3 = 2131362348;
    public static final int carousal_item_background = 2131362384;
    public static final int carousal_left_item = 2131362385;
    public static final int carousal_parent_layout = 2131362386;
    public static final int carousal_right_item = 2131362387;
    public static final int close_img = 2131362565;
    public static final int close_img_inapp = 2131362566;
    public static final int company_id = 2131362588;
    public static final int custom_action_layout = 2131362662;
    public static final int custom_action_one = 2131362663;
    public static final int custom_action_three = 2131362664;
    public static final int custom_action_two = 2131362665;
    public static final int custom_normal_parent_layout = 2131362666;
    /**
     * This is a separate id from custom_normal_parent_layout, so code that fills both forms has to
     * look each one up by its own constant.
     */
    public static final int custom_normal_parent_layout_collapsed = 2131362667;
    public static final int gif_parent_layout = 2131363104;
    public static final int gif_view = 2131363105;
    public static final int image = 2131363385;
    public static final int image1button = 2131363386;
    public static final int image2buttons = 2131363387;
    public static final int image3buttons = 2131363388;
    public static final int image_custom_big_image = 2131363394;
    public static final int image_icon_app = 2131363397;
    public static final int image_strip = 2131363402;
    public static final int imagebanner = 2131363405;
    public static final int imagegif = 2131363406;
    public static final int imagegifplay = 2131363407;
    public static final int imageleft = 2131363408;
    public static final int imagenotileft = 2131363409;
    public static final int imagenotimiddle = 2131363410;
    public static final int imagenotimiddle1 = 2131363411;
    public static final int imagenotimiddle2 = 2131363412;
    public static final int imagenotiright = 2131363413;
    public static final int imageopenicon = 2131363414;
    public static final int imageopenicon_bottom = 2131363415;
    public static final int imageright = 2131363416;
    public static final int imagesubtitle = 2131363417;
    public static final int imagesubtitle1 = 2131363418;
    public static final int imagesubtitle2 = 2131363419;
    public static final int imagesubtitleopen = 2131363420;
    public static final int imagetitle = 2131363421;
    public static final int imagetitle1 = 2131363422;
    public static final int imagetitle2 = 2131363423;
    public static final int imagetitleopen = 2131363424;
    public static final int img_custom_small_icon = 2131363426;
    public static final int maintitlebar = 2131363879;
    public static final int message = 2131363935;
    public static final int message_strip = 2131363940;
    public static final int modal = 2131364052;
    public static final int notif_message = 2131364240;
    public static final int notif_title = 2131364241;
    public static final int pa_device_id = 2131364304;
    public static final int slider_parent_layout = 2131365275;
    public static final int strip = 2131365340;
    public static final int subtitlebar = 2131365345;
    public static final int title = 2131365451;
    public static final int title_layout_one = 2131365455;
    public static final int title_layout_two = 2131365456;
    public static final int title_strip = 2131365458;
    public static final int titlebar = 2131365460;
    public static final int tv_notif_info = 2131366277;
    public static final int visitor_id = 2131366951;
    public static final int webView = 2131366965;
}
