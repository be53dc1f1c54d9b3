/*
 * Propagates the host activity's SignedIn intent flag to each activity a fragment launches, and
 * plays a forward slide transition after each launch. SignedIn returns false when there is no host
 * activity or no intent. Otherwise it defaults to true when the extra is absent.
 */
package com.elsavo.abstracts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fiadvisor.R;
import com.elsavo.utils.Utils;

public abstract class BaseFragment extends Fragment {
    public boolean SignedIn() {
        if (getActivity() == null || getActivity().getIntent() == null) {
            return false;
        }
        return getActivity().getIntent().getBooleanExtra("SignedIn", true);
    }

    public boolean isFragmentAdded(Context context) {
        // True only while the fragment is attached and not being removed, and the context is not
        // finishing. A null context gives false.
        return (context == null || !isAdded() || isRemoving() || Utils.isFinished(context)) ? false : true;
    }

    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void startActivity(Intent intent) {
        // An explicit SignedIn extra set by the caller wins over the inherited flag.
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", SignedIn());
        }
        super.startActivity(intent);
        // getActivity is dereferenced for the animation, so these launches expect the fragment to
        // be attached.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", SignedIn());
        }
        // The request code passes through unchanged, so results return to this fragment as usual.
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        if (!intent.hasExtra("SignedIn")) {
            intent.putExtra("SignedIn", SignedIn());
        }
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
