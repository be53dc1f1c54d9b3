/*
 * Shows a contact screen with the advisor's details, read from the shared FIDataStore, and a
 * support section with a fixed phone number and a support email. Taps on phone entries open the
 * dialer when a SIM is ready; otherwise the number is copied to the clipboard. Taps on email
 * entries open an email app chooser. onCreate must run before any tap, because onClick reads the
 * phone and email text views that onCreate fills in. If advisor details are missing or reading
 * them throws, the advisor card is hidden, an empty-advisor message is shown, and the advisor
 * listeners are never attached.
 */
package com.elsavo.dashboard.fia;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.dashboard.model.response.AdvisorInfoData;
import com.elsavo.dashboard.source.localdatasource.FIDataStore;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.StringUtils;

import java.util.Locale;

/**
 * ReachUsActivity class shows information of how to reach to fia/advisor
 */
public class ReachUsActivity extends BaseActivity implements View.OnClickListener {

    static {
        // Lets AppCompat inflate vector drawables from resources, such as the toolbar's back icon,
        // on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Fixed number that onClick passes to the dialer or clipboard for both support phone entries.
     */
    private final String indianCustomerCare = "+910000000000";
    private final String CONTACT_US = "Reach Us";
    /**
     * CONTACT_US with its space removed, giving "ReachUs".
     */
    private final String Tag = CONTACT_US.replace(" ", "");
    Context context;
    private LinearLayout advisorInfo;
    private LinearLayout fiInfo;
    private TextView advisorPhone;
    private TextView advisorEmail;


    /**
     * Opens the dialer with the number already filled in; ACTION_DIAL does not place the call. The
     * number is trimmed and URI-encoded so that characters such as '+' and spaces survive in the
     * tel: URI, for example "+12 34" becomes "tel:%2B12%2034". Without a ready SIM, the untrimmed
     * value is copied to the clipboard instead and a toast confirms it.
     */
    private void showAlertToUser(String filePhoneNumber) {
        if (isTelephonyEnabled()) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String phoneNumber = "tel:" + Uri.encode(filePhoneNumber.trim());
            intent.setData(Uri.parse(phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(filePhoneNumber);
            Utils.showToast(this, R.string.copied_to_clipboard);
        }
    }

    /**
     * Returns true only when the telephony service exists and the SIM state is READY. An absent,
     * locked or not-yet-ready SIM gives false, which sends showAlertToUser down the clipboard
     * path.
     */
    public boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    @Override
    public void onClick(View v) {
        // Each pair of cases maps a text view and its enclosing row to the same action, so a tap
        // on either one behaves the same.
        switch (v.getId()) {
            case R.id.tv_adv_phone_reach_us:
            case R.id.ll_adv_phone:
                //Calling Phone Number of Advisor
                String phone = "";
                // If reading the text throws, phone stays empty, and the emptiness check below
                // then skips the action.
                try {
                    phone = advisorPhone.getText().toString().trim();
                } catch (Exception e) {
                    // Falls back to an empty number
                }
                // Removes every whitespace character, not just the ends, so "98 76 54" becomes
                // "987654". An empty result does nothing.
                phone = phone.replaceAll("\\s", "").trim();
                if (!StringUtils.isStringEmpty(phone)) {
                    showAlertToUser(phone);
                }
                break;
            case R.id.tv_fi_phone:
            case R.id.ll_phone_india:
                //Calling customer care Phone Number
                showAlertToUser(indianCustomerCare);
                break;
            case R.id.tv_adv_email_reach_us:
            case R.id.ll_adv_mail:
                //Sending Mail To Advisor Email Id
                Intent email1 = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", (advisorEmail.getText().toString().replaceAll("\\s", "").trim()), null));
                email1.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(email1, "Send email..."));
                break;
            case R.id.ll_mail:
            case R.id.tv_fi_email_reach_us:
                //Sending Mail To Support Email id
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getResources().getString(R.string.contact_fiadvisor), null));
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(email, "Send email..."));
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_reach_us);
        context = this;

        final Toolbar toolbar = findViewById(R.id.reach_us_toolbar);
        toolbar.setTitle(CONTACT_US);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        setActionbarTitle(CONTACT_US, CONTACT_US);
        context = this;

        advisorInfo = findViewById(R.id.ll_adv_info);
        fiInfo = (LinearLayout) findViewById(R.id.ll_fi_info);
        // Hides the support info block after its first layout pass. The listener removes itself
        // first, so it runs only once.
        fiInfo.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fiInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        fiInfo.setVisibility(View.GONE);
                    }
                });

        advisorInfo.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        advisorInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        TextView advisorName = findViewById(R.id.tv_adv_name_reach_us);
        TextView advisorAddress = findViewById(R.id.tv_adv_address_reach_us);
        advisorPhone = findViewById(R.id.tv_adv_phone_reach_us);
        advisorEmail = findViewById(R.id.tv_adv_email_reach_us);

        TextView tvAdvisorContact = findViewById(R.id.tv_advisor_contact);
        TextView tvFiContact = findViewById(R.id.tv_fi_contact);
        //Listeners
        findViewById(R.id.tv_fi_phone).setOnClickListener(this);
        // Support listeners are registered before the advisor lookup, so they work even when
        // onCreate returns early below.
        findViewById(R.id.ll_phone_india).setOnClickListener(this);
        findViewById(R.id.ll_mail).setOnClickListener(this);
        findViewById(R.id.tv_fi_email_reach_us).setOnClickListener(this);
        findViewById(R.id.ll_head_office).setOnClickListener(this);
        tvFiContact.setSelected(false);
        tvFiContact.setOnClickListener(this);

        AdvisorInfoData advisorDetails;
        try {
            // Any exception in this chain is caught below, for example a null getData() result,
            // and handled the same way as absent details.
            if (FIDataStore.INSTANCE.getAdvisorDetailResponse() != null) {
                advisorDetails = FIDataStore.INSTANCE.getAdvisorDetailResponse().getData().getAdvisorDetails();
            } else {
                advisorDetails = null;
            }

            // This early return skips filling in the advisor fields and attaching their click
            // listeners.
            if (advisorDetails == null) {
                // If advisor details are absent then hide all advisor related info
                findViewById(R.id.ll_advisor_card).setVisibility(View.GONE);
                findViewById(R.id.ll_advisor_card).setClickable(false);
                findViewById(R.id.tv_empty_advisor).setVisibility(View.VISIBLE);
                return;
            }

        } catch (Exception e) {
            findViewById(R.id.ll_advisor_card).setVisibility(View.GONE);
            findViewById(R.id.tv_empty_advisor).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_advisor_card).setClickable(false);
            return;
        }

        String advisorNameString = "";
        // The firm name takes precedence over the advisor's personal name. If both are empty, the
        // name view keeps its layout text.
        if (!StringUtils.isStringEmpty(advisorDetails.getAdvisorFirmName())) {
            advisorNameString = advisorDetails.getAdvisorFirmName();
        } else if (!StringUtils.isStringEmpty(advisorDetails.getAdvisorName())) {
            advisorNameString = advisorDetails.getAdvisorName();
        }

        if (!StringUtils.isStringEmpty(advisorNameString)) {
            advisorName.setText(advisorNameString);
        }

        // Builds the address from the non-null parts only. Each address line is followed by a
        // newline, the city by ", ", and the state comes last. For example, line1 "A", city "B"
        // and no state give "A\nB, ".
        String address = "";
        if (advisorDetails.getAddressLine1() != null) {
            address = address + advisorDetails.getAddressLine1() + "\n";
        }

        if (advisorDetails.getAddressLine2() != null) {
            address = address + advisorDetails.getAddressLine2() + "\n";
        }

        if (advisorDetails.getCity() != null) {
            address = address + advisorDetails.getCity() + ", ";
        }

        if (advisorDetails.getState() != null) {
            address = address + advisorDetails.getState();
        }

        // Removes any whitespace directly before a comma, then trims. An empty result shows the
        // fallback text, for example when all four parts are null or only blank address lines are
        // present.
        if ("".equalsIgnoreCase(address.replaceAll("\\s,", "").trim())) {
            advisorAddress.setText(String.format(Locale.ENGLISH, "Advisor address not available"));
        } else {
            advisorAddress.setText(address);
        }

        findViewById(R.id.ll_adv_office).setOnClickListener(this);

        boolean isPhoneAbsent = true;
        boolean isEmailAbsent = true;
        // The phone counts as present when it is non-null and not blank after trimming. The
        // trimmed value is displayed, and both the row and the text view are wired to onClick.
        if (advisorDetails.getPhone() != null && !("".equalsIgnoreCase(advisorDetails.getPhone().trim()))) {
            isPhoneAbsent = false;
            findViewById(R.id.ll_adv_phone).setOnClickListener(this);
            advisorPhone.setText(advisorDetails.getPhone().trim());
            advisorPhone.setOnClickListener(this);
        } else {
            // An absent phone hides its row and detaches its listener, so no tap can reach the
            // phone case in onClick.
            findViewById(R.id.ll_adv_phone).setVisibility(View.GONE);
            findViewById(R.id.ll_adv_phone).setOnClickListener(null);
            findViewById(R.id.ll_adv_phone).setClickable(false);
        }

        // Unlike the phone check, this test strips all internal whitespace before checking for
        // emptiness, but the displayed email is only end-trimmed.
        if (advisorDetails.getEMail() != null && !("".equalsIgnoreCase(advisorDetails.getEMail().replaceAll("\\s", "").trim()))) {
            isEmailAbsent = false;
            findViewById(R.id.ll_adv_mail).setOnClickListener(this);
            advisorEmail.setText(advisorDetails.getEMail().trim());
            advisorEmail.setOnClickListener(this);
        } else {
            findViewById(R.id.ll_adv_mail).setVisibility(View.GONE);
            findViewById(R.id.ll_adv_mail).setOnClickListener(null);
            findViewById(R.id.ll_adv_mail).setClickable(false);
        }

        // If advisor phone and email both are absent hide advisor mail and phone ll
        if (isPhoneAbsent && isEmailAbsent) {
            advisorInfo.setVisibility(View.GONE);
            tvAdvisorContact.setVisibility(View.GONE);
            tvAdvisorContact.setOnClickListener(null);
            tvAdvisorContact.setClickable(false);
            findViewById(R.id.tv_empty_advisor).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_adv_office).setClickable(false);
        } else {
            tvAdvisorContact.setSelected(false);
            tvAdvisorContact.setOnClickListener(this);

        }
    }
}
