/*
 * Provides the same launch helpers as BaseFragment: each copies the host's SignedIn flag into
 * launched intents and slides forward afterwards. It adds a hook that hides the soft keyboard.
 * Here SignedIn reads the host activity's intent directly, so it needs an attached fragment; a
 * missing extra counts as true.
 */
package com.elsavo.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fiadvisor.R;
import com.elsavo.utils.Utils;

public abstract class BaseFragmentV4 extends Fragment {
    public boolean SignedIn() {
        return getActivity().getIntent().getBooleanExtra("SignedIn", true);
    }

    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public void onFragmentChangeListener() {
        // Hides the soft keyboard through the host activity, so it needs the fragment to be
        // attached.
        Utils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void startActivity(Intent intent) {
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", SignedIn());
        }
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Caller-set SignedIn extras are left as they are, and the request code passes through
        // unchanged.
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", SignedIn());
        }
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void startActivity(Class<?> cls) {
        // The Class overload builds the intent against the host activity, so it needs the fragment
        // to be attached.
        Intent intent = new Intent(getActivity(), cls);
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", SignedIn());
        }
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
