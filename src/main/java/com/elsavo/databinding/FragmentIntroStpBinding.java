/*
 * Keeps typed references to a layout whose root is a ConstraintLayout. The layout holds two text
 * views, a WebView, and an included layout that is wrapped in its own binding. inflate creates the
 * tree, attaches it only on request, and calls bind. bind checks four IDs in a fixed order and
 * throws with the resource name of the first one that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentIntroStpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPowerStp;

  @NonNull
  public final ConstraintLayout clIntroPowerStp;

  /**
   * This is a nested binding, and the included layout's own views are reached through it.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatTextView tvPowerStpSubTitle;

  /**
   * The WebView is found like any other child, and bind applies no settings to it.
   */
  @NonNull
  public final WebView wvPowerStpIntro;

  private FragmentIntroStpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPowerStp, @NonNull ConstraintLayout clIntroPowerStp,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AppCompatTextView tvPowerStpSubTitle, @NonNull WebView wvPowerStpIntro) {
    this.rootView = rootView;
    this.btnPowerStp = btnPowerStp;
    this.clIntroPowerStp = clIntroPowerStp;
    this.ilLoader = ilLoader;
    this.tvPowerStpSubTitle = tvPowerStpSubTitle;
    this.wvPowerStpIntro = wvPowerStpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroStpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro_stp, parent, false);
    // When attachToParent is true, parent must not be null. The inflate call above passes false,
    // so this addView is the only attach step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroStpBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_power_stp;
      AppCompatTextView btnPowerStp = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerStp == null) {
        break missingId;
      }

      // This comes from the root by cast, not by ID, so clIntroPowerStp and getRoot() are the same
      // object. A root that is not a ConstraintLayout throws ClassCastException here, after
      // btn_power_stp has already been found.
      ConstraintLayout clIntroPowerStp = (ConstraintLayout) rootView;

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The nested bind runs before tv_power_stp_sub_title and wv_power_stp_intro are checked. Any
      // error it raises therefore comes out ahead of their absence.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.tv_power_stp_sub_title;
      AppCompatTextView tvPowerStpSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStpSubTitle == null) {
        break missingId;
      }

      id = R.id.wv_power_stp_intro;
      WebView wvPowerStpIntro = ViewBindings.findChildViewById(rootView, id);
      if (wvPowerStpIntro == null) {
        break missingId;
      }

      return new FragmentIntroStpBinding((ConstraintLayout) rootView, btnPowerStp, clIntroPowerStp,
          binding_ilLoader, tvPowerStpSubTitle, wvPowerStpIntro);
    }
    // If only wv_power_stp_intro is absent, id still holds that ID when the block is left, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
