/*
 * Shows server-driven in-app messages over the current Activity in four forms: a strip in a panel
 * window, a full-image dialog, a modal card with a call-to-action button, and a dialog hosting an
 * HTML page. Each entry point reads trig_id and a mobile_notif JSON string from the Bundle, fills
 * a shared layout, reports a view event and wires close and click handlers. Clicks report a click
 * event, then open aact as a URI when typeofact is "1" or start the Activity class it names, and
 * report a click error event when that fails. The strip keeps its state in instance fields, so
 * createStripNotification must run before its handlers fire; the dialogs keep theirs in captured
 * locals. Dialogs are closed through dismissDialogWithCheck, which leaves alone any dialog that is
 * not showing or whose Activity is finishing or destroyed.
 */
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fiadvisor.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Strip state lives in the fields below and is overwritten by each createStripNotification call,
 * so a later strip replaces the references to an earlier one. The dialog methods do not depend on
 * these fields.
 */
public class InAppHandler {
    /**
     * Root view of the strip panel. formatContainer adds it to mWindowManager, and the strip click
     * and close handlers remove it again.
     */
    private FrameLayout mContainer;
    /**
     * Window params built by createContainerTop or createContainerBottom and read by
     * formatContainer when it attaches mContainer; the most recent create call wins.
     */
    private WindowManager.LayoutParams mContainerLayoutParams;
    /**
     * Host Activity for the strip path, set in createStripNotification. The container builders
     * inflate with it and handleStripClick starts activities from it.
     */
    Activity activity;
    /**
     * Window manager of the host Activity, set in createStripNotification and used to attach and
     * detach the strip panel.
     */
    WindowManager mWindowManager;

    /**
     * Shared close path for the modal, image and web dialogs. It reports a close event for trig_id
     * and then dismisses through the guarded helper. tag is used only as the log tag when building
     * the event params fails.
     */
    private void closeInAppDialog(Activity activity, String tag, String trig_id, Dialog dialog) {

        JSONObject customParams = new JSONObject();

        try {
            customParams.put("-", "-");
        } catch (JSONException e) {
            TargetActClient.logIfDevel(activity, tag, "Unable to add custom properties to mobile notif client push event");
        }

        // The trigger id is appended to the event name, so trig_id "42" gives "^mobile notif close
        // - 42".
        TargetActClient.getInstance().pushEvent("^mobile notif close - " + trig_id, customParams);
        this.dismissDialogWithCheck(dialog, trig_id);
    }

    /**
     * Builds a full-width, content-high panel anchored to the bottom edge and inflates the shared
     * notification layout into a new FrameLayout. The params are stored in mContainerLayoutParams
     * rather than returned, so the caller must use them before building another container.
     * activity must already be set.
     */
    private FrameLayout createContainerBottom() {
        mContainerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the strip reach the
        // Activity underneath. LAYOUT_IN_SCREEN and LAYOUT_INSET_DECOR place the panel relative to
        // the whole screen while taking decor insets into account.
        mContainerLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mContainerLayoutParams.gravity = Gravity.BOTTOM;
        mContainerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mContainerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // An application panel window sits above the Activity's window. It is attached through the
        // Activity's own WindowManager.
        mContainerLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mContainerLayoutParams.format = PixelFormat.TRANSLUCENT;
        // With BOTTOM gravity, y = 50 lifts the strip 50 raw pixels off the bottom edge. The value
        // is not scaled by density.
        mContainerLayoutParams.y = 50;

        FrameLayout container = new FrameLayout(activity);
        // Makes the FrameLayout take every child into account when measuring, including children
        // that are GONE.
        container.setMeasureAllChildren(true);

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // Passing container as the root attaches the inflated layout to it, which is why
        // formatContainer can find R.id.all through mContainer.
        layoutInflater.inflate(R.layout.nordalia_activity_notification, container);
        return container;
    }

    /**
     * Identical to createContainerBottom except for TOP gravity. Here y = 50 pushes the strip 50
     * raw pixels down from the top edge.
     */
    private FrameLayout createContainerTop() {
        mContainerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mContainerLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mContainerLayoutParams.gravity = Gravity.TOP;
        mContainerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mContainerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mContainerLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mContainerLayoutParams.format = PixelFormat.TRANSLUCENT;
        mContainerLayoutParams.y = 50;

        FrameLayout container = new FrameLayout(activity);
        container.setMeasureAllChildren(true);

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.nordalia_activity_notification, container);
        return container;
    }


    /**
     * Fills and shows the strip. It parses the rich push JSON again and takes the cached bitmap
     * out of the shared map. Only when a bitmap exists does it attach mContainer, set the texts,
     * colors and image, report the view event and bind the click and close handlers. It depends on
     * activity, mWindowManager, mContainer and mContainerLayoutParams having been set by
     * createStripNotification.
     */
    private void formatContainer(Bundle gcmBundle) {

        // R.id.all is the root of the inflated layout, and every later view lookup goes through
        // it.
        RelativeLayout layout = (RelativeLayout) mContainer.findViewById(R.id.all);

        String trig_id = null;
        try {
            // Rich push params
            trig_id = gcmBundle.getString("trig_id");
            String rich_push = gcmBundle.getString("mobile_notif");
            // A missing or malformed mobile_notif string makes this constructor throw
            // JSONException. Control then jumps to the catch block before anything is attached to
            // the window.
            JSONObject rp_obj = new JSONObject(rich_push);
            // nst is required here even though the strip position was already chosen
            rp_obj.getString("nst").equals("2");

            String ttl = rp_obj.getString("ttl");        // Title of push notification
            String ctext = rp_obj.getString("ctext");    // Content

            int tc = Color.parseColor(rp_obj.getString("tc"));        // Title Color  (Hex Value eg: #ff12d4)
            int cc = Color.parseColor(rp_obj.getString("cc"));        // Content Color
            Color.parseColor(rp_obj.getString("bc"));
            int bgc = Color.parseColor(rp_obj.getString("bgc"));    // Background Color (bar/box)

            String typeofact = rp_obj.getString("typeofact");        // Type of action
            String aact = rp_obj.getString("aact");                 // Action Target (URI or Activity name)

            // image_key selects a Bitmap stored in inAppImages before this call. Removing the
            // entry right after reading it means each cached image is shown once, and a repeat of
            // the same key finds null.
            String small_picture_key = gcmBundle.getString("image_key");
            Bitmap smallpicture = TargetActClient.inAppImages.get(small_picture_key);
            TargetActClient.inAppImages.remove(small_picture_key);

            // Without a bitmap the panel is never attached and only an error event is sent, so a
            // missing image suppresses the whole strip.
            if (smallpicture != null) {

                // The container is attached before its views are filled. A JSONException from the
                // lines after this one lands in the catch block, which detaches it again.
                mWindowManager.addView(mContainer, mContainerLayoutParams);

                WindowManager.LayoutParams layoutParammetrs = new WindowManager.LayoutParams();
                layoutParammetrs.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParammetrs.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParammetrs.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                TargetActClient.logIfDevel(activity, "NordaliaClient", "Current strip is displayed at (" + layoutParammetrs.x + "," + layoutParammetrs.y + ")");

                TextView tv = (TextView) layout.findViewById(R.id.title_strip);
                tv.setText(ttl);
                tv.setTextColor(tc);

                TextView tvs = (TextView) layout.findViewById(R.id.message_strip);
                tvs.setText(ctext);
                tvs.setTextColor(cc);

                ImageView imgvs = (ImageView) layout.findViewById(R.id.image_strip);
                imgvs.setImageBitmap(smallpicture);

                // The shared layout holds strip, modal and image variants. The strip path shows
                // the strip and hides the other two.
                RelativeLayout strip = (RelativeLayout) layout.findViewById(R.id.strip);
                strip.setVisibility(View.VISIBLE);

                LinearLayout modal = (LinearLayout) layout.findViewById(R.id.modal);
                modal.setVisibility(View.GONE);

                ImageView image = (ImageView) layout.findViewById(R.id.image);
                image.setVisibility(View.GONE);

                GradientDrawable bgShape = new GradientDrawable();
                bgShape.setColor(bgc);
                // A corner radius of 3 dp, converted to pixels and truncated. For example, density
                // 2.75 gives (int) 8.25 = 8.
                bgShape.setCornerRadius((int) (3 * activity.getResources().getDisplayMetrics().density));
                strip.setBackground(bgShape);

                ImageView close = (ImageView) layout.findViewById(R.id.close_img);

                final JSONObject nullJsonObj = new JSONObject();
                try {
                    nullJsonObj.put("-", "-");
                } catch (JSONException pEx) {
                    TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to add custom properties to mobile notif view push event");
                }
                // These copies are effectively final, so the lambdas below can capture them;
                // trig_id itself is reassigned and cannot be captured.
                final String viewTrigId = trig_id;
                final String viewTypeofAct = typeofact;
                final String viewAAct = aact;
                // The view event is sent only after the strip is attached and populated.
                TargetActClient.getInstance().pushEvent("^mobile notif view - " + trig_id, nullJsonObj);

                // A tap anywhere on the strip reports a click, launches the action and removes the
                // panel.
                strip.setOnClickListener(v -> InAppHandler.this.handleStripClick(viewTrigId, viewTypeofAct, viewAAct, v));

                // The close icon reports a close event and removes the panel without launching
                // anything.
                close.setOnClickListener(v -> closeStripClick(viewTrigId, v));

            } else {
                TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, "invalid image url or bad image url");
            }
        } catch (JSONException exception) {
            // getParent() is non-null only after addView has run. A parse failure before the panel
            // was attached therefore skips the removal.
            if (mWindowManager != null && mContainer != null && mContainer.getParent() != null)
                mWindowManager.removeView(mContainer);

            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, exception.getMessage());
            TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to parse json");
        }
    }


    /**
     * Reports a click for trigId and then dispatches the action. When typeofact is "1", aact is
     * opened as a URI with ACTION_VIEW; any other value treats aact as a fully qualified Activity
     * class name loaded with Class.forName. Launch failures of those two kinds are logged and
     * reported as a click error event. After either outcome, the strip panel is removed.
     */
    private void handleStripClick(String trigId, String typeofact, String aact, View v) {

        String type = typeofact;
        String target = aact;

        JSONObject customParams = new JSONObject();

        try {
            customParams.put("-", "-");
        } catch (JSONException e) {
            TargetActClient.logIfDevel(activity, "NordaliaClient","Unable to add custom properties to mobile notif client push event");
        }

        TargetActClient.getInstance().pushEvent("^mobile notif click - " + trigId, customParams);

        try {

            // The comparison is exact string equality, so "1" opens a URI while "01", "2" or an
            // empty string all take the class-name branch.
            if (type.equals("1")) {
                Uri uri = Uri.parse(target);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(i);
            } else {
                // The Intent is built from the application context but started from the Activity,
                // so no NEW_TASK flag is needed.
                Intent i = new Intent(activity.getApplicationContext(), Class.forName(target));
                activity.startActivity(i);
            }
        } catch (ActivityNotFoundException e) {
            TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to open activity", e);

            JSONObject errorParams = new JSONObject();

            try {
                errorParams.put("error", "ClassNotFound");
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to add custom properties to mobile notif click error push event with exception " + ex);
            }

            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, errorParams);
        } catch (ClassNotFoundException e) {
            TargetActClient.logIfDevel( activity, "NordaliaClient", "Unable to open activity", e);

            JSONObject errorParams = new JSONObject();

            try {
                errorParams.put("error", "ActivityNotFound");
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to add custom properties to mobile notif click error push event with exception " + ex);
            }

            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, errorParams);
        }

        // Runs after a successful launch and after either handled failure, so the panel closes
        // whether or not the target opened.
        mWindowManager.removeView(mContainer);
    }

    /**
     * Reports a close event for trigId, then detaches the strip panel from the window.
     */
    private void closeStripClick(String trigId, View v) {

        JSONObject customParams = new JSONObject();

        try {
            customParams.put("-", "-");
        } catch (JSONException e) {
            TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to add custom properties to mobile notif client push event");
        }

        TargetActClient.getInstance().pushEvent("^mobile notif close - " + trigId, customParams);


        mWindowManager.removeView(mContainer);
    }

    /**
     * Shows a non-cancelable dialog that displays the cached image at a size derived from its
     * aspect ratio. The bitmap for image_key is required even when iurl points to a GIF; in that
     * case a WebView shows iurl and the bitmap only drives the sizing. If the JSON fails to parse,
     * the dialog is dismissed if showing and the method returns before show().
     */
    public void createImageNotification(final Activity activity, Bundle gcmBundle) {

        final Dialog dialog = new Dialog(activity, R.style.ImageTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //must be before setcontentview call
        Window window = dialog.getWindow();
        // Back presses and outside taps do not close the dialog. The close icon and the click
        // handlers wired below close it instead.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.nordalia_activity_notification);

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.all);

        String trig_id = null;
        // width and height stay 0 unless a bitmap is found. They are applied to the window only
        // after show().
        int width = 0;
        int height = 0;
        String small_picture_key = gcmBundle.getString("image_key");
        try {

            trig_id = gcmBundle.getString("trig_id");
            String rich_push = gcmBundle.getString("mobile_notif");
            JSONObject rp_obj = new JSONObject(rich_push);

            // Same single-use cache read as the strip path: after this line, the key no longer
            // maps to a bitmap.
            Bitmap smallpicture = TargetActClient.inAppImages.get(small_picture_key);
            TargetActClient.inAppImages.remove(small_picture_key);

            Color.parseColor(rp_obj.getString("bc"));
            Color.parseColor(rp_obj.getString("bgc"));            // Background Color (bar/box)

            String typeofact = rp_obj.getString("typeofact");        // Type of action
            String aact = rp_obj.getString("aact");                // Action Target (URI or Activity name)

            if (smallpicture != null) {

                TargetActClient.logIfDevel(activity, "InAppImageNotification", "Scale is " + activity.getResources().getDisplayMetrics().density);

                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int screenWidth = metrics.widthPixels;
                // The target area has the screen width and three quarters of a 16:9 portrait
                // height. For example, a width of 1080 gives (int)(1080 * 0.75 * 16) / 9 = 12960 /
                // 9 = 1440.
                int screenHeight = (int) (screenWidth * 0.75 * 16) / 9;

                // A margin of 10 dp, converted to pixels and truncated.
                int margin = (int) (10 * metrics.density);

                int assetWidth = smallpicture.getWidth();
                int assetHeight = smallpicture.getHeight();

                float assetAspectRatio = (float) smallpicture.getWidth() / smallpicture.getHeight();
                float screenAspectRatio = (float) screenWidth / screenHeight;

                float scale = 1.0f;
                // Landscape and square images use 90% of the limiting dimension, and portrait
                // images use 75%.
                float padding = (assetWidth >= assetHeight) ? 0.9f : 0.75f;

                // The image is fitted to whichever side limits it. For example, an 800x600 image
                // in the 1080x1440 area has ratio 1.33 against 0.75, so scale = 1080 / 800 * 0.9 =
                // 1.215, giving 972x729.
                if (assetAspectRatio >= screenAspectRatio) {
                    scale = (float) screenWidth / assetWidth * padding;
                } else {
                    // A taller image is scaled by height. For example, 600x1200 has ratio 0.5,
                    // below 0.75, so scale = 1440 / 1200 * 0.75 = 0.9, giving 540x1080.
                    scale = (float) screenHeight / assetHeight * padding;
                }

                width = (int) (assetWidth * scale);
                height = (int) (assetHeight * scale);

                LinearLayout modal = (LinearLayout) layout.findViewById(R.id.modal);
                modal.setVisibility(View.GONE);

                RelativeLayout strip = (RelativeLayout) layout.findViewById(R.id.strip);
                strip.setVisibility(View.GONE);

                // MATCH_PARENT with equal margins makes the image or GIF view fill the sized
                // window minus 10 dp on each side.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(margin, margin, margin, margin);

                final String viewTrigId = trig_id;
                final String viewTypeOfAct = typeofact;
                final String viewAAct = aact;

                String gifUrl = rp_obj.getString("iurl");
                // This is a substring test, so ".gif" anywhere in iurl, including in a query
                // string, selects the WebView path.
                if(gifUrl.contains(".gif")) {
                    WebView gifView = (WebView)layout.findViewById(R.id.gif_view);
                    gifView.setHorizontalScrollBarEnabled(false);
                    gifView.setVerticalScrollBarEnabled(false);
                    gifView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

                    // Builds a page whose only content is iurl as an image stretched to the full
                    // viewport (100vw by 100vh), with no body margin or padding.
                    String html = "<html>\n" +
                            "<body style=\"margin:0px;padding:0px;\">\n" +
                            "<img src="+rp_obj.getString("iurl")+" style=\"width:100vw;height:100vh\"/>\n" +
                            "</body>\n" +
                            "</html>";
                    gifView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Reveals the WebView only once the page has finished loading.
                            gifView.setVisibility(View.VISIBLE);
                        }
                    });

                    // The listener runs for each MotionEvent the view receives. Returning false
                    // leaves the event unconsumed, so the WebView still handles it.
                    gifView.setOnTouchListener((v, event) -> InAppHandler.this.handleImageTouch(viewTrigId, viewTypeOfAct, viewAAct, activity, dialog, v, event));
                    gifView.loadData(html, "text/html", "UTF-8");
                    gifView.setLayoutParams(layoutParams);

                    // WebView contents debugging is turned on only when isDevel returns true. The
                    // setting is static, so it affects every WebView in the process.
                    if (TargetActClient.isDevel(activity)) {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }
                } else {
                    ImageView image = (ImageView) layout.findViewById(R.id.image);
                    image.setVisibility(View.VISIBLE);
                    image.setImageBitmap(smallpicture);
                    // FIT_XY stretches the bitmap to fill the view exactly.
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setLayoutParams(layoutParams);

                    //makes full image clickable
                    image.setOnClickListener(v -> InAppHandler.this.handleImageClick(viewTrigId, viewTypeOfAct, viewAAct, activity, dialog, v));
                }

                // The image variant hides the strip's close icon and shows the separate in-app
                // close icon.
                View relClose = layout.findViewById(R.id.close_img);
                relClose.setVisibility(View.GONE);
                relClose = layout.findViewById(R.id.close_img_inapp);
                relClose.setVisibility(View.VISIBLE);
                ImageView close = (ImageView) layout.findViewById(R.id.close_img_inapp);

                JSONObject nullJsonObj = new JSONObject();

                try {
                    nullJsonObj.put("-", "-");
                } catch (JSONException pEx) {
                    TargetActClient.logIfDevel(activity, "InAppImageNotification", pEx.getMessage(), pEx);
                }

                // The view event is sent before show(), once the layout is populated.
                TargetActClient.getInstance().pushEvent("^mobile notif view - " + trig_id, nullJsonObj);

                final String viewTrig_id = trig_id;
                close.setOnClickListener(v -> InAppHandler.this.closeImageNotificationClick(activity, viewTrig_id, dialog, v));

            } else {
                TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, "invalid image url or bad image url");
            }
        } catch (JSONException e) {
            TargetActClient.logIfDevel(activity, "InAppImageNotification", "Unable to parse json");
            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, e.getMessage());
            final String viewTrig_id = trig_id;
            this.dismissDialogWithCheck(dialog, viewTrig_id);
            return;
        }

        // Reached only when the JSON parsed without error.
        dialog.show();

        TargetActClient.logIfDevel(activity, "InAppImageNotification", "Showing dialog with width " + width + " height " + height);

        // Applies the computed pixel size to the dialog window, after the dialog has been shown.
        window.setLayout(width, height);
    }

    /**
     * Shows a non-cancelable modal card with a title, a message and a call-to-action button whose
     * text color follows the brightness of the button color. ttl, ctext, cta, tc, cc, ctabgc, bc,
     * bgc, typeofact and aact must all be present; if one is missing, the JSON failure path
     * dismisses and returns before show(). The button and close icon reuse the shared click and
     * close paths.
     */
    public void createModalNotification(final Activity activity, final Bundle gcmBundle) {
        final Dialog dialog = new Dialog(activity, R.style.ModalTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //must be before setcontentview call
        dialog.getWindow();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.nordalia_activity_notification);
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.all);
        String trig_id = null;

        try {
            // Rich push params
            trig_id = gcmBundle.getString("trig_id");
            String rich_push = gcmBundle.getString("mobile_notif");
            JSONObject rp_obj = new JSONObject(rich_push);

            String ttl = rp_obj.getString("ttl");        // Title of push notification
            String ctext = rp_obj.getString("ctext");    // Content
            String cta = rp_obj.getString("cta");
            int tc = Color.parseColor(rp_obj.getString("tc"));        // Title Color  (Hex Value eg: #ff12d4)
            int cc = Color.parseColor(rp_obj.getString("cc"));        // Content Color
            int ctabgc = Color.parseColor(rp_obj.getString("ctabgc"));
            Color.parseColor(rp_obj.getString("bc"));
            int bgc = Color.parseColor(rp_obj.getString("bgc"));    // Background Color (bar/box)

            String typeofact = rp_obj.getString("typeofact");        // Type of action
            String aact = rp_obj.getString("aact");                // Action Target (URI or Activity name)

            // Brightness in 0..1, weighting blue, green and red by 0.114, 0.587 and 0.299. Masking
            // drops the alpha byte, so a negative ARGB int still works. For example, #3366CC gives
            // (0.114*204 + 0.587*102 + 0.299*51) / 255 = 98.38 / 255 ≈ 0.386.
            double st = (0.114 * (ctabgc & 0xff) + (0.587 * ((ctabgc & 0xff00) >> 8) + 0.299 * ((ctabgc & 0xff0000) >> 16))) / 255;
            // Text is black when brightness is above 0.5 and white otherwise, including exactly
            // 0.5. The 0.386 example gives 1 - 0.386 = 0.614, which is not below 0.5, so the text
            // is white.
            int textColor = (1 - st < 0.5) ? Color.BLACK : Color.WHITE;

            // Always set width and height parameters
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copying the current attributes keeps the theme's window settings. Only width and
            // height are overridden, so the card spans the screen width and wraps its content
            // height.
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);

            // Loads the button's layer-list background and replaces its butbgcolor layer with a
            // rounded shape in ctabgc.
            LayerDrawable shape = (LayerDrawable) activity.getResources().getDrawable(R.drawable.nordalia_button_bg);
            GradientDrawable bgShape = new GradientDrawable();

            float density = activity.getResources().getDisplayMetrics().density;

            float radius = 3 * density;

            bgShape.setColor(ctabgc);
            bgShape.setCornerRadius((int) radius);

            shape.setDrawableByLayerId(R.id.butbgcolor, bgShape);

            Button button = (Button) layout.findViewById(R.id.button);
            button.setText(cta);
            button.setTextColor(textColor);
            button.setBackground(shape);

            TextView tv = (TextView) layout.findViewById(R.id.title);
            tv.setText(ttl);
            tv.setTextColor(tc);

            TextView tvs = (TextView) layout.findViewById(R.id.message);
            tvs.setText(ctext);
            tvs.setTextColor(cc);

            // The modal variant shows the card and hides the strip and image views of the shared
            // layout.
            LinearLayout ll = (LinearLayout) layout.findViewById(R.id.modal);
            ll.setVisibility(View.VISIBLE);

            RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.strip);
            rl.setVisibility(View.GONE);

            ImageView imgView = (ImageView) layout.findViewById(R.id.image);
            imgView.setVisibility(View.GONE);

            GradientDrawable bgShapeLL = new GradientDrawable();
            bgShapeLL.setColor(bgc);
            // Adding 0.5 rounds the card radius instead of truncating it. At density 2.75, the
            // button gets (int) 8.25 = 8 and the card (int) 8.75 = 8; at density 1.5 they get 4
            // and 5.
            bgShapeLL.setCornerRadius((int) (radius + 0.5));
            ll.setBackground(bgShapeLL);

            ImageView close = (ImageView) layout.findViewById(R.id.close_img);

            final JSONObject nullJsonObj = new JSONObject();

            try {
                nullJsonObj.put("-", "-");
            } catch (JSONException pEx) {
                TargetActClient.logIfDevel( activity, "InAppModalNotification", pEx.getMessage(), pEx);
            }

            // The view event is sent before show(), once the card is populated.
            TargetActClient.getInstance().pushEvent("^mobile notif view - " + trig_id, nullJsonObj);

            final String triga_id = trig_id;
            final String typeOfAct = typeofact;
            final String aAct = aact;

            // The button runs the shared click path, which reports the click, launches aact and
            // dismisses the dialog.
            button.setOnClickListener(v -> InAppHandler.this.handleModalClick(triga_id, typeOfAct, aAct, activity, dialog, v));

            close.setOnClickListener(v -> InAppHandler.this.closeModalClick(activity, triga_id, dialog, v));

        } catch (JSONException e) {
            TargetActClient.logIfDevel(activity, "InAppModalNotification", "Unhandled JSON exception");
            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, e.getMessage());
            final String viewTrig_id = trig_id;
            // Dismissal is guarded, so a dialog that was never shown is left as it is and the
            // method returns without showing it.
            this.dismissDialogWithCheck(dialog, viewTrig_id);
            return;
        }

        dialog.show();
    }

    /**
     * These adapters take the clicked View to match the listener lambdas and forward to the shared
     * close or click path. The close adapters also pass their own log tag.
     */
    void closeModalClick(Activity activity, String trig_id, Dialog dialog, View v) {
        closeInAppDialog(activity, "InAppModalNotification", trig_id, dialog);
    }

    void handleModalClick(String trigId, String typeofact, String aact, Activity activity, Dialog dialog, View v) {
        handleImageInAppNotifClick(trigId, typeofact, aact, activity, dialog);
    }

    void closeImageNotificationClick(Activity activity, String trig_id, Dialog dialog, View v) {
        closeInAppDialog(activity, "InAppImageNotification", trig_id, dialog);
    }

    void handleImageClick(String trigId, String typeofact, String aact, Activity activity, Dialog dialog, View v) {
        handleImageInAppNotifClick(trigId, typeofact, aact, activity, dialog);
    }

    /**
     * Same forwarding as handleImageClick, but it returns false so the touch event is not
     * consumed.
     */
    boolean handleImageTouch(String trigId, String typeofact, String aact, Activity activity, Dialog dialog, View v, MotionEvent event) {
        handleImageInAppNotifClick(trigId, typeofact, aact, activity, dialog);
        return false;
    }

    /**
     * Shared click path for the modal button and the image or GIF view. It uses the same dispatch
     * as handleStripClick, but dismisses the dialog instead of removing a panel.
     */
    private void handleImageInAppNotifClick(String trigId, String typeofact, String aact, Activity activity, Dialog dialog) {
        JSONObject customParams = new JSONObject();

        try {
            customParams.put("-", "-");
        } catch (JSONException ex) {
            TargetActClient.logIfDevel(activity, "NordaliaClient", ex.getMessage(), ex);
        }

        TargetActClient.getInstance().pushEvent("^mobile notif click - " + trigId, customParams);

        try {
            // Exact comparison: only "1" opens aact as a URI, and every other value loads it as an
            // Activity class name.
            if (typeofact.equals("1")) {
                Uri uri = Uri.parse(aact);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(i);
            } else {
                Intent i = new Intent(activity.getApplicationContext(), Class.forName(aact));
                activity.startActivity(i);
            }
        } catch (ActivityNotFoundException ex) {
            TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to open activity", ex);

            JSONObject errorParams = new JSONObject();

            try {
                errorParams.put("error", "ClassNotFound");
            } catch (JSONException pEx) {
                TargetActClient.logIfDevel(activity, "NordaliaClient", pEx.getMessage(), pEx);
            }

            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, errorParams);

        } catch (ClassNotFoundException e) {
            TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to open activity", e);

            JSONObject errorParams = new JSONObject();

            try {
                errorParams.put("error", "ActivityNotFound");
            } catch (JSONException pEx) {
                TargetActClient.logIfDevel(activity, "NordaliaClient", pEx.getMessage(), pEx);
            }

            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, errorParams);

        }

        // Runs after a successful launch and after either handled failure.
        this.dismissDialogWithCheck(dialog, trigId);
    }

    /**
     * Entry point for the strip. It stores the Activity and its WindowManager in fields and picks
     * the panel edge from nst: "2" means top, anything else means bottom. formatContainer then
     * fills and attaches the panel. If the JSON fails to parse here, the stack trace is printed
     * and the method returns with no error event and no panel.
     */
    public void createStripNotification(Activity activity, Bundle extras) {

        this.activity = activity;

        // Taken from the Activity so the panel window belongs to this Activity's window.
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        String rich_push = extras.getString("mobile_notif");
        try {
            JSONObject rp_obj = new JSONObject(rich_push);
            String p_nst = rp_obj.getString("nst");

            if(p_nst.equals("2")) {
                mContainer = createContainerTop();
            } else {
                mContainer = createContainerBottom();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Called only after the fields above are set, because formatContainer reads all of them.
        formatContainer(extras);
    }


    public class WebViewJavaScriptInterface {
        private Activity activity;
        private String trig_id;
        private String typeofact;
        private Dialog dialog;
        private final String TAG = "WebViewJSInterface";

        private WebViewJavaScriptInterface(Activity activity, String trigId, String type, Dialog fragment) {
            this.activity = activity;
            this.trig_id = trigId;
            this.typeofact = type;
            this.dialog = fragment;
        }

        /**
         * Shows a toast with message, using LENGTH_LONG when lengthLong is true, and then closes
         * the dialog.
         */
        @JavascriptInterface public void makeToast(String message, boolean lengthLong) {
            Toast.makeText(activity, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
            InAppHandler.this.dismissDialogWithCheck(dialog, trig_id);
        }

        /**
         * Lets the page close itself, which matters when icon_style "1" hides the native close
         * icon.
         */
        @JavascriptInterface public void closeWebView() {
            TargetActClient.logIfDevel(activity, TAG, "Closing the webview");
            InAppHandler.this.dismissDialogWithCheck(dialog, trig_id);
        }

        /**
         * Same dispatch as the native click paths, but the target is the url the page supplies.
         * typeofact comes from the notification, not the page, and decides whether url is opened
         * as a URI or loaded as an Activity class name. Any other exception is only logged. The
         * dialog is dismissed after the attempt, whatever its outcome.
         */
        @JavascriptInterface public void openDeepLink(String url) {
            TargetActClient.logIfDevel(activity, TAG, "Opening deeplink url " + url);

            JSONObject customParams = new JSONObject();

            try {
                customParams.put("url", url);
            } catch (JSONException pEx) {
                TargetActClient.logIfDevel(activity, TAG, "Unable to add custom properties to the webview notif click push event");
            }

            // Unlike the native click paths, this click event carries the url in its params.
            TargetActClient.getInstance().pushEvent("^mobile notif click - " + trig_id, customParams);

            try {
                if(typeofact.equals("1")) {
                    TargetActClient.logIfDevel(activity, TAG, "Opening the url " + url);

                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(i);
                } else {
                    TargetActClient.logIfDevel(activity, TAG, "Opening the activity " + url);

                    Intent i = new Intent(activity.getApplicationContext(), Class.forName(url));
                    activity.startActivity(i);
                }
            } catch (ActivityNotFoundException ex) {
                TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to open activity", ex);

                JSONObject errorParams = new JSONObject();

                try {
                    errorParams.put("error", "ClassNotFound");
                } catch (JSONException pEx) {
                    TargetActClient.logIfDevel(activity, TAG, "Unable to send custom properties while capturing mobile notif click error with exception " + pEx);
                }

                TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorParams);
            } catch (ClassNotFoundException e) {
                TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to open activity", e);

                JSONObject errorParams = new JSONObject();

                try {
                    errorParams.put("error", "ActivityNotFound");
                } catch (JSONException pEx) {
                    TargetActClient.logIfDevel(activity, TAG, "Unable to send custom properties while capturing mobile notif click error with exception " + pEx);
                }

                TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorParams);
            } catch (Exception ex) {
                TargetActClient.logIfDevel(activity, TAG, "Unable to open url " + url);
            }

            InAppHandler.this.dismissDialogWithCheck(dialog, trig_id);
        }

        /**
         * Forwards an event defined by the page, with properties that must be a JSON object. A
         * null or empty name, null properties or properties that are not a JSON object each
         * produce one click error event instead. For example, ("signup", "{\"plan\":\"pro\"}") is
         * forwarded as is.
         */
        @JavascriptInterface public void pushEvent(String event, String properties) {
            TargetActClient.logIfDevel(activity, TAG, "Sending custom event " + event + " with params " + properties);
            if((event==null || event.isEmpty()) || properties == null) {
                sendPushFailureEvent();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(properties);
                    TargetActClient.getInstance().pushEvent(event, jsonObject);
                } catch (JSONException pEx) {
                    TargetActClient.logIfDevel(activity, TAG, "Invalid json params " + properties + " found for event " + event);
                    sendPushFailureEvent();
                }
            }
        }

        /**
         * Sets a visitor property, first trying value as a JSON object. If that parse fails, it
         * falls back to the raw string with every double quote removed, so "\"gold\"" becomes
         * gold. A missing name or value, or an exception in the fallback, produces the failure
         * event.
         */
        @JavascriptInterface public void pushVisProps(String property, String value) {
            TargetActClient.logIfDevel(activity, TAG, "Sending visitor properties " + value + " for prop " + property);
            if(property==null || property.isEmpty() || value == null) {
                sendPushFailureEvent();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    TargetActClient.getInstance().pushProperty(property, jsonObject);
                } catch (JSONException pEx) {
                    TargetActClient.logIfDevel(activity, TAG, "Invalid json params found with exception " + pEx);
                    TargetActClient.logIfDevel(activity, TAG, "Trying params as string");

                    try {

                        String strVal = value.replace("\"", "");

                        TargetActClient.getInstance().pushProperty(property, strVal);
                    } catch (Exception ex) {
                        TargetActClient.logIfDevel(activity, TAG, "Invalid params found with exception" + ex);
                        sendPushFailureEvent();
                    }
                }
            }
        }

        /**
         * Reports invalid page input as a click error event for this trigger.
         */
        private void sendPushFailureEvent() {

            JSONObject pushFailureEvent = new JSONObject();

            try {
                pushFailureEvent.put("error", "Invalid event/prop");
            } catch (JSONException e) {
                TargetActClient.logIfDevel(activity, TAG, "Unable to send custom properties while capturing custom mobile notif click event " + e);
            }

            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, pushFailureEvent);
        }
    }

    /**
     * Shows a dialog whose WebView renders the HTML from the code field, with JavaScript and DOM
     * storage enabled and the bridge exposed as app. icon_style "1" hides the close icon, leaving
     * closeWebView or a navigation as the page's ways out. The view event fires from
     * onPageFinished, and navigations the page starts are intercepted as clicks. Unlike the other
     * dialogs, this one is left cancelable.
     */
    public void createWebView(Activity activity, Bundle extras) {
        final Dialog dialog = new Dialog(activity, R.style.WebViewTheme);
        dialog.setContentView(R.layout.nordalia_webview_activity_notification);

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.all);

        WebView webView = (WebView)layout.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        String trigId = null;

        try {
            trigId = extras.getString("trig_id");
            String jsonStr = extras.getString("mobile_notif");
            JSONObject jsonObj = new JSONObject(jsonStr);
            final String typeOfAct = jsonObj.getString("typeofact");
            final String viewTrigId = trigId;

            ImageView close = (ImageView) layout.findViewById(R.id.close_img);

            // Only icon_style "1" hides the default close icon; any other value, or a missing key,
            // shows it.
            if(jsonObj.has("icon_style")) {
                String iconStyle = jsonObj.getString("icon_style");
                if(iconStyle!=null && iconStyle.equals("1")) {
                    close.setVisibility(View.GONE);
                    TargetActClient.logIfDevel(activity, "WebViewNotifications", "Not showing default close icon");
                } else {
                    close.setVisibility(View.VISIBLE);
                    TargetActClient.logIfDevel(activity, "WebViewNotifications", "Showing default close icon");
                }
            } else {
                close.setVisibility(View.VISIBLE);
                TargetActClient.logIfDevel(activity, "WebViewNotifications", "Showing default close icon as icon_style is not present");
            }

            close.setOnClickListener(v -> InAppHandler.this.closeWebViewClick(activity, viewTrigId, dialog, v));

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    // The loaded URL can carry the whole encoded page, so only its first 100
                    // characters are logged.
                    if(url.length() > 100) {
                        TargetActClient.logIfDevel(activity, "WebViewNotifications", "Finished loading the page with html content " + url.substring(0, 100));
                    } else {
                        TargetActClient.logIfDevel(activity, "WebViewNotifications", "Finished loading the page with html content ".concat(url));
                    }

                    JSONObject customParams = new JSONObject();

                    try {
                        customParams.put("-", "-");
                    } catch (JSONException pEx) {
                        TargetActClient.logIfDevel(activity, "WebViewNotifications", "Unable to add custom properties to the mobile notif view push event");
                    }

                    //Fire mobile notif view just after the html is received to be loaded
                    TargetActClient.getInstance().pushEvent("^mobile notif view - " + viewTrigId, customParams);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Navigations with a non-empty scheme other than data are taken over: they are
                    // reported as a click with the url, dispatched like the native click paths and
                    // the dialog is dismissed. Returning true stops the WebView loading them. A
                    // null, empty or data scheme is also reported as a click and dismisses the
                    // dialog, but returns false, so the WebView proceeds.
                    Uri uri = Uri.parse(url);
                    TargetActClient.logIfDevel(activity, "WebViewNotifications", "Found url with scheme " + uri.getScheme());

                    if(uri.getScheme()!=null && (!uri.getScheme().isEmpty()) && (!uri.getScheme().equalsIgnoreCase("data"))) {

                        JSONObject customParams = new JSONObject();

                        try {
                            customParams.put("url", url);
                        } catch (JSONException pEx) {
                            TargetActClient.logIfDevel(activity, "WebViewNotifications", "Unable to add custom properties to the mobile notif click push event");
                        }

                        TargetActClient.getInstance().pushEvent("^mobile notif click - " + viewTrigId, customParams);

                        try {
                            // When typeofact is "1", the url goes to another app through
                            // ACTION_VIEW. Otherwise the url string itself must be an Activity
                            // class name.
                            if(typeOfAct.equals("1")) {
                                TargetActClient.logIfDevel(activity, "WebViewNotifications", "Opening the url " + url);

                                Uri i_uri = Uri.parse(url);
                                Intent i = new Intent(Intent.ACTION_VIEW, i_uri);
                                activity.startActivity(i);
                            } else {
                                TargetActClient.logIfDevel(activity, "WebViewNotifications", "Opening the activity " + url);

                                Intent i = new Intent(activity.getApplicationContext(), Class.forName(url));
                                activity.startActivity(i);
                            }

                            InAppHandler.this.dismissDialogWithCheck(dialog, viewTrigId);

                            return true;
                        } catch (ActivityNotFoundException ex) {
                            TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to open activity", ex);

                            JSONObject errorParams = new JSONObject();

                            try {
                                errorParams.put("error", "ClassNotFound");
                            } catch (JSONException pEx) {
                                TargetActClient.logIfDevel(activity, "WebViewNotifications", "Unable to send custom properties while capturing mobile notif click error with exception " + pEx);
                            }
                            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + viewTrigId, errorParams);

                            InAppHandler.this.dismissDialogWithCheck(dialog, viewTrigId);

                            return true;
                        } catch (ClassNotFoundException e) {
                            TargetActClient.logIfDevel(activity, "NordaliaClient", "Unable to open activity", e);

                            JSONObject errorParams = new JSONObject();

                            try {
                                errorParams.put("error", "ActivityNotFound");
                            } catch (JSONException pEx) {
                                TargetActClient.logIfDevel(activity, "WebViewNotifications", "Unable to send custom properties while capturing mobile notif click error with exception " + pEx);
                            }
                            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + viewTrigId, errorParams);

                            InAppHandler.this.dismissDialogWithCheck(dialog, viewTrigId);

                            return true;
                        } catch (Exception ex) {
                            // Any other failure returns false, letting the WebView load the url
                            // itself, while the dialog is dismissed anyway.
                            TargetActClient.logIfDevel(activity, "WebViewNotifications", "Unable to open url " + url);
                            InAppHandler.this.dismissDialogWithCheck(dialog, viewTrigId);
                            return false;
                        }
                    } else {
                        JSONObject customParams = new JSONObject();

                        try {
                            customParams.put("url", url);
                        } catch (JSONException pEx) {
                            TargetActClient.logIfDevel(activity, "WebViewNotifications", "Unable to add custom properties to the mobile notif click push event");
                        }

                        TargetActClient.getInstance().pushEvent("^mobile notif click - " + viewTrigId, customParams);

                        InAppHandler.this.dismissDialogWithCheck(dialog, viewTrigId);
                        TargetActClient.logIfDevel(activity, "WebViewNotifications", "Invalid url or raw html with scheme data found");
                    }

                    return false;
                }
            });

            // Registered before loadData because an injected object only becomes visible to script
            // on the next page load. Page script reaches it as window.app.
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(activity, trigId, typeOfAct, dialog), "app");
            // The HTML is passed base64-encoded with the "base64" encoding, so characters such as
            // # and % reach the WebView unaltered. getBytes uses the platform default charset,
            // which is UTF-8 on Android.
            webView.loadData(Base64.encodeToString(jsonObj.getString("code").getBytes(),Base64.NO_PADDING), "text/html", "base64");


        } catch (Exception ex) {
            TargetActClient.logIfDevel(activity, "WebViewNotifications", "Found an exception " + ex);
            final String viewTrig_id = trigId;
            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trigId, ex.getMessage());
            this.dismissDialogWithCheck(dialog, viewTrig_id);
            return;
        }

        dialog.show();
    }

    /**
     * Close icon handler for the web dialog, forwarding to the shared close path with the web log
     * tag.
     */
    void closeWebViewClick(Activity activity, String trigId, Dialog dialog, View v) {
        this.closeInAppDialog(activity, "WebViewNotifications", trigId, dialog);
    }

    /**
     * Dismisses only a dialog that is showing. Dialogs built with a theme get a wrapped context,
     * so the base context is unwrapped to find the Activity. If that Activity is finishing or
     * destroyed, nothing happens; otherwise, or when the base is not an Activity, dismissal goes
     * through the try/catch helper.
     */
    public void dismissDialogWithCheck(Dialog dialog, String trigId) {
        if(dialog!=null && dialog.isShowing()) {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if(baseContext instanceof Activity) {
                Activity activity = (Activity)baseContext;
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    dismissDialogWithTryCatch(dialog, trigId);
                }
            } else {
                dismissDialogWithTryCatch(dialog, trigId);
            }
        }
    }

    /**
     * Dismisses the dialog and turns an IllegalArgumentException from dismiss into a dismiss error
     * event carrying the exception message. Such an exception occurs when the window is no longer
     * attached to its window manager.
     */
    public void dismissDialogWithTryCatch(Dialog dialog, String trigId) {
        try {
            dialog.dismiss();
        } catch (final IllegalArgumentException e) {
            JSONObject pushFailureEvent = new JSONObject();
            try {
                pushFailureEvent.put("error", e.getMessage());
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(activity, "NordaliaClient", ex.getMessage(), ex);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif dismiss error - " + trigId, pushFailureEvent);
        }
    }
}
