/*
 * Shows a contact screen with a map marker at the office location, plus rows that can be tapped or
 * long-pressed. The coordinates and address come from MFDatastore when it has an
 * address-and-location record; otherwise fixed fallbacks and a string resource are used. onCreate
 * builds the toolbar, attaches a SupportMapFragment whose callback places the marker and zooms,
 * then wires this activity as the click and long-click listener. Phone and mail taps launch a
 * matching app, and when none resolves they copy the number or address to the clipboard with a
 * toast; long presses copy contact handles.
 */
package com.elsavo.prelogin;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.mutualfund.services.datastore.MFDatastore;
import com.elsavo.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ReachUsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener{
    static {
        // Set in a static block so vector drawables from resources work in compat views for the
        // whole process, before any instance exists; onCreate repeats the same call.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private final String Tag = "ReachUs";
    // Office location from the datastore, with a fixed fallback
    private final Double latitude = MFDatastore.INSTANCE.getAddressAndLocation() != null ? MFDatastore.INSTANCE.getAddressAndLocation().getGetLatitudeValue() : 13.054092;
    /**
     * Reads the datastore separately from latitude, so each coordinate falls back on its own; both
     * are evaluated while the activity object is being constructed.
     */
    private final Double longitude = MFDatastore.INSTANCE.getAddressAndLocation() != null ? MFDatastore.INSTANCE.getAddressAndLocation().getGetLongitude() : 80.251082;
    /**
     * Must stay below the two coordinate fields, because field initializers run in declaration
     * order.
     */
    private final LatLng ElsaVoLocation = new LatLng(latitude, longitude);

    /**
     * Dialled by callCustomerCare; the alternate number is used only for the second phone row id.
     */
    private final String indianCustomerCare = "18005550100";
    private final String indianCustomerCareAlternate = "+915550100100";

    /**
     * Set to this activity in onCreate and used for resources, system services and toasts, so it
     * is null until onCreate runs.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prelogin_reach_us_activity);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.reach_us_toolbar);
        toolbar.setTitle("Reach Us");
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        setActionbarTitle("Reach Us", "Reach Us");
        // An exception while creating or attaching the map fragment is caught here, so the contact
        // rows below still get their listeners.
        try {
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            // The ready callback is registered before the fragment is added and runs later, once
            // the map is available.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    UiSettings mapSettings = map.getUiSettings();
                    mapSettings.setCompassEnabled(true);
                    mapSettings.setZoomControlsEnabled(true);
                    mapSettings.setAllGesturesEnabled(true);
                    mapSettings.setMyLocationButtonEnabled(true);
                    map.addMarker(new MarkerOptions().position(ElsaVoLocation).title("Northwind").snippet(getElsaVoAddress()).icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_app_notification)));
                    // The camera jumps straight to the marker at zoom 15, and the animation then
                    // runs over 2000 ms to the same level.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(ElsaVoLocation, 15));
                    map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
                }
            });
            // Skips the transaction when Utils.isFinished reports the activity as finishing;
            // commitAllowingStateLoss lets the replace go through even after the instance state
            // has been saved.
            if (!Utils.isFinished(context)) {
                getSupportFragmentManager().beginTransaction().replace(R.id.mapv_reachus, mapFragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {

        }
        // Long presses copy text handles, and plain clicks are dispatched to onClick by view id.
        findViewById(R.id.tv_elsavo_skype).setOnLongClickListener(this);
        findViewById(R.id.tv_elsavo_welcome).setOnLongClickListener(this);
        findViewById(R.id.ll_phone_india).setOnClickListener(this);
        findViewById(R.id.ll_mail).setOnClickListener(this);
        findViewById(R.id.ll_chat).setOnClickListener(this);
    }

    private String getElsaVoAddress() {
        // Falls back to a string resource when the datastore has no record; it relies on context,
        // which onCreate sets before it adds the map fragment.
        return MFDatastore.INSTANCE.getAddressAndLocation() != null ? MFDatastore.INSTANCE.getAddressAndLocation().getGetAddressFormattedValue() : context.getString(R.string.get_fi_address);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids with no case fall out of the switch with no action here.
        switch (v.getId()) {
            case R.id.ll_phone_india:
                callCustomerCare(indianCustomerCare, context);
                break;
            case R.id.ll_phone_india2:
                callCustomerCare(indianCustomerCareAlternate, context);
                break;
            case R.id.ll_mail:
                String to = context.getString(R.string.contact_elsavo);
                // Builds a mailto SENDTO intent with an empty subject; if no app resolves it, the
                // address is copied to the clipboard and no chooser is opened.
                Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
                mailto.putExtra(Intent.EXTRA_SUBJECT, "");
                if (mailto.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(Intent.createChooser(mailto, "Send email..."));
                } else {
                    ClipboardManager ll_mailboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                    ll_mailboard.setText(to);
                    Utils.showToast(context, context.getString(R.string.copied_to_clipboard));
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Both cases copy a string resource and show a toast; returning false reports the long
        // press as not consumed.
        switch (v.getId()) {
            case R.id.tv_elsavo_skype:
                ClipboardManager skypeclipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                skypeclipboard.setText(context.getString(R.string.skype_existing_customers));
                Utils.showToast(context, context.getString(R.string.copied_to_clipboard));
                break;
            case R.id.tv_elsavo_welcome:
                ClipboardManager skypeWelcomeclipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                skypeWelcomeclipboard.setText(context.getString(R.string.skype_new_customers));
                Utils.showToast(context, context.getString(R.string.copied_to_clipboard));
                break;
        }
        return false;
    }

    /**
     * Dials only when telephony is available and some app resolves ACTION_DIAL; every other path
     * copies the raw number to the clipboard and shows a toast.
     */
    private void callCustomerCare(String customercarenumber, Context context) {
        if (Utils.isTelephonyEnabled(context)) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // The number is trimmed and URI-encoded before it goes into the tel: URI, so a leading
            // + becomes %2B.
            callIntent.setData(Uri.parse("tel:" + Uri.encode(customercarenumber.trim())));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (callIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(callIntent);
            } else {
                ClipboardManager ll_phoneboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                ll_phoneboard.setText(customercarenumber);
                Utils.showToast(context, context.getString(R.string.copied_to_clipboard));
            }
        } else {
            ClipboardManager ll_phoneboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            ll_phoneboard.setText(customercarenumber);
            Utils.showToast(context, context.getString(R.string.copied_to_clipboard));
        }
    }
}
