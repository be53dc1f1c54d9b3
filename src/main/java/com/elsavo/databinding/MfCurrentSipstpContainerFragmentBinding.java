/*
 * Binds the mf_current_sipstp_container_fragment layout, whose FrameLayout root holds one included
 * layout with id vp_sip. inflate inflates the layout and passes its root to bind. bind finds
 * vp_sip, wraps it in ViewTablyoutViewpagerPendingpaymentBinding and returns the binding, or
 * throws with vp_sip's name when it is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfCurrentSipstpContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding, not a View; the included layout's children are reached through it.
   */
  @NonNull
  public final ViewTablyoutViewpagerPendingpaymentBinding vpSip;

  private MfCurrentSipstpContainerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewTablyoutViewpagerPendingpaymentBinding vpSip) {
    this.rootView = rootView;
    this.vpSip = vpSip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfCurrentSipstpContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mf_current_sipstp_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfCurrentSipstpContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_sip;
      View vpSip = ViewBindings.findChildViewById(rootView, id);
      if (vpSip == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error for ids inside the included layout.
      ViewTablyoutViewpagerPendingpaymentBinding binding_vpSip = ViewTablyoutViewpagerPendingpaymentBinding.bind(vpSip);

      return new MfCurrentSipstpContainerFragmentBinding((FrameLayout) rootView, binding_vpSip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
