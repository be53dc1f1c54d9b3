/*
 * Holds typed references to the views of a scheme header so callers can reach the logo image and
 * two text views without repeated lookups. There are two ways to get an instance: inflate, which
 * inflates the layout and then hands the root to bind, or bind called directly on a view that
 * already exists. bind resolves and checks every child, so a returned instance has all fields
 * non-null. The root ConstraintLayout also serves as the public ilSchemeHeader field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

@SuppressWarnings("unchecked")
public final class IlSchemeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this from the root view itself rather than from a child lookup, so it always refers
   * to the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout ilSchemeHeader;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvStpTypeIndicator;

  private IlSchemeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ilSchemeHeader, @NonNull AppCompatImageView ivAmcLogo,
      @NonNull AppCompatTextView tvSchemeName, @NonNull AppCompatTextView tvStpTypeIndicator) {
    this.rootView = rootView;
    this.ilSchemeHeader = ilSchemeHeader;
    this.ivAmcLogo = ivAmcLogo;
    this.tvSchemeName = tvSchemeName;
    this.tvStpTypeIndicator = tvStpTypeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlSchemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; attaching happens just below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.il_scheme_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlSchemeHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout ilSchemeHeader = (ConstraintLayout) rootView;

      id = R.id.iv_amc_logo;
      AppCompatImageView ivAmcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAmcLogo == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_stp_type_indicator;
      AppCompatTextView tvStpTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvStpTypeIndicator == null) {
        break missingId;
      }

      return new IlSchemeHeaderBinding((ConstraintLayout) rootView, ilSchemeHeader, ivAmcLogo,
          tvSchemeName, tvStpTypeIndicator);
    }
    // id still holds the last id tried. If tv_scheme_name is absent, the message names that
    // resource and not the logo checked before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
