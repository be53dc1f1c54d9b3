/*
 * Displays a push notification as a dialog, or forwards it to onboarding when the screen was
 * opened from a notification click. The message and image come from intent extras, and the
 * notification_data JSON is parsed into PushBO.PushData, whose type sets the action button's label
 * and visibility. For type 0 with a URL, the action button opens the URL externally or in
 * WebViewActivity. Cancelling the dialog finishes the activity.
 */
package com.elsavo.push;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fiadvisor.R;
import com.elsavo.OnboardActivity;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.general.WebViewActivity;
import com.elsavo.push.BO.PushBO;
import com.elsavo.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PushDetailActivity extends BaseActivity {
    /**
     * Created in createDialog and dismissed in onDestroy; cancelling it also finishes the activity
     * through its cancel listener.
     */
    private Dialog mDialog;

    private Button btnDone, btnMakePayment;
    private ImageView imgvPush;
    /**
     * Parsed in displayDialog, which runs after createDialog, so the click listener reads it only
     * after the dialog is shown.
     */
    private PushBO.PushData pushData;

    View.OnClickListener dialogButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_make_payment) {
                // Only type 0 is handled on the action button; other types pass through without a
                // branch here, and the dialog stays open.
                if (pushData.type == 0) {
                    if (pushData.defaultBO != null && pushData.defaultBO.navUrl != null && !pushData.defaultBO.navUrl.isEmpty()) {
                        // When external is set, the URL opens with ACTION_VIEW in whichever app
                        // handles it; otherwise it loads in WebViewActivity with the title
                        // Browser.
                        if (pushData.defaultBO.external) {
                            Uri uri = Uri.parse(pushData.defaultBO.navUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Intent webIntent = new Intent(PushDetailActivity.this,
                                    WebViewActivity.class);
                            webIntent.putExtra("title", "Browser");
                            webIntent.putExtra("url", pushData.defaultBO.navUrl);
                            startActivity(webIntent);
                        }
                    }
                    // Cancelling fires the cancel listener, which dismisses the dialog and
                    // finishes this activity even when no URL was present.
                    mDialog.cancel();
                }
            } else if (view.getId() == R.id.btn_cancel_dialog) {
                mDialog.cancel();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With notification_onclick set, no dialog is built; the three notification extras go to
        // OnboardActivity with CLEAR_TOP, and this activity ends.
        if (getIntent().getBooleanExtra("notification_onclick", false)) {
            Intent onboardingIntent = new Intent(this, OnboardActivity.class);
            onboardingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            onboardingIntent.putExtra("from_notification", true);
            onboardingIntent.putExtra("notification_data", getIntent().getStringExtra("notification_data"));
            onboardingIntent.putExtra("notification_image", getIntent().getStringExtra("notification_image"));
            onboardingIntent.putExtra("notification_message", getIntent().getStringExtra("notification_message"));
            startActivity(onboardingIntent);
            finish();
        } else {
            // Exceptions from building or showing the dialog are caught here.
            try {
                createDialog();
                displayDialog();
            } catch (Exception e) {

            }
        }
    }

    private void createDialog() {
        // The window layout makes the dialog fill the width and wrap its height.
        mDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.activity_push_details);
        TextView txtvMessage = mDialog.findViewById(R.id.tv_message_dialog);
        txtvMessage.setText(getIntent().getStringExtra("notification_message"));
        imgvPush = mDialog.findViewById(R.id.imgv_push);
        btnDone = mDialog.findViewById(R.id.btn_cancel_dialog);
        btnMakePayment = mDialog.findViewById(R.id.btn_make_payment);
        btnDone.setOnClickListener(dialogButtonClickListener);
        btnMakePayment.setOnClickListener(dialogButtonClickListener);
        // The image is shown only for a non-empty URL; displayDialog hides it again for types 1 to
        // 4 and 6.
        if (getIntent().getStringExtra("notification_image") != null && !getIntent().getStringExtra("notification_image").isEmpty()) {
            ImageLoader.getInstance().displayImage(getIntent().getStringExtra("notification_image"), imgvPush);

            imgvPush.setVisibility(View.VISIBLE);
        } else {
            imgvPush.setVisibility(View.GONE);
        }
        // Outside touches do not close the dialog; only the buttons or back cancel it, and
        // cancelling ends the activity.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                arg0.dismiss();
                finish();
            }
        });
    }

    private void displayDialog() {
        pushData = new Gson().fromJson(getIntent().getStringExtra("notification_data"), PushBO.PushData.class);
        // For example, type 2 shows the button labelled continue_caps and hides the image, while
        // type 0 and any unlisted type fall to default, where the button appears only with a
        // non-empty navUrl.
        switch (pushData.type) {
            case 1:
                btnMakePayment.setVisibility(View.VISIBLE);
                imgvPush.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                btnMakePayment.setVisibility(View.VISIBLE);
                btnMakePayment.setText(R.string.continue_caps);
                imgvPush.setVisibility(View.GONE);
                break;
            case 6:
                btnMakePayment.setVisibility(View.VISIBLE);
                btnMakePayment.setText("REFER");
                imgvPush.setVisibility(View.GONE);
                break;
            default:
                if (pushData.defaultBO != null && pushData.defaultBO.navUrl != null && !pushData.defaultBO.navUrl.isEmpty()) {
                    btnMakePayment.setVisibility(View.VISIBLE);
                    btnMakePayment.setText(R.string.continue_caps);
                    btnDone.setText("CANCEL");
                } else {
                    btnMakePayment.setVisibility(View.GONE);
                    btnDone.setText("Done");
                }
        }
        // Showing is skipped when the activity is already finishing; once shown, the dialog is
        // passed to addToDialogDismisser.
        if (Utils.isFinished(this))
            return;
        mDialog.show();
        addToDialogDismisser(mDialog);
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing before destruction; any exception is printed
        // and does not stop super.onDestroy.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
