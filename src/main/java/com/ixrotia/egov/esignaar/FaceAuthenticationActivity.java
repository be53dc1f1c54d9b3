/*
 * Runs a consent-gated face biometric step and posts its result to a server. onCreate first builds
 * one shared decrypting cipher from string resources. That cipher must exist before initViews,
 * submitRequest or finishWithResult run, because they decrypt the extra keys, parameter names and
 * response field names through it. The user enters a 12 or 16 character number, ticks consent,
 * captures a face through an external app started for the face CAPTURE action, then submits or
 * cancels. Both choices send a form POST, and the reply goes back to the caller through
 * finishWithResult with result code 5000; server status "0" replies with codes 300 or 800 allow up
 * to three attempts.
 */
package com.ixrotia.egov.esignaar;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.security.Key;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.json.XML;

public class FaceAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mode is fixed at 1, so initViews always shows the terms dialog.
     */
    public final int mode = 1;
    public String aadhaarNumber = null;
    /**
     * One id is generated per activity instance and put into every PID options request built here,
     * so repeated captures on this screen share it.
     */
    public String txnId = UUID.randomUUID().toString();
    public String language = "en"; /*Provide language name as 2 digit Ex. en for english*/
    public String message = "";
    public String partnerId = "";
    public String authSessionId = "";
    public String requestType = "";
    public String environment = "";
    /**
     * Holds the capture app's raw reply; it starts as a single space, is replaced on each
     * successful capture result and is sent unchanged by submitRequest.
     */
    public String captureResponse = " ";
    public String extraValue = "NA";
    public CheckBox consentCheckBox;
    public TextView aadhaarTextView;
    public EditText aadhaarEditText;
    public Button submitButton;
    public Button cancelButton;
    public Button authButton;
    public String statusMessage = "";
    public String errorCode = "";
    public String placeholder = "";
    /**
     * Counts server replies with status "0"; it is never reset, so it spans every submission from
     * this screen instance.
     */
    public int attemptCount = 0;
    public int maxAttempts = 3;
    public String secretKeyText = null;
    public Key secretKey = null;
    /**
     * Left in decrypt mode and reused for every decode call; this works because doFinal returns
     * the cipher to its initialized state after each call.
     */
    public Cipher cipher = null;
    /**
     * keyOffset is parsed from a string resource in onCreate and fixes where the key text is
     * sliced.
     */
    public int stateCode = 0, keyOffset = 0;
    /**
     * Created on the first submit, reused after that, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Looks up the views, reads the caller's extras and shows the terms dialog. It depends on
     * cipher from onCreate; if cipher is null or a decrypt throws, the catch leaves the remaining
     * fields at their defaults, such as extraValue "NA" and message "".
     */
    public final void initViews() {
        aadhaarEditText = findViewById(R.id.otp_aadhaar);
        aadhaarTextView = findViewById(R.id.txt_adhaarText);
        submitButton = findViewById(R.id.buttonsubmit);
        cancelButton = findViewById(R.id.buttoncancel);
        consentCheckBox = findViewById(R.id.checkbox_consentIris);
        authButton = findViewById(R.id.AuthBtn);
        submitButton = findViewById(R.id.buttonsubmit);
        cancelButton = findViewById(R.id.buttoncancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Submit stays disabled until onActivityResult sees a successful capture, while cancel is
        // usable at once.
        submitButton.setEnabled(false);
        try {
            aadhaarNumber = getIntent().getStringExtra(new String(cipher.doFinal(decode(getResources().getString(R.string.n0fb405858a246a14e79e325ec52bd6bf5d6cbee1b0b6dab4e949db563554cff9)))));
            environment = getIntent().getStringExtra(new String(cipher.doFinal(decode(getResources().getString(R.string.n4a761a8a5ed458635e70b25419c97627)))));
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Falls back to "NA" when there are no extras or the key is absent.
                extraValue = (bundle.containsKey(new String(cipher.doFinal(decode(getResources().getString(R.string.nd961c5428e915e5a83ca5401f8f953f2))))) ? bundle.getString(new String(cipher.doFinal(decode(getResources().getString(R.string.nd961c5428e915e5a83ca5401f8f953f2))))) : "NA");
            }
            message = getIntent().getStringExtra(new String(cipher.doFinal(decode(getResources().getString(R.string.n0fdcd355f1e769b60910fc8fb72f5ce1)))));
            partnerId = getIntent().getStringExtra(new String(cipher.doFinal(decode(getResources().getString(R.string.n39a642b94c3cb81529a43b45c5d4147f)))));
            authSessionId = getIntent().getStringExtra(new String(cipher.doFinal(decode(getResources().getString(R.string.n8b296e11dfa2587332551af1eff3d9e4)))));
        } catch (Throwable th) {
            th.printStackTrace();
        }

        if (mode == 1) {
            if (!isEmpty(message)) {
                String textvalue = "";
                // Strips bold and line-break tags, because AlertDialog shows a String message as
                // plain text.
                message = message.replace("<b>", "");
                message = message.replace("<br>", "");
                message = message.replace("</b>", "");
                // StringTokenizer treats "^^" as a set of delimiter characters, so any run of '^'
                // splits the text and empty pieces are dropped; "A^^B" becomes "\nA\nB", which
                // starts with a newline.
                StringTokenizer st = new StringTokenizer(message.trim(), "^^");
                while (st.hasMoreTokens()) {
                    textvalue = textvalue + "\n" + st.nextToken();
                }
                showTermsDialog(textvalue);
            } else {
                showTermsDialog("");
            }

        }


        // Only the exact LARGE size class matches; XLARGE and smaller screens keep the XML layout.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // Layout param sizes are in pixels. Changing them before the first layout pass takes
            // effect without calling setLayoutParams.
            aadhaarEditText.getLayoutParams().height = 60;
            submitButton.getLayoutParams().height = 60;
            cancelButton.getLayoutParams().height = 60;
            consentCheckBox.getLayoutParams().height = 60;
            authButton.getLayoutParams().height = 60;
            submitButton.getLayoutParams().height = 60;
            cancelButton.getLayoutParams().height = 60;
            consentCheckBox.getLayoutParams().height = 60;

            // These casts require each view's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams p = ((LinearLayout.LayoutParams) aadhaarTextView.getLayoutParams());
            p.setMargins(50, 25, 0, 0);
            aadhaarTextView.setLayoutParams(p);

            p = ((LinearLayout.LayoutParams) aadhaarEditText.getLayoutParams());
            p.setMargins(25, 25, 50, 25);
            aadhaarEditText.setLayoutParams(p);
            aadhaarTextView.setGravity(Gravity.CENTER);

            p = (LinearLayout.LayoutParams) authButton.getLayoutParams();
            p.setMargins(100, 25, 100, 0);
            authButton.setLayoutParams(p);

            p = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
            p.setMargins(50, 30, 25, 0);
            submitButton.setLayoutParams(p);

            p = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
            p.setMargins(0, 30, 50, 0);
            cancelButton.setLayoutParams(p);

            p = (LinearLayout.LayoutParams) consentCheckBox.getLayoutParams();
            p.setMargins(40, 0, 0, 0);
            consentCheckBox.setLayoutParams(p);
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. OK only dismisses it, and no other
     * step waits for it.
     */
    public final void showTermsDialog(String message) {

        final AlertDialog alertDialog = new AlertDialog.Builder(FaceAuthenticationActivity.this).create();
        alertDialog.setTitle("Terms & Conditions");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();


    }

    public final boolean checkCameraPermission() {

        // Checked against the application context; the result decides whether the auth button
        // captures at once or asks for permission first.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    public final void requestCameraPermission() {
        // Uses request code 1, which onRequestPermissionsResult does not check.
        ActivityCompat.requestPermissions(FaceAuthenticationActivity.this,
                new String[]{Manifest.permission.CAMERA}, 1);
    }

    /**
     * env becomes "P" only when environment equals PROD ignoring case; null or any other value
     * gives "PP". Only env, txnId and language vary between calls.
     */
    public final String buildPidOptions() {
        String purpose = "PP";
        if (environment != null && environment.equalsIgnoreCase("PROD")) {
            purpose = "P";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<PidOptions ver=\"1.0\" env=\"" + purpose + "\">\n" +
                "   <Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\" wadh=\"sgydIC09zzy6f8Lb3xaAqzKquKe9lFcNR9uTvYxFp+A=\" posh=\"\"/>\n" +
                "   <CustOpts>\n" +
                "      <Param name=\"" + "txnId" + "\" value=\"" + txnId + "\"/>\n" +
                "      <Param name=\"" + "purpose" + "\" value=\"" + "eSign" + "\"/>\n" +
                "      <Param name=\"" + "language" + "\" value=\"" + language + "\"/>\n" +
                "   </CustOpts>\n" +
                "</PidOptions>";

    }

    public final void launchFaceCapture() {
        // Request code 123 must match the check in onActivityResult. The options XML goes in the
        // "request" extra, and the reply is read from "response".
        Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
        intent.putExtra("request", buildPidOptions());
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, so the previous captureResponse
        // stays in place.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            captureResponse = data.getStringExtra("response");


            try {
                if (captureResponse != null && !captureResponse.isEmpty()) {
                    // A plain substring test: only a reply containing errCode="0" in double quotes
                    // counts as success, and anything else is parsed for its error.
                    if (captureResponse.contains("errCode=\"0\"")) {
                        showMessageDialog("Face Captured Successfully. Please click Ok to continue.");
                        submitButton.setEnabled(true);
                    } else {
                        try {
                            // Converts the XML to JSON to read the PidData/Resp attributes; if any
                            // of them is missing, the exception is printed and no dialog appears.
                            JSONObject raw = XML.toJSONObject(captureResponse);
                            JSONObject pidData = raw.getJSONObject("PidData");
                            JSONObject resp = pidData.getJSONObject("Resp");
                            String errInfo = resp.getString("errInfo");
                            String errCode = resp.getString("errCode");

                            showMessageDialog("Error Code -: " + errCode + "\nError Message -: " + errInfo);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                } else {
                    showMessageDialog("Face Capturing is not available.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }

    /**
     * Submit sends request type "1" and cancel sends "2". Both need isNetworkAvailable, so while
     * offline they only show a message and the screen stays open.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonsubmit) {
            if (isNetworkAvailable()) {
                submitRequest("1", getResources().getString(R.string.esignprogress));
            } else {
                showMessage(getResources().getString(R.string.networknotavailable));
            }
        } else if (id == R.id.buttoncancel) {
            if (isNetworkAvailable()) {
                submitRequest("2", getResources().getString(R.string.otpcancel));
            } else {
                showMessage(getResources().getString(R.string.networknotavailable));
            }
        }
    }

    /**
     * The order matters: the cipher is built first, then the views, then the listeners, and the
     * auth button is disabled last.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_authentication);
        // The resource must parse as an integer; a non-numeric value throws here, outside the try.
        keyOffset = Integer.parseInt(getResources().getString(R.string.n405f0ffcd4afa4d88b71f405f0ff405f0ffbb6c3854e097f8aa89a3c9ebc31405f0ffcd4afa4d888d65dd4405f0ffcd4afa4d88fbe561160f5ce2Kf));
        try {
            secretKeyText = getResources().getString(R.string.b71fbb6c3854e097f8aa89a3c9ebc318d65dd4405f0ffcd4afa4d88fbe561160f5ce2Kf);
            // The key text runs from keyOffset up to keyMultiplier times keyOffset, so its length
            // is (keyMultiplier - 1) * keyOffset characters; with keyOffset 8 and keyMultiplier 3,
            // characters 8 through 23 give 16.
            secretKeyText = secretKeyText.substring(keyOffset, keyMultiplier * keyOffset);
            // The same resource names both the key algorithm and the cipher transformation.
            secretKey = new SecretKeySpec(secretKeyText.getBytes(), getResources().getString(R.string.afa4d88b71f405f0ff405f0ffbb6c3854e097f8aa89a3c9ebc31405f0ffcd4afa4d888d65dd4405f0ffcd4afa4d88fbe561160f5ce2Kf));
            cipher = Cipher.getInstance(getResources().getString(R.string.afa4d88b71f405f0ff405f0ffbb6c3854e097f8aa89a3c9ebc31405f0ffcd4afa4d888d65dd4405f0ffcd4afa4d88fbe561160f5ce2Kf));
            // If any step above throws, cipher stays null and each later decrypt in initViews,
            // submitRequest and finishWithResult fails into its own catch.
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Must run after the cipher setup and before the listeners below, which use the views it
        // looks up.
        initViews();
        // A supplied number is shown read-only, so the text watcher never fires for user edits.
        if (aadhaarPrefilled) {
            aadhaarEditText.setText(prefilledAadhaar);
            aadhaarEditText.setEnabled(false);
        }

        aadhaarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets consent when the text is non-empty and its length is under 12 or from 13
                // to 15; lengths 12 and 16 or more leave it alone. Typing the 11th character
                // resets it and the 12th does not. The setChecked(false) call also fires the
                // consent listener below.
                if (s.length() != 0
                        && ((s.toString().length() > 12 && s.toString().length() < 16) || s.toString().length() < 12)) {
                    consentCheckBox.setChecked(false);
                    authButton.setEnabled(false);
                    consentCheckBox.setEnabled(true);
                }
            }
        });


        consentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each setChecked(false) inside this listener re-enters it with isChecked false
                // before the outer call carries on.
                if (TextUtils.isEmpty(aadhaarEditText.getText().toString())) {
                    consentCheckBox.setChecked(false);
                    authButton.setEnabled(false);
                    showMessage(getResources().getString(R.string.enteraadharvid));
                } else if (!Verhoeff.validate(aadhaarEditText.getText().toString())
                        || (!(aadhaarEditText.getText().toString().length() == 12) && !(aadhaarEditText.getText().toString().length() == 16))) {
                    // Reached when the number fails Verhoeff.validate or its length is neither 12
                    // nor 16.
                    consentCheckBox.setChecked(false);
                    showMessage(getResources().getString(R.string.validenteraadharvid));
                } else {
                    if (isChecked) {
                        // Once accepted, the checkbox is locked so consent cannot be withdrawn.
                        // Only an edit caught by the text watcher enables it again.
                        consentCheckBox.setEnabled(false);
                        authButton.setEnabled(true);

                    } else {
                        authButton.setEnabled(false);
                        showMessage("Please agree all the conditions.");
                    }
                }

            }
        });


        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With the permission already granted, capture starts at once; otherwise the
                // answer arrives in onRequestPermissionsResult.
                if (isCameraGranted(FaceAuthenticationActivity.this)) {
                    startFaceCapture(FaceAuthenticationActivity.this);
                } else {
                    requestCameraAccess(FaceAuthenticationActivity.this);
                }
            }

        });
        // Auth starts disabled even when a number is prefilled; only an accepted consent enables
        // it.
        authButton.setEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Only the first grant result is checked and requestCode is ignored, so any granted
        // request starts a capture.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchFaceCapture();
        } else {
            showMessage("Camera permission is required for face capture.");

        }
    }

    /**
     * Shows a spinner, posts form parameters to serviceUrl and uses the reply to finish or allow
     * another capture. The user cannot cancel the spinner, so each reply path and the error
     * listener dismiss it, as do the static wrappers below.
     */
    public void submitRequest(final String requestType, String progressMessage) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(progressMessage);
        progressDialog.setMessage(getResources().getString(R.string.loding));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        HttpsTrustManager.install();

        // Kept in the field because the response listener reads it later to tell a cancel from a
        // submit.
        this.requestType = requestType;

        final Map<String, String> params = new HashMap<>();

        // If a decrypt throws, the parameters added before it stay in the map and the request is
        // still sent without the rest.
        try {
            params.put(new String(cipher.doFinal(decode(getResources().getString(R.string.n16f27fdc0c7b3685642e4b76cf528bd7)))), partnerId);
            params.put(new String(cipher.doFinal(decode(getResources().getString(R.string.n1c7911f1c75e50ddf3c559dcca8e0f2b)))), authSessionId);
            params.put(new String(cipher.doFinal(decode(getResources().getString(R.string.n1ccd1497b8804dc034bafb4f646f3da2)))), aadhaarEditText.getText().toString());
            params.put(new String(cipher.doFinal(decode(getResources().getString(R.string.n2335314313a1d742e15c4dcb751e4d9e)))), this.requestType);
            params.put(new String(cipher.doFinal(decode(getResources().getString(R.string.f_pd_20d61a0bc41b3dee43191465ef4b53d1)))), captureResponse);
            params.put(new String(cipher.doFinal(decode(getResources().getString(R.string.f_a_cbb6b12854cabf96ba0549fe0af9dfba)))), new String(cipher.doFinal(decode(getResources().getString(R.string.f_f_a4f49e3d84ef371914cfda82feaa59ac)))));
        } catch (Throwable th) {
            th.printStackTrace();
        }

        final StringRequest strRequest = new StringRequest(Request.Method.POST, serviceUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply counts only if it contains the text "xml"; anything else
                            // finishes with the generic error message.
                            if (response != null && !response.isEmpty() && response.length() != 0 && response.contains("xml")) {
                                // A cancel reply is returned to the caller without being parsed.
                                if (FaceAuthenticationActivity.this.requestType.equals("2")) {
                                    finishActivityWithResult(FaceAuthenticationActivity.this, response);
                                    showMessage(getResources().getString(R.string.cancelbtn));
                                    dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);
                                } else {
                                    String status = "";

                                    JSONObject obj = XML.toJSONObject(response);
                                    // Reads a nested object and three fields by decrypted names.
                                    // If a lookup throws, the fields not yet reached keep an
                                    // earlier reply's values, and status stays empty only if its
                                    // own lookup failed.
                                    try {
                                        JSONObject RespData = obj.getJSONObject(new String(cipher.doFinal(decode(getResources().getString(R.string.n0a66a0713f3c2f1f6f733998b2efba93)))));
                                        status = RespData.getString(new String(cipher.doFinal(decode(getResources().getString(R.string.ne21ccb3d6b6387623724fa9b149190de)))));
                                        statusMessage = new String(RespData.getString(new String(cipher.doFinal(decode(getResources().getString(R.string.n6fc762d02a9c0ab3539925ae1766082b))))));
                                        errorCode = new String(RespData.getString(new String(cipher.doFinal(decode(getResources().getString(R.string.n01ae87ec52edc1b94726f739b2b058bd))))));
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }

                                    // A reply without a status finishes with the generic error.
                                    if (status.isEmpty()) {
                                        dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);
                                        finishActivityWithResult(FaceAuthenticationActivity.this, getResources().getString(R.string.Somethingwentwrong));
                                        return;
                                    }

                                    // Example: a first "0" reply with code 300 gives attemptCount
                                    // 1 and 2 remaining, so the screen stays; the third "0" reply
                                    // finishes with the raw reply whatever its code.
                                    if (status.equalsIgnoreCase("0")) {
                                        attemptCount++;
                                        if (attemptCount >= 3) {
                                            dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);
                                            finishActivityWithResult(FaceAuthenticationActivity.this, response);
                                            return;
                                        }
                                        int attemptsRemaining = maxAttempts - attemptCount;
                                        // Only codes 300 and 800 allow a retry; other codes finish
                                        // at once with the raw reply and show statusMessage.
                                        if (errorCode.equalsIgnoreCase("300") || errorCode.equalsIgnoreCase("800")) {
                                            dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);
                                            showAttemptsDialog(maxAttempts, attemptsRemaining);
                                        } else {
                                            dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);
                                            finishActivityWithResult(FaceAuthenticationActivity.this, response);
                                            showMessage(statusMessage);
                                        }

                                    } else {
                                        // Any status other than "0" is handed back as success with
                                        // the raw reply.
                                        dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);
                                        finishActivityWithResult(FaceAuthenticationActivity.this, response);
                                        showMessage(getResources().getString(R.string.eSignsuccessfullforgiveninputxmlrequest));
                                    }
                                }
                            } else {
                                dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);

                                finishActivityWithResult(FaceAuthenticationActivity.this, getResources().getString(R.string.Somethingwentwrong));
                            }
                        } catch (Throwable th) {
                            // Any exception, including an XML parse failure, closes the spinner
                            // and finishes with the generic error.
                            th.printStackTrace();
                            dismissProgressFor(FaceAuthenticationActivity.this, progressDialog);

                            finishActivityWithResult(FaceAuthenticationActivity.this, getResources().getString(R.string.Somethingwentwrong));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dismissProgress(progressDialog);
                if (error instanceof NetworkError) {
                    finishActivityWithResult(FaceAuthenticationActivity.this, getResources().getString(R.string.Somethingwentwrongfornetwork));
                } else if (error instanceof TimeoutError) {
                    finishActivityWithResult(FaceAuthenticationActivity.this, getResources().getString(R.string.Timeoutforconnectionexceeded));
                } else {
                    finishActivityWithResult(FaceAuthenticationActivity.this, getResources().getString(R.string.Somethingwentwrong));
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        // Creating the queue only when absent lets repeat submits on this screen share one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue queue = requestQueue;
        // Waits 300000 ms per attempt with one retry and backoff multiplier 0, so the retry also
        // waits 300000 ms, up to about ten minutes in all.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 0f));
        queue.add(strRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping halts the queue's dispatchers, so queued requests are not processed once
            // the screen is destroyed.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    public void showMessageDialog(final String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(FaceAuthenticationActivity.this).create();
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        alertDialog.setMessage("" + message);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Shows the server's statusMessage plus a toast with the maximum and remaining counts; OK
     * disables submit, so another successful capture is needed before the next submit.
     */
    public void showAttemptsDialog(int maxattemptcount, final int attemptsRemaining) {

        final AlertDialog alertDialog = new AlertDialog.Builder(FaceAuthenticationActivity.this).create();
        alertDialog.setMessage(statusMessage);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                submitButton.setEnabled(false);
                dialog.dismiss();

            }
        });
        alertDialog.show();
        Toast.makeText(this, "Total invalid Biometric Attempts : " + maxattemptcount + " and Attempts Remaining : " + attemptsRemaining, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static forwarders let the anonymous listeners reach instance methods through an explicit
     * activity argument.
     */
    public static void startFaceCapture(FaceAuthenticationActivity activity) {
        activity.launchFaceCapture();
    }

    public static boolean isCameraGranted(FaceAuthenticationActivity activity) {
        return activity.checkCameraPermission();
    }

    public static void requestCameraAccess(FaceAuthenticationActivity activity) {
        activity.requestCameraPermission();
    }

    public final void dismissProgress(ProgressDialog progressDialog) {
        // Tolerates a null dialog, so callers need no check of their own.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Puts the result text in an extra whose key is decrypted, sets result code 5000 and finishes.
     * It is the only finish call in the class, so every exit the class starts goes through it. If
     * the key decrypt throws, the error is only printed and the screen stays open.
     */
    public final void finishWithResult(String resultData) {
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(
                    new String(cipher.doFinal(
                            decode(getResources().getString(R.string.n262f6be2018ae99d5125822e2c4241fe3c5e5d5179e1b355ebc98154bdd95ef0))
                    )),
                    resultData
            );

            setResult(5000, returnIntent);
            finish();

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Used by the response and error listeners to end the screen with a result.
     */
    public static void finishActivityWithResult(FaceAuthenticationActivity activity, String resultData) {
        activity.finishWithResult(resultData);
    }

    public static void dismissProgressFor(FaceAuthenticationActivity activity, ProgressDialog progressDialog) {
        activity.dismissProgress(progressDialog);
    }

}
