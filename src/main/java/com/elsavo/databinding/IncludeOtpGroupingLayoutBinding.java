/*
 * Binds a layout that shows a scheme logo, a scheme name and a folio label and value under a
 * ConstraintLayout root. Two inflate overloads lead into bind, the shorter one passing no parent
 * and no attachment. bind looks up four child views by id and reuses the root itself as the
 * linearLayout field, so a returned binding has rootView and linearLayout pointing at the same
 * object.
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

public final class IncludeOtpGroupingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final AppCompatTextView tvFolioText;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  private IncludeOtpGroupingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull ConstraintLayout linearLayout,
      @NonNull AppCompatTextView tvFolioText, @NonNull AppCompatTextView tvFolioValue,
      @NonNull AppCompatTextView tvSchemeName) {
    this.rootView = rootView;
    this.ivSchemeLogo = ivSchemeLogo;
    this.linearLayout = linearLayout;
    this.tvFolioText = tvFolioText;
    this.tvFolioValue = tvFolioValue;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static IncludeOtpGroupingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOtpGroupingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_otp_grouping_layout, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOtpGroupingLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      // This view is not looked up by id: the root itself is cast and used, so there is no null
      // check and it can never take the missing-view path, but a root that is not a
      // ConstraintLayout throws ClassCastException here, before the folio lookups.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tv_folio_text;
      AppCompatTextView tvFolioText = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioText == null) {
        break missingId;
      }

      id = R.id.tv_folio_value;
      AppCompatTextView tvFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioValue == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linearLayout.
      return new IncludeOtpGroupingLayoutBinding((ConstraintLayout) rootView, ivSchemeLogo,
          linearLayout, tvFolioText, tvFolioValue, tvSchemeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
