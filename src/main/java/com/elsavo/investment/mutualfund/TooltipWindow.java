/*
 * Shows a tooltip in a popup above an anchor view. The constructor inflates the layout once and
 * configures one PopupWindow that every show call reuses. Each public show method first sets the
 * background drawable of the inner tooltip view and then places the popup at absolute screen
 * pixels computed from the anchor's on-screen position, with no gravity.
 */
package com.elsavo.investment.mutualfund;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fiadvisor.R;

public class TooltipWindow {
    private View contentView;
    private PopupWindow tipWindow;
    private Context ctx;
    private LinearLayout llToolTipView;

    public TooltipWindow(Context ctx) {
        this.ctx = ctx;
        this.tipWindow = new PopupWindow(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; initToolTip then makes it the popup's content.
        contentView = inflater.inflate(R.layout.tooltip_layout, null);
        initToolTip();

    }

    private void initToolTip() {
        tipWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        tipWindow.setBackgroundDrawable(new BitmapDrawable());
        tipWindow.setContentView(contentView);
        contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Looked up once and kept, because each show method sets this view's background before
        // positioning the popup.
        llToolTipView = contentView.findViewById(R.id.tool_tip_view);
    }

    private void setTooltipGravityTop(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                + anchorView.getHeight());

        // Measured again here because the caller has just changed the background, which can change
        // the popup's size.
        contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();

        int popupX = anchorRect.centerX() - (popupWidth / 2);
        // Example: an anchor at (100, 800) that is 200 by 50, with a 300 by 120 popup, gives
        // centerX 200, popupX 200 − 150 = 50 and popupY 800 − 120 + 60 = 740, so the popup is
        // centred and overlaps the anchor's top by 60 pixels.
        int popupY = anchorRect.top - popupHeight + 60;

        tipWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);
    }


    public boolean isTooltipShown() {
        return tipWindow != null && tipWindow.isShowing();
    }

    // tooltip to be displayed for CDSL

    public void showToolTipCDSL(View anchorView) {
        // The background is set before showing because the drawable is what the tooltip displays.
        llToolTipView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.ic_vector_tooltip));
        showToolTipLeftAligned(anchorView);
    }

    public void showToolTipForSebiRegulationInfo(View anchorView) {
        llToolTipView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.ic_upi_sebi_regulation_qr));
        setTooltipGravityTop(anchorView);
    }

    // show tooltip above the anchor, starting at its horizontal center
    public void showToolTipLeftAligned(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect rect = new Rect();
        rect.left = location[0] + anchorView.getWidth() / 2;
        // Example: an anchor top of 500 and height 40 give 500 − 140 = 360; unlike the gravity-top
        // path, this offset ignores the popup's measured size.
        rect.top = (int) (location[1] - (anchorView.getHeight() * 3.5));
        ((AppCompatTextView) (llToolTipView.findViewById(R.id.tv_tooltip_text))).setVisibility(View.VISIBLE);
        tipWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, rect.left, rect.top);
    }
}
